/*
 * Declares one serializable service call that returns AP resource DTOs for a project ID.
 */
package com.huawei.enterprise.wtt.apinfomgr.service;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * Ap资源提供外部接口
 *
 */
public interface IApResourceService extends Serializable {

	public List<ApResourceDto> getApResourceByPrjId(String prjId);
}
