/*
 * Handles the password dialog's result for finance-account payment: on success it shows progress
 * and passes the password to financeBalancePay.
 */
package com.cn.cyrinix.xinyongfu.xlp.ui

import com.cn.cyrinix.xinyongfu.view.dialog.PayPasswordDialog

class LicaiAccountPayPasswordListener(private val parent: ImmediatelyPayClickListener) : PayPasswordDialog.FinishListener {
    override fun success(password: String) {
        parent.activity.showPregress()
        parent.activity.financeBalancePay(password)
    }

    override fun error() {
    }
}
