/*
 * Merchant payment screen: the user types an amount, may apply either a full-reduction coupon or a
 * discount, sees the payable amount recomputed on every edit, and then picks a payment channel.
 * onCreate reads the shop and a preselected coupon from the Intent, then loads the shop's coupons
 * and name over the network. The coupon list in mData is shared with the bottom-sheet adapter, so
 * selection flags and row styling stay in step. calcMoney derives the payable amount from the
 * input and two mutually exclusive check boxes, and each payment path sends the typed amount plus
 * a discount type and id taken from that same check-box state. Successful direct payments open the
 * success screen and finish this activity.
 */
package com.cn.cyrinix.xinyongfu.xlp.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.CompoundButton
import android.app.Dialog

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cn.cyrinix.xinyongfu.MainActivity
import com.cn.cyrinix.xinyongfu.MyApplication
import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.WXPay
import com.cn.cyrinix.xinyongfu.bean.messageBean.MessageBean
import com.cn.cyrinix.xinyongfu.bean.NewShopInnerInfosBean
import com.cn.cyrinix.xinyongfu.bean.PayResult
import com.cn.cyrinix.xinyongfu.bean.ShopQrBean
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean
import com.cn.cyrinix.xinyongfu.bean.WxPayInfo
import com.cn.cyrinix.xinyongfu.listener.AliPayClickListener
import com.cn.cyrinix.xinyongfu.listener.RequestResultListener
import com.cn.cyrinix.xinyongfu.listener.WxPayClickListener
import com.cn.cyrinix.xinyongfu.ui.BaseActivity
import com.cn.cyrinix.xinyongfu.ui.ShopFenQiPay
import com.cn.cyrinix.xinyongfu.ui.ShopPaySuccessNewActivity
import com.cn.cyrinix.xinyongfu.ui.WindowUtil
import com.cn.cyrinix.xinyongfu.utils.ACache
import com.cn.cyrinix.xinyongfu.utils.AppBigDecimal
import com.cn.cyrinix.xinyongfu.utils.ChangePayUtils
import com.cn.cyrinix.xinyongfu.utils.DialogUtils
import com.cn.cyrinix.xinyongfu.utils.EditUtils
import com.cn.cyrinix.xinyongfu.utils.NetUtil
import com.cn.cyrinix.xinyongfu.utils.RequestUtils
import com.cn.cyrinix.xinyongfu.utils.ToastUtils
import com.cn.cyrinix.xinyongfu.widget.CenterToastSingleBig
import com.cn.cyrinix.xinyongfu.widget.GetSmsCodeDialog
import com.cn.cyrinix.xinyongfu.widget.GetSmsCodeDialogNew
import com.google.gson.Gson
import com.umeng.analytics.MobclickAgent

import java.util.TreeMap

import kotlinx.android.synthetic.main.activity_new_merchant_pay.*

import okhttp3.Response

class MerchantPayNewActivity : BaseActivity() {

    /**
     * Bottom sheet that lists the coupons. It is built lazily, so it is only created after the
     * activity exists, and it is configured once by initDialog.
     */
    private val mDialog: Dialog by lazy { Dialog(this, R.style.MyDialog1) }

    /**
     * Coupon rows for the bottom sheet. The same list instance is handed to mAdapter, so adding
     * rows or changing their isChecked flags here is what the adapter draws after
     * notifyDataSetChanged.
     */
    val mData = mutableListOf<NewShopInnerInfosBean.ListBeanX.ListBean>()
    /**
     * Its mDiscountBase holds the typed amount as text, and each row's threshold is compared
     * against it to decide whether the row is selectable.
     */
    val mAdapter = Adapter(R.layout.item_merchanpay_dialog, mData)
    private lateinit var shopId: String

    private var isCouponCheck = false
    private var isDiscountCheck = false
    private var numberCouponLeast = 100.00//满xxx
    private var numberCouponMinus = 20.00// 减 xxx
    /**
     * Multiplier used by the discount branch of calcMoney, e.g. an input of 50 gives 50 × 1.00
     * payable and a saving of 50 minus that.
     */
    private var numberDiscount = 1.00 //折扣 =1.0输入多少价格支付多少价格
    private var moneyTotal = 0.0 //支付金额
    private var moneyDiscount = 0.0//优惠金额
    private var moneyActual = 0.0//实际支付金额
    /**
     * Filled by getShopInfo and forwarded to the success and installment screens; it stays empty
     * until that request answers with 200.
     */
    private var mShopName = ""

    /**
     * Threshold, reduction and id of the selected coupon, kept as received strings. They are
     * seeded from the Intent and replaced by setData or by a tap in the sheet. Labels cut the
     * threshold and reduction at their first '.', so both must contain one.
     */
    private var mDiscountBase: String? = null
    private var mDiscountMoney: String? = null
    private var mDiscountId: String? = null
    /**
     * A value of 1 makes setData keep the coupon passed in the Intent and flag its row; any other
     * value makes setData select the first coupon instead.
     */
    private var payType = 0
    /**
     * Receives Alipay results as messages with what == -1; onDestroy clears its queue.
     */
    private val mHandler: Handler by lazy { createHandler() }

    /**
     * Intent extras must be read before getData and getShopInfo, which send shopId. initView ticks
     * the coupon box before initClick attaches listeners, so that first tick does not run
     * calcMoney.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_merchant_pay)

        // Registered here and unregistered in onDestroy so that the finishMerchan event can close
        // this screen.
        org.greenrobot.eventbus.EventBus.getDefault().register(this)
        shopId = intent.getStringExtra("shopId")
        mDiscountId = intent.getStringExtra("discountId")
        mDiscountBase = intent.getStringExtra("discountBase")
        mDiscountMoney = intent.getStringExtra("discountMoney")
        payType = intent.getIntExtra("payType", 0)

        initView()
        initDialog()
        initClick()
        getData()
        getDataFromNet()
    }

    private fun showMsg() {
        CenterToastSingleBig(this).setTitleText("安全提示")
                .setContentText("   付款后资金将直接进入对方账户，无法退款。为保障安全，请核实对方身份后支付。")
                .setBtnText("知道了")
                .setOnClickListener(ShowMsgClickListener())
                .show()
    }

    /**
     * Loads the shop's coupons for this user. A 200 response is parsed and passed to setData, 226
     * shows a generic server error, and any other code shows the raw response body as the toast.
     */
    private fun getData() {
        val map = TreeMap<String, String>()
        map["userId"] = MyApplication.userId
        map["shopId"] = shopId
        //加载使用优惠券
        RequestUtils.startRequestPost(UrlTestBean.TestUrl+"/voucher2/selectDiscountWithShopid.do", this, map, object : RequestResultListener {
            override fun onSuccess(s: String, i: Int, response: Response) {
                if (response.code() == 200) {
                    val bean = Gson().fromJson(s, NewShopInnerInfosBean::class.java)
                    setData(bean)
                } else if (response.code() == 226) {
                    ToastUtils.showShortToastForCenter(this@MerchantPayNewActivity, "服务器异常，请稍后重试")
                } else {
                    ToastUtils.showShortToastForCenter(this@MerchantPayNewActivity, s)
                }
            }
        })
    }

    /**
     * Fills mData from the coupon response and sets the coupon label. If there are no coupons the
     * box is unticked and locked; otherwise the coupon option wins over the discount option and
     * one coupon is marked as the selection.
     */
    private fun setData(data: NewShopInnerInfosBean) {
        if (data.list.list.isEmpty()) {
            mCheckBoxCoupon.isChecked = false
            // Unticking fires the box's listener, so calcMoney runs with coupons off; making the
            // box unclickable keeps the user from turning coupons back on with an empty list.
            mCheckBoxCoupon.isClickable = false
            mTvCoupon.text="暂无可用优惠券"
        } else {
            if (data.list.list.isNotEmpty()) {
                Log.e("dhfkjheufksjufksehfksef",payType.toString())
                mCheckBoxCoupon.isChecked = true
                // Forces the discount option off so only the coupon applies.
                mCheckBoxDiscount.isChecked = false

                if (payType==1){
                    // The Intent values are shown whole here, e.g. 100.00 and 20.00 give
                    // 满100.00减20.00元, unlike the other branch, which cuts them at the decimal
                    // point.
                    mTvCoupon.text = "满" + mDiscountBase + "减" + mDiscountMoney + "元"
                    for(bean in data.list.list){
                        // Only the row whose id matches the Intent's discountId is flagged; if
                        // none matches, no row shows a check mark.
                        if (mDiscountId==bean.discountId){
                            bean.isChecked = true
                        }
                        mData.add(bean)
                    }

                }else{
                    // Any other payType ignores the Intent coupon: the first coupon's threshold,
                    // reduction and id overwrite the stored values.
                    val bean = data.list.list[0]
                    mDiscountBase  = bean.discountBase
                    mDiscountId = bean.discountId
                    mDiscountMoney= bean.discountMoney

                    //选择优惠券默认进去选择第一个优惠券
                    mTvCoupon.text = "满" + mDiscountBase?.subSequence(0, mDiscountBase!!.indexOf(".")) + "减" + mDiscountMoney?.subSequence(0, mDiscountMoney!!.indexOf(".")) + "元"
                    // Flags the first row so the sheet shows the same default that was just
                    // stored.
                    data.list.list[0].isChecked = true
                    for(bean in data.list.list){
                        mData.add(bean)
                    }

                }
            }
        }
    }

    private fun initView() {
        mCheckBoxCoupon.isChecked = true
    }

    //数据相关的网络请求
    private fun getDataFromNet() {
        getShopInfo()
    }

    //隐藏软键盘
    fun CanclePeekDecor() {
        val v = window.peekDecorView()
        if (null != v) {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(v.windowToken, 0)
        }
    }

    private var from: String = ""
    private fun initClick() {
        mIvBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // When from equals CaptureActivity the main screen is started before this one
                // finishes.
                if (from.equals("CaptureActivity")) {
                    startActivity(Intent(this@MerchantPayNewActivity, MainActivity::class.java))
                }
                CanclePeekDecor()
                finish()
            }
        })
        // An InputFilter runs before the text changes, so afterTextChanged only sees text that
        // MoneyInputFilter let through.
        mEtMoneyInput.filters = arrayOf(MoneyInputFilter)
        mEtMoneyInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // An empty field is passed to the adapter as "0" rather than null, so the row
                // comparison always gets a number.
                mAdapter.mDiscountBase = when {
                    mEtMoneyInput.text == null || mEtMoneyInput.text.isEmpty() -> "0"
                    else -> mEtMoneyInput.text.toString()
                }
                // Recomputes both money labels on every edit.
                calcMoney()
            }
        })
        mCouponMore.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The sheet opens only once an amount exists, because a row's eligibility depends
                // on it; notifyDataSetChanged repaints the rows against the latest amount before
                // the sheet is shown.
                if (mEtMoneyInput.text != null && !mEtMoneyInput.text.isEmpty()) {
                    mAdapter.notifyDataSetChanged()
                    mDialog.show()
                } else {
                    ToastUtils.showShortToastForCenter(this@MerchantPayNewActivity, "请先输入金额")
                }
            }
        })
        //弹出列表点击
        mAdapter.setOnItemClickListener { adapter, view, position ->
            when {
                //不能用优惠券
                !AppBigDecimal.compareBigDecimal(mAdapter.mDiscountBase, mData[position].discountBase.toDouble()) -> {

                }
                else -> {
                    // A tap on a row whose threshold the amount does not meet does nothing.
                    // Otherwise every row is unflagged first, so exactly one stays checked.
                    mData.forEachIndexed { index, any ->
                        mData[index].isChecked = false
                    }
                    mData[position].isChecked = true
                    // The chosen coupon replaces the stored threshold, reduction and id that
                    // calcMoney and all payment requests read.
                    mDiscountBase = mData[position].discountBase
                    mDiscountMoney = mData[position].discountMoney
                    mDiscountId = mData[position].discountId
                    //更改：满xxx减xxx的文字
                    mTvCoupon.text = "满" + mDiscountBase?.subSequence(0, mDiscountBase!!.indexOf(".")) + "减" + mDiscountMoney?.subSequence(0, mDiscountMoney!!.indexOf(".")) + "元"
                    calcMoney()
                    // Repaints the check marks; the sheet stays open until mBtnClose is pressed.
                    adapter.notifyDataSetChanged()
                }
            }
        }
        //优惠卷checkbox选中
        mCheckBoxCoupon.setOnCheckedChangeListener(object :
                CompoundButton.OnCheckedChangeListener {
            // Ticking this box unticks the discount box, so at most one option applies. calcMoney
            // runs here first and then runs again through the discount box's listener when that
            // box changes.
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                this@MerchantPayNewActivity.isCouponCheck = isChecked
                calcMoney()
                if (isChecked) {
                    mCheckBoxDiscount.isChecked = false
                }
            }
        })
        mCheckBoxDiscount.setOnCheckedChangeListener(object :
                CompoundButton.OnCheckedChangeListener {
            // Mirror of the coupon listener: ticking the discount option unticks the coupon box.
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                this@MerchantPayNewActivity.isDiscountCheck = isChecked
                calcMoney()
                if (isChecked) {
                    mCheckBoxCoupon.isChecked = false
                }
            }
        })

        //立即付款点击
        mBtnImmediatelyPay.setOnClickListener(object : View.OnClickListener {
            // Checks run in order: empty input, then a malformed amount or one below 0.01, then
            // coupon eligibility, then the 1 元 minimum for the discount option. A failure shows a
            // toast and returns before the payment chooser opens.
            override fun onClick(v: View) {
                if (mEtMoneyInput.text == null || mEtMoneyInput.text.isEmpty()) {
                    ToastUtils.showShortToastForCenter(this@MerchantPayNewActivity, "请先输入支付金额")
                    return
                }
                val trim = mEtMoneyInput.text.toString().trim()
                // E.g. ".5" and "5." are rejected here, and "0.00" fails the 0.01 check.
                if (trim.startsWith(".") || trim.endsWith(".") || 0.01 > trim.toDouble()) {
                    ToastUtils.showShortToastForCenter(this@MerchantPayNewActivity, "请输入正确金额")
                    return
                }
                if (mCheckBoxCoupon.isChecked) {
                    // If no coupon is stored or the amount is below its threshold, the coupon box
                    // is unticked without a message. Its listener then recalculates mTvMoneyActual
                    // before it is read below, e.g. an input of 80 with threshold 100 pays 80.
                    if (mDiscountBase == null || mEtMoneyInput.text.toString().toDouble() < mDiscountBase!!.toDouble()) {
                        mCheckBoxCoupon.isChecked = false
                    }
                }
                if (mCheckBoxDiscount.isChecked) {
                    if (mEtMoneyInput.text.toString().toDouble() < 1.00) {
                        ToastUtils.showShortToastForCenter(this@MerchantPayNewActivity, "最小金额不得小于1元")
                        return
                    }
                }
                MobclickAgent.onEvent(this@MerchantPayNewActivity, "shop_goToPay_payNow")
                // The chooser gets the amount after the discount, while the payment requests
                // themselves send the typed amount plus the discount type and id.
                immediatelyPay(mTvMoneyActual.text.toString())
                showPregress()
            }
        })
    }

    //立即付款 方法
    private fun immediatelyPay(money: String): ChangePayUtils? {
        // Builds the channel chooser with the payable amount. The WeChat and Alipay choices call
        // WxPay and zfbPay here; the other listener is an ImmediatelyPayClickListener built with
        // this activity and the amount.
        return ChangePayUtils(this, 2, money, 0, ImmediatelyPayClickListener(this, money))
                .setWXPayClickListener(object : WxPayClickListener {
                    override fun WXPay() {
                        showPregress()
                        WxPay()

                    }
                })
                .setAliPayPayClickListener(object : AliPayClickListener {
                    override fun aliPay() {
                        showPregress()
                        zfbPay()
                    }
                })
    }

    /**
     * 支付宝支付
     */
    private fun zfbPay() {
        showPregress()
        // Same cost endpoint as WxPay, told apart by paytype 2. The response is parsed as ZFBData
        // and handed to ZfbPayCallback.
        val map = TreeMap<String, String>()
        map["sid"] = shopId
        map["orderMoney"] = mEtMoneyInput.text.toString()//金额数字
        map["paytype"] = "2"
        if (mCheckBoxCoupon.isChecked) {
            // discountType is 1 with the coupon id, 0 with id "0" for the discount option, and 2
            // with no id when neither box is ticked.
            map["discountType"] = "1"//代表有满减
            // Requires mDiscountId to be set whenever the coupon box is ticked, or !! throws.
            map["discountId"] = mDiscountId!!
        } else if (mCheckBoxDiscount.isChecked) {
            map["discountType"] = "0"
            map["discountId"] = "0"
        } else {
            map["discountType"] = "2"
        }
        NetUtil.get(UrlTestBean.TestUrl + "/b2c/weixin2/cost", this, map, ZFBData::class.java, ZfbPayCallback(this))

    }

    //一闪宝支付-新
    internal fun ysbPayNew(bankcard: String, mobile: String) {
        // Creates a shop order for a bank-card payment. The coupon id is sent only when the coupon
        // box is ticked, and the discount option adds nothing to the request.
        DialogUtils.showDialogForLoading(this, "请稍后")
        val map = TreeMap<String, String>()
        map["money"] = mEtMoneyInput.text.toString()//金额数字
        if (mCheckBoxCoupon.isChecked) map["discountId"] = mDiscountId!!
        map["otherid"] = shopId
        map["bankCard"] = bankcard
        // YsbPayNewCallback receives the mobile number; the two trailing lambdas only close the
        // loading dialog.
        NetUtil.post(UrlTestBean.TestUrl + "/b2c/custom/produceShoppingOrder", this, map, String::class.java, YsbPayNewCallback(this, mobile), { stringBaseRep -> DialogUtils.stopDialogShow(this) }) { DialogUtils.stopDialogShow(this) }
    }

    /**
     * Confirms a bank-card order with the SMS code. On success it closes the SMS dialog and the
     * loading dialog, opens the success screen with the payable amount and shop name, and
     * finishes.
     */
    fun pay(sms: String, orderNo: String, dialog: GetSmsCodeDialogNew) {
        DialogUtils.showDialogForLoading(this, "请稍后")
        val map = TreeMap<String, String>()
        map["smsCode"] = sms
        map["orderNo"] = orderNo
        NetUtil.post(UrlTestBean.TestUrl + "/b2c/custom/bankcardPay", this, map, Any::class.java, {
            dialog.dismiss()
            DialogUtils.stopDialogShow(this)
            val intent = Intent(this, ShopPaySuccessNewActivity::class.java)
            intent.putExtra("shopId", shopId)
            intent.putExtra("money", mTvMoneyActual.text.toString())
            intent.putExtra("shopName", mShopName)
            startActivity(intent)
            finish()

        }, { DialogUtils.stopDialogShow(this) }) { DialogUtils.stopDialogShow(this) }
    }

    //一闪宝支付-老
    private fun ysbPay(smsCodeDialog: GetSmsCodeDialog, s: String) {
        DialogUtils.showDialogForLoading(this, "请稍后")
        val map = TreeMap<String, String>()
        map["userId"] = MyApplication.userId
        map["smsCode"] = s
        map["otherId"] = shopId
        if (mCheckBoxCoupon.isChecked) {
            map["discountType"] = "1"
            map["discountId"] = mDiscountId!!
        } else if (mCheckBoxDiscount.isChecked) {
            map["discountType"] = "0"
        }
        RequestUtils.startRequestPost(UrlTestBean.TestUrl+"/ysb/pay/shoppingPay.do", this, map, object : RequestResultListener {
            override fun onSuccess(s: String, i: Int, response: Response) {
                if (response.code() == 200) {
                    DialogUtils.stopDialogShow(this@MerchantPayNewActivity)
                    smsCodeDialog.dismiss()
                    val intent = Intent(this@MerchantPayNewActivity, ShopPaySuccessNewActivity::class.java)
                    intent.putExtra("shopId", shopId)
                    intent.putExtra("money", mTvMoneyActual.text.toString())
                    intent.putExtra("shopName", mShopName)
                    startActivity(intent)
                    finish()
                } else if (response.code() == 201) {
                    DialogUtils.stopDialogShow(this@MerchantPayNewActivity)
                    val bean = Gson().fromJson(s, MessageBean::class.java)
                    ToastUtils.showShortToastForCenter(this@MerchantPayNewActivity, bean.msg)
                }
            }
        })
    }

    /**
     * 微信支付
     */
    private fun WxPay() {
        // Same request as zfbPay but with paytype 1 and a WxPayInfo response.
        showPregress()
        val map = TreeMap<String, String>()
        map["sid"] = shopId
        map["orderMoney"] = mEtMoneyInput.text.toString()//金额数字
        map["paytype"] = "1"
        if (mCheckBoxCoupon.isChecked) {
            map["discountType"] = "1"
            map["discountId"] = mDiscountId!!
        } else if (mCheckBoxDiscount.isChecked) {
            map["discountType"] = "0"
            map["discountId"] = "0"
        } else {
            map["discountType"] = "2"
        }
        NetUtil.get(UrlTestBean.TestUrl + "/b2c/weixin2/cost", this, map, WxPayInfo::class.java
        ) { stringBaseRep ->
            WXPay("", stringBaseRep.data.appid,
                    stringBaseRep.data.partnerid, stringBaseRep.data.prepayid, stringBaseRep.data.noncestr,
                    stringBaseRep.data.timestamp, stringBaseRep.data.sign)
            ACache.get(this).put("wxpayorder", stringBaseRep.data.orderno)
            ACache.get(this).put("wxpaytype", "1")
            ACache.get(this).put("wxPayShopId", stringBaseRep.data.shopid)
            ACache.get(this).put("wxPayMoney", stringBaseRep.data.money)
            ACache.get(this).put("wxPayShopName", stringBaseRep.data.shopname)
        }
    }

    //分期付款
    internal fun installmentPay(installment: Double) {
        // Opens the installment screen instead of paying here. It passes both the payable amount
        // (money) and the typed amount (realMoney).
        val intent = Intent(this, ShopFenQiPay::class.java)
        intent.putExtra("installment", installment)
        intent.putExtra("shopId", shopId)
        intent.putExtra("money", mTvMoneyActual.text.toString())
        intent.putExtra("realMoney", mEtMoneyInput.text.toString())
        intent.putExtra("shopName", mShopName)
        intent.putExtra("from", 0)
        if (mCheckBoxCoupon.isChecked) {
            intent.putExtra("discountType", "1")
            intent.putExtra("discountId", mDiscountId!!)
        } else if (mCheckBoxDiscount.isChecked) {
            intent.putExtra("discountType", "0")
        } else {
            // This screen uses 3 for the case with no discount, whereas the cost endpoint receives
            // 2 for it.
            intent.putExtra("discountType", "3")
        }

        startActivity(intent)
    }

    //余额支付
    internal fun financeBalancePay(password: String) {
        // Posts the typed amount, the shop and, when the coupon box is ticked, the coupon id; on
        // success it opens the success screen and finishes.
        showPregress()
        val map = TreeMap<String, String>()
        map["money"] = mEtMoneyInput.text.toString()//金额数字
        if (mCheckBoxCoupon.isChecked) map["discountId"] = mDiscountId!!
        map["otherid"] = shopId
        NetUtil.post(UrlTestBean.TestUrl + "/b2c/custom/financeBalancePay", this, map, Any::class.java, {
            val intent = Intent(this, ShopPaySuccessNewActivity::class.java)
            intent.putExtra("shopId", shopId)
            intent.putExtra("money", mTvMoneyActual.text.toString())
            intent.putExtra("shopName", mShopName)
            startActivity(intent)
            finish()
        })
    }

    //余额支付
    fun balancePay(pass: String) {
        // Same request shape as financeBalancePay but sent to the balanceShopping endpoint, and no
        // progress indicator is shown.
        val map = TreeMap<String, String>()
        map["money"] = mEtMoneyInput.text.toString()//金额数字
        if (mCheckBoxCoupon.isChecked) map["discountId"] = mDiscountId!!
        map["otherid"] = shopId
        NetUtil.post(UrlTestBean.TestUrl + "/b2c/custom/balanceShopping", this, map, Any::class.java, {
            val intent = Intent(this, ShopPaySuccessNewActivity::class.java)
            intent.putExtra("shopId", shopId)
            intent.putExtra("money", mTvMoneyActual.text.toString())
            intent.putExtra("shopName", mShopName)
            startActivity(intent)
            finish()
        })
    }

    //初始化 Dialog
    @SuppressLint("ResourceAsColor")
    private fun initDialog() {
        // Sets up the bottom sheet once: bottom gravity, full width and half the height reported
        // by WindowUtil.
        val view = View.inflate(this, R.layout.dialog_coupon_bottom, null)
        mDialog.setContentView(view)
        val window = mDialog.window
        window!!.setGravity(Gravity.BOTTOM)
        //当布局的参数设置为WindowManger.LayoutParams.WRAP_CONTENT 系统会根据控件的具体内容
        //自动调整Window的大小，但有个最大值，就是屏幕的尺寸，无论如何都不能超越屏幕了
        val params = window.attributes
        params.width = ViewGroup.LayoutParams.MATCH_PARENT//宽度全屏
        params.height = WindowUtil.getHeight(this) / 2
        window.setWindowAnimations(R.style.mystyle)
        window.attributes = params
        // Tapping outside does not close the sheet, so only mBtnClose or the back key dismisses
        // it.
        mDialog.setCanceledOnTouchOutside(false)

        view.findViewById<View>(R.id.mBtnClose).setOnClickListener { mDialog.dismiss() }
        val recyclerView = view.findViewById<View>(R.id.rv) as RecyclerView
        val linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recyclerView.layoutManager = linearLayoutManager
        // The RecyclerView shows mAdapter, so the rows come from mData.
        recyclerView.adapter = mAdapter
    }

    //计算金额
    private fun calcMoney() {
        // Recomputes the saving label and the payable amount. Branches are tested in order, so an
        // empty input or "0." shows zeros whatever box is ticked.
        when {
            mEtMoneyInput.text.toString().isEmpty() -> {
                mTvMoneyDiscounts.text = "¥0"
                mTvMoneyActual.text = "0"
            }
            mEtMoneyInput.text.toString() == "0." -> {
                mTvMoneyDiscounts.text = "¥0"
                mTvMoneyActual.text = "0"
            }
            mCheckBoxCoupon.isChecked -> {
                if (mEtMoneyInput.text.toString().isEmpty()) return
                // With no stored coupon, both labels keep their previous values.
                if (null != mDiscountBase) {
                    // E.g. input 120 with threshold 100 and reduction 20 shows ¥20 and 120 − 20
                    // payable; input 80 shows ¥0 and 80 payable.
                    if (mEtMoneyInput.text.toString().toDouble() >= mDiscountBase!!.toDouble()) {
                        mTvMoneyActual.text = AppBigDecimal.substract(mEtMoneyInput.text.toString(), mDiscountMoney.toString(), 2)
                        mTvMoneyDiscounts.text = "¥" + mDiscountMoney
                    } else {
                        mTvMoneyDiscounts.text = "¥0"
                        mTvMoneyActual.text = mEtMoneyInput.text.toString()
                        EditUtils.setSaveTwoNumber(mEtMoneyInput.text.toString(), mEtMoneyInput)
                    }
                }
            }
            mCheckBoxDiscount.isChecked -> {
                if (mEtMoneyInput.text.toString().isEmpty()) return
                // Payable is the input × numberDiscount and the saving is the input minus that, so
                // with 1.00 the saving is zero.
                val numberActual = AppBigDecimal.multiply(mEtMoneyInput.text.toString(), numberDiscount.toString(), 2)
                Log.e("ksjdhfkjshfusejfusefse", numberActual)
                mTvMoneyActual.text = numberActual
                mTvMoneyDiscounts.text = "¥" + AppBigDecimal.substract(mEtMoneyInput.text.toString(), numberActual, 2)
            }
            // Neither option is ticked: the full amount is payable and there is no saving.
            !mCheckBoxCoupon.isChecked && !mCheckBoxDiscount.isChecked -> {
                mTvMoneyDiscounts.text = "¥0"
                mTvMoneyActual.text = mEtMoneyInput.text.toString()
            }
        }
    }

    //获取商户信息
    private fun getShopInfo() {
        // Loads the shop's details. Status 200 sets mShopName and the title, 201 reports that the
        // merchant cannot be paid, and any other status shows a network error toast.
        val map = TreeMap<String, String>()
        map["otherid"] = shopId
        map["type"] = "1"
        map["tx"] = MyApplication.tx
        RequestUtils.Get(UrlTestBean.TestUrl+"/home/scan/scanQRCodeInfos.do", this, map, object : RequestResultListener {
            override fun onSuccess(s: String, i: Int, response: Response) {
                if (i == 200) {
                    val bean = Gson().fromJson(s, ShopQrBean::class.java)
                    mShopName = bean.shopName
                    mTitle.text = bean.shopName
                } else if (i == 201) {
                    ToastUtils.showShortToastForCenter(this@MerchantPayNewActivity, "对方商户未实名,无法支付")
                } else {
                    ToastUtils.showShortToastForCenter(this@MerchantPayNewActivity, "请检查网络链接")
                }
            }
        })
    }


    /**************************        支付宝相关支付成功回调           */
    fun createHandler(): Handler {
        // Uses the looper of the thread that first reads mHandler. Only what == -1 is handled: obj
        // is cast to a String map and wrapped in PayResult, whose resultStatus goes to
        // checkResult.
        return object : Handler() {
            override fun handleMessage(msg: Message) {
                if (msg.what == -1) {
                    val result = PayResult(msg.obj as Map<String, String>)
                    Log.e("aliPay", "aliPay==========" + result.result)
                    Log.e("aliPay", "aliPay==========" + result.resultStatus)
                    checkResult(result.resultStatus)
                }
            }
        }
    }

    private fun checkResult(resultStatus: String) {
        when (resultStatus) {
            "6001" -> {
            }
            "6002" -> {
            }
            "6004" -> {
            }
            "5000" -> {
            }
            "4000" -> {
            }
            "8000" -> {
            }
            "9000" -> {
                //支付成功
            }
        }
    }

    /**
     * Closes this screen when the string finishMerchan is posted on the default EventBus; other
     * strings are ignored.
     */
    @org.greenrobot.eventbus.Subscribe
    fun onEvent(event: String) {
        if (event == "finishMerchan") {
            finish()
        }
    }

    /**
     * Matches the registration in onCreate and drops pending handler messages so that none reach a
     * finished activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null)
        }
    }

    //适配器
    class Adapter(layoutId: Int, data: MutableList<NewShopInnerInfosBean.ListBeanX.ListBean>) : BaseQuickAdapter<NewShopInnerInfosBean.ListBeanX.ListBean, BaseViewHolder>(layoutId, data) {
        /**
         * Typed amount as text, set by the input watcher; every bind compares each row's threshold
         * against it.
         */
        var mDiscountBase: String? = null
        @SuppressLint("ResourceAsColor")
        override fun convert(helper: BaseViewHolder, item: NewShopInnerInfosBean.ListBeanX.ListBean) {
            // Both values are cut at their first '.', e.g. 100.00 and 20.00 give 满100减20元, so each
            // must contain a '.'.
            helper.setText(R.id.mTvContent, "满" + item.discountBase.let {
                it.substring(0, it.indexOf("."))
            } + "减" + item.discountMoney.let {
                it.subSequence(0, it.indexOf("."))
            } + "元")
                    .setVisible(R.id.mIvCheck, item.isChecked)

            // Rows whose threshold the amount meets get dark text. The others are greyed and their
            // check mark is hidden even if flagged, matching the click handler, which ignores
            // them.
            if (AppBigDecimal.compareBigDecimal(mDiscountBase, item.discountBase.toDouble())) {
                helper.setTextColor(R.id.mTvContent, Color.parseColor("#333333"))

            } else {
                helper.setTextColor(R.id.mTvContent, Color.parseColor("#c4c4c4")).setVisible(R.id.mIvCheck, false)
            }

        }
    }
}
