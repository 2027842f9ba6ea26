/*
 * Declares a store of entities. Callers can load every stored entity of one class, store or remove
 * a single entity, or wipe everything. Implementations decide where and how the data is kept.
 */
package com.evridex.component.delegate;

import java.util.List;

public interface DataStore {

    /**
     * 查询全部数据
     *
     * @param entityClass 类
     * @param <T>         类型
     * @return 结果集
     */
    <T> List<T> queryAll(Class<T> entityClass);

    /**
     * 清空全部数据
     */
    void clearAll();

    /**
     * 保存数据
     *
     * @param entity 实体
     * @param <T>    类型
     */
    <T> void save(T entity);

    /**
     * 删除数据
     *
     * @param entity 实体
     * @param <T>    类型
     */
    <T> void delete(T entity);
}
