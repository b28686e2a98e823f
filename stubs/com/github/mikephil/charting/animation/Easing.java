// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), not served by any registry: easing curves for LineChart.animateXY.
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

public class Easing {
    public interface EasingFunction extends TimeInterpolator {
    }

    public static final EasingFunction EaseInSine = t -> (float) (1 - Math.cos(t * Math.PI / 2));
}
