/*
 * Loading dialog in the CustomProgressDialog style that inflates the loading layout and starts the
 * frame animation set as the background of its image.
 */
package com.cn.cyrinix.xinyongfu.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.os.MessageQueue;
import android.widget.ImageView;

import com.cn.cyrinix.xinyongfu.R;

public class MyDialog extends Dialog {
    
    public MyDialog(Context context){
        super(context, R.style.CustomProgressDialog);
    }
 
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loading);
      
        final ImageView imageView = (ImageView)findViewById(R.id.loadingImageView);
        // Starting is put off until the main queue is idle, after the window has been laid out.
        // Returning false removes the handler, so the animation starts once.
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                // The cast requires the background to be an AnimationDrawable; any other drawable
                // throws here.
                AnimationDrawable drawable = (AnimationDrawable) imageView.getBackground();
                drawable.start();
                return false;
            }
        });

    }
}
