/*
 * Shows a small password-entry dialog that sizes to its content on a transparent window
 * background, and reacts when the input is finished. onCreate sets up the window, inflates the
 * layout, finds the PwdEditText inside it and attaches a finish listener. That listener shows a
 * short toast with the entered text.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.pay.PwdEditText;

public class MineDiaog extends Dialog implements DialogInterface {
    /**
     * Used to inflate the layout and to show the toast. With the three-argument constructor it is
     * the third argument, not the context handed to Dialog.
     */
    private final Context context;
    private PwdEditText pwd;
    private View mDialogView;


    public MineDiaog(Context context) {
        super(context);
        this.context = context;
    }

    public MineDiaog(Context context, int themeResId, Context context1) {
        super(context, themeResId);
        this.context = context1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        //设置窗体透明背景
        getWindow().setBackgroundDrawable(new BitmapDrawable());

        // With WRAP_CONTENT for both sizes, the window takes the size of the inflated layout
        // rather than a fixed width.
        attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(attributes);
        // The view must be inflated before findViewById can return the password field, and it is
        // set as content only after that lookup.
        mDialogView = ViewGroup.inflate(context, R.layout.dialog, null);
        pwd = (PwdEditText) mDialogView.findViewById(R.id.pwd);
        setContentView(mDialogView);
        pwd.setOnInputFinishListener(new PwdEditText.OnInputFinishListener() {
            @Override
            public void onInputFinish(String s) {
                // Reads the field's current text rather than the callback argument s.
                Toast.makeText(context, "输入结束" + pwd.getText().toString(), Toast.LENGTH_SHORT).show();
                String s1 = pwd.getText().toString();
            }
        });
    }
}
