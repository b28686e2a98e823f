/*
 * Runs the real-name verification screen. It lets the user submit a name and ID card number only
 * once both pass a simple check. On success it provisionally records credit score 2 and logs an
 * analytics event. It then reloads the user profile to store the server's credit score and usid
 * before a success dialog closes the screen. The text-change subscription created in initView is
 * held until onDestroy disposes it.
 */
package com.cn.cyrinix.xinyongfu.ui

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.cn.cyrinix.xinyongfu.MyApplication
import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.bean.BaseRep
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean
import com.cn.cyrinix.xinyongfu.bean.User
import com.cn.cyrinix.xinyongfu.clickView
import com.cn.cyrinix.xinyongfu.utils.ACache
import com.cn.cyrinix.xinyongfu.utils.NetUtil
import com.cn.cyrinix.xinyongfu.utils.SPUtils
import com.cn.cyrinix.xinyongfu.widget.CenterToastSingle
import com.jakewharton.rxbinding2.widget.RxTextView
import com.umeng.analytics.MobclickAgent
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import kotlinx.android.synthetic.main.activity_real_name_auth.*
import java.util.TreeMap

class RealNameAuthActivity : BaseActivity() {
    /**
     * This is lateinit, so onDestroy relies on initView having assigned it during onCreate.
     */
    private lateinit var mDisposable: Disposable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_real_name_auth)
        whiteBar()
        // initView must run here because it assigns mDisposable, which onDestroy disposes.
        initView()
        initClick()
    }

    private fun initClick() {
        mRealNameButton.clickView {
            submit()
        }
    }

    private fun submit() {
        showPregress()
        val params = TreeMap<String, String>()
        params["name"] = mName.text.toString()
        params["idcard"] = mIdCard.text.toString()
        // The first callback handles success. The second receives a BaseRep and shows its message
        // in a dialog that finishes the activity.
        NetUtil.get<Any>(UrlTestBean.TestUrl + "/b2c/tpay/trueName", this, params, Any::class.java, {
            // Score 2 is written before the profile reload, and getUserInfo then replaces it with
            // the server's value.
            MyApplication.setCreditScore(2)
            SPUtils.put(this, "CreditScore", 2)
            MobclickAgent.onEvent(this, "white_realName")
            getUserInfo()
        }, { baseRep: BaseRep<Any>? ->
            CenterToastSingle(this@RealNameAuthActivity).setContentText(baseRep!!.message).setCancelable(false).setBtnText("确定").setOnClick { finish() }.show()
        })
    }

    private fun getUserInfo() {
        val params = TreeMap<String, String>()
        NetUtil.get(UrlTestBean.TestUrl + "/b2c/mine/user", this, params, User::class.java, {
            val creditScore = it.data.creditScore
            MyApplication.setCreditScore(creditScore)
            // The usid goes to ACache, while the credit score goes to SPUtils and MyApplication.
            ACache.get(this).put("usid", it.data.usid)
            SPUtils.put(this, "CreditScore", creditScore)

            // The dialog cannot be cancelled, so only its button dismisses it, and that also
            // finishes the activity.
            CenterToastSingle(this@RealNameAuthActivity).setContentText("实名成功").setCancelable(false).setBtnText("确定").setOnClick { finish() }.show()
        })
    }

    private fun initView() {
        initToolBar(mRealNameTb as Toolbar, "实名认证")

        // RxBinding emits the current text on subscribe, so combineLatest fires at once and sets
        // the button's starting state.
        val mObservable1 = RxTextView.textChanges(mName)
        val mObservable2 = RxTextView.textChanges(mIdCard)
        // The button is enabled only when a name is given and the ID card number has 18 characters
        mDisposable = Observable.combineLatest(mObservable1, mObservable2, BiFunction<CharSequence, CharSequence, Boolean> { name, idCard ->
            return@BiFunction name.isNotEmpty()
                    && idCard.isNotEmpty() && idCard.length == 18
        }).subscribe {
            // For example, name "A" with an 18-character ID gives true, so the button is blue and
            // enabled; a 17-character ID leaves it grey and disabled.
            if (it) {
                mRealNameButton.setBackgroundResource(R.drawable.shape_blue_round_realname)
                mRealNameButton.isEnabled = true
            } else {
                mRealNameButton.setBackgroundResource(R.drawable.shape_grey_round_realname)
                mRealNameButton.isEnabled = false
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing stops the text-change subscription once the activity is gone.
        mDisposable.dispose()
    }
}
