/*
 * Action for the ToolBox screen. Its init only logs entry and exit and returns "success".
 */
package com.huawei.enterprise.wtt.toolboxmgr.signaldetecter.web;

import com.huawei.enterprise.unikit.common.base.web.BaseAction;
import com.huawei.enterprise.unikit.common.exception.BusinessException;
import com.huawei.enterprise.unikit.common.log.UniKitLog;

/**
 * ToolBox画面のAction
 */
public class ToolBoxAction extends BaseAction {
    /**
     * コンソールログクラス
     */
    private static UniKitLog log = new UniKitLog(ToolBoxAction.class);
    
    /**
     * シリアル番号
     */
    private static final long serialVersionUID = -8830997203136741908L;


    /**
     * 初期化
     * 
     * @return このStruts2のaction mappingの名前
     * @throws BusinessException
     *             定数「BusinessException」
     */
    public String init() throws BusinessException {
        // No state is read or changed here, so init has no preconditions and can be called
        // repeatedly.
        log.info("init Start");
        
        log.info("init End");
        return "success";
    }

}
