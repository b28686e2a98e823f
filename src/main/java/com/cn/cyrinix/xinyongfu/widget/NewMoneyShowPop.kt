/*
 * Popup with a central image and a close button, built from the pop_newmoneyshowpop layout. The
 * image is supplied as a GlideDrawable through setDrawable. Taps on the image go to a callback set
 * with setOnClickListener, and mPicClose dismisses the popup. The opening animation is the base
 * class's default scale on the image.
 */
package com.cn.cyrinix.xinyongfu.widget

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import com.bumptech.glide.load.resource.drawable.GlideDrawable
import com.cn.cyrinix.xinyongfu.R
import razerdp.basepopup.BasePopupWindow

class NewMoneyShowPop(context: Context) : BasePopupWindow(context), View.OnClickListener {
    private var url: String? = null
    /**
     * Defaults to a no-op, so tapping the image before a callback is set does nothing.
     */
    private var onClick: (NewMoneyShowPop) -> Unit = {}
    private lateinit var mCenterView: ImageView

    init {
        mCenterView = findViewById(R.id.AnimationView)
        mCenterView.setOnClickListener(this)
        findViewById<View>(R.id.mPicClose).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            // A tap on the image does not dismiss the popup. The callback receives the popup and
            // can dismiss it itself.
            R.id.AnimationView -> onClick.invoke(this)
            R.id.mPicClose -> dismiss()
        }
    }

    fun setPicUrl(url: String): NewMoneyShowPop {
        this.url = url
        return this
    }

    fun setOnClickListener(onClick: (NewMoneyShowPop) -> Unit): NewMoneyShowPop {
        this.onClick = onClick
        return this
    }

    /**
     * Returns the central ImageView so callers can work with it directly, for example as a Glide
     * target.
     */
    fun getView(): View {
        return mCenterView
    }

    override fun getClickToDismissView(): View? {
        return null
    }

    override fun initShowAnimation(): Animation? {
        return defaultScaleAnimation
    }

    override fun onCreatePopupView(): View? {
        return createPopupById(R.layout.pop_newmoneyshowpop)
    }

    override fun initAnimaView(): View? {
        return findViewById(R.id.AnimationView)
    }

    fun setDrawable(d: GlideDrawable): NewMoneyShowPop {
        mCenterView.setImageDrawable(d)

        return this
    }

}
