/*
 * Routes a tap on a banner to a destination picked by its linkType string. Depending on the type,
 * it starts an activity, switches a main tab, opens an external URI, or first asks the server
 * about VIP status. Most types check tourist mode first and send tourists to the login screen
 * instead. Type "11" is asynchronous: checkPermission sends a request, and its success callback
 * passes the parsed fields to checkVip, which picks an H5 page or the native VIP screen.
 */
package com.cn.cyrinix.xinyongfu.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.cn.cyrinix.xinyongfu.MainActivity
import com.cn.cyrinix.xinyongfu.MyApplication
import com.cn.cyrinix.xinyongfu.bean.BannerData
import com.cn.cyrinix.xinyongfu.bean.CheckVipData
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean
import com.cn.cyrinix.xinyongfu.flutter.CustomFlutterActivity
import com.cn.cyrinix.xinyongfu.listener.RequestResultListener
import com.cn.cyrinix.xinyongfu.ui.AccountMoneyActivity
import com.cn.cyrinix.xinyongfu.ui.ActivityExperienceActivity
import com.cn.cyrinix.xinyongfu.ui.LogActivity
import com.cn.cyrinix.xinyongfu.ui.OperationInvestMoneyActivity
import com.cn.cyrinix.xinyongfu.ui.PerFectActivity
import com.cn.cyrinix.xinyongfu.ui.PortraitActivity
import com.cn.cyrinix.xinyongfu.ui.ShoppingActivity
import com.cn.cyrinix.xinyongfu.ui.ShowResultActivity
import com.cn.cyrinix.xinyongfu.ui.SkipActivity
import com.cn.cyrinix.xinyongfu.ui.TouristPatternActivity
import com.cn.cyrinix.xinyongfu.ui.VerificationBankActivity
import com.cn.cyrinix.xinyongfu.vip.VipCenterNativeActivity
import com.cn.cyrinix.xinyongfu.xlp.ui.TargetDetailsActivity
import com.google.gson.Gson
import okhttp3.Response
import java.util.TreeMap

object JumpLinkUtil {

    /**
     * lat and lng are used only by type "6"; type "9" reads its coordinates from ACache instead.
     */
    fun jump(context: Activity, data: BannerData, lat: String, lng: String) {
        // linkType is compared as a string; any value outside "0" to "12", or null, matches no
        // branch and nothing happens.
        when (data.linkType) {
            "0" -> {
                // Without a linkUrl the method returns and nothing is opened.
                val url = data.linkUrl ?: return
                val intent = Intent(context, SkipActivity::class.java)
                intent.putExtra("url", url)
                context.startActivity(intent)
            }

            "1" -> {
                // For tourists the context must be a TouristPatternActivity, or the cast throws;
                // logged-in users switch tabs on the MainActivity singleton instead.
                if (MyApplication.getInstance().isTourist()) {
                    (context as TouristPatternActivity).bottomNavitagionBar.selectTab(1)
                } else {
                    MainActivity.instance.check(2)
                }
            }

            "2" -> {
                if (MyApplication.getInstance().isTourist()) {
                    context.startActivity(Intent(context, LogActivity::class.java))
                } else {
                    MainActivity.instance.check(3)
                }
            }

            "3" -> {
                if (MyApplication.getInstance().isTourist()) {
                    context.startActivity(Intent(context, LogActivity::class.java))
                    return
                }
                if (!TextUtils.isEmpty(MyApplication.getCreditScore().toString())) {
                    // Score below 2 opens bank verification, exactly 2 opens PortraitActivity,
                    // exactly 3 opens PerFectActivity, and above 3 opens nothing; e.g. a score of
                    // 1 leads to VerificationBankActivity.
                    if (MyApplication.getCreditScore() < 2) {
                        context.startActivity(Intent(context, VerificationBankActivity::class.java))
                    } else if (MyApplication.getCreditScore() == 2) {
                        context.startActivity(Intent(context, PortraitActivity::class.java))
                    } else if (MyApplication.getCreditScore() == 3) {
                        context.startActivity(Intent(context, PerFectActivity::class.java))
                    }
                }
            }

            "4" -> {
                if (MyApplication.getInstance().isTourist()) {
                    context.startActivity(Intent(context, LogActivity::class.java))
                    return
                }
                context.startActivity(Intent(context, AccountMoneyActivity::class.java))
            }

            "5" -> {
                if (MyApplication.getInstance().isTourist()) {
                    context.startActivity(Intent(context, LogActivity::class.java))
                    return
                }
                context.startActivity(Intent(context, OperationInvestMoneyActivity::class.java))
            }

            "6" -> {
                // Here linkUrl carries a shop id; when it is null nothing is started.
                val shopId = data.linkUrl

                if (shopId != null) {
                    val intent = Intent(context, CustomFlutterActivity::class.java)
                    intent.putExtra("route", "ShopDetail")
                    intent.putExtra("shopId", shopId)
                    intent.putExtra("lat", lat)
                    intent.putExtra("lng", lng)

                    context.startActivity(intent)
                }
            }

            "7" -> {
                if (MyApplication.getInstance().isTourist()) {
                    context.startActivity(Intent(context, LogActivity::class.java))
                    return
                }
                // linkUrl is sent as userFinancialId; a null linkUrl skips navigation.
                data.linkUrl?.let {
                    val intent = Intent(context, TargetDetailsActivity::class.java)
                    intent.putExtra("userFinancialId", it)
                    context.startActivity(intent)
                }
            }

            "8" -> {
                // This branch opens a fixed URI with ACTION_VIEW rather than the banner's linkUrl.
                val uri = Uri.parse("http://sj.qq.com/myapp/detail.htm?apkName=net.xinyongfu.xinyongfu_shop")
                val intent = Intent(Intent.ACTION_VIEW, uri)
                context.startActivity(intent)
            }

            "9" -> {
                // The keyword may be null, and it is passed on as is.
                val keyword = data.linkUrl
                val intent = Intent(context, ShowResultActivity::class.java)
                intent.putExtra("keyword", keyword)
                intent.putExtra("longitude", ACache.get(context).getAsString("lng").toDouble())
                intent.putExtra("latitude", ACache.get(context).getAsString("lat").toDouble())
                intent.putExtra("from", "home")
                context.startActivity(intent)
            }

            "10" -> {
                if (MyApplication.getInstance().isTourist()) {
                    context.startActivity(Intent(context, LogActivity::class.java))
                    return
                }
                val intent = Intent(context, ActivityExperienceActivity::class.java)
                // The page address is H5BaseUrl plus a fixed path.
                intent.putExtra("loadUrl", UrlTestBean.H5BaseUrl + "/hongbaohuodong/index.html")
                context.startActivity(intent)
            }

            "11" -> {
                if (MyApplication.getInstance().isTourist()) {
                    context.startActivity(Intent(context, LogActivity::class.java))
                    return
                }

                // Navigation happens later, inside the request callback, not before this call
                // returns.
                checkPermission(context)
            }

            "12" -> {
                context.startActivity(Intent(context, ShoppingActivity::class.java))
            }

        }
    }

    /**
     * Sends the userId to getVipInfo. If the reply is HTTP 200 with flag "1", it decodes data as
     * CheckVipData and hands it to checkVip. Any other flag shows the server's msg as a toast, and
     * a non-200 reply does nothing.
     */
    private fun checkPermission(context: Activity) {
        val map = TreeMap<String, String>()
        map["userId"] = MyApplication.userId
        RequestUtils.Get(UrlTestBean.TestUrl + "/vip/getVipInfo.do", context, map, object : RequestResultListener {
            override fun onSuccess(result: String?, id: Int, response: Response) {
                if (response.code() == 200) {
                    // The !! throws if covertJson returns null.
                    val covertJson = CovertUtil.covertJson(result, String::class.java)!!
                    if (covertJson.flag == "1") {
                        // The data field is itself a JSON string, so it is parsed a second time.
                        val data = Gson().fromJson(covertJson.data, CheckVipData::class.java)
                        checkVip(data.vipOpend, context, data.vipVaildCount)
                    } else {
                        ToastUtils.showShortToastForCenter(context, covertJson.msg)
                    }
                }
            }
        })
    }

    /**
     * If vipOpend is "0", the H5 VIP page opens. Otherwise, vipVaildCount "1" also opens the H5
     * page, and any other count opens the native VIP centre; e.g. vipOpend "1" with count "2" goes
     * native.
     */
    internal fun checkVip(vipOpend: String, context: Context, vipVaildCount: String) {

        if (vipOpend == "0") {
            val intent = Intent(context, ActivityExperienceActivity::class.java)
            intent.putExtra("loadUrl", UrlTestBean.H5BaseUrl + "/VipActivity/index.html")
            context.startActivity(intent)
            // The return stops a second activity from starting through the count checks below.
            return
        }

        if (vipVaildCount == "1") {
            val intent = Intent(context, ActivityExperienceActivity::class.java)
            intent.putExtra("loadUrl", UrlTestBean.H5BaseUrl + "/VipActivity/index.html")
            context.startActivity(intent)
        } else {
            context.startActivity(Intent(context, VipCenterNativeActivity::class.java))
        }
    }

}
