/*
 * Collects Android helper extensions for screen metrics, for Gson parsing of server envelopes, for
 * starting WeChat and Alipay payments, for checking an Alipay order with the server, and for a
 * debounced click listener. The Alipay path has three steps in order. aliPay runs the SDK payment
 * off the main thread and posts its result map as a Message with what -1. The Handler from
 * getHandler turns that map into a PayResult and passes its resultStatus to a callback.
 * queryAliOrder then asks the backend about the order and opens a result screen chosen by
 * zfbPayType.
 */
package com.cn.cyrinix.xinyongfu

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.alipay.sdk.app.PayTask
import com.cn.cyrinix.xinyongfu.bean.BaseRep
import com.cn.cyrinix.xinyongfu.bean.BaseRep1
import com.cn.cyrinix.xinyongfu.bean.BaseResponse
import com.cn.cyrinix.xinyongfu.bean.PayResult
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean
import com.cn.cyrinix.xinyongfu.ui.BaseActivity
import com.cn.cyrinix.xinyongfu.ui.ShopPaySuccessNewActivity
import com.cn.cyrinix.xinyongfu.utils.ACache
import com.cn.cyrinix.xinyongfu.utils.AntiShakeUtils
import com.cn.cyrinix.xinyongfu.utils.CheckWxUtil
import com.cn.cyrinix.xinyongfu.utils.NetUtil
import com.cn.cyrinix.xinyongfu.utils.ToastUtils
import com.cn.cyrinix.xinyongfu.wxapi.WXPayEntryActivity
import com.google.gson.Gson
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.EventBus
import java.lang.reflect.Type
import java.util.TreeMap

/**
 * 获取屏幕宽高
 */
fun Context.screenWidth() = resources.displayMetrics.widthPixels

/**
 * Reads the height in pixels from the current display metrics, so it changes with orientation like
 * screenWidth.
 */
fun Context.screenHeight() = resources.displayMetrics.heightPixels
/**
 * 获取状态栏高度
 */
fun Context.statusBarHeight(): Int {
    // If no system dimen is named status_bar_height, getIdentifier returns 0, and
    // getDimensionPixelSize then throws Resources.NotFoundException instead of returning a height.
    return resources.getDimensionPixelSize(
        resources.getIdentifier(
            "status_bar_height",
            "dimen",
            "android"
        )
    )
}

/**
 * 将json转成对应的javabean
 */
fun <T> Gson.convertJson(json: String, clazz: Class<T>): BaseResponse<T> {
    // Generic type arguments are erased at runtime, so the code builds BaseResponse<clazz> as a
    // ParameterizedType; Gson can then fill the envelope's generic field with clazz instances.
    val objectType =
        ParameterizedTypeImpl(BaseResponse::class.java, arrayOf<Type>(clazz))
    return Gson().fromJson(json, objectType)
}

fun <T> Gson.convertJsonNew(json: String, clazz: Class<T>): BaseRep<T> {
    // Same approach as convertJson, but the envelope is BaseRep<clazz>; for example, clazz = Foo
    // gives BaseRep<Foo>.
    val objectType =
        ParameterizedTypeImpl(BaseRep::class.java, arrayOf<Type>(clazz))
    return Gson().fromJson(json, objectType)
}

fun <T> Gson.convertJsonArray(json: String, clazz: Class<T>): BaseResponse<List<T>> {
    // Builds the inner List<clazz> type first so that it can be nested as the envelope's type
    // argument.
    val listType: Type = ParameterizedTypeImpl(List::class.java, arrayOf<Type>(clazz))
    // With clazz = Foo, the result is BaseResponse<List<Foo>>, so Gson parses the payload as a
    // list of Foo.
    val objectType = ParameterizedTypeImpl(BaseResponse::class.java, arrayOf<Type>(listType))
    return Gson().fromJson(json, objectType)
}

fun <T> Gson.convertJsonArrayNew(json: String, clazz: Class<T>): BaseRep<List<T>> {
    // Same nesting as convertJsonArray, but wrapped in BaseRep, giving BaseRep<List<clazz>>.
    val listType: Type = ParameterizedTypeImpl(List::class.java, arrayOf<Type>(clazz))
    val objectType = ParameterizedTypeImpl(BaseRep::class.java, arrayOf<Type>(listType))
    return Gson().fromJson(json, objectType)
}

fun <T> Gson.convertJsonArrayNew1(json: String, clazz: Class<T>): BaseRep<List<T>> {
    val listType: Type = ParameterizedTypeImpl(List::class.java, arrayOf<Type>(clazz))
    val objectType = ParameterizedTypeImpl(BaseRep1::class.java, arrayOf<Type>(listType))
    return Gson().fromJson(json, objectType)
}

/**
 * 微信支付
 */
fun Context.WXPay(
    packages: String,
    mAppId: String,
    mParentId: String,
    mPaperId: String,
    mNonceStr: String,
    mTimeStap: String,
    mSign: String
) {
    // Returns after a centered toast when the WeChat check fails, so no request is built or sent.
    if (!CheckWxUtil.checkWx(this)) {
        ToastUtils.showShortToastForCenter(this, "尚未安装微信,无法继续")
        return
    }
    val iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false)
    // The app is registered with the API before sendReq, which follows later in this function.
    iwxapi.registerApp("YOUR_WECHAT_APP_ID")
    val req = PayReq()
    req.appId = mAppId
    req.nonceStr = mNonceStr
    req.partnerId = mParentId
    req.prepayId = mPaperId
    req.timeStamp = mTimeStap
    // The package value is fixed, while every other PayReq field comes from the parameters passed
    // by the caller.
    req.packageValue = "Sign=WXPay"
    req.sign = mSign
    iwxapi.sendReq(req)
}

/**
 * 支付宝支付
 */
fun Activity.aliPay(order: String, mHandler: Handler) {
    // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new Thread and the main
    // thread stays free.
    val payRunnable = Runnable {
        val alipay = PayTask(this)
        val result = alipay.payV2(order, true)
        val msg = Message()
        // The value -1 is the only what value that the Handler from getHandler acts on, so both
        // places must keep the same code.
        msg.what = -1
        msg.obj = result
        mHandler.sendMessage(msg)
    }
    val payThread = Thread(payRunnable)
    payThread.start()
}


/**
 * The Handler() constructor with no arguments binds to the Looper of the calling thread, so call
 * this on a thread that has one; the result callback runs on that same thread.
 */
fun getHandler(result: (String) -> Unit) = @SuppressLint("HandlerLeak")
object : Handler() {
    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        // Messages with any what value other than -1 are ignored.
        when (msg.what) {
            -1 -> {
                @Suppress("UNCHECKED_CAST")
                val payResult = PayResult(msg.obj as Map<String, String>)
                Log.e("aliPay", "extaliPay==========" + payResult.result)
                Log.e("aliPay", "extaliPay==========" + payResult.resultStatus)
                // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                result(payResult.resultStatus)
            }
        }
    }
}


fun queryAliOrder(activity: AppCompatActivity, order: String, zfbPayType: String?) {
    if (activity is BaseActivity) {
        // The progress indicator appears only for BaseActivity instances, and each of the three
        // callbacks below hides it again.
        activity.showPregress()
    }
    // A TreeMap keeps the request parameters sorted by key.
    val params = TreeMap<String, String>()
    params["orderno"] = order
    // Both failure and error open WXPayEntryActivity with paySuccess false and zfbPayType "1",
    // whatever type was passed in.
    NetUtil.get(
        "${UrlTestBean.TestUrl}/b2c/alipay/query",
        activity,
        params,
        Object::class.java,
        success = {
            if (activity is BaseActivity)
                activity.dismissProgress()
            if (zfbPayType.isNullOrEmpty()) {
                // A null or empty zfbPayType opens WXPayEntryActivity and marks the payment as
                // successful.
                val intent = Intent(activity, WXPayEntryActivity::class.java)
                intent.putExtra("paySuccess", true)
                intent.putExtra("type", 1)
                intent.putExtra("zfbPayType", zfbPayType)
                activity.startActivity(intent)

            } else {
                if (zfbPayType == "1") {
                    // Type "1" passes the shop id, money and shop name read from ACache under the
                    // wxPay keys to the success screen.
                    val intent = Intent(activity, ShopPaySuccessNewActivity::class.java)
                    intent.putExtra("shopId", ACache.get(activity).getAsString("wxPayShopId"))
                    intent.putExtra("paySuccess", true)
                    intent.putExtra("type", 1)
                    intent.putExtra("zfbPayType", zfbPayType)
                    intent.putExtra("money", ACache.get(activity).getAsString("wxPayMoney"))
                    intent.putExtra("shopName", ACache.get(activity).getAsString("wxPayShopName"))
                    activity.startActivity(intent)
                    // The code finishes this activity and posts the string "finishMerchan" on the
                    // default EventBus, so any subscriber to it can react.
                    activity.finish()
                    EventBus.getDefault().post("finishMerchan")
                } else if (zfbPayType == "31") {
                    // Type "31" goes to WXPayEntryActivity. Any other non-empty type only hides
                    // the progress indicator and starts no screen.
                    val intent = Intent(activity, WXPayEntryActivity::class.java)
                    intent.putExtra("paySuccess", true)
                    intent.putExtra("type", 1)
                    intent.putExtra("zfbPayType", zfbPayType)
                    activity.startActivity(intent)
                }
            }
        },
        failure = {
            if (activity is BaseActivity)
                activity.dismissProgress()
            val intent = Intent(activity, WXPayEntryActivity::class.java)
            intent.putExtra("paySuccess", false)
            intent.putExtra("type", 1)
            intent.putExtra("zfbPayType", "1")
            activity.startActivity(intent)

        },
        error = {
            if (activity is BaseActivity)
                activity.dismissProgress()
            val intent = Intent(activity, WXPayEntryActivity::class.java)
            intent.putExtra("paySuccess", false)
            intent.putExtra("type", 1)
            intent.putExtra("zfbPayType", "1")
            activity.startActivity(intent)

        })
}

fun View.clickView(click: (View) -> Unit) {
    setOnClickListener(object : View.OnClickListener {
        override fun onClick(p0: View?) {
            // Each click asks AntiShakeUtils.isInvalidClick, passing this view and a 1000 ms
            // window, and drops the click when the call returns true.
            if (AntiShakeUtils.isInvalidClick(this@clickView, 1000)) {
                return
            }
            // The callback receives the receiver view itself, not the nullable p0 argument.
            click(this@clickView)
        }

    })
}
