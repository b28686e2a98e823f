/*
 * Full-screen camera screen for photographing one side of an ID card. The side comes from the
 * "id_front_reverse" extra, is stored in the static identifying field and chooses the prompt text.
 * Tapping the shutter plays a click sound, passes identifying to CameraSurfaceView.takePicture and
 * disables the button. When the view reports finish, the activity returns RESULT_OK and closes,
 * while iv_cha closes it without setting a result.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.minecamera.CameraSurfaceView;
import com.zhy.autolayout.AutoFrameLayout;

public class CameraActivity extends BaseActivity {

    private CameraSurfaceView mCameraSurfaceView;
    private ImageButton button;
    /**
     * Static and public, so it keeps the last value set by any instance; it is 0 when the extra is
     * missing.
     */
    public static int identifying;
    private SoundPool soundPool;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, which is why the layout is set
        // afterwards.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        BaseActivity.getInstance().addActivity(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_camera2);

        ImageView  tv  = findViewById(R.id.takePic);
        // The shutter icon is rotated by 90 degrees; initView later binds this same view as
        // button.
        tv.setRotation(90);

        if (getIntent() != null)
            identifying = getIntent().getIntExtra("id_front_reverse", 0);
        initView();


        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                loadSoundPool();
                mCameraSurfaceView.takePicture(identifying,
                        new CameraSurfaceView.CreatePictureListener() {

                            @Override
                            public void finish() {
                                setResult(RESULT_OK);
                                CameraActivity.this.finish();
                            }

                            @Override
                            public void error() {
                            }
                        });
                // Disabled right after the capture request so that a second tap cannot start
                // another capture.
                button.setClickable(false);
            }
        });

        findViewById(R.id.iv_cha).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void loadSoundPool() {
        // Loads the system shutter sound on every press. Playback happens in the load-complete
        // callback at full volume on both channels, with priority 1, no loop and normal rate.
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
        mCameraSurfaceView = (CameraSurfaceView) findViewById(R.id.cameraSurfaceView);
        button = (ImageButton) findViewById(R.id.takePic);
        // Allows up to three streams at once, on the alarm stream type.
        soundPool = new SoundPool(3, AudioManager.STREAM_ALARM, 0);

        // The first prompt names the side: 111 asks for the portrait side of the card, and any
        // other value asks for the national-emblem side.
        setTextView(identifying); //设置提效文字
        setTextView2(); //设置提效文字

    }

    private void setTextView2() {
        TextView tv = new TextView(this);
        tv.setText("请保持身份证整体在区域内,并对齐线框边缘");
        // Fills the parent and centres its text, so this hint sits in the middle of the frame,
        // unlike the wrap-height prompt from setTextView.
        AutoFrameLayout.LayoutParams tlp = new AutoFrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tlp.setMargins(1, 0, 0, 0);
        AutoFrameLayout aut =  findViewById(R.id.activity_camera);
        tv.setLayoutParams(tlp);
        aut.addView(tv);
        // Each label runs its own animation resource: textview_set2 here, and textview_set for the
        // side prompt.
        tv.setAnimation(AnimationUtils.loadAnimation(this, R.anim.textview_set2));
    }

    private void setTextView(int identifying) {
        TextView tv = new TextView(this);

        if (identifying == 111) {
            tv.setText("请拍摄身份证人像面");
        } else {
            tv.setText("请拍摄身份证国徽面");
        }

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
