package com.huawei.enterprise.unikit.util.fileutil.pdftoimages;

/**
 * <image附件信息>
 * 
 */
public class ImageObject
{
    /**
    * 附件name
    */
    private String fileName;
    
    /**
     * 附件path
     */
    private String filePath;
    
    /**
     * 附件stream
     */
    private byte[] pdfImageStream;
    
    /**
     * 附件压缩stream
     */
    private byte[] brePdfImageStream;
    
    /**
     * 附件压缩stream name
     */
    private String brefileName;
    
    /**
     * @param fileName the fileName to set
     */
    public void setFileName(String fileName)
    {
        this.fileName = fileName;
    }

    /**
     * @return the fileName
     */
    public String getFileName()
    {
        return fileName;
    }

    /**
     * @param filePath the filePath to set
     */
    public void setFilePath(String filePath)
    {
        this.filePath = filePath;
    }

    /**
     * @return the filePath
     */
    public String getFilePath()
    {
        return filePath;
    }

    /**
     * @param pdfImageStream the pdfImageStream to set
     */
    public void setPdfImageStream(byte[] pdfImageStream)
    {
        this.pdfImageStream = pdfImageStream;
    }

    /**
     * @return the pdfImageStream
     */
    public byte[] getPdfImageStream()
    {
        return pdfImageStream;
    }

    /**
     * @param brePdfImageStream the brePdfImageStream to set
     */
    public void setBrePdfImageStream(byte[] brePdfImageStream)
    {
        this.brePdfImageStream = brePdfImageStream;
    }

    /**
     * @return the brePdfImageStream
     */
    public byte[] getBrePdfImageStream()
    {
        return brePdfImageStream;
    }

    /**
     * @param brefileName the brefileName to set
     */
    public void setBrefileName(String brefileName)
    {
        this.brefileName = brefileName;
    }

    /**
     * @return the brefileName
     */
    public String getBrefileName()
    {
        return brefileName;
    }
    
}
