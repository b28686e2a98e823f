/*
 * Binds each AccountData row of a BaseQuickAdapter list to its layout: it shows the mChongzhi view
 * only when isAvaliable equals "0", loads the item's url into mPayIcon with Glide, and sets the
 * name and description text.
 */
package com.cn.cyrinix.xinyongfu.vip.dialog

import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.bean.AccountData

class VipPayAdapter(
    layoutId: Int,
    data: MutableList<AccountData>,
    val context: AppCompatActivity
) : BaseQuickAdapter<AccountData, BaseViewHolder>(layoutId, data) {

    override fun convert(helper: BaseViewHolder, item: AccountData) {

        // Any other value, including an empty string, hides the view; both branches set visibility
        // because recycled rows keep the previous row's state.
        if (item.isAvaliable == "0") {
            helper.setVisible(R.id.mChongzhi, true)
        } else {
            helper.setVisible(R.id.mChongzhi, false)
        }

        context.runOnUiThread {
            Glide.with(context).load(item.url).into(helper.getView(R.id.mPayIcon) as ImageView)
        }
        helper.setText(R.id.mPayName, item.typeName)
            .setText(R.id.mPayDetail, item.moneyDescribe)
    }
}
