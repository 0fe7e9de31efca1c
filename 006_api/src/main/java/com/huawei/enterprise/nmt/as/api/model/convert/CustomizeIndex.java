package com.huawei.enterprise.nmt.as.api.model.convert;

import java.util.ArrayList;
import java.util.List;

/**
 * 定制化行信息类
 */
public class CustomizeIndex {

    /**
     * 需要新增行在目的集合中的index
     */
    private List<Integer> addIndexs = new ArrayList<Integer>();

    /**
     * 需要更改行在目的集合中的index
     */
    private List<Integer> modifyIndexs = new ArrayList<Integer>();

    /**
     * 需要删除行在目的集合中的index
     */
    private List<Integer> deleteIndexs = new ArrayList<Integer>();

    /**
     * 返回 新增的行索引
     *
     * @return 新增的行索引
     */
    public List<Integer> getAddIndexs() {
        // All three getters return the live lists, so callers may add indexes in place.
        return addIndexs;
    }

    /**
     * 设置新增的行索引
     *
     * @param addIndexs
     *            新增的行索引
     */
    public void setAddIndexs(List<Integer> addIndexs) {
        // Replaces the list reference; passing null makes later getter users fail on access.
        this.addIndexs = addIndexs;
    }

    /**
     * 返回 需要修改的行索引
     *
     * @return 需要修改的行索引
     */
    public List<Integer> getModifyIndexs() {
        return modifyIndexs;
    }

    /**
     * 设置需要修改的行索引
     *
     * @param modifyIndexs
     *            需要修改的行索引
     */
    public void setModifyIndexs(List<Integer> modifyIndexs) {
        this.modifyIndexs = modifyIndexs;
    }

    /**
     * 返回 需要删除的行索引
     *
     * @return 需要删除的行索引
     */
    public List<Integer> getDeleteIndexs() {
        return deleteIndexs;
    }

    /**
     * 设置需要删除的行索引
     *
     * @param deleteIndexs
     *            需要删除的行索引
     */
    public void setDeleteIndexs(List<Integer> deleteIndexs) {
        this.deleteIndexs = deleteIndexs;
    }
}
