/*
 * Binds each CityBean.ListBean to a row from the caller's layout, putting the item's name into the
 * mTvSelectPop text view; no other field is read.
 */
package com.cn.cyrinix.xinyongfu.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.bean.CityBean

class SelectPopAdapter : BaseQuickAdapter<CityBean.ListBean, BaseViewHolder> {

    constructor(layoutId: Int, data: List<CityBean.ListBean>) : super(layoutId, data)

    override fun convert(helper: BaseViewHolder, item: CityBean.ListBean) {
        helper.setText(R.id.mTvSelectPop, item.name)
    }
}
