/*
 * Glide target that shows the voucher popup with the loaded image. Clicking the popup goes through
 * VoucherPopClickCallback to getDiscount with the same voucher and popup.
 */
package com.cn.cyrinix.xinyongfu.fragment

import com.bumptech.glide.load.resource.drawable.GlideDrawable
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.cn.cyrinix.xinyongfu.bean.MoneyVouncherBean
import com.cn.cyrinix.xinyongfu.widget.NewMoneyShowPop

class VoucherPopTarget(private val fragment: NewHomeFragment, private val data: MoneyVouncherBean) : SimpleTarget<GlideDrawable>() {

    override fun onResourceReady(glideDrawable: GlideDrawable, glideAnimation: GlideAnimation<in GlideDrawable>) {
        // The popup appears only after the image is ready.
        NewMoneyShowPop(fragment.activity!!)
                .setDrawable(glideDrawable)
                .setOnClickListener(VoucherPopClickCallback(fragment, data))
                .showPopupWindow()
    }
}
