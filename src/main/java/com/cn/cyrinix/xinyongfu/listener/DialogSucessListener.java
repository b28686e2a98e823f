/*
 * Single-method callback that is handed the Dialog whose button was pressed.
 */
package com.cn.cyrinix.xinyongfu.listener;

import android.app.Dialog;

/**
 * 提示对话框确认按钮的监听
 */
public interface DialogSucessListener {
    void sucess(Dialog dialog);
}
