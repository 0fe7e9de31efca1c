/*
 * Bundles a roam record for display: its grid rows, duration text, project and roam names, and
 * lists of file paths and file bytes. The three lists start out empty.
 */
package com.huawei.enterprise.wtt.testrecordmgr.roamtest.service;

import java.util.ArrayList;
import java.util.List;

public class RoamRecordDto
{
    /** 表格行 */
    private List<RoamGridDto> rows = new ArrayList<RoamGridDto>();
    
    /** 持续时间 */
    private String continuing;
    
    private List<String> filePaths = new ArrayList<String>();

    private List<byte[]> fileBytes =  new ArrayList<byte[]>();

    private String projectName;
    
    private String roamName;

    /**
     * Returns the live list, not a copy, so adding rows through it changes this DTO directly.
     */
    public List<RoamGridDto> getRows()
    {
        return rows;
    }

    /**
     * Stores the given list reference as is. Passing null makes getRows return null afterwards and
     * loses the empty-list default; the same holds for setFilePaths and setFileBytes.
     */
    public void setRows(List<RoamGridDto> rows)
    {
        this.rows = rows;
    }

    public String getContinuing()
    {
        return continuing;
    }
    

    public void setContinuing(String continuing)
    {
        this.continuing = continuing;
    }

    public List<String> getFilePaths()
    {
        return filePaths;
    }

    public void setFilePaths(List<String> filePaths)
    {
        this.filePaths = filePaths;
    }

    public String getProjectName()
    {
        return projectName;
    }

    public void setProjectName(String projectName)
    {
        this.projectName = projectName;
    }

    public String getRoamName()
    {
        return roamName;
    }
    

    public void setRoamName(String roamName)
    {
        this.roamName = roamName;
    }

    public List<byte[]> getFileBytes()
    {
        return fileBytes;
    }

    public void setFileBytes(List<byte[]> fileBytes)
    {
        this.fileBytes = fileBytes;
    }

}
