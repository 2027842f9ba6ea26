/*
 * Applies one fixed chain to any Observable. The source subscribes on the io scheduler, results
 * are delivered on the Android main thread, and the stream is bound to lifecycleTarget through
 * RxUtils.bindUntilDestroy. lifecycleTarget must be set before apply is called, or apply throws
 * from bindUntilDestroy.
 */
package com.taltanix.base.utils;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 使用此 Transformer 让 Observable 统一规则地执行一些操作符：
 * 在 io 线程订阅，在主线程观察，并绑定 lifecycleTarget 的生命周期
 */
final class SubscribeTransformer implements ObservableTransformer {

    boolean flag;

    /**
     * Passed to RxUtils.bindUntilDestroy on every apply, so it must be an rxlifecycle activity or
     * fragment.
     */
    Object lifecycleTarget;

    @Override
    public Observable apply(Observable upstream) {
        // When subscribeOn appears twice, the one nearest the source decides the source's thread,
        // so the source runs on io. The later mainThread subscribeOn only moves the subscription
        // step above it, such as doOnSubscribe, onto the main thread.
        return upstream.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        boolean flag1 = flag;
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        boolean flag1 = flag;
                    }
                })
                .compose(RxUtils.bindUntilDestroy(lifecycleTarget));
    }
}
