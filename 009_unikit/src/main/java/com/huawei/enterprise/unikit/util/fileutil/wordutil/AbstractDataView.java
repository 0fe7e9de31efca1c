/*
 * Holds one report table: a header row, an optional left-side header, body rows stored as lists of
 * cells, plus images, loose key/value strings and extra view data, all filled by a subclass's
 * process(ReportViewParam). Once filled, sort reorders the body by one or more column/direction
 * maps. Rows can then be read by index through get, or walked with a forward cursor through
 * nextRow and getColumnOfCurrentRow, which also accepts a header name. groupTableByColumn is a
 * static helper that splits a row list into runs that share a column value.
 */
package com.huawei.enterprise.unikit.util.fileutil.wordutil;

import edu.emory.mathcs.backport.java.util.Arrays;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class AbstractDataView {
    public static final String SORT_ASC = "asc";
    public static final String SORTDESC = "desc";

    private static final int DEFAULT_CURSOR = -1;

    /**
     * Single values addressed by key, kept apart from the table; getScatteredValue casts each
     * stored value to String.
     */
    protected final Map scatteredMap = new HashMap();

    protected Map flag = new HashMap();

    protected List tableHead = new ArrayList(); //表头

    protected List leftTableHead = new ArrayList();// 存在左侧表格头时使用

    /**
     * Each element is one row, itself a List of cells; sizeOfColumns and get take the column count
     * from the first row.
     */
    protected List tableBody = new ArrayList();

    protected List imageList = new ArrayList();

    protected List viewData = new ArrayList();

    protected String tableName = "";

    protected List projectRssiTableList = new ArrayList();

    protected WordReport wordReport;

    /**
     * -1 means "before the first row"; nextRow increments before reading, so its first call
     * returns row 0.
     */
    private int cursor = DEFAULT_CURSOR;

    /**
     * Built from tableHead on the first name lookup, and not rebuilt while it holds any entry.
     */
    private final Map columnNameToIndexMap = new HashMap();

    public List getImageList() {
        return imageList;
    }

    public abstract void process(ReportViewParam rvParams);

    public void setImageList(List imageList) {
        this.imageList = imageList;
    }

    public void addScatteredValue(String key, String value) {
        scatteredMap.put(key, value);
    }

    public String getScatteredValue(String key) {
        return (String) scatteredMap.get(key);
    }

    public boolean containsScatteredKey(String key) {
        return scatteredMap.containsKey(key);
    }

    /**
     * Each element of order is a Map whose first entry maps a column index string to a direction,
     * e.g. [{"0":"asc"},{"2":"desc"}]; the first map becomes the primary key. Returns without
     * change on null or empty order or body.
     */
    public void sort(List order) {
        if (null == order || order.isEmpty() || null == tableBody || tableBody
            .isEmpty()) {
            return;
        }

        // Sorting runs from the last key to the first; because each pass is stable, the last pass
        // (first key) dominates and ties keep the earlier key's order, e.g. rows tied on column 0
        // stay ordered by column 2 descending.
        order = reverseList(order);
        Iterator iter = null;
        Map.Entry entry = null;

        for (Iterator it = order.iterator(); it.hasNext(); ) {
            iter = ((Map) it.next()).entrySet().iterator();
            // Only the first entry of each map is used; an empty map is skipped.
            if (iter.hasNext()) {
                entry = (Map.Entry) iter.next();
                sortBy((String) (entry.getKey()), ((String) entry.getValue()));
            }
        }
    }

    private List reverseList(List list) {
        List rList = new ArrayList();
        for (int i = list.size() - 1; i >= 0; i--) {
            rList.add((Map) list.get(i));
        }
        return rList;
    }

    private void sortBy(String key, String order) {
        int pos = 0;

        // A key that is not an integer, or one at or beyond the column count, leaves the table
        // untouched for that key.
        try {
            pos = Integer.parseInt(key);
        } catch (NumberFormatException pe) {
            return;
        }

        if (pos >= sizeOfColumns()) {
            return;
        }

        boolean asc = false;

        // Only the exact string "asc" sorts ascending; "desc" and any other value sort descending.
        if (order.equals(SORT_ASC)) {
            asc = true;
        }

        int n = tableBody.size() - 1;
        List temp = null;
        boolean flag = false;

        // Bubble sort that swaps only when compare is strictly negative, so equal rows keep their
        // relative order; it stops early after a pass with no swap.
        for (int i = 0; i < n; i++) {
            flag = false;
            for (int j = n; j > i; j--) {
                if (compare(j, j - 1, pos, asc) < 0) {
                    temp = (List) tableBody.get(j);
                    tableBody.set(j, (List) tableBody.get(j - 1));
                    tableBody.set(j - 1, temp);
                    flag = true;
                }
            }

            if (!flag) {
                break;
            }
        }
    }

    /**
     * Null cells compare as "", and cells compare as strings, so "10" sorts before "9" ascending.
     */
    private int compare(int i, int j, int pos, boolean asc) {
        String from = null;
        String to = null;

        from = ((List) tableBody.get(i)).get(pos) == null ? "" : ((List) tableBody
            .get(i)).get(pos).toString();
        to = ((List) tableBody.get(j)).get(pos) == null ? "" : ((List) tableBody
            .get(j)).get(pos).toString();

        if (asc) {
            return from.compareTo(to);
        } else {
            return to.compareTo(from);
        }
    }

    public int sizeOfRows() {
        return tableBody.size();
    }

    public int sizeOfColumns() {
        //有数据时取第一行数据的列数，否则取表头的列数
        if (tableBody.size() > 0 && tableBody.get(0) != null) {
            return ((List) tableBody.get(0)).size();
        }
        return tableHead.size();
    }

    public List getTableHead() {
        return tableHead;
    }

    public List getLeftTableHead() {
        return leftTableHead;
    }

    public List getTableBody() {
        return tableBody;
    }

    /**
     * Out-of-range indexes and null rows give null instead of throwing.
     */
    public Object get(int i, int j) {
        if (i < 0 || i >= this.sizeOfRows() || j < 0 || j >= this
            .sizeOfColumns()) {
            return null;
        }
        if (tableBody.get(i) == null) {
            return null;
        }
        return ((List) tableBody.get(i)).get(j);
    }

    public void resetCursor() {
        cursor = DEFAULT_CURSOR;
    }

    public List firstRow() {
        return this.sizeOfRows() > 0 ? (List) tableBody.get(0) : null;
    }

    public boolean hasNextRow() {
        return (cursor + 1) < this.sizeOfRows();
    }

    public List nextRow() {
        if (hasNextRow()) {
            cursor++;
            return (List) tableBody.get(cursor);
        } else {
            return null;
        }
    }

    /**
     * Before the first nextRow call the cursor is -1, so this returns null.
     */
    public Object getColumnOfCurrentRow(int i) {
        return get(cursor, i);
    }

    public Object getColumnOfCurrentRow(String columnName) {
        // An unknown name maps to -1, which get turns into null.
        return getColumnOfCurrentRow(columnNameToIndex(columnName));
    }

    private int columnNameToIndex(String columnName) {
        if (columnNameToIndexMap.isEmpty()) {
            initColumnNameToIndexMap();
        }

        return columnNameToIndexMap.containsKey(columnName) ?
            (Integer) columnNameToIndexMap.get(columnName) : -1;
    }

    private void initColumnNameToIndexMap() {
        int cnt = 0;
        // Indexes follow header order; a repeated header name keeps its last index.
        for (Iterator iter = tableHead.iterator(); iter.hasNext(); cnt++) {
            columnNameToIndexMap.put((String) iter.next(), cnt);
        }
    }

    /**
     * Returns null for a null or empty table or an index outside the first row; otherwise a list
     * of groups, each a list of rows.
     */
    public static List groupTableByColumn(List table, int index) {
        if (table == null || table.size() <= 0 || index < 0 || index >= ((List) table
            .get(0)).size()) {
            return null;
        }

        List grouped = new ArrayList();
        String prev = String.valueOf(((List) table.get(0)).get(index));
        List row = null;
        List currentGroup = new ArrayList();

        for (Iterator it = table.iterator(); it.hasNext(); ) {
            row = (List) it.next();

            // Rows after the first null row are dropped.
            if (row == null) {
                break;
            }

            String current = String.valueOf(row.get(index));

            // Only adjacent rows group together: column values A, A, B, A give [[r0, r1], [r2],
            // [r3]], so callers sort by the column first. Null cells read as "null".
            if (!(current.equals(prev))) {
                grouped.add(currentGroup);

                prev = current;
                currentGroup = new ArrayList();
            }

            currentGroup.add(row);
        }

        grouped.add(currentGroup);
        return grouped;
    }

    public List parseString(String str) {
        // String.split drops trailing empty parts: "a;;b;" gives [a, "", b].
        return Arrays.asList(str.split(";"));
    }

    public WordReport getWordReport() {
        return wordReport;
    }

    public void setWordReport(WordReport wordReport) {
        this.wordReport = wordReport;
    }

    public List getViewData() {
        return viewData;
    }

    public void setViewData(List viewData) {
        this.viewData = viewData;
    }

    public Map getFlag() {
        return flag;
    }

    public void setFlag(Map flag) {
        this.flag = flag;
    }

    public String getTableName() {
        return tableName;
    }

    public List getProjectRssiTableList() {
        return projectRssiTableList;
    }
}
