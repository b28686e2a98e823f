package com.cn.cyrinix.xinyongfu.minecamera;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The same camera preview as CameraSurfaceView, under the name CameraActivity2's layout uses.
 */
public class CameraSurfaceView2 extends CameraSurfaceView {

    public CameraSurfaceView2(Context context) {
        super(context);
    }

    public CameraSurfaceView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
