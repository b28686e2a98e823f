/*
 * Sends balance payments to the server: transfers, shop purchases and installment repayments all
 * post to the same endpoint and differ only by tradetype and a few fields. Each call shows a
 * loading dialog, builds the parameters with the user id and the MD5-hashed payment password, and
 * closes the dialog in both branches of onSuccess. On HTTP 200, a transfer shows a confirmation
 * dialog, a purchase opens the success page, and a repayment calls the Finish listener. Because
 * mFinish is shared singleton state, setFinishListener must be called before repayment.
 */
package com.cn.cyrinix.xinyongfu.pay

import androidx.appcompat.app.AppCompatActivity
import com.cn.cyrinix.xinyongfu.MyApplication
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean
import com.cn.cyrinix.xinyongfu.listener.RequestResultListener
import com.cn.cyrinix.xinyongfu.ui.ShopPaySuccessNewActivity
import com.cn.cyrinix.xinyongfu.utils.DialogUtils
import com.cn.cyrinix.xinyongfu.utils.MD5Util
import com.cn.cyrinix.xinyongfu.utils.RequestUtils
import com.cn.cyrinix.xinyongfu.utils.ToastUtils
import com.cn.cyrinix.xinyongfu.widget.CenterToastSingle
import android.content.Intent
import okhttp3.Response
import java.util.TreeMap

/**
 * 余额支付工具类
 */
object BalancePay {
    /**
     * Read only by repayment. It is cleared after a successful repayment and kept after a failed
     * one.
     */
    private var mFinish: Finish? = null

    //转账
    fun transfer(
        pwd: String,
        payMoney: String,
        otherId: String,
        activity: AppCompatActivity
    ) {
        DialogUtils.showDialogForLoading(activity, "请稍后")
        // TreeMap iterates its keys in sorted order, so the parameters are always passed to
        // RequestUtils in the same key order.
        val map = TreeMap<String, String>()
        map["tradetype"] = "6"//6，余额转账
        map["userid"] = MyApplication.userId
        map["money"] = payMoney
        map["otherid"] = otherId
        // Only the hash of the password goes into the request map, never the raw text.
        map["paypwd"] = MD5Util.encryptMD5(pwd)
        RequestUtils.startRequestPost(
            UrlTestBean.TestUrl + "/public1/financeBalancePay.do",
            activity,
            map,
            object : RequestResultListener {
                override fun onSuccess(s: String, status: Int, response: Response) {
                    // Success depends only on the HTTP code; the body s and the status argument
                    // are not checked here.
                    if (response.code() == 200) {
                        DialogUtils.stopDialogShow(activity)
                        showSuccessDialog("转账成功", activity)
                    } else {
                        DialogUtils.stopDialogShow(activity)
                    }
                }
            }
        )
    }

    //余额支付(消费)   支付完成后跳转到支付成功页面
    fun consumption(
        pwd: String, payMoney: String, shopId: String, activity: AppCompatActivity,
        shopName: String
    ) {
        DialogUtils.showDialogForLoading(activity, "请稍后")
        val map = TreeMap<String, String>()
        map["tradetype"] = "0"//0、余额消费
        map["userid"] = MyApplication.userId
        map["money"] = payMoney
        map["otherid"] = shopId
        map["paypwd"] = MD5Util.encryptMD5(pwd)
        RequestUtils.startRequestPost(
            UrlTestBean.TestUrl + "/public1/financeBalancePay.do",
            activity,
            map,
            object : RequestResultListener {
                override fun onSuccess(s: String, status: Int, response: Response) {
                    if (response.code() == 200) {
                        DialogUtils.stopDialogShow(activity)
                        //跳转到支付成功页面
                        val intent = Intent(activity, ShopPaySuccessNewActivity::class.java)
                        intent.putExtra("shopId", shopId)
                        intent.putExtra("money", payMoney)
                        intent.putExtra("shopName", shopName)
                        activity.startActivity(intent)
                        // Closing the payment screen after starting the success page means Back
                        // does not return to the paid form.
                        activity.finish()
                    } else {
                        DialogUtils.stopDialogShow(activity)
                    }
                }
            }
        )
    }

    /**
     * Returns the object so the call can be chained, e.g.
     * BalancePay.setFinishListener(f).repayment(pwd, activity, id).
     */
    fun setFinishListener(finish: Finish): BalancePay {
        mFinish = finish
        return this
    }

    //余额分期还款
    fun repayment(
        pwd: String,
        activity: AppCompatActivity,
        id: String
    ) {
        DialogUtils.showDialogForLoading(activity, "请稍后")
        val map = TreeMap<String, String>()
        map["tradetype"] = "7"//7，余额分期还款
        map["userid"] = MyApplication.userId
        // A repayment sends an installment id instead of money and otherid, so the server derives
        // the amount.
        map["installmentid"] = id
        map["paypwd"] = MD5Util.encryptMD5(pwd)
        RequestUtils.startRequestPost(
            UrlTestBean.TestUrl + "/public1/financeBalancePay.do",
            activity,
            map,
            object : RequestResultListener {
                override fun onSuccess(s: String, status: Int, response: Response) {
                    if (response.code() == 200) {
                        DialogUtils.stopDialogShow(activity)
                        mFinish?.finish()
                        // Clearing it stops a later repayment without its own listener from firing
                        // this stale callback.
                        mFinish = null
                    } else {
                        DialogUtils.stopDialogShow(activity)
                        // Only repayment reports failure to the user, and it shows the raw
                        // response body s as the toast text.
                        ToastUtils.showShortToastForCenter(activity, s)
                    }
                }
            }
        )
    }


    /**
     * The button first dismisses the dialog, then closes the calling activity. Transfer uses it,
     * and internal keeps it inside this module.
     */
    internal fun showSuccessDialog(contentText: String, activity: AppCompatActivity) {
        CenterToastSingle(activity).setContentText(contentText)
            .setBtnText("确定").setOnClick { it.dismiss();activity.finish() }
            .show()
    }
}
