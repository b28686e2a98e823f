/*
 * Sends payment, recharge and repayment requests for the signed-in user and reacts to the HTTP
 * status of each reply. Every method builds a small form of userid, money and sometimes shopid,
 * then posts it to an endpoint under UrlTestBean.TestUrl through RequestUtils.startRequestPost.
 * Each listener branches on response.code(). A success may show a dialog and finish the calling
 * activity, open ShopPaySuccessActivity, or send a redirect URL to SetSinaPayPassworldActivity;
 * other statuses show a toast. shopConsumePay hands a 201 reply on to elsePay1, so a merchant
 * payment can move to the online-bank flow without the caller doing anything.
 */
package com.cn.cyrinix.xinyongfu.utils

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.cn.cyrinix.xinyongfu.MyApplication
import com.cn.cyrinix.xinyongfu.bean.messageBean.MessageBean
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean
import com.cn.cyrinix.xinyongfu.listener.RequestResultListener
import com.cn.cyrinix.xinyongfu.ui.ShopPaySuccessActivity
import com.cn.cyrinix.xinyongfu.ui.SetSinaPayPassworldActivity
import com.cn.cyrinix.xinyongfu.widget.CenterToastSingle
import com.google.gson.Gson
import okhttp3.Response
import java.util.TreeMap

object SinaPay {

    /**
     * 正常充值
     */
    fun pay(money: String, activity: AppCompatActivity) {
        // The loading dialog opens before the request. Every status branch below closes it first,
        // so any new branch must also call stopDialogShow or the dialog stays on screen.
        DialogUtils.showDialogForLoading(activity, "请稍后")
        // A TreeMap keeps the parameters in key order, so they iterate as money, then userid.
        val treeMap = TreeMap<String, String>()
        treeMap.put("userid", MyApplication.getUserId_2())
        treeMap.put("money", money)
        RequestUtils.startRequestPost(
            UrlTestBean.TestUrl + "/sinaOrder/RechargeChange2.do",
            activity,
            treeMap,
            object : RequestResultListener {
                override fun onSuccess(result_json: String?, index: Int, response: Response?) {
                    // Status 200 shows the server message in a one-button dialog that also
                    // finishes the activity. Status 201 shows the same kind of dialog but leaves
                    // the activity open. Any other status shows the message only as a short
                    // centered toast.
                    when (response!!.code()) {
                        200 -> {
                            DialogUtils.stopDialogShow(activity)
                            // All three branches parse the body as MessageBean and show its msg
                            // field, so the reply must have that shape whatever the status.
                            val sinaResult = Gson().fromJson(result_json, MessageBean::class.java)
                            CenterToastSingle(activity)
                                .setBtnText("确定")
                                .setContentText(sinaResult.msg)
                                .setOnClick {
                                    it.dismiss()
                                    // The screen closes only after the user taps the button on a
                                    // 200 reply.
                                    activity.finish()
                                }
                                .show()
                        }
                        201 -> {
                            DialogUtils.stopDialogShow(activity)
                            val sinaResult = Gson().fromJson(result_json, MessageBean::class.java)
                            CenterToastSingle(activity)
                                .setBtnText("确定")
                                .setContentText(sinaResult.msg)
                                .setOnClick {
                                    it.dismiss()
                                }
                                .show()
                        }
                        else -> {
                            DialogUtils.stopDialogShow(activity)
                            val sinaResult = Gson().fromJson(result_json, MessageBean::class.java)
                            ToastUtils.showShortToastForCenter(activity, sinaResult.msg)
                        }
                    }
                }

            })
    }

    /**
     * 别的银行充值
     */
    fun elsePay(money: String, activity: AppCompatActivity) {
        // Uses the same userid and money parameters as pay, but posts them to the online-bank
        // recharge endpoint.
        val treeMap = TreeMap<String, String>()
        treeMap.put("userid", MyApplication.getUserId_2())
        treeMap.put("money", money)
        RequestUtils.startRequestPost(
            UrlTestBean.TestUrl + "/sinaOrder/rechargeOnlineBnak.do",
            activity,
            treeMap,
            object : RequestResultListener {
                override fun onSuccess(result_json: String?, index: Int, response: Response?) {
                    when (response!!.code()) {
                        200 -> {
                            DialogUtils.stopDialogShow(activity)
                            // On 200 the body is read as ElseSinaResult, not MessageBean. Its
                            // redirectUrl goes to SetSinaPayPassworldActivity under the key
                            // "jumpUrl", and the current activity stays open underneath.
                            val elseSinaResult =
                                Gson().fromJson(result_json, ElseSinaResult::class.java)
                            val redirectUrl = elseSinaResult.redirectUrl
                            val intent =
                                Intent(activity, SetSinaPayPassworldActivity::class.java)
                            intent.putExtra("jumpUrl", redirectUrl)
                            activity.startActivity(intent)
                        }
                        else -> {
                            DialogUtils.stopDialogShow(activity)
                            // Replies other than 200 are read as MessageBean, and only their msg
                            // is shown.
                            val sinaResult = Gson().fromJson(result_json, MessageBean::class.java)
                            ToastUtils.showShortToastForCenter(activity, sinaResult.msg)
                        }
                    }
                }
            })
    }

    /**
     * 商户消费
     */
    fun shopConsumePay(
        shopId: String,
        money: String,
        activity: AppCompatActivity,
        shopName: String
    ) {
        val treeMap = TreeMap<String, String>()
        // The user id comes from MyApplication.userId here, while pay, elsePay and elsePay1 use
        // getUserId_2().
        treeMap.put("userid", MyApplication.userId)
        treeMap.put("shopid", shopId)
        treeMap.put("money", money)
        RequestUtils.startRequestPost(
            UrlTestBean.TestUrl + "/sinaOrder/shopConsume.do",
            activity,
            treeMap,
            object : RequestResultListener {
                override fun onSuccess(result_json: String?, index: Int, response: Response?) {
                    // Status 200 leads to the success screen. Status 201 retries the payment
                    // through elsePay1 with the same shopId and money. Any other status shows a
                    // fixed busy toast and does not read the body.
                    when (response!!.code()) {
                        200 -> {
                            val sinaResult = Gson().fromJson(result_json, MessageBean::class.java)
                            CenterToastSingle(activity)
                                .setContentText(sinaResult.msg)
                                .setBtnText("确定")
                                .setOnClick {
                                    // The button starts ShopPaySuccessActivity with shopId, money
                                    // and shopName, then closes the dialog and finishes this
                                    // activity. Pressing Back on the success screen therefore
                                    // skips this screen.
                                    val intent =
                                        Intent(
                                            activity,
                                            ShopPaySuccessActivity::class.java
                                        )
                                    intent.putExtra("shopId", shopId)
                                    intent.putExtra("money", money)
                                    intent.putExtra("shopName", shopName)
                                    activity.startActivity(intent)
                                    it.dismiss()
                                    activity.finish()
                                }
                                .show()
                        }
                        201 -> {
                            // shopName is not passed on. The online-bank path ends at the password
                            // page, not at ShopPaySuccessActivity. For example,
                            // shopConsumePay("12", "50.00", a, name) answered with 201 posts
                            // shopid=12 and money=50.00 to consumeOnlineBnak.do.
                            elsePay1(shopId, money, activity)
                        }
                        else -> {
                            ToastUtils.showShortToastForCenter(activity, "服务器繁忙")
                        }
                    }
                }
            })
    }

    /**
     * 别的银行   商户消费
     */
    fun elsePay1(
        shopid: String,
        money: String,
        activity: AppCompatActivity
    ) {
        val treeMap = TreeMap<String, String>()
        treeMap.put("userid", MyApplication.getUserId_2())
        treeMap.put("shopid", shopid)
        treeMap.put("money", money)
        RequestUtils.startRequestPost(
            UrlTestBean.TestUrl + "/sinaOrder/consumeOnlineBnak.do",
            activity,
            treeMap,
            object : RequestResultListener {
                override fun onSuccess(result_json: String?, index: Int, response: Response?) {
                    // Only 200 leads anywhere. Every other status shows a fixed busy message.
                    if (response!!.code() == 200) {
                        // Handles a 200 reply the same way as elsePay, but makes no DialogUtils
                        // call.
                        val elseSinaResult =
                            Gson().fromJson(result_json, ElseSinaResult::class.java)
                        val redirectUrl = elseSinaResult.redirectUrl
                        val intent =
                            Intent(activity, SetSinaPayPassworldActivity::class.java)
                        intent.putExtra("jumpUrl", redirectUrl)
                        activity.startActivity(intent)
                    } else {
                        ToastUtils.showShortToastForCenter(activity, "服务器繁忙")
                    }
                }
            })
    }

    /**
     * 信用条还款
     */
    fun financeRecharge(
        money: String,
        activity: AppCompatActivity
    ) {
        // The loading dialog is stopped in every status branch below.
        DialogUtils.showDialogForLoading(activity, "请稍后")
        // The form holds only money and userid; no shop is involved in a repayment.
        val treeMap = TreeMap<String, String>()
        treeMap.put("money", money)
        treeMap.put("userid", MyApplication.userId)
        RequestUtils.startRequestPost(
            UrlTestBean.TestUrl + "/sinaOrder/financeRechargeChange2.do",
            activity,
            treeMap,
            object : RequestResultListener {
                override fun onSuccess(result_json: String?, index: Int, response: Response?) {
                    // Status 200 shows the message in a dialog that finishes the activity. Status
                    // 201 shows the message as a toast. Any other status shows the fixed busy text
                    // without parsing the body.
                    when (response!!.code()) {
                        200 -> {
                            DialogUtils.stopDialogShow(activity)
                            val sinaResult = Gson().fromJson(result_json, MessageBean::class.java)
                            CenterToastSingle(activity)
                                .setContentText(sinaResult.msg)
                                .setBtnText("确定")
                                .setOnClick {
                                    it.dismiss()
                                    activity.finish()
                                }
                                .show()
                        }
                        201 -> {
                            DialogUtils.stopDialogShow(activity)
                            val sinaResult = Gson().fromJson(result_json, MessageBean::class.java)
                            ToastUtils.showShortToastForCenter(activity, sinaResult.msg)
                        }
                        else -> {
                            DialogUtils.stopDialogShow(activity)
                            ToastUtils.showShortToastForCenter(activity, "服务器繁忙")
                        }
                    }
                }

            })
    }
}
