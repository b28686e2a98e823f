package com.cn.cyrinix.xinyongfu.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The text view that shows a shop comment's message on the shop page; it shows text like a plain
 * TextView.
 */
class MyTextView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) : AppCompatTextView(context, attributeSet)
