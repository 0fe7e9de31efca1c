/*
 * Supplies the source viewer with a presentation reconciler that colours text using
 * ParamCodeScanner. ParamEditor passes itself in, and the reference is kept for callers but is not
 * used by the colouring.
 */
package com.huawei.enterprise.nmt.ui.editor;

import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.presentation.IPresentationReconciler;
import org.eclipse.jface.text.presentation.PresentationReconciler;
import org.eclipse.jface.text.rules.DefaultDamagerRepairer;
import org.eclipse.jface.text.source.ISourceViewer;
import org.eclipse.jface.text.source.SourceViewerConfiguration;

/**
 * 语法高亮类
 */
public class ParamEditorConfiguration extends SourceViewerConfiguration {

    /**
     * 代码编辑器的父类
     */
    private ParamEditor editor;

    /**
     * 构造函数
     *
     * @param editor ParamEditor
     */
    public ParamEditorConfiguration(ParamEditor editor) {
        this.editor = editor;
    }

    /**
     * Getter editor
     *
     * @return ParamEditor
     */
    public ParamEditor getEditor() {
        return editor;
    }

    /**
     * Setter editor
     *
     * @param editor ParamEditor
     */
    public void setEditor(ParamEditor editor) {
        this.editor = editor;
    }   

    /**
     * @param sourceviewer ISourceViewer
     * @return IPresentationReconciler
     */
    public IPresentationReconciler getPresentationReconciler(ISourceViewer sourceviewer) {
        // One DefaultDamagerRepairer serves as both damager and repairer for the default content
        // type. With no partitioning set up, the whole document is that type, so all text is
        // scanned by a new ParamCodeScanner created on each call.
        PresentationReconciler presentationReconciler = new PresentationReconciler();
        DefaultDamagerRepairer ddr = new DefaultDamagerRepairer(new ParamCodeScanner());
        presentationReconciler.setDamager(ddr, IDocument.DEFAULT_CONTENT_TYPE);
        presentationReconciler.setRepairer(ddr, IDocument.DEFAULT_CONTENT_TYPE);
        return presentationReconciler;    
    }    
}
