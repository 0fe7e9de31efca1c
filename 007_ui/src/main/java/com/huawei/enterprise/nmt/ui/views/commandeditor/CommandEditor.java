/*
 * Wraps a JFace source viewer around its own document, applies the command-editor configuration
 * and attaches an undo manager in its constructor. Callers toggle the configuration's completion
 * flags through setNeedProps and setPropsActive, replace content with setText, and set a
 * translation type that the text hover later reads to choose its hover definitions. Both the
 * constructor and setText clear the undo history.
 */
package com.huawei.enterprise.nmt.ui.views.commandeditor;

import com.huawei.enterprise.nmt.ui.dialog.DirectTranslateUndoManagerImp;

import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.IUndoManager;
import org.eclipse.jface.text.source.IVerticalRuler;
import org.eclipse.jface.text.source.SourceViewer;
import org.eclipse.jface.text.source.SourceViewerConfiguration;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;

public class CommandEditor extends SourceViewer implements IPropertyChangeListener
{
    /**
     * the document.
     */
    private Document document;

    /**
     * The configuration
     */
    private CommandEditorConfiguration configuration;

    private IUndoManager undoManager;

    private String transType = "";

    /**
     * Constructor
     */
    public CommandEditor(Composite parent, IVerticalRuler ruler, int styles)
    {
        super(parent, ruler, styles);

        // The document is set before the configuration and undo manager are attached, and
        // getDocument returns this same instance typed as Document.
        this.document = new Document();
        this.setDocument(document);

        configuration = new CommandEditorConfiguration();
        this.configure(configuration);

        // The undo manager is connected only after the document and configuration exist, and reset
        // right away so no change made during setup can be undone.
        undoManager = new DirectTranslateUndoManagerImp(100, this);
        undoManager.connect(this);
        this.undoManagerReset();
    }

    public void setNeedProps(boolean b)
    {
        configuration.setNeedProps(b);
    }

    /**
     * Arms or disarms the automatic completion popup; the configuration also sets this back to
     * false whenever an assist session ends.
     */
    public void setPropsActive(boolean b)
    {
        configuration.setPropsActive(b);
    }

    @Override
    public void configure(SourceViewerConfiguration configuration)
    {
        super.configure(configuration);
    }

    @SuppressWarnings("unused")
    private void initCodeFont()
    {
        FontData fontData = new FontData("Courier New", 10, SWT.NORMAL);
        final Font f = new Font(Display.getCurrent(), fontData);
        this.getTextWidget().setFont(f);
    }

    @Override
    public Document getDocument()
    {
        return this.document;
    }

    public CommandEditorConfiguration getConfiguration()
    {
        return configuration;
    }

    @Override
    public void propertyChange(PropertyChangeEvent event)
    {
        Object o = event.getNewValue();
        if (o == null)
        {
            return;
        }
    }

    public StyledText getStyledText()
    {
        return this.getTextWidget();
    }

    public String getText()
    {
        return this.getStyledText().getText();
    }

    public void setText(String text)
    {
        // Resetting after the text is replaced stops an undo from bringing back the previous
        // content.
        this.getStyledText().setText(text);
        this.undoManagerReset();
    }

    public Menu setMenu(MenuManager menuManager)
    {
        // The menu is built on the text widget and returned so the caller keeps a handle to it.
        Menu menu = menuManager.createContextMenu(this.getTextWidget());
        this.getTextWidget().setMenu(menu);
        return menu;
    }

    public void undoManagerReset()
    {
        this.undoManager.reset();
    }

    public boolean undoManagerUndoable()
    {
        return this.undoManager.undoable();
    }

    public boolean undoManagerRedoable()
    {
        return this.undoManager.redoable();
    }

    public IUndoManager getUndoManager()
    {
        return this.undoManager;
    }

    /**
     * Starts empty; CommandEditorTextHover compares it with each hover factory name to pick its
     * commands.
     */
    public String getTransType()
    {
        return transType;
    }

    public void setTransType(String transType)
    {
        this.transType = transType;
    }

}
