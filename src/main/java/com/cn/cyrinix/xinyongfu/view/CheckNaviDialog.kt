/*
 * Shows a dialog that asks the user to pick one of two navigation maps, with a settable title. The
 * setters return the same instance so they can be chained before show(). The click listeners are
 * bound once at construction. Each listener runs whichever handler is stored at tap time and then
 * dismisses the dialog, so a handler can be set or replaced at any point before the tap.
 */
package com.cn.cyrinix.xinyongfu.view

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView
import com.cn.cyrinix.xinyongfu.R

/**
 * 类描述：请选择导航地图 Dialog
 */
class CheckNaviDialog(context: Context) {
    private val dialog: Dialog = Dialog(context)
    private val contentView: View = View.inflate(context, R.layout.dialog_checknavi, null)
    private val mTitle: TextView

    /**
     * Both handlers default to empty lambdas, so a tap with no handler set only closes the dialog.
     */
    private var baiduMapClick: () -> Unit = {}
    private var gaodeMapClick: () -> Unit = {}

    fun show() {
        dialog.show()
    }

    fun dismiss() {
        dialog.dismiss()
    }

    fun setTitle(title: String): CheckNaviDialog {
        mTitle.text = title
        return this
    }

    /***
     * 隐藏百度地图
     */
    fun hideBaiduMap(isHide: Boolean): CheckNaviDialog {
        // GONE rather than INVISIBLE, so a hidden option takes no space and the other option moves
        // up.
        contentView.findViewById<View>(R.id.mBaiduMap).visibility = if (isHide) View.GONE else View.VISIBLE
        return this
    }

    /***
     * 隐藏高德德地图
     */
    fun hideGaodeMap(isHide: Boolean): CheckNaviDialog {
        contentView.findViewById<View>(R.id.mGaoDeMap).visibility = if (isHide) View.GONE else View.VISIBLE
        return this
    }

    fun onBaiduMapClick(click: () -> Unit): CheckNaviDialog {
        baiduMapClick = click
        return this
    }

    fun onGaodeMapClick(click: () -> Unit): CheckNaviDialog {
        gaodeMapClick = click
        return this
    }

    init {
        // The lambda reads the baiduMapClick property when tapped, not when bound, so a later
        // onBaiduMapClick call still takes effect.
        contentView.findViewById<View>(R.id.mBaiduMap).setOnClickListener {
            baiduMapClick()
            dismiss()
        }
        contentView.findViewById<View>(R.id.mGaoDeMap).setOnClickListener {
            gaodeMapClick()
            dismiss()
        }
        // Property initializers and this init block run in declaration order, so contentView is
        // already inflated here, and the val mTitle must be assigned before construction ends.
        mTitle = contentView.findViewById(R.id.mTitle)
        dialog.setContentView(contentView)
    }
}
