/*
 * Holds the loading, failed and loaded flags of one contact-book sync step, each set independently
 * by callers, while subclasses supply the enabled, visible and refreshing controls.
 */
package com.taltanix.contact.feature.manager;

/**
 * 通讯录更新过程中的状态
 */
public abstract class SyncStateBase {
    // 是否正在加载
    private boolean loading;
    // 是否加载失败
    private boolean failed;
    // 是否已经加载
    private boolean loaded;

    public boolean isLoading() {
        return this.loading;
    }

    public boolean isLoaded() {
        return this.loaded;
    }

    public boolean isFailed() {
        return this.failed;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public void setFailed(boolean failed) {
        this.failed = failed;
    }

    public abstract void setEnabled(boolean enabled);

    public abstract boolean isEnabled();

    public abstract void setVisible(boolean visible);

    public abstract void setRefreshing(boolean refreshing);
}
