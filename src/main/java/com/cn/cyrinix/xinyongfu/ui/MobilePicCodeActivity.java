/*
 * Takes an SMS code and a picture code, posts them with the task stage, task id and user id
 * received from the previous screen, and routes on the reply code. onCreate copies the intent
 * extras into fields that sendMobileCode later puts into the request bean. handleCodeResponse may
 * open another code screen, reopen this one with new task data, close, or call submitCreateStore.
 * submitCreateStore posts the store-creation request and opens PerFectActivity when the reply's
 * process id is "0".
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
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
import com.cn.cyrinix.xinyongfu.bean.messageBean.SendMobileCodeBean;
import com.cn.cyrinix.xinyongfu.bean.paramsBean.ApplyRegisterBean;
import com.cn.cyrinix.xinyongfu.utils.Md5Utils;
import com.cn.cyrinix.xinyongfu.utils.NetWorkUtils;
import com.cn.cyrinix.xinyongfu.view.dialog.ProgersssDialog;
import com.google.gson.Gson;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class MobilePicCodeActivity extends BaseActivity implements View.OnClickListener {

    private EditText etMobileCode,etPicCode;
    private TextView tvMobileCodeNext;
    /**
     * Reused for every submit; each tap overwrites all five of its fields before it is serialized.
     */
    private SendMobileCodeBean bean;
    private NetWorkUtils nwUtils;
    private Request<String> request;
    private Dialog dialog;
    /**
     * Copied from the intent extras authCode, taskId and nextStage, and each is null if its extra
     * is absent.
     */
    private String authCode,taskId,nextStage;
    private ImageView ivtest;
    private ApplyRegisterBean apply;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_pic_code);
        BaseActivity.getInstance().addActivity(this);
        etMobileCode = (EditText) findViewById(R.id.etMobileCode);
        etPicCode= (EditText) findViewById(R.id.etPicCode);
        tvMobileCodeNext = (TextView) findViewById(R.id.tvMobileCodeNext);
        ivtest= (ImageView) findViewById(R.id.ivtest);
        bean = new SendMobileCodeBean();
        Intent intent1 = getIntent();
        // The request does not send this stored value: sendMobileCode puts the typed picture code
        // into the bean's auth code.
        String data = intent1.getStringExtra("authCode");
        authCode=data;
        taskId=intent1.getStringExtra("taskId");
        nextStage=intent1.getStringExtra("nextStage");
        // No text watcher disables this button, so a tap sends whatever the fields hold, including
        // empty strings.
        tvMobileCodeNext.setOnClickListener(this);
    }

    private void sendMobileCode(String smsCode,String picCode) {
        bean.setSmsCode(smsCode);
        bean.setTaskId(taskId);
        // The next_stage value from the previous reply is sent as this request's task stage.
        bean.setTaskStage(nextStage);
        bean.setAuthCode(picCode);
        bean.setUserId(UserId.getUserId(this));
        nwUtils = NetWorkUtils.GetInstance();
        request = nwUtils.PostString(UrlTestBean.TestUrl, getApplication());
        request.add("wAction", WActionBean.SubmitMobilePicCode);
        request.add("wParam", new Gson().toJson(bean).toString());
        // The signed text is the action name, the same JSON sent as wParam, "1" and the
        // WActionBean.Md5 constant. Its MD5 hash is upper-cased before it is sent.
        String str = WActionBean.SubmitMobilePicCode + new Gson().toJson(bean).toString() + "1" + WActionBean.Md5;
        String wSign = Md5Utils.encode(str).toUpperCase();
        request.add("wSign", wSign);
        nwUtils.StartRequest(request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
                // A new progress dialog is created at each start and kept in the field, so the
                // success and failure callbacks can dismiss it.
                dialog = new ProgersssDialog(MobilePicCodeActivity.this);
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                dialog.dismiss();
                // Only the literal text "null" is caught here. An empty body goes on to
                // handleCodeResponse, where the JSON parse fails and the error is only logged.
                if (response.get().toString() == null || "null".equals(response.get().toString())) {
                    Toast.makeText(MobilePicCodeActivity.this, "获取参数失败,请检查网络...", Toast.LENGTH_SHORT).show();
                    return;
                }
                handleCodeResponse(response.get().toString());

            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                dialog.dismiss();
                Toast.makeText(MobilePicCodeActivity.this, "访问服务器失败，请检查网络...", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onFinish(int what) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tvMobileCodeNext:
                sendMobileCode(etMobileCode.getText().toString().trim(),etPicCode.getText().toString().trim());
                break;
        }
    }


    /**
     * Routes on the reply's "code" string. Code "123" starts a new instance of this activity with
     * the new task data and finishes this one, so the user enters codes again for the next stage.
     * Code "101" passes the same three extras to PicCodectivity.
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
                Toast.makeText(this,jsonObject.getString("message"), Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            // Parse failures and missing keys are only logged: no toast appears and the screen
            // stays open.
            e.printStackTrace();
        }
    }

    private void submitCreateStore() {
        apply = new ApplyRegisterBean();
        nwUtils = NetWorkUtils.GetInstance();
        apply.platform = "1";
        apply.userid = UserId.getUserId(this);
        apply.creditscore = "4";
        apply.isconnect_td = "0";

        request = nwUtils.PostString(UrlTestBean.TestUrl, getApplication());
        // The read timeout is 50000 ms. No connect timeout is set here, so the request keeps
        // whatever value the network helper gave it.
        request.setReadTimeout(50000);
        request.add("wAction", WActionBean.ApplyRegisterLog);
        request.add("wParam", new Gson().toJson(apply));
        String decrete = WActionBean.ApplyRegisterLog + new Gson().toJson(apply).toString() + "1" + WActionBean.Md5;
        String wSign = Md5Utils.encode(decrete).toUpperCase();
        request.add("wSign", wSign);


        // Sets a process-wide system property, so it affects every later HttpURLConnection in the
        // app.
        System.setProperty("http.keepAlive", "false");
        nwUtils.StartRequest(request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                // Gson returns null for an empty body, and that case falls into the failure toast
                // below.
                UserInformationBean result = new Gson().fromJson(response.get().toString(), UserInformationBean.class);
                // Only a processId of "0" leads on to PerFectActivity.
                if (result == null || !"0".equals(result.getprocessId())) {
                    Toast.makeText(MobilePicCodeActivity.this, "提交建店失败,请重试", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent=new Intent(MobilePicCodeActivity.this,PerFectActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                Toast.makeText(MobilePicCodeActivity.this, "访问服务器失败，请检查网络...", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish(int what) {

            }
        });
    }
}
