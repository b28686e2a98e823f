/*
 * Declares a chart-axis label formatter by implementing the charting library's
 * IAxisValueFormatter.getFormattedValue.
 */
package com.cn.cyrinix.xinyongfu.fragment

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.IAxisValueFormatter

class CustomValueFormatter: IAxisValueFormatter {
    override fun getFormattedValue(value: Float, axis: AxisBase?): String {
        TODO("not implemented")
    }
}
