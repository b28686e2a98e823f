/*
 * Network callback that hands the received page of shops to the fragment's setListData unchanged.
 */
package com.cn.cyrinix.xinyongfu.fragment

import com.cn.cyrinix.xinyongfu.bean.BaseRep
import com.cn.cyrinix.xinyongfu.bean.PageNew

class ShopListCallback(private val fragment: NewHomeFragment) : Function1<BaseRep<PageNew>, Unit> {

    override fun invoke(it: BaseRep<PageNew>) {
        fragment.setListData(it.data)
    }
}
