/*
 * Given a test record id, returns its DHCP data as a DhcpRecordDto, or a string from getTestStat,
 * which can throw BusinessException.
 */
package com.huawei.enterprise.wtt.testrecordmgr.dhcptest.service;

import com.huawei.enterprise.unikit.common.exception.BusinessException;

import java.io.Serializable;

public interface IDhcpDetailService extends Serializable
{
	public DhcpRecordDto searchForDhcpInfo(String testRecordId);
	
	public String getTestStat(final String testRecordId) throws BusinessException;
}
