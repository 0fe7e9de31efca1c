/*
 * Holds editor text that can be written to and read from a file, and tracks whether it has unsaved
 * changes. The document listens to itself, so every edit sets the dirty flag and enables an
 * optional button, and save() and open() clear the flag once the file and the document agree. The
 * file name is set through setFileName, delete or save(String), and save() and open() need it to
 * be set first.
 */
package com.huawei.enterprise.nmt.ui.editor;

import com.huawei.anykit.log.logmgr.LogManager;
import com.huawei.anykit.log.logmgr.LogType;
import com.huawei.enterprise.nmt.as.api.model.NMTGlobalException;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.DocumentEvent;
import org.eclipse.jface.text.IDocumentListener;
import org.eclipse.swt.widgets.Button;

/**
 * 文档持久化更新类
 */
public class PersistentDocument extends Document implements IDocumentListener {
    
    /**
     * 文件名称
     */
    private String fileName;
    
    /**
     * 脏数据标识,如果为true，表示文档已修改且未保存
     */
    private boolean dirty;
    
    /**
     * 按钮观察者
     */
    private Button buttonObserver;
    
    /**
     * 构造函数
     */
    public PersistentDocument() {
        super();
        // Registering as its own listener makes every change, including the set() done by open(),
        // pass through documentChanged.
        this.addDocumentListener(this);
    }

    /**
     * 将文档内容保存到文件
     * 
     * @throws IOException
     */
    public void save() throws IOException {
        // Without a file name nothing is written and IllegalStateException is raised.
        if (fileName == null) {
            throw new IllegalStateException("File name cannot be null!");
        }
        BufferedWriter os = null;
        try {
            // FileWriter truncates any existing file and writes in the platform default charset.
            os = new BufferedWriter(new FileWriter(fileName));
            // If write or close fails, dirty stays true and the IOException reaches the caller.
            // A failure in the second close below is only logged.
            os.write(this.get());
            os.close();
            // 把数据持久化
            dirty = false; 
        } finally {
            try {
                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {
                LogManager.recordLog(LogType.error, e.toString(),e);
            }
        }
    }
    
    /**
     * Remembers the name as the current file even when nothing exists there, so a later save()
     * writes to this path.
     */
    public void delete(String fileName){
        this.fileName = fileName;
        File file = new File(this.fileName);
        if(file.exists()){ 
            file.delete();
        }
    }
    
    /**
     * Sets the current file and writes the text; unlike save(), an IOException here is only logged
     * and the dirty flag is left as it was.
     */
    public void save(String fileName){
        this.fileName = fileName;
        FileWriter os;
        try {
            os = new FileWriter(this.fileName);
            os.write(this.get());
            os.close();
        } catch (IOException e) {
            LogManager.recordLog(LogType.error, e.toString(),e);
        }
         
    }

    /**
     * 将文件内容载入文档
     * 
     * @throws IOException
     */
    public void open() throws IOException {
        // A missing name is rejected before any file is opened.
        if (fileName == null) {
            throw new NMTGlobalException("File name cannot be null!");
        }
        BufferedReader is = null;
        try {
            is = new BufferedReader(new FileReader(fileName));
            StringBuffer sb = new StringBuffer();
            int c;
            
            // 读取文件内容
            while ((c = is.read()) != -1) {
                // Reads one character at a time until read returns -1, using the platform default
                // charset; an empty file gives an empty document.
                sb.append((char) c);
            }
            this.set(sb.toString());
            // set() above fired documentChanged and marked the document dirty, so the flag is
            // cleared afterwards; swapping these two lines would leave a freshly opened file
            // dirty.
            dirty = false;
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                LogManager.recordLog(LogType.error, e.toString(),e);
            }
        }
    }

    /**
     * Getter dirty
     *
     * @return boolean
     */
    public boolean isDirty() {
        return dirty;
    }

    /**
     * Setter dirty
     *
     * @param dirty boolean
     */
    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    /**
     * Getter fileName
     *
     * @return String
     */
    public String getFileName() {
        return fileName;
    }

    /**
     * Setter fileName
     *
     * @param fileName String
     */
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * @param event DocumentEvent
     */
    public void documentAboutToBeChanged(DocumentEvent event) {

    }

    /**
     * @param event DocumentEvent
     */
    public void documentChanged(DocumentEvent event) {
        // The button is only ever enabled here; nothing in this class disables it after a save.
        dirty = true;
        if (buttonObserver != null) {
            buttonObserver.setEnabled(true);
        }
    }

    public void setObserver(Button buttonObserver) {
        this.buttonObserver = buttonObserver;
    }
}
