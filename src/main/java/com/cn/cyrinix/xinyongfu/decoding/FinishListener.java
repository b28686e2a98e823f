/*
 * Finishes the wrapped activity on any of three triggers: a dialog button click, a dialog cancel,
 * or being run as a Runnable; the first two simply delegate to run.
 */
package com.cn.cyrinix.xinyongfu.decoding;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

public final class FinishListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener,
        Runnable {

    private final AppCompatActivity activityToFinish;

    public FinishListener(AppCompatActivity activityToFinish) {
        this.activityToFinish = activityToFinish;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        run();
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        run();
    }

    @Override
    public void run() {
        activityToFinish.finish();
    }

}
