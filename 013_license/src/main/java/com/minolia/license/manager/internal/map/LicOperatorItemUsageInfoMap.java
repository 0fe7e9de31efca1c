/*
 * Maps one item's usage for JNA. Type, shared flag, percentage and state are NativeLong fields.
 * The id and the allocated, available and used values are LicNativeLong.
 */
package com.minolia.license.manager.internal.map;

import com.minolia.license.common.LicenseException;
import com.minolia.license.common.internal.LicNativeLong;
import com.sun.jna.NativeLong;
import com.sun.jna.Structure;

/**
 * Item在Operator、Manager和LKStore中使用情况
 * 详见结构体licOperatorItemUsageInfo_t
 * */
public final class LicOperatorItemUsageInfoMap extends Structure {

	/**
	 * Although declared ahead of the fields, it runs after the NativeLong and byte[] initializers;
	 * it then creates the four LicNativeLong fields.
	 */
	public LicOperatorItemUsageInfoMap() throws LicenseException {
		itemID = new LicNativeLong();
		allocatedVal = new LicNativeLong();
		availableVal = new LicNativeLong();
		usedVal = new LicNativeLong();
	}

	public byte[]	itemName = new byte[72];
	public LicNativeLong	itemID;
	public NativeLong	itemType = new NativeLong();
	public NativeLong	sharedFlag = new NativeLong();
	/**
	 * Item已添加分配比例
	 * */
	public NativeLong	allocatedPercent = new NativeLong();
	public NativeLong  itemState = new NativeLong();
	public LicNativeLong	allocatedVal;
    public LicNativeLong	availableVal;
    public LicNativeLong	usedVal;
}
