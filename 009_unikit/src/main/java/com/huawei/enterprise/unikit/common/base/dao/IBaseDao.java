package com.huawei.enterprise.unikit.common.base.dao;

import java.util.List;

/**
 * 持久层基础接口：按 iBatis 语句 ID 执行数据库操作
 */
public interface IBaseDao
{
    /**
     * 查询列表
     * 
     * @param statementId 语句ID
     * @return 结果列表
     */
    List queryForList(String statementId);

    /**
     * 带参数查询列表
     * 
     * @param statementId 语句ID
     * @param param 参数
     * @return 结果列表
     */
    List queryForList(String statementId, Object param);

    /**
     * 查询单个对象
     * 
     * @param statementId 语句ID
     * @return 结果对象
     */
    Object queryForObject(String statementId);

    /**
     * 带参数查询单个对象
     * 
     * @param statementId 语句ID
     * @param param 参数
     * @return 结果对象
     */
    Object queryForObject(String statementId, Object param);

    /**
     * 插入
     * 
     * @param statementId 语句ID
     * @param param 参数
     * @return 生成的主键（语句有 selectKey 时）
     */
    Object insert(String statementId, Object param);

    /**
     * 更新
     * 
     * @param statementId 语句ID
     * @param param 参数
     * @return 更新的行数
     */
    int update(String statementId, Object param);

    /**
     * 删除
     * 
     * @param statementId 语句ID
     * @param param 参数
     * @return 删除的行数
     */
    int delete(String statementId, Object param);

    /**
     * 批量插入
     * 
     * @param statementId 语句ID
     * @param paramList 参数列表
     */
    void batchInsert(String statementId, List paramList);

    /**
     * 批量更新
     * 
     * @param statementId 语句ID
     * @param paramList 参数列表
     */
    void batchUpdate(String statementId, List paramList);
}
