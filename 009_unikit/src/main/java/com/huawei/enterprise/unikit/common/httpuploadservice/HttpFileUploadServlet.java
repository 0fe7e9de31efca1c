package com.huawei.enterprise.unikit.common.httpuploadservice;

import com.huawei.enterprise.unikit.common.log.UniKitLog;
import com.huawei.enterprise.unikit.util.StringUtil;
import com.huawei.enterprise.unikit.util.fileutil.FileUtil;

import java.io.File;
import java.util.List;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileUploadException;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;

/**
 * File upload Servlet
 * 
 * 
 */
public class HttpFileUploadServlet extends HttpServlet
{
    /**
     * the LOG
     */
    private static UniKitLog logger = new UniKitLog(HttpFileUploadServlet.class);
    
    /**
     * Buffer size
     */
    private static final int SIZE_THRESHOLD = 4096;

    /**
     * Servlet UID
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * Process file upload
     *
     * @param request HTTP request
     * 
     * @param response HTTP response
     * @throws Exception if the error status cannot be sent
     */
    protected void processUpload(HttpServletRequest request, HttpServletResponse response) throws Exception
    {
        logger.info("upload process beginning...");
        // create DISK file item factory
        DiskFileItemFactory factory = new DiskFileItemFactory();
        // Items up to 4096 bytes are held in memory, and larger ones are buffered to disk before
        // write().
        factory.setSizeThreshold(SIZE_THRESHOLD);
        
        // create file upload handler
        ServletFileUpload upload = new ServletFileUpload(factory);
        
        try
        {
            // The encoding must be set before parsing, or non-ASCII field values and file names
            // may be decoded wrongly.
            request.setCharacterEncoding("UTF-8");
            List<?> objList = upload.parseRequest(request);
            
            // get item iterator
            for (Object item : objList)
            {
                // Every element is cast to FileItem, as parseRequest returns a raw list.
                FileItem fileItem = (FileItem)item;
                
                // Plain form fields are skipped; only file parts are written.
                if (!fileItem.isFormField())
                {
                    // get file name
                    String fileName = fileItem.getName();
                    // Browsers may send a full client path; cutting after the last '/' or '\'
                    // gives "C:\a\b.pdf" becomes "b.pdf".
                    if (!StringUtil.isEmpty(fileName))
                    {
                        // keep only the base name so the file stays inside the temp directory
                        fileName = fileName.substring(
                                Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\')) + 1);
                    }
                    // The name is checked again because a name ending in a separator is cut down
                    // to an empty string.
                    if ((!StringUtil.isEmpty(fileName)))
                    {
                        // get upload file;
                        String fullFileName = this.getTempFilePath(fileName);
                        File f = new File(fullFileName);
                        // An existing file with the same name in the temp directory is
                        // overwritten.
                        fileItem.write(f);
                        logger.info("upload file: " + fullFileName + " success.");
                    }
                }
            }
        }
        catch (FileUploadException e)
        {
            // Parse failures are logged and answered with an error status.
            logger.info(e.getMessage());
            response.sendError(HttpServletResponse.SC_BAD_REQUEST);
        }
        catch (Exception e)
        {
            logger.info(e.getMessage());
            response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
        }
    }
    
    /**
     * Get upload file path
     * 
     * @param fileName String
     * 
     * @return String
     */
    private String getTempFilePath(String fileName)
    {
        String fullFileName = "";
        
        // get temporary directory path
        if (fileName.toLowerCase().endsWith(".pdf"))
        {
            fullFileName = FileUtil.getPdfTempDir();

        }
        else
        {
            fullFileName = FileUtil.getImageTmpDir();

        }
        
        // create temporary directory if it not exists
        File tmpFile = new File(fullFileName);
        
        if ((!tmpFile.exists()) || (!tmpFile.isDirectory()))
        {
            tmpFile.mkdirs();
        }
        
        // The directory string is joined directly, so it must end with a separator.
        return fullFileName + fileName;
    }
    
    /**
     * doGet
     * 
     * @param request HttpServletRequest
     * @param response HttpServletResponse
     */
    protected void doGet(HttpServletRequest request, HttpServletResponse response) 
    {
        try
        {
            // GET and POST both go through the same upload handling.
            processUpload(request, response);
        }
        catch (Exception e)
        {
            logger.info(e.getMessage());
        }
    }

    /**
     * doPost
     * 
     * @param request HttpServletRequest
     * @param response HttpServletResponse
     */
    protected void doPost(HttpServletRequest request, HttpServletResponse response) 
    {
        try
        {
            processUpload(request, response);
        }
        catch (Exception e)
        {
            logger.info(e.getMessage());
        }
    }

    /**
     * getServletInfo
     * 
     * @return String
     */
    public String getServletInfo()
    {
        return "Http File upload Servlet";
    }
}
