/*
 * Pastes clipboard text into a StyledText on Ctrl+V, first calling every registered IPasteListener
 * through firePasteEvent. Listeners are kept in a ListenerList compared by identity, and
 * Assert.isLegal rejects null ones. setEnabledStatus reads the AWT system clipboard and enables
 * the action only when it offers plain Unicode text and the widget is enabled.
 */
package com.huawei.enterprise.nmt.ui.action;

import com.huawei.enterprise.nmt.ui.Messages;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;

import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;

/**
 * <p>
 * 功能：Paste操作，提供监听器扩展。
 */
public class PasteAction extends EditorAction {

    /**
     * IDENTITY mode compares listeners with ==, so adding the same instance twice keeps one entry
     * and removal needs that same instance.
     */
    private ListenerList fPasteListeners = new ListenerList(ListenerList.IDENTITY);

    private final StyledText styledText;

    public PasteAction(StyledText styledText) {
        setText(Messages.getString("com.huawei.enterprise.nmt.ui.PASTE"));
        setAccelerator(SWT.CTRL + 'V');
        setId("Paste");
        this.styledText = styledText;
    }

    public void run() {
        // Listeners run before the text is inserted, so they see the widget as it was before the
        // paste.
        firePasteEvent();

        styledText.paste();
    }

    /**
     * 功能：判断可用性，剪贴板中有文本且编辑控件可用时才可用
     */
    public void setEnabledStatus() {
        // Queries the AWT toolkit clipboard, not an SWT Clipboard, to decide whether text is
        // available.
        Clipboard clipboardEx = Toolkit.getDefaultToolkit().getSystemClipboard();

        if (clipboardEx.isDataFlavorAvailable(DataFlavor.getTextPlainUnicodeFlavor())) {
            if (!styledText.isEnabled()) {
                setEnabled(false);
            } else {
                setEnabled(true);
            }
        } else {
            setEnabled(false);
        }
    }

    /**
     * 功能：增加检验监听PASTE事件
     * 
     * @param listener 监听器
     */
    public void addPasteListener(IPasteListener listener) {
        Assert.isLegal(listener != null);

        fPasteListeners.add(listener);
    }

    /**
     * 功能：移除监听PASTE事件
     * 
     * @param listener 监听
     */
    public void removePasteListener(IPasteListener listener) {
        fPasteListeners.remove(listener);
    }

    /**
     * 
     * 功能：PASTE事件，收发分别处理动作
     * 
     */
    void firePasteEvent() {
        // getListeners returns an array snapshot, so a listener may add or remove listeners during
        // doPaste without disturbing this loop.
        Object[] listeners = fPasteListeners.getListeners();
        for (int i = 0; i < listeners.length; i++) {
            IPasteListener listener = (IPasteListener) listeners[i];
            listener.doPaste();
        }
    }
}
