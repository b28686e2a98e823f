/*
 * Single-method callback that receives the clicked Dialog instance.
 */
package com.cn.cyrinix.xinyongfu.listener;

import android.app.Dialog;

/**
 * 单按钮对话框的点击监听
 */
public interface DialogButtonListener {
    void button(Dialog dialog);
}
