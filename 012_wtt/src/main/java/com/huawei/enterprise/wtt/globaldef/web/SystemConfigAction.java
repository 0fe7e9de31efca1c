/*
 * Web action for the system parameter page. init fills systemConfigDto from the service for
 * display, and save hands the current systemConfigDto back to the service for storage. Both return
 * the fixed result "success".
 */
package com.huawei.enterprise.wtt.globaldef.web;

import com.huawei.enterprise.unikit.common.base.web.BaseAction;
import com.huawei.enterprise.unikit.common.exception.BusinessException;
import com.huawei.enterprise.unikit.common.log.UniKitLog;
import com.huawei.enterprise.wtt.globaldef.service.ISystemConfigService;
import com.huawei.enterprise.wtt.globaldef.service.SystemConfigDto;

import javax.annotation.Resource;

public class SystemConfigAction extends BaseAction {

    private static final long serialVersionUID = -6965440948075749805L;

    private static UniKitLog log = new UniKitLog(SystemConfigAction.class);

    /**
     * Shared by the two actions. save relies on it having been set through setSystemConfigDto or
     * an earlier init. Otherwise it is null and the service fails when reading its fields.
     */
    private SystemConfigDto systemConfigDto;

    @Resource
    private ISystemConfigService systemConfigService;

    public SystemConfigDto getSystemConfigDto() {
        return systemConfigDto;
    }

    public void setSystemConfigDto(SystemConfigDto systemConfigDto) {
        this.systemConfigDto = systemConfigDto;
    }

    /**
     * 进入系统参数配置界面时获取数据库的值
     * 
     * @return success
     * @throws BusinessException
     */
    public String init() throws BusinessException {
        log.info("systemConfig init Start");
        systemConfigDto = systemConfigService.searchForInitConf();
        log.info("systemConfig init End");
        return "success";
    }

    /**
     * 点击保存时更新系统参数
     * 
     * @return success
     * @throws BusinessException
     */
    public String save() throws BusinessException {
        log.info("systemConfig save Start");
        systemConfigService.updateSysConfig(systemConfigDto);
        log.info("systemConfig save End");
        return "success";
    }

}
