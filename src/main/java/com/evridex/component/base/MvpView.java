package com.evridex.component.base;

/**
 * 用于Mvp模式下: 与Presenter交互
 **/

public interface MvpView<V extends ErrorView, P extends BasePresenter> {
    /**
     * 获取接口实例,返回接口实例对象
     */
    V getMvpView();

    /**
     * 获取Presenter
     */
    P getPresenter();
}
