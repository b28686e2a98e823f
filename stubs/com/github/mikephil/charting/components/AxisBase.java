// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), not served by any registry: range, labels and lines of one axis.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

public abstract class AxisBase extends ComponentBase {
    private float granularity;
    private Float axisMinimum, axisMaximum;
    private int labelCount = 6;
    private boolean forceLabels;
    private IAxisValueFormatter valueFormatter = new ValueFormatter() {
    };
    private boolean drawGridLines = true, drawAxisLine = true;

    /** Smallest step between labels. */
    public float getGranularity() {
        return granularity;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    /** Null: taken from the data. */
    public Float getAxisMinimum() {
        return axisMinimum;
    }

    public void setAxisMinimum(Float min) {
        axisMinimum = min;
    }

    public Float getAxisMaximum() {
        return axisMaximum;
    }

    public void setAxisMaximum(Float max) {
        axisMaximum = max;
    }

    public void setAxisMaxValue(float max) {
        setAxisMaximum(max);
    }

    /** About count labels, at round steps of at least the granularity. */
    public void setLabelCount(int count) {
        setLabelCount(count, false);
    }

    /** force: exactly count labels, evenly spread from the first value to the last. */
    public void setLabelCount(int count, boolean force) {
        labelCount = Math.max(2, count);
        forceLabels = force;
    }

    public IAxisValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    /** The values between min and max that get a label. */
    public List<Float> labelValues(float min, float max) {
        List<Float> values = new ArrayList<>();
        if (forceLabels) {
            for (int i = 0; i < labelCount; i++) values.add(min + i * (max - min) / (labelCount - 1));
            return values;
        }
        double step = Math.max((max - min) / labelCount, granularity);
        if (step <= 0) step = 1;
        for (double v = Math.ceil(min / step) * step; v <= max + step * 1e-4; v += step) values.add((float) v);
        return values;
    }
}
