package com.cn.cyrinix.xinyongfu.widget

import android.content.Context
import android.widget.TextView

/**
 * Instalment count list for the instalment pay screens; the pick ("N期") goes into target.
 */
class AgingFqPopWindow(context: Context, target: TextView) :
    SelectPopWindow(context, target, listOf("1期", "3期", "6期", "12期", "24期", "36期"))
