package com.huawei.enterprise.nmt.ui.action;

/**
 * 功 能：paste监听接口定义。
 * 类 名：IPasteListener
 */
public interface IPasteListener {
    /**
     * 
     * 功能：PASTE事件，收发分别处理动作
     * 
     */
    void doPaste();
}
