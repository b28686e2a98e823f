/*
 * Lets the user check a mobile number and then move on to the SMS step. On each resume,
 * getUserInfo fetches the stored profile and writes its mobile into etMobile. A TextWatcher on
 * that field posts a lookup whenever the text is exactly 11 characters and shows the returned
 * channel_src in tvMobileAddress. Because the watcher is attached in onCreate before onResume
 * runs, filling the field from the profile also fires the lookup when the stored number has 11
 * characters. The button opens MobileApproveSms, and the back control finishes the screen.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cn.cyrinix.xinyongfu.MyApplication;
import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.bean.MobileApproveBean;
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean;
import com.cn.cyrinix.xinyongfu.bean.UserInfosBean;
import com.cn.cyrinix.xinyongfu.listener.RequestResultListener;
import com.cn.cyrinix.xinyongfu.utils.RequestUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.umeng.analytics.MobclickAgent;

import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Response;

public class MobileApproveActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Package-visible without modifiers so the generated binder can assign these fields directly.
     */
    RelativeLayout ivBack;
    RelativeLayout returnRlTitle;
    EditText etMobile;
    TextView tvMobileAddress;
    EditText etMobilePass;
    Button btBtn;
    /**
     * Last mobile received from the profile request. It is only written here, never read.
     */
    private String mobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mobileapprove);
        // Binding must follow setContentView, since the views are looked up in that layout, and
        // must precede the listener calls below, which would otherwise meet null fields.
        ButterKnife.bind(this);
        ivBack.setOnClickListener(this);
        btBtn.setOnClickListener(this);
        etMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text does nothing, so tvMobileAddress keeps its last value. Any other
                // length except 11 clears it. For example, 10 digits clear the label and the 11th
                // digit sends the request.
                if (!TextUtils.isEmpty(s.toString())) {
                    if (s.toString().length() == 11) {
                        // A new request goes out every time the text reaches 11 characters. The
                        // length is checked on the raw text, while the posted value is trimmed.
                        OkGo.post("https://api.shujumohe.com/octopus/yys.unify.attr/v2?partner_code=YOUR_PARTNER_CODE&partner_key=YOUR_PARTNER_KEY")
                                .params("user_mobile", etMobile.getText().toString().trim())
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(String s, Call call, Response response) {
                                        try {
                                            int code = response.code();
                                            // Only an HTTP 200 body is parsed. Other codes leave
                                            // the label unchanged.
                                            if (code == 200) {
                                                Gson gson = new Gson();
                                                MobileApproveBean mobileBean = gson.fromJson(s, MobileApproveBean.class);
                                                String channel_src = mobileBean.getData().getChannel_src();
                                                tvMobileAddress.setText(channel_src);
                                            }
                                        } catch (Exception e) {
                                            // A parse failure, or missing data in the response, is
                                            // caught here and reported to the analytics service
                                            // rather than crashing the screen.
                                            MobclickAgent.reportError(MyApplication.getContext(), e);
                                        }
                                    }
                                });
                    } else {
                        tvMobileAddress.setText("");
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running on every resume refreshes the field, for example after coming back from
        // MobileApproveSms.
        getUserInfo();
    }

    private void getUserInfo() {
        // TreeMap keeps the parameters sorted by key, so "tx" comes before "userid".
        TreeMap<String, String> map = new TreeMap<>();
        map.put("userid", MyApplication.getUserId_2());
        map.put("tx", MyApplication.getTx());
        RequestUtils.Get(UrlTestBean.TestUrl + "/mine/myhome/getMyInfos.do", this, map, new RequestResultListener() {
            @Override
            public void onSuccess(String json, int tag, Response response) {
                int code = response.code();
                // Setting the text triggers the watcher above, so an 11-character stored number
                // starts the lookup request.
                if (code == 200) {
                    Gson gson = new Gson();
                    UserInfosBean userInfos = gson.fromJson(json, UserInfosBean.class);
                    mobile = userInfos.getMobile();
                    etMobile.setText(mobile);
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        // R.id.iv_back is the ivBack layout, which acts as the back control.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_btn:
                startActivity(new Intent(this, MobileApproveSms.class));
                break;
        }
    }
}
