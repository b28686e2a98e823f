/*
 * toX and toY map chart units to pixels inside a plot area whose edges come from left(), right(),
 * top() and bottom(). onDraw paints the grid, a baseline and the x labels, then each line's
 * optional fill, its stroke and its visible markers. The fields set by setViewPort and setGridSize
 * drive every mapping, so drawing and the tap search in onTouchEvent use the same pixel positions.
 * A touch is claimed on down. On up, the nearest point within 24 dp across all lines is found.
 */
package com.cn.cyrinix.xinyongfu.view.linechart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Line chart. setViewPort gives the visible range in chart units (and the labels written under the
 * x steps), setGridSize the grid, addLine the lines. A tap on a point hands it and its line to the
 * OnChartPointClickListener, then the chart redraws so changes made there show.
 */
public class LineChartView extends View {

    public interface OnChartPointClickListener {
        void onPointClick(LinePoint point, Line line);
    }

    /**
     * Lines are drawn in the order they were added, so later lines paint over earlier ones.
     */
    private final List<Line> lines = new ArrayList<>();
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final float density;
    /**
     * The range defaults to 0 to 10 on both axes.
     */
    private float minX = 0, minY = 0, maxX = 10, maxY = 10;
    private float[] xLabels;
    /**
     * Grid spacing and start offsets are in chart units. A spacing of 0 turns off the grid in that
     * direction.
     */
    private int gridX, offsetX, gridY, offsetY;
    private OnChartPointClickListener onPointClickListener;

    public LineChartView(Context context) {
        this(context, null);
    }

    public LineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        gridPaint.setColor(0xffe5e5e5);
        gridPaint.setStrokeWidth(density);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        labelPaint.setColor(0xff999999);
        labelPaint.setTextSize(10 * density);
        labelPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** The visible range; xLabels[i] is written under x = minX + i. */
    public void setViewPort(float minX, float minY, float maxX, float maxY, float[] xLabels) {
        this.minX = minX;
        this.minY = minY;
        this.maxX = maxX;
        this.maxY = maxY;
        this.xLabels = xLabels;
        invalidate();
    }

    /** Vertical grid lines every gridX units from minX + offsetX, horizontal ones every gridY from minY + offsetY; 0 draws none. */
    public void setGridSize(int gridX, int offsetX, int gridY, int offsetY) {
        this.gridX = gridX;
        this.offsetX = offsetX;
        this.gridY = gridY;
        this.offsetY = offsetY;
        invalidate();
    }

    public void addLine(Line line) {
        lines.add(line);
        invalidate();
    }

    public void setOnPointClickListener(OnChartPointClickListener listener) {
        onPointClickListener = listener;
    }

    private float left() {
        // A 16 dp inset on each side leaves room for the end markers and labels.
        return getPaddingLeft() + 16 * density;
    }

    private float right() {
        return getWidth() - getPaddingRight() - 16 * density;
    }

    private float top() {
        return getPaddingTop() + 20 * density;
    }

    private float bottom() {
        // Below the plot, 18 dp is reserved for the x labels when there are any, and 4 dp
        // otherwise.
        return getHeight() - getPaddingBottom() - (xLabels != null ? 18 * density : 4 * density);
    }

    private float toX(float x) {
        // This is a linear map. For example, with minX 0, maxX 10, left 16 and right 316, x = 5
        // maps to 16 + 0.5 * 300 = 166.
        return left() + (x - minX) / (maxX - minX) * (right() - left());
    }

    private float toY(float y) {
        // The y axis is flipped: minY maps to bottom() and maxY to top().
        return bottom() - (y - minY) / (maxY - minY) * (bottom() - top());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // An empty or inverted range would mean dividing by zero or a reversed map, so nothing is
        // drawn.
        if (maxX <= minX || maxY <= minY) return;
        // Checking gridX > 0 in the loop condition skips the loop at once when the grid is off,
        // and with a zero step it keeps the loop from running forever. For example, minX 0,
        // offsetX 1, gridX 2 and maxX 10 give lines at 1, 3, 5, 7 and 9.
        for (float x = minX + offsetX; gridX > 0 && x <= maxX; x += gridX) {
            canvas.drawLine(toX(x), top(), toX(x), bottom(), gridPaint);
        }
        for (float y = minY + offsetY; gridY > 0 && y <= maxY; y += gridY) {
            canvas.drawLine(left(), toY(y), right(), toY(y), gridPaint);
        }
        canvas.drawLine(left(), bottom(), right(), bottom(), gridPaint);
        for (int i = 0; xLabels != null && i < xLabels.length; i++) {
            // Label i sits under x = minX + i, so there is one label per chart unit whatever the
            // grid spacing. String.valueOf on a float prints 3 as "3.0". The baseline is 4 dp
            // above the bottom padding, inside the 18 dp reserved by bottom().
            canvas.drawText(String.valueOf(xLabels[i]), toX(minX + i), getHeight() - getPaddingBottom() - 4 * density, labelPaint);
        }
        for (Line line : lines) {
            List<LinePoint> points = line.getPoints();
            // Lines with no points are skipped, so points.get(0) in the fill below always has an
            // element.
            if (points.isEmpty()) continue;
            // The Path object is shared between lines and is reset for each one.
            path.reset();
            for (int i = 0; i < points.size(); i++) {
                float x = toX(points.get(i).getX()), y = toY(points.get(i).getY());
                if (i == 0) path.moveTo(x, y); else path.lineTo(x, y);
            }
            if (line.isFilled()) {
                // The fill copies the stroke path and closes it down to bottom() under the last
                // and first points, filling the area between the line and the plot's bottom. It is
                // drawn before the stroke, so the stroke stays on top.
                Path fill = new Path(path);
                fill.lineTo(toX(points.get(points.size() - 1).getX()), bottom());
                fill.lineTo(toX(points.get(0).getX()), bottom());
                fill.close();
                linePaint.setStyle(Paint.Style.FILL);
                linePaint.setColor(line.getFilledColor());
                canvas.drawPath(fill, linePaint);
            }
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setColor(line.getColor());
            linePaint.setStrokeWidth(line.getStrokeWidth());
            canvas.drawPath(path, linePaint);
            // Markers are drawn after the stroke, so they cover the line at each point.
            for (LinePoint p : points) {
                if (p.isVisible()) drawPoint(canvas, p);
            }
        }
    }

    private void drawPoint(Canvas canvas, LinePoint p) {
        // The point's radius is in dp and is converted to pixels here.
        float x = toX(p.getX()), y = toY(p.getY()), r = p.getRadius() * density;
        // Each shape is drawn twice, first with the fill paint and then with the stroke paint, so
        // the outline lies over the fill.
        for (Paint paint : new Paint[]{p.getFillPaint(), p.getStrokePaint()}) {
            switch (p.getType()) {
                case SQUARE:
                    canvas.drawRect(x - r, y - r, x + r, y + r, paint);
                    break;
                case TRIANGLE:
                    // The triangle points up: its apex is r above the centre and its base r below.
                    Path t = new Path();
                    t.moveTo(x, y - r);
                    t.lineTo(x + r, y + r);
                    t.lineTo(x - r, y + r);
                    t.close();
                    canvas.drawPath(t, paint);
                    break;
                // Any type other than SQUARE or TRIANGLE draws a circle.
                default:
                    canvas.drawCircle(x, y, r, paint);
            }
        }
        if (p.isTextVisible() && p.getText() != null) {
            Paint tp = p.getTextPaint();
            int align = p.getTextAlign();
            float gap = r + 4 * density, w = tp.measureText(p.getText());
            // getTextAlign is a bit mask. LEFT ends the text gap pixels left of the marker, RIGHT
            // starts it gap pixels to the right, and neither centres it on x. LEFT wins if both
            // bits are set.
            float tx = (align & TextAlign.LEFT) != 0 ? x - gap - w : (align & TextAlign.RIGHT) != 0 ? x + gap : x - w / 2;
            // TOP puts the baseline gap pixels above the centre. BOTTOM subtracts the negative
            // ascent, so the top of the text sits gap pixels below the centre. Otherwise the text
            // is centred vertically. For example, a 4 dp radius gives a gap of 8 dp.
            float ty = (align & TextAlign.TOP) != 0 ? y - gap : (align & TextAlign.BOTTOM) != 0 ? y + gap - tp.ascent()
                    : y - (tp.ascent() + tp.descent()) / 2;
            canvas.drawText(p.getText(), tx, ty, tp);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The down event is consumed so that this view also receives the matching up.
        if (event.getAction() == MotionEvent.ACTION_DOWN) return true;
        // Any other action, or having no listener, goes to View's default handling.
        if (event.getAction() != MotionEvent.ACTION_UP || onPointClickListener == null) return super.onTouchEvent(event);
        // The search starts with a 24 dp radius. Each d <= best hit narrows it, so the nearest
        // point wins, and on an exact tie the later point or line is chosen.
        float best = 24 * density;
        LinePoint hit = null;
        Line hitLine = null;
        for (Line line : lines) {
            for (LinePoint p : line.getPoints()) {
                float d = (float) Math.hypot(toX(p.getX()) - event.getX(), toY(p.getY()) - event.getY());
                if (d <= best) {
                    best = d;
                    hit = p;
                    hitLine = line;
                }
            }
        }
        if (hit != null) {
            onPointClickListener.onPointClick(hit, hitLine);
            // The chart redraws so that any change the listener made to the point or line shows.
            invalidate();
        }
        // The up event is consumed even when no point was hit.
        return true;
    }
}
