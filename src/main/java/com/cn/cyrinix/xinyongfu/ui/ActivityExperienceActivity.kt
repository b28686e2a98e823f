/*
 * Hosts a web page in a Tencent X5 web view and exposes a JavaScript bridge named android, through
 * which the page drives native actions: closing, sharing, saving a page snapshot to the gallery,
 * opening the card bag screen and starting paid orders. onCreate chooses toolbar and status bar
 * styling by exact comparison of the loaded URL, and for one page pre-fetches shareUrl, which
 * share() reads later. Payment runs from pay() or noCodePay() to showPay, then to testWx or
 * aliPay, which cache their order numbers in ACache. On the aliPay path the result code goes to
 * checkResult, which reads the cached order back. The screen also closes itself on two EventBus
 * string events.
 */
package com.cn.cyrinix.xinyongfu.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Message
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.webkit.JavascriptInterface
import com.cn.cyrinix.xinyongfu.MyApplication
import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.WXPay
import com.cn.cyrinix.xinyongfu.aliPay
import com.cn.cyrinix.xinyongfu.getHandler
import com.cn.cyrinix.xinyongfu.queryAliOrder
import com.cn.cyrinix.xinyongfu.convertJson
import com.cn.cyrinix.xinyongfu.bean.AliPayData
import com.cn.cyrinix.xinyongfu.bean.PayResult
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean
import com.cn.cyrinix.xinyongfu.bean.WxPayInfo
import com.cn.cyrinix.xinyongfu.utils.ACache
import com.cn.cyrinix.xinyongfu.utils.NetUtil
import com.cn.cyrinix.xinyongfu.utils.RequestUtils
import com.cn.cyrinix.xinyongfu.utils.ShareUtil
import com.cn.cyrinix.xinyongfu.utils.ToastUtils
import com.cn.cyrinix.xinyongfu.vip.dialog.VipPayDialog
import com.cn.cyrinix.xinyongfu.widget.SelectDialog
import com.cn.cyrinix.xinyongfu.xlp.ui.MyCardBagNewActivity
import com.google.gson.Gson
import com.gyf.barlibrary.ImmersionBar
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebViewClient
import kotlinx.android.synthetic.main.activity_activioty_experience.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.TreeMap

class ActivityExperienceActivity : BaseActivity() {
    /**
     * Set once in onCreate from the loadUrl extra and compared against full H5BaseUrl paths to
     * choose the page-specific setup.
     */
    private lateinit var mUrl: String
    private lateinit var webSettings: WebSettings
    private var shareUrl: String? = null
    /**
     * Starts as the shareCode extra, but pay() overwrites it with whatever the page's code()
     * returns, so getShareCode and upDateVip see the latest value.
     */
    private var shareCode: String? = null

    @SuppressLint("SetJavaScriptEnabled", "NewApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_activioty_experience)
        EventBus.getDefault().register(this)
        // toString() on a missing extra yields the text "null", not a Kotlin null, so an absent
        // extra loads "null" as the URL instead of throwing here.
        mUrl = intent.getStringExtra("loadUrl").toString()
        shareCode = intent.getStringExtra("shareCode")

        // Exact string equality, so the same page with a query string or trailing slash does not
        // match and shareUrl is never fetched.
        if (mUrl == "${UrlTestBean.H5BaseUrl}/hongbaohuodong/index.html") {
            getShareUrl()
        }
        if (mUrl == "${UrlTestBean.H5BaseUrl}/equity/index.html") {
            mTB.visibility = View.VISIBLE
            initToolBar(mTB, "规则")
        }
        // This is checked after the equity branch, so when both match, this later initToolBar call
        // with an empty title runs second.
        if (intent.getIntExtra("type", 0) == 1) {
            mTB.visibility = View.VISIBLE
            initToolBar(mTB, "")

        }
        if (mUrl == "${UrlTestBean.H5BaseUrl}/VipActivity/signIn/signInDetail.html") {
            ImmersionBar.with(this)
                .statusBarColor("#ff4646")
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .init()
        } else {
            ImmersionBar.with(this)
                .statusBarColor(R.color.color_white)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .init()

        }


        mWebView.clearCache(true)
        webSettings = mWebView.settings
        webSettings.javaScriptEnabled = true//支持JS
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE//不使用缓存
        mWebView.loadUrl(mUrl)
        Log.e("dbasjdhjsefsef", mUrl)
        // Only the 11 methods annotated with @JavascriptInterface in ActivityExperience can be
        // called from the page as window.android.name(); testWx, aliPay, showPay and the other
        // helpers are not reachable from JavaScript.
        mWebView.addJavascriptInterface(ActivityExperience(this), "android")
        webSettings.domStorageEnabled = true//表示是否要开启DomStorage。
        mWebView.webChromeClient = WebChromeClient()
        mWebView.webViewClient = object : WebViewClient() {}

    }


    /**
     * Runs asynchronously, so share() shows its error toast if it is tapped before a 200 response
     * arrives or after a non-200 response.
     */
    private fun getShareUrl() {
        val map = TreeMap<String, String>()
        map["userShopInfoId"] = MyApplication.userId
        RequestUtils.Get(
            "${UrlTestBean.TestUrl}/activity/invitInfo/index.do",
            this@ActivityExperienceActivity,
            map
        ) { result, _, response ->
            if (response.code() == 200) {
                val shareUrl1 = Gson().fromJson(result, ActivityData1::class.java)
                shareUrl = shareUrl1.shareUrl
            } else {
                ToastUtils.showShortToastForCenter(this@ActivityExperienceActivity, result)

            }
        }
    }

    /**
     * EventBus delivers each posted String to both onEvent and onEvent2, so each handler filters
     * on its own value.
     */
    @Subscribe
    fun onEvent(str: String) {
        if (str == "activityRefresh") {
            finish()
        }
    }

    @Subscribe
    fun onEvent2(str: String) {
        if (str == "finishActivity") {
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * An inner class, so besides the passed activity it also reaches the outer mWebView, shareCode
     * and shareUrl.
     */
    inner class ActivityExperience(val activity: BaseActivity) {
        @JavascriptInterface
        fun go() {
        }

        @JavascriptInterface
        fun finish() {
            activity.finish()

        }

        @JavascriptInterface
        fun getUserId(): String {
            return MyApplication.getUserId_2()
        }

        @JavascriptInterface
        fun getShareCode(): String {
            // The page gets an empty string rather than null when no code was passed in or
            // captured.
            return shareCode ?: ""
        }

        /**
         * Bridge calls arrive on a background thread, which is why dialog and view work is posted
         * with runOnUiThread.
         */
        @JavascriptInterface
        fun noCodePay() {
            runOnUiThread {
                SelectDialog(activity)
                    .setContentText("您确定不输入邀请码吗？")
                    .setLeftText("取消")
                    .setRightText("确定")
                    .setOnclickListener {
                        it.dismiss()
                        // Declining the code still pays, sending the literal "0" as the sharecode
                        // parameter.
                        showPay("0")
                    }.show()
            }
        }


        /**
         * Sends busitype 0 and paytype 1 to the apppay endpoint by GET; aliPay uses the same
         * endpoint with paytype 2 by POST.
         */
        fun testWx(shareCode: String) {
            activity.showPregress()
            val map = TreeMap<String, String>()
            map["busitype"] = "0"
            map["paytype"] = "1"
            map["sharecode"] = shareCode



            NetUtil.get(
                "${UrlTestBean.TestUrl}/b2c/weixin/apppay",
                activity,
                map,
                WxPayInfo::class.java,
                {
                    activity.WXPay(
                        "",
                        it.data.appid,
                        it.data.partnerid,
                        it.data.prepayid,
                        it.data.noncestr,
                        it.data.timestamp,
                        it.data.sign
                    )
                    // Cached after WXPay is called, keyed separately from the zfbOrder key used by
                    // the other path.
                    ACache.get(activity).put("wxpayorder", it.data.orderno)
                    ACache.get(activity).put("wxpaytype", "0")

                }
            )

        }

        fun aliPay(shareCode: String) {
            activity.showPregress()
            val map = TreeMap<String, String>()
            map["busitype"] = "0"
            map["paytype"] = "2"
            map["sharecode"] = shareCode

            NetUtil.post(
                "${UrlTestBean.TestUrl}/b2c/weixin/apppay",
                activity,
                map,
                AliPayData::class.java,
                {
                    // Must be stored before activity.aliPay starts, because checkResult reads
                    // zfbOrder back when the payment result arrives.
                    ACache.get(activity).put("zfbOrder", it.data.orderno)
                    activity.aliPay(it.data.orderInfo, getHandler { result ->
                        checkResult(result)
                    })
                }
            )
        }

        /**
         * 选择支付方式
         */
        fun showPay(shareCode: String) {
            VipPayDialog(activity).setWxPayClick { testWx(shareCode) }
                .setAliPayClick {
                    aliPay(shareCode)
                    it.dismiss()
                }
                .show()
        }


        /**
         * Only messages with what == -1 are handled; their obj is cast to a string map, wrapped in
         * PayResult, and its resultStatus is passed to checkResult.
         */
        @SuppressLint("HandlerLeak")
        fun createHandler(): Handler {
            return object : Handler() {
                override fun handleMessage(msg: Message) {
                    super.handleMessage(msg)
                    if (msg.what == -1) {
                        val result = PayResult(msg.obj as Map<String, String>)

                        Log.e("aliPay", "aliPay==========${result.result}")
                        Log.e("aliPay", "aliPay==========${result.resultStatus}")
                        checkResult(result.resultStatus)
                    }
                }
            }

        }

        /**
         * Only the exact code "9000" queries the order; any other status, for example "6001",
         * shows the failure toast and leaves the cached order untouched.
         */
        fun checkResult(result: String) {
            if (result == "9000") {
                val asString = ACache.get(activity).getAsString("zfbOrder")
                queryAliOrder(activity, asString, null)
            } else {
                ToastUtils.showShortToastForCenter(activity, "支付失败")

            }
        }

        @JavascriptInterface
        fun userShare() {
            runOnUiThread {
                ShareUtil.vipShare(
                    this@ActivityExperienceActivity,
                    "${UrlTestBean.H5BaseUrl}/VipActivity/picture/yonghutu.html?userId=${MyApplication.userId}",
                    "信用付商城—让天下没有难开的实体店", ""
                )
            }
        }

        @JavascriptInterface
        fun shopShare() {
            runOnUiThread {
                ShareUtil.vipShare(
                    this@ActivityExperienceActivity,
                    "${UrlTestBean.H5BaseUrl}/VipActivity/picture/shanghutu.html?userId=${MyApplication.userId}",
                    "信用付商城—让天下没有难开的实体店", ""
                )
            }
        }

        @JavascriptInterface
        fun save() {
            runOnUiThread {
            val bitmap: Bitmap
            // Measuring with UNSPECIFIED lets the view report its unconstrained size instead of
            // the screen's bounds; the layout call then applies that size before drawing.
            mWebView.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            mWebView.layout(0, 0, mWebView.measuredWidth, mWebView.measuredHeight)
            mWebView.isDrawingCacheEnabled = true
            mWebView.buildDrawingCache()
            // Sized to the full measured view at 4 bytes per pixel, so a 1080 by 5000 page needs
            // about 21.6 MB.
            bitmap = Bitmap.createBitmap(
                mWebView.measuredWidth,
                mWebView.measuredHeight, Bitmap.Config.ARGB_8888
            )
            val canvas: Canvas =
                Canvas(bitmap)
            val paint: Paint = Paint()
            // Paints the whole page into the bitmap through the X5 extension, and mWebView.draw
            // then draws the view onto the same canvas before it is saved.
            mWebView.x5WebViewExtension.snapshotWholePage(canvas, false, false)
            val iHeight: Int = bitmap.getHeight()
            canvas.drawBitmap(bitmap, 0f, iHeight.toFloat(), paint)
            mWebView.draw(canvas)
            saveImageToGallery(activity, bitmap)
            }

        }


        fun upDateVip(accountType: String) {
            val map = TreeMap<String, String>()
            map["userId"] = MyApplication.userId
            map["accountType"] = accountType
            // shareCode is only sent when it is non-null and non-empty; the !! is reached only
            // after that check.
            if (shareCode.isNullOrEmpty().not()) {
                map["shareCode"] = shareCode!!
            }
            RequestUtils.startRequestPost(
                "${UrlTestBean.TestUrl}/vip/pay/open.do",
                activity,
                map
            ) { result, _, response ->
                if (response.code() == 200) {
                    // A flag other than "1" shows the server's msg; a non-200 response is ignored
                    // silently.
                    val vipData = Gson().convertJson(result, String::class.java)
                    if (vipData.flag != "1") {
                        ToastUtils.showShortToastForCenter(activity, vipData.msg)
                    }
                }
            }
        }

        fun saveImageToGallery(
            context: Context,
            bmp: Bitmap
        ) {
            // Writes to a xinyongfu folder at the external storage root; mkdir creates only that
            // one level.
            val appDir =
                File(Environment.getExternalStorageDirectory(), "xinyongfu")
            if (!appDir.exists()) {
                appDir.mkdir()
            }
            // The fixed name means each save overwrites the previous Invitation.jpg.
            val fileName = "Invitation.jpg"
            val file = File(appDir, fileName)
            try {
                val fos =
                    FileOutputStream(file)
                try {
                    bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                    fos.flush()
                } finally {
                    fos.close()
                }
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
                ToastUtils.showShortToastForCenter(this@ActivityExperienceActivity, "保存失败")
                return
            } catch (e: IOException) {
                e.printStackTrace()
                ToastUtils.showShortToastForCenter(this@ActivityExperienceActivity, "保存失败")
                return
            }

            //参数三和参数四可以根据实际需求修改
            try {
                // A failure here is only logged; the scan broadcast and the success toast still
                // follow.
                MediaStore.Images.Media.insertImage(
                    contentResolver,
                    file.absolutePath,
                    fileName,
                    null
                )
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            }
            // 最后通知图库更新
            context.sendBroadcast(
                Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.fromFile(file)
                )
            )
            ToastUtils.showShortToastForCenter(this@ActivityExperienceActivity, "保存成功")

        }

        @JavascriptInterface
        fun look() {
            startActivity(Intent(this@ActivityExperienceActivity, MyCardBagNewActivity::class.java))
        }

        /**
         * shareUrl is set only by getShareUrl, which onCreate calls only for the hongbaohuodong
         * index page, so on any other page this always shows the error toast.
         */
        @JavascriptInterface
        fun share() {
            if (shareUrl.isNullOrEmpty()) {
                ToastUtils.showShortToastForCenter(this@ActivityExperienceActivity, "参数错误")
            } else {
                ShareUtil.showShare(
                    activity,
                    "${UrlTestBean.H5BaseUrl}/hongbaohuodong/zhuli.html?shareUrl=$shareUrl",
                    "助我免费拿888元体验金",
                    "风里雨里我在这里等你。"
                )
            }
        }

        @JavascriptInterface
        fun pay() {
            runOnUiThread {
                mWebView.evaluateJavascript("code()") {
                    shareCode = it
                    // The result overwrites the shareCode field before this check, so an empty
                    // result also clears any code passed in the intent.
                    if (!shareCode.isNullOrEmpty()) {
                        shareCode = shareCode?.replace("\"", "")
                        activity.showPregress()
                        getUserName(shareCode!!)
                    }
                }
            }
        }

        /**
         * 获取当前代理信息
         */
        fun getUserName(shareCode: String) {
            // Looks up the owner of the code and shows their name and mobile; confirming continues
            // to showPay with the same code.
            val map = TreeMap<String, String>()
            map["sharecode"] = shareCode

            NetUtil.get(
                "${UrlTestBean.TestUrl}/b2c/tvip/queryNameByShareCode",
                activity,
                map,
                GetUserName::class.java,
                {
                    SelectDialog(activity)
                        .setContentText("${it.data.name} ${it.data.mobile}")
                        .setRightText("确定")
                        .setLeftText("取消")
                        .setOnclickListener {
                            it.dismiss()
                            showPay(shareCode)
                        }.show()
                }
            )
        }
    }

    /**
     * The web view is destroyed before super.onDestroy, and EventBus is unregistered last,
     * matching the registration in onCreate.
     */
    override fun onDestroy() {
        if (mWebView != null) {
            mWebView.destroy()
        }
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
