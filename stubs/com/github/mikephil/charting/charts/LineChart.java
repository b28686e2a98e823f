// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting.charts.LineChart), not served by any registry: draws the data sets as polylines over labelled axes, pans when dragged, highlights the tapped entry.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * Draws each data set as a polyline over its axes, and handles panning and highlighting itself;
 * unlike MPAndroidChart, it has no pinch zoom, double-tap zoom or fling.
 */
public class LineChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(), axisRight = new YAxis();
    /**
     * Kept only for the getters: onDraw draws neither, while MPAndroidChart draws the legend and
     * the description text by default.
     */
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dp = getResources().getDisplayMetrics().density;
    private LineData data;
    private OnChartValueSelectedListener listener;
    private MarkerView marker;
    private Highlight highlight;
    /**
     * The grid background starts on here; in MPAndroidChart it starts off.
     */
    private boolean drawGridBackground = true, drawBorders, dragEnabled = true, touchEnabled = true, highlightPerDrag = true;
    private float extraBottomOffset, zoomX = 1, viewLeft = Float.NEGATIVE_INFINITY, phaseX = 1, phaseY = 1;
    // Current frame: axis ranges and content rectangle, set by layoutFrame.
    private float xMin, xMax, yMin, yMax, left, top, right, bottom;
    private float downX, lastX;
    private boolean moved;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(10 * dp);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
        highlight = null;
        invalidate();
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    /** Without drag, moving a finger moves the highlight. */
    public void setHighlightPerDragEnabled(boolean enabled) {
        highlightPerDrag = enabled;
    }

    // Zooming is only done through zoom(), never by gestures, so these have nothing to switch.
    public void setScaleEnabled(boolean enabled) {
    }

    /**
     * Ignored, as is setScaleEnabled; in MPAndroidChart these turn the pinch and scale gestures on
     * or off.
     */
    public void setPinchZoom(boolean enabled) {
    }

    /** In dp. */
    public void setExtraBottomOffset(float offset) {
        extraBottomOffset = offset;
    }

    /** Multiplies the horizontal zoom, keeping the value at pixel x in place; the vertical range always fits the data. */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        // scaleY and y are ignored here, while MPAndroidChart's zoom scales the Y axis as well.
        if (getWidth() == 0) {
            zoomX = Math.max(1, zoomX * scaleX);
            return;
        }
        layoutFrame();
        float pivot = valueAtPixel(x);
        zoomX = Math.max(1, zoomX * scaleX);
        viewLeft = pivot - (x - left) / (right - left) * visibleRange();
        invalidate();
    }

    /** Scrolls so that x is at the left edge, as far as the data allows. */
    public void moveViewToX(float x) {
        viewLeft = x;
        invalidate();
    }

    /** Highlights the entry of the data set nearest to x and tells the listener. */
    public void highlightValue(float x, int dataSetIndex) {
        Entry best = null;
        if (data != null && dataSetIndex < data.getDataSets().size()) {
            for (Entry e : data.getDataSets().get(dataSetIndex).getEntries()) {
                if (best == null || Math.abs(e.getX() - x) < Math.abs(best.getX() - x)) best = e;
            }
        }
        highlight = best == null ? null : new Highlight(best.getX(), best.getY(), dataSetIndex);
        if (listener != null) {
            if (best == null) listener.onNothingSelected();
            else listener.onValueSelected(best, highlight);
        }
        invalidate();
    }

    public void animateXY(int durationX, int durationY, Easing.EasingFunction easingX, Easing.EasingFunction easingY) {
        animate(durationX, easingX, true);
        animate(durationY, easingY, false);
    }

    private void animate(int duration, Easing.EasingFunction easing, boolean x) {
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1).setDuration(duration);
        animator.setInterpolator(easing);
        animator.addUpdateListener(a -> {
            if (x) phaseX = (float) a.getAnimatedValue();
            else phaseY = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    private float visibleRange() {
        return (xMax - xMin) / zoomX;
    }

    private float valueAtPixel(float px) {
        return viewLeft + (px - left) / (right - left) * visibleRange();
    }

    private float px(float x) {
        return left + (x - viewLeft) / visibleRange() * (right - left);
    }

    private float py(float y) {
        return bottom - (y - yMin) * phaseY / (yMax - yMin) * (bottom - top);
    }

    /** Works out the axis ranges, the content rectangle and the scroll position for the current data. */
    private void layoutFrame() {
        xMin = xAxis.getAxisMinimum() != null ? xAxis.getAxisMinimum() : data == null ? 0 : data.getXMin();
        xMax = xAxis.getAxisMaximum() != null ? xAxis.getAxisMaximum() : data == null ? 1 : data.getXMax();
        // Both Y axes take their range from the left axis, so the right axis's own minimum and
        // maximum are ignored; in MPAndroidChart each axis keeps its own range.
        yMin = axisLeft.getAxisMinimum() != null ? axisLeft.getAxisMinimum() : data == null ? 0 : data.getYMin();
        yMax = axisLeft.getAxisMaximum() != null ? axisLeft.getAxisMaximum() : data == null ? 1 : data.getYMax();
        if (xMax <= xMin) xMax = xMin + 1;
        if (yMax <= yMin) yMax = yMin + 1;
        // Label room is a fixed five-digit width, where MPAndroidChart measures the widest label.
        float text = paint.getTextSize() * 1.5f, labelWidth = paint.measureText("00000");
        left = getPaddingLeft() + (axisLeft.isEnabled() ? labelWidth : 0) + 4 * dp;
        right = getWidth() - getPaddingRight() - (axisRight.isEnabled() ? labelWidth : 0) - 4 * dp;
        boolean xTop = xAxis.getPosition() == XAxis.XAxisPosition.TOP;
        top = getPaddingTop() + (xAxis.isEnabled() && xTop ? text : 0) + 4 * dp;
        bottom = getHeight() - getPaddingBottom() - (xAxis.isEnabled() && !xTop ? text : 0) - extraBottomOffset * dp - 4 * dp;
        if (right <= left) right = left + 1;
        if (bottom <= top) bottom = top + 1;
        viewLeft = Math.max(xMin, Math.min(viewLeft, xMax - visibleRange()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        layoutFrame();
        paint.setStyle(Paint.Style.FILL);
        if (drawGridBackground) {
            paint.setColor(0xFFF0F0F0);
            canvas.drawRect(left, top, right, bottom, paint);
        }
        if (data == null) return;
        drawYAxis(canvas, axisLeft, left, Paint.Align.RIGHT);
        drawYAxis(canvas, axisRight, right, Paint.Align.LEFT);
        drawXAxis(canvas);
        canvas.save();
        canvas.clipRect(left - 10 * dp, top - 10 * dp, right + 10 * dp, bottom);
        for (LineDataSet set : data.getDataSets()) drawSet(canvas, set);
        canvas.restore();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp);
        if (drawBorders) {
            paint.setColor(Color.BLACK);
            canvas.drawRect(left, top, right, bottom, paint);
        }
        if (highlight != null && highlight.getX() >= viewLeft && highlight.getX() <= viewLeft + visibleRange()) {
            float hx = px(highlight.getX()), hy = py(highlight.getY());
            paint.setColor(0xFFBBBBBB);
            canvas.drawLine(hx, top, hx, bottom, paint);
            if (marker != null) {
                marker.refreshContent(new Entry(highlight.getX(), highlight.getY()), highlight);
                MPPointF offset = marker.getOffset();
                canvas.save();
                canvas.translate(hx + offset.x, hy + offset.y);
                marker.draw(canvas);
                canvas.restore();
            }
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float x, Paint.Align align) {
        if (!axis.isEnabled()) return;
        paint.setStrokeWidth(dp / 2);
        for (float v : axis.labelValues(yMin, yMax)) {
            float y = py(v);
            paint.setColor(0xFFDDDDDD);
            if (axis.isDrawGridLinesEnabled()) canvas.drawLine(left, y, right, y, paint);
            paint.setColor(Color.DKGRAY);
            paint.setTextAlign(align);
            canvas.drawText(axis.getValueFormatter().getFormattedValue(v, axis), x + (align == Paint.Align.RIGHT ? -2 : 2) * dp, y + paint.getTextSize() / 3, paint);
        }
        paint.setColor(Color.DKGRAY);
        if (axis.isDrawAxisLineEnabled()) canvas.drawLine(x, top, x, bottom, paint);
    }

    private void drawXAxis(Canvas canvas) {
        if (!xAxis.isEnabled()) return;
        boolean xTop = xAxis.getPosition() == XAxis.XAxisPosition.TOP;
        float lineY = xTop ? top : bottom, textY = xTop ? top - 4 * dp : bottom + paint.getTextSize() * 1.2f;
        paint.setStrokeWidth(dp / 2);
        paint.setTextAlign(Paint.Align.CENTER);
        for (float v : xAxis.labelValues(viewLeft, viewLeft + visibleRange())) {
            float x = px(v);
            paint.setColor(0xFFDDDDDD);
            if (xAxis.isDrawGridLinesEnabled()) canvas.drawLine(x, top, x, bottom, paint);
            String label = xAxis.getValueFormatter().getFormattedValue(v, xAxis);
            if (xAxis.isAvoidFirstLastClippingEnabled()) {
                float half = paint.measureText(label) / 2;
                x = Math.max(half, Math.min(x, getWidth() - half));
            }
            paint.setColor(Color.DKGRAY);
            canvas.drawText(label, x, textY, paint);
        }
        if (xAxis.isDrawAxisLineEnabled()) canvas.drawLine(left, lineY, right, lineY, paint);
    }

    /** The first phaseX share of the entries as a polyline, with optional fill, circles and values. */
    private void drawSet(Canvas canvas, LineDataSet set) {
        int count = (int) Math.ceil(set.getEntries().size() * phaseX);
        if (count == 0) return;
        Path line = new Path();
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntries().get(i);
            if (i == 0) line.moveTo(px(e.getX()), py(e.getY()));
            else line.lineTo(px(e.getX()), py(e.getY()));
        }
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(line);
            fill.lineTo(px(set.getEntries().get(count - 1).getX()), bottom);
            fill.lineTo(px(set.getEntries().get(0).getX()), bottom);
            fill.close();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getColor() & 0x00FFFFFF | 0x55000000);
            canvas.drawPath(fill, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(set.getColor());
        paint.setStrokeWidth(set.getLineWidth() * dp);
        canvas.drawPath(line, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntries().get(i);
            float x = px(e.getX()), y = py(e.getY()), r = set.getCircleRadius() * dp;
            paint.setColor(set.getColor());
            canvas.drawCircle(x, y, r, paint);
            if (set.isDrawCircleHoleEnabled()) {
                paint.setColor(Color.WHITE);
                canvas.drawCircle(x, y, r / 2, paint);
            }
            if (set.isDrawValuesEnabled()) {
                paint.setColor(Color.DKGRAY);
                canvas.drawText(String.valueOf(e.getY()), x, y - r - 2 * dp, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null) return false;
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                moved = false;
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(x - downX) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) moved = true;
                if (moved && dragEnabled) {
                    viewLeft -= (x - lastX) / (right - left) * visibleRange();
                    invalidate();
                } else if (moved && highlightPerDrag) {
                    // Only data set 0 is searched, unlike MPAndroidChart, which picks the set
                    // closest to the touch.
                    highlightValue(valueAtPixel(x), 0);
                }
                lastX = x;
                return true;
            case MotionEvent.ACTION_UP:
                // Tapping the highlighted entry again keeps it highlighted, while MPAndroidChart
                // clears the highlight on that second tap.
                if (!moved) highlightValue(valueAtPixel(x), 0);
                return true;
            default:
                return true;
        }
    }
}
