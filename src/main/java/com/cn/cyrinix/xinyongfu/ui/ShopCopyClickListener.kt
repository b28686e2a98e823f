/*
 * Shows a two-button copy dialog on tap, whose buttons are handled by ShopCopyDialogListener.
 */
package com.cn.cyrinix.xinyongfu.ui

import android.view.View

import com.cn.cyrinix.xinyongfu.utils.DialogUtils

internal class ShopCopyClickListener(private val activity: NewShopInfoActivity):View.OnClickListener {
    override fun onClick(v: View?) {
        DialogUtils.dialogSuccessTwo(activity,"已复制到剪切板","取消","去粘贴",
            ShopCopyDialogListener(activity)
        )

    }

}
