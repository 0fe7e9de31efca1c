/*
 * Maps one feature state-change record for JNA as a fixed 72-byte name buffer and five native-long
 * numbers; its ByReference form is how LicEventActiveMap points at these records.
 */
package com.minolia.license.manager.internal.event.map;

import com.minolia.license.common.LicenseException;
import com.minolia.license.common.internal.LicNativeLong;
import com.sun.jna.Structure;

/**
 * LKMTL文件中Feature状态变化事件信息
 */
public class LicEventFeatureMap extends Structure {

	public static class ByReference extends LicEventFeatureMap implements
			Structure.ByReference {
		/**
		 * Declares LicenseException because the superclass constructor it calls declares it.
		 */
		public ByReference() throws LicenseException {
			super();
		}
	};

	/**
	 * feature名称
	 */
	public byte[]			acFeatureName	= new byte[72];

	/**
	 * feature id
	 */
	public LicNativeLong	uiFeatureId;

	/**
	 * feature最新状态
	 */
	public LicNativeLong	uiNewFeatureState;

	/**
	 * feature原状态
	 */
	public LicNativeLong	uiOldFeatureState;

	/**
	 * feature状态剩余天数
	 */
	public LicNativeLong	uiFeatureStateLeftDays;

	/**
	 * 事件产生原因
	 */
	public LicNativeLong	uiEventReason;

	/**
	 * Starts all five numeric fields at zero; the name buffer keeps its zero-filled 72-byte
	 * initializer.
	 */
	public LicEventFeatureMap() throws LicenseException {
		uiFeatureId = new LicNativeLong(0);
		uiNewFeatureState = new LicNativeLong(0);
		uiFeatureStateLeftDays = new LicNativeLong(0);
		uiEventReason = new LicNativeLong(0);
		uiOldFeatureState = new LicNativeLong(0);
	}

}
