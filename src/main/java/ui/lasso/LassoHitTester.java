/*
 * Copies a lasso trace's points into coordinate arrays once, then answers point-in-polygon queries
 * against them by ray casting.
 */
package ui.lasso;

import android.graphics.PointF;
import android.util.Log;

import java.util.List;

/**
 * Point-in-polygon test for the polygon defined by a lasso trace.
 */
public class LassoHitTester {
    private int count;
    private float[] xs;
    private float[] ys;

    public LassoHitTester(List<PointF> lassoTrace) {
        count = lassoTrace.size();
        xs = new float[count];
        ys = new float[count];

        for (int i = 0; i < count; i++) {
            xs[i] = lassoTrace.get(i).x;
            ys[i] = lassoTrace.get(i).y;
        }
        Log.d("lasso", "lasso size:" + count);
    }

    /**
     * Ray casting: whether the point lies inside the lasso polygon.
     */
    public boolean contains(float x, float y) {
        boolean result = false;

        // Each edge runs from point j to point i, and j starts at the last point so the closing
        // edge is included; an empty trace returns false.
        for (int i = 0, j = count - 1; i < count; j = i++) {
            // The straddle test ensures ys[i] differs from ys[j] before dividing; for square
            // (0,0),(10,0),(10,10),(0,10) and point (5,5), only the left edge crosses left of x,
            // so result flips once to true.
            if ((ys[i] < y && ys[j] >= y ||
                    ys[j] < y && ys[i] >= y) &&
                    (xs[i] +
                            (y - ys[i]) / (ys[j] - ys[i]) * (xs[j] - xs[i]) <
                            x)) {
                result = !result;
            }
        }

        return result;
    }
}
