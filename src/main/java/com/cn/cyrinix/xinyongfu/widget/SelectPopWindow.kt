/*
 * Builds a scrolling pop-up list of text rows from the given strings. Tapping a row copies that
 * string into the target TextView and dismisses the pop-up, and showPopupWindow places the list
 * under an anchor view.
 */
package com.cn.cyrinix.xinyongfu.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ScrollView
import android.widget.TextView

/**
 * A drop-down list shown under an anchor view. Picking an entry writes it into target and closes
 * the list; a touch outside closes it too.
 */
open class SelectPopWindow(context: Context, private val target: TextView, items: List<String>) : PopupWindow(context) {

    init {
        val dp = context.resources.displayMetrics.density
        val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        for (item in items) {
            list.addView(TextView(context).apply {
                text = item
                setTextColor(0xff333333.toInt())
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                // Padding is given in dp and scaled by the screen density, so rows keep the same
                // physical size across densities.
                setPadding((24 * dp).toInt(), (10 * dp).toInt(), (24 * dp).toInt(), (10 * dp).toInt())
                setOnClickListener {
                    target.text = item
                    dismiss()
                }
            })
        }
        contentView = ScrollView(context).apply { addView(list) }
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        // With more than six items the height is capped at 6 × 42 dp and the ScrollView scrolls
        // the rest. At density 3 that is 756 px, so the 31-entry day list scrolls, while a
        // six-entry list wraps its content.
        height = if (items.size > 6) (6 * 42 * dp).toInt() else ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        // Being focusable and outside-touchable, with a background set, lets a touch outside or
        // the back key close the pop-up.
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.WHITE))
    }

    fun showPopupWindow(anchor: android.view.View) {
        showAsDropDown(anchor)
    }
}
