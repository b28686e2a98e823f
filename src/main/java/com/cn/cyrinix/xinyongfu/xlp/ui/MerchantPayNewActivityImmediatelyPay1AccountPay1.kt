package com.cn.cyrinix.xinyongfu.xlp.ui

import com.cn.cyrinix.xinyongfu.view.dialog.PayPasswordDialog

class MerchantPayNewActivityImmediatelyPay1AccountPay1(private val parent: MerchantPayNewActivityImmediatelyPay1) : PayPasswordDialog.FinishListener {
    /**
     * Shows progress, then pays from the balance with the entered password.
     */
    override fun success(password: String?) {
        parent.activity.showPregress()
        parent.activity.balancePay(password!!)
    }

    override fun error() {
    }
}
