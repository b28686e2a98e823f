/*
 * Shows the certification success screen. It attaches animations from anim resources to four views
 * and to the profile photo, all with linear interpolation, and the photo's animation is offset by
 * 2000 ms. Both the action-bar back control and btn_next go through onBackPressed, which picks the
 * next screen from the key extra and finishes this one.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import com.cn.cyrinix.xinyongfu.MainActivity;
import com.cn.cyrinix.xinyongfu.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CertificationSuccessActivity extends BaseActivity implements View.OnTouchListener{
    private String key;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification_success);
        if (getIntent()!=null){
            key = getIntent().getStringExtra("key");
        }
        initActionBar(-1, "认证成功", -1);
        initActionBarClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        }, null);
        setAnimation(R.id.iv_rotate1, R.anim.certification_success);
        setAnimation(R.id.iv_rotate2, R.anim.certification_success1);
        setAnimation(R.id.iv_rotate3, R.anim.certification_success2);
        setAnimation(R.id.iv_rotate4, R.anim.certification_success4);
        CircleImageView iv_photo = (CircleImageView) findViewById(R.id.iv_photo_main);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.certification_success3);
        animation.setInterpolator(new LinearInterpolator());
        // The offset delays the photo animation by 2000 ms from its start time, so it begins after
        // the other four.
        animation.setStartOffset(2000);
        iv_photo.setAnimation(animation);
        findViewById(R.id.btn_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Loads the anim resource, replaces its interpolator with a linear one and attaches it to the
     * view with viewId, which must exist in this layout.
     */
    private void setAnimation(int viewId, int anim) {
        Animation animation = AnimationUtils.loadAnimation(this, anim);
        animation.setInterpolator(new LinearInterpolator());
        findViewById(viewId).setAnimation(animation);

    }

    @Override
    public void onBackPressed() {
        if ("124".equals(key)){
            startActivity(new Intent(CertificationSuccessActivity.this,PortraitActivity.class));
            finish();
        } else {
            startActivity(new Intent(CertificationSuccessActivity.this,MainActivity.class));
            finish();
        }

    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }
}
