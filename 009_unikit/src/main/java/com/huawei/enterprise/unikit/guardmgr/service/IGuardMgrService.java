package com.huawei.enterprise.unikit.guardmgr.service;

import java.io.Serializable;

/**
 * 企业空间安全模块业务接口类
 * 
 */
public interface IGuardMgrService extends Serializable
{
    /**
     * 网络认证
     * @param userId userId
     * @param loginPw loginPw
     * @return int.
     */
    int httpAuth(String userId, String loginPw);

    /**
     * 证书文件认证
     * @param file file
     * @return int.
     */
    int guardAuth(Object file);

    /**
     * 申请文件认证
     * @param file file
     * @return int.
     */
    int applyAuth(Object file);

    /**
     * 请求认证检查
     * @return int.
     */
    int requestGuardCheck();

    /**
     * webGate申请参数认证
     * @param loginTimePwd loginTimePwd
     * @return boolean.
     */
    boolean requestParamsCheck(String loginTimePwd);

    /**
     * 免许可证书文件认证
     * @return int.
     */
    int freeAuth();
}
