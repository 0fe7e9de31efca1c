/*
 * Supplies the command editor's highlighting, auto-completion and hover. Highlighting runs the
 * keyword scanner over the default content type; proposals come from an ObjectContentAssistant
 * processor and pop up on each typed change while both needProps and propsActive are true. The end
 * of any assist session clears propsActive, so setPropsActive(true) must be called again before
 * typing reopens the popup.
 */
package com.huawei.enterprise.nmt.ui.views.commandeditor;

import com.huawei.enterprise.nmt.ui.Constants;

import org.eclipse.jface.dialogs.DialogSettings;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.ITextHover;
import org.eclipse.jface.text.ITextListener;
import org.eclipse.jface.text.TextEvent;
import org.eclipse.jface.text.contentassist.ContentAssistEvent;
import org.eclipse.jface.text.contentassist.ContentAssistant;
import org.eclipse.jface.text.contentassist.ICompletionListener;
import org.eclipse.jface.text.contentassist.ICompletionProposal;
import org.eclipse.jface.text.contentassist.IContentAssistant;
import org.eclipse.jface.text.presentation.IPresentationReconciler;
import org.eclipse.jface.text.presentation.PresentationReconciler;
import org.eclipse.jface.text.rules.DefaultDamagerRepairer;
import org.eclipse.jface.text.source.ISourceViewer;
import org.eclipse.jface.text.source.SourceViewerConfiguration;

/**
 * The configuration of the command editor
 */
public class CommandEditorConfiguration extends SourceViewerConfiguration
{
    /**
     * needProps enables the automatic popup for the editor as a whole; propsActive arms it until
     * the next assist session ends. Both start false, so no popup appears on typing until a caller
     * sets them.
     */
    private boolean needProps = false;
    private boolean propsActive = false;

    @Override
    public IPresentationReconciler getPresentationReconciler(ISourceViewer sourceViewer)
    {
        PresentationReconciler reconciler = new PresentationReconciler();


        // One damager-repairer serves both roles, so damaged regions are re-scanned and
        // re-coloured by the same CommandCodeScanner.
        DefaultDamagerRepairer dr = new DefaultDamagerRepairer(new CommandCodeScanner());
        reconciler.setDamager(dr, IDocument.DEFAULT_CONTENT_TYPE);
        reconciler.setRepairer(dr, IDocument.DEFAULT_CONTENT_TYPE);
        return reconciler;
    }

    /**
     * add Auto-complete.
     */
    @Override
    public IContentAssistant getContentAssistant(ISourceViewer sourceViewer)
    {
        final ContentAssistant contentAssistant = new ContentAssistant();
        // An in-memory settings object with no section name seeds the proposal popup at a size of
        // 400 by 300.
        IDialogSettings dialogSettings = new DialogSettings(null);
        dialogSettings.put("size.x", 400);
        dialogSettings.put("size.y", 300);
        contentAssistant.setRestoreCompletionProposalSize(dialogSettings);

        contentAssistant.setContentAssistProcessor(new ObjectContentAssistant(), IDocument.DEFAULT_CONTENT_TYPE);
        contentAssistant.enableAutoActivation(true);
        // With a delay of 0, auto-activation opens proposals without waiting.
        contentAssistant.setAutoActivationDelay(0);
        contentAssistant.addCompletionListener(new ICompletionListener()
        {
            @Override
            public void selectionChanged(ICompletionProposal proposal, boolean smartToggle)
            {
            }

            @Override
            public void assistSessionStarted(ContentAssistEvent event)
            {
            }

            @Override
            public void assistSessionEnded(ContentAssistEvent event)
            {
                // Clearing the flag here disarms the text listener below, so typing after the
                // popup closes does not reopen it.
                setPropsActive(false);
            }
        });

        sourceViewer.addTextListener(new ITextListener()
        {
            @Override
            public void textChanged(TextEvent event)
            {
                if (isNeedProps())
                {
                    if (isPropsActive())
                    {
                        // Null text is skipped, as is an insertion ending in the line separator;
                        // for example typing "v" reopens the list, while pressing Enter does not.
                        if (event.getText() != null && !event.getText().endsWith(Constants.LINE_SEP))
                        {
                            contentAssistant.showPossibleCompletions();
                        }
                    }
                }
            }
        });
        return contentAssistant;
    }

    public boolean isNeedProps()
    {
        return needProps;
    }

    public void setNeedProps(boolean needProps)
    {
        this.needProps = needProps;
    }

    public boolean isPropsActive()
    {
        return propsActive;
    }

    public void setPropsActive(boolean propsActive)
    {
        this.propsActive = propsActive;
    }
    
    /**
     * The same hover class is returned for every content type, and each call creates a new
     * instance.
     */
    public ITextHover getTextHover(final ISourceViewer sourceViewer, String contentType) {
		return new CommandEditorTextHover(sourceViewer);
	}
}
