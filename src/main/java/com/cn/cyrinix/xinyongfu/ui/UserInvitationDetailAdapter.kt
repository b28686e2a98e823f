/*
 * Binds each UserData to a list row, showing its mobile number and creation time.
 */
package com.cn.cyrinix.xinyongfu.ui

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cn.cyrinix.xinyongfu.R

class UserInvitationDetailAdapter(layoutId: Int, data: MutableList<UserData>) : BaseQuickAdapter<UserData, BaseViewHolder>(layoutId, data){
    override fun convert(helper: BaseViewHolder, item: UserData) {
        // setText returns the holder, so both views are filled in one chain.
        helper.setText(R.id.mMobile,item.mobile)
                .setText(R.id.mTime,item.created)
    }
}
