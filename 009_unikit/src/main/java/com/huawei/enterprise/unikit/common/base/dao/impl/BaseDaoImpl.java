/*
 * Implements the data-access interface by passing each statement id and parameter to the iBatis
 * template that Spring's SqlMapClientDaoSupport builds from the injected sqlMapClient, which must
 * be set before any call. Single operations map one to one onto the template. The batch methods
 * run all rows inside one callback on a single executor.
 */
package com.huawei.enterprise.unikit.common.base.dao.impl;

import com.huawei.enterprise.unikit.common.base.dao.IBaseDao;
import com.ibatis.sqlmap.client.SqlMapExecutor;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.List;

import org.springframework.orm.ibatis.SqlMapClientCallback;
import org.springframework.orm.ibatis.support.SqlMapClientDaoSupport;

/**
 * 持久层基础实现：通过 Spring 注入的 sqlMapClient 执行 iBatis 语句
 */
public class BaseDaoImpl extends SqlMapClientDaoSupport implements IBaseDao, Serializable
{
    /**
     * 序列化标识
     */
    private static final long serialVersionUID = 8315067307464046052L;

    @Override
    public List queryForList(String statementId)
    {
        return getSqlMapClientTemplate().queryForList(statementId);
    }

    @Override
    public List queryForList(String statementId, Object param)
    {
        return getSqlMapClientTemplate().queryForList(statementId, param);
    }

    @Override
    public Object queryForObject(String statementId)
    {
        return getSqlMapClientTemplate().queryForObject(statementId);
    }

    @Override
    public Object queryForObject(String statementId, Object param)
    {
        return getSqlMapClientTemplate().queryForObject(statementId, param);
    }

    @Override
    public Object insert(String statementId, Object param)
    {
        return getSqlMapClientTemplate().insert(statementId, param);
    }

    @Override
    public int update(String statementId, Object param)
    {
        return getSqlMapClientTemplate().update(statementId, param);
    }

    /**
     * 无参数删除
     * 
     * @param statementId 语句ID
     * @return 删除的行数
     */
    public int delete(String statementId)
    {
        // Reachable only through this class, since the interface has no single-argument delete.
        return getSqlMapClientTemplate().delete(statementId);
    }

    @Override
    public int delete(String statementId, Object param)
    {
        return getSqlMapClientTemplate().delete(statementId, param);
    }

    @Override
    public void batchInsert(final String statementId, final List paramList)
    {
        // The callback gets one executor for all rows, which the batch needs because startBatch
        // and executeBatch act on that executor.
        getSqlMapClientTemplate().execute(new SqlMapClientCallback()
        {
            public Object doInSqlMapClient(SqlMapExecutor executor) throws SQLException
            {
                // Statements are queued from here until executeBatch rather than run one by one.
                // An empty list queues nothing, and a null list fails in the loop.
                executor.startBatch();
                for (Object param : paramList)
                {
                    executor.insert(statementId, param);
                }
                // The count returned here is dropped, since the method returns nothing.
                return executor.executeBatch();
            }
        });
    }

    @Override
    public void batchUpdate(final String statementId, final List paramList)
    {
        getSqlMapClientTemplate().execute(new SqlMapClientCallback()
        {
            public Object doInSqlMapClient(SqlMapExecutor executor) throws SQLException
            {
                executor.startBatch();
                for (Object param : paramList)
                {
                    // Same batch steps as batchInsert, with update statements.
                    executor.update(statementId, param);
                }
                return executor.executeBatch();
            }
        });
    }
}
