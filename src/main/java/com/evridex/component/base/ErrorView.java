package com.evridex.component.base;

/**
 * 1). mvp模式下的对应的View层接口
 * 2). Presenter持有接口的弱引用,处理当前接口回调到UI层
 * 3). 最顶层定义统一的回调处理
 **/

public interface ErrorView {
    /**
     * 顶层执行统一的错误码处理
     */
    void onError(String message);
}
