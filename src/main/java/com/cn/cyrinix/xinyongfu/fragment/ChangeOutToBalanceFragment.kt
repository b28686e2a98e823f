/*
 * Lets the user enter an amount to transfer out, capped at the total read from the hosting
 * PiggyBankChangeOutActivity, and submits it after a pay-password prompt. onViewCreated stores
 * that total in mAllMoney and wires the input, the fill-all control and the submit button.
 * Submitting runs the checks inside SinaUpData.result, opens PayPasswordDialog, and on its success
 * calls balanceToFinance. That method posts the user id and typed amount, and on HTTP 200 shows a
 * dialog whose button closes the activity.
 */
package com.cn.cyrinix.xinyongfu.fragment

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.cn.cyrinix.xinyongfu.MyApplication
import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean
import com.cn.cyrinix.xinyongfu.listener.RequestResultListener
import com.cn.cyrinix.xinyongfu.ui.PiggyBankChangeOutActivity
import com.cn.cyrinix.xinyongfu.utils.RequestUtils
import com.cn.cyrinix.xinyongfu.utils.Result
import com.cn.cyrinix.xinyongfu.utils.SinaUpData
import com.cn.cyrinix.xinyongfu.utils.ToastUtils
import com.cn.cyrinix.xinyongfu.view.dialog.PayPasswordDialog
import com.cn.cyrinix.xinyongfu.widget.CenterToastSingle

import java.util.TreeMap

import kotlinx.android.synthetic.main.fragment_changeouttobalance.*

import okhttp3.Response

class ChangeOutToBalanceFragment : Fragment() {

    /**
     * Available total as text; set in onViewCreated and used as the input hint, the fill-all value
     * and the upper limit for submitted amounts.
     */
    private lateinit var mAllMoney: String

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return View.inflate(activity, R.layout.fragment_changeouttobalance, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast means this fragment can only be hosted by PiggyBankChangeOutActivity; any other
        // host throws ClassCastException here.
        mAllMoney = (activity as PiggyBankChangeOutActivity).getMoney()

        mInputMoney.hint = "可转出金额为${mAllMoney}元"

        mInputMoney.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

                // Only a lone "." becomes "0."; setText fires this watcher again, but "0." does
                // not match, so it does not loop, and the cursor is moved to the end.
                if (s.toString() == ".") {
                    mInputMoney.setText(Editable.Factory.getInstance().newEditable("0."))
                    mInputMoney.setSelection(mInputMoney.text.length)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        mTvAll.setOnClickListener {
            mInputMoney.setText(Editable.Factory.getInstance().newEditable(mAllMoney))
        }

        mBtnOut.setOnClickListener {
            SinaUpData.result(object : Result {
                override fun go() {
                    if (mInputMoney.text.isNullOrEmpty()) {
                        ToastUtils.showShortToastForCenter(activity, "请输入正确的转出金额")
                        return
                    }
                    if (mInputMoney.text.toString().toDouble() <= 0) {
                        ToastUtils.showShortToastForCenter(activity, "请输入正确的转出金额")
                        return
                    }

                    // Compared as doubles, so an amount equal to the total passes: with mAllMoney
                    // "50", input "50" continues and "50.01" is rejected.
                    if (mInputMoney.text.toString().toDouble() > mAllMoney.toDouble()) {
                        ToastUtils.showShortToastForCenter(activity, "您输入的金额超过了可转出金额")
                        return
                    }
                    PayPasswordDialog(activity, mInputMoney.text.toString(), object :
                        PayPasswordDialog.FinishListener {
                        override fun success(password: String) {
                            balanceToFinance()

                        }

                        // Cancel or failure in the dialog sends no request.
                        override fun error() {
                        }

                    })
                }
            })
        }

    }

    //提交余额转出请求
    fun balanceToFinance() {
        // TreeMap keeps the parameters in key order, so "money" comes before "userid".
        val map = TreeMap<String, String>()
        map["userid"] = MyApplication.userId
        map["money"] = mInputMoney.text.toString().trim()
        RequestUtils.startRequestPost(
            UrlTestBean.TestUrl + "/home/balanceToFinanceChange2.do",
            activity,
            map,
            object : RequestResultListener {
                override fun onSuccess(jsondata: String?, status: Int, response: Response?) {
                    // Only status 200 counts as success; any other code shows the failure toast.
                    if (response!!.code() == 200) {
                        CenterToastSingle(activity as Context).setContentText("转出成功")
                            .setBtnText("确定").setOnClick {
                                it.dismiss()
                                // Closing the host activity after confirmation leaves the transfer
                                // screen.
                                activity!!.finish()
                            }.show()
                    } else {
                        ToastUtils.showShortToastForCenter(activity, "转出失败,请联系客服")
                    }
                }
            })
    }

}
