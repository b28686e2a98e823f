/*
 * Inflates pop_sinacardstatesecond as a popup whose mSecondCenter view scales in with the
 * library's default animation, with mSecondClose given to the library as the click-to-dismiss
 * view. Clicks on mSecondNext go to onClick, which passes the popup to the callback set by
 * setNextClick. showPopupWindow skips the base call while the popup is already showing.
 */
package com.cn.cyrinix.xinyongfu.widget

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.widget.Button
import com.cn.cyrinix.xinyongfu.R
import razerdp.basepopup.BasePopupWindow

class SinaCardStateSecondPop:BasePopupWindow ,View.OnClickListener{
   private var mNext :Button?= null
   private var onClick:((SinaCardStateSecondPop)->Unit)
    constructor(context: Context):super(context){
        findViewById<View>(R.id.mSecondNext).setOnClickListener(this)
        // onClick is declared without an initializer, so it gets an empty lambda here before any
        // click can invoke it.
        onClick={}
    }
    override fun getClickToDismissView(): View {
        return findViewById(R.id.mSecondClose)
    }

    override fun initShowAnimation(): Animation {
       return defaultScaleAnimation
    }

    override fun onCreatePopupView(): View {
        return createPopupById(R.layout.pop_sinacardstatesecond)
    }

    override fun initAnimaView(): View {
        return findViewById(R.id.mSecondCenter)
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.mSecondClose->{
                this.dismiss()
            }
            R.id.mSecondNext->{
                onClick(this)
            }
        }
    }

    fun setNextClick(onNext: (SinaCardStateSecondPop) -> Unit):SinaCardStateSecondPop{
        onClick = onNext
        return this
    }

    override fun showPopupWindow() {
        if (this.isShowing()) return
        super.showPopupWindow()
    }
}
