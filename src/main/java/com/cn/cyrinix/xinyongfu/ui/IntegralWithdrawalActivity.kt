/*
 * Lets the user withdraw points money passed in through the "money" extra and shown in
 * mInputMoney. Picking a card in SelectBankDialog stores bankId and swaps the placeholder for the
 * bank's icon and name. Submitting checks the amount and opens PayPasswordDialog, whose success
 * callback routes to out() for a bank-card withdrawal or to toFinance() otherwise. Both requests
 * show progress first and report the outcome in a CenterToastSingle dialog or a centered toast.
 */
package com.cn.cyrinix.xinyongfu.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.bumptech.glide.Glide
import com.cn.cyrinix.xinyongfu.MyApplication
import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.bean.BaseResponse
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean
import com.cn.cyrinix.xinyongfu.convertJson
import com.cn.cyrinix.xinyongfu.listener.RequestResultListener
import com.cn.cyrinix.xinyongfu.utils.NetUtil
import com.cn.cyrinix.xinyongfu.utils.RequestUtils
import com.cn.cyrinix.xinyongfu.utils.ToastUtils
import com.cn.cyrinix.xinyongfu.view.SelectBankDialog
import com.cn.cyrinix.xinyongfu.view.dialog.PayPasswordDialog
import com.cn.cyrinix.xinyongfu.widget.CenterToastSingle
import com.google.gson.Gson
import com.gyf.barlibrary.ImmersionBar
import okhttp3.Response
import java.util.TreeMap

/**
 * 积分提现
 */
class IntegralWithdrawalActivity : BaseActivity() {

    /**
     * Null until a card is picked in SelectBankDialog; whether it is set decides between out() and
     * toFinance().
     */
    private var bankId: String? = null
    /**
     * Amount from the intent, kept as text; the submit check parses this field.
     */
    private var money = "0"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_integral_withdrawal)
        ImmersionBar.with(this).statusBarColor("#ffffff").statusBarDarkFont(true)
                .fitsSystemWindows(true).init()
        // An absent or empty "money" extra falls back to "0", which later fails the 0.01 minimum
        // on submit.
        money = if (intent.getStringExtra("money").isNullOrEmpty()) "0" else intent.getStringExtra("money")
        initView()
        initListener()
    }

    /**
     * Puts the title "提现" into the toolbar's second child, which must be a TextView, then uses
     * that same toolbar as the action bar and shows the amount.
     */
    private fun initView() {
        (findViewById<ViewGroup>(R.id.mIntegralWithdrawal).getChildAt(1) as TextView).text = "提现"

        val toolbar = findViewById<Toolbar>(R.id.mIntegralWithdrawal)
        setSupportActionBar(toolbar)

        findViewById<TextView>(R.id.mInputMoney).text = money
    }

    private fun initListener() {
        findViewById<RelativeLayout>(R.id.mCheckBankCard).setOnClickListener {
            // The callback receives the icon, display name and id of the chosen card; it hides
            // both placeholder texts, shows the bank info row, and picking again overwrites the
            // previous choice.
            SelectBankDialog(this).setOnItemClickListener { icon, name, id ->
                findViewById<TextView>(R.id.mCheckText).visibility = View.GONE
                findViewById<TextView>(R.id.mChoosebank).visibility = View.GONE
                findViewById<LinearLayout>(R.id.mBankInfo).visibility = View.VISIBLE

                Glide.with(this).load(icon)
                        .into(findViewById<ImageView>(R.id.mBankIcon))

                findViewById<TextView>(R.id.mShowBankName).text = name
                // Storing the id is what makes a later successful password entry call out()
                // instead of toFinance().
                bankId = id
            }.show()
        }

        findViewById<Button>(R.id.mSubmit).setOnClickListener {
            // Only the displayed text is checked for emptiness here; the numeric checks below work
            // on the money field.
            if (findViewById<TextView>(R.id.mInputMoney).text == null || findViewById<TextView>(R.id.mInputMoney).text!!.isEmpty()) {
                ToastUtils.showShortToastForCenter(this, "请输入正确的金额")
                return@setOnClickListener
            }
            // Rejects a leading or trailing dot and anything under 0.01: ".5", "5." and "0.005"
            // fail, while "0.01" passes.
            if (money.startsWith(".") || money.endsWith(".") || 0.01 > money.toDouble()) {
                ToastUtils.showShortToastForCenter(this, "请输入正确的金额")
                return@setOnClickListener
            }
            // The entered password is not forwarded. Success calls out() once a card is picked, else
            // toFinance; error leaves the screen as it is.
            PayPasswordDialog(this, findViewById<TextView>(R.id.mInputMoney).text.toString(), object : PayPasswordDialog.FinishListener{
                override fun success(password: String?) {
                    if (bankId == null) toFinance() else out()
                }

                override fun error() {
                }

            })
        }
    }
    //提现到财务
    fun toFinance(){
        // Sends only the displayed amount; the block given to NetUtil.post shows a dialog whose
        // button dismisses it and finishes the activity.
        showPregress()
        // TreeMap keeps the request parameters ordered by key.
        val map: TreeMap<String, String> = TreeMap()
        map["money"] = findViewById<TextView>(R.id.mInputMoney).text.toString()
        NetUtil.post(UrlTestBean.TestUrl + "/b2c/point/withdrawToFinance", this, map, Any::class.java) {
            CenterToastSingle(this@IntegralWithdrawalActivity)
                    .setContentText("提现成功")
                    .setBtnText("确定")
                    .setOnClick {
                        it.dismiss()
                        finish()
                    }.show()
        }
    }
    /**
     * Withdraws the displayed amount to the chosen card for MyApplication.userId; bankId must be
     * set because the !! below throws otherwise, and the password listener only calls out() when
     * it is non-null.
     */
    fun out() {
        showPregress()
        val map: TreeMap<String, String> = TreeMap()
        map["userId"] = MyApplication.userId
        map["money"] = findViewById<TextView>(R.id.mInputMoney).text.toString()
        map["userBankId"] = bankId!!
        RequestUtils.startRequestPost(UrlTestBean.TestUrl + "/point/withdrawToBankCard.do", this, map, object : RequestResultListener {
            override fun onSuccess(s: String, index: Int, response: Response) {
                // A non-200 response shows the raw body text; a 200 body is parsed and its flag
                // decides: "1" is success, anything else shows the server's msg.
                if (response.code() == 200) {
                    val gson = Gson()
                    val response = gson.convertJson(s, Any::class.java)
                    if (response.flag == "1") {
                        // Every branch dismisses the progress shown at the start; unlike
                        // toFinance, success here leaves the activity open after the dialog is
                        // closed.
                        dismissProgress()

                        CenterToastSingle(this@IntegralWithdrawalActivity)
                                .setContentText("提现成功")
                                .setBtnText("确定")
                                .setOnClick {
                                    it.dismiss()
                                }.show()
                    } else {
                        dismissProgress()
                        ToastUtils.showShortToastForCenter(this@IntegralWithdrawalActivity, response.msg)
                    }
                } else {
                    dismissProgress()
                    ToastUtils.showShortToastForCenter(this@IntegralWithdrawalActivity, s)
                }
            }

        })
    }
}
