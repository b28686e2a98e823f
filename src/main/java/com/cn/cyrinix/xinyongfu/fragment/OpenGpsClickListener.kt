/*
 * Toast click handler that passes the fragment's activity to GpsUtil.openGPS and does not dismiss
 * the toast itself.
 */
package com.cn.cyrinix.xinyongfu.fragment

import com.cn.cyrinix.xinyongfu.utils.GpsUtil
import com.cn.cyrinix.xinyongfu.widget.CenterToast

class OpenGpsClickListener(private val fragment: NewHomeFragment) : Function1<CenterToast, Unit> {

    override fun invoke(it: CenterToast) {
        GpsUtil.openGPS(fragment.activity)
    }
}
