// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), not served by any registry: the label text of an axis value.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public interface IAxisValueFormatter {
    String getFormattedValue(float value, AxisBase axis);
}
