/*
 * Turns an rxlifecycle activity or fragment into an ObservableTransformer that ends a stream when
 * that component reaches its destroy event. The caller passes the result to compose. The
 * instanceof chain picks the event type, ActivityEvent or FragmentEvent, that matches the
 * component's base class.
 */
package com.taltanix.base.utils;

import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.trello.rxlifecycle3.components.RxActivity;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle3.components.support.RxDialogFragment;
import com.trello.rxlifecycle3.components.support.RxFragment;

import io.reactivex.ObservableTransformer;

public class RxUtils {

    /**
     * 绑定 Activity 或 Fragment 的生命周期，防止 RxJava 内存泄漏
     *
     * <p>例子：当界面执行了 onDestroy 方法时就停止发射事件：</p>
     * <pre>
     *      Observable.interval(1, TimeUnit.SECONDS)
     *          .compose(RxUtils.bindUntilDestroy(this))
     *          .doOnDispose(() -> Timber.d("停止发射事件"))
     *          .subscribe(aLong -> Timber.d("发射了事件：%d", aLong));
     * </pre>
     *
     * @param <T>    Observable 事件发射的类型
     * @param target 当前的 Activity 或 Fragment，须继承 rxlifecycle 的组件
     * @return 在 DESTROY 事件时结束事件发射的 ObservableTransformer
     * @throws NullPointerException target 不是 rxlifecycle 的组件时
     */
    public static <T> ObservableTransformer<T, T> bindUntilDestroy(Object target) {
        // Each branch differs only in the cast and the event enum. Activity types end on
        // ActivityEvent.DESTROY and fragment types end on FragmentEvent.DESTROY.
        if (target instanceof RxActivity) {
            return ((RxActivity) target).bindUntilEvent(ActivityEvent.DESTROY);
        } else if (target instanceof RxAppCompatActivity) {
            return ((RxAppCompatActivity) target).bindUntilEvent(ActivityEvent.DESTROY);
        } else if (target instanceof RxFragment) {
            return ((RxFragment) target).bindUntilEvent(FragmentEvent.DESTROY);
        } else if (target instanceof RxDialogFragment) {
            return ((RxDialogFragment) target).bindUntilEvent(FragmentEvent.DESTROY);
        } else {
            // Any other object reaches this branch, including null, because instanceof is false
            // for null. An unsupported target therefore fails at once instead of yielding a stream
            // with no lifecycle binding.
            throw new NullPointerException("没有继承rx的库");
        }
    }

}
