/*
 * Dialog subclass that only forwards the three Dialog constructors and adds no behavior, so its
 * theme and cancel handling come entirely from the arguments given.
 */
package com.cn.cyrinix.xinyongfu.view.dialog;

import android.app.Dialog;
import android.content.Context;

public class EditCaptchaDialog extends Dialog {

    public EditCaptchaDialog(Context context) {
        super(context);

    }

	public EditCaptchaDialog(Context context, int theme) {
        super(context, theme);
    }

    protected EditCaptchaDialog(Context context, boolean cancelable,
            OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
}
