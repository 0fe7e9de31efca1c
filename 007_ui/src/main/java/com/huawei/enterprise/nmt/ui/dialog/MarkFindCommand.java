/*
 * Looks up text in a viewer's document starting at the caret, wrapping around to the other end
 * when nothing is found, and selects the match in the text widget. setViewer must be called before
 * isFind.
 */
package com.huawei.enterprise.nmt.ui.dialog;

import com.huawei.anykit.log.logmgr.LogManager;
import com.huawei.anykit.log.logmgr.LogType;

import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.FindReplaceDocumentAdapter;
import org.eclipse.jface.text.IRegion;
import org.eclipse.jface.text.source.SourceViewer;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;

/**
 * 用来进行文本查找的类
 * 
 */
public class MarkFindCommand extends Composite implements IPropertyChangeListener {

	private SourceViewer viewer;

	public MarkFindCommand(Composite parent, int style) {
		super(parent, style);
	}

	public IRegion isFind(FindReplaceDocumentAdapter findReplaceAdapter, String findText, boolean forward) {
		IRegion findReg = null;
		try {
			// When searching backward with text selected, the search starts one character before
			// the selection so the current match is not found again. Example: a selection from 10
			// to 15 gives a start of 9.
			int idx = this.viewer.getTextWidget().getCaretOffset();
			if (!forward) {
				Point selPos = this.viewer.getSelectedRange();
				if (selPos.x != selPos.y) {
					idx = selPos.x - 1;
				}
			}
			// Out-of-range starts are wrapped: past the end goes to 0, and below 0 goes to the
			// last character.
			if (idx >= findReplaceAdapter.length()) {

				idx = 0;

			}
			if (idx < 0) {
				idx = findReplaceAdapter.length() - 1;
			}
			// The search is case-insensitive, not whole-word and not a regular expression.
			findReg = findReplaceAdapter.find(idx, findText, forward, false, false, false);

			if (findReg != null) {
				this.viewer.getTextWidget().setSelection(findReg.getOffset(), findReg.getOffset() + findReg.getLength());
			} else {
				if (forward) {
					// Wraps once from the document start (forward) or end (backward). A null
					// result after this means the text does not occur at all.
					findReg = findReplaceAdapter.find(0, findText, forward, false, false, false);
				} else {
					findReg = findReplaceAdapter.find(findReplaceAdapter.length() - 1, findText, forward, false, false,
							false);
				}
				if (findReg != null) {
					this.viewer.getTextWidget().setSelection(findReg.getOffset(),
							findReg.getOffset() + findReg.getLength());
				}
			}
		} catch (BadLocationException e) {
			// A bad offset is logged and null is returned.
			LogManager.recordLog(LogType.error,e.toString(),e);
		}

		return findReg;
	}

	public void setViewer(SourceViewer viewer) {
		this.viewer = viewer;
	}

	@Override
	public void propertyChange(PropertyChangeEvent event) {

	}

}
