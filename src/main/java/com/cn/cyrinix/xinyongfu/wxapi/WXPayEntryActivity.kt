/*
 * Shows the result of a WeChat payment, or of a payment whose result the caller passes in, and
 * checks the order with the backend before showing success. Opened without a "type" extra, the
 * activity hands its intent to the WeChat API, which calls back onResp. onResp reads the cached
 * order number and pay type and, on success, picks a query method by a marker in the order number.
 * Each query calls NetUtil.get and then shows mPaySuccess, opens ShopPaySuccessNewActivity, or
 * posts an EventBus string and closes; any error shows mPayError. The success and error buttons
 * post EventBus strings so other screens can react, then close this one.
 */
package com.cn.cyrinix.xinyongfu.wxapi

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.bean.BaseRep
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean
import com.cn.cyrinix.xinyongfu.bean.WxOrderData
import com.cn.cyrinix.xinyongfu.ui.BaseActivity
import com.cn.cyrinix.xinyongfu.ui.ShopPaySuccessNewActivity
import com.cn.cyrinix.xinyongfu.utils.ACache
import com.cn.cyrinix.xinyongfu.utils.NetUtil
import com.gyf.barlibrary.ImmersionBar
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.util.TreeMap
import kotlinx.android.synthetic.main.activity_wxpay_entry.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Implements IWXAPIEventHandler so that api.handleIntent can report results back through onReq and
 * onResp.
 */
class WXPayEntryActivity : BaseActivity(), IWXAPIEventHandler {

    /**
     * -1 means no "type" extra was given, so the result comes from the WeChat SDK; any other value
     * means the caller already knows the outcome. The success button also uses it to choose which
     * event to post.
     */
    private var type = -1
    /**
     * Read from the "zfbPayType" extra; null or empty, "1" and "31" are the values the code
     * branches on.
     */
    private var zfbPayType: String? = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wxpay_entry)
        // Registered here and unregistered in onDestroy, so onEvent can update mOrderNo only while
        // the activity is alive.
        EventBus.getDefault().register(this)
        type = intent.getIntExtra("type", -1)
        ImmersionBar.with(this)
            .statusBarColor("#FFFFFF")
            .statusBarDarkFont(true)
            .fitsSystemWindows(true)
            .init()
        zfbPayType = intent.getStringExtra("zfbPayType")
        if (type == -1) {
            // api is set only on this branch, and onNewIntent calls it, so reusing the activity
            // assumes it was first created on this branch.
            api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID")
            api.handleIntent(intent, this)
        } else {
            // A missing "paySuccess" extra counts as false, so the error panel is shown.
            if (intent.getBooleanExtra("paySuccess", false)) {
                mPaySuccess.visibility = View.VISIBLE
            } else {
                mPayError.visibility = View.VISIBLE
            }
        }
        // Casts the toolbar's second child to TextView to set its title, so the layout must keep a
        // TextView at index 1.
        mWxPayToolBar.getChildAt(1).apply {
            (this as TextView).text = "支付"
        }
        setSupportActionBar(mWxPayToolBar)
        initListener()
    }


    /**
     * Checks an order at the alipay query endpoint. On success, an empty zfbPayType shows the
     * success panel, "1" opens the shop success screen, and any other value only dismisses the
     * progress dialog.
     */
    private fun queryZfbOrder(order: String) {
        showPregress()
        val map = TreeMap<String, String>()
        map["orderno"] = order
        NetUtil.get(
            "${UrlTestBean.TestUrl}/b2c/alipay/query",
            this, map, Any::class.java, success = {
                dismissProgress()
                if (zfbPayType.isNullOrEmpty()) {
                    mPaySuccess.visibility = View.VISIBLE
                } else {
                    when (zfbPayType) {

                        "1" -> {
                            // Shop id, amount and name come from ACache keys that must already
                            // have been written before payment.
                            val intent = Intent(this, ShopPaySuccessNewActivity::class.java)
                            intent.putExtra("shopId", ACache.get(this).getAsString("wxPayShopId"))
                            intent.putExtra("money", ACache.get(this).getAsString("wxPayMoney"))
                            intent.putExtra("shopName", ACache.get(this).getAsString("wxPayShopName"))
                            startActivity(intent)
                            finish()
                            // Posted after finish so that screens listening for "finishMerchan"
                            // close as well.
                            EventBus.getDefault().post("finishMerchan")
                        }

                    }
                }

            }, error = {
                mPayError.visibility = View.VISIBLE
                dismissProgress()
            }, failure = {
                mPayError.visibility = View.VISIBLE
                dismissProgress()
            })
    }

    private fun initListener() {
        mPaySuccessButton.setOnClickListener {
            if (type == -1) {
                // Cached pay type "21" posts "stockRechargeSuccess"; any other cached value,
                // including none, posts "activityRefresh".
                if(ACache.get(this).getAsString("wxpaytype")=="21"){
                    EventBus.getDefault().post("stockRechargeSuccess")
                }else{
                    EventBus.getDefault().post("activityRefresh")
                }

            } else {
                if (zfbPayType.isNullOrEmpty()) {
                    EventBus.getDefault().post("OrderpaySuccess")
                } else {
                    // Values other than "1" and "31" post no event, but the activity still
                    // finishes.
                    when (zfbPayType) {
                        "1" -> {
                            EventBus.getDefault().post("activityRefresh")
                        }
                        "31" -> {
                            EventBus.getDefault().post("stockRechargeSuccess")
                        }
                    }
                }
            }
            finish()
        }

        mPayErrorButton.setOnClickListener {
            finish()
            // Posted after finish so listeners learn the payment did not complete.
            EventBus.getDefault().post("OrderpayError")
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent makes later getIntent calls return the new intent, not the one from onCreate.
        setIntent(intent)
        api.handleIntent(intent, this)
    }

    /**
     * Requests from WeChat are ignored; only responses are handled.
     */
    override fun onReq(req: BaseReq) {

    }

    /**
     * Confirms a quick-recharge order. The last 7 characters are dropped; that is the length of
     * "account", the marker that routed here. For example, "A1B2account" becomes "A1B2". This only
     * works if the marker is at the end.
     */
    private fun queryAccountOrder() {
        showPregress()
        val map = TreeMap<String, String>()
        map["orderno"] = mOrderNo!!.substring(0, mOrderNo!!.length - 7)
        NetUtil.get(
            "${UrlTestBean.TestUrl}/b2c/wxCharge/chargeQuery",
            this, map, Any::class.java, success = {
                EventBus.getDefault().post("accountSuccess")
                mPaySuccess.visibility = View.VISIBLE
            }, error = {
                mPayError.visibility = View.VISIBLE
            }, failure = {
                mPayError.visibility = View.VISIBLE
            })
    }

    /**
     * Trims the order number the same way as queryAccountOrder but uses a different endpoint, and
     * it shows a toast on error or failure.
     */
    private fun queryAccountOrder1() {
        showPregress()
        val map = TreeMap<String, String>()
        map["orderno"] = mOrderNo!!.substring(0, mOrderNo!!.length - 7)
        NetUtil.get(
            "http://api.example/natepay/query", this, map,
            Resp::class.java, success = {
                EventBus.getDefault().post("accountSuccess")
                mPaySuccess.visibility = View.VISIBLE
            }, error = {
                toast(it.message)
                mPayError.visibility = View.VISIBLE
            }, failure = {
                toast("网络错误,请重试")
                mPayError.visibility = View.VISIBLE
            })
    }

    private lateinit var api: IWXAPI
    private var mOrderNo: String? = null
    private var mPayType: String? = null
    /**
     * Runs on every SDK response. Only pay responses go through the query flow, and a return from
     * a mini-program closes the screen.
     */
    override fun onResp(resp: BaseResp) {
        Log.e("wxpayresult,errorCode =", "${resp.errCode}")
        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            val errorcode = resp.errCode
            // Read again from the cache on each response, which replaces any number that onEvent
            // set earlier.
            mOrderNo = ACache.get(this).getAsString("wxpayorder")
            mPayType = ACache.get(this).getAsString("wxpaytype")
            when (errorcode) {
                BaseResp.ErrCode.ERR_OK -> {
                    Log.e("sdufkefsefse", "支付成功")
                    showPregress()
                    // "new" is checked before "account", so an order number with both markers goes
                    // to queryNewOrder.
                    if (mOrderNo!!.contains("new")) {
                        queryNewOrder()
                    } else if (mOrderNo!!.contains("account")) {
                        //快捷充值订单号后面特殊手段标识
                        queryAccountOrder()
                    } else {
                        queryOrder()
                    }
                }
                // Every non-OK code, including a user cancel, shows the error panel and makes no
                // query.
                BaseResp.ErrCode.ERR_COMM -> {
                    Log.e("sufhiusefsefse", "支付失败" + resp.errStr)
                    mPayError.visibility = View.VISIBLE
                }
                BaseResp.ErrCode.ERR_USER_CANCEL -> {
                    Log.e("sjdhfusefsefse", "用户取消")
                    mPayError.visibility = View.VISIBLE
                }
                else -> {
                    mPayError.visibility = View.VISIBLE
                }
            }
        } else if (resp.type == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            toast("触发从微信返回")
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Updates the order number from an EventBus message; a later pay response overwrites it with
     * the cached value.
     */
    @Subscribe
    fun onEvent(event: WxOrderData) {
        mOrderNo = event.orderno
    }

    /**
     * Sends the full order number. On success, pay type "1" opens the shop success screen with
     * cached shop data, and "0" or any other type shows the success panel.
     */
    fun queryOrder() {
        val map = TreeMap<String, String>()
        map["orderno"] = mOrderNo!!
        NetUtil.get(
            "${UrlTestBean.TestUrl}/b2c/weixin/query", this, map,
            Any::class.java,
            success = {
                when (mPayType) {
                    "0" -> {
                        mPaySuccess.visibility = View.VISIBLE
                    }
                    "1" -> {
                        val intent = Intent(this, ShopPaySuccessNewActivity::class.java)
                        intent.putExtra("shopId", ACache.get(this).getAsString("wxPayShopId"))
                        intent.putExtra("money", ACache.get(this).getAsString("wxPayMoney"))
                        intent.putExtra("shopName", ACache.get(this).getAsString("wxPayShopName"))
                        startActivity(intent)
                        finish()
                        EventBus.getDefault().post("finishMerchan")
                    }
                    else -> {
                        mPaySuccess.visibility = View.VISIBLE
                    }
                }

            }, error = {
                mPayError.visibility = View.VISIBLE
            }, failure = {
                mPayError.visibility = View.VISIBLE
            })
    }

    /**
     * Does the same as queryOrder, but takes the order number from the "orderNo" cache key, not
     * from mOrderNo.
     */
    fun queryOrder1() {
        val orderNo = ACache.get(this).getAsString("orderNo")
        val map = TreeMap<String, String>()
        map["orderno"] = orderNo
        NetUtil.get(
            "http://api.example/natepay/query", this, map,
            Any::class.java,
            success = {
                when (mPayType) {
                    "0" -> {
                        mPaySuccess.visibility = View.VISIBLE
                    }
                    "1" -> {
                        val intent = Intent(this, ShopPaySuccessNewActivity::class.java)
                        intent.putExtra("shopId", ACache.get(this).getAsString("wxPayShopId"))
                        intent.putExtra("money", ACache.get(this).getAsString("wxPayMoney"))
                        intent.putExtra("shopName", ACache.get(this).getAsString("wxPayShopName"))
                        startActivity(intent)
                        finish()
                        EventBus.getDefault().post("finishMerchan")
                    }
                    else -> {
                        mPaySuccess.visibility = View.VISIBLE
                    }
                }

            }, error = {
                mPayError.visibility = View.VISIBLE
            }, failure = {
                mPayError.visibility = View.VISIBLE
            })
    }

    fun queryNewOrder() {
        val map = TreeMap<String, String>()
        // Drops the last 3 characters, the length of the "new" marker, so "XYZ9new" is sent as
        // "XYZ9". On success it posts "OrderpaySuccess" and closes without showing the panel.
        map["orderno"] = mOrderNo!!.substring(0, mOrderNo!!.length - 3)
        NetUtil.get(
            "${UrlTestBean.TestUrl}/b2c/wxCartConsume/consumeQuery", this, map,
            Any::class.java,
            success = {
                EventBus.getDefault().post("OrderpaySuccess")
                finish()

            }, error = {
                mPayError.visibility = View.VISIBLE
            }, failure = {
                mPayError.visibility = View.VISIBLE
            })
    }

    /**
     * Builds the shop success screen from shop id, amount and name in the response's data object,
     * not from ACache.
     */
    fun queryShopOrder() {
        val map = TreeMap<String, String>()
        map["orderno"] = mOrderNo!!
        NetUtil.get(
            "http://192.168.0.68:8879/consume/weixin/query", this, map,
            WxShopPayInfo::class.java,
            success = {

                val intent = Intent(this, ShopPaySuccessNewActivity::class.java)
                intent.putExtra("shopId", it.data.shopId)
                intent.putExtra("money", it.data.payMoney)
                intent.putExtra("shopName", it.data.shopName)
                startActivity(intent)
                finish()
            }
            ,
            error = {
                mPayError.visibility = View.VISIBLE
            }, failure = {
                mPayError.visibility = View.VISIBLE
            })
    }

}
