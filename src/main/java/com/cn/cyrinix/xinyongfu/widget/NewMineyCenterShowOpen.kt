/*
 * Popup that shows a background image with an amount laid over it, built from the
 * pop_newmoneyshowpopopen layout. The caller chains setBg and setMoney before calling
 * showPopupWindow. setMoney builds the amount row hidden, and showPopupWindow reveals it once the
 * popup is on screen. Tapping the image closes the popup and opens NewMoneyVoucherActivity.
 * Tapping mPicClose only closes it.
 */
package com.cn.cyrinix.xinyongfu.widget

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.load.resource.drawable.GlideDrawable
import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.ui.NewMoneyVoucherActivity
import com.cn.cyrinix.xinyongfu.utils.DisplayUtil
import razerdp.basepopup.BasePopupWindow

class NewMineyCenterShowOpen(context: Context): BasePopupWindow(context), View.OnClickListener {

    private val mShowAnimationView: ImageView = findViewById(R.id.AnimationView)
    /**
     * Assigned only in setMoney. showPopupWindow reads it, so calling show before setMoney throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var row: LinearLayout

    init {
        mShowAnimationView.setOnClickListener(this)
        findViewById<View>(R.id.mPicClose).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.AnimationView -> {
                // The popup is dismissed before the activity starts, so it is not left open behind
                // the new screen.
                dismiss()
                context.startActivity(Intent(context, NewMoneyVoucherActivity::class.java))
            }
            R.id.mPicClose -> dismiss()
        }
    }

    /**
     * No view is registered for click-to-dismiss. Closing is handled through mPicClose in onClick
     * instead.
     */
    override fun getClickToDismissView(): View? {
        return null
    }

    override fun initShowAnimation(): Animation? {
        return defaultScaleAnimation
    }

    override fun onCreatePopupView(): View? {
        return createPopupById(R.layout.pop_newmoneyshowpopopen)
    }

    override fun initAnimaView(): View? {
        return findViewById(R.id.AnimationView)
    }

    /**
     * Adds a new horizontal row to mOpenParent each time it is called: the amount in 60sp bold
     * sans-serif and a 30sp "元" 6dp to its right, both in #ffea38. The row is centred horizontally
     * and placed 178dp from the top. A second call adds another row, and only the newest one is
     * kept in row.
     */
    fun setMoney(money: String): NewMineyCenterShowOpen {
        val layout = findViewById<RelativeLayout>(R.id.mOpenParent)
        val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.topMargin = DisplayUtil.dp2px(context, 178f)
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
        row = LinearLayout(context)
        val rowParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val moneyTv = TextView(context)
        moneyTv.text = money
        moneyTv.textSize = 60f
        moneyTv.typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD)
        moneyTv.setTextColor(Color.parseColor("#ffea38"))
        val moneyUnit = TextView(context)
        moneyUnit.text = "元"
        moneyUnit.textSize = 30f
        moneyUnit.setTextColor(Color.parseColor("#ffea38"))
        moneyTv.layoutParams = rowParams
        row.addView(moneyTv)
        val unitParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        unitParams.leftMargin = DisplayUtil.dp2px(context, 6f)
        moneyUnit.layoutParams = unitParams
        row.addView(moneyUnit)
        row.layoutParams = layoutParams
        layout.addView(row)
        // The row stays hidden until showPopupWindow, so it does not appear before the popup does.
        row.visibility = View.GONE

        return this
    }

    fun setBg(drawable: GlideDrawable): NewMineyCenterShowOpen {
        mShowAnimationView.setImageDrawable(drawable)
        return this
    }

    override fun showPopupWindow() {
        super.showPopupWindow()
        // Shown only after the base class has displayed the popup.
        row.visibility = View.VISIBLE
    }

}
