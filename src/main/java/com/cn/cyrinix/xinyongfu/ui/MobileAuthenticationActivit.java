/*
 * Collects a mobile number and a service password, and turns the next button on only while both
 * pass the checks. Each text watcher passes both fields to isNext, so the button state follows
 * every edit in either field. A tap on next runs mobileIcation, which posts the two values as a
 * signed request. Its reply goes to handleCodeResponse, which closes this screen, opens one of two
 * code-entry screens with the task data, shows the server's message, or calls submitCreateStore.
 * That last call posts a second signed request and moves on to PerFectActivity when the reply's
 * process id is "0".
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean;
import com.cn.cyrinix.xinyongfu.bean.UserId;
import com.cn.cyrinix.xinyongfu.bean.UserInformationBean;
import com.cn.cyrinix.xinyongfu.bean.WActionBean;
import com.cn.cyrinix.xinyongfu.bean.messageBean.MobileIcationBean;
import com.cn.cyrinix.xinyongfu.bean.paramsBean.ApplyRegisterBean;
import com.cn.cyrinix.xinyongfu.utils.Md5Utils;
import com.cn.cyrinix.xinyongfu.utils.NetWorkUtils;
import com.cn.cyrinix.xinyongfu.view.SweetAlertDialog;
import com.cn.cyrinix.xinyongfu.view.dialog.ProgersssDialog;
import com.google.gson.Gson;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class MobileAuthenticationActivit extends BaseActivity implements View.OnClickListener {
    private EditText etMobile,etServicePwd;
    /**
     * Read from the starting intent's "key" extra, and null when the intent carries no such extra.
     */
    private String key;
    /**
     * Progress dialog created once in onCreate, so each request's onStart callback can show the
     * same instance.
     */
    private SweetAlertDialog sweetAlertDialog;
    private ImageView ivClose;
    private TextView tvNext;
    private Gson gson;
    private Request<String> request;
    private ProgersssDialog dialog;
    private NetWorkUtils nWutils;
    /**
     * Request body created once in setViews and overwritten on each submit, so a second tap sends
     * the fields' latest values.
     */
    private MobileIcationBean MIB;
    private ApplyRegisterBean apply;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_authentication);
        BaseActivity.getInstance().addActivity(this);

        if (getIntent() != null) {
            key= getIntent().getStringExtra("key");
        }
        // setViews must run before etContentsListener, because the watchers are attached to the
        // views that setViews looks up.
        setViews();
        etContentsListener();

        sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE).setTitleText("请稍后!");
    }

    private void etContentsListener() {
        etMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An 11-character string that starts with "1" and matches the pattern, such as
                // "13812345678", passes this check.
                boolean b = s.toString().matches("1[3|4|5|7|8][0-9]\\d{8}$");
                // The button state is recomputed while the number is valid or is not exactly 11
                // characters long. Only a full 11-character number that fails the pattern shows
                // the toast, and in that branch the button state is left as the previous edit set
                // it.
                if (b || s.toString().length()!=11){
                    isNext(s.toString(),etServicePwd.getText().toString().trim());
                }else if (!b && s.toString().length()==11){
                    Toast.makeText(MobileAuthenticationActivit.this, "手机号格式输入有误，请重新输入", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });

        etServicePwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Passes the trimmed number but the untrimmed password, so leading and trailing
                // spaces count toward the password's minimum length.
                isNext(etMobile.getText().toString().trim(),s. toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void setViews() {
        etMobile = (EditText) findViewById(R.id.etMobile);
        etServicePwd = (EditText) findViewById(R.id.etServicePwd);
        tvNext = (TextView) findViewById(R.id.tvNext);
        ivClose = (ImageView) findViewById(R.id.ivClose);

        tvNext.setOnClickListener(this);
        ivClose.setOnClickListener(this);

        gson = new Gson();
        MIB = new MobileIcationBean();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvNext:
                mobileIcation();
                break;
            case R.id.ivClose:
                finish();
                break;
        }
    }

    /**
     * Enables the button only when the number matches the mobile pattern and the password has at
     * least 4 characters. For example, "13812345678" with "1234" enables it, but "123" keeps it
     * disabled. The disabled color is the same blue with alpha 0x33 in #AARRGGBB form, so the
     * button fades instead of changing hue.
     */
    private void isNext(String mobile,String servicePwd) {
        if (mobile.matches("1[3|4|5|7|8][0-9]\\d{8}$")&&servicePwd.length()>=4){
            tvNext.setEnabled(true);
            tvNext.setBackgroundColor(Color.parseColor("#2a93ee"));
        }else{
            tvNext.setEnabled(false);
            tvNext.setBackgroundColor(Color.parseColor("#332a93ee"));
        }
    }

    private void mobileIcation() {
        // Trimmed values are sent, so the number sent is the one that isNext checked.
        MIB.setMobile(etMobile.getText().toString().trim());
        MIB.setUserPass(etServicePwd.getText().toString().trim());
        MIB.setUserId(UserId.getUserId(MobileAuthenticationActivit.this));
        nWutils = NetWorkUtils.GetInstance();
        // Each submit builds a new request and replaces the field.
        request = nWutils.PostString(UrlTestBean.TestUrl, getApplication());
        request.add("wAction", WActionBean.MobileIcation);
        // The read timeout is 120000 ms, which is two minutes.
        request.setReadTimeout(120000);
        request.add("wParam", new Gson().toJson(MIB).toString());
        // The signed text is the action name, then the exact JSON sent as wParam, then "1", then
        // the WActionBean.Md5 constant. Building it from the same serialization keeps the signed
        // text equal to the parameter text.
        String str = WActionBean.MobileIcation + new Gson().toJson(MIB).toString() + "1" + WActionBean.Md5;
        String wSign = Md5Utils.encode(str).toUpperCase();
        request.add("wSign", wSign);
        nWutils.StartRequest(request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
                sweetAlertDialog.show();
                // Made non-cancelable, so the user cannot dismiss it while the request is pending.
                sweetAlertDialog.setCancelable(false);

            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                sweetAlertDialog.dismiss();
                // An empty body or the literal text "null" is reported as a connection problem and
                // is not parsed.
                if (response.get().toString().length() == 0 || response.get() == null || "".equals(response.get().toString()) || "null".equals(response.get().toString())) {
                    Toast.makeText(MobileAuthenticationActivit.this, "连接服务器失败,请检查网络", Toast.LENGTH_SHORT).show();
                    return;
                }
                handleCodeResponse(response.get().toString());

            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                sweetAlertDialog.dismiss();
                Toast.makeText(MobileAuthenticationActivit.this, "访问服务器失败，请检查网络...", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish(int what) {


            }
        });
    }

    private void submitCreateStore() {
        apply = new ApplyRegisterBean();
        nWutils = NetWorkUtils.GetInstance();
        // Fixed values; only userid differs from user to user.
        apply.platform = "1";
        apply.userid = UserId.getUserId(this);
        apply.creditscore = "4";
        apply.isconnect_td = "0";

        request = nWutils.PostString(UrlTestBean.TestUrl, getApplication());
        request.setReadTimeout(50000);
        // The read timeout is 50000 ms and the connect timeout is 600000 ms.
        request.setConnectTimeout(600000);
        request.add("wAction", WActionBean.ApplyRegisterLog);
        request.add("wParam", new Gson().toJson(apply));
        String decrete = WActionBean.ApplyRegisterLog + new Gson().toJson(apply).toString() + "1" + WActionBean.Md5;
        String wSign = Md5Utils.encode(decrete).toUpperCase();
        request.add("wSign", wSign);


        // Sets a process-wide system property, so it affects every later HttpURLConnection in the
        // app, not only this request.
        System.setProperty("http.keepAlive", "false");
        nWutils.StartRequest(request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                // Gson returns null for an empty body, and the check below treats that as a
                // failure.
                UserInformationBean result = new Gson().fromJson(response.get().toString(), UserInformationBean.class);
                // Only a processId of "0" counts as success. Any other value, including a missing
                // one, shows the retry toast.
                if (result == null || !"0".equals(result.getprocessId())) {
                    Toast.makeText(MobileAuthenticationActivit.this, "提交建店失败,请重试", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent=new Intent(MobileAuthenticationActivit.this,PerFectActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                Toast.makeText(MobileAuthenticationActivit.this, "访问服务器失败，请检查网络...", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish(int what) {

            }
        });
    }

    /**
     * Dispatches on the reply's "code" string. Codes "101" and "123" read next_stage and auth_code
     * from the nested "data" object but task_id from the top level, and pass them as the extras
     * nextStage, taskId and authCode. Code "2007" chains the store-creation request, and code
     * "105" only closes the screen. A missing key throws JSONException, which is caught below and
     * shown as a toast.
     */
    public void handleCodeResponse(String response){

        try {
            JSONObject jsonObject=new JSONObject(response);
            String code=jsonObject.getString("code");
            if ("105".equals(code)){
                finish();
            }else if ("101".equals(code)) {
                Intent intent = new Intent(this, PicCodectivity.class);
                JSONObject data=jsonObject.getJSONObject("data");

                intent.putExtra("nextStage",data.getString("next_stage"));
                intent.putExtra("taskId",jsonObject.getString("task_id"));
                intent.putExtra("authCode",data.getString("auth_code"));
                // This screen finishes right after starting the next one, so pressing back does
                // not return here.
                startActivity(intent);
                finish();
            }else if ("2007".equals(code)){
                submitCreateStore();
            }else if ("123".equals(code)) {
                Intent intent = new Intent(this, MobilePicCodeActivity.class);
                JSONObject data=jsonObject.getJSONObject("data");

                intent.putExtra("nextStage",data.getString("next_stage"));
                intent.putExtra("taskId",jsonObject.getString("task_id"));
                intent.putExtra("authCode",data.getString("auth_code"));
                startActivity(intent);
                finish();
            }else{
               // Any other code shows the server's "message" field. If that key is missing, the
               // catch block below runs instead.
               Toast.makeText(this,jsonObject.getString("message"), Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(this, "获取参数失败,请重试...", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (dialog != null) {

            }
        }
        return false;
    }
}
