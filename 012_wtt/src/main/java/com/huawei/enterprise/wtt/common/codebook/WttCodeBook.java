/*
 * String constants shared across the tool: configuration key names, including the scale-unit key,
 * and the node-type values "1" (FILE) and "2" (SUBIMG).
 */
package com.huawei.enterprise.wtt.common.codebook;

public class WttCodeBook {
    
	public static final String CONFIG_KEY_TEST_RESULT = "test_result";
	public static final String CONFIG_KEY_PROTOCOL_TYPE = "protocol_type";
	public static final String CONFIG_KEY_SNMP_VERSION = "snmp_version";
	public static final String CONFIG_KEY_ENCRYPT_TYPE = "encrypt_type";
	public static final String CONFIG_KEY_AUTHEN_TYPE = "authen_type";
	
	
	/**
	 * Node types are strings, not numbers, so callers must compare against "1" and "2" exactly.
	 */
	public static final String CONFIG_VALUE_NODE_TYPE_FILE = "1";
	public static final String CONFIG_VALUE_NODE_TYPE_SUBIMG = "2";
    public static final String CONFIG_KEY_SCALEUNIT_TYPE="img_scale_unit";
}
