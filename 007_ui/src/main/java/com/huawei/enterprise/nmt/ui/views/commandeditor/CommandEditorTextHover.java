/*
 * Shows help for a whole command line under the mouse. getHoverRegion reports just the one
 * character at the offset; getHoverInfo widens that to the containing line, looks up the hover
 * definitions whose factory equals the editor's translation type, and returns the value of a
 * command whose pattern matches the line, or an empty string when none applies.
 */
package com.huawei.enterprise.nmt.ui.views.commandeditor;

import com.huawei.anykit.log.logmgr.LogManager;
import com.huawei.anykit.log.logmgr.LogType;
import com.huawei.enterprise.nmt.ui.hovers.HoverUtility;
import com.huawei.enterprise.nmt.ui.hovers.SingleCommand;
import com.huawei.enterprise.nmt.ui.hovers.SingleHover;

import java.util.List;
import java.util.regex.Pattern;

import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.DefaultTextHover;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IRegion;
import org.eclipse.jface.text.ITextViewer;
import org.eclipse.jface.text.Region;
import org.eclipse.jface.text.source.ISourceViewer;

public class CommandEditorTextHover extends DefaultTextHover
{

    public CommandEditorTextHover(ISourceViewer sourceViewer)
    {
        super(sourceViewer);
    }

    
    public String getHoverInfo(ITextViewer textViewer, IRegion hoverRegion)
    {
    	try {
    		IDocument doc = textViewer.getDocument();
    		// If the offset is invalid, the error is logged and the one-character region is kept,
    		// so only that character is matched below.
    		int lineNumber = doc.getLineOfOffset(hoverRegion.getOffset());
    		hoverRegion =  doc.getLineInformation(lineNumber);
    	} catch (BadLocationException e) {
			LogManager.recordLog(LogType.error, e.toString(), e);
		}

    	List<SingleCommand> commandList = null;
        String info = "";
    	HoverUtility hoverU = new HoverUtility();

    	for(SingleHover singleHover : hoverU.gethovers().getHover()){
    		
    		// The viewer must be a CommandEditor or the cast fails; if several definitions share
    		// the factory, the last one's commands are used.
    		if(singleHover.getFactory().equals(((CommandEditor)textViewer).getTransType())){
    			commandList = singleHover.getCommand();
    		}
    	}
    	
    	// no hover definition for the current translation type
    	if (commandList == null) {
    		return info;
    	}
    	
    	for(SingleCommand singleCommand : commandList){
			try {
				// The trimmed, lower-cased line must match the process name as a whole regular
				// expression, ignoring case. For example, "display vlan 10" matches "display vlan .*".
				// A later match overwrites an earlier one.
				String fact = textViewer.getDocument().get(hoverRegion.getOffset(), hoverRegion.getLength()).trim().toLowerCase();
	    		if(Pattern.compile(singleCommand.getProcessName(), Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE).matcher(fact).matches()){
	    			info = singleCommand.getValue();
	    		}
			} catch (BadLocationException e) {
				LogManager.recordLog(LogType.error, e.toString(), e);
			}
    	}
    	
        return info;
    }
    

	/**
	 * A one-character region is enough because getHoverInfo re-derives the full line from its
	 * offset.
	 */
	public IRegion getHoverRegion(ITextViewer textViewer, int offset) {

        return new Region(offset,1);
    }
}
