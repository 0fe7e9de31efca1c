/*
 * Lists the three perspectives that Utility can record as current.
 */
package com.huawei.enterprise.nmt.ui;

public enum CurPerspective {
	NMT,
	NCT,
	NDT;
}
