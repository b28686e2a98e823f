/*
 * Avatar action dialog with four buttons whose clicks all go to one listener as the clicked view's
 * id, leaving the listener to decide the action. The views are looked up and wired in onCreate,
 * which runs when the dialog is first shown.
 */
package com.cn.cyrinix.xinyongfu.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.cn.cyrinix.xinyongfu.R;

public class MineIconDialog extends Dialog implements View.OnClickListener {
    public MineIconDialog(Context context, OnCustomDialogListener customDialogListener) {
        super(context);
        // The listener is stored as given; onClick calls it without a null check, so a null
        // listener throws on the first tap.
        CustomDialogListener = customDialogListener;
    }

    public OnCustomDialogListener CustomDialogListener;

    private View photo,camera,cancel,delete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mineicon_dialog);
        photo = this.findViewById(R.id.photo);
        delete = this.findViewById(R.id.delete);
        camera = this.findViewById(R.id.camera);
        cancel = this.findViewById(R.id.cancel);

        photo.setOnClickListener(this);
        camera.setOnClickListener(this);
        cancel.setOnClickListener(this);
        delete.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Passes the raw view id, so the listener must compare it with R.id.photo, camera, cancel
        // or delete. Cancel does not dismiss the dialog here.
        CustomDialogListener.back(v.getId());

    }

    //回调接口
    public interface OnCustomDialogListener {
        public void back(int buttonId);
    }
}
