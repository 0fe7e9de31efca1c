/*
 * Supplies the text of each table cell for rows holding ParamData or Rule objects, with no images.
 * Column 0 shows a 1-based row number: for ParamData rows it comes from a running counter, and for
 * Rule rows from the row's actual position in the table. The other columns show the parameter
 * name, description and line numbers, or the rule name and its condition kind.
 */
package com.huawei.enterprise.nmt.ui.params;

import com.huawei.enterprise.nmt.as.api.model.custom.Rule;
import com.huawei.enterprise.nmt.ui.Messages;

import java.util.List;

import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.TableItem;

public class TableViewerLabelProvider implements ITableLabelProvider {
    private TableViewer viewer;

    /**
     * Running row counter shared by both label paths; getParamDataLabel advances it and
     * getItemIndexStr overwrites it.
     */
    private int number = 0;

    public TableViewerLabelProvider(TableViewer viewer) {
        this.viewer = viewer;
        this.number = 0;
    }

    @Override
    public void addListener(ILabelProviderListener listener) {
    }

    @Override
    public void dispose() {
    }

    /**
     * Returning false tells the viewer that no property change requires these labels to be
     * refreshed.
     */
    @Override
    public boolean isLabelProperty(Object element, String property) {
        return false;
    }

    @Override
    public void removeListener(ILabelProviderListener listener) {
    }

    @Override
    public Image getColumnImage(Object element, int columnIndex) {
        return null;
    }

    @Override
    public String getColumnText(Object element, int columnIndex) {
        if (element instanceof ParamData) {
            return getParamDataLabel((ParamData) element, columnIndex);
        } else if (element instanceof Rule) {
            return getRuleLabel((Rule) element, columnIndex);
        }
        return ""; //$NON-NLS-1$
    }

    private String getRuleLabel(Rule rule, int columnIndex) {
        String label = ""; //$NON-NLS-1$
        switch (columnIndex) {
        case 0:
            // Finds the row by identity with the item's data; if the rule is not yet in the table,
            // the label stays empty.
            for (TableItem tableItem : this.viewer.getTable().getItems()) {
                if (rule == tableItem.getData()) {
                    label = getItemIndexStr(tableItem);
                    break;
                }
            }
            break;
        case 1:
            label = rule.getName();
            break;
        case 2:
            List<?> excelConds = rule.getExcelCondition();
            // A null or empty condition list selects the RULE_ALL message, and any entries select
            // the RULE_EXCEL one.
            if (excelConds == null || excelConds.isEmpty()) {
                label = Messages.getString("com.huawei.enterprise.nmt.ui.RULE_ALL"); //$NON-NLS-1$
            } else {
                label = Messages.getString("com.huawei.enterprise.nmt.ui.RULE_EXCEL"); //$NON-NLS-1$
            }
            break;
        default:
            label = ""; //$NON-NLS-1$
            break;
        }

        return label;
    }

    private String getItemIndexStr(TableItem tableItem) {
        this.number = this.viewer.getTable().indexOf(tableItem) + 1;
        return String.valueOf(this.number);
    }

    private String getParamDataLabel(ParamData element, int columnIndex) {
        ParamData o = element;
        String label = ""; //$NON-NLS-1$
        switch (columnIndex) {
        case 0:
            // The number depends on call order, not on the element. It counts up once per request
            // and wraps to 1 past the row count, so with three rows successive requests give 1, 2,
            // 3, 1. It matches the rows only when column 0 is requested once per row, from the
            // top, with the counter at 0 or the row count.
            this.number++;
            if (this.number > this.viewer.getTable().getItemCount()) {
                this.number = 1;
            }
            label = String.valueOf(this.number);
            break;
        case 1:
            label = o.getParamName();
            break;
        case 2:
            label = o.getParamDesc();
            break;
        case 3:
            label = o.getLineNumbers().toString();
            break;
        default:
            label = ""; //$NON-NLS-1$
            break;
        }
        return label;
    }
}
