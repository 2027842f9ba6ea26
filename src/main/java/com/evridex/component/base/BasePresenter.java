/*
 * Holds the presenter's view only through a weak reference, set by attachView and cleared by
 * detachView. getView therefore returns null before attach, after detach, or once the view has
 * been garbage-collected, and callers must check for null.
 */
package com.evridex.component.base;

import java.lang.ref.WeakReference;

/**
 * 用于MVP: MVP中P层基类
 * 1). Presenter内部使用传递进来的接口实例处理页面回调等逻辑的统一管理
 * 2). 提供获取接口实例的方法
 * 3). 避免因异步问题引起应用内存泄露,需要做好关联以及解除关联的处理
 **/

public abstract class BasePresenter<V extends ErrorView> {

    /**
     * 关联接口实例: 采用弱引用持有,避免因异步问题引起内存泄露
     */
    private WeakReference<V> viewRef;

    /**
     * 绑定接口实例
     *
     * @param view   接口实例,继承自总的回调View
     */
    public void attachView(V view) {
        viewRef = new WeakReference<>(view);
    }

    /**
     * 获取接口实例
     *
     * @return 接口实例
     */
    public V getView() {
        return viewRef == null ? null : viewRef.get();
    }


    /**
     * 解除持有View的引用,避免应用内存泄露异常
     */
    public void detachView() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }
}
