/*
 * Stores the fetched user's credit score, usid, isThirdAva and vipOpend in application state,
 * ACache and SPUtils, then may request a voucher.
 */
package com.cn.cyrinix.xinyongfu.fragment

import com.cn.cyrinix.xinyongfu.MyApplication
import com.cn.cyrinix.xinyongfu.bean.BaseRep
import com.cn.cyrinix.xinyongfu.bean.User
import com.cn.cyrinix.xinyongfu.utils.ACache
import com.cn.cyrinix.xinyongfu.utils.SPUtils

class MyInfoCallback(private val fragment: NewHomeFragment) : Function1<BaseRep<User>, Unit> {

    override fun invoke(it: BaseRep<User>) {
        // creditScore must be non-null, or !! throws before anything is stored.
        MyApplication.setCreditScore(it.data.creditScore!!)
        ACache.get(fragment.activity).put("usid", it.data.usid)
        SPUtils.put(fragment.activity, "usid", it.data.usid)
        SPUtils.put(fragment.activity, "CreditScore", it.data.creditScore)
        ACache.get(fragment.activity).put("isThirdAva", it.data.isThirdAva)
        SPUtils.put(fragment.activity, "vipOpend", it.data.vipOpend)
        // Asks for a voucher only when isThirdAva parses above 3 (e.g. "4"), the user isn't a
        // tourist and userId isn't "30026".
        if (!(it.data.isThirdAva.toDouble() <= 3.0) && !MyApplication.getInstance().isTourist && MyApplication.userId != "30026") {
            fragment.getVoucher()
        }
    }
}
