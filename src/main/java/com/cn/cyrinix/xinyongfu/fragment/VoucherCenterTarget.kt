/*
 * Glide target that shows the money popup over the loaded background image, using the amount from
 * a MoneyVouncherBean. It does the same as DiscountTarget but takes different data.
 */
package com.cn.cyrinix.xinyongfu.fragment

import com.bumptech.glide.load.resource.drawable.GlideDrawable
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.cn.cyrinix.xinyongfu.bean.MoneyVouncherBean
import com.cn.cyrinix.xinyongfu.widget.NewMineyCenterShowOpen

class VoucherCenterTarget(private val fragment: NewHomeFragment, private val data: MoneyVouncherBean) : SimpleTarget<GlideDrawable>() {


    override fun onResourceReady(glideDrawable: GlideDrawable, glideAnimation: GlideAnimation<in GlideDrawable>) {
        // The popup is built only here, so a failed load shows nothing.
        NewMineyCenterShowOpen(fragment.activity!!)
                .setMoney(data.money)
                .setBg(glideDrawable)
                .setNeedPopupFade(false)
                .showPopupWindow()
    }

}
