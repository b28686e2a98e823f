/*
 * Binds wealth target products into rows, each with its name, rate with a percent sign, days with
 * a 天 suffix and start amount with a 元起投 suffix. The iv_icon badge shows only for type "3". A
 * recommendation image is loaded with Glide into mMoneyShow only when recommendUrl is non-empty;
 * otherwise that view is hidden.
 */
package com.cn.cyrinix.xinyongfu.adapter

import android.content.Context
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.xlp.bean.WealthTargetBean

class TargetRecyclerViewAdapter(layoutId: Int, data: List<WealthTargetBean.TargetsBean>, context: Context) : BaseQuickAdapter<WealthTargetBean.TargetsBean, BaseViewHolder>(layoutId, data) {
    /**
     * Held so that Glide can be started from convert for each bound row.
     */
    val context: Context

    init {
        this.context = context
    }

    override fun convert(helper: BaseViewHolder, item: WealthTargetBean.TargetsBean) {
        helper.setText(R.id.tv_title, item.financialName).setText(R.id.mTvEarnings, item.rate.toString() + "%")/*年化收益率*/
                .setText(R.id.mTvDate, item.days.toString() + "天")/*产品期限 */
                .setText(R.id.tv_subtitle, item.startMoney.toString() + "元起投")/*起购*/
        if (item.type.equals("3")) {
            helper.setVisible(R.id.iv_icon, true)
        } else {
            helper.setVisible(R.id.iv_icon, false)
        }
        // Every branch sets the visibility of mMoneyShow, so a recycled row does not keep an image
        // from an earlier item.
        if (item.recommendUrl == null || item.recommendUrl?.length == 0) {
            helper.setVisible(R.id.mMoneyShow, false)
        } else {
            helper.setVisible(R.id.mMoneyShow, true)
            Glide.with(context).load(item.recommendUrl).into(helper.getView<ImageView>(R.id.mMoneyShow))
        }


    }
}
