/*
 * Reacts to the location permission result. A grant records consent "1" and starts locating. A
 * denial records "0", fills the fragment and cache with fixed fallback coordinates, then loads the
 * first shop page and the home pictures.
 */
package com.cn.cyrinix.xinyongfu.fragment

import android.view.View
import android.widget.TextView

import com.cn.cyrinix.xinyongfu.MyApplication
import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.utils.ACache
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.yanzhenjie.permission.Permission
import com.yanzhenjie.permission.PermissionListener

class LocationPermissionListener(private val fragment: NewHomeFragment) : PermissionListener {

    override fun onSucceed(requestCode: Int, grantPermissions: MutableList<String>) {
        // Only request code 33 is handled, and only the first granted permission is compared with
        // the first location permission.
        if (requestCode == 33) {
            if (grantPermissions[0] == Permission.LOCATION[0]) {
                ACache.get(fragment.activity!!).put("consent", "1")
                fragment.locationAndGetData()
            }
        }
    }

    /**
     * Unlike onSucceed, this runs for any request code.
     */
    override fun onFailed(requestCode: Int, deniedPermissions: List<String>) {
        ACache.get(fragment.activity!!).put("consent", "0")
        // Without location access, fall back to a fixed default district
        fragment.cityCode = "140411"
        fragment.view!!.findViewById<TextView>(R.id.mLocationAddress).text = "潞州区"
        fragment.lat = "36.209472"
        fragment.lng = "113.129521"
        // The fallback values are cached so that later reads of lat, lng, cityName and cityCode
        // find them.
        ACache.get(fragment.activity).put("lat", fragment.lat)
        ACache.get(fragment.activity).put("lng", fragment.lng)
        ACache.get(fragment.activity).put("cityName", "潞州区")
        ACache.get(fragment.activity).put("cityCode", fragment.cityCode)
        // Paging is turned on before page 1 is requested.
        fragment.view!!.findViewById<SmartRefreshLayout>(R.id.mHomeRefresh).setEnableLoadmore(true)

        fragment.getShopList(1)
        fragment.getHomePic()
        if (MyApplication.getInstance().isTourist) {
            fragment.headerView.findViewById<View>(R.id.mInfoTv1).visibility = View.GONE
        }
    }
}
