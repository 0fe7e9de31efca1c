package com.huawei.enterprise.unikit.helpmgr.service;

import com.huawei.enterprise.unikit.common.exception.BusinessException;

import java.io.Serializable;

/*
 * 帮助管理模块业务接口
 */
public interface IHelpMgrService extends Serializable
{

    /*
     * 帮助管理模块暴露的方法接口
     * 
     * @MethodName: exportLogInfo() 描述: 在导出文件夹中导出日志信息 参数说明： 返回值说明;(String): 在导出文件夹中导出日志地址
     */
    String exportLogInfo();

    /*
     * 帮助管理模块暴露的方法接口
     * 
     * @MethodName: emptyExport() 描述: 删除导出文件夹里面的内容 参数说明： 返回值说明：
     */
    void emptyExport();

    /*
     * 帮助管理模块暴露的方法接口
     * 
     * @MethodName: getEmailStr() 描述: 获取邮箱地址 参数说明： 返回值说明;(String): 获取邮箱地址
     */
    String getEmailStr();

    /*
     * 帮助管理模块暴露的方法接口
     * 
     * @MethodName: getPathStr() 描述: 获取帮助文档的绝对路径 参数说明： 返回值说明;(String): 获取帮助文档的绝对路径
     */
    String getPathStr();

    /*
     * 帮助管理模块暴露的方法接口
     * 
     * @MethodName: isFirstTimeStr() 描述: 判断是否是第一次运行 参数说明： 返回值说明;(String): 判断是否是第一次运行
     */
    String isFirstTimeStr();

    /*
     * 帮助管理模块暴露的方法接口
     * 
     * @MethodName: setFisrtTime() 描述: 在关于配置文件中将第一次运行标志更改为0，表示运行过一次 参数说明： 返回值说明（）
     */
    void setFisrtTime();

    /*
     * 帮助管理模块暴露的方法接口
     * 
     * @MethodName: getAboutInfo() 描述: 获取关于信息 参数说明： 返回值说明
     * ;(AboutInfoDto): 关于信息
     */
    AboutInfoDto getAboutInfo();

    /*
     * 帮助管理模块暴露的方法接口
     * 
     * @MethodName: getHistoryDir() 描述: 获取导出的LogInfo文件的路径 参数说明： 返回值说明
     * :(String): LogInfo文件的路径
     */
    String getHistoryDir();

    /**
     * <检测ip地址是否能ping通>
     * @param ip ip
     * @return boolean
     */
    boolean execPingCmd(String ip);
    
    /**
     * 检查是不是第一次进入帮助菜单
     * @throws BusinessException businessException
     */
    void getFirstHelpMenu() throws BusinessException;

}
