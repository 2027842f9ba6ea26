/*
 * Gives each Observable subscriber the held value followed by completion. An exception from those
 * calls is passed to onError.
 */
package com.taltanix.base.utils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;

final class ValueObservableOnSubscribe implements ObservableOnSubscribe {

    /**
     * Read at subscribe time, so each new subscriber sees whatever value the field holds at that
     * moment.
     */
    Object value;

    @Override
    public void subscribe(@NonNull ObservableEmitter emitter) throws Exception {
        try {
            emitter.onNext(value);
            emitter.onComplete();
        } catch (Exception ex) {
            emitter.onError(ex);
        }

    }
}
