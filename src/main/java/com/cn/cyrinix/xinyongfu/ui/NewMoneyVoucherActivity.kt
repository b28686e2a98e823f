/*
 * Shows the current user's money voucher offer and lets them go on to the matching product. After
 * initView styles the page and wires the buttons, getDatilesInfos requests the voucher, fills the
 * labels, top image and background from the discount, and calls addInfo to render the rule text.
 * The response stores the product id in biaoId, which the bottom button later reads to open
 * TargetDetailsActivity. A sticky TotalMoneyEvent, when delivered, records its amount in
 * totalMoney.
 */
package com.cn.cyrinix.xinyongfu.ui

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.cn.cyrinix.xinyongfu.MyApplication
import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.bean.BiaoTypeEvent
import com.cn.cyrinix.xinyongfu.bean.MoneyVouncherInfosBean
import com.cn.cyrinix.xinyongfu.bean.TotalMoneyEvent
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean
import com.cn.cyrinix.xinyongfu.utils.DisplayUtil
import com.cn.cyrinix.xinyongfu.utils.RequestUtils
import com.cn.cyrinix.xinyongfu.utils.ToastUtils
import com.cn.cyrinix.xinyongfu.xlp.ui.TargetDetailsActivity
import com.google.gson.Gson
import com.gyf.barlibrary.ImmersionBar
import java.util.TreeMap
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class NewMoneyVoucherActivity : BaseActivity() {

    /**
     * Written only by onEvent, from the latest TotalMoneyEvent.
     */
    private var totalMoney: String? = null
    /**
     * Set on every HTTP 200 response; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var data: MoneyVouncherInfosBean
    /**
     * Assigned only when the response carries a discount; tapping mBottomLl before that does
     * nothing.
     */
    private lateinit var biaoId: String
    /**
     * Holds the discount's fDiscountId as a string once a response carries a discount.
     */
    private var discountId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_money_voucher)
        initView()
        getDatilesInfos()
    }

    private fun initView() {



        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .init()


        val mTopPic = findViewById<ImageView>(R.id.mTopPic)
        val layoutParams = mTopPic.layoutParams
        val widght = WindowUtil.getWidght(this)
        // The image height follows the width from WindowUtil.getWidght: 1080 × 0.833 = 899.64,
        // truncated to 899.
        layoutParams.height=(widght*0.833).toInt()
        layoutParams.width=LinearLayout.LayoutParams.MATCH_PARENT
        // Assigning the params back makes the view apply the new size.
        mTopPic.layoutParams = layoutParams

        findViewById<Button>(R.id.mBottomLl).setOnClickListener {
            if (!::biaoId.isInitialized) return@setOnClickListener
            val financialId = biaoId
            // The event is sticky, so TargetDetailsActivity still receives "0" even if it
            // subscribes after this post.
            EventBus.getDefault().postSticky(BiaoTypeEvent("0"))
            val intent = Intent(this, TargetDetailsActivity::class.java)
            intent.putExtra("userFinancialId",financialId)
            startActivity(intent)
            // This screen closes, so Back from the details screen skips it.
            finish()
        }

        findViewById<ImageView>(R.id.mBack).setOnClickListener {
            finish()
        }

    }
    @Subscribe(sticky = true)
    fun onEvent(event: TotalMoneyEvent) {
        totalMoney = event.money
    }
    private fun getDatilesInfos() {
        val params = TreeMap<String, String>()
        params["userId"] = MyApplication.userId
        // The callback gets the raw body text as info. Only HTTP 200 is parsed; any other code
        // shows that text as a centred toast.
        RequestUtils.Get(UrlTestBean.TestUrl+"/voucher3/getVouncherInfos.do",this,params){ info, _, response ->
            if (response.code()==200){
                data = Gson().fromJson(info, MoneyVouncherInfosBean::class.java)
                // biaoId is set before the null check, so a response without a discount leaves
                // every field blank and the bottom button inert.
                data.discount?.let { biaoId = it.financialId.toString() }
                if (data.discount==null) return@Get
                findViewById<TextView>(R.id.mMoney).text= data.money
                findViewById<TextView>(R.id.mInfo).text="最低投资${data.discount?.discountBase}元返至存钱罐"
                findViewById<TextView>(R.id.mTime).text= data.effectiveTime
                discountId= data.discount?.fDiscountId.toString()
                // The image load is skipped when there is no URL or the activity is already
                // finishing.
                if (!data.discount?.detailUrl.isNullOrEmpty()&&!isFinishing){
                    Glide.with(this)
                            .load(data.discount?.detailUrl).placeholder(R.drawable.loading).into(findViewById<ImageView>(R.id.mTopPic))
                }

                if (!data.discount?.backgroundColor.isNullOrEmpty()){
                    // Color.parseColor throws IllegalArgumentException on text it cannot parse,
                    // such as "#12345", and the catch then falls back to the fixed red.
                    try {
                       findViewById<LinearLayout>(R.id.mRootView).setBackgroundColor(Color.parseColor(data.discount?.backgroundColor))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        findViewById<LinearLayout>(R.id.mRootView).setBackgroundColor(Color.parseColor("#f81e37"))
                    }
                }
               // The rule block is rendered only when the discount has a rule.
               if (data.discount?.rule!=null)
                addInfo(data.discount?.rule!!)
            }else{
                ToastUtils.showShortToastForCenter(this,info)
            }
        }
    }

    /**
     * Splits msg on the literal "||" and appends one 14sp grey TextView per piece to mInfoParent.
     * The first piece gets a 33.5dp top margin, the last gets 10dp top and 37dp bottom, and the
     * rest get 10dp top. For "a||b||c" that makes three views. Text with no "||" takes only the
     * first branch, so it gets no bottom margin. Each call adds views on top of any already there.
     */
    private fun addInfo(msg: String) {
        val split = msg.split("||")
        for ( i in split.indices) {
            if (i==0){
                val mInfo = TextView(this).apply {
                    text = split[i]
                    textSize = 14F
                    setTextColor(Color.parseColor("#333333"))
                    val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                        marginStart = DisplayUtil.dp2px(this@NewMoneyVoucherActivity, 10f)
                        marginEnd = DisplayUtil.dp2px(this@NewMoneyVoucherActivity, 10f)
                        topMargin = DisplayUtil.dp2px(this@NewMoneyVoucherActivity, 33.5f)
                    }
                    // Each line's height is multiplied by 1.1 and gets 1 px of extra spacing.
                    setLineSpacing(1F,1.1F)
                    this.layoutParams = layoutParams
                }
                findViewById<LinearLayout>(R.id.mInfoParent).addView(mInfo)
            }else if (i==split.size-1){
                val mInfo = TextView(this).apply {
                    text = split[i]
                    textSize = 14F
                    setTextColor(Color.parseColor("#333333"))
                    val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                        marginStart = DisplayUtil.dp2px(this@NewMoneyVoucherActivity, 10f)
                        marginEnd = DisplayUtil.dp2px(this@NewMoneyVoucherActivity, 10f)
                        topMargin = DisplayUtil.dp2px(this@NewMoneyVoucherActivity, 10f)
                        bottomMargin = DisplayUtil.dp2px(this@NewMoneyVoucherActivity, 37f)
                    }
                    setLineSpacing(1F,1.1F)
                    this.layoutParams = layoutParams
                }
                findViewById<LinearLayout>(R.id.mInfoParent).addView(mInfo)
            }else{
                val mInfo = TextView(this).apply {
                    text = split[i]
                    textSize = 14F
                    setTextColor(Color.parseColor("#333333"))
                    val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                        marginStart = DisplayUtil.dp2px(this@NewMoneyVoucherActivity, 10f)
                        marginEnd = DisplayUtil.dp2px(this@NewMoneyVoucherActivity, 10f)
                        topMargin = DisplayUtil.dp2px(this@NewMoneyVoucherActivity, 10f)
                    }
                    setLineSpacing(1F,1.1F)
                    this.layoutParams = layoutParams
                }
                findViewById<LinearLayout>(R.id.mInfoParent).addView(mInfo)
            }
        }
    }
}
