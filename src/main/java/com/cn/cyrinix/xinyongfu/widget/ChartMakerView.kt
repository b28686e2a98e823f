/*
 * Shows a chart marker whose text view shows the touched entry's y value. The value goes through
 * AppBigDecimal.multiply with "1" and 2 before display. The offset puts the marker above the
 * point.
 */
package com.cn.cyrinix.xinyongfu.widget

import android.content.Context
import android.widget.TextView
import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.utils.AppBigDecimal
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF

class ChartMakerView(context: Context, layoutId: Int)
    :MarkerView(context, layoutId) {

    private val text : TextView = findViewById(R.id.mTips)

    override fun refreshContent(e: Entry, highlight: Highlight?) {
        // The text is set before super.refreshContent, so the base MarkerView lays out the new
        // content.
        text.text = AppBigDecimal.multiply(e.y.toString(), "1", 2).toString()
        super.refreshContent(e, highlight)
    }

    override fun getOffset(): MPPointF {
        // The marker's bottom centre sits on the point: width 100 and height 40 give offset (-50,
        // -40).
        return MPPointF(-(width/2).toFloat(), -height.toFloat())
    }

}
