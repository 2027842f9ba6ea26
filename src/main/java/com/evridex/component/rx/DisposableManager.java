/*
 * Keeps one process-wide CompositeDisposable to which subscriptions are added and from which they
 * are removed; null arguments are ignored.
 */
package com.evridex.component.rx;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class DisposableManager {

    private static CompositeDisposable disposables=new CompositeDisposable();

    /**
     * 添加订阅
     */
    public static void addDisposable(Disposable disposable){
        if (disposable!=null){
            disposables.add(disposable);
        }
    }

    /**
     * 取消订阅
     */
    public static void removeDisposable(Disposable disposable){
        // CompositeDisposable.remove also disposes the subscription it removes.
        if (disposable!=null){
            disposables.remove(disposable);
        }
    }
}
