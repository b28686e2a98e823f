/*
 * Click handler for the voucher popup that forwards the voucher and the popup itself to the
 * fragment's getDiscount.
 */
package com.cn.cyrinix.xinyongfu.fragment

import com.cn.cyrinix.xinyongfu.bean.MoneyVouncherBean
import com.cn.cyrinix.xinyongfu.widget.NewMoneyShowPop

class VoucherPopClickCallback(private val fragment: NewHomeFragment, private val data: MoneyVouncherBean) : Function1<NewMoneyShowPop, Unit> {

    override fun invoke(pop: NewMoneyShowPop) {
        fragment.getDiscount(data, pop)
    }
}
