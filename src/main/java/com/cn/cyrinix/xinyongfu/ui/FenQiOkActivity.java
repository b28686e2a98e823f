/*
 * Shown after an instalment purchase, with two exits. "Return home" calls setArcsProgressBarData,
 * which posts a signed UserCollectData request through NetWorkUtils and then opens MainActivity
 * whatever the reply. MainActivity gets summary figures as extras when the reply holds them.
 * "Check account" opens BillDetailsActivity with the id from the intent. The back key opens
 * MainActivity straight away, without the request.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean;
import com.cn.cyrinix.xinyongfu.bean.UserId;
import com.cn.cyrinix.xinyongfu.bean.WActionBean;
import com.cn.cyrinix.xinyongfu.bean.messageBean.ErrorBean;
import com.cn.cyrinix.xinyongfu.bean.messageBean.MainDateMessageBean;
import com.cn.cyrinix.xinyongfu.bean.paramsBean.UserBean;
import com.cn.cyrinix.xinyongfu.utils.Md5Utils;
import com.cn.cyrinix.xinyongfu.utils.NetWorkUtils;
import com.google.gson.Gson;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

/**
 * <p>Title:分期购买成功</p>
 */

public class FenQiOkActivity extends BaseActivity implements View.OnClickListener {

    private TextView return_tv_returnHome;
    private TextView aging_tv_checkAccount;
    /**
     * Bill id from the intent's "id" extra. When the extra is missing, getIntExtra returns -1, the
     * assignment is skipped and the field keeps its default 0.
     */
    private int id;
    private Request<String> request;
    private Gson gson;
    private NetWorkUtils NWUtlis;
    private UserBean UB;
    private MainDateMessageBean MDMB;
    private ErrorBean EB;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fen_qi_ok);
        BaseActivity.getInstance().addActivity(this);

        return_tv_returnHome = (TextView) findViewById(R.id.return_tv_returnHome);
        aging_tv_checkAccount = (TextView) findViewById(R.id.aging_tv_checkAccount);

        return_tv_returnHome.setOnClickListener(this);
        aging_tv_checkAccount.setOnClickListener(this);
        if (getIntent().getIntExtra("id", -1) != -1) {
            id = getIntent().getIntExtra("id", -1);
        }
        NWUtlis = NetWorkUtils.GetInstance();
        gson = new Gson();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.return_tv_returnHome:
                Intent intent = new Intent(FenQiOkActivity.this, com.cn.cyrinix.xinyongfu.MainActivity.class);
                // The request is only queued here and finish() follows at once, so MainActivity is
                // started later from the listener, after this activity has begun finishing.
                setArcsProgressBarData(intent);
                finish();
                break;

            case R.id.aging_tv_checkAccount:
                Intent bill = new Intent(FenQiOkActivity.this, BillDetailsActivity.class);
                // Sent as a String, e.g. id 42 becomes "42".
                bill.putExtra("id", id + "");
                startActivity(bill);
                finish();
                break;
        }

    }

    /**
     * Fills a UserBean with the stored user id and sends it as wParam, alongside wAction and the
     * signature wSign. Both onSucceed and onFailed start the given intent, so MainActivity opens
     * after a data reply, an error reply or a network failure.
     */
    public void setArcsProgressBarData(final Intent intent) {
        UB = new UserBean();
        UB.userid = UserId.getUserId(this);

        request = null;
        request = NWUtlis.PostString(UrlTestBean.TestUrl, getApplication());
        request.add("wAction", WActionBean.UserCollectData);
        request.add("wParam", new Gson().toJson(UB));
        // The signed text is wAction, the JSON of UB and "1" joined in that order; WActionBean.Md5
        // is appended, and the MD5 of the whole is uppercased. wParam and the signed text
        // serialize the same UB with Gson, so their JSON parts match.
        String postWParam = WActionBean.UserCollectData + new Gson().toJson(UB).toString() + "1";
        String wSignMD5 = postWParam + WActionBean.Md5;
        String wSign = Md5Utils.encode(wSignMD5).toUpperCase();//需要大写
        request.add("wSign", wSign);


        NWUtlis.StartRequest(request, new OnResponseListener() {
            @Override
            public void onStart(int what) {

                // onStart only shows a waiting toast; no progress view is kept.
                Toast.makeText(FenQiOkActivity.this, "请稍候..", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onSucceed(int what, Response response) {

                // Replies under 100 characters are treated as non-data. Exactly 34 characters opens
                // MainActivity without the figures. Any other short reply is read as an
                // ErrorBean, and the first two characters of its message are dropped, which needs
                // a message of at least two characters.
                if (response.get().toString().length() < 100) {
                    if(response.get().toString().length() == 34)
                    {
                        startActivity(intent);
                        return;

                    }else{
                        EB = gson.fromJson(response.get().toString(), ErrorBean.class);
                        String errorMsg = EB.getErrorMsg().substring(2, EB.getErrorMsg().length());// 返回错误
                        Toast.makeText(FenQiOkActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                        startActivity(intent);
                    }
                } else {
                    // Replies of 100 characters or more are parsed as the summary data.
                    MDMB = gson.fromJson(response.get().toString(), MainDateMessageBean.class);
                    // Only processId "0" adds the figures; MainActivity opens for any other value
                    // too, just without them.
                    if (MDMB.getProcessId().equals("0")) {
                            intent.putExtra("totaluserbenefit", MDMB.getTotaluserbenefit());// 累计获得,
                            intent.putExtra("totallimit", MDMB.getTotallimit());// 总额度
                            intent.putExtra("remainlimit", MDMB.getRemainlimit());// 剩余额度
                            // This figure is turned into a String with + "", while the other three
                            // go in as their getters return them.
                            intent.putExtra("currentmonthmustpaymoney", MDMB.getCurrentmonthmustpaymoney() + "");// 本期消费额度


                    }
                    startActivity(intent);
                }

            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                // A network failure still opens MainActivity, only without the extras.
                startActivity(intent);
            }

            @Override
            public void onFinish(int what) {

            }

        });

    }
   @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //这里重写回退按钮
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent1 = new Intent(FenQiOkActivity.this, com.cn.cyrinix.xinyongfu.MainActivity.class);
            startActivity(intent1);
            finish();
            // Returning true consumes the back press, so the default back handling does not also
            // run; finish() closes this screen after MainActivity starts.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
