package com.cn.cyrinix.xinyongfu.view;

import android.content.Context;

/**
 * The platform AlertDialog, with newBuilder as the way in: newBuilder(context).setTitle(..)
 * .setMessage(..).setNegativeButton(..).setPositiveButton(..).show().
 */
public class AlertDialog extends android.app.AlertDialog {

    protected AlertDialog(Context context) {
        super(context);
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }
}
