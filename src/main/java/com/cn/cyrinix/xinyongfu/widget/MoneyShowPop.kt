/*
 * Shows a popup with one image loaded from a URL by Glide, and passes taps on that image to a
 * callback given by the caller. The layout is pop_moneyshow. Tapping mPicClose dismisses the
 * popup. Opening animates mLlContent.
 */
package com.cn.cyrinix.xinyongfu.widget

import android.content.Context
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.cn.cyrinix.xinyongfu.R
import razerdp.basepopup.BasePopupWindow

class MoneyShowPop(context: Context): BasePopupWindow(context), View.OnClickListener {

    /**
     * Looked up while the object is being constructed, so the base class must already have
     * inflated the layout from onCreatePopupView at this point.
     */
    private val centerPic: ImageView = findViewById(R.id.mContentPic)

    /**
     * Defaults to a no-op until setOnClick replaces it.
     */
    private var onClick: ((MoneyShowPop) -> Unit)? = {}

    init {
        centerPic.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mContentPic -> onClick?.invoke(this)
        }
    }

    fun setOnClick(click: (MoneyShowPop) -> Unit): MoneyShowPop {
        onClick = click
        return this
    }

    /**
     * Shows the loading drawable while the image downloads. If context is null, nothing is loaded.
     */
    fun setImage(picUrl: String): MoneyShowPop {
        if (context != null)
            Glide.with(context).load(picUrl).placeholder(R.drawable.loading).into(centerPic)
        return this
    }

    override fun getClickToDismissView(): View? {
        return findViewById(R.id.mPicClose)
    }

    /**
     * Fades from transparent to opaque while shrinking from 1.5x to normal size, both over 200 ms.
     * ScaleAnimation with no pivot scales around the view's top-left corner.
     */
    override fun initShowAnimation(): Animation? {
        val set = AnimationSet(false)
        val startAlpha = AlphaAnimation(0f, 1.0f)
        val startScale = ScaleAnimation(1.5f, 1.0f, 1.5f, 1.0f)
        set.duration = 200L
        set.addAnimation(startAlpha)
        set.addAnimation(startScale)
        return set
    }

    override fun dismissWithOutAnima() {
        super.dismissWithOutAnima()

    }

    override fun onCreatePopupView(): View? {
        return createPopupById(R.layout.pop_moneyshow)
    }

    /**
     * The opening animation runs on mLlContent, not on the whole popup.
     */
    override fun initAnimaView(): View? {
        return findViewById(R.id.mLlContent)
    }

}
