/*
 * Shows the details of one fixed-term investment product and lets the user start buying it.
 * onCreate reads the intent extras, styles the link text, wires the clicks, then loads data. If
 * "from" is 0 it calls initData, which is keyed by userFinancialId; otherwise it calls
 * getElseData, which is keyed by financialDetailId. Both responses go through setData, which fills
 * the views and stores rate, startMoney, biaoId and the term that the buy button later passes on.
 * A sticky EventBus subscription supplies totalMoney; registration happens in onCreate and is
 * undone in onDestroy.
 */
package com.cn.cyrinix.xinyongfu.xlp.ui

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.cn.cyrinix.xinyongfu.MyApplication
import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.bean.BiaoTypeEvent
import com.cn.cyrinix.xinyongfu.bean.InvestmentNewBean
import com.cn.cyrinix.xinyongfu.bean.TotalMoneyEvent
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean
import com.cn.cyrinix.xinyongfu.listener.RequestResultListener
import com.cn.cyrinix.xinyongfu.ui.ActivityExperienceTargetActivity
import com.cn.cyrinix.xinyongfu.ui.BaseActivity
import com.cn.cyrinix.xinyongfu.ui.Liji_Pay
import com.cn.cyrinix.xinyongfu.utils.RequestUtils
import com.cn.cyrinix.xinyongfu.utils.ShowDialogForRealName
import com.cn.cyrinix.xinyongfu.utils.Type2ArrayList
import com.cn.cyrinix.xinyongfu.widget.pictureviewer.ImagePagerActivity
import com.cn.cyrinix.xinyongfu.widget.pictureviewer.PictureConfig
import com.cn.cyrinix.xinyongfu.xlp.bean.TargetDetailsBean
import com.google.gson.Gson
import com.gyf.barlibrary.ImmersionBar
import com.umeng.analytics.MobclickAgent

import java.util.ArrayList
import java.util.TreeMap

import okhttp3.Response

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class TargetDetailsActivity : BaseActivity() {

    private lateinit var biaoId: String  //标的id
    private lateinit var startMoney: String //起投金额
    /**
     * Not read by any code in this class.
     */
    private var title = "定投标"
    /**
     * Set only by setData. The buy click opens the payment screen only while this is non-null, so
     * the screen cannot start before a response arrives.
     */
    private var rate: String? = null  //利率
    /**
     * Filled from a sticky TotalMoneyEvent. It stays null if no such event was ever posted, and is
     * then passed on as a null extra.
     */
    private var totalMoney: String? = null
    private var mTotalTime: String? = null
    /**
     * From the intent extra. When true, setData relabels mStartMoneyRight and the buy click goes
     * to ActivityExperienceTargetActivity instead of Liji_Pay.
     */
    private var isExperienceMoney: Boolean = false
    private var userFinancialId: String? = null
    private val picUrls = ArrayList<String>()
    private var mFinancialDetailId: String? = null
    /**
     * 0 means load through initData and show the buy button. Any other value loads through
     * getElseData, and the value 1 also hides the buy button.
     */
    private var from: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_targetdetailfinal)
        // Registering before any data loads lets a sticky TotalMoneyEvent posted earlier arrive
        // right away and set totalMoney.
        EventBus.getDefault().register(this)
        ImmersionBar.with(this).statusBarColor(R.color.color_white).fitsSystemWindows(true).statusBarDarkFont(true).init()

        if (intent.getStringExtra("userFinancialId") != null) {
            userFinancialId = intent.getStringExtra("userFinancialId")
        }
        if (intent.getStringExtra("financialDetailId") != null) {
            mFinancialDetailId = intent.getStringExtra("financialDetailId")
        }
        // Must be read before initView, which uses it to decide whether the buy button is visible.
        from = intent.getIntExtra("from", 0)
        isExperienceMoney = intent.getBooleanExtra("isExperienceMoney", false)

        initView()
        initClick()
        if (from == 0) {
            initData()
        } else {
            getElseData()
        }

    }

    /**
     * Loads the product by financialDetailId, which must be present when "from" is not 0 because
     * of the !! below. It checks the HTTP status of the response and skips null or empty bodies
     * before parsing.
     */
    private fun getElseData() {
        val params = TreeMap<String, String?>()
        params["userid"] = MyApplication.userId
        params["financialDetailId"] = mFinancialDetailId!!
        RequestUtils.Get(UrlTestBean.TestUrl + "/financial/regular/getInvestDetailInfosNew.do", this@TargetDetailsActivity, params, object : RequestResultListener {
            override fun onSuccess(result: String?, code: Int, response: Response) {
                if (response.code() == 200) {
                    if (result.isNullOrEmpty()) return
                    val bean = Gson().fromJson(result, InvestmentNewBean::class.java)

                    // This source supplies no financialId, so a literal is passed in its place.
                    setData(bean.rate, bean.startMoney, bean.finishDate, "", bean.idcardUrl, bean.businessUrl, bean.licenseUrl,
                            bean.servicesUrl, bean.serviceeUrl, bean.days, bean.financialName, bean.startDate)
                }
            }
        })
    }

    /**
     * Turns two phrases in each notice text into orange, underlined links that open web pages
     * through MyClickableSpanner. Without LinkMovementMethod the click spans would not respond to
     * taps.
     */
    private fun initView() {
        //处理风险提示书
        val style = findViewById<TextView>(R.id.mRiskWarning).text.toString()
        val ss = SpannableString(style)
        // The offsets 20–27 and 9–19 are fixed positions in the layout text of mRiskWarning. If
        // that string changes, these ranges must be moved to match.
        ss.setSpan(UnderlineSpan(), 20, 27, Spanned.SPAN_INCLUSIVE_EXCLUSIVE) // 设置下划线文字
        ss.setSpan(ForegroundColorSpan(Color.parseColor("#fc6d41")), 20, 27, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        ss.setSpan(MyClickableSpanner(this@TargetDetailsActivity,
                UrlTestBean.TestUrl + "/html/financials/riskReminder.html",
                "风险提示书"), 20, 27, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)


        ss.setSpan(UnderlineSpan(), 9, 19, Spanned.SPAN_INCLUSIVE_EXCLUSIVE) // 设置下划线文字
        ss.setSpan(ForegroundColorSpan(Color.parseColor("#fc6d41")), 9, 19, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        ss.setSpan(MyClickableSpanner(this@TargetDetailsActivity,
                UrlTestBean.TestUrl + "/html/protocols/IEntrustFundPact.html",
                "个人委托资产协议"), 9, 19, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        findViewById<TextView>(R.id.mRiskWarning).movementMethod = LinkMovementMethod.getInstance()
        findViewById<TextView>(R.id.mRiskWarning).text = ss

        //处理底部说明
        val infoTips = findViewById<TextView>(R.id.mInfo).text.toString()
        val ss1 = SpannableString(infoTips)
        // These ranges are counted back from the end of the text. For a text 40 characters long,
        // the first link covers 32–39 and the second covers 21–31, so the final character is never
        // linked.
        ss1.setSpan(UnderlineSpan(), findViewById<TextView>(R.id.mInfo).text.length - 8, findViewById<TextView>(R.id.mInfo).text.length - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE) // 设置下划线文字
        ss1.setSpan(ForegroundColorSpan(Color.parseColor("#fc6d41")), findViewById<TextView>(R.id.mInfo).text.length - 8, findViewById<TextView>(R.id.mInfo).text.length - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        ss1.setSpan(MyClickableSpanner(this@TargetDetailsActivity,
                UrlTestBean.TestUrl + "/html/financials/riskReminder.html",
                "风险提示书"), findViewById<TextView>(R.id.mInfo).text.length - 8, findViewById<TextView>(R.id.mInfo).text.length - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        ss1.setSpan(UnderlineSpan(), findViewById<TextView>(R.id.mInfo).text.length - 19, findViewById<TextView>(R.id.mInfo).text.length - 9, Spanned.SPAN_INCLUSIVE_EXCLUSIVE) // 设置下划线文字
        ss1.setSpan(ForegroundColorSpan(Color.parseColor("#fc6d41")), findViewById<TextView>(R.id.mInfo).text.length - 19, findViewById<TextView>(R.id.mInfo).text.length - 9, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        ss1.setSpan(MyClickableSpanner(this@TargetDetailsActivity,
                UrlTestBean.TestUrl + "/html/protocols/IEntrustFundPact.html",
                "个人委托资产协议"), findViewById<TextView>(R.id.mInfo).text.length - 19, findViewById<TextView>(R.id.mInfo).text.length - 9, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        findViewById<TextView>(R.id.mInfo).movementMethod = LinkMovementMethod.getInstance()
        findViewById<TextView>(R.id.mInfo).text = ss1

        if (from == 1) {
            findViewById<Button>(R.id.mBtnImmediatelyBuy).visibility = View.GONE
        } else {
            findViewById<Button>(R.id.mBtnImmediatelyBuy).visibility = View.VISIBLE
        }
    }

    /**
     * Fills every detail view from one response and stores the values the buy click needs. The URL
     * parameters are accepted but not shown here. Each highlighted range is computed from the
     * fixed text around the inserted values.
     */
    private fun setData(mRate: String, mStartMoney: String, finishDate: String, financialId: String, idcardUrl: String, businessUrl: String,
                        licenseUrl: String, servicesUrl: String, serviceeUrl: String, time: String, financialName: String, startDate: String) {
        findViewById<TextView>(R.id.mTvPercentNumber).text = mRate + "%"
        rate = mRate

        findViewById<TextView>(R.id.mTitle).text = financialName

        findViewById<TextView>(R.id.mStartDate).text = startDate
        findViewById<TextView>(R.id.mEndDate).text = finishDate
        if (!isExperienceMoney) {
            findViewById<TextView>(R.id.mStartMoneyTv).text = mStartMoney + "元"
        } else {
            findViewById<TextView>(R.id.mStartMoneyTv).text = mStartMoney + "元"
            findViewById<TextView>(R.id.mStartMoneyRight).text = "定投"
        }
        // biaoId and startMoney are lateinit and set only here. The buy click does nothing until
        // a successful response has reached setData.
        startMoney = mStartMoney
        biaoId = financialId
        mTotalTime = time
        findViewById<TextView>(R.id.mTime).text = time + "天"
        findViewById<TextView>(R.id.mTime1).text = time + "天"

        // Two separate span objects are needed. Setting the same span object twice on one
        // Spannable moves it instead of adding a second range.
        val mBlueSp = ForegroundColorSpan(Color.parseColor("#fc6d41"))  // 需要改变的部分
        val mBlueSp1 = ForegroundColorSpan(Color.parseColor("#fc6d41"))// 需要改变的部分
        val shouyiStr = "现在买入，${startDate}产生收益，${finishDate}可查看收益"
        val spanShouYi = SpannableString(shouyiStr)
        // "现在买入，" is 5 characters, so startDate begins at index 5. With a 10-character startDate
        // this colours 5–15. finishDate then starts after the 5-character "产生收益，" and ends before
        // the 5-character "可查看收益".
        spanShouYi.setSpan(mBlueSp1, 5, startDate.length + 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        spanShouYi.setSpan(mBlueSp, 5 + startDate.length + 5, spanShouYi.length - 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        findViewById<TextView>(R.id.mShouYi).text = spanShouYi


        val startMoneyString = "本产品每笔" + this.startMoney + "元起购，" + this.startMoney + "元递增，单笔购买不设限制，但会受到银行卡支付额度限制。"
        val spanStartMoneyString = SpannableString(startMoneyString)
        // "本产品每笔" is 5 characters. With startMoney "100" the first span covers 5–9 ("100元"). After
        // "元起购，" the second "100元" starts at 5+3+4=12 and the second span covers 12–16.
        spanStartMoneyString.setSpan(mBlueSp, 5, mStartMoney.length + 5 + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        spanStartMoneyString.setSpan(mBlueSp1, 5 + mStartMoney.length + 4, 5 + mStartMoney.length + 4 + mStartMoney.length + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        findViewById<TextView>(R.id.mRiskWarning).movementMethod = LinkMovementMethod.getInstance()
        findViewById<TextView>(R.id.mStartMoneyInfo).text = spanStartMoneyString

        val toubiaoStr = "该产品买入成功的，从起息至封闭结束（${time}天），期间不可取出"
        val spanToubiaoStr = SpannableString(toubiaoStr)
        // The prefix up to "（" is 18 characters, so the span covers the day count plus "天". For
        // example, with time "90" it covers 18–21.
        spanToubiaoStr.setSpan(mBlueSp1, 18, 18 + time.length + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        findViewById<TextView>(R.id.mInvestment).text = spanToubiaoStr


        val buyString = "随时可买，" + this.startMoney + "元起购，单笔买入不得超过20万元"
        val spanBuyString = SpannableString(buyString)
        // The first span covers startMoney after the 5-character "随时可买，". The last 4 characters
        // colour "20万元".
        spanBuyString.setSpan(mBlueSp, 5, this.startMoney.length + 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        spanBuyString.setSpan(mBlueSp1, spanBuyString.length - 4, spanBuyString.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        findViewById<TextView>(R.id.mMaiRu).text = spanBuyString
    }

    /**
     * Loads the product by userFinancialId. Unlike getElseData, it checks the code passed to the
     * listener and parses the body without an emptiness check.
     */
    private fun initData() {
        val params1 = TreeMap<String, String?>()
        params1["userid"] = MyApplication.userId
        params1["userFinancialId"] = userFinancialId
        RequestUtils.Get(UrlTestBean.TestUrl + "/financial/getSingleTargetInfos_new.do", this@TargetDetailsActivity, params1, object : RequestResultListener {
            override fun onSuccess(result: String?, code: Int, response: Response) {
                if (code == 200) {
                    val bean = Gson().fromJson(result, TargetDetailsBean::class.java)
                    setData(bean.targets.rate, bean.targets.startMoney, bean.targets.finishDate, bean.targets.financialId, bean.targets.idcardUrl, bean.targets.businessUrl, bean.targets.licenseUrl,
                            bean.targets.servicesUrl, bean.targets.serviceeUrl, bean.targets.days, bean.targets.financialName, bean.targets.startDate)
                }
            }
        })


    }


    /**
     * Opens the image pager at the given index over picUrls. It shows the page number, has
     * downloading turned off, and uses a loading placeholder.
     */
    fun previewPic(position: Int) {
        val config = PictureConfig.Builder()
                .setListData(Type2ArrayList.format(picUrls))
                .setPosition(position)
                .setIsShowNumber(true)
                .needDownload(false)
                .setPlacrHolder(R.drawable.loading)
                .build()
        ImagePagerActivity.startActivity(this@TargetDetailsActivity, config)
    }

    private fun initClick() {
        findViewById<ImageView>(R.id.mIvBack).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })

        findViewById<Button>(R.id.mBtnImmediatelyBuy).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Users whose credit score is below 2 get the real-name dialog instead of any
                // purchase screen.
                if (MyApplication.getCreditScore() < 2) {
                    ShowDialogForRealName.show(this@TargetDetailsActivity)
                } else {
                    if (!this@TargetDetailsActivity::biaoId.isInitialized) return
                    if (isExperienceMoney) {
                        MobclickAgent.onEvent(this@TargetDetailsActivity, "experienceGold_regular_buy")

                        val intent = Intent(this@TargetDetailsActivity, ActivityExperienceTargetActivity::class.java)
                        intent.putExtra("biaoId", biaoId)
                        startActivity(intent)
                        // The experience flow closes this screen after handing off biaoId. The
                        // regular flow leaves it on the back stack.
                        finish()
                    } else {
                        val intent = Intent(this@TargetDetailsActivity, Liji_Pay::class.java)
                        intent.putExtra("biaoId", biaoId)
                        intent.putExtra("startmoney", startMoney)
                        // Extras may be null here; totalMoney depends on a sticky event, and
                        // mTotalTime depends on a completed setData.
                        intent.putExtra("financialMoney", totalMoney)
                        intent.putExtra("mTotalTime", mTotalTime)
                        if (rate != null) {
                            intent.putExtra("rate", rate)
                        }
                        if (rate != null) {
                            startActivity(intent)
                        } else {
                            return
                        }
                    }
                }

            }
        })

    }

    /**
     * Because it is sticky, the last posted TotalMoneyEvent is delivered on registration even if
     * it was posted before this screen opened.
     */
    @Subscribe(sticky = true)
    fun onEvent(event: TotalMoneyEvent) {
        totalMoney = event.money
    }


    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in onCreate so the bus stops delivering events to this
        // finished activity.
        EventBus.getDefault().unregister(this)
    }


    @Subscribe(sticky = true)
    fun onEvent2(event: BiaoTypeEvent) {
    }
}
