/*
 * A ScrollView that notifies two listeners from onScrollChanged. One listener is told when the
 * view reaches the top or the bottom of its first child. The other receives every scroll change
 * with the raw offsets.
 */
package com.cn.cyrinix.xinyongfu.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

class ObservableScrollView : ScrollView {
    /**
     * Both listeners must be set before the first scroll event. An unset one throws
     * UninitializedPropertyAccessException in onScrollChanged.
     */
    private lateinit var scrollToTopOrBottom: ScrollToTopOrBottom
    private lateinit var onScrollChangedListener: OnScrollChangedListener
    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)
    constructor(context: Context, attributeSet: AttributeSet, defStyle: Int) : super(context, attributeSet, defStyle)

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)

        if (scrollY == 0) {
            scrollToTopOrBottom.top()
        } else {
            // Bottom test: scroll offset plus visible content height, e.g. 900+600 with no
            // padding, must exactly equal a child height of 1500.
            val i = scrollY + height - paddingTop - paddingBottom
            val childAt = getChildAt(0)
            if (i == childAt.height) {
                scrollToTopOrBottom.bottom()
            }
        }

        if (onScrollChangedListener != null) {
            onScrollChangedListener.onChanged(l, t, oldl, oldt)
        }
    }

    fun setScrollChangedListener(listener: OnScrollChangedListener) {
        onScrollChangedListener = listener
    }

    fun setScrollListener(listener: ScrollToTopOrBottom) {
        scrollToTopOrBottom = listener
    }

}
