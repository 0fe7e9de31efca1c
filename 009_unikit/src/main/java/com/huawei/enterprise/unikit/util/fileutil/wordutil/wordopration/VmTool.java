/*
 * Renders Apache Velocity templates from one folder into files. The constructor sets up and starts
 * the engine, fixes one encoding and wraps the data map in a context. After that, each createFile
 * call merges that same context into the named template and writes the result to a target file, so
 * one instance can produce several files from one data set.
 */
package com.huawei.enterprise.unikit.util.fileutil.wordutil.wordopration;

import com.huawei.enterprise.unikit.common.log.UniKitLog;
import com.huawei.enterprise.unikit.util.fileutil.FileUtil;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.Map;

import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;
import org.apache.velocity.exception.ParseErrorException;
import org.apache.velocity.exception.ResourceNotFoundException;

/**
 * Velocity class.
 */
public class VmTool
{
    /**
     * logger.
     */
    private static final UniKitLog log = new UniKitLog(VmTool.class);

    private VelocityEngine velocityEngine = null;

    private VelocityContext velocityContext = null;

    /**
     * Used when the constructor is given a null encoding.
     */
    private String encodingCode = "UTF-8";

    /**
     * Constructor.
     * 
     * @param strTemplateFolder .vm template folder
     * @param datamap data collection
     * @param encodingCode encoding code
     */
    public VmTool(final String strTemplateFolder, 
                  final Map datamap, 
                  final String encodingCode)
    {
        if (encodingCode != null)
        {
            this.encodingCode = encodingCode;
        }

        velocityEngine = new VelocityEngine();
        velocityEngine.setProperty(VelocityEngine.FILE_RESOURCE_LOADER_PATH, strTemplateFolder);
        // With caching on and a check interval of -1, each template is parsed once and never
        // reloaded, so edits to a .vm file are not seen by this engine.
        velocityEngine.setProperty(VelocityEngine.FILE_RESOURCE_LOADER_CACHE, "true");
        velocityEngine.setProperty("file.resource.loader.modificationCheckInterval", "-1");
        // NullLogSystem throws away Velocity's own log output, so only errors caught here get
        // logged.
        velocityEngine.setProperty(VelocityEngine.RUNTIME_LOG_LOGSYSTEM_CLASS,
                                    "org.apache.velocity.runtime.log.NullLogSystem");
        // Lets a template's #set assign null instead of keeping the old value.
        velocityEngine.setProperty("directive.set.null.allowed", "true");
        // The same encoding is used for reading templates and writing output, so both must agree.
        velocityEngine.setProperty(VelocityEngine.ENCODING_DEFAULT, this.encodingCode);
        velocityEngine.setProperty(VelocityEngine.INPUT_ENCODING, this.encodingCode);
        velocityEngine.setProperty(VelocityEngine.OUTPUT_ENCODING, this.encodingCode);
        
        try
        {
            // A failed init is only logged, and the next getTemplate call then fails inside
            // createFile's catch blocks.
            velocityEngine.init();
        }
        catch (Exception e)
        {
            log.error(e.getLocalizedMessage());
        }
        // With a null map the context stays null, so createFile writes an empty target file.
        if (null != datamap)
        {
            velocityContext = new VelocityContext(datamap);
        }
    }
    
    /**
     * Create file.
     * 
     * @param strVMName  .vm template name
     * @param strTargetPath target file location
     */
    public void createFile(final String strVMName, 
                           final String strTargetPath)
    {
        Writer writer = null;
        try
        {
            Template template = velocityEngine.getTemplate(strVMName);
            template.setEncoding(encodingCode);
            
            // FileOutputStream truncates any existing file at this path.
            writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(new File(strTargetPath)),
                                                                encodingCode));
            
            if (null != velocityContext)
            {
                template.merge(velocityContext, writer);
            }
            writer.flush();
        }
        catch (ResourceNotFoundException e)
        {
            log.error(e.getLocalizedMessage());
        }
        catch (ParseErrorException e)
        {
            log.error(e.getLocalizedMessage());
        }
        catch (FileNotFoundException e)
        {
            log.error(e.getLocalizedMessage());
        }
        catch (UnsupportedEncodingException e)
        {
            log.error(e.getLocalizedMessage());
        }
        catch (IOException e)
        {
            log.error(e.getLocalizedMessage());
        }
        catch (Exception e)
        {
            // Every failure is logged and swallowed, so the caller cannot tell that no file or
            // only part of one was written.
            log.error(e.getLocalizedMessage());
        }
        finally
        {
            FileUtil.closeStream(writer);
        }
    }
}
