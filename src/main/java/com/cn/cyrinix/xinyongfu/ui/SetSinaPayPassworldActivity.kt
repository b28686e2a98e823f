/*
 * Shows a web flow inside mWebView, starting from the address passed in the "jumpUrl" intent
 * extra. The WebViewClient sorts each navigation by its URL. A URL containing the contract-deduct
 * path posts "finishUpDateSafe" and "refreshSinaStatus" on EventBus and closes the screen. A URL
 * containing the go-contract path is fetched with OkGo, its JSON is parsed into JumpSinaBean, and
 * that bean's url is loaded in the same WebView. Any other URL loads normally.
 */
package com.cn.cyrinix.xinyongfu.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.bean.JumpSinaBean
import com.google.gson.Gson
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import kotlinx.android.synthetic.main.activity_set_sina_pay_passworld.*
import okhttp3.Call
import okhttp3.Response
import org.greenrobot.eventbus.EventBus

class SetSinaPayPassworldActivity : AppCompatActivity() {

    /**
     * Read by initView's loadUrl, so onCreate assigns it before calling initView.
     */
    private lateinit var jumpUrl: String
    private lateinit var webSettings: WebSettings

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_set_sina_pay_passworld)
        val intent = intent
        if (intent != null) {
            jumpUrl = intent.getStringExtra("jumpUrl")
        }
        initView()
    }

    @SuppressLint("JavascriptInterface", "SetJavaScriptEnabled")
    private fun initView() {
        // ADJUST_RESIZE shrinks the window when the keyboard opens so page inputs stay visible,
        // and STATE_HIDDEN keeps the keyboard closed on entry.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)

        mWebView.addJavascriptInterface(mWebView, "android")
        webSettings = mWebView.settings //获取设置对象
        mWebView!!.loadUrl(jumpUrl)
        mWebView!!.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
                Log.e("sdhfkjsdhfgkudrhugdrgdrg", url)
                // Signing finished: notify other screens and close this one
                if (url.contains("sina/contractDeduct.do")) {
                    EventBus.getDefault().post("finishUpDateSafe")
                    EventBus.getDefault().post("refreshSinaStatus")
                    finish()
                    // Returning true stops the WebView from loading the contract-deduct URL
                    // itself, since the screen is closing.
                    return true
                } else if (url.contains("/sina/goSinacontractDeduct.do?")) {
                    // Fetch the real target address and load it in the page
                    OkGo.get<String>(url)
                        .execute(object : StringCallback() {
                            override fun onSuccess(
                                body: String?,
                                call: Call?,
                                response: Response?
                            ) {

                                // The response body is expected to be JSON whose url field holds
                                // the next address to show.
                                val jumpBean = Gson().fromJson(body, JumpSinaBean::class.java)
                                mWebView!!.loadUrl(jumpBean.url)
                            }
                        })
                    // Returning true means the intermediate URL never loads, so the page changes
                    // only when the OkGo request succeeds.
                    return true
                } else
                    return super.shouldOverrideUrlLoading(view, url)
            }
        }

        webSettings.javaScriptEnabled = true
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the WebView's resources together with the activity.
        mWebView.destroy()
    }
}
