/*
 * Maps an input in the range 0 to 1 to a value by straight-line blending between neighbouring
 * entries of an evenly spaced sample array. Inputs at or past either end are clamped to 0 and 1.
 */
package com.taltanix.emergency.feature.animation;

import android.view.animation.Interpolator;

abstract class FloatArrayInterpolator implements Interpolator {
    private final float[] values;
    private final float step;

    public FloatArrayInterpolator(float[] path) {
        this.values = path;
        step = 1 / (float)(values.length - 1);
    }

    @Override
    public float getInterpolation(float input) {
        if (input >= 1.0f) {
            return 1.0f;
        }
        if (input <= 0f) {
            return 0f;
        }

        // Choose the segment, capped so position + 1 stays in range. With 5 values, step is 0.25
        // and input 0.6 gives position 2 and weight 0.4.
        int position = Math.min((int)(input * (values.length - 1)), values.length - 2);

        float quantized = position * step;
        float diff = input - quantized;
        float weight = diff / step;

        return values[position] + weight * (values[position + 1] - values[position]);
    }
}
