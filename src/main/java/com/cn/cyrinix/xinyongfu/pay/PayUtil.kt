/*
 * Moves money from the finance account into the balance by posting the user id and amount, without
 * a loading dialog. On HTTP 200 it shows a confirmation dialog. Pressing its button broadcasts a
 * refresh event and closes the activity. Any other response code gets no feedback inside
 * onSuccess.
 */
package com.cn.cyrinix.xinyongfu.pay

import androidx.appcompat.app.AppCompatActivity
import com.cn.cyrinix.xinyongfu.MyApplication
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean
import com.cn.cyrinix.xinyongfu.listener.RequestResultListener
import com.cn.cyrinix.xinyongfu.utils.RequestUtils
import com.cn.cyrinix.xinyongfu.widget.CenterToastSingle
import okhttp3.Response
import org.greenrobot.eventbus.EventBus
import java.util.TreeMap

object PayUtil {
    /**
     * 余额充值工具
     */
    fun financeToBalance(money: String, actitity: AppCompatActivity) {
        val map = TreeMap<String, String>()
        map["userid"] = MyApplication.userId
        map["money"] = money
        RequestUtils.startRequestPost(
            UrlTestBean.TestUrl + "/home/financeToBalanceChange2.do",
            actitity,
            map,
            object : RequestResultListener {
                override fun onSuccess(s: String, status: Int, response: Response) {
                    if (response.code() == 200) {
                        CenterToastSingle(actitity).setContentText("充值成功")
                            .setBtnText("确定")
                            .setOnClick {
                                it.dismiss()
                                //更新余额信息
                                EventBus.getDefault().post("refreshTotalAccess")
                                actitity.finish()
                            }.show()
                    }
                }
            }
        )
    }

}
