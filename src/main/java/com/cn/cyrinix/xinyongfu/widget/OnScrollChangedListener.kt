/*
 * Callback receiving the current and previous horizontal and vertical scroll offsets.
 */
package com.cn.cyrinix.xinyongfu.widget

interface OnScrollChangedListener {
    fun onChanged(l: Int, t: Int, oldl: Int, oldt: Int)
}
