/*
 * Glide target that waits for a background image and then shows a money popup over it, using the
 * amount from a VoucherMoneyResult.
 */
package com.cn.cyrinix.xinyongfu.fragment

import com.bumptech.glide.load.resource.drawable.GlideDrawable
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.cn.cyrinix.xinyongfu.bean.VoucherMoneyResult
import com.cn.cyrinix.xinyongfu.widget.NewMineyCenterShowOpen

class DiscountTarget(private val fragment: NewHomeFragment, private val result: VoucherMoneyResult) : SimpleTarget<GlideDrawable>() {

    override fun onResourceReady(glideDrawable: GlideDrawable, glideAnimation: GlideAnimation<in GlideDrawable>) {
        // The popup is built only here, so no popup appears if the image never loads.
        NewMineyCenterShowOpen(fragment.activity!!)
                .setMoney(result.money)
                .setBg(glideDrawable)
                .setNeedPopupFade(false)
                .showPopupWindow()
    }
}
