/*
 * Shows the signed-in user's asset totals and profile header, lets the user mask the amounts, and
 * opens detail screens from each row. onCreate registers with EventBus, hides some rows for one
 * fixed user id or mobile number, and then calls initData and initClick. initData sends two
 * independent GET requests: one fills `data` and the money fields, the other fills the name, phone
 * and avatar. The show/hide state is stored under "assets_eye" and read again on every successful
 * money response, while the eye click flips it and redraws from the cached `data`. A
 * "refreshTotalAccess" string event runs both requests again.
 */
package branevo.com.creditpay.test

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.MyApplication
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean
import com.cn.cyrinix.xinyongfu.bean.messageBean.MessageBean
import com.cn.cyrinix.xinyongfu.listener.RequestResultListener
import com.cn.cyrinix.xinyongfu.ui.AccountMoneyActivity
import com.cn.cyrinix.xinyongfu.ui.BaseActivity
import com.cn.cyrinix.xinyongfu.ui.InvestmentRecordsActivity
import com.cn.cyrinix.xinyongfu.ui.MoreTargetActivity
import com.cn.cyrinix.xinyongfu.ui.OperationInvestMoneyActivity
import com.cn.cyrinix.xinyongfu.utils.RequestUtils
import com.cn.cyrinix.xinyongfu.utils.SPUtils
import com.cn.cyrinix.xinyongfu.utils.ToastUtils
import com.cn.cyrinix.xinyongfu.xlp.bean.TotalAssetsBean
import com.cn.cyrinix.xinyongfu.xlp.bean.UserInfoBean
import com.cn.cyrinix.xinyongfu.clickView
import com.google.gson.Gson
import com.umeng.analytics.MobclickAgent

import java.util.TreeMap

import okhttp3.Response

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * @描述:我的资产
 */
class TotalAssetsActivity : BaseActivity() {
    /**
     * Holds the last parsed money response so the eye toggle can redraw the amounts without a new
     * request; it stays null until the first 200 response arrives.
     */
    private var data: TotalAssetsBean? = null
    /**
     * Filled only from the "money" intent extra and passed on as "financialMoney" to the balance
     * screen; it stays null when the extra is absent.
     */
    private var money: String? = null

    /**
     * Starts true but is replaced by the stored "assets_eye" value each time a money response
     * succeeds.
     */
    private var isEyeOpen = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_total_assets)
        // Paired with unregister in onDestroy, so onEvent only receives posts while this screen
        // exists.
        EventBus.getDefault().register(this)
        // A match on this fixed user id hides the mCredit and mRegular rows.
        if (MyApplication.userId == "30026") {//该用户不显示以下栏目
            findViewById<LinearLayout>(R.id.mCredit).visibility = View.GONE
            findViewById<LinearLayout>(R.id.mRegular).visibility = View.GONE
        }
        if (intent.getStringExtra("money") != null) {
            money = intent.getStringExtra("money")
        }
        initData()
        initClick()
        // Runs after initClick, so the mPigglyBank listener is still attached even though the row
        // is hidden for this fixed mobile number.
        if (MyApplication.mobile == "13000000000") {
            findViewById<LinearLayout>(R.id.mPigglyBank).visibility = View.GONE
        }
    }

    private fun initData() {
        // TreeMap keeps the request parameters sorted by key.
        val params = TreeMap<String, String>()
        params["userid"] = MyApplication.userId
        RequestUtils.Get(UrlTestBean.TestUrl + "/financial/getMoneyInfos.do", this, params, object : RequestResultListener {
            override fun onSuccess(result: String?, code: Int, response: Response?) {
                // Only codes 200 and 201 are handled; any other code leaves the views unchanged
                // and shows no message.
                if (code == 200) {
                    data = Gson().fromJson<TotalAssetsBean>(result, TotalAssetsBean::class.java)

                    // Reading the preference here means a refresh event re-applies the stored
                    // masked or shown state, defaulting to shown.
                    isEyeOpen = SPUtils.get(this@TotalAssetsActivity, "assets_eye", true) as Boolean

                    if (isEyeOpen) {
                        findViewById<ImageView>(R.id.mIvEyes).setImageResource(R.drawable.open_eyes)
                        findViewById<TextView>(R.id.mTvTotalAsset).text = data!!.userMoney.totalMoney
                        findViewById<TextView>(R.id.mTvTotalEarn).text = data!!.userMoney.totalIncome
                        findViewById<TextView>(R.id.mTvBalance).text = data!!.userMoney.balance
                        findViewById<TextView>(R.id.mTvPigglyBank).text = data!!.userMoney.piggyBalance
                        findViewById<TextView>(R.id.mTvRegular).text = data!!.userMoney.financialMoney
                    } else {
                        findViewById<ImageView>(R.id.mIvEyes).setImageResource(R.drawable.close_eyes)
                        // Every amount field gets the same four-asterisk mask, so the hidden state
                        // gives no hint of magnitude.
                        findViewById<TextView>(R.id.mTvTotalAsset).text = "****"
                        findViewById<TextView>(R.id.mTvTotalEarn).text = "****"
                        findViewById<TextView>(R.id.mTvBalance).text = "****"
                        findViewById<TextView>(R.id.mTvPigglyBank).text = "****"
                        findViewById<TextView>(R.id.mTvRegular).text = "****"
                    }
                } else if (code == 201) {
                    val messageBean = Gson().fromJson<MessageBean>(result, MessageBean::class.java)
                    ToastUtils.showShortToastForCenter(this@TotalAssetsActivity, messageBean.msg)
                }
            }
        })

        // This request does not wait for the first; the two responses may arrive in either order
        // because each one writes to different views.
        val param = TreeMap<String, String>()
        param["userShopInfoId"] = MyApplication.userId
        RequestUtils.Get(UrlTestBean.TestUrl + "/financial/regular/getUserInfo.do", this, param, object : RequestResultListener {
            override fun onSuccess(result: String?, code: Int, response: Response?) {
                if (code == 200) {
                    val userInfoBean = Gson().fromJson<UserInfoBean>(result, UserInfoBean::class.java)
                    findViewById<TextView>(R.id.mTvUserName).text = userInfoBean.userShopInfo.name
                    findViewById<TextView>(R.id.mTvPhoneNumber).text = userInfoBean.userShopInfo.mobile
                    // With a credit score below 2 (for example 1), the user-type label is hidden
                    // and the name just set is overwritten with "未实名".
                    if (MyApplication.getCreditScore() < 2) {
                        findViewById<TextView>(R.id.mUserType).visibility = View.GONE
                        findViewById<TextView>(R.id.mTvUserName).text = "未实名"
                    }
                    // Glide shows the loading drawable while the avatar downloads and icon_main if
                    // the load fails.
                    Glide.with(this@TotalAssetsActivity).load(userInfoBean.userShopInfo.faceUrl).placeholder(R.drawable.loading).error(R.drawable.icon_main).into(findViewById<ImageView>(R.id.mIvUserHeader))
                } else if (code == 201) {
                    val messageBean = Gson().fromJson<MessageBean>(result, MessageBean::class.java)
                    ToastUtils.showShortToastForCenter(this@TotalAssetsActivity, messageBean.msg)
                }
            }
        })
    }


    /**
     * Receives every String posted on the default bus; any other string is ignored.
     */
    @Subscribe
    fun onEvent(string: String) {
        // Only this exact string reloads both requests.
        if (string == "refreshTotalAccess") {
            initData()
        }
    }

    private fun initClick() {
        findViewById<ImageView>(R.id.mIvBack).setOnClickListener { finish() }

        //账户余额
        findViewById<LinearLayout>(R.id.mBalance).setOnClickListener {
            val intent = Intent(this@TotalAssetsActivity, OperationInvestMoneyActivity::class.java)
            if (money != null) {
                intent.putExtra("financialMoney", money)
            }
            startActivity(intent)
        }

        //零钱罐
        findViewById<LinearLayout>(R.id.mPigglyBank).setOnClickListener {
            startActivity(Intent(this@TotalAssetsActivity, AccountMoneyActivity::class.java))
        }
        //理财投资
        findViewById<LinearLayout>(R.id.mRegular).setOnClickListener {
            startActivity(Intent(this@TotalAssetsActivity, InvestmentRecordsActivity::class.java))
        }
        //更多产品
        findViewById<LinearLayout>(R.id.mCredit).clickView {
            startActivity(Intent(this@TotalAssetsActivity, MoreTargetActivity::class.java))
            MobclickAgent.onEvent(this@TotalAssetsActivity, "wealth_more")
        }

        findViewById<ImageView>(R.id.mIvEyes).setOnClickListener {
            // Flips the state and saves it before redrawing, so later responses and later visits
            // keep the user's choice.
            isEyeOpen = !isEyeOpen
            SPUtils.put(this@TotalAssetsActivity, "assets_eye", isEyeOpen)
            if (isEyeOpen) {
                findViewById<ImageView>(R.id.mIvEyes).setImageResource(R.drawable.open_eyes)
                // Safe calls are used because `data` may still be null if no money response has
                // arrived; in that case a null text is set and the field shows empty.
                findViewById<TextView>(R.id.mTvTotalAsset).text = data?.userMoney?.totalMoney
                findViewById<TextView>(R.id.mTvTotalEarn).text = data?.userMoney?.totalIncome
                findViewById<TextView>(R.id.mTvBalance).text = data?.userMoney?.balance
                findViewById<TextView>(R.id.mTvPigglyBank).text = data?.userMoney?.piggyBalance
                findViewById<TextView>(R.id.mTvRegular).text = data?.userMoney?.financialMoney
            } else {
                findViewById<ImageView>(R.id.mIvEyes).setImageResource(R.drawable.close_eyes)
                findViewById<TextView>(R.id.mTvTotalAsset).text = "****"
                findViewById<TextView>(R.id.mTvTotalEarn).text = "****"
                findViewById<TextView>(R.id.mTvBalance).text = "****"
                findViewById<TextView>(R.id.mTvPigglyBank).text = "****"
                findViewById<TextView>(R.id.mTvRegular).text = "****"
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here stops refresh events from reaching this finished activity.
        EventBus.getDefault().unregister(this)
    }
}
