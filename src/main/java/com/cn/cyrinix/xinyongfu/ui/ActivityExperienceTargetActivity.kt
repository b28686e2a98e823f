/*
 * Shows an activity product that the user can invest in with experience vouchers, then pays the
 * part the vouchers don't cover. The id from the intent drives a GET whose result fills the views.
 * The same request stores the voucher limit, start amount, per-voucher discount and rate in fields
 * that later handlers read. The add and reduce buttons change the voucher count, and checkValue
 * recomputes the payable amount. Paying goes through a payment chooser, a password dialog and
 * goPay's POST, and success ends in a dialog that posts "refresh" on EventBus and closes the
 * screen.
 */
package com.cn.cyrinix.xinyongfu.ui

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.cn.cyrinix.xinyongfu.MyApplication
import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean
import com.cn.cyrinix.xinyongfu.listener.ChangePayonClickListener
import com.cn.cyrinix.xinyongfu.listener.RequestResultListener
import com.cn.cyrinix.xinyongfu.utils.ActivityData
import com.cn.cyrinix.xinyongfu.utils.AppBigDecimal
import com.cn.cyrinix.xinyongfu.utils.ChangePayUtils
import com.cn.cyrinix.xinyongfu.utils.DisplayUtil
import com.cn.cyrinix.xinyongfu.utils.PayPassEncryptUtils
import com.cn.cyrinix.xinyongfu.utils.RequestUtils
import com.cn.cyrinix.xinyongfu.utils.ToastUtils
import com.cn.cyrinix.xinyongfu.view.dialog.PayPasswordDialog
import com.google.gson.Gson
import com.gyf.barlibrary.ImmersionBar
import com.jakewharton.rxbinding2.view.RxView
import com.umeng.analytics.MobclickAgent

import io.reactivex.Observable
import io.reactivex.functions.Consumer

import java.util.TreeMap

import kotlinx.android.synthetic.main.activity_experience_target.*

import org.greenrobot.eventbus.EventBus

class ActivityExperienceTargetActivity : BaseActivity() {
    /**
     * Voucher count from the server, kept as the upper bound that checkValue compares the current
     * count against.
     */
    private var number: String? = null
    private var biaoId: String? = null
    /**
     * Full investment amount from the server; goPay sends it as payMoney, and the payable amount
     * is derived from it.
     */
    private var startMoney: String? = null
    /**
     * Discount per voucher from the server, multiplied by the voucher count to get the deduction.
     */
    private var mMoney: String? = null
    /**
     * True while the voucher group is collapsed; the toggle flips it before calling changeValue,
     * which reads it on every animation frame.
     */
    private var isClose = true
    private var rate: String? = null
    private val evaluator by lazy { ArgbEvaluator() }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_experience_target)
        ImmersionBar.with(this)
            .statusBarColor(R.color.color_white)     //状态栏颜色，不写默认透明色
            .fitsSystemWindows(true)                 //解决状态栏和布局重叠问题，默认为false
            .statusBarDarkFont(true)                //状态栏字体是深色，不写默认为亮色
            .init()
        // initData only starts an asynchronous request, so initView and initListener run before
        // any server values arrive.
        initData()
        initView()
        initListener()
    }

    private fun initData() {
        // Without a biaoId no request is made and the views keep their layout contents.
        biaoId = intent.getStringExtra("biaoId")
        if (biaoId == null) {
            return
        }
        getData(biaoId!!)
    }

    private fun getData(biaoId: String) {
        val treeMap = TreeMap<String,String>()
        treeMap.put("userid",MyApplication.userId)
        treeMap.put("userFinancialId",biaoId)
        // GET with userid and userFinancialId; a 200 body is parsed into ActivityData, and any
        // other status shows the body as a toast.
        RequestUtils.Get(UrlTestBean.TestUrl + "/financial/getExperienceMoneyTargetInfos.do", this, treeMap, object : RequestResultListener {
            override fun onSuccess(response: String, code: Int, okresponse: okhttp3.Response) {
                if (okresponse.code() == 200) {
                    val data = Gson().fromJson<ActivityData>(response, ActivityData::class.java)
                    mExperienceVoucherNum.text = data.experienceCount
                    mNum.text = data.experienceCount
                    number = data.experienceCount
                    // The count starts at the maximum the server reports, so add starts disabled;
                    // reduce is also disabled when that maximum is 1.
                    mAdd.isEnabled = false
                    mAdd.setTextColor(Color.parseColor("#999999"))
                    mStartMoney.text = data.startMoney
                    startMoney = data.startMoney
                    if (data.experienceCount == "1") {
                        mReduce.isEnabled = false
                        mReduce.setTextColor(Color.parseColor("#999999"))
                    }
                    mMoney = data.discountMoney
                    // Payable is startMoney minus count times discountMoney, at two decimals; e.g.
                    // startMoney 1000, 3 vouchers, discount 10 gives 1000 − 30.00 = 970.00.
                    val pay = AppBigDecimal.multiply(mNum.text.toString(), mMoney, 2)
                    mPayMoney.text = AppBigDecimal.substract(data.startMoney, pay, 2)
                    mMoney = data.discountMoney
                    rate = data.rate
                    if (rate != null) {
                        // The displayed rate amount is startMoney times rate at two decimals,
                        // shown only when the server sends a rate.
                        val rateMoney = AppBigDecimal.multiply(data.startMoney, rate, 2)
                        mRate.text = rateMoney
                    }
                    // The fixed text sets the span offsets below, so changing the wording means
                    // changing those numbers too.
                    val spannableString = SpannableString("现在投资，预计" + data.startDate + "开始计算收益，" + data.finishDate + "回款至“存钱罐”或“余额”。")
                    val span = ForegroundColorSpan(Color.parseColor("#ff7e00"))
                    val span1 = ForegroundColorSpan(Color.parseColor("#ff7e00"))
                    // The prefix "现在投资，预计" is 7 characters, so the start date occupies [7, 7 +
                    // length); a 10-character date spans 7 to 17.
                    spannableString.setSpan(span, 7, 7 + data.startDate.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    // The start date is followed by "开始计算收益，" (7 more characters), so the finish
                    // date starts at 14 + startDate length; with a 10-character start date it
                    // starts at 24.
                    spannableString.setSpan(span1, 14 + data.startDate.length, 14 + data.startDate.length + data.finishDate.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    mTvStartDataAndEndData.text = spannableString

                } else {
                    ToastUtils.showShortToastForCenter(this@ActivityExperienceTargetActivity, response)
                }
            }

        })
    }

    private fun initListener() {
        mGoPay.setOnClickListener {

            // Opens the payment chooser with pay type 4 and the current payable amount; only the
            // two account callbacks below act, and the other callbacks are empty.
            ChangePayUtils(this, 4, mPayMoney.text.toString(), 0, object : ChangePayonClickListener {
                override fun SinaCardPay() {

                }

                override fun fenqiPay(installment: Double, installmentAvalible: Int) {

                }

                /**
                 * 使用余额支付
                 */
                override fun accountPay() {
                    // The balance option asks for the pay password and calls goPay with isBalance
                    // true, which sends "1".
                    PayPasswordDialog(this@ActivityExperienceTargetActivity, mPayMoney.text.toString(), object : PayPasswordDialog.FinishListener {
                        override fun success(password: String) {
                            goPay(true, password)
                        }

                        override fun error() {

                        }
                    })

                }

                /**
                 * 使用钱包支付
                 */
                override fun licaiAccountPay() {
                    // The wallet option follows the same path but calls goPay with false, which
                    // sends isBalance "0".
                    PayPasswordDialog(this@ActivityExperienceTargetActivity, mPayMoney.text.toString(), object : PayPasswordDialog.FinishListener {
                        override fun success(password: String) {
                            goPay(false, password)
                        }

                        override fun error() {

                        }
                    })
                }

                override fun bankItemClick(bankId: String, bankname: String, bankCard: String, bankIconUrl: String, userName: String, idCard: String, phone: String, bankLimitId: String, banknamearea: String) {

                }

                override fun addBank() {

                }

            })

        }
        mOpenAndClose.setOnClickListener {
            MobclickAgent.onEvent(this@ActivityExperienceTargetActivity, "experienceGold_regular_quan")
            if (isClose) {
                isClose = false
                mArrow.setImageResource(R.mipmap.icon_arrow_up)
                mMask.visibility = View.VISIBLE
                // Expanding shows the mask first and then animates the group's bottom margin from
                // −51dp to 0.
                changeValue(-DisplayUtil.dp2px(this, 51f), 0)

            } else {
                isClose = true
                mArrow.setImageResource(R.mipmap.icon_arrow_bottom)

                // Collapsing animates the margin back to −51dp and hides the mask right after the
                // animation starts.
                changeValue(0, -DisplayUtil.dp2px(this, 51f))
                mMask.visibility = View.GONE

            }
        }
        // Reduce lowers the shown count by one and copies it into mNum; checkValue then resets the
        // button states and the payable amount.
        RxView.clicks(mReduce).subscribe(object : Consumer<Any> {
            override fun accept(o: Any?) {
                mExperienceVoucherNum.text = "${mExperienceVoucherNum.text.toString().toInt() - 1}"
                mNum.text = mExperienceVoucherNum.text.toString()
                checkValue()
            }
        })
        // Add mirrors reduce with +1; the upper limit is kept only by checkValue disabling add
        // once the count reaches number.
        RxView.clicks(mAdd).subscribe(object : Consumer<Any> {
            override fun accept(o: Any?) {
                mExperienceVoucherNum.text = "${mExperienceVoucherNum.text.toString().toInt() + 1}"
                mNum.text = mExperienceVoucherNum.text.toString()

                checkValue()

            }
        })
    }

    /**
     * 发起支付
     */
    fun goPay(isBalance: Boolean, password: String) {
        // costMoney is the amount after vouchers, payMoney is the full start amount, and expCount
        // is the chosen voucher count.
        val treeMap = TreeMap<String, String>()
        treeMap.put("userid", MyApplication.userId)
        treeMap.put("costMoney", mPayMoney.text.toString())
        treeMap.put("financialid", biaoId!!)
        treeMap.put("payMoney", startMoney!!)
        treeMap.put("expCount", mExperienceVoucherNum.text.toString())
        // The pay password is passed through PayPassEncryptUtils.encode before it goes into the
        // request.
        treeMap.put("paypwd", PayPassEncryptUtils.encode(password))
        if (isBalance) {
            treeMap.put("isBalance", "1")
        } else {
            treeMap.put("isBalance", "0")
        }
        // POST to the pay endpoint; a 200 response opens the success dialog, and any other status
        // shows the body as a toast.
        RequestUtils.startRequestPost(UrlTestBean.TestUrl + "/public3/financialExpPay.do", this, treeMap, object : RequestResultListener {

            override fun onSuccess(response: String?, code: Int, okresponse: okhttp3.Response) {
                if (okresponse.code() == 200) {
                    showInvestmentSuccessfulDialog()
                } else {
                    ToastUtils.showShortToastForCenter(this@ActivityExperienceTargetActivity, response)
                }
            }
        })
    }

    private fun checkValue() {
        // Three cases by count. At 1, reduce is disabled and one discount is subtracted. At the
        // server maximum, add is disabled. Between them, both buttons are enabled; e.g. with
        // number 3, going from 3 to 2 enables add and gives payable = startMoney − 2 × discount.
        Observable.just(mExperienceVoucherNum.text.toString().toInt()).subscribe(object : Consumer<Int> {
            override fun accept(t: Int?) {
                if (t == 1) {
                    mReduce.isEnabled = false
                    mReduce.setTextColor(Color.parseColor("#999999"))
                    mAdd.isEnabled = true
                    mAdd.setTextColor(Color.parseColor("#333333"))
                    mPayMoney.text = AppBigDecimal.substract(startMoney, mMoney, 2)
                } else if (number.toString().toInt() == t) {
                    mAdd.isEnabled = false
                    mAdd.setTextColor(Color.parseColor("#999999"))
                    // mNum was just set to the same count, so this matches the multiply in the
                    // else branch.
                    val pay = AppBigDecimal.multiply(mNum.text.toString(), mMoney, 2)
                    mPayMoney.text = AppBigDecimal.substract(startMoney, pay, 2)
                    mReduce.isEnabled = true
                    mReduce.setTextColor(Color.parseColor("#333333"))
                } else {
                    mReduce.isEnabled = true
                    mAdd.isEnabled = true
                    mReduce.setTextColor(Color.parseColor("#333333"))
                    mAdd.setTextColor(Color.parseColor("#333333"))

                    val pay = AppBigDecimal.multiply(t.toString(), mMoney, 2)

                    mPayMoney.text = AppBigDecimal.substract(startMoney, pay, 2)

                }

            }
        })

    }

    private fun initView() {
        setSupportActionBar(mActivityToolBar as Toolbar)
        //返回箭头
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayShowTitleEnabled(false)
        }
        // Takes the toolbar child at index 1 as the title TextView, so the toolbar layout must
        // keep a TextView at that position.
        val textView = (mActivityToolBar as ViewGroup).getChildAt(1) as TextView
        textView.text = "活动专项标"
    }


    /**
     * Animates mExperienceGroup's bottom margin over 300 ms and fades the mask color with fraction
     * −value / 51dp. When expanding (isClose false), −51dp→0 gives fraction 1→0, so the mask goes
     * from transparent to #80000000.
     */
    fun changeValue(startValue: Int, endValue: Int) {
        val ofInt = ValueAnimator.ofInt(startValue, endValue)
        ofInt.duration = 300
        ofInt.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                val animatedValue = animation.animatedValue as Int
                val params = mExperienceGroup.layoutParams as LinearLayout.LayoutParams
                val evaluate: Int
                if (isClose) {
                    params.bottomMargin = animatedValue
                    // In the collapsed case the colors are swapped, so fraction 0 gives
                    // transparent and fraction 1 gives #80000000.
                    evaluate = evaluator.evaluate(-animatedValue.toFloat() / DisplayUtil.dp2px(this@ActivityExperienceTargetActivity, 51f), 0, Color.parseColor("#80000000")) as Int

                } else {
                    params.bottomMargin = animatedValue
                    evaluate = evaluator.evaluate(-animatedValue.toFloat() / DisplayUtil.dp2px(this@ActivityExperienceTargetActivity, 51f), Color.parseColor("#80000000"), 0) as Int
                }
                mMask.setBackgroundColor(evaluate)
                // The layout params are reassigned on every frame so that the new margin is
                // applied.
                mExperienceGroup.setLayoutParams(params)
            }

        })
        ofInt.start()
    }

    /**
     * Steps the int value linearly between the two arguments over 300 ms and sets each value as
     * the mask background.
     */
    fun changeColor(startColor: Int, endColor: Int) {
        val ofInt = ValueAnimator.ofInt(startColor, endColor)
        ofInt.duration = 300
        ofInt.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                mMask.setBackgroundColor(animation.animatedValue as Int)
            }

        })
        ofInt.start()
    }

    /**
     * Any options item, including the home arrow enabled in initView, finishes the screen.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        //点击返回箭头
        finish()
        return super.onOptionsItemSelected(item)
    }

    /**
     * The success dialog's OK button dismisses it, posts the "refresh" string on EventBus for
     * subscribers, and finishes this screen and GreenHandBiao.instance when it is set.
     */
    private fun showInvestmentSuccessfulDialog() {
        val inves = Dialog(this, R.style.MyDialog)
        val view = View.inflate(this, R.layout.dialog_success, null)
        val tv = view.findViewById<View>(R.id.tv) as TextView
        tv.setText("投资成功")
        view.findViewById<View>(R.id.ok).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                inves.dismiss()
                EventBus.getDefault().post("refresh")
                finish()
                if (GreenHandBiao.instance != null) {
                    GreenHandBiao.instance.finish()
                }
            }
        })
        inves.setContentView(view)
        inves.show()
    }
}
