/*
 * Shows a web page whose title and address come from the intent, in a Tencent X5 WebView set up
 * with JavaScript, DOM storage, no caching and a wide viewport. initData must run before initView,
 * because initView reads both fields it fills. Links are loaded inside the same view, long presses
 * are consumed, and pages that raise SSL errors are cancelled rather than continued.
 */
package com.cn.cyrinix.xinyongfu.ui

import android.os.Build
import android.os.Bundle
import android.widget.TextView

import com.cn.cyrinix.xinyongfu.R
import com.gyf.barlibrary.ImmersionBar
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

import kotlinx.android.synthetic.main.activity_service.*

class ServiceActivity : BaseActivity() {
    private var title: String? = null
    private var loadUrl: String? = null
    // Settings of the web view, assigned in initView before any option is applied.
    private lateinit var webSettings: WebSettings

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_service)
        initData()
        initView()
    }

    private fun initData() {
        title = intent.getStringExtra("title")
        loadUrl = intent.getStringExtra("loadUrl")
    }

    private fun initView() {
        setSupportActionBar(mServiceToolBar)
        // The title is written to the toolbar's second child; a null title leaves the layout's own
        // text.
        if (title != null) {
            (mServiceToolBar.getChildAt(1) as TextView).text = title
        }
        ImmersionBar.with(this)
            .statusBarColor("#ffffff")
            .fitsSystemWindows(true)
            .statusBarDarkFont(true)
            .init()
        webSettings = mServiceWebView.getSettings()
        // Cache is cleared here, and LOAD_NO_CACHE plus the disabled app cache below keep later
        // loads from using cached copies.
        mServiceWebView.clearCache(true)
        //支持js
        webSettings.setJavaScriptEnabled(true)
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE)
        //开启Dom storage API功能
        webSettings.setDomStorageEnabled(true)
        webSettings.setLoadsImagesAutomatically(true)
        webSettings.setBlockNetworkImage(false)
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true)
        webSettings.setUseWideViewPort(true)
        webSettings.setLoadWithOverviewMode(true)
        webSettings.setAppCacheEnabled(false)
        // Nothing is loaded when the "loadUrl" extra is missing; the view is still configured.
        loadUrl?.let { mServiceWebView.loadUrl(it) }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //允许混合内容
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW)
        }
        //设置WebView屏蔽长按
        mServiceWebView.setOnLongClickListener { true }
        // The chrome client and most client overrides below only call their super versions.
        mServiceWebView.setWebChromeClient(object : WebChromeClient() {
            override fun onProgressChanged(p0: WebView?, p1: Int) {
                super.onProgressChanged(p0, p1)
            }
        })
        mServiceWebView.setWebViewClient(object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                url: String?
            ): Boolean {
                //所有链接都在当前WebView内加载
                view?.loadUrl(url)
                // Returning true after loading the URL itself keeps navigation in this view
                // instead of handing it to another app.
                return true
            }



            override fun onReceivedError(p0: WebView?, p1: Int, p2: String?, p3: String?) {
                super.onReceivedError(p0, p1, p2, p3)
            }

            override fun onReceivedError(p0: WebView?, p1: WebResourceRequest?, p2: WebResourceError?) {
                super.onReceivedError(p0, p1, p2)
            }

            override fun onPageFinished(p0: WebView?, p1: String?) {
                super.onPageFinished(p0, p1)
            }

            override fun onReceivedSslError(p0: WebView?, p1: SslErrorHandler?, p2: SslError?) {
                // Cancelling the handler stops the page that raised the SSL error from loading.
                p1?.cancel()
            }

            override fun onLoadResource(p0: WebView?, p1: String?) {
                super.onLoadResource(p0, p1)
            }
        })
    }
}
