/*
 * Receives the WeChat SDK callback intent, creates an API object with ShareUtil's app id, lets the
 * SDK dispatch that intent to this handler, then finishes at once.
 */
package com.cn.cyrinix.xinyongfu.wxapi

import android.app.Activity
import android.os.Bundle

import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.utils.ShareUtil
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WXEntryActivity : Activity(),IWXAPIEventHandler{
    private lateinit var api:IWXAPI
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wxpay_entry)
        api = WXAPIFactory.createWXAPI(this, ShareUtil.APP_ID, false)
        api.handleIntent(intent, this)
        finish()
    }

    /**
     * Responses, possibly null, go unchanged to ShareUtil.handleResp for processing.
     */
    override fun onResp(baseResp: BaseResp?) {
        ShareUtil.handleResp(baseResp)
    }

    /**
     * Incoming requests from WeChat are ignored.
     */
    override fun onReq(baseReq: BaseReq?) {


    }
}
