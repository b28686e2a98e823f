/*
 * Builds the user's personal-centre screen: it inflates a fixed layout, wires taps to activities,
 * Flutter routes, a share dialog or a VIP check, and fills the header and badges from network
 * replies. onViewCreated runs initView, initListener, getCardNum and getData in that order, then
 * registers with EventBus. onResume runs getData and the message-list request again, and an
 * EventBus string event re-runs the user and cart-count requests. getData stores the credit score
 * in MyApplication, and initView, onClick and the settings intent read it from there, so which
 * entries are gated depends on the latest stored score.
 */
package com.cn.cyrinix.xinyongfu.fragment

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.cn.cyrinix.xinyongfu.MyApplication
import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.adapter.MineServiceAdapter
import com.cn.cyrinix.xinyongfu.adapter.ServiceData
import com.cn.cyrinix.xinyongfu.bean.BaseResponse
import com.cn.cyrinix.xinyongfu.bean.CheckVipData
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean
import com.cn.cyrinix.xinyongfu.bean.User
import com.cn.cyrinix.xinyongfu.bean.UserInfoBean
import com.cn.cyrinix.xinyongfu.clickView
import com.cn.cyrinix.xinyongfu.flutter.CustomFlutterActivity
import com.cn.cyrinix.xinyongfu.listener.DialogButton2Listener
import com.cn.cyrinix.xinyongfu.listener.RequestResultListener
import com.cn.cyrinix.xinyongfu.ui.AccountMoneyActivity
import com.cn.cyrinix.xinyongfu.ui.ActivityExperienceActivity
import com.cn.cyrinix.xinyongfu.ui.AllPlanActivity
import com.cn.cyrinix.xinyongfu.ui.CreditLimitActivity
import com.cn.cyrinix.xinyongfu.ui.MineIntegralActivity
import com.cn.cyrinix.xinyongfu.ui.MyCollectActivity
import com.cn.cyrinix.xinyongfu.ui.MyCommentActivity
import com.cn.cyrinix.xinyongfu.ui.MyHomePageActivity
import com.cn.cyrinix.xinyongfu.ui.OperationInvestMoneyActivity
import com.cn.cyrinix.xinyongfu.ui.ReturnBankActivity
import com.cn.cyrinix.xinyongfu.ui.ServiceCenter
import com.cn.cyrinix.xinyongfu.ui.SettingActivity
import com.cn.cyrinix.xinyongfu.ui.TransactionDetailNewActivity
import com.cn.cyrinix.xinyongfu.ui.ViewPagerActivity
import com.cn.cyrinix.xinyongfu.utils.ACache
import com.cn.cyrinix.xinyongfu.utils.AntiShakeUtils
import com.cn.cyrinix.xinyongfu.utils.CovertUtil
import com.cn.cyrinix.xinyongfu.utils.DialogUtils
import com.cn.cyrinix.xinyongfu.utils.GetIntegral
import com.cn.cyrinix.xinyongfu.utils.NetUtil
import com.cn.cyrinix.xinyongfu.utils.RequestUtils
import com.cn.cyrinix.xinyongfu.utils.SPUtils
import com.cn.cyrinix.xinyongfu.utils.ShareUtil
import com.cn.cyrinix.xinyongfu.utils.ShowDialogForRealName
import com.cn.cyrinix.xinyongfu.utils.ToastUtils
import com.cn.cyrinix.xinyongfu.vip.VipCenterNativeActivity
import com.cn.cyrinix.xinyongfu.widget.GlideCircleTransform
import com.cn.cyrinix.xinyongfu.xlp.ui.MyCardBagNewActivity
import com.google.gson.Gson
import com.umeng.analytics.MobclickAgent

import java.util.TreeMap

import okhttp3.Response

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import branevo.com.creditpay.test.TotalAssetsActivity

class NewMineFragment : Fragment(), View.OnClickListener {
    /**
     * Backing list for mServiceAdapter; the adapter is built over this same list object, and
     * onResume empties it.
     */
    private val mServiceData = mutableListOf<ServiceData>()
    /**
     * Lazy, so requireActivity() is only called on first use, once the fragment is attached, not
     * while the fragment object is constructed.
     */
    private val mServiceAdapter by lazy {
        MineServiceAdapter(R.layout.item_mine_service, mServiceData, requireActivity())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent; the fragment manager attaches the returned view to the
        // container itself.
        return View.inflate(activity, R.layout.layout_newminefragment, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initListener and the request callbacks look views up through requireView(), so they need
        // the view that onCreateView returned, which is why they run here and not in onCreate.
        initView()
        initListener()
        getCardNum()
        getData()
        // The guard stops a second register() call when the view is created again for the same
        // fragment instance, since EventBus rejects a subscriber that is already registered;
        // unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * 获取购物车数量
     */
    private fun getCardNum() {
        NetUtil.get(UrlTestBean.TestUrl + "/b2c/mine/cartNum", requireActivity(), TreeMap(), CardNumData::class.java, {
            // Each count arrives as a string, and only the exact text "0" hides its marker; any
            // other value, such as "3", shows the marker with that text in its first child.
            if (it.data.dfkuan != "0") {
                requireView().findViewById<RelativeLayout>(R.id.mWatingForPaymentMarker).visibility = View.VISIBLE
                // Assumes the marker's first child is the TextView that shows the count; a
                // different layout order would fail this cast.
                val childAt = requireView().findViewById<RelativeLayout>(R.id.mWatingForPaymentMarker).getChildAt(0) as TextView
                childAt.text = it.data.dfkuan
            } else {
                requireView().findViewById<RelativeLayout>(R.id.mWatingForPaymentMarker).visibility = View.GONE
            }
            if (it.data.dshuo != "0") {
                requireView().findViewById<RelativeLayout>(R.id.mWatingReceivingMarker).visibility = View.VISIBLE
                val childAt = requireView().findViewById<RelativeLayout>(R.id.mWatingReceivingMarker).getChildAt(0) as TextView
                childAt.text = it.data.dshuo
            } else {
                requireView().findViewById<RelativeLayout>(R.id.mWatingReceivingMarker).visibility = View.GONE
            }
            if (it.data.dpingj != "0") {
                requireView().findViewById<RelativeLayout>(R.id.mWatingCommentMarker).visibility = View.VISIBLE
                val childAt = requireView().findViewById<RelativeLayout>(R.id.mWatingCommentMarker).getChildAt(0) as TextView
                childAt.text = it.data.dpingj
            } else {
                requireView().findViewById<RelativeLayout>(R.id.mWatingCommentMarker).visibility = View.GONE
            }
        })
    }

    private fun initView() {
        // Reads whatever score MyApplication holds at this moment; getData, called right after,
        // may store a newer score but does not re-run this check. A score of 88 or more hides the
        // VIP entry, and 87 or less shows it.
        if (MyApplication.getCreditScore() > 87) {
            requireView().findViewById<LinearLayout>(R.id.mVipCenter).visibility = View
                    .GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.mVipCenter).visibility = View
                    .VISIBLE
        }
    }

    private fun initListener() {
        requireView().findViewById<LinearLayout>(R.id.mVipCenter).setOnClickListener {
            // When the helper reports the tap as invalid, it is dropped, so the VIP request is not
            // sent.
            if (AntiShakeUtils.isInvalidClick(it)) {
                return@setOnClickListener
            }
            checkPermission()
        }
        requireView().findViewById<LinearLayout>(R.id.mMyOrder).clickView {
            // The order entries all open the same Flutter activity with route "myOrder" and differ
            // only in the "index" extra, which picks the tab listed beside the after-sales entry.
            val intent = Intent(requireActivity(), CustomFlutterActivity::class.java)
            intent.putExtra("route", "myOrder")
            intent.putExtra("index", 0)
            startActivity(intent)
        }
        requireView().findViewById<LinearLayout>(R.id.mWatingForPayment).clickView {
            val intent = Intent(requireActivity(), CustomFlutterActivity::class.java)
            intent.putExtra("route", "myOrder")
            intent.putExtra("index", 1)
            startActivity(intent)
        }
        requireView().findViewById<LinearLayout>(R.id.mWatingReceiving).clickView {
            val intent = Intent(requireActivity(), CustomFlutterActivity::class.java)
            intent.putExtra("route", "myOrder")
            intent.putExtra("index", 2)
            startActivity(intent)
        }
        requireView().findViewById<LinearLayout>(R.id.mWatingComment).clickView {
            val intent = Intent(requireActivity(), CustomFlutterActivity::class.java)
            intent.putExtra("route", "myOrder")
            intent.putExtra("index", 3)
            startActivity(intent)
        }
        requireView().findViewById<LinearLayout>(R.id.mAfterSales).clickView {
            val intent = Intent(requireActivity(), CustomFlutterActivity::class.java)
            intent.putExtra("route", "myOrder")
            intent.putExtra("index", 4) // 0、全部，1、待付款，2、待收货，3、待评价，4、退款售后
            startActivity(intent)
        }
        requireView().findViewById<LinearLayout>(R.id.mShoppingCart).clickView {
            val intent = Intent(requireActivity(), CustomFlutterActivity::class.java)
            intent.putExtra("route", "shoppingCartNew")
            startActivity(intent)
        }
        requireView().findViewById<LinearLayout>(R.id.mMineVoice).clickView {
            startActivity(Intent(activity, ViewPagerActivity::class.java))
            MobclickAgent.onEvent(activity, "home_message")
        }
        requireView().findViewById<ImageView>(R.id.mIntegralTask).clickView {
            startActivity(Intent(activity, MineIntegralActivity::class.java))
            MobclickAgent.onEvent(activity, "mine_integral")
        }

        requireView().findViewById<LinearLayout>(R.id.mMyCardBag).setOnClickListener {
            startActivity(Intent(activity, MyCardBagNewActivity::class.java))
        }

        requireView().findViewById<LinearLayout>(R.id.mMineShare).setOnClickListener {
            // Asks for consent first; only the second button ("同意") dismisses the dialog and
            // starts the share, while the first only dismisses it.
            DialogUtils.dialogWaringTwo(requireActivity(), "信用付为了使您能够打开微信分享，需要获取您设备打开微信分享的权限", "取消", "同意", object : DialogButton2Listener {
                override fun button1(dialog: Dialog) {
                    dialog.dismiss()
                }

                override fun button2(dialog: Dialog) {
                    dialog.dismiss()
                    // The query carries type=1 plus the current time in milliseconds, so the
                    // shared link text differs on every share.
                    ShareUtil.showShare(requireActivity(), "http://h5.shop.example/index/index.html" + "?type=1" + "&" + System.currentTimeMillis(), "门店购物，就用信用付App", " ")
                }
            })
        }

        requireView().findViewById<LinearLayout>(R.id.mMineService).setOnClickListener {
            startActivity(Intent(requireActivity(), ServiceCenter::class.java))
            MobclickAgent.onEvent(requireActivity(), "mine_service")
        }

        requireView().findViewById<ImageView>(R.id.mMineSetting).setOnClickListener {
            val intent = Intent(requireActivity(), SettingActivity::class.java)
            // Passes the score currently held in MyApplication, so SettingActivity receives the
            // value stored by the last getData reply.
            intent.putExtra("creditScore", MyApplication.getCreditScore())
            startActivity(intent)
            MobclickAgent.onEvent(requireActivity(), "mine_setting")
        }
        // These entries share the fragment's onClick, which chooses the action by view id.
        requireView().findViewById<LinearLayout>(R.id.mUserInfo).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.mTotalMoney).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.mBalance).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.mMyCollection).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.mPiggyBank).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.mMineIdot).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.mMineBill).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.mMineBankCard).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.mMineDetails).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.mMineComment).setOnClickListener(this)
    }

    private fun getDadaForNet(page: Int) {
        // TreeMap keeps the query parameters sorted by key.
        val map = TreeMap<String, String>()
        map["newstype"] = "1"
        map["page"] = "" + page.toString()
        map["tx"] = MyApplication.getTx()
        map["userid"] = MyApplication.getUserId_2()
        RequestUtils.Get(UrlTestBean.TestUrl + "/home/message/getMessageList.do", requireActivity(), map, object : RequestResultListener {
            override fun onSuccess(s: String?, i: Int, response: Response?) {
                // Only an HTTP 200 reply is parsed; any other code leaves the badge as it was.
                if (response!!.code() == 200) {
                    val gson = Gson()
                    val userInfoBean = gson.fromJson(s, UserInfoBean::class.java)
                    // An empty list returns early and also leaves the badge unchanged.
                    if (userInfoBean.lsit.size == 0) {
                        return
                    }
                    val lsit = userInfoBean
                            .lsit
                    // Only the newest entry, the first one in the list, is checked: a newsstatus
                    // other than "1" shows the badge, and "1" hides it.
                    if (lsit.first().newsstatus != "1") {
                        requireView().findViewById<TextView>(R.id.mMessageBadge).visibility =
                                View.VISIBLE
                    } else {
                        requireView().findViewById<TextView>(R.id.mMessageBadge).visibility =
                                View.GONE
                    }
                }
            }
        })
    }

    override fun onClick(v: View) {
        when (v.id) {
            // A score below 2 shows the real-name dialog instead of opening the page; the same
            // check gates the total-assets and bank-card entries.
            R.id.mUserInfo -> if (MyApplication.getCreditScore() < 2) {
                ShowDialogForRealName.show(requireActivity())
                return
            } else {
                startActivity(Intent(activity, MyHomePageActivity::class.java))
            }
            R.id.mTotalMoney -> if (MyApplication.getCreditScore() < 2) {
                ShowDialogForRealName.show(requireActivity())
                return
            } else {
                startActivity(Intent(activity, TotalAssetsActivity::class.java))
                MobclickAgent.onEvent(activity, "mine_assets")
            }
            R.id.mBalance -> {
                val intent = Intent(activity, OperationInvestMoneyActivity::class.java)
                // Always opens the page with the fixed amount "0.00".
                intent.putExtra("financialMoney", "0.00")
                startActivity(intent)
                MobclickAgent.onEvent(activity, "mine_balance")
            }
            R.id.mMyCollection -> {
                startActivity(Intent(activity, MyCollectActivity::class.java))
                MobclickAgent.onEvent(activity, "mine_mineCollection")
            }
            R.id.mPiggyBank -> {
                startActivity(Intent(activity, AccountMoneyActivity::class.java))
                MobclickAgent.onEvent(activity, "mine_bank")
            }
            R.id.mMineBankCard -> if (MyApplication.getCreditScore() < 2) {
                ShowDialogForRealName.show(requireActivity())
                return
            } else {
                startActivity(Intent(activity, ReturnBankActivity::class.java))
                MobclickAgent.onEvent(activity, "mine_bankCard")
            }
            R.id.mMineBill -> {
                startActivity(Intent(activity, AllPlanActivity::class.java))
                MobclickAgent.onEvent(activity, "mine_bill")
            }
            R.id.mMineComment -> {
                startActivity(Intent(activity, MyCommentActivity::class.java))
                MobclickAgent.onEvent(activity, "mine_discuss")
            }
            R.id.mMineDetails -> {
                startActivity(Intent(activity, TransactionDetailNewActivity::class.java))
                MobclickAgent.onEvent(activity, "mine_transaction")
            }
            R.id.mMineIdot -> {
                startActivity(Intent(activity, CreditLimitActivity::class.java))
                MobclickAgent.onEvent(activity, "mine_white")
            }
            else -> {
            }
        }
    }

    fun getData() {
        // Each reply refreshes both the stored profile state and the header; it runs from
        // onViewCreated, from every onResume and on a "newMineRefresh" event.
        NetUtil.get(UrlTestBean.TestUrl + "/b2c/mine/user", requireActivity(), TreeMap(), User::class.java, {
            val creditScore = it.data.creditScore
            // Later gates read this stored score: onClick requires at least 2, and the VIP entry
            // in initView is hidden above 87.
            MyApplication.setCreditScore(creditScore)//设置信用分,判断是否实名
            MyApplication.setMobile(it.data.mobile)
            // usid is written to both ACache and SPUtils, and the credit score to both
            // MyApplication and SPUtils, so readers of either store see the same value.
            ACache.get(activity).put("usid", it.data.usid)
            SPUtils.put(activity, "usid", it.data.usid)
            SPUtils.put(activity, "CreditScore", creditScore)
            ACache.get(activity).put("isThirdAva", it.data.isThirdAva)
            SPUtils.put(activity, "vipOpend", it.data.vipOpend)
            // Runs on every reply, before the header is updated, whatever the score.
            GetIntegral.login(requireActivity())
            if (it.data.creditScore >= 2) {//实名
                // For this one mobile number the piggy-bank entry is hidden; nothing here shows it
                // again for other numbers.
                if (it.data.mobile == "13900000000") {
                    requireView().findViewById<LinearLayout>(R.id.mPiggyBank).visibility = View.GONE
                }
                requireView().findViewById<TextView>(R.id.mUserName).text = it.data.name
                requireView().findViewById<TextView>(R.id.mUserPhone).text = formatMobile(it.data.mobile)
                // The text "0" means no picture, so the bundled icon is shown; any other value is
                // loaded by Glide as a circle, with the same icon as placeholder.
                if (it.data.faceUrl == "0") {
                    requireView().findViewById<ImageView>(R.id.mUserHeader).setImageResource(R.drawable.icon_main)
                } else {
                    Glide.with(requireActivity())
                            .load(it.data.faceUrl)
                            .transform(GlideCircleTransform(requireActivity()))
                            .placeholder(R.drawable.icon_main)
                            .into(requireView().findViewById<ImageView>(R.id.mUserHeader))
                }
            } else {
                // Below score 2 the header shows the default avatar and a prompt to complete
                // real-name verification, and the masked phone is set only when mobile is
                // non-null.
                requireView().findViewById<ImageView>(R.id.mUserHeader).setImageResource(R.drawable.touxiang)
                requireView().findViewById<TextView>(R.id.mUserName).text = "未实名,请先实名认证"
                val mobile = it.data.mobile
                if (mobile != null) {
                    requireView().findViewById<TextView>(R.id.mUserPhone).text = formatMobile(mobile)
                }
            }
        })
    }

    /**
     * 检查vip服务状态
     */
    private fun checkPermission() {
        val map = TreeMap<String, String>()
        map["userId"] = MyApplication.userId
        RequestUtils.Get(UrlTestBean.TestUrl + "/vip/getVipInfo.do", requireActivity(), map, object : RequestResultListener {
            override fun onSuccess(data: String?, i: Int, response: Response?) {
                // Non-200 replies are ignored; with a 200 reply, a flag of "1" means data holds a
                // JSON string that is parsed a second time into CheckVipData.
                if (response!!.code() == 200) {
                    val baseResponse: BaseResponse<String> = CovertUtil.covertJson(data, String::class.java)!!
                    if (baseResponse.flag == "1") {
                        val vipPermission: CheckVipData = Gson().fromJson(baseResponse.data, CheckVipData::class.java)
                        checkVip(vipPermission.vipOpend, vipPermission.vipVaildCount)
                    } else {
                        // Any flag other than "1" shows the server's msg as a centred toast, and
                        // no page is opened.
                        ToastUtils.showShortToastForCenter(activity, baseResponse.msg)
                    }
                }
            }
        })
    }

    private fun checkVip(vipOpend: String?, vipVaildCount: String?) {
        // "0" opens the VIP H5 page in the web activity. Any other value, including null, counts
        // as opened: a valid count of exactly "1" still opens that H5 page, and every other count
        // opens the native VIP centre.
        if (vipOpend == "0") {
            MobclickAgent.onEvent(activity, "mine_vip_regular_no")
            //未开通
            val intent = Intent(activity, ActivityExperienceActivity::class.java)
            intent.putExtra("loadUrl", UrlTestBean.H5BaseUrl + "/VipActivity/index.html")
            startActivity(intent)
        } else {
            MobclickAgent.onEvent(activity, "mine_vip")
            if (vipVaildCount == "1") {
                val intent = Intent(activity, ActivityExperienceActivity::class.java)
                intent.putExtra("loadUrl", UrlTestBean.H5BaseUrl + "/VipActivity/index.html")
                startActivity(intent)
            } else {
                startActivity(Intent(activity, VipCenterNativeActivity::class.java))
            }
        }
    }

    /**
     * Masks indices 3 to 6 with '*'. For example, "12345678901" gives "123****8901", and a shorter
     * input such as "12345" gives "123**". The StringBuffer is accepted as TextView text because
     * it is a CharSequence.
     */
    private fun formatMobile(mobile: String): StringBuffer {
        val c = mobile.toCharArray()
        val str = StringBuffer()
        val len = c.size
        for (i in 0 until len) {
            if (i in 3..6) {
                str.append("*")
            } else {
                str.append(c[i])
            }
        }
        return str
    }

    override fun onResume() {
        super.onResume()
        // On first display this follows the getData call in onViewCreated, so the user request is
        // sent twice; later resumes send it once.
        getData()
        // Only page 1 is requested, because the badge depends solely on the newest message.
        getDadaForNet(1)
        mServiceData.clear()
    }

    /**
     * Any String posted on the default bus reaches this method, but only "newMineRefresh" acts,
     * reloading the user data and the order-count markers.
     */
    @Subscribe
    fun onEvent(msg: String) {
        if (msg == "newMineRefresh") {
            getData()
            getCardNum()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the guarded register in onViewCreated; it runs when the fragment itself is
        // destroyed, not when only its view is.
        EventBus.getDefault().unregister(this)
    }
}
