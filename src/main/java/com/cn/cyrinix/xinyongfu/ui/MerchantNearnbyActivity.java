/*
 * Fetches two totals from the user record when the screen opens and keeps their sum in
 * mogrossamountney for the next screen. setTotalData posts the request through NetWorkUtils. Its
 * listener stores the sum, shows an error text, or sets totalFailed when the request fails. A tap
 * on xinyong then retries the query if the last one failed, or starts TransfeXinyongfuActivity
 * with the sum as an extra.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean;
import com.cn.cyrinix.xinyongfu.bean.UserId;
import com.cn.cyrinix.xinyongfu.bean.WActionBean;
import com.cn.cyrinix.xinyongfu.bean.messageBean.ErrorBean;
import com.cn.cyrinix.xinyongfu.bean.messageBean.IncomeMessageBean;
import com.cn.cyrinix.xinyongfu.bean.paramsBean.UserBean;
import com.cn.cyrinix.xinyongfu.utils.DateUtils;
import com.cn.cyrinix.xinyongfu.utils.Md5Utils;
import com.cn.cyrinix.xinyongfu.utils.NetWorkUtils;
import com.google.gson.Gson;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

public class MerchantNearnbyActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout xinyong;
    private RelativeLayout yinhang;
    private ImageView iv_back_particulars;
    //联网链接队列对象
    private NetWorkUtils NWUtlis;
    //请求的内容--json
    private Request<String> request;
    //json解析
    private Gson gson;
    //json返回的类
    private IncomeMessageBean imb;
    //昨日收益和余额总和
    private double mogrossamountney;
    //总额查询是否失败
    private boolean totalFailed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transferaccounts);
        BaseActivity.getInstance().addActivity(this);
        iv_back_particulars = (ImageView) findViewById(R.id.iv_back_particulars);
        xinyong = (RelativeLayout) findViewById(R.id.xinyong);
        xinyong.setOnClickListener(this);
        iv_back_particulars.setOnClickListener(this);

        NWUtlis = NetWorkUtils.GetInstance();
        gson = new Gson();
        setTotalData();
    }


    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_particulars:
                finish();
                break;
            case R.id.xinyong:
                // After a failure the next tap only retries; the flag is cleared first so a
                // further failure can set it again. Until a successful reply arrives the extra
                // carries the default 0.0.
                if (totalFailed) {
                    totalFailed = false;
                    setTotalData();
                    break;
                }
                Intent intent = new Intent(this, TransfeXinyongfuActivity.class);
                //昨日收益与余额之和 传送给信用付
                intent.putExtra("mogrossamountney",mogrossamountney);
                startActivity(intent);

                break;
        }
    }

    /**
     * wParam is the JSON of a UserBean holding only the user id. wSign is the uppercase MD5 of the
     * action, that same JSON, the literal 1 and WActionBean.Md5 joined in that order, so the
     * signed text must match wParam exactly.
     */
    private void setTotalData() {
        final UserBean bean = new UserBean();
        bean.userid = UserId.getUserId(this);
        System.out.println("3333");
        //请求地址;
        request = NWUtlis.PostString(UrlTestBean.TestUrl , getApplication());
        //请求参数
        request.add("wAction", WActionBean.UserDataQueryInfo);
        request.add("wParam", new Gson().toJson(bean).toString());
        String wSign = WActionBean.UserDataQueryInfo + new Gson().toJson(bean).toString() + "1" + WActionBean.Md5;
        String wsign = Md5Utils.encode(wSign).toUpperCase();
        request.add("wSign", wsign);
        //执行网络请求
        NWUtlis.StartRequest(request, new OnResponseListener<String>() {

            public void onStart(int what) {
                System.out.println("1111");
            }


            public void onSucceed(int what, Response response) {
                System.out.println("2222");
                // Replies under 70 characters count as errors: exactly 49 or under 45 characters
                // are ignored, and any other short reply is parsed as an ErrorBean whose message
                // is shown without its first two characters. A 60-character reply is toasted; a
                // 40-character one is dropped.
                if (response.get().toString().length() < 70) {
                    if (response.get().toString().length() == 49) {
                        return;
                    }
                    if (response.get().toString().length() < 45) {
                        return;
                    }
                    ErrorBean eb = gson.fromJson(response.get().toString(), ErrorBean.class);
                    String sub = eb.getErrorMsg().substring(2, eb.getErrorMsg().length());
                    Toast.makeText(MerchantNearnbyActivity.this, sub, Toast.LENGTH_SHORT).show();
                } else {
                    imb = gson.fromJson(response.get().toString(), IncomeMessageBean.class);
                    // Only processId 0 updates the sum; other ids keep the previous value. Each
                    // total goes through DateUtils.UpdateDate2 as text and back through
                    // Double.valueOf, which throws unless that call returns numeric text.
                    if (imb.getProcessId().equals("0")) {//查询成功
                        double zrsy = imb.getUser().getTotaldayearninterest();
                        double ysy = imb.getUser().getTotaldayearnmoney();
                        double zsy = Double.valueOf(DateUtils.UpdateDate2("" + zrsy));
                        double zzye = Double.valueOf(DateUtils.UpdateDate2("" + ysy));
                        mogrossamountney = zsy + zzye;
                    }
                }
            }


            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                totalFailed = true;
                Toast.makeText(MerchantNearnbyActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
            }


            public void onFinish(int what) {
            }
        });
    }

}
