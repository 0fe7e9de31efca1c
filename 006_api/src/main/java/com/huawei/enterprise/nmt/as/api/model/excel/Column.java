/*
 * Extends the kit's ExcelColumn with a list of column actions and a key type. Sequence, name and
 * key are inherited fields that this class reads and writes directly.
 */
package com.huawei.enterprise.nmt.as.api.model.excel;

import com.huawei.enterprise.nmt.as.api.model.EnumExcelKeyType;
import com.huawei.enterprise.nmt.as.api.model.custom.EnumColumnAction;
import com.huawei.enterprise.unikit.util.fileutil.excelutil.model.ExcelColumn;

import java.util.List;

public class Column extends ExcelColumn
{
    /**
     * Null unless set; RowData hands this list to each ColumnData it builds.
     */
    private List<EnumColumnAction> actions;
    private EnumExcelKeyType keyType;
    
    public Column(){}
    
    /**
     * Sets only the inherited sequence and name; actions and keyType stay null.
     */
    public Column(int sequence, String name)
    {
        this.sequence = sequence;
        this.name = name;
    }    
    
    public List<EnumColumnAction> getActions()
    {
        return actions;
    }
    
    public void setActions(List<EnumColumnAction> actions)
    {
        this.actions = actions;
    }

    
	public EnumExcelKeyType getKeyType()
    {
        return keyType;
    }
    
    public void setKeyType(EnumExcelKeyType keyType)
    {
        this.keyType = keyType;
    }

	@Override
    public String toString()
    {
        StringBuilder result = new StringBuilder();
        result.append("Column [sequence=").append(sequence);
        result.append(", name=").append(name);
        result.append(", actions=").append(actions);
        // Prints the inherited key, not keyType. Each column's text ends with a newline.
        result.append(", key=").append(key).append("]").append("\n");
        return result.toString();
    }
}
