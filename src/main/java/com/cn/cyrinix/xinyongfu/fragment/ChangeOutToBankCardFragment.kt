/*
 * Lets the user move part of the balance held by PiggyBankChangeOutActivity onto a bank card.
 * onViewCreated reads the available amount from the host activity, shows it as the input hint and
 * wires the input. Tapping mChoosebank checks the amount and opens the ChangePayUtils picker,
 * whose callbacks fill the card row and set mBankId and sinaBank. That same tap attaches the
 * submit listener. Submit checks the input again, applies a weekend cap, asks for the pay password
 * through PayPasswordDialog, and posts the request. On HTTP 200 it shows a dialog that closes the
 * activity.
 */
package com.cn.cyrinix.xinyongfu.fragment

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.cn.cyrinix.xinyongfu.MyApplication
import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean
import com.cn.cyrinix.xinyongfu.listener.ChangePayonClickListener
import com.cn.cyrinix.xinyongfu.listener.DialogButtonListener
import com.cn.cyrinix.xinyongfu.listener.RequestResultListener
import com.cn.cyrinix.xinyongfu.ui.PiggyBankChangeOutActivity
import com.cn.cyrinix.xinyongfu.utils.CardList
import com.cn.cyrinix.xinyongfu.utils.ChangePayUtils
import com.cn.cyrinix.xinyongfu.utils.DayOfWeekUtil
import com.cn.cyrinix.xinyongfu.utils.DialogUtils
import com.cn.cyrinix.xinyongfu.utils.PayPassEncryptUtils
import com.cn.cyrinix.xinyongfu.utils.RequestUtils
import com.cn.cyrinix.xinyongfu.utils.ToastUtils
import com.cn.cyrinix.xinyongfu.view.dialog.PayPasswordDialog
import com.cn.cyrinix.xinyongfu.widget.CenterToastSingle

import java.util.TreeMap

import okhttp3.Response

class ChangeOutToBankCardFragment:Fragment(){

    /**
     * Id of the chosen card. It stays null until a picker callback sets it, and submit refuses
     * null or empty values.
     */
    var mBankId:String?=null
    /**
     * Available amount as text, set in onViewCreated, so reading it earlier throws. Checks compare
     * it as a Double: input "12.5" against money "10" is refused.
     */
    private lateinit var money:String
    /**
     * Sent as the sinaBank request field: "1" after SinaCardPay, "0" after an ordinary card pick
     * or when nothing has been picked.
     */
    var sinaBank = "0"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // Inflated with no parent, so layout params from a container are not applied to the root.
        return View.inflate(activity, R.layout.fragment_changeouttobankcard,null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast throws if the fragment is hosted by any other activity.
        money=(activity as PiggyBankChangeOutActivity).getMoney()

        requireView().findViewById<EditText>(R.id.mInputMoney).hint="可转出金额$money"+"元"

        requireView().findViewById<EditText>(R.id.mInputMoney).addTextChangedListener(object : TextWatcher {
            // setText here runs afterTextChanged again, but "0." no longer equals ".", so it does
            // not loop.
            override fun afterTextChanged(s: Editable?) {
                // A lone decimal point becomes "0."
                if (s.toString() == ".") {
                    requireView().findViewById<EditText>(R.id.mInputMoney).setText(Editable.Factory.getInstance().newEditable("0."))
                    // Moves the cursor past the rewritten text, to index 2, so typing continues
                    // after the point.
                    requireView().findViewById<EditText>(R.id.mInputMoney).setSelection(requireView().findViewById<EditText>(R.id.mInputMoney).text.length)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        requireView().findViewById<TextView>(R.id.mTvAll).setOnClickListener {
            // Fills the field with the whole available amount.
            requireView().findViewById<EditText>(R.id.mInputMoney).setText(Editable.Factory.getInstance().newEditable(money))
        }
        requireView().findViewById<TextView>(R.id.mChoosebank).setOnClickListener {
            // The same three checks run again on submit, because the text can change after a card
            // is picked. Input "0." parses to 0.0 and fails the next check.
            if(requireView().findViewById<EditText>(R.id.mInputMoney).text==null||requireView().findViewById<EditText>(R.id.mInputMoney).text.length==0){
                ToastUtils.showShortToastForCenter(activity,"请输入正确的转出金额")
                return@setOnClickListener
            }
            if(requireView().findViewById<EditText>(R.id.mInputMoney).text.toString().toDouble()<=0){
                ToastUtils.showShortToastForCenter(activity,"请输入正确的转出金额")
                return@setOnClickListener
            }
            if(requireView().findViewById<EditText>(R.id.mInputMoney).text.toString().toDouble()>money.toDouble()){
                ToastUtils.showShortToastForCenter(activity,"您输入的金额超过了可转出金额")
                return@setOnClickListener
            }
            // The picker only reports choices through the callbacks below. The fragment's card
            // state changes only in SinaCardPay and bankItemClick.
            ChangePayUtils(requireActivity(), 9, requireView().findViewById<EditText>(R.id.mInputMoney).text.toString(), 1, object : ChangePayonClickListener {
                override fun SinaCardPay() {
                    // Marks that the card came from SinaCardPay. bankItemClick resets it to "0"
                    // when an ordinary card is picked afterwards.
                    sinaBank = "1"
                    requireView().findViewById<LinearLayout>(R.id.ll_bank_infos).visibility = (View.VISIBLE)
                    requireView().findViewById<TextView>(R.id.bank_name).text = CardList.getData().bankName
                    // Shows only the last four characters of the card number, e.g.
                    // "6222020012345678" becomes "(5678)".
                    requireView().findViewById<TextView>(R.id.bankcardcode).text = "(" + formatBankCard(CardList.getData().bankCard) + ")"
                    mBankId = CardList.getData().bankId
                    Glide.with(activity).load(CardList.getData().icon).into(requireView().findViewById<ImageView>(R.id.mBankIcon))
                }

                override fun accountPay() {

                }

                override fun fenqiPay(installment: Double, installmentAvalible: Int) {

                }

                override fun licaiAccountPay() {
                }

                // An ordinary card pick overwrites both mBankId and sinaBank, so the last callback
                // to run decides what is sent.
                override fun bankItemClick(bankId: String?, bankname: String?, bankCard: String?, bankIconUrl: String?, userName: String?, idCard: String?, phone: String?, bankLimitId: String?, banknamearea: String?) {
                    requireView().findViewById<LinearLayout>(R.id.ll_bank_infos).visibility = (View.VISIBLE)

                    val mBankIcon = requireView().findViewById<ImageView>(R.id.mBankIcon)
                    Glide.with(activity).load(bankIconUrl).into(mBankIcon)
                    requireView().findViewById<TextView>(R.id.bank_name).text =bankname
                    // Throws if the picker passes a null id. The same goes for bankCard two lines
                    // down.
                    mBankId = bankId!!
                    sinaBank = "0"
                    requireView().findViewById<TextView>(R.id.bankcardcode).text ="(${formatBankCard(bankCard!!)})"
                }

                override fun addBank() {

                }
            })

            // Attached inside the mChoosebank handler, so this code sets no submit listener until
            // one tap there passes the amount checks. Each later tap replaces it.
            requireView().findViewById<Button>(R.id.mSubmit).setOnClickListener {
                if(mBankId==null||mBankId?.length==0){
                    ToastUtils.showShortToastForCenter(activity,"请选择银行卡")
                    return@setOnClickListener
                }
                if(requireView().findViewById<EditText>(R.id.mInputMoney).text==null||requireView().findViewById<EditText>(R.id.mInputMoney).text.length==0){
                    ToastUtils.showShortToastForCenter(activity,"请输入正确的转出金额")
                    return@setOnClickListener
                }
                if(requireView().findViewById<EditText>(R.id.mInputMoney).text.toString().toDouble()<=0){
                    ToastUtils.showShortToastForCenter(activity,"请输入正确的转出金额")
                    return@setOnClickListener
                }
                if(requireView().findViewById<EditText>(R.id.mInputMoney).text.toString().toDouble()>money.toDouble()){
                    ToastUtils.showShortToastForCenter(activity,"您输入的金额超过了可转出金额")
                    return@setOnClickListener
                }
                // Applies only when DayOfWeekUtil.week is 6 or 7 (the message names Saturday and
                // Sunday). On those days 60000 is refused and 50000 passes.
                if (DayOfWeekUtil.week == 7|| DayOfWeekUtil.week == 6) {
                    if (requireView().findViewById<EditText>(R.id.mInputMoney).text.toString().toDouble()> 50000) {
                        CenterToastSingle(requireActivity()).setContentText("周六日单笔限额5万").setBtnText("我知道了").setOnClick { it.dismiss() }.show()
                        return@setOnClickListener
                    }
                }
                PayPasswordDialog(activity, requireView().findViewById<EditText>(R.id.mInputMoney).text.toString(), object : PayPasswordDialog.FinishListener {
                    override fun success(password: String?) {
                        // A TreeMap keeps the keys in sorted order when the request utility
                        // iterates them.
                        val params: TreeMap<String, String> = TreeMap<String, String>()
                        params["userid"] = MyApplication.getUserId_2()
                        params["tx"] = MyApplication.getTx()
                        // The amount is read again from the field when the password succeeds, not
                        // captured at submit time, and is trimmed.
                        params["money"] = requireView().findViewById<EditText>(R.id.mInputMoney).text.toString().trim()
                        // The raw password is passed only through PayPassEncryptUtils.encode
                        // before it joins the params.
                        params["paypwd"] = PayPassEncryptUtils.encode(password)
                        params["bankid"] = mBankId!!
                        params["sinaBank"] = sinaBank
                        RequestUtils.startRequestPost(UrlTestBean.TestUrl + "/home/accountBalance/reqLianlianWithdrawChange2.do", activity, params, object : RequestResultListener {
                            override fun onSuccess(result: String?, id: Int, response: Response?) {
                                // Only status 200 counts as success. Any other code shows the
                                // response body as a toast.
                                if (response!!.code() == 200) {
                                    showSuccessDialog()
                                }else{
                                    ToastUtils.showShortToastForCenter(activity,result)
                                }
                            }
                        })
                    }

                    override fun error() {
                    }
                })
            }
        }
    }
    /**
     * Returns the last four characters. The input needs at least four, or substring throws, e.g.
     * for "123".
     */
    fun formatBankCard(bankcard:String):String{
        return bankcard.substring(bankcard.length-4,bankcard.length)
    }
    /**
     * After a successful transfer, pressing the button closes the dialog and finishes the host
     * activity, leaving this screen.
     */
    fun showSuccessDialog() {
        DialogUtils.dialogSuccessOne(activity, "提现成功", "确定", object : DialogButtonListener {
            override fun button(dialog: Dialog?) {
                dialog!!.dismiss()
                activity!!.finish()
            }
        })
    }

}
