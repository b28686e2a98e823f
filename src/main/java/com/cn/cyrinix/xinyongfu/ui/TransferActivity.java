/*
 * Menu for starting a transfer. The ZD row opens TransferMoney, the xinyong row opens
 * TransfeXinyongfuActivity with the mogrossamountney value taken from the launching Intent, and
 * the back icon closes this screen.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.cyrinix.xinyongfu.R;

public class TransferActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout xinyong;
    private TextView zd;
    private ImageView iv_back;
    private double mogrossamountney;
    private RelativeLayout yinhang;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.transfer);

        BaseActivity.getInstance().addActivity(this);
        zd = (TextView) findViewById(R.id.ZD);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        xinyong = (RelativeLayout) findViewById(R.id.xinyong);
        zd.setOnClickListener(this);
        xinyong.setOnClickListener(this);
        iv_back.setOnClickListener(this);

        // Sends message 1 to MainActivity's static handlerExit as soon as this screen is created;
        // what it does is up to that handler.
        com.cn.cyrinix.xinyongfu.MainActivity.handlerExit.sendEmptyMessage(1);

        if (getIntent() != null) {
            // Defaults to 0 when the extra is absent; the value is used only by being passed on to
            // TransfeXinyongfuActivity in onClick.
            mogrossamountney = getIntent().getDoubleExtra("mogrossamountney", 0);

        }


    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ZD) {
            Intent zd = new Intent(TransferActivity.this, TransferMoney.class);
            startActivity(zd);
        } else if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.xinyong) {
            Intent xinyong = new Intent(TransferActivity.this, TransfeXinyongfuActivity.class);

            xinyong.putExtra("mogrossamountney", mogrossamountney);
            startActivity(xinyong);
        }
    }
}
