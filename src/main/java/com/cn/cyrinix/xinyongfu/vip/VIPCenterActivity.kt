/*
 * Hosts the VIP center web page in a WebView and lets the page's scripts call back into the app
 * through a bridge object named "android". Through it they can read the user id, open the
 * withdrawal or income screens, share a link, close the screen or save a snapshot. Links on the
 * page's own scheme, host and port stay in the WebView, and other links go to an outside app
 * through ACTION_VIEW. The EventBus registration lasts from onCreate to onDestroy, and while it
 * lasts a "vipRefresh" string event runs the page's refresh() function.
 */
package com.cn.cyrinix.xinyongfu.vip

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AppCompatActivity

import com.cn.cyrinix.xinyongfu.MyApplication
import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean
import com.cn.cyrinix.xinyongfu.ui.BaseActivity
import com.cn.cyrinix.xinyongfu.utils.ShareUtil
import com.cn.cyrinix.xinyongfu.utils.ToastUtils
import com.gyf.barlibrary.ImmersionBar

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

import kotlinx.android.synthetic.main.activity_vipcenter.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * VIP中心
 */
class VIPCenterActivity : BaseActivity() {
    /**
     * Set in initView. Until then, reading it throws, because it is lateinit.
     */
    private lateinit var webSettings: WebSettings
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vipcenter)
        // Registering before initView means a "vipRefresh" event can arrive while the page is
        // still loading. The matching unregister is in onDestroy.
        EventBus.getDefault().register(this)
        initView()
    }

    /**
     * The back key first steps back through the WebView's history. Only when there is no history
     * left does the default handling run.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 如果WebView可以返回上一个页面
            if (mVipCenterWebView.canGoBack()) {
                mVipCenterWebView.goBack()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun initView() {
        ImmersionBar.with(this)
            .transparentBar()
            .fitsSystemWindows(false)
            .statusBarDarkFont(true)
            .init()
        webSettings = mVipCenterWebView.getSettings()
        mVipCenterWebView.loadUrl(UrlTestBean.H5BaseUrl + "/VipActivity/vipcenter.html")
        var vip = Vip(this)
        mVipCenterWebView.addJavascriptInterface(vip, "android")
        // Returning true consumes every long click, so the WebView's own long-press handling never
        // runs.
        mVipCenterWebView.setOnLongClickListener(View.OnLongClickListener { true })
        webSettings.javaScriptEnabled = true
        //WebView加载web资源
        mVipCenterWebView.setWebChromeClient(object : WebChromeClient() {
        })
        mVipCenterWebView.setWebViewClient(object : WebViewClient() {
            // Returning false lets the WebView load the URL itself, and returning true tells it
            // the app took over. A null URL is left to the WebView.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                if (url == null || isAppPage(url)) {
                    return false
                }
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } catch (e: ActivityNotFoundException) {
                    // When no app can open the link, the error is only logged. The method still
                    // returns true, so the WebView does not load it either.
                    e.printStackTrace()
                }
                return true
            }
        })
    }

    private fun isAppPage(url: String): Boolean {
        // Uri.getPort gives -1 when no port is written. So a base with no port and a link to the
        // same host at port 8080 compare as -1 versus 8080, and that link opens outside.
        val base = Uri.parse("${UrlTestBean.H5BaseUrl}")
        val target = Uri.parse(url)
        // If the base URL has no host, this is false for every URL, and all links leave the
        // WebView.
        return base.host != null &&
                base.scheme.equals(target.scheme, ignoreCase = true) &&
                base.host.equals(target.host, ignoreCase = true) &&
                base.port == target.port
    }

    /**
     * EventBus hands this every posted String, but only "vipRefresh" has any effect.
     */
    @Subscribe
    fun onEvent(msg: String) {
        if (msg == "vipRefresh") {
            mVipCenterWebView.evaluateJavascript("refresh()") { }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * The WebView calls these methods on its own background thread, which is why the UI work below
     * is wrapped in runOnUiThread.
     */
    inner class Vip(val activity: AppCompatActivity) {

        @JavascriptInterface
        fun getUserId(): String {
            return MyApplication.userId
        }

        @JavascriptInterface
        fun withdrawal() {
            runOnUiThread(object : Runnable {
                override fun run() {
                    // The callback gets the JavaScript result as a JSON value, so a string comes
                    // back quoted. For example, "12.50" with its quotes becomes 12.50 once they
                    // are stripped, and that value goes to the withdrawal screen as "money".
                    mVipCenterWebView.evaluateJavascript("getMoney()") { s ->
                        if (!s.isNullOrEmpty()) {
                            var freeStr = s.replace("\"", "")
                            Log.e("sdkuhfusefe",freeStr)
                            val intent = Intent(this@VIPCenterActivity, VipWithdrawalActivity::class.java)
                            intent.putExtra("money", freeStr)
                            startActivity(intent)
                        }
                    }
                }
            })
        }

        @JavascriptInterface
        fun look() {
            startActivity(Intent(this@VIPCenterActivity, IncomeDetailsActivity::class.java))
        }

        @JavascriptInterface
        fun userShare() {
            runOnUiThread(object : Runnable {
                override fun run() {
                    // The share link carries the current userId as a query parameter. The title
                    // and description are fixed.
                    ShareUtil.vipShare(
                        this@VIPCenterActivity, UrlTestBean.H5BaseUrl + "/VipActivity/picture/yonghutu.html?userId=" + MyApplication.userId,
                        "0元创业，自己当老板",
                        "打工能挣几个钱，不如自己当老板，0元创业，信用付带你走进财富大门。"
                    )
                }
            })
        }

        @JavascriptInterface
        fun shopShare() {
            runOnUiThread(object : Runnable {
                override fun run() {
                    // The same as userShare, except it links to a different page.
                    ShareUtil.vipShare(
                        this@VIPCenterActivity, UrlTestBean.H5BaseUrl + "/VipActivity/picture/shanghutu.html?userId=" + MyApplication.userId,
                        "0元创业，自己当老板",
                        "打工能挣几个钱，不如自己当老板，0元创业，信用付带你走进财富大门。"
                    )
                }
            })
        }

        @JavascriptInterface
        fun finish() {
            // Finishes the activity passed to the constructor, which initView sets to this screen.
            activity.finish()
        }

        @JavascriptInterface
        fun save() = runOnUiThread {
            val withdrawalWebView = findViewById<View>(R.id.mVipCenterWebView) as WebView
            //构建绘图缓存
            withdrawalWebView.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(
                    0,
                    View.MeasureSpec.UNSPECIFIED
                )
            )
            withdrawalWebView.layout(
                0, 0,
                withdrawalWebView.measuredWidth,
                withdrawalWebView.measuredHeight
            )
            withdrawalWebView.isDrawingCacheEnabled = true
            withdrawalWebView.buildDrawingCache()
            val bitmap =
                Bitmap.createBitmap(
                    withdrawalWebView.measuredWidth,
                    withdrawalWebView.measuredHeight, Bitmap.Config.ARGB_8888
                )
            val canvas = Canvas(bitmap!!)
            val paint = Paint()
            val iHeight = withdrawalWebView.measuredHeight.toFloat()
            canvas.drawBitmap(bitmap, 0f, iHeight, paint)
            // Drawing the view onto a canvas backed by the bitmap is what fills the bitmap's
            // pixels.
            withdrawalWebView.draw(canvas)
            saveImageToGallery(activity, bitmap)
        }
    }

    fun saveImageToGallery(context: Context, bmp: Bitmap) {
        // 首先保存图片
        val appDir = File(Environment.getExternalStorageDirectory(), "xinyongfu")
        if (!appDir.exists()) {
            appDir.mkdir()
        }
        // The name is fixed, so each save replaces the file from the save before.
        val fileName = "Invitation.jpg"
        val file = File(appDir, fileName)
        try {
            val fos = FileOutputStream(file)
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            fos.flush()
            fos.close()
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            // When the write fails, the method returns here, so no gallery insert, scan or toast
            // follows.
            return
        } catch (e: IOException) {
            e.printStackTrace()
            return
        }

        // 其次把文件插入到系统图库
        try {
            // Registers the saved image with the MediaStore, using fileName as its title.
            MediaStore.Images.Media.insertImage(
                context.contentResolver,
                file.absolutePath, fileName, null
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
        // Shown once the file is written; a failed gallery insert above is only logged.
        ToastUtils.showShortToastForCenter(context, "保存成功")
    }
}
