/*
 * Single callback that carries the CenterToastSingleBig dialog that raised the jump.
 */
package com.cn.cyrinix.xinyongfu.widget

interface onJumpClick {
    fun onJumpClick(dialog: CenterToastSingleBig)
}
