/*
 * Binds each SPage row of item_invitationdetail by writing its mobile and created fields into the
 * mMobile and mInvitationDetailTime text views.
 */
package com.cn.cyrinix.xinyongfu.ui

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cn.cyrinix.xinyongfu.R

class ShopInvitationDetailAdapter (layoutResId: Int, data: MutableList<SPage>) : BaseQuickAdapter<SPage, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: SPage) {
        helper.setText(R.id.mMobile, item.mobile)
            .setText(R.id.mInvitationDetailTime, item.created)
    }
}
