/*
 * Source viewer configuration whose only custom behaviour is syntax colouring:
 * getPresentationReconciler builds a new EditFileCodeScanner for the stored side value and uses it
 * to damage and repair the default content type. The editor field is available through its getter
 * and setter but does not affect the reconciler.
 */
package com.huawei.enterprise.nmt.ui.editor;

import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.presentation.IPresentationReconciler;
import org.eclipse.jface.text.presentation.PresentationReconciler;
import org.eclipse.jface.text.rules.DefaultDamagerRepairer;
import org.eclipse.jface.text.source.ISourceViewer;
import org.eclipse.jface.text.source.SourceViewer;
import org.eclipse.jface.text.source.SourceViewerConfiguration;

/**
 * 文件编辑器配置
 */
public class EditFileConfiguration extends SourceViewerConfiguration 
{

	private SourceViewer editor = null;
	
	/**
	 * Side value passed unchanged to every scanner this configuration creates.
	 */
	private int leftOrRight;
	
	/**
	 * 构造函数
	 */
	public EditFileConfiguration(SourceViewer editor, int leftOrRight) {
		
		super();
		this.editor = editor;
		this.leftOrRight = leftOrRight;
	}
	
	/**
	 * 取得编辑器
	 * @return 编辑器
	 */
	public SourceViewer getEditor() {
		return editor;
	}

	/**
	 * 指定编辑器
	 * @param editor 编辑器
	 */
	public void setEditor(SourceViewer editor) {
		this.editor = editor;
	}
	
	/**
	 * 取得显示协调器
	 * @param paramSourceViewer ：编辑器
	 * @return 显示协调器
	 */
	public IPresentationReconciler getPresentationReconciler(
			ISourceViewer paramSourceViewer) {
		
		PresentationReconciler reconciler = new PresentationReconciler();
		
		// A new reconciler and scanner are built on every call.
		EditFileCodeScanner codeScanner = new EditFileCodeScanner(leftOrRight);
		
		DefaultDamagerRepairer javaDamagerRepairer;
		
		// One DefaultDamagerRepairer acts as both damager and repairer, so each changed region is
		// rescanned with the scanner's rules; only the default content type is registered, so
		// other partitions are not coloured.
		javaDamagerRepairer = new DefaultDamagerRepairer(codeScanner);
        reconciler.setDamager(javaDamagerRepairer, IDocument.DEFAULT_CONTENT_TYPE);
        reconciler.setRepairer(javaDamagerRepairer, IDocument.DEFAULT_CONTENT_TYPE);
        
        return reconciler;	
	}

}
