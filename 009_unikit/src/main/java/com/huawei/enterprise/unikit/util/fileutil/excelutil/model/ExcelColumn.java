package com.huawei.enterprise.unikit.util.fileutil.excelutil.model;

import com.huawei.enterprise.unikit.util.fileutil.excelutil.util.Utility;

/**
 * Excel 列信息(本类要按照业务具体化)<br>
 * 基础列信息：<br>
 *      { <br>
 * 			int 序号; <br>
 * 			String 列名；<br>
 * 			boolean 是否为主键（可为空）<br>
 * 			boolean 用于录入是否隐藏列（可为空）<br>
 * 			Object 说明(可为空)<br>
 *      }
 */
public class ExcelColumn {
	/**
	 * 序号
	 */
	protected int sequence;
	/**
	 * 列名
	 */
	protected String name;
	/**
	 * 是否为主键
	 */
	protected boolean key;
	/**
	 * 隐藏列：
	 *  是否在通用Excel工具的文件中导出隐藏
	 */
	protected boolean hide;
	/**
	 * 说明
	 */
	protected String note;
	/**
	 * 验证字符类型
	 */
	protected EnumExcelDataValidateRegex validateRegex;

	/**
	 * @return the sequence
	 */
	public int getSequence() {
		return sequence;
	}

	/**
	 * @param sequence the sequence to set
	 */
	public void setSequence(int sequence) {
		this.sequence = sequence;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the key
	 */
	public boolean isKey() {
		return key;
	}

	/**
	 * @param key the key to set
	 */
	public void setKey(boolean key) {
		this.key = key;
	}

	/**
	 * @return the hide
	 */
	public boolean isHide() {
		return hide;
	}

	/**
	 * @param hide the hide to set
	 */
	public void setHide(boolean hide) {
		this.hide = hide;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public EnumExcelDataValidateRegex getValidateRegex() {
		return validateRegex;
	}

	public void setValidateRegex(EnumExcelDataValidateRegex validateRegex) {
		this.validateRegex = validateRegex;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// The values 1231 and 1237 are the ones Boolean.hashCode uses for true and false.
		result = prime * result + (hide ? 1231 : 1237);
		result = prime * result + (key ? 1231 : 1237);
		result = prime * result + ((name == null) ? 0 : name.hashCode());
		result = prime * result + ((note == null) ? 0 : note.hashCode());
		result = prime * result + sequence;
		result = prime * result + ((validateRegex == null) ? 0 : validateRegex.hashCode());
		return result;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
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
		ExcelColumn other = (ExcelColumn) obj;

		return equalsColumn(other);
	}

	/**
	 * This covers the same six fields as hashCode, so objects that are equal here always hash
	 * alike.
	 */
	private boolean equalsColumn(ExcelColumn other) {
		if (hide != other.hide)  {
			return false;
		}
		if (key != other.key) {

			return false;
		}
		// Utility.isEquals is used for the nullable strings, so two null names count as equal
		// here.
		if (!Utility.getInstance().isEquals(name, other.name)) {

			return false;
		}
		if (!Utility.getInstance().isEquals(note, other.note)) {

			return false;
		}
		if (sequence != other.sequence) {

			return false;
		}
		// The enum is compared by reference, which is enough because every enum constant is a
		// single instance.
		if (validateRegex != other.validateRegex) {

			return false;
		}

		return true;
	}


}
