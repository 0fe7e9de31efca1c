/*
 * Holds one license state-change event for JNA. The root-node record is embedded inline. Feature
 * and item records are reached through pointers, each paired with a count field.
 */
package com.minolia.license.manager.internal.event.map;

import com.minolia.license.common.internal.LicNativeLong;
import com.sun.jna.Structure;

/**
 * 事件通知信息
 */
public class LicEventActiveMap extends Structure {

	/**
	 * root节点状态变化信息
	 */
	public LicEventLKMap.ByValue		stLKEvent;

	/**
	 * feature变化信息个数
	 */
	public LicNativeLong 				uiFeatureEventCount;

	/**
	 * feature变化信息列表
	 */
	public LicEventFeatureMap.ByReference pstFeatureEvents;

	/**
	 * item变化信息个数
	 */
	public LicNativeLong 				uiItemEventCount;

	/**
	 * item变化信息列表
	 */
	public LicEventItemMap.ByReference	pstItemEvents;

	/**
	 * Creates the inline record and both counts; the two pointer fields stay null, and JNA writes
	 * a null pointer field as NULL.
	 */
	public LicEventActiveMap() {
		stLKEvent = new LicEventLKMap.ByValue();
		uiFeatureEventCount = new LicNativeLong();
		uiItemEventCount = new LicNativeLong();
	}
}
