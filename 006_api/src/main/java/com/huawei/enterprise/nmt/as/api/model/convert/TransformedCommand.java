package com.huawei.enterprise.nmt.as.api.model.convert;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 转换后的命令
 */
public class TransformedCommand {
    /**
     * 目的命令所在行
     */
    private Map<Integer, String[]> destCommands;

    /**
     * 下级proc支持的类型，json串，可用于判断是否支持，这里只保存信息
     */
    private String supportType;

    /**
     * 新增行索引
     */
    private List<Integer> adds = new ArrayList<Integer>();

    /**
     * 修改行索引
     */
    private List<Integer> modifys = new ArrayList<Integer>();

    /**
     * 删除行索引
     */
    private List<Integer> deletes = new ArrayList<Integer>();

    /**
     * constructor
     *
     * @param destCommands 命令所在行
     */
    public TransformedCommand(Map<Integer, String[]> destCommands) {
        // Leaves supportType null until it is set.
        super();
        this.destCommands = destCommands;
    }

    /**
     * 返回命令所在行
     *
     * @return 命令所在行
     */
    public Map<Integer, String[]> getDestCommands() {
        // Returns the live map given at construction, not a copy.
        return destCommands;
    }

    /**
     * 设置命令所在行
     *
     * @param destCommands 命令所在行
     */
    public void setDestCommands(Map<Integer, String[]> destCommands) {
        this.destCommands = destCommands;
    }

    /**
     * 获取新增行索引
     *
     * @return 新增行索引
     */
    public List<Integer> getAdds() {
        // The add, modify and delete getters return live lists that callers may fill in place.
        return adds;
    }

    /**
     * 设置新增行索引
     *
     * @param adds 新增行索引
     */
    public void setAdds(List<Integer> adds) {
        this.adds = adds;
    }

    /**
     * 获取修改行索引
     *
     * @return 修改行索引
     */
    public List<Integer> getModifys() {
        return modifys;
    }

    /**
     * 设置修改行索引
     *
     * @param modifys 修改行索引
     */
    public void setModifys(List<Integer> modifys) {
        this.modifys = modifys;
    }

    /**
     * 获取删除行索引
     *
     * @return 删除行索引
     */
    public List<Integer> getDeletes() {
        return deletes;
    }

    /**
     * 设置删除行索引
     *
     * @param deletes 删除行索引
     */
    public void setDeletes(List<Integer> deletes) {
        this.deletes = deletes;
    }

    /**
     * 获取下级proc支持的类型，json串，目前只保存信息
     *
     * @return 下级proc支持的类型，json串，目前只保存信息
     */
    public String getSupportType() {
        // The string is only stored here and is never parsed.
        return supportType;
    }

    /**
     * 设置下级proc支持的类型，json串，目前只保存信息
     *
     * @param supportType 下级proc支持的类型，json串，目前只保存信息
     */
    public void setSupportType(String supportType) {
        this.supportType = supportType;
    }
}
