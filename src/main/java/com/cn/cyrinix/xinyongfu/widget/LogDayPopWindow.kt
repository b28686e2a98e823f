package com.cn.cyrinix.xinyongfu.widget

import android.content.Context
import android.widget.TextView

/**
 * Repayment-day list for a credit card; the pick ("每月N日") goes into target.
 */
class LogDayPopWindow(context: Context, target: TextView) :
    SelectPopWindow(context, target, (1..31).map { "每月${it}日" })
