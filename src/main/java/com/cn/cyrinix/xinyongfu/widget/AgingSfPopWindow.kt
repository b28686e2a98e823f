package com.cn.cyrinix.xinyongfu.widget

import android.content.Context
import android.widget.TextView

/**
 * Down-payment (首付) rate list for the instalment pay screen; the pick ("N%") goes into target.
 */
class AgingSfPopWindow(context: Context, target: TextView) :
    SelectPopWindow(context, target, listOf("0%", "10%", "20%", "30%", "40%", "50%"))
