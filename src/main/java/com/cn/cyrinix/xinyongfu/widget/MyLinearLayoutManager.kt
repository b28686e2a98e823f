/*
 * A LinearLayoutManager that never reports vertical scrolling, whatever its orientation. The
 * RecyclerView using it therefore does not scroll vertically by itself. All constructors pass
 * straight through to the base class.
 */
package com.cn.cyrinix.xinyongfu.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager

class MyLinearLayoutManager : LinearLayoutManager {
    override fun canScrollVertically(): Boolean {
        return false
    }

    constructor(context: Context) : super(context) {}
    constructor(context: Context, orientation: Int, reverseLayout: Boolean) : super(
        context,
        orientation,
        reverseLayout
    ) {

    }

    /**
     * This is the constructor used when the manager is named in XML layout attributes.
     */
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {

    }
}
