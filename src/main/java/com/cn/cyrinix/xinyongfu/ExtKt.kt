/*
 * Collects extension helpers used across the app: screen and status-bar metrics, Gson parsing of
 * wrapped API responses, WeChat and Alipay payment launches, Alipay order checking and debounced
 * clicks. Alipay payment is split into two pieces that must be paired. getHandler builds the
 * Handler that receives the status, and aliPay runs the blocking payment on a worker thread and
 * posts its result to that Handler with what = -1. After a payment, queryAliOrder asks the server
 * about the order and opens a result screen chosen by zfbPayType. The functions keep no state of
 * their own, and shop details for the merchant case are read from ACache.
 */
@file:JvmName("ExtKt")

package com.cn.cyrinix.xinyongfu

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

import java.lang.reflect.Type
import java.util.List
import java.util.TreeMap

import org.greenrobot.eventbus.EventBus

/**
 * 获取屏幕的宽度
 */
fun Context.screenWidth():Int{
    // Value is in physical pixels, not dp, and follows the current orientation.
    return resources.displayMetrics.widthPixels
}
/**
 * 获取屏幕的高度
 */
fun Context.screenHeight():Int{
    return resources.displayMetrics.heightPixels
}
/**
 * 获取状态栏高度
 */
fun Context.statusBarHeight():Int{
    // Looks up the platform dimen by name. If it is missing, getIdentifier returns 0 and
    // getDimensionPixelSize then throws Resources.NotFoundException.
    return resources.getDimensionPixelSize(
        resources.getIdentifier(
            "status_bar_height", "dimen", "android"))
}


//Gson解析
fun <T> Gson.convertJson(json: String, clazz: Class<T>): BaseResponse<T> {
    // Gson cannot recover T from a Class at runtime because of erasure, so the full envelope type
    // is built here. For example, clazz = String::class.java gives BaseResponse<String>, and the
    // data field is read as String instead of a generic map.
    val type: Type = ParameterizedTypeImpl(BaseResponse::class.java, arrayOf(clazz))
    val gson = Gson()
    return gson.fromJson(json, type) as BaseResponse<T>
}
/**
 * Same approach as convertJson, but for the BaseRep envelope.
 */
fun <T> Gson.convertJsonNew(json: String, clazz: Class<T>): BaseRep<T> {
    val type: Type = ParameterizedTypeImpl(BaseRep::class.java, arrayOf(clazz))
    val gson = Gson()
    return gson.fromJson(json, type) as BaseRep<T>
}

fun <T> Gson.convertJsonArray(json: String, clazz: Class<T>): BaseResponse<List<T>> {
    // Nests two parameterized types, so for clazz = Foo the target is BaseResponse<List<Foo>> and
    // each array element is built as Foo.
    val type: Type = ParameterizedTypeImpl(BaseResponse::class.java, arrayOf(ParameterizedTypeImpl(List::class.java, arrayOf(clazz)))
    )
    val gson = Gson()
    return gson.fromJson(json, type) as BaseResponse<List<T>>
}
fun <T> Gson.convertJsonArrayNew(json: String, clazz: Class<T>): BaseRep<List<T>> {
    val type: Type = ParameterizedTypeImpl(BaseRep::class.java, arrayOf(ParameterizedTypeImpl(List::class.java, arrayOf(clazz)))
    )
    val gson = Gson()
    return gson.fromJson(json, type) as BaseRep<List<T>>
}
fun <T> Gson.convertJsonArrayNew1(json: String, clazz: Class<T>): BaseRep<List<T>> {
    val type: Type = ParameterizedTypeImpl(BaseRep1::class.java, arrayOf(ParameterizedTypeImpl(List::class.java, arrayOf(clazz)))
    )
    val gson = Gson()
    return gson.fromJson(json, type) as BaseRep<List<T>>
}

/**
 * packages:包信息
 * mAppId:APPID
 * mParentId: 商户号
 *mPaperId:预支付交易会话ID
 *mNonceStr: 随机字符串
 *mTimeStap:时间戳
 *mSign: 签名
 */
fun Context.WXPay(packages:String,mAppId:String,mParentId:String,
                  mPaperId:String,mNonceStr:String,mTimeStap:String,mSign:String){
    // Stops before any SDK call when the WeChat check fails, showing a centered toast instead.
    if (!CheckWxUtil.checkWx(this)) {
        ToastUtils.showShortToastForCenter(this,"尚未安装微信,无法继续")
        return
    }
    // Creates and registers the WeChat API client on every call, and the request below goes
    // through this client.
    val iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false)
    iwxapi.registerApp("YOUR_WX_APP_ID")
    val req = PayReq()
    req.appId = mAppId
    req.nonceStr = mNonceStr
    req.partnerId = mParentId
    req.prepayId = mPaperId
    req.timeStamp = mTimeStap
    // Fixed value that the WeChat app-payment request uses for its package field.
    req.packageValue = "Sign=WXPay"
    req.sign = mSign
    // sendReq only dispatches the request, and the payment outcome is delivered asynchronously,
    // not returned here.
    iwxapi.sendReq(req)
}
/**
 *order:订单信息
 * mHandler: Handler 回调
 */
fun Activity.aliPay(order:String,mHandler:Handler){
    // payV2 blocks until the user finishes in the Alipay UI, so it runs on a new worker thread.
    Thread(object : Runnable {
        override fun run() {
            val alipay = PayTask(this@aliPay)
            // The true argument asks the SDK to show its loading indicator. The returned map holds
            // the raw result fields that PayResult parses.
            val result: Map<String, String> = alipay.payV2(order, true)
            val msg = Message()
            // -1 is the only what value that the Handler from getHandler acts on.
            msg.what = -1
            msg.obj = result
            mHandler.sendMessage(msg)
        }
    }).start()
}
/**
 * Handler() binds to the calling thread's Looper, so this must be called on a thread that has one,
 * normally the main thread, where the callback then runs.
 */
fun getHandler(result:(a:String) -> Unit):Handler{
    return object : Handler(){
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                -1 -> {
                    // This cast matches the map that aliPay puts in msg.obj.
                    val payResult = PayResult(msg.obj as Map<String, String>)
                    Log.e("aliPay", "extaliPay==========" + payResult.result)
                    Log.e("aliPay", "extaliPay==========" + payResult.resultStatus)
                    val resultStatus = payResult.resultStatus
                    // Throws NullPointerException if resultStatus is null. Otherwise the raw
                    // status string goes to the caller unconverted.
                    result(resultStatus!!)
                }
            }

        }
    }
}
/**
 * 查询支付宝订单接口:order:订单号
 *  zfbPayType: zfbPayType 空,普通支付,1,商家支付,31,收银台支付
 */
fun queryAliOrder(activity: AppCompatActivity, order: String, zfbPayType:String?) {
    (activity as? BaseActivity)?.showPregress()
    // TreeMap keeps parameters sorted by key, and here it carries only the order number.
    val tree = TreeMap<String, String>()
    tree["orderno"] = order
    // Of the three callbacks, the first picks a success screen by zfbPayType, and the other two
    // both open WXPayEntryActivity with paySuccess false. Every path dismisses the progress shown
    // above when the activity is a BaseActivity.
    NetUtil.get(UrlTestBean.TestUrl + "/b2c/alipay/query", activity, tree, Any::class.java, {
        (activity as? BaseActivity)?.dismissProgress()
        // Null or empty routes to WXPayEntryActivity with paySuccess true and type 1. Values other
        // than empty, "1" or "31" open no screen.
        if (zfbPayType.isNullOrEmpty()) {
            activity.startActivity(Intent(activity, WXPayEntryActivity::class.java).run {
                putExtra("paySuccess", true)
                putExtra("type", 1)
                putExtra("zfbPayType", zfbPayType)
                this
            })
        } else if (zfbPayType.equals("1")) {
            activity.startActivity(Intent(activity, ShopPaySuccessNewActivity::class.java).run {
                // Shop id, money and shop name come from ACache under keys written elsewhere.
                putExtra("shopId", ACache.get(activity).getAsString("wxPayShopId"))
                putExtra("paySuccess", true)
                putExtra("type", 1)
                putExtra("zfbPayType", zfbPayType)
                putExtra("money", ACache.get(activity).getAsString("wxPayMoney"))
                putExtra("shopName", ACache.get(activity).getAsString("wxPayShopName"))
                this
            })
            // Closes the current activity and posts the "finishMerchan" string on the default
            // EventBus for any subscriber that reacts to it.
            activity.finish()
            EventBus.getDefault().post("finishMerchan")
        } else if (zfbPayType.equals("31")) {
            activity.startActivity(Intent(activity, WXPayEntryActivity::class.java).run {
                putExtra("paySuccess", true)
                putExtra("type", 1)
                putExtra("zfbPayType", zfbPayType)
                this
            })
        }


    }, {
        (activity as? BaseActivity)?.dismissProgress()
        activity.startActivity(Intent(activity, WXPayEntryActivity::class.java).run {
            putExtra("paySuccess", false)
            putExtra("type", 1)
            // Failure paths pass "1" as zfbPayType, whatever value the caller gave.
            putExtra("zfbPayType", "1")
            this
        })
    }, {
        (activity as? BaseActivity)?.dismissProgress()
        activity.startActivity(Intent(activity, WXPayEntryActivity::class.java).run {
            putExtra("paySuccess", false)
            putExtra("type", 1)
            putExtra("zfbPayType", "1")
            this
        })
    })
}

/**
 * 防抖点击事件
 */
fun View.clickView(click: (v:View)->Unit){
    // Replaces any listener already set on this view.
    setOnClickListener(object : View.OnClickListener {
        override fun onClick(view: View) {
            if (AntiShakeUtils.isInvalidClick(this@clickView,1000)) {//1000毫秒内的重复点击无效
                return
            } else {
                // Passes the receiver, which is the same View that was clicked.
                click(this@clickView)
            }
        }
    })
}
