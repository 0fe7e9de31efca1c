package com.huawei.enterprise.unikit.util.fileutil.excelutil.model;

/**
 * 单元格数据<br>
 *      { <br>
 *          private short backgroundColor; 背景色<br>
 *          private short fontColor;       文字颜色<br>
 *          private short align;           文字左右对齐<br>
 *      }<br>
 * 用于保存单元格的值和样式
 */
public class CellInfo {
    /**
     * 单元格行号
     */
    private int rowNum;

    /**
     * 单元格列号
     */
    private int cellNum;
    /**
     * 单元格值
     */
    private String cellValue;
    /**
     * 单元格批注
     */
    private String comment;

    /**
     * The three style fields are shorts and default to 0 when never set.
     */
    private short backgroundColor;

    private short fontColor;

    private short align;

    /**
     * @return the rowNum
     */
    public int getRowNum() {
        return rowNum;
    }

    /**
     * @param rowNum the rowNum to set
     */
    public void setRowNum(int rowNum) {
        this.rowNum = rowNum;
    }

    /**
     * @return the cellNum
     */
    public int getCellNum() {
        return cellNum;
    }

    /**
     * @param cellNum the cellNum to set
     */
    public void setCellNum(int cellNum) {
        this.cellNum = cellNum;
    }

    /**
     * @return the cellValue
     */
    public String getCellValue() {
        return cellValue;
    }

    /**
     * @param cellValue the cellValue to set
     */
    public void setCellValue(String cellValue) {
        this.cellValue = cellValue;
    }

    /**
     * @return the comment
     */
    public String getComment() {
        return comment;
    }

    /**
     * @param comment the comment to set
     */
    public void setComment(String comment) {
        this.comment = comment;
    }

    public short getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(short backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    /**
     * Every field, including fontColor and align, feeds the hash, so equals below compares all of
     * them through this value.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Shorts widen to int before being added, so a negative color or align code adds a
        // negative term.
        result = prime * result + align;
        result = prime * result + backgroundColor;
        result = prime * result + cellNum;
        result = prime * result + ((cellValue == null) ? 0 : cellValue.hashCode());
        result = prime * result + ((comment == null) ? 0 : comment.hashCode());
        result = prime * result + fontColor;
        result = prime * result + rowNum;
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        CellInfo other = (CellInfo) obj;
        // Equality rests only on equal hash codes, so two cells with different fields whose hashes
        // collide compare equal.
        if (this.hashCode() != other.hashCode()) {
            return false;
        }
        return true;
    }

    public short getFontColor() {
        return fontColor;
    }

    public void setFontColor(short fontColor) {
        this.fontColor = fontColor;
    }

    public short getAlign() {
        return align;
    }

    public void setAlign(short align) {
        this.align = align;
    }

}
