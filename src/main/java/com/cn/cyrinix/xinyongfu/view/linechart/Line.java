package com.cn.cyrinix.xinyongfu.view.linechart;

import android.content.Context;
import android.util.TypedValue;

import java.util.ArrayList;
import java.util.List;

/**
 * One line of a LineChartView: its points in chart units, its colour and stroke width, and an
 * optional fill under it. Every setter returns this so calls can be chained.
 */
public class Line {
    private final float density;
    private List<LinePoint> points = new ArrayList<>();
    private int color = 0xff33b5e5;
    private boolean filled;
    private int filledColor = 0x3333b5e5;
    private float strokeWidth;

    public Line(Context context) {
        density = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, context.getResources().getDisplayMetrics());
        strokeWidth = 2 * density;
    }

    public Line addPoint(LinePoint point) {
        points.add(point);
        return this;
    }

    public List<LinePoint> getPoints() {
        return points;
    }

    /** Replaces all the points with these. */
    public Line setPoints(List<LinePoint> points) {
        this.points = points;
        return this;
    }

    public LinePoint getPoint(int index) {
        return points.get(index);
    }

    public int getPointsCount() {
        return points.size();
    }

    public int getColor() {
        return color;
    }

    public Line setColor(int color) {
        this.color = color;
        return this;
    }

    public boolean isFilled() {
        return filled;
    }

    public Line setFilled(boolean filled) {
        this.filled = filled;
        return this;
    }

    public int getFilledColor() {
        return filledColor;
    }

    public Line setFilledColor(int filledColor) {
        this.filledColor = filledColor;
        return this;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    /** The width is in dp. */
    public Line setStrokeWidth(int dp) {
        strokeWidth = dp * density;
        return this;
    }
}
