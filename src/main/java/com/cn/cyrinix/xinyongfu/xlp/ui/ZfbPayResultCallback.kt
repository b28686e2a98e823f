/*
 * Acts on the payment outcome string: only "9000" leads to querying the order by its number with
 * type "1", and any other value shows a failure toast.
 */
package com.cn.cyrinix.xinyongfu.xlp.ui

import com.cn.cyrinix.xinyongfu.bean.BaseRep
import com.cn.cyrinix.xinyongfu.queryAliOrder
import com.cn.cyrinix.xinyongfu.utils.ToastUtils

class ZfbPayResultCallback(private val parent: ZfbPayCallback,
                           private val rep: BaseRep<ZFBData>) : Function1<String, Unit> {
    override fun invoke(result: String) {
        when (result) {
            "9000" -> queryAliOrder(parent.activity, rep.data.orderno, "1")
            else -> ToastUtils.showShortToastForCenter(parent.activity, "支付失败")
        }
    }
}
