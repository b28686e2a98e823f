/*
 * Confirm and cancel callbacks for CenterToast, each receiving the dialog that raised it.
 */
package com.cn.cyrinix.xinyongfu.widget

interface onClickListener {
    fun submitClick(dialog: CenterToast)
    fun cancelClick(dialog: CenterToast)
}
