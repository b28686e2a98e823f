/*
 * Transfers an amount from the available balance out to a bank card. The available amount arrives
 * as the "money" intent extra and fills the input hint and the fill-all action. Choosing a card
 * runs the same amount checks, then opens ChangePayUtils; its callbacks record mBankId, mBankCard
 * and sinaBank and show the card. Submitting repeats the checks, applies a weekend cap and asks
 * for the pay password through PayPasswordDialog. The callback posts the request with the chosen
 * card, so a card must be picked before submit can get past its first check.
 */
package com.cn.cyrinix.xinyongfu.ui

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.bumptech.glide.Glide
import com.cn.cyrinix.xinyongfu.MyApplication
import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.bean.BaseRep
import com.cn.cyrinix.xinyongfu.bean.messageBean.MessageBean
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean
import com.cn.cyrinix.xinyongfu.listener.ChangePayonClickListener
import com.cn.cyrinix.xinyongfu.listener.DialogButtonListener
import com.cn.cyrinix.xinyongfu.listener.RequestResultListener
import com.cn.cyrinix.xinyongfu.utils.CardList
import com.cn.cyrinix.xinyongfu.utils.ChangePayUtils
import com.cn.cyrinix.xinyongfu.utils.DayOfWeekUtil
import com.cn.cyrinix.xinyongfu.utils.DialogUtils
import com.cn.cyrinix.xinyongfu.utils.NetUtil
import com.cn.cyrinix.xinyongfu.utils.PayPassEncryptUtils
import com.cn.cyrinix.xinyongfu.utils.RequestUtils
import com.cn.cyrinix.xinyongfu.utils.ToastUtils
import com.cn.cyrinix.xinyongfu.view.dialog.PayPasswordDialog
import com.cn.cyrinix.xinyongfu.widget.CenterToastSingle
import com.google.gson.Gson
import com.lzy.okgo.OkGo
import kotlinx.android.synthetic.main.activity_change_out_to_balance.*
import okhttp3.Response
import java.util.TreeMap

class ChangeOutToBalanceActivity : BaseActivity() {

    /**
     * Set only by the card-picker callbacks; submit refuses to continue while it is null or empty,
     * and it is sent as "bankid".
     */
    private var mBankId : String ?= null
    private var mBankCard: String? = null
    /**
     * Sent as "sinaBank": "1" when the card came from SinaCardPay, "0" after a regular bank item
     * was picked; the later pick overwrites the earlier one.
     */
    private var sinaBank = "0"
    private lateinit var money:String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_out_to_balance)
        // Must run before initView(), because the hint and the fill-all handler read money;
        // reading a lateinit property before it is set throws.
        money = intent.getStringExtra("money")
        initView()
    }

    private fun initView(){
        mIvBack.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View) {
                finish()
            }
        })
        mInputMoney.hint= "可转出金额$money"+"元"
        mInputMoney.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // A lone "." is rewritten to "0." with the cursor moved to the end (length 2), so the
            // text can still be parsed as a number later.
            override fun afterTextChanged(s: Editable) {
                if (s.toString() == ".") {
                    mInputMoney.text = Editable.Factory.getInstance().newEditable("0.")
                    mInputMoney.setSelection(mInputMoney.text.length)
                }
            }
        })

        mTvAll.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View) {
                // Fills the input with the full available amount, e.g. "120.50", which then passes
                // the "not above available" check exactly.
                mInputMoney.text = Editable.Factory.getInstance().newEditable(money)
            }
        })
        mChoosebank.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The checks run in order: empty, not positive, then above available. With money
                // "100" and input "150", the first two pass and the third rejects it.
                if (mInputMoney.text.isNullOrEmpty()){
                    ToastUtils.showShortToastForCenter(this@ChangeOutToBalanceActivity, "请输入正确的转出金额")
                    return
                }
                if (mInputMoney.text.toString().toDouble() <= 0){
                    ToastUtils.showShortToastForCenter(this@ChangeOutToBalanceActivity, "请输入正确的转出金额")
                    return
                }
                if (mInputMoney.text.toString().toDouble() > money.toDouble()){
                    ToastUtils.showShortToastForCenter(this@ChangeOutToBalanceActivity, "您输入的金额超过了可转出金额")
                    return
                }
                //选择银行卡
                ChangePayUtils(this@ChangeOutToBalanceActivity,9,mInputMoney.text.toString(),1, object : ChangePayonClickListener {
                    override fun accountPay() {

                    }

                    override fun fenqiPay(installment: Double?, installmentAvalible: Int) {
                    }

                    override fun licaiAccountPay() {
                    }
                    // Reads the card details from the shared CardList data rather than from
                    // callback arguments; mBankCard is left unchanged here.
                    override fun SinaCardPay() {
                        sinaBank = "1"
                        ll_bank_infos.visibility = View.VISIBLE
                        bank_name.text = CardList.getData().bankName
                        bankcardcode.text = "(${formatBankCard(CardList.getData().bankCard)})"
                        mBankId = CardList.getData().bankId
                        Glide.with(this@ChangeOutToBalanceActivity).load(CardList.getData().icon).into(mBankIcon)
                    }
                    // A regular bank card was picked: the icon, name and masked number are shown,
                    // and the id and card number are stored for the request.
                    override fun bankItemClick(bankId: String?, bankname: String?, bankCard: String?, bankIconUrl: String?, userName: String?, idCard: String?, phone: String?, bankLimitId: String?, banknamearea: String?) {
                        ll_bank_infos.visibility = View.VISIBLE
                        Glide.with(this@ChangeOutToBalanceActivity).load(bankIconUrl).into(mBankIcon)
                        bank_name.text = bankname
                        // The !! makes a null bankId throw here instead of leaving submit with an
                        // empty card.
                        mBankId = bankId!!
                        mBankCard = bankCard
                        sinaBank = "0"
                        bankcardcode.text = "(${formatBankCard(bankCard!!)})"
                    }
                    override fun addBank() {
                    }

                })
            }
        })
        mSubmit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The card check comes first, so with no card chosen the amount is never parsed.
                if (mBankId.isNullOrEmpty()){
                    ToastUtils.showShortToastForCenter(this@ChangeOutToBalanceActivity, "请选择银行卡")
                    return
                }

                if (mInputMoney.text.isNullOrEmpty()){
                    ToastUtils.showShortToastForCenter(this@ChangeOutToBalanceActivity, "请输入正确的转出金额")
                    return
                }
                if (mInputMoney.text.toString().toDouble() <= 0){
                    ToastUtils.showShortToastForCenter(this@ChangeOutToBalanceActivity, "请输入正确的转出金额")
                    return
                }
                if (mInputMoney.text.toString().toDouble() > money.toDouble()){
                    ToastUtils.showShortToastForCenter(this@ChangeOutToBalanceActivity, "您输入的金额超过了可转出金额")
                    return
                }
                // An amount over 50000 is blocked only when DayOfWeekUtil.getWeek() returns 6 or
                // 7; e.g. 60000 on such a day shows the notice dialog and stops, and 50000 itself
                // is allowed.
                if ((DayOfWeekUtil.getWeek() == 7 || DayOfWeekUtil.getWeek() == 6) && mInputMoney.text.toString().toDouble() > 50000) {
                    CenterToastSingle(this@ChangeOutToBalanceActivity).setContentText("周六日单笔限额5万").setBtnText("我知道了")
                            .setOnClick {
                                it.dismiss()
                            }.show()
                    return
                }
                //输入密码
                PayPasswordDialog(this@ChangeOutToBalanceActivity, mInputMoney.text.toString(),object : PayPasswordDialog.FinishListener {
                    override fun error() {

                    }
                    // Runs only after the password dialog reports success; the amount is read
                    // again from the input at this point, trimmed.
                    override fun success(password: String?) {
                        val params: TreeMap<String, String> = TreeMap()
                        params["userid"] = MyApplication.getUserId_2()
                        params["tx"] = MyApplication.getTx()
                        params["money"] = mInputMoney.text.toString().trim()
                        // The raw password is never placed in the map; only the output of
                        // PayPassEncryptUtils.encode is sent as "paypwd".
                        params["paypwd"] = PayPassEncryptUtils.encode(password)
                        params["bankid"] = mBankId!!
                        params["sinaBank"] = sinaBank
                        // The activity is passed along with the request; the OkGo tag cancel in
                        // onDestroy applies to requests tagged with this activity.
                        RequestUtils.startRequestPost(UrlTestBean.TestUrl  + "/home/accountBalance/reqLianlianWithdrawChange2.do", this@ChangeOutToBalanceActivity,params,object :RequestResultListener{
                            override fun onSuccess(result: String?, requestCode: Int, response: Response?) {
                                // A status of 200 means success. For 201 the body is parsed as
                                // MessageBean and its msg is shown. Any other status shows the raw
                                // body.
                                if (response!!.code()==200){
                                    //弹出成功提示框
                                    showSuccessDialog()
                                }else if (response.code()==201) {
                                    val msg = Gson().fromJson(result, MessageBean::class.java)
                                    CenterToastSingle(this@ChangeOutToBalanceActivity).setContentText(msg.msg).setBtnText("确定").setOnClick {
                                        it.dismiss()
                                    }.show()
                                }else{
                                    ToastUtils.showShortToastForCenter(this@ChangeOutToBalanceActivity, result)
                                }
                            }

                        })

                    }
                })

            }
        })
    }

    /**
     * Shows progress, then sends a GET with the amount, the stored card number and type "1"; the
     * success callback opens the same success dialog as the main flow.
     */
    private fun withdraw(){
        showPregress()
        NetUtil.get(UrlTestBean.TestUrl+"/b2c/ysbPay/deduct",this,TreeMap<String,String>().apply {
            put("money",mInputMoney.text.toString().trim())
            // Needs mBankCard, which only bankItemClick sets; the !! throws if no regular card was
            // picked.
            put("bankcard",mBankCard!!)
            put("type","1")
        },Any::class.java,{
            showSuccessDialog()
        })
    }

    /**
     * Sends a GET with the amount, channel "9", card number and route type "1". Both the success
     * and the error callback show a dialog whose button closes the screen; the error dialog shows
     * the message carried in BaseRep.
     */
    private fun tixian() {
        showPregress()
        NetUtil.get(UrlTestBean.TestUrl+"/b2c/tpay/tixian",this,TreeMap<String,String>().apply {
            put("money",mInputMoney.text.toString().trim())
            put("channel","9")
            put("cardno",mBankCard!!)
            put("routetype","1")
        },Any::class.java,{
            CenterToastSingle(this).setContentText("提现成功").setBtnText("确定").setOnClick {
                finish()
            }.show()
        },{ baseRep: BaseRep<Any>? ->
            CenterToastSingle(this).setContentText(baseRep!!.message).setBtnText("确定").setOnClick {
                finish()
            }.show()
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels pending OkGo requests tagged with this activity, so their callbacks do not touch
        // views after the screen is gone.
        OkGo.getInstance().cancelTag(this)
    }

    /**
     * Keeps only the last four characters, e.g. "1234567890" becomes "7890"; the input must be at
     * least four characters long.
     */
    private fun formatBankCard(bankcard: String) : String{
        return bankcard.substring(bankcard.length-4,bankcard.length)
    }

    /**
     * The single button dismisses the dialog and then finishes the activity, which ends the flow
     * after a successful transfer.
     */
    private fun showSuccessDialog(){
        DialogUtils.dialogSuccessOne(this,"提现成功","确定",object:DialogButtonListener{
            override fun button(dialog: Dialog?) {
                dialog!!.dismiss()
                finish()
            }
        })
    }
}
