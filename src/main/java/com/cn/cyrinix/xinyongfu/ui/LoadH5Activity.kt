/*
 * Opens the web page given in the "loadUrl" extra inside a WebView, with the header text taken
 * from "titleText". A ShopUtils object is exposed to page scripts under the name "android".
 * JavaScript is enabled, caching is off, and the WebView is destroyed with the activity.
 */
package com.cn.cyrinix.xinyongfu.ui

import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import androidx.appcompat.app.AppCompatActivity
import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.utils.ShopUtils
import kotlinx.android.synthetic.main.activity_load_h5.*

class LoadH5Activity : AppCompatActivity() {
    private lateinit var webSettings: WebSettings
    private lateinit var load: String
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_load_h5)
        mBack.setOnClickListener { finish() }
        load = intent.getStringExtra("loadUrl")
        mTvTitle.text = intent.getStringExtra("titleText")
        initView()
    }
    private fun initView() {
        webSettings = mWebview.settings
        mWebview.loadUrl(load)
        mWebview.addJavascriptInterface(ShopUtils(), "android")
        // Returning true consumes every long press, so the WebView's default long-press handling
        // never runs.
        mWebview.setOnLongClickListener { true }
        webSettings.javaScriptEnabled = true
        // LOAD_NO_CACHE makes each load go to the network instead of the local cache.
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        mWebview.webChromeClient = WebChromeClient()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the WebView's resources once the activity is gone.
        mWebview.destroy()
    }
}
