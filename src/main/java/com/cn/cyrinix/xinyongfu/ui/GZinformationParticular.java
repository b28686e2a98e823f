/*
 * Shows the push time and the message text passed in as the "time" and "Information" extras, and
 * closes when the back area is tapped.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.cyrinix.xinyongfu.R;

public class GZinformationParticular extends BaseActivity {
    private TextView tv_tuisong;
    private TextView tv_content;
    private RelativeLayout iv_back;
    private String time;
    private String information;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gzinformationparticular);
        BaseActivity.getInstance().addActivity(this);
        tv_tuisong=(TextView)findViewById(R.id.tv_tuisong);
        tv_content=(TextView)findViewById(R.id.tv_content);
        iv_back=(RelativeLayout) findViewById(R.id.iv_back);
        // Either extra may be absent; it is then null, and TextView.setText shows null as empty
        // text.
        if(getIntent() != null) {
            time=getIntent().getStringExtra("time");
            information=getIntent().getStringExtra("Information");

        }
        tv_tuisong.setText(time);
        tv_content.setText(information);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing returns to whichever screen launched this one.
                finish();
            }
        });

    }
}
