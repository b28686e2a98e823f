/*
 * Routes the payment method chosen on the merchant pay screen. Balance, finance-account and bank
 * card choices each build a PayPasswordDialog for the amount currently shown in mTvMoneyActual.
 * That dialog gets a listener that calls back into the activity. Installment payment skips the
 * dialog and goes straight to the activity after a minimum-amount check.
 */
package com.cn.cyrinix.xinyongfu.xlp.ui

import android.widget.TextView
import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.listener.ChangePayonClickListener
import com.cn.cyrinix.xinyongfu.utils.ToastUtils
import com.cn.cyrinix.xinyongfu.view.dialog.PayPasswordDialog
import java.math.BigDecimal

/**
 * money is the amount given at construction; only checkFenqiPay reads it, while the dialog-based
 * methods read the on-screen amount instead.
 */
class ImmediatelyPayClickListener(
        val activity: MerchantPayNewActivity, private val money: String)
    : ChangePayonClickListener {
    override fun bankItemClick(bankId: String, bankname: String, bankCard: String, bankIconUrl: String, userName: String, idCard: String, phone: String, bankLimitId: String, banknamearea: String) {
        val money = activity.findViewById<TextView>(R.id.mTvMoneyActual).text.toString()
        PayPasswordDialog(activity,
                money,
                BankPayPasswordListener(this, bankCard, phone)
        )
    }


    override fun accountPay() {
        val money = activity.findViewById<TextView>(R.id.mTvMoneyActual).text.toString()
        PayPasswordDialog(activity,
                money,
                AccountPayPasswordListener(this)
        )
    }

    override fun SinaCardPay() {
    }

    override fun fenqiPay(installment: Double?, installmentAvalible: Int) {
        checkFenqiPay(installment!!.toDouble(), installmentAvalible)
    }

    fun checkFenqiPay(installment: Double, installmentAvalible: Int) {
        val remomeny = BigDecimal(money)//总共的可分期余额
        // compareTo returns -1 only when the amount is below 2, so "1.99" stops here with a toast,
        // while "2" or "2.00" goes on to installment payment.
        if (remomeny.compareTo(BigDecimal(2)) == -1) {
            ToastUtils.showShortToastForCenter(activity, "分期金额不得小于2元")
            return
        }
        activity.showPregress()
        activity.installmentPay(installment.toDouble())
    }

    override fun licaiAccountPay() {
        val money = activity.findViewById<TextView>(R.id.mTvMoneyActual).text.toString()
        PayPasswordDialog(activity,
                money,
                LicaiAccountPayPasswordListener(this)
        )
    }

    override fun addBank() {
    }
}
