/*
 * Maps the root-node state-change record for JNA. The ByValue subclass lets LicEventActiveMap
 * embed it inline rather than by pointer, so its four numbers and 72-byte start-time buffer sit
 * inside that outer struct.
 */
package com.minolia.license.manager.internal.event.map;

import com.minolia.license.common.internal.LicNativeLong;
import com.sun.jna.Structure;

/**
 * LKMTL文件中root节点状态变化信息
 */
public class LicEventLKMap extends Structure {

	public static class ByValue extends LicEventLKMap implements Structure.ByValue {
		public ByValue() {
			super();
		}
	};

	/**
	 * root节点最新状态
	 */
	public LicNativeLong				uiNodeNewLKState;

	/**
	 * root节点原状态
	 */
	public LicNativeLong				uiNodeOldLKState;

	/**
	 * root节点状态剩余天数
	 */
	public LicNativeLong				uiNodeStateLeftDays;

	/**
	 * 事件产生原因
	 */
	public LicNativeLong				uiEventReason;

	/**
	 * 状态开始时间
	 */
	public byte[]						acStateStartTime	= new byte[72];

	/**
	 * Creates the four native-long fields without passing an explicit value.
	 */
	public LicEventLKMap() {
		uiNodeNewLKState = new LicNativeLong();
		uiNodeOldLKState = new LicNativeLong();
		uiNodeStateLeftDays = new LicNativeLong();
		uiEventReason = new LicNativeLong();
	}
}
