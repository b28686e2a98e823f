/*
 * Handles the jump click of a CenterToastSingleBig by dismissing that dialog.
 */
package com.cn.cyrinix.xinyongfu.xlp.ui

import com.cn.cyrinix.xinyongfu.widget.CenterToastSingleBig
import com.cn.cyrinix.xinyongfu.widget.onJumpClick

class ShowMsgClickListener : onJumpClick {
    override fun onJumpClick(dialog: CenterToastSingleBig) {
        dialog.dismiss()
    }
}
