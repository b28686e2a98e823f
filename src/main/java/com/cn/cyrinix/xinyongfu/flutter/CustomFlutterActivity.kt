/*
 * Hosts the Flutter UI and answers its calls on one method channel. Dart can ask for native data
 * (common request parameters, usid, user id, shop data, or a city found by reverse geocoding),
 * open native screens and dialogs, or start a payment. For a payment, showPayment keeps the Dart
 * result in payResult. Account payments answer from pay(). Alipay answers later through
 * checkResult and queryOrder, and EventBus string events can answer it through replyPay. onCreate
 * registers with EventBus and builds the progress HUD that the Alipay and WeChat requests use, and
 * onDestroy unregisters.
 */
package com.cn.cyrinix.xinyongfu.flutter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.geocode.GeoCodeResult
import com.baidu.mapapi.search.geocode.GeoCoder
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult
import com.cn.cyrinix.xinyongfu.MyApplication
import com.cn.cyrinix.xinyongfu.WXPay
import com.cn.cyrinix.xinyongfu.aliPay
import com.cn.cyrinix.xinyongfu.baidu.RoutePlanDemo
import com.cn.cyrinix.xinyongfu.bean.AliPayData
import com.cn.cyrinix.xinyongfu.bean.BaseRep
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean
import com.cn.cyrinix.xinyongfu.bean.WxPayInfo
import com.cn.cyrinix.xinyongfu.getHandler
import com.cn.cyrinix.xinyongfu.listener.ChangePayonClickListener
import com.cn.cyrinix.xinyongfu.ui.AllEvaluateActivity
import com.cn.cyrinix.xinyongfu.ui.CommitShopCommentActivity
import com.cn.cyrinix.xinyongfu.ui.InternalOptionsActivity
import com.cn.cyrinix.xinyongfu.ui.InvitationPerviewActivity
import com.cn.cyrinix.xinyongfu.ui.LogActivity
import com.cn.cyrinix.xinyongfu.ui.MyInvitationShopActivity
import com.cn.cyrinix.xinyongfu.ui.MyInvitationUserActivity
import com.cn.cyrinix.xinyongfu.utils.ACache
import com.cn.cyrinix.xinyongfu.utils.ChangePayUtils
import com.cn.cyrinix.xinyongfu.utils.DeviceUtil
import com.cn.cyrinix.xinyongfu.utils.NetUtil
import com.cn.cyrinix.xinyongfu.utils.ToastUtils
import com.cn.cyrinix.xinyongfu.view.dialog.CouponDialog
import com.cn.cyrinix.xinyongfu.view.dialog.PayPasswordDialog
import com.cn.cyrinix.xinyongfu.vip.VipWithdrawalActivity
import com.cn.cyrinix.xinyongfu.xlp.ui.MerchantPayNewActivity
import com.kaopiz.kprogresshud.KProgressHUD
import com.umeng.analytics.MobclickAgent
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugins.GeneratedPluginRegistrant
import java.util.TreeMap
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class CustomFlutterActivity : FlutterActivity() {
    /**
     * Channel name the Dart side must use when it creates its MethodChannel, or its calls never
     * reach this handler.
     */
    private val CHANNEL = "com.cn.cyrinix.xinyongfu"
    /**
     * Result of the most recent channel call, replaced on every incoming call; onActivityResult
     * uses it to report a submitted comment.
     */
    private var channelResult: MethodChannel.Result? = null
    /**
     * Pending result of the last showPayment call; it stays set until replyPay answers it.
     */
    private var payResult: MethodChannel.Result? = null

    /**
     * Answers the pending payment at most once, then clears it. A later event finds null and does
     * nothing, so a success followed by an error sends only "success".
     */
    private fun replyPay(msg: String) {
        payResult?.success(msg)
        payResult = null
    }

    /**
     * Registers the generated plugins first, then installs the handler. The handler dispatches on
     * call.method, and a method name with no matching branch gets no reply at all.
     */
    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        GeneratedPluginRegistrant.registerWith(flutterEngine)
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, CHANNEL)
                .setMethodCallHandler { call, result ->
                    channelResult = result
                    // Branches that return data reply at once. Branches that only open a screen or
                    // dialog never call result, so the Dart future for them stays pending.
                    when (call.method) {
                        "getCommonApi" -> result.success(getInfo())// 返回公共头参数
                        "getusid" -> result.success(getUsid())// 返回usid
                        "isTouristPatten" -> result.success(MyApplication.getInstance().isTourist)// 是否是游客模式
                        "login" -> {// 登录
                            // Finishing here closes the Flutter screen, so the login screen
                            // replaces it instead of stacking above it.
                            startActivity(Intent(this, LogActivity::class.java))
                            finish()
                        }
                        "getShopCity" -> getShopCity(call.argument<String>("lat")!!.toDouble(), call.argument<String>("lng")!!.toDouble(), result)// 获取城市
                        "getIndex" -> result.success(intent.getIntExtra("index", 0))// 获取index值 以便跳转页面
                        "getShopData" -> result.success(returnShopData())// 返回商铺数据
                        "callPhone" -> {
                            // A missing "mobile" argument gives null here, and the uri then reads
                            // "tel:null". ACTION_DIAL only opens the dialer with the number filled
                            // in and does not place the call.
                            val mobile = call.argument<String>("mobile")// 打电话
                            val intent = Intent(Intent.ACTION_DIAL)
                            val data = Uri.parse("tel:$mobile")
                            intent.data = data
                            startActivity(intent)
                        }
                        "goPay" -> {
                            val shopId = call.argument<String>("shopId")
                            val intent1: Intent = Intent(this, MerchantPayNewActivity::class.java)
                            intent1.putExtra("shopId", shopId)
                            startActivity(intent1)
                            // The analytics event is logged after the payment screen has been
                            // started.
                            MobclickAgent.onEvent(this, "shop_goToPay")
                        }
                        "finish" -> finish()// 关闭flutter
                        "getUserId" -> result.success(MyApplication.userId)
                        "getShopInfo" -> result.success(returnShopData())// 返回商铺信息
                        "goVipStock" -> {// 到库存
                            startActivity(Intent(this, InternalOptionsActivity::class.java))
                            MobclickAgent.onEvent(this, "vip-internaloptions")
                        }
                        "copyCode" -> {//复制邀请链接
                            // Copies the "code" argument as plain text with an empty label. A
                            // missing argument throws NullPointerException inside the handler.
                            val mClipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                            val mClipData = ClipData.newPlainText("", call.argument<String>("code")!!)
                            // 将ClipData内容放到系统剪贴板里。
                            mClipboardManager.primaryClip = mClipData
                            ToastUtils.showShortToastForCenter(this, "已成功复制到剪切板")
                        }
                        "share" -> {
                            val intent = Intent(this,InvitationPerviewActivity::class.java)
                            intent.putExtra("code",call.argument<String>("code")!!)
                            startActivity(intent)
                        }
                        "comment" -> {
                            val orderNo = call.argument<String>("orderNo")
                            val intent2: Intent = Intent(this, CommitShopCommentActivity::class.java)
                            intent2.putExtra("orderNo", orderNo)
                            // Request code 1000 is the one onActivityResult checks to report a
                            // successful comment back to Dart.
                            startActivityForResult(intent2, 1000)
                        }
                        "showCop" -> {
                            val shopId = call.argument<String>("shopId")
                            // shopId is required here; a missing argument throws before the dialog
                            // is built.
                            CouponDialog(this, shopId!!).show()
                        }
                        "showComment" -> {
                            val intent1: Intent = Intent(this, AllEvaluateActivity::class.java)
                            intent1.putExtra("shopId", call.argument<String>("id")!!)
                            startActivity(intent1)
                            MobclickAgent.onEvent(this, "shop_comment")
                        }
                        "showPayMent" -> {
                            // Both money and order must be present as strings. The result is
                            // handed to showPayment rather than answered here.
                            val money = call.argument<String>("money")!!
                            val order = call.argument<String>("order")!!
                            showPayment(money, result, order)
                        }
                        "navi" -> {
                            val intent = Intent(this, RoutePlanDemo::class.java)
                            // Coordinates come from Dart as strings and are parsed to Double, so a
                            // missing or non-numeric value throws NumberFormatException or
                            // NullPointerException before the route screen starts.
                            intent.putExtra("shoplat", call.argument<String>("shoplat")!!.toDouble())
                            intent.putExtra("shoplng", call.argument<String>("shoplng")!!.toDouble())
                            intent.putExtra("curr_city", call.argument<String>("city")!!)
                            intent.putExtra("shop_address", call.argument<String>("address")!!)
                            intent.putExtra("shop_name", call.argument<String>("name")!!)
                            intent.putExtra("userlat", call.argument<String>("userLat")!!.toDouble())
                            intent.putExtra("userlng", call.argument<String>("userLng")!!.toDouble())
                            startActivity(intent)
                            MobclickAgent.onEvent(this, "shop_address")
                        }
                        "withdraw" -> {
                            val intent1: Intent = Intent(this, VipWithdrawalActivity::class.java)
                            // money and rate are forwarded as the raw strings from Dart, without
                            // parsing.
                            intent1.putExtra("money", call.argument<String>("money")!!)
                            intent1.putExtra("rate", call.argument<String>("rate")!!)
                            startActivity(intent1)
                            MobclickAgent.onEvent(this, "vip_withdraw")
                        }
                        "myShops" -> startActivity(Intent(this, MyInvitationShopActivity::class.java))
                        "myTeam" -> startActivity(Intent(this, MyInvitationUserActivity::class.java))
                        "currentEquity"->{//当前会员权益
                            // Opens the same screen and extra as "share" does; only the analytics
                            // event differs.
                            val intent = Intent(this,InvitationPerviewActivity::class.java)
                            intent.putExtra("code",call.argument<String>("code")!!)
                            startActivity(intent)
                            MobclickAgent.onEvent(this, "vip_vipRegular")
                        }
                    }
                }
    }

    /**
     * Only the comment screen is started for a result, with request code 1000.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {// 提交评论成功
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled comment screen, or any other request code, sends nothing back to Dart.
        if (requestCode == 1000 && resultCode == RESULT_OK) channelResult?.success("success")
    }

    /**
     * Built in onCreate. AliPay and wxPay dereference it with !!.
     */
    private var mKProgressHUD: KProgressHUD? = null

    /**
     * EventBus subscriber for String events. Only the two payment strings below are acted on; any
     * other string is ignored.
     */
    @Subscribe
    fun onEvent(msg: String) {
        when (msg) {
            "OrderpaySuccess" -> replyPay("success")
            "OrderpayError" -> replyPay("error")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be paired with the unregister in onDestroy, or EventBus keeps a reference to this
        // finished activity.
        EventBus.getDefault().register(this)
        // A HUD that cannot be cancelled, so the user cannot dismiss it while a payment request is
        // running.
        mKProgressHUD = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("请稍后")
                .setCancellable(false)
                .setAnimationSpeed(2)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Reverse-geocodes the given point and answers Dart with the city name. The GeoCoder is
     * destroyed in the callback once the answer has been sent.
     */
    private fun getShopCity(lat: Double, lng: Double, result: MethodChannel.Result) {
        // 实例化GeoCoder类
        val mSearch = GeoCoder.newInstance()
        val latLng = LatLng(lat, lng)
        // 反地理编码查询
        mSearch.reverseGeoCode(ReverseGeoCodeOption()
                .location(latLng))
        val listener = object : OnGetGeoCoderResultListener {
            override fun onGetReverseGeoCodeResult(p0: ReverseGeoCodeResult?) {// 获取城市
                // If there is no result or no address detail, Dart receives null instead of a
                // city.
                result.success(p0?.addressDetail?.city)
                mSearch.destroy()
            }

            override fun onGetGeoCodeResult(p0: GeoCodeResult?) {
            }
        }
        mSearch.setOnGetGeoCodeResultListener(listener)
    }

    /**
     * Stores result as payResult, then shows the payment-method chooser. Account and
     * wealth-account choices ask for the password and call pay with type "1" or "2". The WeChat
     * and Alipay choices call wxPay and AliPay. A password dialog error, or the choices with empty
     * bodies, leaves the Dart call unanswered.
     */
    fun showPayment(money: String, result: MethodChannel.Result, order: String) {
        payResult = result
        ChangePayUtils(this, 2, money, 2, object : ChangePayonClickListener {
            override fun fenqiPay(installment: Double, installmentAvalible: Int) {
            }

            override fun accountPay() {
                PayPasswordDialog(this@CustomFlutterActivity, money, object : PayPasswordDialog.FinishListener {
                    override fun success(psd: String?) {
                        // pay answers through the captured result directly, not through replyPay.
                        pay("1", order, result)
                    }

                    override fun error() {

                    }

                })
            }

            override fun licaiAccountPay() {
                PayPasswordDialog(this@CustomFlutterActivity, money, object : PayPasswordDialog.FinishListener {
                    override fun success(psd: String) {
                        pay("2", order, result)
                    }

                    override fun error() {}
                })
            }

            override fun SinaCardPay() {}
            override fun addBank() {}
            override fun bankItemClick(bankId: String, bankname: String, bankCard: String, url: String, username: String, ucardid: String, phone: String, bank_id: String, bankimg: String) {}
        }).setWXPayClickListener { wxPay(order, money, result) }.setAliPayPayClickListener { AliPay(order, money, result) }
    }
    // 支付宝
    fun AliPay(order:String,money: String,result: MethodChannel.Result){
        // Asks the server for Alipay order info for this money and order number. On success it
        // hands the order info to the Alipay SDK, whose result code goes to checkResult. On a
        // server failure it shows the server message. The third callback only hides the HUD, so
        // payResult is left pending in that case.
        mKProgressHUD!!.show()
        val h = TreeMap<String, String>()
        h["money"] = money
        h["orderNo"] = order
        val url = UrlTestBean.TestUrl + "/b2c/aliCartConsume/consume"
        NetUtil.get(url, this, h, AliPayData::class.java, { rep ->
            mKProgressHUD!!.dismiss()
            // The order number is cached because checkResult receives only the SDK's result code
            // and needs it to query the order.
            ACache.get(this).put("zfbOrder", rep.data.orderno)
            aliPay(rep.data.orderInfo, getHandler({ code -> checkResult(code) }))
        }, { rep: BaseRep<AliPayData>? ->
            mKProgressHUD!!.dismiss()
            ToastUtils.showShortToastForCenter(this, rep!!.message)
        }) { mKProgressHUD!!.dismiss() }
    }
    // 微信
    fun wxPay(order:String,money: String,result: MethodChannel.Result){
        // Same request flow as AliPay but for WeChat. Nothing here answers payResult; only an
        // "OrderpaySuccess" or "OrderpayError" event through onEvent can answer it.
        mKProgressHUD!!.show()
        val h = TreeMap<String, String>()
        h["money"] = money
        h["orderNo"] = order
        val url = UrlTestBean.TestUrl + "/b2c/wxCartConsume/consume"
        NetUtil.get(url, this, h, WxPayInfo::class.java, { rep ->
            mKProgressHUD!!.dismiss()
            WXPay("", rep.data.appid, rep.data.partnerid, rep.data.prepayid, rep.data.noncestr, rep.data.timestamp, rep.data.sign)
            // The cached value gets a "new" suffix, so order number "A123" is stored as "A123new".
            ACache.get(this).put("wxpayorder", rep.data.orderno + "new")
        }, { rep: BaseRep<WxPayInfo>? ->
            mKProgressHUD!!.dismiss()
            ToastUtils.showShortToastForCenter(this, rep!!.message)
        }) { mKProgressHUD!!.dismiss() }
    }

    // 处理支付宝支付结果码
    fun checkResult(code: String) {
        // The code treats "9000" as a completed Alipay payment and checks the order with the
        // server. Every other code shows a toast and answers "error".
        when (code) {
            "9000" -> {
                //支付成功
                val orderNo = ACache.get(this).getAsString("zfbOrder")
                // Throws if "zfbOrder" is missing from the cache, for example when the cache was
                // cleared between the request and the callback.
                queryOrder(orderNo!!)
            }
            else -> {
                //支付失败
                ToastUtils.showShortToastForCenter(this, "充值失败")
                replyPay("error")
            }
        }
    }
    //查询订单
    fun queryOrder(orderNo: String) {
        // This request uses the key "orderno", while the consume request sends "orderNo". Any
        // response body is accepted; success answers "success", and both failure callbacks answer
        // "error".
        val h= TreeMap<String, String>()
        h["orderno"] = orderNo
        val url = UrlTestBean.TestUrl + "/b2c/aliCartConsume/consumeQuery"
        NetUtil.get(url, this, h, Any::class.java, { replyPay("success") }, { ret: BaseRep<Any>? ->
            replyPay("error")
        }) { replyPay("error") }
    }

    // 支付
    fun pay(type: String, order: String, result: MethodChannel.Result) {
        // Posts the payment with paytype "1" or "2", as chosen in showPayment. Each of the three
        // outcomes answers the given result exactly once.
        val h = TreeMap<String, String>()
        h["orderno"] = order
        h["paytype"] = type
        val url = UrlTestBean.TestUrl + "/b2c/cart/pay"
        NetUtil.post(url, this, h, Any::class.java, { ret: BaseRep<Any> ->
            result.success("success")
        }, { ret: BaseRep<Any>? ->
            result.success("error")
        }) { result.success("error") }
    }

    /**
     * Builds the common request parameters Dart asks for through "getCommonApi". The TreeMap keeps
     * the keys in alphabetical order, and "ts" is the current time in epoch milliseconds.
     */
    fun getInfo(): Map<String, String> {
        val params = TreeMap<String, String>()
        params["iiod"] = "0"
        params["d_brand"] = DeviceUtil.getd_Brand(this)
        params["d_platform"] = DeviceUtil.getChannel(this)
        params["d_model"] = DeviceUtil.getd_Model()
        params["dpi"] = DeviceUtil.getDpi(this)
        params["resolution"] = DeviceUtil.getResolution(this)
        params["v_code"] = DeviceUtil.getVersionCode(this)
        params["v_name"] = DeviceUtil.getVersionName(context)
        params["nc"] = DeviceUtil.getPhoneType(this)
        params["d_code"] = DeviceUtil.getDeviceCode(this)
        params["language"] = "dart"
        params["ts"] = System.currentTimeMillis().toString()
        params["uid"] = MyApplication.userId
        return params
    }

    fun returnShopData(): String {
        // Builds the JSON by joining strings from the intent extras and the app's ad code. With
        // shopId "12", lat "30.5", lng "114.3" and ad code "420100", it gives
        // {"shopid":"12","lat":"30.5","lng":"114.3","cityCode":"420100"}. A missing extra appears
        // as the text null inside quotes.
        return "{\"shopid\":\"" + intent.getStringExtra("shopId") +
                "\",\"lat\":\""+intent.getStringExtra("lat") +
                "\",\"lng\":\""+intent.getStringExtra("lng") +
                "\",\"cityCode\":\"" + MyApplication.getAdCode() + "\"}"
    }

    fun getUsid():String{
        // Gives the cached usid, or "0" when nothing is cached under that key.
        return  if (ACache.get(this).getAsString("usid")!=null) ACache.get(this).getAsString("usid") else "0"
    }

}
