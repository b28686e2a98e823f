/*
 * Shows a voucher screen: on create it fetches the user's voucher info by GET, then fills a header
 * picture, a bottom bar colour and rule text from the returned discount. If the server says the
 * voucher is not yet received, a second POST claims it straight away. The pay button opens the
 * target details screen only after that fetch has stored an id. The activity is registered on the
 * EventBus from onCreate to onDestroy, and it keeps the last TotalMoneyEvent amount.
 */
package com.cn.cyrinix.xinyongfu.ui

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.cn.cyrinix.xinyongfu.MyApplication
import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.bean.BiaoTypeEvent
import com.cn.cyrinix.xinyongfu.bean.MoneyVouncherBean
import com.cn.cyrinix.xinyongfu.bean.MoneyVouncherInfosBean
import com.cn.cyrinix.xinyongfu.bean.TotalMoneyEvent
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean
import com.cn.cyrinix.xinyongfu.listener.RequestResultListener
import com.cn.cyrinix.xinyongfu.utils.DisplayUtil
import com.cn.cyrinix.xinyongfu.utils.RequestUtils
import com.cn.cyrinix.xinyongfu.utils.ToastUtils
import com.cn.cyrinix.xinyongfu.xlp.ui.TargetDetailsActivity
import com.google.gson.Gson
import com.gyf.barlibrary.ImmersionBar

import java.util.TreeMap

import okhttp3.Response

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class MoneyVoucherActivity : BaseActivity() {

    private var totalMoney: String? = null
    private var startMoney: String? = null
    private var totalTime: String? = null
    private var discountId: String? = null
    private var click = -1
    /**
     * Set only inside the voucher-info callback, so reading it before that response arrives throws
     * UninitializedPropertyAccessException.
     */
    lateinit var data: MoneyVouncherInfosBean
    /**
     * Filled from the fetched discount's financialId and passed to TargetDetailsActivity as
     * "userFinancialId".
     */
    private var biaoId: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_money_voucher)
        // Because onEvent is a sticky subscriber, registering here at once delivers any
        // TotalMoneyEvent that was posted earlier; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .init()
        // The header image is resized before any picture is loaded, so the placeholder and the
        // fetched image both take the computed height.
        val params = findViewById<ImageView>(R.id.mTopPic).layoutParams
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        // The picture height follows the screen width at a fixed 1.468 ratio. For example, 1080 px
        // wide gives 1585 px tall (1585.44, truncated by toInt).
        params.height = (WindowUtil.getWidght(this) * 1.468).toInt()
        findViewById<ImageView>(R.id.mTopPic).layoutParams = params
        findViewById<Button>(R.id.mPay).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                biaoId?.let {
                    // Posted sticky so TargetDetailsActivity still receives the "0" type even
                    // though it registers after this post.
                    EventBus.getDefault().postSticky(BiaoTypeEvent("0"))
                    var intent = Intent(this@MoneyVoucherActivity, TargetDetailsActivity::class.java)
                    intent.putExtra("userFinancialId", it)
                    startActivity(intent)
                }
            }
        })
        findViewById<ImageView>(R.id.mBack).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                finish()
            }
        })
        getDatilesInfos()
    }

    /**
     * Claims the voucher by POST with the user id and the given discount id; the TreeMap sends the
     * keys in sorted order, discountId before userId.
     */
    private fun getDiscount(fDiscountId: String) {
        var map = TreeMap<String, String>()
        map.put("userId", MyApplication.userId)
        map.put("discountId", fDiscountId)
        RequestUtils.startRequestPost("${UrlTestBean.TestUrl}/voucher3/reciveFinancialVouncher.do", this, map, object : RequestResultListener {
            override fun onSuccess(result: String?, t: Int, response: Response?) {
                if (response?.code() == 200) {

                } else {
                }
            }
        })
    }

    /**
     * 查看红包信息详情
     */
    private fun getDatilesInfos() {
        var map = TreeMap<String, String>()
        map.put("userId", MyApplication.userId)
        RequestUtils.Get("${UrlTestBean.TestUrl}/voucher3/getVouncherInfos.do", this, map, object : RequestResultListener {
            override fun onSuccess(result: String?, t: Int, response: Response?) {
                if (response!!.code() == 200) {
                    data = Gson().fromJson<MoneyVouncherInfosBean>(result, MoneyVouncherInfosBean::class.java)
                    // A voucher with isRecived "0" is claimed automatically, with no user action.
                    if (data.isRecived == "0") {
                        data.discount?.fDiscountId?.let { getDiscount(it.toString()) }
                    }
                    data.discount?.let {
                        var id = it.financialId
                        // A null financialId leaves biaoId null, so taps on pay stay inert.
                        biaoId = it.financialId?.toString()
                    }
                    // Without a discount there is nothing to show, so the picture, the colour and
                    // the rules keep their layout defaults.
                    if (data.discount == null) {
                        return
                    }
                    discountId = data.discount?.fDiscountId.toString()
                    if (data.discount?.detailUrl.isNullOrEmpty().not()) {
                        // Glide.with rejects an activity that is being destroyed, and this
                        // callback can arrive after the user has left.
                        if (!isFinishing) {
                            Glide.with(this@MoneyVoucherActivity).load(data.discount?.detailUrl).placeholder(R.drawable.loading).into(findViewById<ImageView>(R.id.mTopPic))
                        }
                    }

                    if (data.discount?.backgroundColor.isNullOrEmpty().not()) {
                        // Color.parseColor throws IllegalArgumentException for text it cannot
                        // parse, such as "red1" or "#12"; the catch then applies a fixed fallback
                        // colour.
                        try {
                            findViewById<LinearLayout>(R.id.mBottomLl).setBackgroundColor(Color.parseColor(data.discount?.backgroundColor))
                        } catch (e: Exception) {
                            e.printStackTrace()
                            findViewById<LinearLayout>(R.id.mBottomLl).setBackgroundColor(Color.parseColor("#fe840c"))
                        }
                    }
                    data.discount?.rule?.let {
                        addInfo(it)
                    }
                } else {
                    ToastUtils.showShortToastForCenter(this@MoneyVoucherActivity, result)
                }
            }

        })
    }

    /**
     * Splits the rule text on the literal "||" and appends one 14sp TextView per piece to
     * mInfoParent, without clearing it first. For example, "a||b||c" gives three views with top
     * margins of 24dp, 10dp and 10dp, and only "c" gets the 24dp bottom margin. Text with no "||"
     * gives one view through the first branch, so it has no bottom margin. Empty text still gives
     * one empty view.
     */
    private fun addInfo(rule: String) {
        val split = rule.split("||")
        for (i in 0..split.size - 1) {
            if (i == 0) {
                val textView = TextView(this)
                textView.text = split.get(i)
                textView.textSize = 14f
                textView.setTextColor(Color.parseColor("#333333"))
                val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                params.marginStart = DisplayUtil.dp2px(this, 24f)
                params.marginEnd = DisplayUtil.dp2px(this, 24f)
                params.topMargin = DisplayUtil.dp2px(this, 24f)
                // Adds 1px to each line plus a 1.1 multiplier on the line height.
                textView.setLineSpacing(1f, 1.1f)
                textView.layoutParams = params
                findViewById<LinearLayout>(R.id.mInfoParent).addView(textView)
            } else if (i == split.size - 1) {
                val textView = TextView(this)
                textView.text = split.get(i)
                textView.textSize = 14f
                textView.setTextColor(Color.parseColor("#333333"))
                val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                params.marginStart = DisplayUtil.dp2px(this, 24f)
                params.marginEnd = DisplayUtil.dp2px(this, 24f)
                params.topMargin = DisplayUtil.dp2px(this, 10f)
                params.bottomMargin = DisplayUtil.dp2px(this, 24f)
                textView.setLineSpacing(1f, 1.1f)
                textView.layoutParams = params
                findViewById<LinearLayout>(R.id.mInfoParent).addView(textView)
            } else {
                val textView = TextView(this)
                textView.text = split.get(i)
                textView.textSize = 14f
                textView.setTextColor(Color.parseColor("#333333"))
                val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                params.marginStart = DisplayUtil.dp2px(this, 24f)
                params.marginEnd = DisplayUtil.dp2px(this, 24f)
                params.topMargin = DisplayUtil.dp2px(this, 10f)
                textView.setLineSpacing(1f, 1.1f)
                textView.layoutParams = params
                findViewById<LinearLayout>(R.id.mInfoParent).addView(textView)

            }
        }
    }

    /**
     * Sticky, so the last TotalMoneyEvent posted before registration is still delivered. It runs
     * on the posting thread under the default thread mode.
     */
    @Subscribe(sticky = true)
    fun onEvent(event: TotalMoneyEvent) {
        totalMoney = event.money
    }

    /**
     * 获取红包的信息
     */
    private fun getData() {
        var map = TreeMap<String, String>()
        map.put("userId", MyApplication.userId)
        RequestUtils.startRequestPost("${UrlTestBean.TestUrl}/voucher3/getVouncherList2.do", this, map, object : RequestResultListener {
            override fun onSuccess(result: String?, t: Int, response: Response?) {
                if (response?.code() == 200) {
                    // This local shadows the lateinit field, so the field is not touched here.
                    var data = Gson().fromJson<MoneyVouncherBean>(result, MoneyVouncherBean::class.java)
                    if (data.flag == "0") {

                    } else {
                        if (data.discount?.detailUrl.isNullOrEmpty().not()) {
                            Glide.with(this@MoneyVoucherActivity).load(data.discount?.detailUrl).placeholder(R.drawable.loading).into(findViewById<ImageView>(R.id.mTopPic))
                        }
                        if (data.discount?.backgroundColor.isNullOrEmpty().not()) {
                            try {
                                findViewById<LinearLayout>(R.id.mBottomLl).setBackgroundColor(Color.parseColor(data.discount?.backgroundColor))
                            } catch (e: Exception) {
                                e.printStackTrace()
                                findViewById<LinearLayout>(R.id.mBottomLl).setBackgroundColor(Color.parseColor("#fe840c"))
                            }
                        }
                    }
                } else {
                    ToastUtils.showShortToastForCenter(this@MoneyVoucherActivity, result)
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the bus's reference to this activity so that later events are no longer
        // delivered to it after it is destroyed.
        EventBus.getDefault().unregister(this)
    }
}
