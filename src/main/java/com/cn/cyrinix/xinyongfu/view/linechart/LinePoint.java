/*
 * Holds one chart point: its x/y position, the stroke, fill and text paints, a marker shape and
 * radius, and an optional label with visibility and alignment flags. Both constructors call init
 * first, so a Context is needed to turn the default stroke width and text size into pixels for the
 * screen's density. Setters returning LinePoint hand back the point itself, so calls can be
 * chained after construction.
 */
package com.cn.cyrinix.xinyongfu.view.linechart;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.util.TypedValue;

public class LinePoint {
    private float x = 0;
    private float y = 0;

    private boolean isVisible = false;
    private Paint strokePaint = new Paint();
    private Paint fillPaint = new Paint();
    private Paint textPaint = new Paint();
    private Paint LinearPaint=new Paint();
    private Type type = Type.CIRCLE;
    private float radius = 5;

    private String text = "";
    private boolean isTextVisible = false;
    /**
     * Label alignment is a sum of TextAlign bit flags; the default TOP + HORIZONTAL_CENTER is 0x4
     * + 0x10 = 0x14. Adding distinct flags gives the same value as OR-ing them.
     */
    private int textAlign = TextAlign.TOP + TextAlign.HORIZONTAL_CENTER;

    public enum Type{CIRCLE, SQUARE, TRIANGLE};

    public LinePoint(Context context) {
        init(context);
    }

    public LinePoint(Context context, float x, float y) {
        init(context);
        setPosition(x, y);
    }

    /**
     * Goes through setX and setY, so both coordinates are set in one call and the point is
     * returned for chaining.
     */
    public LinePoint setPosition(float x, float y) {
        setX(x);
        setY(y);
        return this;
    }

    /**
     * The stroke is 1 dp and the text 10 sp, each converted to pixels from the display metrics, so
     * a density of 2 gives a 2 px stroke. The fill paint only gets a colour and keeps Paint's
     * default style.
     */
    private void init(Context context) {
        this.getStrokePaint().setColor(Color.parseColor("#ff33b5e5"));
        this.getStrokePaint().setStyle(Style.STROKE);
        this.getStrokePaint().setAntiAlias(true);
        this.getStrokePaint().setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, context.getResources().getDisplayMetrics()));

        this.getFillPaint().setColor(Color.WHITE);

        this.getTextPaint().setColor(0xcc444444);
        this.getTextPaint().setAntiAlias(true);
        this.getTextPaint().setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, context.getResources().getDisplayMetrics()));
    }

    /**
     * Both colour helpers change the fill paint, not the text paint; setTextColorWrite puts back
     * the white that init sets.
     */
    public void setTextColorBlue(){
        this.getFillPaint().setColor(Color.parseColor("#ff3599f1"));
    }
    public void setTextColorWrite(){
        this.getFillPaint().setColor(Color.WHITE);
    }

    public float getX() {
        return x;
    }


    public LinePoint setX(float x) {
        this.x = x;
        return this;
    }


    public float getY() {
        return y;
    }


    public LinePoint setY(float y) {
        this.y = y;
        return this;
    }

    public String toString() {
        return "x= " + this.x + ", y= " + y;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public LinePoint setVisible(boolean isVisible) {
        this.isVisible = isVisible;return this;
    }

    public Paint getStrokePaint() {
        return strokePaint;
    }

    /**
     * Replaces the whole paint, so the defaults from init no longer apply. The given object is
     * kept by reference, so later edits to it also change this point.
     */
    public LinePoint setStrokePaint(Paint strokePaint) {
        this.strokePaint = strokePaint;return this;
    }

    public Paint getFillPaint() {
        return fillPaint;
    }

    public LinePoint setFillPaint(Paint fillPaint) {
        this.fillPaint = fillPaint;return this;
    }

    public Paint getTextPaint() {
        return textPaint;
    }

    public LinePoint setTextPaint(Paint textPaint) {
        this.textPaint = textPaint;return this;
    }

    public Type getType() {
        return type;
    }

    public LinePoint setType(Type type) {
        this.type = type;return this;
    }

    public float getRadius() {
        return radius;
    }

    public LinePoint setRadius(float radius) {
        this.radius = radius;return this;
    }

    public String getText() {
        return text;
    }

    public LinePoint setText(String text) {
        this.text = text;return this;
    }

    public boolean isTextVisible() {
        return isTextVisible;
    }

    public LinePoint setTextVisible(boolean isTextVisible) {
        this.isTextVisible = isTextVisible;return this;
    }

    public int getTextAlign() {
        return textAlign;
    }

    /**
     * Takes TextAlign flags combined by addition or bitwise OR, as in the default.
     */
    public LinePoint setTextAlign(int textAlign) {
        this.textAlign = textAlign;return this;
    }

}
