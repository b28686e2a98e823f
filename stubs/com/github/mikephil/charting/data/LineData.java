// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), not served by any registry: the lines of a chart and their combined range.
package com.github.mikephil.charting.data;

import java.util.Arrays;
import java.util.List;

public class LineData {
    private final List<LineDataSet> dataSets;

    public LineData(LineDataSet... dataSets) {
        this.dataSets = Arrays.asList(dataSets);
    }

    public List<LineDataSet> getDataSets() {
        return dataSets;
    }

    public float getXMin() {
        return bound(true, false);
    }

    public float getXMax() {
        return bound(true, true);
    }

    public float getYMin() {
        return bound(false, false);
    }

    public float getYMax() {
        return bound(false, true);
    }

    /** 0 when there are no entries. */
    private float bound(boolean x, boolean max) {
        Float best = null;
        for (LineDataSet set : dataSets) {
            for (Entry e : set.getEntries()) {
                float v = x ? e.getX() : e.getY();
                if (best == null || (max ? v > best : v < best)) best = v;
            }
        }
        return best == null ? 0 : best;
    }
}
