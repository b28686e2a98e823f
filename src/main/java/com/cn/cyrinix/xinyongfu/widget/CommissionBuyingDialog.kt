/*
 * A dialog with recharge and cancel buttons. Recharge opens StockRechargeActivity, runs the
 * callback given to setClick, then closes the dialog. Cancel only closes it.
 */
package com.cn.cyrinix.xinyongfu.widget

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.View
import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.clickView
import com.cn.cyrinix.xinyongfu.ui.StockRechargeActivity

class CommissionBuyingDialog(context: Context) :
        Dialog(context) {

    /**
     * Starts as an empty lambda, so recharge works even if setClick is never called.
     */
    private var rechange: () -> Unit = {}

    init {
        val view = View.inflate(context, R.layout.dialog_commissionbuying, null)
        setContentView(view)

        val mReChange = view.findViewById<View>(R.id.mReChange)

        mReChange.clickView {
            // The activity is started first, then the callback runs, then the dialog closes.
            context.startActivity(Intent(context, StockRechargeActivity::class.java))
            rechange()
            dismiss()
        }
        val mCancel = view.findViewById<View>(R.id.mCancel)
        mCancel.clickView {
            dismiss()
        }
    }

    /**
     * Returns this so it can be chained, as in CommissionBuyingDialog(ctx).setClick { }.show().
     */
    fun setClick(click: () -> Unit): CommissionBuyingDialog {
        this.rechange = click
        return this
    }

}
