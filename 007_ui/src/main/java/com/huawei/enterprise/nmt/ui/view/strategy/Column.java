/*
 * Holds the state of one selectable column: an identifier, a selected flag, a position that can
 * change, and optionally a default flag with its own fixed default position.
 */
package com.huawei.enterprise.nmt.ui.view.strategy;

public class Column {
	//模板名称
	private String id = null;
	//是否被选中
	private boolean bSelected = false;
	//索引值
	private int columnIndex = 0;
	//是否默认列
	private boolean bDefault = false;
	
	//默认列索引列
	private int defaultIndex = 0; 
	
	/**
	 * Leaves bDefault false and defaultIndex 0, so a column built this way never reports itself as
	 * default.
	 */
	public Column(String id,boolean bSelected,int index){
		this.id = id;
		this.bSelected = bSelected;
		this.columnIndex = index;
	}
	
	public Column(String id,boolean bSelected,int index,boolean bDefault,int defaultIndex){
		this.id = id;
		this.bSelected = bSelected;
		this.columnIndex = index;
		this.bDefault = bDefault;
		this.defaultIndex = defaultIndex;
	}

	public String getId() {
		return id;
	}

	public boolean isSelected() {
		return bSelected;
	}

	public int getIndex() {
		return columnIndex;
	}
	
	public boolean isDefault(){
		return bDefault;
	}
	
	public void select(boolean bSelect){
		this.bSelected = bSelect;
	}
	
	/**
	 * Only the current position can change; defaultIndex keeps its constructed value.
	 */
	public void setIndex(int index){
		this.columnIndex = index;
	}
	
	public int getDefaultIndex(){
		return defaultIndex;
	}
}
