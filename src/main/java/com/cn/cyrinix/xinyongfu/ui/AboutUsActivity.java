/*
 * Shows the about page: the back arrow closes it, and the installed package's version name is
 * written into mTvVersionName after a "V " prefix.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cn.cyrinix.xinyongfu.R;

/**
 * 关于我们：app name and the installed version, as SettingActivity shows it.
 */
public class AboutUsActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        findViewById(R.id.iv_back_particulars).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The lookup is for this app's own package. If it throws, only the stack trace is printed,
        // and the version view keeps whatever text the layout gives it.
        try {
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            ((TextView) findViewById(R.id.mTvVersionName)).setText("V " + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
