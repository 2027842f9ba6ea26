/*
 * Emits the single held value to a Flowable subscriber and then completes. An exception thrown by
 * onNext or onComplete is routed to onError instead of escaping subscribe.
 */
package com.taltanix.base.utils;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

final class ValueFlowableOnSubscribe implements FlowableOnSubscribe {

    Object value;

    @Override
    public void subscribe(FlowableEmitter emitter) throws Exception {
        try {
            emitter.onNext(value);
            emitter.onComplete();
        } catch (Exception ex) {
            emitter.onError(ex);
        }
    }
}
