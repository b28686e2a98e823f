/*
 * Inflates pop_statefirst as a popup whose mLlStateFirstContent view scales in with the library's
 * default animation. The constructor routes clicks on mRlStateFirstNext to onClick, which hands
 * the popup to the callback stored by setOnNextClick. Until that callback is set it is an empty
 * lambda, so a click does nothing.
 */
package com.cn.cyrinix.xinyongfu.widget

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.widget.RelativeLayout
import com.cn.cyrinix.xinyongfu.R
import razerdp.basepopup.BasePopupWindow

class SinaCardStatePop : BasePopupWindow, View.OnClickListener {
    private lateinit var mNext: RelativeLayout
    private var onClick :((SinaCardStatePop)->Unit) = {}
    constructor(context: Context):super(context){
        mNext = findViewById<View>(R.id.mRlStateFirstNext) as RelativeLayout
        mNext.setOnClickListener(this)
    }
    override fun getClickToDismissView(): View? {
        return findViewById(R.id.mRlStateFirstNext)
    }

    override fun initShowAnimation(): Animation? {
        return defaultScaleAnimation
    }

    override fun onCreatePopupView(): View {
        return createPopupById(R.layout.pop_statefirst)
    }

    override fun initAnimaView(): View {
        return findViewById(R.id.mLlStateFirstContent)
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.mRlStateFirstNext->{
                onClick(this)
            }
        }
    }

    /**
     * Returns this so the callback can be set in the same expression that builds and shows the
     * popup.
     */
    fun setOnNextClick(onNext: (SinaCardStatePop) -> Unit):SinaCardStatePop {
        onClick = onNext
        return this
    }

    override fun showPopupWindow() {
        // Returns early while the popup is visible, so a repeated call never reaches the base
        // show.
        if (isShowing) return
        super.showPopupWindow()
    }
}
