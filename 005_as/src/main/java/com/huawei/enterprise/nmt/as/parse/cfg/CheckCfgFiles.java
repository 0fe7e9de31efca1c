/*
 * Collects into the caller's list each file under a directory whose name ends with the suffix,
 * descending into subdirectories only when isRecursive is true; the list is only appended to.
 */
package com.huawei.enterprise.nmt.as.parse.cfg;

import com.huawei.enterprise.nmt.as.api.interfaces.IResearchFile;

import java.io.File;
import java.util.List;
import java.util.Locale;

/**
 * 递归扫描相应后缀的cfg文件<br/>
 */
public class CheckCfgFiles implements IResearchFile {

    @Override
    public void researchCfgFile(File currentFile, String suffix, List<File> allCfgFiles, boolean isRecursive) {
        File[] files = currentFile.listFiles();
        // A plain file, an unreadable directory or an empty folder adds nothing.
        if (files == null || files.length == 0) {
            return;
        }
        for (int i = 0; i < files.length; i++) {
            if (isRecursive) {
                if (files[i].isDirectory()) {
                    this.researchCfgFile(files[i], suffix, allCfgFiles, isRecursive);
                } else if (files[i].getName().toLowerCase(Locale.getDefault()).endsWith(suffix)) {
                    allCfgFiles.add(files[i]);
                }
            } else {
                if (files[i].getName().toLowerCase(Locale.getDefault()).endsWith(suffix)) {
                    allCfgFiles.add(files[i]);
                }
            }
        }
    }

}
