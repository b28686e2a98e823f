/*
 * Drives the wealth screen: total assets and earnings behind a hide toggle, a voucher banner with
 * claim popups, a target list and a news list, all filled from HTTP endpoints. onViewCreated sizes
 * the layout, wires clicks and starts the user and voucher fetches; onActivityCreated builds the
 * news adapter; onResume reloads asset and news data every time the screen comes back. Request
 * callbacks write fields such as data, allMoney, incomeMoney and financialMoney, which click
 * handlers read later. EventBus links it to other screens: String events trigger reloads, and
 * sticky events pass the balance and target type onward.
 */
package com.cn.cyrinix.xinyongfu.xlp

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.GlideDrawable
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.cn.cyrinix.xinyongfu.MyApplication
import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.adapter.MoneyInformationAdapter
import com.cn.cyrinix.xinyongfu.adapter.TargetRecyclerViewAdapter
import com.cn.cyrinix.xinyongfu.bean.BiaoTypeEvent
import com.cn.cyrinix.xinyongfu.bean.MoneyNewsBean
import com.cn.cyrinix.xinyongfu.bean.MoneyVouncherBean
import com.cn.cyrinix.xinyongfu.bean.TotalMoneyEvent
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean
import com.cn.cyrinix.xinyongfu.bean.User
import com.cn.cyrinix.xinyongfu.bean.VoucherMoneyBean
import com.cn.cyrinix.xinyongfu.bean.VoucherMoneyErrorBean
import com.cn.cyrinix.xinyongfu.bean.messageBean.MessageBean
import com.cn.cyrinix.xinyongfu.listener.RequestResultListener
import com.cn.cyrinix.xinyongfu.screenWidth
import com.cn.cyrinix.xinyongfu.ui.AccountMoneyActivity
import com.cn.cyrinix.xinyongfu.ui.ActivityExperienceActivity
import com.cn.cyrinix.xinyongfu.ui.InvestmentRecordsActivity
import com.cn.cyrinix.xinyongfu.ui.LoadH5Activity
import com.cn.cyrinix.xinyongfu.ui.MoreTargetActivity
import com.cn.cyrinix.xinyongfu.ui.OperationInvestMoneyActivity
import com.cn.cyrinix.xinyongfu.ui.WindowUtil
import com.cn.cyrinix.xinyongfu.utils.DisplayUtil
import com.cn.cyrinix.xinyongfu.utils.GlideUtils
import com.cn.cyrinix.xinyongfu.utils.NetUtil
import com.cn.cyrinix.xinyongfu.utils.RequestUtils
import com.cn.cyrinix.xinyongfu.utils.SPUtils
import com.cn.cyrinix.xinyongfu.utils.ToastUtils
import com.cn.cyrinix.xinyongfu.widget.NewMineyCenterShowOpen
import com.cn.cyrinix.xinyongfu.widget.NewMoneyShowPop
import com.cn.cyrinix.xinyongfu.widget.SelectDialog
import com.cn.cyrinix.xinyongfu.xlp.bean.TotalAssetsBean
import com.cn.cyrinix.xinyongfu.xlp.bean.WealthTargetBean
import com.cn.cyrinix.xinyongfu.xlp.ui.TargetDetailsActivity
import com.google.gson.Gson
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener
import com.umeng.analytics.MobclickAgent

import java.util.TreeMap

import kotlinx.android.synthetic.main.activity_wealth.*

import okhttp3.Response

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import branevo.com.creditpay.test.TotalAssetsActivity

class WealthFragment : Fragment() {
    /**
     * Whether amounts are shown (true) or masked with "****". initView overwrites it from the
     * "wealth_eye" preference, and the eye button flips and saves it.
     */
    private var isOpen = true
    /**
     * Lazy, so it is built on first use in initView, when the fragment is attached and dataTarget
     * already holds its list. An eager initializer would run before dataTarget, which is declared
     * below it, is initialised.
     */
    private val mTargetAdapter: TargetRecyclerViewAdapter by lazy {
        TargetRecyclerViewAdapter(R.layout.item_wealth_target_new, dataTarget, activity!!)
    }
    private var dataTarget = ArrayList<WealthTargetBean.TargetsBean>()
    private lateinit var newsAdapter: MoneyInformationAdapter
    private val newsList = ArrayList<MoneyNewsBean.ListBean>()
    /**
     * Set from the voucher response only when its flag is not "0"; stays -1 until then.
     */
    private var discountId = -1
    /**
     * Null until the first successful asset response. It is added as an intent extra only when
     * non-null.
     */
    private var financialMoney: String? = null
    private var clickType = -1
    /**
     * Cached total and income shown by initView and by the eye toggle. They start at "0.00", so an
     * open eye shows "0.00" and "+0.00" until initData succeeds.
     */
    private var allMoney = "0.00"
    private var incomeMoney = "0.00"
    private var biaoId: String? = null
    /**
     * Latest voucher response. getVoucher replaces it, the banner click reads isRecived, backUrl
     * and money from it, and getDiscount receives it when the user claims.
     */
    internal var data: MoneyVouncherBean? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = View.inflate(activity, R.layout.activity_wealth, null)
        val resources = resources
        resources.getDimensionPixelSize(resources.getIdentifier("status_bar_height", "dimen", "android"))
        // Paired with unregister in onDestroy, not onDestroyView, so this fragment keeps receiving
        // events while its view is torn down and rebuilt; a rebuilt view does not register again.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reads the score stored by an earlier getPic call, because the getPic below has not
        // answered yet.
        if (MyApplication.getCreditScore() > 87) {
            view.findViewById<LinearLayout>(R.id.mWealthTop).visibility = View.GONE
        }
        // initView must run before initClick: it attaches mTargetAdapter, and initClick then adds
        // the item listener to that same adapter.
        initView()
        initClick()
        getPic()
        if (MyApplication.userId != "30026") {
            getVoucher()
        }
    }

    private fun getPic() {
        val map = TreeMap<String, String>()
        // The callback stores the credit score both in MyApplication and in SharedPreferences,
        // then loads bpicurl into the banner that opens the target list.
        NetUtil.get(UrlTestBean.TestUrl + "/b2c/mine/user", activity!!, map, User::class.java) {
            val creditScore = it.data.creditScore
            MyApplication.setCreditScore(creditScore)
            SPUtils.put(activity, "CreditScore", creditScore)
            Glide.with(activity).load(it.data.bpicurl).into(mIvLookMore)
        }
    }

    private fun initView() {
        isOpen = SPUtils.get(activity, "wealth_eye", true) as Boolean
        val mTotalMoneyLP = mMoneyCenterShow.layoutParams as LinearLayout.LayoutParams
        //中间图片高度按屏幕宽度比例计算
        mTotalMoneyLP.height = (WindowUtil.getWidght(activity!!) * 0.267).toInt()
        mMoneyCenterShow.layoutParams = mTotalMoneyLP
        val mAdvertisingLayoutParams = mIvLookMore.layoutParams
        // Half of the screen width less 28 dp. At density 3 on a 1080 px screen: (1080 - 84) / 2 =
        // 498 px.
        mAdvertisingLayoutParams.height =
            (activity!!.screenWidth() - DisplayUtil.dp2px(activity, 28f)) / 2
        mIvLookMore.layoutParams = mAdvertisingLayoutParams
        if (isOpen) {
            mIvEyes.setImageResource(R.mipmap.icon_eyes_white)
            mTvTotalAssetsBright.text = allMoney
            mTvTotalEarnBright.text = "+$incomeMoney"
        } else {
            mIvEyes.setImageResource(R.mipmap.icon_eyes_close_white)
            mTvTotalAssetsBright.text = "****"
            mTvTotalEarnBright.text = "****"
        }
        mTargetRecyclerVIew.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        mTargetRecyclerVIew.adapter = mTargetAdapter
        mTargetRecyclerVIew.isFocusableInTouchMode = false
        mTargetRecyclerVIew.requestFocus()
    }

    /**
     * Public entry point for a reload; it makes the same asset and news requests as onResume.
     */
    fun refrshData() {
        initData()
    }

    /**
     * EventBus hands every posted String to both String subscribers, so each one checks for its
     * own value and ignores the rest.
     */
    @Subscribe
    fun onEvent(s: String) {
        if (s == "refreshbagstatus") {
            getVoucher()
        }
    }


    @Subscribe
    fun onEvent2(s: String) {
        if (s == "wealRefresh") {
            initData()
        }
    }

    /**
     * Voucher state comes in through the callback. A flag other than "0" shows the centre banner
     * with fadUrl and stores the discount id; "0" hides the banner. Non-200 responses leave data
     * and the banner as they were.
     */
    internal fun getVoucher() {
        val params = TreeMap<String, String>()
        params["userId"] = MyApplication.getUserId_2()
        RequestUtils.startRequestPost(UrlTestBean.TestUrl + "/voucher3/getVouncherList.do", activity, params, object : RequestResultListener {
            override fun onSuccess(t: String, id: Int, response: Response) {

                if (response.code() == 200) {
                    data = Gson().fromJson<MoneyVouncherBean>(t, MoneyVouncherBean::class.java)
                    if (data?.flag != "0") {
                        mMoneyCenterShow.visibility = View.VISIBLE
                        GlideUtils.getInstance().glideLoad(
                            activity,
                            data?.discount?.fadUrl,
                            mMoneyCenterShow,
                            R.drawable.loading
                        )
                        discountId = data?.discount?.fDiscountId!!
                    } else {
                        mMoneyCenterShow.visibility = View.GONE
                    }
                }
            }
        })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // onActivityCreated runs after onViewCreated but before onResume, so newsAdapter is
        // initialised by the time initData's news callback calls notifyDataSetChanged on it.
        newsAdapter = MoneyInformationAdapter(R.layout.item_zixun, newsList, activity!!)
        newsAdapter.setOnItemClickListener { adapter, view, position ->
            val intent = Intent(activity, LoadH5Activity::class.java)
            intent.putExtra("loadUrl", newsList[position].redirectUrl)
            intent.putExtra("titleText", newsList[position].title)
            activity!!.startActivity(intent)
            MobclickAgent.onEvent(activity, "wealth_news")
        }
    }

    private fun initClick() {
        mTotalAsset.setOnClickListener { startActivity(Intent(activity, TotalAssetsActivity::class.java)) }
        // The banner click branches on the cached voucher: isRecived "0" offers the claim popup,
        // "1" shows the opened voucher with its money, and any other value or a null data does
        // nothing.
        mMoneyCenterShow.setOnClickListener {
            Log.e("skdjfhusefsefsef", "click")
            MobclickAgent.onEvent(activity, "wealth_centerBanner")
            if (data?.isRecived == "0") {
                // Waits 500 ms, then loads adUrl. The popup opens only once the image is ready,
                // and its button sends the current data to getDiscount.
                Handler().postDelayed({
                    Glide.with(activity)
                        .load(data?.discount?.adUrl)
                        .into(object : SimpleTarget<GlideDrawable>() {
                            override fun onResourceReady(glideDrawable: GlideDrawable, glideAnimation: GlideAnimation<in GlideDrawable>) {
                                NewMoneyShowPop(activity!!)
                                    .setDrawable(glideDrawable).setOnClickListener { newMoneyShowPop ->
                                        if (data != null) {
                                            getDiscount(data!!, newMoneyShowPop)
                                        }
                                    }.showPopupWindow()
                            }
                        })
                }, 500)
            } else if (data?.isRecived == "1") {
                // Already claimed: loads backUrl and shows the opened popup with data.money,
                // without the fade.
                Glide.with(activity)
                    .load(data?.backUrl)
                    .into(object : SimpleTarget<GlideDrawable>() {
                        override fun onResourceReady(glideDrawable: GlideDrawable, glideAnimation: GlideAnimation<in GlideDrawable>?) {
                            NewMineyCenterShowOpen(activity!!)
                                .setBg(glideDrawable).setMoney(data?.money!!)
                                .setNeedPopupFade(false).showPopupWindow()
                        }
                    })
            }
        }
        //下拉刷新
        mRefreshLayout.setOnRefreshListener {
            // The list is emptied before reloading. finishRefresh runs right away and does not
            // wait for the requests.
            dataTarget.clear()
            initData()
            mRefreshLayout.finishRefresh()
        }
        //加载更多
        mRefreshLayout.setOnLoadmoreListener(object : OnLoadmoreListener {
            override fun onLoadmore(refreshlayout: RefreshLayout) {
                // Load-more fetches nothing; it only stops the indicator after 3000 ms.
                Handler().postDelayed({
                    mRefreshLayout.finishLoadmore()
                }, 3000)
            }
        })
        mLookMore.setOnClickListener {
            startActivity(Intent(activity, MoreTargetActivity::class.java))
            MobclickAgent.onEvent(activity, "wealth_more")
        }
        mIvLookMore.setOnClickListener {
            startActivity(Intent(activity, MoreTargetActivity::class.java))
            MobclickAgent.onEvent(activity, "wealth_regularBanner")
        }
        //列表点击
        mTargetAdapter.setOnItemClickListener { _, _, position ->
            if (dataTarget[position].type == "3") {
                EventBus.getDefault().postSticky(BiaoTypeEvent("1"))
                val intent = Intent(activity, TargetDetailsActivity::class.java)
                intent.putExtra("userFinancialId", dataTarget[position].financialId)
                activity!!.startActivity(intent)
            } else if (dataTarget[position].type == "4") {
                MobclickAgent.onEvent(activity, "experienceGold_regular")
                checkTarget(dataTarget[position].financialId)
            } else {
                EventBus.getDefault().postSticky(BiaoTypeEvent("0"))
                val intent = Intent(activity, TargetDetailsActivity::class.java)
                intent.putExtra("userFinancialId", dataTarget[position].financialId)
                activity!!.startActivity(intent)
            }
        }
        // Passing false lets the list's parent keep intercepting touch events.
        mTargetRecyclerVIew.parent.requestDisallowInterceptTouchEvent(false)
        mIvEnterTotoalAssets.setOnClickListener {
            val intent = Intent(activity, TotalAssetsActivity::class.java)
            if (null != financialMoney) {
                intent.putExtra("money", financialMoney)
            }
            activity!!.startActivity(intent)
            MobclickAgent.onEvent(activity, "wealth_assets")
        }
        mIvEyes.setOnClickListener {
            // Toggling persists the new state and redraws from the cached allMoney and
            // incomeMoney, without a network call.
            isOpen = !isOpen
            SPUtils.put(activity, "wealth_eye", isOpen)
            if (isOpen) {
                mIvEyes.setImageResource(R.mipmap.icon_eyes_white)
                mTvTotalAssetsBright.text = allMoney
                mTvTotalEarnBright.text = "+$incomeMoney"
            } else {
                mIvEyes.setImageResource(R.mipmap.icon_eyes_close_white)
                mTvTotalAssetsBright.text = "****"
                mTvTotalEarnBright.text = "****"
            }
            MobclickAgent.onEvent(activity, "wealth_hide")
        }
        mTvBalance.setOnClickListener {
            val intent = Intent(activity, OperationInvestMoneyActivity::class.java)
            if (null != financialMoney) {
                intent.putExtra("financialMoney", financialMoney)
            }
            startActivity(intent)
            MobclickAgent.onEvent(activity, "wealth_balance")
        }

        mTvPigglyBank.setOnClickListener {
            startActivity(Intent(activity, AccountMoneyActivity::class.java))
            MobclickAgent.onEvent(activity, "wealth_bank")
        }
        mTvRegular.setOnClickListener {
            startActivity(Intent(activity, InvestmentRecordsActivity::class.java))
            MobclickAgent.onEvent(activity, "wealth_regular")
        }
    }

    /**
     * The status code selects the outcome. 200 opens the details screen with
     * isExperienceMoney=true. 201 shows a SelectDialog whose button closes it and opens
     * ActivityExperienceActivity. Any other code shows the raw body as a toast.
     */
    private fun checkTarget(financialId: String) {
        val params = TreeMap<String, String>()
        params["userId"] = MyApplication.userId
        RequestUtils.Get(UrlTestBean.TestUrl + "/financial/isExperienceMoney.do", activity, params, object : RequestResultListener {
            override fun onSuccess(t: String, id: Int, response: Response) {
                if (response.code() == 200) {
                    val intent = Intent(activity, TargetDetailsActivity::class.java)
                    intent.putExtra("userFinancialId", financialId)
                    intent.putExtra("isExperienceMoney", true)
                    activity!!.startActivity(intent)
                } else if (response.code() == 201) {
                    MobclickAgent.onEvent(activity, "experienceGold_regular_no")
                    SelectDialog(activity!!)
                        .setOnclickListener {
                            it.dismiss()
                            startActivity(Intent(activity, ActivityExperienceActivity::class.java))
                        }
                        .show()
                } else {
                    ToastUtils.showShortToastForCenter(activity, t)
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so assets and news reload each time the user returns to this
        // screen.
        initData()
    }

    /**
     * Fires two independent requests, assets and news, whose callbacks can finish in either order.
     */
    private fun initData() {
        val params = TreeMap<String, String>()
        params.put("userid", MyApplication.userId)
        RequestUtils.Get(UrlTestBean.TestUrl + "/financial/getMoneyInfos.do", activity, params, object : RequestResultListener {
            override fun onSuccess(t: String, id: Int, response: Response) {
                Log.i("getMoneyInfos", t)
                // Branches on the listener's id argument. A 201 body is parsed as a MessageBean
                // and its msg is shown as a toast.
                if (id == 200) {
                    val bean = Gson().fromJson<TotalAssetsBean>(t, TotalAssetsBean::class.java)
                    // Text is written according to isOpen at the moment the response arrives; the
                    // fields below keep the values for later toggles.
                    if (isOpen) {
                        mIvEyes.setImageResource(R.mipmap.icon_eyes_white)
                        mTvTotalAssetsBright.text = bean.userMoney.totalMoney
                        mTvTotalEarnBright.text = "+" + bean.userMoney.totalIncome
                    } else {
                        mIvEyes.setImageResource(R.mipmap.icon_eyes_close_white)
                        mTvTotalAssetsBright.text = "****"
                        mTvTotalEarnBright.text = "****"
                    }
                    financialMoney = bean.userMoney.totalMoney
                    allMoney = bean.userMoney.totalMoney
                    incomeMoney = bean.userMoney.totalIncome
                    // Sticky post of the balance, so subscribers that register later still get the
                    // latest value.
                    EventBus.getDefault().postSticky(TotalMoneyEvent(bean.userMoney.balance))
                } else if (id == 201) {
                    val bean = Gson().fromJson(t, MessageBean::class.java)
                    ToastUtils.showShortToastForCenter(activity, bean.msg)
                }
            }
        })
        //资讯列表
        val requestBean = TreeMap<String, String>()
        requestBean.put("areaId", "")
        RequestUtils.Get(UrlTestBean.TestUrl + "//financial/regular/getFinaInfo.do", activity, requestBean, object : RequestResultListener {
            override fun onSuccess(t: String, id: Int, response: Response) {
                if (response.code() == 200) {
                    val bean = Gson().fromJson<MoneyNewsBean>(t, MoneyNewsBean::class.java)
                    // The list is cleared and refilled in full, so repeated resumes replace the
                    // entries and do not append duplicates.
                    newsList.clear()
                    for (list in bean.list) {
                        newsList.add(list)
                    }
                    newsAdapter.notifyDataSetChanged()
                } else {
                    ToastUtils.showShortToastForCenter(activity, t)
                }
            }
        })
    }


    /**
     * Claims the voucher. On 200 it closes the claim popup, loads result.backUrl and shows the
     * opened popup with result.money, then calls getVoucher again so data and the banner are
     * refetched. On 201 it toasts result.msg and leaves the popup open.
     */
    fun getDiscount(data: MoneyVouncherBean, pop: NewMoneyShowPop) {
        val params = TreeMap<String, String>()
        params.put("userId", MyApplication.getUserId_2())
        params.put("discountId", "" + data.discount.fDiscountId.toString())
        RequestUtils.startRequestPost(UrlTestBean.TestUrl + "/voucher3/reciveFinancialVouncher.do", activity, params, object : RequestResultListener {
            override fun onSuccess(t: String, id: Int, response: Response) {
                if (response.code() == 200) {
                    val bean = Gson().fromJson<VoucherMoneyBean>(t, VoucherMoneyBean::class.java)
                    pop.dismiss()
                    val target = object : SimpleTarget<GlideDrawable>() {
                        override fun onResourceReady(glideDrawable: GlideDrawable, glideAnimation: GlideAnimation<in GlideDrawable>) {
                            NewMineyCenterShowOpen(activity!!).setMoney(bean.result.money)
                                .setBg(glideDrawable).setNeedPopupFade(false).showPopupWindow()
                        }
                    }
                    Glide.with(activity).load(bean.result.backUrl).into(target)
                    getVoucher()
                } else if (response.code() == 201) {
                    val bean = Gson().fromJson<VoucherMoneyErrorBean>(t, VoucherMoneyErrorBean::class.java)
                    ToastUtils.showShortToastForCenter(activity, bean.result.msg)
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the subscription made in onCreateView.
        EventBus.getDefault().unregister(this)
    }


}
