/*
 * Binds each MPage to a row that shows its name in mShopName and its created value in mTime; no
 * other fields are read.
 */
package com.cn.cyrinix.xinyongfu.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.ui.MPage

class ShopInvitationAdapter(layoutId: Int, data: List<MPage>) : BaseQuickAdapter<MPage, BaseViewHolder>(layoutId, data) {

    override fun convert(helper: BaseViewHolder, item: MPage) {
        helper.setText(R.id.mShopName, item.name).setText(R.id.mTime, item.created)
    }
}
