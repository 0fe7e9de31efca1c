/*
 * Extends a ListViewer so that setMenu adds a small arrow-button canvas that follows the mouse
 * over the list's rows. Moving over a row places the canvas near that row's right edge and records
 * the row in index. Releasing the mouse on the canvas selects that row, shows the menu and
 * notifies the registered button listeners. A right-button release on a row selects it and shows
 * the menu. Both mouse-up handlers read the index that the move handler and the right-click loop
 * write.
 */
package com.huawei.enterprise.nmt.ui.customrule;

import com.huawei.enterprise.nmt.ui.BundleResource;

import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.MouseMoveListener;
import org.eclipse.swt.events.MouseTrackListener;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Menu;

public class ActionMenuList extends ListViewer {

    private Menu listMenu;
    private List actionList;
    private Canvas canvas;
    /**
     * Row found by the most recent move or right-click loop; after a loop that matches no row it
     * equals the item count.
     */
    private int index;

    /**
     * IDENTITY mode compares listeners by reference, so adding the same instance twice keeps a
     * single entry.
     */
    private ListenerList fSelectionListeners = new ListenerList(ListenerList.IDENTITY);

    public void addButtonSelectionListener(IActionMenuListButtonSelectListener listener) {
        Assert.isLegal(listener != null);
        fSelectionListeners.add(listener);
    }

    public void removeButtonSelectionListener(IActionMenuListButtonSelectListener listener) {
        fSelectionListeners.remove(listener);
    }

    /**
     * getListeners returns an array snapshot, so a listener may add or remove listeners while
     * being notified.
     */
    void fireSelectionEvent() {
        Object[] listeners = fSelectionListeners.getListeners();
        for (int i = 0; i < listeners.length; i++)
            ((IActionMenuListButtonSelectListener) listeners[i]).buttonSelected();
    }

    public ActionMenuList(Composite parent, int style) {
        super(parent, style);
    }

    public ActionMenuList(Composite parent) {
        super(parent);
    }

    public ActionMenuList(List list) {
        super(list);
    }

    /**
     * @return the listMenu
     */
    public Menu getMenu() {
        return listMenu;
    }

    /**
     * @param menu
     *            the listMenu to set
     */
    public void setMenu(final Menu menu) {
        // Each call creates a new canvas and adds a new set of listeners to the list.
        this.listMenu = menu;

        actionList = this.getList();

        // The canvas is a sibling of the list in the same parent, so it can be drawn over the
        // list; exclude stops the grid layout from giving it a cell.
        canvas = new Canvas(actionList.getParent(), SWT.TRANSPARENT);
        final Image image = BundleResource.getIconImage("arrow_button.gif");

        final int iconWidth = image.getImageData().width;
        final int iconHeight = image.getImageData().height;

        canvas.setSize(iconWidth, iconHeight);
        GridData canvasData = new GridData(SWT.END, SWT.END, false, false, 1, 1);
        canvasData.exclude = true;
        canvas.setLayoutData(canvasData);

        // Stays hidden until the mouse moves over a row.
        canvas.setVisible(false);

        canvas.addPaintListener(new PaintListener() {

            @Override
            public void paintControl(PaintEvent event) {
                event.gc.drawImage(image, 0, 0);
            }
        });
        canvas.addMouseListener(new MouseListener() {

            @Override
            public void mouseDoubleClick(MouseEvent event) {

            }

            @Override
            public void mouseDown(MouseEvent event) {

            }

            @Override
            public void mouseUp(MouseEvent event) {
                // Shows the menu, selects the row under the arrow and then notifies listeners, so
                // they see that row as the selection.
                menu.setVisible(true);
                actionList.select(index);
                ActionMenuList.this.fireSelectionEvent();
            }
        });

        actionList.addMouseTrackListener(new MouseTrackListener() {

            @Override
            public void mouseEnter(MouseEvent event) {

            }

            @Override
            public void mouseExit(MouseEvent event) {
                // Exit coordinates are relative to the list; adding the list's origin moves them
                // into the parent's coordinates, the same space as the canvas bounds, so leaving
                // the list onto the arrow keeps it visible.
                Rectangle rectangle = actionList.getBounds();
                Point point = new Point(event.x + rectangle.x, event.y + rectangle.y);

                if (!canvas.getBounds().contains(point)) {
                    if (canvas != null)
                        canvas.setVisible(false);
                }
            }

            @Override
            public void mouseHover(MouseEvent event) {

            }
        });

        actionList.addMouseMoveListener(new MouseMoveListener() {

            @Override
            public void mouseMove(MouseEvent event) {

                Point point = new Point(event.x, event.y);
                // Rows are treated as equal height counted from the top visible row; e.g. height
                // 20, top index 3 and mouse y 45 skip rows 3 (0–20) and 4 (20–40) and match row 5
                // (40–60).
                int itemInterval = actionList.getItemHeight();
                int width = actionList.getSize().x;
                int firstItemIndex = actionList.getTopIndex();

                for (index = firstItemIndex; index < actionList.getItemCount(); index++) {
                    Rectangle rectangle = new Rectangle(0, (index - firstItemIndex) * itemInterval, width,
                            itemInterval);
                    if (rectangle.contains(point)) {

                        // place the arrow button near the right edge of the hovered item
                        canvas.setBounds(width - 40 + actionList.getLocation().x,
                                (index - firstItemIndex) * itemInterval + (itemInterval - iconHeight) / 2 + 2
                                        + actionList.getLocation().y, iconWidth, iconHeight);
                        // Moving to the top of the sibling z-order keeps the arrow drawn above the
                        // list.
                        canvas.moveAbove(null);
                        // A right-click on the arrow opens the same menu.
                        canvas.setMenu(listMenu);
                        canvas.setVisible(true);
                        return;
                    }

                    // Runs for each row that misses before a match; when no row matches, for
                    // example below the last item, the arrow stays hidden.
                    canvas.setVisible(false);
                }
            }
        });

        actionList.addMouseListener(new MouseListener() {

            @Override
            public void mouseDoubleClick(MouseEvent event) {

            }

            @Override
            public void mouseDown(MouseEvent event) {

            }

            @Override
            public void mouseUp(MouseEvent event) {
                // Button 3 is the secondary (usually right) mouse button.
                if (event.button == 3) {
                    Point point = new Point(event.x, event.y);
                    List list = (List) event.getSource();
                    int firstItemIndex = actionList.getTopIndex();
                    int itemInterval;
                    int rightX;
                    for (index = firstItemIndex; index < list.getItemCount(); index++) {

                        // Same row geometry as the move handler; a release below the last row
                        // selects nothing and opens no menu.
                        itemInterval = actionList.getItemHeight();
                        rightX = actionList.getSize().x;

                        Rectangle rectangle = new Rectangle(0, (index - firstItemIndex) * itemInterval, rightX,
                                itemInterval);
                        if (rectangle.contains(point)) {
                            list.select(index);
                            listMenu.setVisible(true);
                            return;
                        }
                    }
                }
            }
        });
    }
}
