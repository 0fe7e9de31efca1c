package com.huawei.enterprise.wtt.projectmgr.service;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * project index service
 */
public interface IProjectIndexService extends Serializable {

    /**
     * @return List<ProjectIndexDto>
     */
    public List<ProjectIndexDto> searchRecentProject();
}
