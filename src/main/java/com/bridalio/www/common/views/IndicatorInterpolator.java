package com.bridalio.www.common.views;

import android.view.View;
import android.view.animation.Interpolator;

/**
 * Runs CircleIndicator's animation backwards, so the unselected dot shrinks and fades.
 */
public class IndicatorInterpolator implements Interpolator {
    /**
     * The view is not used; only the curve matters.
     */
    public IndicatorInterpolator(View indicator) {
    }

    @Override
    public float getInterpolation(float value) {
        // Maps 0 to 1 and 1 to 0.
        return Math.abs(1f - value);
    }
}
