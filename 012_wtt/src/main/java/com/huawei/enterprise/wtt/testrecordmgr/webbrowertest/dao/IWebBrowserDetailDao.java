/*
 * Declares the web-browser test detail queries: results for a test record and item, and SSID info
 * matching a filter entity. Chart queries come from IChartDao.
 */
package com.huawei.enterprise.wtt.testrecordmgr.webbrowertest.dao;

import com.huawei.enterprise.unikit.common.base.dao.IBaseDao;
import com.huawei.enterprise.wtt.common.model.TestResultEntity;
import com.huawei.enterprise.wtt.testrecordmgr.common.dao.IChartDao;

import java.io.Serializable;
import java.util.List;

public interface IWebBrowserDetailDao extends IBaseDao, IChartDao, Serializable
{
    List<TestResultEntity> queryWebBrowserDetail(String testRecId,String itemId);
    
    List<TestResultEntity> querySsidInfo(TestResultEntity paramEntity);
}
