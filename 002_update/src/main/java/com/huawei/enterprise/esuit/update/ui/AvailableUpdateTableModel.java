package com.huawei.enterprise.esuit.update.ui;

import com.huawei.enterprise.esuit.update.api.AutoData;
import com.huawei.enterprise.esuit.update.ui.util.DownloadStatus;
import com.huawei.enterprise.esuit.update.ui.util.InstallStatus;

import java.util.Map;
import java.util.Observable;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * Table model for updatetable in CheckForUpdateUI
 *
 */
public class AvailableUpdateTableModel extends AbstractTableModel {
	
	private static final long serialVersionUID = -7981717508243533131L;

	/** Observable model to monitor check box is selected or not */
	protected class ObservableModel extends Observable {
		/**
		 * Widened so the table model can mark a change before notifying; notifyObservers does
		 * nothing unless setChanged was called first.
		 */
		protected void setChanged() {
			super.setChanged();
		}
	}

	private Vector<String> titles = null;
	private Vector<Vector> content = null;
	private int totalChecked = 0;  //total checked element in check box
	private Map<String, AutoData> dataMap;
	private ObservableModel observableModel;
	
	/** Constructor*/
	public AvailableUpdateTableModel() {
		observableModel = new ObservableModel();
		titles = new Vector<String>();
		content = new Vector<Vector>();
	}

	/** Constructor*/
	public AvailableUpdateTableModel(Vector<Vector> rowData, Vector<String> columnNames) {
		observableModel = new ObservableModel();
		titles = columnNames;
		content = rowData;
		// Every row starts checked, so the checked count begins at the row count.
		totalChecked = rowData.size();
	};

	/* (non-Javadoc)
	 * @see javax.swing.table.TableModel#getRowCount()
	 */
	public int getRowCount() {
		return content.size();
	}

	/* (non-Javadoc)
	 * @see javax.swing.table.TableModel#getColumnCount()
	 */
	public int getColumnCount() {
		return titles.size();
	}

	/* (non-Javadoc)
	 * @see javax.swing.table.TableModel#getColumnName(int)
	 */
	public String getColumnName(int column) {
		return titles.get(column);
	}

	/* (non-Javadoc)
	 * @see javax.swing.table.TableModel#getValueAt(int, int)
	 */
	public Object getValueAt(int row, int column) {
		// status values are shown by their display name
		Object obj = content.get(row).get(column);
		if (obj instanceof DownloadStatus)
			obj = ((DownloadStatus) obj).getName((DownloadStatus) obj);
		if (obj instanceof InstallStatus) {
			obj = ((InstallStatus) obj).getName((InstallStatus) obj);
		}
		return obj;
	}

	/**
	 * Set the values of column name of the table
	 * @param columns
	 */
	public void setTitles(Vector<String> columns) {
        titles = columns;
    }

	/**
	 * Set the content for each cell of the table
	 * @param value
	 * @param row
	 * @param col
	 */
	public void setValueAt(Object value, int row, int col) {
		Vector obj = content.get(row);
		obj.setElementAt(value, col);

		if (dataMap != null && col == 0 && value instanceof Boolean) {
			// The last element of each row is the key into dataMap; the row layout built in MainUI
			// must keep that key as the final column.
			dataMap.get(obj.get(obj.size() - 1)).setCheck((Boolean) value);
			// The count assumes each edit flips the box; setting the same value twice moves it
			// twice and can drift from the real selection.
			if (value.equals(Boolean.TRUE)) {
				totalChecked++;
			} else {
				totalChecked--;
			}
			// Both branches notify the same way; observers receive the new checked count, and 0
			// disables the Update button.
			if (totalChecked == 0) {
				observableModel.setChanged();
				observableModel.notifyObservers(totalChecked);
			} else {
				observableModel.setChanged();
				observableModel.notifyObservers(totalChecked);
			}
		}

		// Fired for every edit, including ones outside column 0.
		fireTableCellUpdated(row, col);
	}

	/**
	 * Only the cells of the first column are editable
	 * @param row
	 * @param column
	 * @return if the cell in (row, column) can be editable
	 */
	public boolean isCellEditable(int row, int column) {
		if (column != 0)
			return false;
		return true;
	}

	/**
	 * Return the class of each column
	 * @return the class of each column
	 */
	public Class<?> getColumnClass(int column) {
		// Reads row 0, so an empty table throws here; column 0 holding a Boolean makes the table
		// render check boxes.
		return getValueAt(0, column).getClass();
	}

    public void setDataMap(Map<String, AutoData> dataMap) {
        this.dataMap = dataMap;
        // Assumes every entry in the map starts checked, matching the rows MainUI builds.
        totalChecked = dataMap.size();
    }
    
    public int getTotalChecked() {
        return totalChecked;
    }

    public void setTotalChecked(int totalChecked) {
        this.totalChecked = totalChecked;
    }

    public ObservableModel getObservableModel() {
        return observableModel;
    }

    public void setObservableModel(ObservableModel observableModel) {
        this.observableModel = observableModel;
    }

    /**
     * @return the content
     */
    public Vector<Vector> getContent() {
        return content;
    }

    /**
     * @param content the content to set
     */
    public void setContent(Vector<Vector> content) {
        this.content = content;
    }
}
