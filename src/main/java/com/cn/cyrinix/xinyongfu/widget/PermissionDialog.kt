/*
 * Dialog showing a fixed permission layout whose one button closes the dialog and then runs the
 * callback set through setClick; without setClick the default no-op runs.
 */
package com.cn.cyrinix.xinyongfu.widget

import android.app.Dialog
import android.content.Context
import android.view.View
import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.clickView

class PermissionDialog(val mContext: Context, val theme: Int) : Dialog(mContext, theme) {
    private var click: () -> Unit = {}
    init {
        val inflate = View.inflate(mContext, R.layout.dialog_permission, null)
        setContentView(inflate)
        val mOPen = inflate.findViewById<View>(R.id.mOPen)
        mOPen.clickView {
            dismiss()
            click()
        }
    }

    /**
     * Returns this so it can be chained after construction.
     */
    fun setClick(listener: () -> Unit): PermissionDialog {
        click = listener
        return this
    }

}
