package com.cn.cyrinix.xinyongfu.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

/**
 * The splash screen's scroll view; it scrolls like a plain ScrollView.
 */
class MyScrollView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) : ScrollView(context, attributeSet)
