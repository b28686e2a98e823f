/*
 * Full-screen capture screen like CameraActivity, but built on CameraSurfaceView2 and the
 * activity_camera3 layout. The "id_front_reverse" extra goes into the static identifying field,
 * which the shutter passes to takePicture. The shutter also plays the system click sound and
 * disables itself. On the view's finish callback the activity returns RESULT_OK and closes.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.graphics.Color;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.TextView;

import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.minecamera.CameraSurfaceView2;
import com.zhy.autolayout.AutoFrameLayout;

public class CameraActivity2 extends BaseActivity {

    private CameraSurfaceView2 mCameraSurfaceView;
    private ImageButton button;
    /**
     * Static and public, so the last value set by any instance persists; it is 0 when the extra is
     * absent.
     */
    public static int identifying;
    private SoundPool soundPool;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Called before setContentView, as Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        BaseActivity.getInstance().addActivity(this);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_camera3);

        if (getIntent() != null)
            identifying = getIntent().getIntExtra("id_front_reverse", 0);
        initView();

        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                loadSoundPool();
                mCameraSurfaceView.takePicture(identifying,
                        new CameraSurfaceView2.CreatePictureListener() {

                            @Override
                            public void finish() {
                                setResult(RESULT_OK);
                                CameraActivity2.this.finish();
                            }

                            @Override
                            public void error() {
                            }
                        });
                // Disabled right after the request so that repeated taps cannot start a second
                // capture.
                button.setClickable(false);
            }
        });
    }

    private void loadSoundPool() {
        // Each press reloads the sound, and the load-complete listener plays it once at full
        // volume.
        soundPool.load("/system/media/audio/ui/camera_click.ogg", 1);
        soundPool
                .setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {

                    @Override
                    public void onLoadComplete(SoundPool sp, int sampleId,
                                               int status) {

                        sp.play(sampleId, 1, 1, 1, 0, 1f);

                    }
                });
    }

    @Override
    protected void onDestroy() {
        if (soundPool != null) {
            soundPool.release();
        }
        super.onDestroy();
    }

    private void initView() {
        mCameraSurfaceView = (CameraSurfaceView2) findViewById(R.id.cameraSurfaceView);
        button = (ImageButton) findViewById(R.id.takePic);
        // Allows at most three simultaneous streams, on the alarm stream type.
        soundPool = new SoundPool(3, AudioManager.STREAM_ALARM, 0);

        setTextView(identifying); //设置提效文字

    }

    /**
     * Adds a white, centred, 18sp label of wrap-content height to the activity_camera frame and
     * starts the textview_set animation on it.
     */
    private void setTextView(int identifying) {
        TextView tv = new TextView(this);

        AutoFrameLayout.LayoutParams tlp = new AutoFrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tlp.setMargins(1, 0, 0, 0);
        AutoFrameLayout aut =  findViewById(R.id.activity_camera);
        tv.setLayoutParams(tlp);
        aut.addView(tv);
        tv.setAnimation(AnimationUtils.loadAnimation(this, R.anim.textview_set));

    }

}
