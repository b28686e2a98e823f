/*
 * Handles the password dialog's result for balance payment: on success it shows progress and
 * passes the entered password to balancePay.
 */
package com.cn.cyrinix.xinyongfu.xlp.ui

import com.cn.cyrinix.xinyongfu.view.dialog.PayPasswordDialog

class AccountPayPasswordListener(private val parent: ImmediatelyPayClickListener) : PayPasswordDialog.FinishListener {
    override fun success(password: String?) {
        parent.activity.showPregress()
        parent.activity.balancePay(password!!)
    }

    override fun error() {
    }
}
