/*
 * Callback interface with one method that takes no arguments.
 */
package com.huawei.enterprise.nmt.ui.customrule;

public interface IActionMenuListButtonSelectListener {

    public void buttonSelected();
}
