/*
 * Forwards every DataStore call to one delegate, which the subclass's createDataStore builds the
 * first time any method is called.
 */
package com.evridex.component.delegate;

import java.util.List;

public abstract class DataStoreProvider implements DataStore {

    /**
     * The field is static, so one delegate is shared by all instances of all subclasses, and the
     * first subclass used decides where every later call goes.
     */
    private static DataStore delegate;

    @Override
    public <T> List<T> queryAll(Class<T> entityClass) {
        if (delegate == null) delegate = createDataStore();
        return delegate.queryAll(entityClass);
    }

    @Override
    public <T> void delete(T entity) {
        if (delegate == null) delegate = createDataStore();
        delegate.delete(entity);
    }

    @Override
    public <T> void save(T entity) {
        if (delegate == null) delegate = createDataStore();
        delegate.save(entity);
    }

    @Override
    public void clearAll() {
        if (delegate == null) delegate = createDataStore();
        delegate.clearAll();
    }

    protected abstract DataStore createDataStore();
}
