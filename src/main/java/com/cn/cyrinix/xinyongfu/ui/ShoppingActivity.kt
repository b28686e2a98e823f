/*
 * Shows an H5 shopping page in a Tencent X5 WebView and lets that page open native search results.
 * initView sizes a top spacer to the status bar height and makes the status bar transparent. It
 * then configures the WebView with JavaScript on and caching off, loads the page, and registers a
 * Shopping object under the JavaScript name "android". When the page calls a Classification
 * method, that method passes a category id and title to jump, which starts ShowResultActivity with
 * the cached coordinates, and then logs an analytics event. onDestroy tears the WebView down.
 */
package com.cn.cyrinix.xinyongfu.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean
import com.cn.cyrinix.xinyongfu.utils.ACache
import com.gyf.barlibrary.ImmersionBar
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.activity_shopping.*

class ShoppingActivity : BaseActivity() {
    // Assigned in initView from mWebView.settings; being lateinit, it must not be read before
    // initView has run.
    private lateinit var webSettings: WebSettings
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shopping)
        initView()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initView() {
        mShoppingBack.setOnClickListener {
            finish()
        }
        // Reassigning the mutated layoutParams makes the view lay out again with the new height.
        // The height is the system status_bar_height dimen, so this spacer keeps content clear of
        // the status bar while ImmersionBar draws behind it with fitsSystemWindows(false).
        mTopView.layoutParams =  mTopView.layoutParams.apply {
            height=
                resources.getDimensionPixelSize(
                    resources.getIdentifier(
                        "status_bar_height",
                        "dimen", "android"
                    )
                )
        }
        ImmersionBar.with(this).transparentStatusBar().fitsSystemWindows(false).statusBarDarkFont(true).init()
        // 适配状态栏
        webSettings = mWebView.settings
        // Together with LOAD_NO_CACHE and the disabled app cache, this makes each visit fetch the
        // page fresh from the network.
        mWebView.clearCache(true)
        webSettings.javaScriptEnabled = true //启用js
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        webSettings.domStorageEnabled = true
        webSettings.loadsImagesAutomatically = true //支持自动加载图片
        webSettings.blockNetworkImage = false // 加载图片
        // 设置支持JavaScript允许弹窗
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        // A wide viewport plus overview mode scales the page to fit the screen width.
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true

        webSettings.setAppCacheEnabled(false)
        mWebView.loadUrl(UrlTestBean.H5BaseUrl+"/shopping/index.html")
        // 向网页暴露名为 android 的 JS 接口
        mWebView.addJavascriptInterface(Shopping(), "android")

        if (Build.VERSION.SDK_INT >= 21) {
            // Blocks HTTP subresources on an HTTPS page; this is guarded because the mixed-content
            // setting exists only from API 21.
            webSettings.mixedContentMode = android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW
        }
        // Returning true consumes long presses, so the page gets no text-selection or context
        // menu.
        mWebView.setOnLongClickListener(View.OnLongClickListener {
            true
        })

        // Only forwards progress to super; this screen shows no progress UI.
        mWebView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(webView: WebView?, i: Int) {
                super.onProgressChanged(webView, i)
            }

        }
        mWebView.webViewClient = object : WebViewClient() {
            // Loads every navigated URL in this same WebView and returns true, so links stay
            // inside the app.
            override fun shouldOverrideUrlLoading(webView: WebView?, s: String?): Boolean {
                webView?.loadUrl(s)
                return true //返回true
            }
            // These error, resource and page-finished overrides only delegate to the default
            // behaviour.
            override fun onReceivedError(
                p0: WebView?,
                p1: Int,
                p2: String?,
                p3: String?
            ) {
                super.onReceivedError(p0, p1, p2, p3)
            }

            override fun onReceivedSslError(
                webView: WebView?,
                sslErrorHandler: SslErrorHandler?,
                sslError: SslError?
            ) { //处理https请求
                // Cancels the request on any SSL error, so a page with a certificate problem is
                // not shown.
                sslErrorHandler!!.cancel()
                super.onReceivedSslError(webView, sslErrorHandler, sslError)            }

            override fun onReceivedError(
                webView: WebView?,
                webResourceRequest: WebResourceRequest?,
                webResourceError: WebResourceError
            ) {
                super.onReceivedError(webView, webResourceRequest, webResourceError)
            }

            override fun onLoadResource(webView: WebView?, s: String?) {
                super.onLoadResource(webView, s)
            }
            override fun onPageFinished(p0: WebView?, p1: String?) {
                super.onPageFinished(p0, p1)
            }
        }
    }

    override fun onDestroy() {
        // Frees the WebView's resources when the activity is destroyed.
        mWebView.destroy()
        super.onDestroy()
    }
    // An inner class, so its methods can use the activity as the Context for intents, the cache
    // and analytics.
    inner class Shopping {
        fun jump(linkUrl:String,title:String){
            val intent = Intent(this@ShoppingActivity, ShowResultActivity::class.java)
            intent.putExtra("keyword", "$linkUrl,$title")
            intent.putExtra("longitude",   ACache.get(this@ShoppingActivity).getAsString("lng").toDouble())
            intent.putExtra("latitude",   ACache.get(this@ShoppingActivity).getAsString("lat").toDouble())
            intent.putExtra("from", "home")
            startActivity(intent)
        }
        /**
         * Classification1 to Classification10 each map one banner tile to a fixed category id and
         * title, then log the event shopping_banner-classify_N with the same N. The ids do not
         * follow tile order: tile 1 sends "2", tile 5 sends "11" and tile 10 sends "12".
         */
        @JavascriptInterface
        fun Classification1() {
            jump("2","美食餐饮")
            MobclickAgent.onEvent(this@ShoppingActivity, "shopping_banner-classify_1")
        }

        @JavascriptInterface
        fun Classification2() {
            jump("1","服装箱包")
            MobclickAgent.onEvent(this@ShoppingActivity, "shopping_banner-classify_2")
        }

        @JavascriptInterface
        fun Classification3() {
            jump("6","商场百货")
            MobclickAgent.onEvent(this@ShoppingActivity, "shopping_banner-classify_3")
        }

        @JavascriptInterface
        fun Classification4() {
            jump("4","家居建材")
            MobclickAgent.onEvent(this@ShoppingActivity, "shopping_banner-classify_4")
        }

        @JavascriptInterface
        fun Classification5() {
            jump("11","教育培训")
            MobclickAgent.onEvent(this@ShoppingActivity, "shopping_banner-classify_5")
        }

        @JavascriptInterface
        fun Classification6() {
            jump("3","珠宝配饰")
            MobclickAgent.onEvent(this@ShoppingActivity, "shopping_banner-classify_6")
        }

        @JavascriptInterface
        fun Classification7() {
            jump("8","数码家电")
            MobclickAgent.onEvent(this@ShoppingActivity, "shopping_banner-classify_7")
        }

        @JavascriptInterface
        fun Classification8() {
            jump("5","医疗美容")
            MobclickAgent.onEvent(this@ShoppingActivity, "shopping_banner-classify_8")
        }

        @JavascriptInterface
        fun Classification9() {
            jump("13","酒店住宿")
            MobclickAgent.onEvent(this@ShoppingActivity, "shopping_banner-classify_9")
        }
        @JavascriptInterface
        fun Classification10() {
            // The last tile goes through jump with id "12", like any other category.
            jump("12","更多分类")
            MobclickAgent.onEvent(this@ShoppingActivity, "shopping_banner-classify_10")
        }
    }
}
