/*
 * Maps animation progress in 0..1 through a table of evenly spaced sample values, joining
 * neighbouring samples with straight lines; an input at or beyond either end returns exactly 0 or
 * 1, whatever the first and last samples are.
 */
package com.taltanix.emergency.feature.interpolator;

import android.view.animation.Interpolator;

/**
 * Interpolator that linearly interpolates between evenly spaced values.
 */
abstract class PiecewiseInterpolator implements Interpolator {
    private final float[] values;
    private final float step;

    public PiecewiseInterpolator(float[] vals) {
        values = vals;
        step = 1f / (values.length - 1);
    }

    @Override
    public float getInterpolation(float x) {
        if (x >= 1) {
            return 1;
        }
        if (x <= 0) {
            return 0;
        }

        // Needs at least two values, and the min keeps position + 1 inside the array. For example,
        // values {0, 0.8, 1} and x 0.75 give position 1, quantized 0.5 and diff 0.25, so the
        // result is 0.8 + 0.25 / 0.5 × 0.2 = 0.9.
        int position = Math.min((int) (x * (values.length - 1)), values.length - 2);

        float quantized = position * step;
        float diff = x - quantized;
        float weight = step;

        return values[position] + diff / weight * (values[position + 1] - values[position]);
    }
}
