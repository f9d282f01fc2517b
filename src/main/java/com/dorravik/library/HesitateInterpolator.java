package com.dorravik.library;

import android.view.animation.Interpolator;

/**
 * Interpolator that eases out towards the midpoint and eases in again after it.
 */
class HesitateInterpolator implements Interpolator {
    /**
     * Exponent 0.5 gives a square-root curve, so motion is fast near 0 and 1 and slow near 0.5;
     * t=0.125 maps to 0.25.
     */
    private static double POW = 0.5;

    @Override
    public float getInterpolation(float t) {
        // Both branches meet at 0.5 when t is 0.5, so the curve is continuous.
        if (t < 0.5) {
            return 0.5f * (float) Math.pow((t * 2f), POW);
        } else {
            return -0.5f * (float) Math.pow(((1f - t) * 2f), POW) + 1f;
        }
    }
}
