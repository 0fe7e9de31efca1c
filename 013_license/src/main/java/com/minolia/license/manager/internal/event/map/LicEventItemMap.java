/*
 * Maps one item state-change record for JNA, laid out as uiOperId, uiItemID, a 72-byte name, then
 * state and reason; ByReference lets LicEventActiveMap point at these records.
 */
package com.minolia.license.manager.internal.event.map;

import com.minolia.license.common.LicenseException;
import com.minolia.license.common.internal.LicNativeLong;
import com.sun.jna.Structure;

/**
 * LKMTL文件中Item状态变化信息
 */
public class LicEventItemMap extends Structure {

	public static class ByReference extends LicEventItemMap implements
			Structure.ByReference {
		public ByReference() throws LicenseException {
			super();
		}
	};

	public LicNativeLong	uiOperId;

	/**
	 * item id
	 */
	public LicNativeLong	uiItemID;

	/**
	 * item名称
	 */
	public byte[]			acItemName	= new byte[72];

	/**
	 * item状态
	 */
	public LicNativeLong	uiItemState;

	/**
	 * 事件产生原因
	 */
	public LicNativeLong	uiEventReason;

	/**
	 * Zeroes all four numeric fields; ByReference instances run this too through their super()
	 * call.
	 */
	public LicEventItemMap() throws LicenseException {
		uiOperId = new LicNativeLong(0);
		uiItemID = new LicNativeLong(0);
		uiItemState = new LicNativeLong(0);
		uiEventReason = new LicNativeLong(0);
	}
}
