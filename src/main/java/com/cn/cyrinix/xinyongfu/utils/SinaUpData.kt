/*
 * Gates an action on an account status. If the status is "4", the stored Result runs; for any
 * other value, a prompt asks the user to activate the account and opens ReturnBankActivity.
 */
package com.cn.cyrinix.xinyongfu.utils

import android.app.Activity
import android.content.Intent
import com.cn.cyrinix.xinyongfu.ui.ReturnBankActivity
import com.cn.cyrinix.xinyongfu.widget.CenterToast

object SinaUpData {
    /**
     * This object is shared by all callers. It must be set through result() before checkValue
     * receives "4", or the non-null assertion throws.
     */
    var result: Result? = null

    fun showNoUpdata(activity: Activity){
        CenterToast(activity)
                .setContentText("信用付现已成功对接新浪支付资管系统，为了提升您的账户安全性，请先去激活您的资管账户。")
                .setTitleText("激活资管账户")
                .setOnClick {
                    it.dismiss()
                    activity.startActivity(Intent(activity, ReturnBankActivity::class.java))
                }
                .show()
    }

    /**
     * Returns SinaUpData itself through apply, so calls can be chained as
     * result(r).checkValue(status, activity).
     */
    fun checkValue(sinaStatus: String, activity: Activity) =
        apply {
            if (sinaStatus != "4")
                showNoUpdata(activity)
            else result!!.go()
        }

    fun result(results: Result) =
            apply {
                this.result = results
            }
}
