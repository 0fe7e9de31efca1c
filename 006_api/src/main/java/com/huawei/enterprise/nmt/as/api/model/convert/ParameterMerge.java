package com.huawei.enterprise.nmt.as.api.model.convert;

import java.util.Map;
import java.util.TreeMap;

/**
 * MCG参数合并
 */
public class ParameterMerge {
    /**
     * 参数及参数值聚合(命令->参数名称 -> 参数索引集合)
     */
    private Map<String, String[]> merge = new TreeMap<String, String[]>();

    /**
     * 获取参数及参数值聚合(命令->参数名称 -> 参数索引集合)
     *
     * @return 参数及参数值聚合(命令->参数名称 -> 参数索引集合)
     */
    public Map<String, String[]> getMerge() {
        return merge;
    }

    /**
     * 设置参数及参数值聚合(命令->参数名称 -> 参数索引集合)
     *
     * @param merge
     *            参数及参数值聚合(命令->参数名称 -> 参数索引集合)
     */
    public void setMerge(Map<String, String[]> merge) {
        // Replaces the map, which drops the sorted ordering unless the caller passes a sorted map.
        this.merge = merge;
    }

}
