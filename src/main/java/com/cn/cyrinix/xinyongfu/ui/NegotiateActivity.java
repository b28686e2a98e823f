/*
 * Lists negotiation entries in a ListView backed by NegotiateAdapter and opens
 * LookNegotiateActivity for the tapped row. The back bar finishes the activity, and onCreate also
 * registers the activity in BaseActivity's shared instance.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.adapter.NegotiateAdapter;

public class NegotiateActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener {

    private RelativeLayout iv_back;//返回
    private ListView lv_negotiate;//数据listview
    private NegotiateAdapter Nadapter;//适配器

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_negotiate);
        BaseActivity.getInstance().addActivity(this);
        initview();
    }

    private void initview() {
        iv_back = (RelativeLayout) findViewById(R.id.iv_back);
        lv_negotiate = (ListView) findViewById(R.id.lv_negotiate);
        iv_back.setOnClickListener(this);
        Nadapter = new NegotiateAdapter(getApplicationContext());
        lv_negotiate.setAdapter(Nadapter);
        lv_negotiate.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only iv_back registers this listener, so every click that reaches here means go back.
        finish();
    }

    //跳转此界面 LookNegotiateActivity
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent=new Intent(this,LookNegotiateActivity.class);
        // i is the zero-based row position, passed under the key "position".
        intent.putExtra("position",i);
        startActivity(intent);
    }
}
