/*
 * Upgrades a bank card to a security card through the backend's /sina endpoints, then hands off to
 * SetSinaPayPassworldActivity for setting a password. onCreate reads the card number and calls
 * goSecurityCard, which stores the uuid and bankCode that later requests need. The province and
 * city popups share one adapter and the cityData list, and the chosen province's id feeds the city
 * query. The SMS button and the next button each check the stored fields and the form before
 * posting. Countdown timers live in disposables, and posting "finishUpDateSafe" on the default
 * EventBus closes the screen.
 */
package com.cn.cyrinix.xinyongfu.ui

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cn.cyrinix.xinyongfu.MyApplication
import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.adapter.SelectPopAdapter
import com.cn.cyrinix.xinyongfu.bean.CityBean
import com.cn.cyrinix.xinyongfu.bean.GoSecurityCardBean
import com.cn.cyrinix.xinyongfu.bean.StartSinaBankBean
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean
import com.cn.cyrinix.xinyongfu.bean.messageBean.MessageBean
import com.cn.cyrinix.xinyongfu.listener.RequestResultListener
import com.cn.cyrinix.xinyongfu.utils.DisplayUtil
import com.cn.cyrinix.xinyongfu.utils.RequestUtils
import com.cn.cyrinix.xinyongfu.utils.ToastUtils
import com.cn.cyrinix.xinyongfu.widget.CenterToastSingle
import com.cn.cyrinix.xinyongfu.widget.CenterToastSingleBig
import com.cn.cyrinix.xinyongfu.widget.onJumpClick
import com.example.zhouwei.library.CustomPopWindow
import com.google.gson.Gson
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import kotlinx.android.synthetic.main.activity_update_safe_card.*

import okhttp3.Response

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import java.util.TreeMap
import java.util.concurrent.TimeUnit

class UpdateSafeCardActivity : BaseActivity() {
    /**
     * Set only by a 200 response to goSecurityCard; both the SMS request and the final submit
     * refuse to run while it is null or empty.
     */
    internal var uuid: String? = null
    /**
     * The cityUserCopyId of the chosen province; while it is null or empty the city popup does not
     * open.
     */
    internal var userId: String? = null
    internal var bankNumber: String? = null
    internal var province: String?=null
    internal var city: String?=null
    internal var bankCode:String?=null
    /**
     * Set when the user taps the skip button, so the 3-second countdown's completion does not open
     * the password screen a second time.
     */
    internal var lanjie = false
    /**
     * Holds both countdown subscriptions; onDestroy clears it so no tick writes to views after the
     * activity is gone.
     */
    private val disposables = CompositeDisposable()
    /**
     * The only list behind mAdapter; each getCityList call empties it and refills it, so provinces
     * and cities never show together.
     */
    val cityData = mutableListOf<CityBean.ListBean>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_update_safe_card)
        // Needed for onEvent; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this)
        intent?.let {
            it.getStringExtra("bankNumber")?.let {
                bankNumber = it
            }
            mBankNumber.text = bankNumber
        }
        // goSecurityCard reads bankNumber with !!, so this screen needs the "bankNumber" extra;
        // without it the call throws.
        goSecurityCard()
        initOnClick()
    }

    /**
     * 新浪国客接口
     */
    private fun goSecurityCard() {
        val map = TreeMap<String, String>()
        map["userid"] = MyApplication.userId
        map["bankCard"] = bankNumber!!
        RequestUtils.Get(UrlTestBean.TestUrl + "/sina/goSecurityCard.do", this, map, object : RequestResultListener {
            override fun onSuccess(content: String?, id: Int, response: Response?) {
                // Any other status is parsed as a MessageBean and its msg is shown as a toast;
                // uuid stays null, so both submit buttons stop at their checks.
                if (response?.code() == 200) {
                    val securityBean = Gson().fromJson(content, GoSecurityCardBean::class.java)
                    uuid = securityBean.uuid
                    bankCode = securityBean.bankCode
                } else {
                    val bean = Gson().fromJson(content, MessageBean::class.java)
                    ToastUtils.showShortToastForCenter(this@UpdateSafeCardActivity, bean.msg)
                }
            }
        })
    }

    /**
     * Runs asynchronously: the popup opens first and fills in when notifyDataSetChanged runs after
     * the response. A null id sends an empty map, which is the request the province popup makes.
     */
    internal fun getCityList(userId: String?) {
        if (cityData.isNotEmpty()) {
            cityData.clear()
        }
        val map = TreeMap<String, String>()
        map.clear()
        userId?.let {
            map["cityId"] = userId
        }
        RequestUtils.Get(UrlTestBean.TestUrl + "/appCitys/ByIdlist.do", this, map, object : RequestResultListener {
            override fun onSuccess(content: String?, id: Int, response: Response?) {
                // A non-200 reply adds nothing, so the popup stays empty because the list was
                // already cleared.
                if (response?.code() == 200) {
                    val bean = Gson().fromJson(content, CityBean::class.java)
                    val list = bean.list
                    list.forEach {
                        cityData.add(it)
                    }
                    mAdapter.notifyDataSetChanged()
                }
            }
        })
    }

    /**
     * Receives every String posted on the default bus; only "finishUpDateSafe" has any effect.
     */
    @Subscribe
    fun onEvent(event: String) {
        when (event) {
            "finishUpDateSafe" -> finish()
        }
    }

    /**
     * Lazily built on the same cityData instance, so clearing that list and adding to it is all
     * that changes what the adapter shows.
     */
    val mAdapter: SelectPopAdapter by lazy { SelectPopAdapter(R.layout.item_selectpop, cityData) }
    private fun initOnClick() {
        mBack.setOnClickListener { finish() }
        //省弹出层
        mSelectSheng.setOnClickListener {
            // Clearing the province id before reloading provinces blocks the city popup until a
            // province is picked again.
            userId = null
            getCityList(null)
            val contentView = View.inflate(this, R.layout.pop_select, null)
            val popWindow = CustomPopWindow.PopupWindowBuilder(this).setView(contentView)
                    .size(DisplayUtil.dp2px(this, 300f), DisplayUtil.dp2px(this, 200f))//显示大小
                    .create()
                    .showAsDropDown(mSelectSheng)
            val selectRecyclerview = contentView.findViewById<View>(R.id.mSelectRecyclerview) as RecyclerView
            val lay = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            selectRecyclerview.layoutManager = lay
            selectRecyclerview.adapter = mAdapter
            // Both popups replace this listener each time they open; position indexes straight
            // into cityData, which belongs to whichever level was loaded last.
            mAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                    mSheng.text = cityData.get(position).name
                    // Choosing a province resets city and the city label, so a city from an
                    // earlier province cannot be sent with the new one.
                    userId = cityData.get(position).cityUserCopyId
                    province = cityData.get(position).name
                    mShi.text = "请选择"
                    city = null
                    popWindow.dissmiss()
                }
            })
            mAdapter.notifyDataSetChanged()
        }
        //市弹出层
        mSelectShi.setOnClickListener {
            // Without a province id the city query cannot be scoped, so the tap is ignored
            // silently.
            if (userId.isNullOrEmpty()) {
                return@setOnClickListener
            }
            getCityList(userId)
            val contentView = View.inflate(this, R.layout.pop_select, null)
            val popWindow = CustomPopWindow.PopupWindowBuilder(this).setView(contentView)
                    .size(DisplayUtil.dp2px(this, 300f), DisplayUtil.dp2px(this, 200f))//显示大小
                    .create()
                    .showAsDropDown(mSelectShi)
            val selectRecyclerview = contentView.findViewById<View>(R.id.mSelectRecyclerview) as RecyclerView
            val lay = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            selectRecyclerview.layoutManager = lay
            selectRecyclerview.adapter = mAdapter
            mAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                    mShi.text = cityData.get(position).name
                    city =  cityData.get(position).name
                    popWindow.dissmiss()
                }
            })
            mAdapter.notifyDataSetChanged()
        }
        //发送验证码
        mSendSmsCode.setOnClickListener {
            if (uuid.isNullOrEmpty() || bankCode.isNullOrEmpty()||province.isNullOrEmpty()||city.isNullOrEmpty()||mPhoneNumber.text.isNullOrEmpty()) {
                ToastUtils.showShortToastForCenter(this@UpdateSafeCardActivity, "请填写全部信息")
                return@setOnClickListener
            }
            val map = TreeMap<String, String>()
            map["uuid"] = uuid!!
            map["bankCard"] = bankNumber!!
            map["bankCode"] = bankCode!!
            map["province"] = province!!
            map["city"] = city!!
            map["phoneNo"] = mPhoneNumber.text.toString()
            // A 200 reply disables the button and starts the resend countdown; a 201 reply shows
            // the server message and restores the button.
            RequestUtils.startRequestPost(UrlTestBean.TestUrl + "/sina/sendMsgSecurityCard.do", this, map, object : RequestResultListener {
                override fun onSuccess(content: String?, id: Int, response: Response?) {
                    if (response?.code() == 200) {
                        ToastUtils.showShortToastForCenter(this@UpdateSafeCardActivity, "获取验证码成功")
                        RxView.enabled(mSendSmsCode).accept(false)
                        // interval emits 0 to 89, one value per second, and the map turns these
                        // into 90 down to 1. The first label, after 1 s, is "90S" and the last is
                        // "1S". On completion the button is enabled again and the label is reset.
                        disposables.add(Observable.interval(1, TimeUnit.SECONDS)
                                .take(90)
                                .map {
                                    90 - it
                                }
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({
                                    mTvSendCode.text = "${it}S"
                                }, {
                                    it.printStackTrace()
                                }, {
                                    mSendSmsCode.isEnabled = true
                                    mTvSendCode.text = "获取验证码"
                                }))
                    } else if (response?.code() == 201) {
                        val result = Gson().fromJson(content, MessageBean::class.java)
                        ToastUtils.showShortToastForCenter(this@UpdateSafeCardActivity, result.msg)
                        mSendSmsCode.isEnabled = true
                        mTvSendCode.text = "获取验证码"
                    }
                }
            })

        }
        //下一步补传信息
        mNext.setOnClickListener {
            // Only uuid and the SMS code are posted; the other checks only require the form fields
            // to be filled in.
            if (uuid.isNullOrEmpty() || mPhoneNumber.text.isNullOrEmpty() || mSheng.text.isNullOrEmpty() || mShi.text.isNullOrEmpty() || mBankNumber.text.isNullOrEmpty()||mCode.text.isNullOrEmpty()) {
                ToastUtils.showShortToastForCenter(this@UpdateSafeCardActivity, "请填写全部信息")
                return@setOnClickListener
            }
            // Blocks a second submit while the request is in flight; the 200 branch and the
            // generic error branch restore it, and the 202 branch ends the screen.
            mNext.isClickable = false
            val map = TreeMap<String, String>()
            map["uuid"] = uuid!!
            map["msgCode"] = mCode.text.toString()
            RequestUtils.startRequestPost(UrlTestBean.TestUrl + "/sina/upgradeSecurityCardAdvance.do", this, map, object : RequestResultListener {
                override fun onSuccess(content: String?, id: Int, response: Response?) {
                    if (response?.code() == 200) {
                        //点击跳转
                        mNext.isClickable = true
                        val startBean = Gson().fromJson(content, StartSinaBankBean::class.java)
                        val dialog = CenterToastSingleBig(this@UpdateSafeCardActivity).setTitleText("成功升级为安全卡")
                        dialog.setContentText("3秒后将自动跳转至新浪密码设置页面")
                        dialog.setBtnText("跳过")
                        setFinishOnTouchOutside(false)
                        // take(3) yields 0, 1, 2 and the map gives 3-(0+1)=2, then 1, then 0. The
                        // dialog counts 2, 1, 0 and completes after about 3 s.
                        disposables.add(Observable.interval(1, TimeUnit.SECONDS)
                                .take(3)//计数器1到3，3秒后跳转
                                .map {
                                    3 - (it + 1)
                                }
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({
                                    dialog.setContentText("${it}秒后将自动跳转至新浪密码设置页面").show()
                                }, {}, {

                            // Skipped when the user has already jumped through the skip button,
                            // which set lanjie.
                            if (!lanjie) {
                                val intent = Intent(this@UpdateSafeCardActivity, SetSinaPayPassworldActivity::class.java)
                                intent.putExtra("jumpUrl", startBean.url)
                                startActivity(intent)
                                dialog.dismiss()
                            }
                        }))
                        // The skip button opens the password screen immediately with the same
                        // jumpUrl and marks lanjie, so the timer's completion does nothing.
                        dialog.setOnClickListener(object : onJumpClick {
                            override fun onJumpClick(dialog: CenterToastSingleBig) {
                                val intent = Intent(this@UpdateSafeCardActivity, SetSinaPayPassworldActivity::class.java)
                                intent.putExtra("jumpUrl", startBean.url)
                                startActivity(intent)
                                lanjie = true
                                dialog.dismiss()
                            }
                        }).show()
                    } else if (response?.code() == 202) {
                        val bean = Gson().fromJson(content, MessageBean::class.java)
                        CenterToastSingle(this@UpdateSafeCardActivity)
                                .setContentText(bean.msg)
                                .setBtnText("确定")
                                .setOnClick {
                                    it.dismiss()
                                    finish()
                                }
                                .show()
                    } else {
                        mNext.isClickable = true
                        val bean = Gson().fromJson(content, MessageBean::class.java)
                        CenterToastSingle(this@UpdateSafeCardActivity)
                                .setContentText(bean.msg)
                                .setBtnText("确定")
                                .setOnClick {
                                    it.dismiss()
                                    finish()
                                }
                                .show()
                    }
                }
            })


        }
    }

    override fun onDestroy() {
        // Disposes the running countdowns before the views are torn down; the bus registration
        // from onCreate is removed right after.
        disposables.clear()
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }


}
