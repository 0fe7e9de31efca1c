/*
 * Supplies completion proposals for the command editor by looking up commands that match what is
 * typed on the current line. The text from the line start to the cursor becomes the only source of
 * the editor's shared TranslateObject. The translater service, found through ServiceManager, fills
 * that object's query result, and each result becomes a proposal that replaces the typed text.
 */
package com.huawei.enterprise.nmt.ui.views.commandeditor;

import com.huawei.anykit.log.logmgr.LogManager;
import com.huawei.anykit.log.logmgr.LogType;
import com.huawei.enterprise.nmt.as.api.interfaces.ITranslater;
import com.huawei.enterprise.nmt.as.api.model.translate.TranslateObject;
import com.huawei.enterprise.nmt.as.api.services.ServiceManager;

import java.util.List;

import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.ITextViewer;
import org.eclipse.jface.text.contentassist.CompletionProposal;
import org.eclipse.jface.text.contentassist.ICompletionProposal;
import org.eclipse.jface.text.contentassist.IContentAssistProcessor;
import org.eclipse.jface.text.contentassist.IContextInformation;
import org.eclipse.jface.text.contentassist.IContextInformationValidator;

/**
 * Proposes the rule commands that match the line being typed: the text of the line up to the
 * cursor is the query of the editor's "CommandData" TranslateObject, answered by the translater
 * service; a chosen proposal replaces that text.
 */
public class ObjectContentAssistant implements IContentAssistProcessor
{

    public ICompletionProposal[] computeCompletionProposals(ITextViewer viewer, int offset)
    {
        IDocument doc = viewer.getDocument();
        try
        {
            // Finds where the cursor's line starts so only that line, up to the cursor, is
            // queried.
            int lineOffset = doc.getLineOffset(doc.getLineOfOffset(offset));
            String query = doc.get(lineOffset, offset - lineOffset);
            // The viewer must be a CommandEditor with a TranslateObject stored under
            // "CommandData", and the translater service must be registered; otherwise this throws,
            // since only BadLocationException is caught.
            TranslateObject translateObject = (TranslateObject) ((CommandEditor) viewer).getData("CommandData");
            // Replaces the object's sources with the single query line, so getQuery returns
            // exactly the typed text.
            translateObject.setSources(new String[] {query});
            ITranslater translater = (ITranslater) ServiceManager.getInstance().getService(
                ITranslater.class.getName());
            translater.queryCommand(translateObject);
            List<String> commands = translateObject.getQueryResult();
            ICompletionProposal[] proposals = new ICompletionProposal[commands.size()];
            for (int i = 0; i < proposals.length; i++)
            {
                String command = commands.get(i);
                // Each proposal replaces the typed range and leaves the cursor after the command:
                // typing "int" at offset 20 on a line starting at 17 replaces offsets 17 to 20.
                proposals[i] = new CompletionProposal(command, lineOffset, query.length(), command.length());
            }
            return proposals;
        }
        catch (BadLocationException e)
        {
            LogManager.recordLog(LogType.error, e.toString(), e);
            return new ICompletionProposal[0];
        }
    }

    public IContextInformation[] computeContextInformation(ITextViewer viewer, int offset)
    {
        // No context information or auto-activation characters are supplied, so proposals appear
        // only when asked for explicitly.
        return null;
    }

    public char[] getCompletionProposalAutoActivationCharacters()
    {
        return null;
    }

    public char[] getContextInformationAutoActivationCharacters()
    {
        return null;
    }

    public String getErrorMessage()
    {
        return null;
    }

    public IContextInformationValidator getContextInformationValidator()
    {
        return null;
    }
}
