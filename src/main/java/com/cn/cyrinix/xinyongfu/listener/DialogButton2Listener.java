package com.cn.cyrinix.xinyongfu.listener;

import android.app.Dialog;

/**
 * 双按钮对话框的点击监听。button1 is the first button, button2 the second. Implementations that
 * only give queRen() (确认) get it from the first button, the one that confirms in canleShoucang.
 */
public interface DialogButton2Listener {
    default void button1(Dialog dialog) {
        queRen();
        dialog.dismiss();
    }

    default void button2(Dialog dialog) {
        dialog.dismiss();
    }

    default void queRen() {
    }
}
