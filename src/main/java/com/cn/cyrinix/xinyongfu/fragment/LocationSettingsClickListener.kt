/*
 * Opens the system location-source settings with startActivityForResult under request code 200,
 * then closes the toast.
 */
package com.cn.cyrinix.xinyongfu.fragment

import android.content.Intent
import android.provider.Settings

import com.cn.cyrinix.xinyongfu.widget.CenterToast

class LocationSettingsClickListener(private val fragment: NewHomeFragment) : Function1<CenterToast, Unit> {

    override fun invoke(it: CenterToast) {
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        fragment.startActivityForResult(intent, 200)
        it.dismiss()
    }
}
