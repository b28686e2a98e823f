/*
 * Inflates pop_sinacardstatethird as a popup whose mThirdCenter view scales in with the library's
 * default animation, and whose mThirdClose view is handed to the library as the click-to-dismiss
 * view. The constructor registers mThirdNext with onClick, which passes the popup to the callback
 * stored by setNextClick. That callback is an empty lambda until it is set.
 */
package com.cn.cyrinix.xinyongfu.widget

import android.content.Context
import android.view.View
import android.view.animation.Animation
import com.cn.cyrinix.xinyongfu.R
import razerdp.basepopup.BasePopupWindow

class SinaCardStateThirdPop : BasePopupWindow, View.OnClickListener {
    private var onClick: (SinaCardStateThirdPop) -> Unit = {}
    constructor(context: Context) : super(context) {
        findViewById<View>(R.id.mThirdNext).setOnClickListener(this)
    }

    override fun getClickToDismissView(): View {
        return findViewById(R.id.mThirdClose)
    }

    override fun initShowAnimation(): Animation {
        return defaultScaleAnimation
    }

    override fun onCreatePopupView(): View {
        return createPopupById(R.layout.pop_sinacardstatethird)
    }

    override fun initAnimaView(): View {
        return findViewById(R.id.mThirdCenter)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mThirdClose -> {
                this.dismiss()
            }
            R.id.mThirdNext -> {
                onClick(this)
            }
        }
    }

    fun setNextClick(onNext: (SinaCardStateThirdPop) -> Unit) :SinaCardStateThirdPop{
        this.onClick = onNext
        return this
    }

    override fun showPopupWindow() {
        // Returns early while the popup is visible, so showing an already open popup does nothing.
        if (this.isShowing) return
        super.showPopupWindow()
    }
}
