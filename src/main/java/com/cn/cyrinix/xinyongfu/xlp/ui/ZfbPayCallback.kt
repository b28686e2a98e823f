/*
 * Handles the Alipay order response. It stores the order number, pay type "1", shop id, amount and
 * shop name in ACache. It then starts aliPay with the order info and a handler that passes the
 * outcome to ZfbPayResultCallback.
 */
package com.cn.cyrinix.xinyongfu.xlp.ui

import com.cn.cyrinix.xinyongfu.aliPay
import com.cn.cyrinix.xinyongfu.bean.BaseRep
import com.cn.cyrinix.xinyongfu.getHandler
import com.cn.cyrinix.xinyongfu.utils.ACache

class ZfbPayCallback(val activity: MerchantPayNewActivity) : Function1<BaseRep<ZFBData>, Unit> {
    override fun invoke(it: BaseRep<ZFBData>) {
        ACache.get(activity).put("zfbOrder", it.data.orderno)
        ACache.get(activity).put("zfbPayType", "1")
        ACache.get(activity).put("wxPayShopId", it.data.sid)
        ACache.get(activity).put("wxPayMoney", it.data.money)
        ACache.get(activity).put("wxPayShopName", it.data.shopname)
        activity.aliPay(it.data.orderInfo,
                getHandler(ZfbPayResultCallback(this, it)))
    }
}
