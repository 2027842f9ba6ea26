/*
 * Maps each Long in a stream to minuend minus that value as an Integer. For example, with a
 * minuend of 10, tick 3 becomes 7.
 */
package com.taltanix.base.utils;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

final class SubtractFunction implements Function<Long,Integer> {

    int minuend;

    @Override
    public Integer apply(@NonNull Long aLong) throws Exception {
        return minuend - aLong.intValue();
    }
}
