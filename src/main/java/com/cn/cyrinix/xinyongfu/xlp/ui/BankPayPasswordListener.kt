/*
 * Handles the password dialog's result for bank card payment: on success it shows progress, then
 * starts the card payment with the card number and phone given at construction.
 */
package com.cn.cyrinix.xinyongfu.xlp.ui

import com.cn.cyrinix.xinyongfu.view.dialog.PayPasswordDialog

class BankPayPasswordListener(private val parent: ImmediatelyPayClickListener,
                              private val bankCard: String,
                              private val phone: String) : PayPasswordDialog.FinishListener {
    override fun success(password: String) {
        parent.activity.showPregress()
        parent.activity.ysbPayNew(bankCard, phone)
    }

    override fun error() {
    }
}
