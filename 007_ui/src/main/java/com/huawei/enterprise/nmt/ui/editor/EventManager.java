/*
 * Helper bound to one ParamEditor that swaps the font of its text widget and performs find/replace
 * replacements, logging a BadLocationException instead of passing it on.
 */
package com.huawei.enterprise.nmt.ui.editor;

import com.huawei.anykit.log.logmgr.LogManager;
import com.huawei.anykit.log.logmgr.LogType;

import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.FindReplaceDocumentAdapter;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;

/**
 * 类EventManager
 * 
 */
public class EventManager
{
    
    private ParamEditor editor;
    
    /**
     * 构造函数
     */
    public EventManager(ParamEditor editor)
    {
        super();
        this.editor = editor;
    }
    
    /**
     * 设置代码字体
     */
    public void setCodeFont(FontData[] datas)
    {
        // 防止内存泄漏，销毁老字体
        Font font = this.editor.getViewer().getTextWidget().getFont();
        // The current font is disposed unconditionally, so it must be a font owned by this editor,
        // not a system or shared font.
        if (font != null)
        {
            font.dispose();
        }
        
        // 创建字体
        font = new Font(editor.getShell().getDisplay(), datas);
        // The new font remains in use by the widget and is disposed by the next setCodeFont call.
        this.editor.getViewer().getTextWidget().setFont(font);
    }
    
    /**
     * 执行替换操作
     * 
     * @param desAdapter
     * @param string
     */
    public void doReplace(FindReplaceDocumentAdapter desAdapter, String string)
    {
        try
        {
            // With regex set to false the string is inserted literally over the last match; the
            // adapter needs a preceding find, and a BadLocationException is only logged.
            desAdapter.replace(string, false);
        }
        catch (BadLocationException e)
        {
            LogManager.recordLog(LogType.error, e.toString(), e);
        }
    }
    
}
