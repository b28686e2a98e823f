/*
 * Shows a picture verification code, decoded from the Base64 authCode extra, and submits the typed
 * code for the task id and stage passed in the intent. The server's code field chooses the next
 * step: 105 closes the screen, 101 reopens this screen with a new image, and 123 moves to
 * MobilePicCodeActivity. Code 2007 submits a store-creation request that leads to PerFectActivity,
 * and any other code shows the server message. A resend button asks for a fresh image and starts a
 * 60-second countdown. The bl flag is cleared while the countdown runs, which blocks repeated
 * resends.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean;
import com.cn.cyrinix.xinyongfu.bean.UserId;
import com.cn.cyrinix.xinyongfu.bean.UserInformationBean;
import com.cn.cyrinix.xinyongfu.bean.WActionBean;
import com.cn.cyrinix.xinyongfu.bean.messageBean.SendMobileCodeBean;
import com.cn.cyrinix.xinyongfu.bean.paramsBean.ApplyRegisterBean;
import com.cn.cyrinix.xinyongfu.utils.Base642Bitmap;
import com.cn.cyrinix.xinyongfu.utils.Md5Utils;
import com.cn.cyrinix.xinyongfu.utils.NetWorkUtils;
import com.cn.cyrinix.xinyongfu.view.dialog.ProgersssDialog;
import com.google.gson.Gson;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PicCodectivity extends BaseActivity implements View.OnClickListener {

    private ImageView ivtest;
    private Request<String> request;
    private NetWorkUtils nwUtils;//网络请求工具类
    private Gson gson;
    /**
     * Created in each request's onStart and dismissed in that request's success and failure
     * callbacks.
     */
    private Dialog dialog;//进度条Dialog
    private String taskId;
    private ApplyRegisterBean apply;
    /**
     * bean carries the picture-code submission, while SMB carries only the task id for resends.
     */
    private SendMobileCodeBean bean;
    private SendMobileCodeBean SMB;
    private EditText etPicCodes;
    private String authCode;
    private String nextStage;
    private TextView tvSendPicCodeAgain;
    private TimeCount time;
    private ImageView ivClose;
    private TextView tvMobileCodeNext;
    /**
     * True while a resend is allowed. TimeCount clears it on each tick and sets it again when it
     * finishes.
     */
    private boolean bl=true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pic_codectivity);
        BaseActivity.getInstance().addActivity(this);
        authCode = getIntent().getStringExtra("authCode");
        taskId = getIntent().getStringExtra("taskId");
        nextStage = getIntent().getStringExtra("nextStage");
        etPicCodes = (EditText) findViewById(R.id.etPicCodes);
        ivtest = (ImageView) findViewById(R.id.ivtest);
        ivClose = (ImageView) findViewById(R.id.ivClose);
        tvSendPicCodeAgain = (TextView) findViewById(R.id.tvSendPicCodeAgain);
        tvMobileCodeNext = (TextView) findViewById(R.id.tvMobileCodeNext);
        // The intent's authCode is a Base64 image and is drawn directly as the first picture.
        ivtest.setImageBitmap(Base642Bitmap.base64ToBitmap(authCode));
        bean = new SendMobileCodeBean();
        SMB = new SendMobileCodeBean();
        // 60000 ms in total with 1000 ms ticks, so onTick runs about once a second for a minute.
        time = new TimeCount(60000, 1000);
        tvMobileCodeNext.setOnClickListener(this);
        tvSendPicCodeAgain.setOnClickListener(this);
        ivClose.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown so its callbacks stop touching this screen's views once it is
        // destroyed.
        time.cancel();
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivClose:
                closes();
                break;
            case R.id.tvMobileCodeNext:
                String etPicCodess = etPicCodes.getText().toString().trim();
                sendMobileCode(etPicCodess);
                break;
            case R.id.tvSendPicCodeAgain:
                if (bl){
                    setTvSendPicCodeAgain();
                    // The countdown starts as soon as the resend request is queued, not when the
                    // reply arrives.
                    time.start();//开始计时
                }else {
                    Toast.makeText(this,"请稍候再试",Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    private void sendMobileCode(String etPicCodess) {
        // smsCode is sent empty; this step submits only the typed picture code with the task id,
        // stage and the current user id.
        bean.setSmsCode("");
        bean.setTaskId(taskId);
        bean.setTaskStage(nextStage);
        bean.setAuthCode(etPicCodess);
        bean.setUserId(UserId.getUserId(PicCodectivity.this));
        nwUtils = NetWorkUtils.GetInstance();
        //通过自定义的网络工具类生成请求
        request = nwUtils.PostString(UrlTestBean.TestUrl, getApplication());
        request.add("wAction", WActionBean.SubmitMobilePicCode);
        request.add("wParam", new Gson().toJson(bean).toString());
        // The sign is the upper-case MD5 of the action, the parameter JSON, "1" and
        // WActionBean.Md5, so it must be computed from the same bean state as wParam.
        String str = Md5Utils.encode(WActionBean.SubmitMobilePicCode + new Gson().toJson(bean).toString() + "1" + WActionBean.Md5).toUpperCase();
        request.add("wSign", str);
        nwUtils.StartRequest(request, new OnResponseListener() {

            @Override
            public void onStart(int what) {
                dialog = new ProgersssDialog(PicCodectivity.this);
            }

            @Override
            public void onSucceed(int what, Response response) {
                dialog.dismiss();
                // A body whose text is "null" counts as no data and produces the toast below.
                if (response.get().toString() != null && !"null".equals(response.get().toString())) {
                    handleCodeResponse(response.get().toString());
                } else {
                    Toast.makeText(PicCodectivity.this, "获取参数失败,请检查网络...", Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception,
                                 int responseCode, long networkMillis) {
                dialog.dismiss();
                Toast.makeText(PicCodectivity.this, "访问服务器失败，请检查网络...", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish(int what) {
            }

        });
    }

    /**
     * Reads "code" as a string. A missing code or missing data fields raise JSONException, which
     * shows a retry toast.
     */
    public void handleCodeResponse(String test) {
        try {
            JSONObject jsonObject = new JSONObject(test);
            String code = jsonObject.getString("code");
            if ("105".equals(code)) {
                finish();
            } else if ("101".equals(code)) {
                // next_stage and auth_code are read from the data object, while task_id comes from
                // the top level of the reply.
                JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                String nextStage = jsonObject1.getString("next_stage");
                String tasId = jsonObject.getString("task_id");
                String auth_code = jsonObject1.getString("auth_code");
                // Opens a fresh copy of this screen with the new image, stage and task, then
                // finishes the current copy.
                Intent intent = new Intent(PicCodectivity.this, PicCodectivity.class);
                intent.putExtra("nextStage", nextStage);
                intent.putExtra("taskId", tasId);
                intent.putExtra("authCode", auth_code);
                startActivity(intent);
                finish();
            } else if("2007".equals(code)){
                submitCreateStore();
            }else if ("123".equals(code)) {
                JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                String nextStage = jsonObject1.getString("next_stage");
                String tasId = jsonObject.getString("task_id");
                String auth_code = jsonObject1.getString("auth_code");
                Intent intent = new Intent(PicCodectivity.this, MobilePicCodeActivity.class);
                intent.putExtra("nextStage", nextStage);
                intent.putExtra("taskId", tasId);
                intent.putExtra("authCode", auth_code);
                startActivity(intent);
                finish();
            } else {
                String msg1 = jsonObject.getString("message");
                Toast.makeText(PicCodectivity.this,msg1,Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(PicCodectivity.this, "获取参数失败,请重试...", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 提交建店
     */
    private void submitCreateStore() {
        // Builds the store-creation parameters with fixed values: platform "1", creditscore "4"
        // and isconnect_td "0", plus the current user id.
        apply = new ApplyRegisterBean();
        nwUtils = NetWorkUtils.GetInstance();
        apply.platform = "1";
        apply.userid = UserId.getUserId(PicCodectivity.this);
        apply.creditscore = "4";
        apply.isconnect_td = "0";
        //通过自定义的网络工具类生成请求
        request = nwUtils.PostString(UrlTestBean.TestUrl, getApplication());
        // The read timeout is raised to 50000 ms for this request only.
        request.setReadTimeout(50000);
        request.add("wAction", WActionBean.ApplyRegisterLog);//wAction就是这次请求动作的名称
        request.add("wParam", new Gson().toJson(apply));//wParam就是这次请求的参数，这里将bean类变成的json传进去
        String strSign = Md5Utils.encode(WActionBean.ApplyRegisterLog + new Gson().toJson(apply).toString() + "1" + WActionBean.Md5).toUpperCase();
        request.add("wSign", strSign);//wSign为本次请求的MD5编码

        // Sets a JVM system property, so keep-alive is turned off for the whole process, not just
        // this call.
        System.setProperty("http.keepAlive","false");
        nwUtils.StartRequest(request, new OnResponseListener() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(int what, Response response) {
                UserInformationBean result = new Gson().fromJson(response.get().toString(), UserInformationBean.class);
                // A null parse result or any processId other than "0" keeps the user on this
                // screen with a retry toast.
                if (result == null || !"0".equals(result.getprocessId())) {
                    Toast.makeText(PicCodectivity.this, "提交建店失败,请重试", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(PicCodectivity.this, PerFectActivity.class);
                startActivity(intent);
                finish();


            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                Toast.makeText(PicCodectivity.this, "访问服务器失败，请检查网络...", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish(int what) {
            }
        });
    }

    /**
     * Requests a fresh picture code using only the task id, then replaces the image with the
     * Base64 data.auth_code from the reply.
     */
    private void setTvSendPicCodeAgain() {
        SMB.setTaskId(taskId);
        nwUtils = NetWorkUtils.GetInstance();
        //通过自定义的网络工具类生成请求
        request = nwUtils.PostString(UrlTestBean.TestUrl, getApplication());
        request.add("wAction", WActionBean.SendCodeAgain);
        request.add("wParam", new Gson().toJson(SMB).toString());
        String str = Md5Utils.encode(WActionBean.SendCodeAgain + new Gson().toJson(SMB).toString() + "1" + WActionBean.Md5).toUpperCase();
        request.add("wSign", str);
        nwUtils.StartRequest(request, new OnResponseListener() {
            @Override
            public void onStart(int what) {
                dialog = new ProgersssDialog(PicCodectivity.this);
            }

            @Override
            public void onSucceed(int what, Response response) {
                dialog.dismiss();
                if (response.get().toString() != null && !"null".equals(response.get().toString())) {
                    String s = response.get().toString();
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                        String auth_code = jsonObject1.getString("auth_code");
                        ivtest.setImageBitmap(Base642Bitmap.base64ToBitmap(auth_code));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // On a malformed reply, stopping the timer and calling onFinish directly
                        // re-enables the resend label and sets bl at once.
                        time.cancel();
                        time.onFinish();
                        Toast.makeText(PicCodectivity.this, "获取参数失败,请重试...", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(PicCodectivity.this, "获取参数失败,请重试...", Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                dialog.dismiss();
                Toast.makeText(PicCodectivity.this, "访问服务器失败，请检查网络...", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish(int what) {

            }

        });
    }
    /**
     * Asks for confirmation: the negative button finishes the screen, and the positive button only
     * dismisses the dialog.
     */
    private void closes() {
        new AlertDialog.Builder(PicCodectivity.this).setTitle("温馨提示").setMessage("认证尚未完成，确定要退出么？")
                .setNegativeButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                }).setPositiveButton("继续认证", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }
    /**
     * Drives the resend label. Each tick makes it unclickable, shows the whole seconds left and
     * greys the text; finishing restores the text and clickability.
     */
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            tvSendPicCodeAgain.setText("重新验证");
            tvSendPicCodeAgain.setClickable(true);
            bl=true;
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            tvSendPicCodeAgain.setClickable(false);
            // Integer division truncates, e.g. 42500 ms left shows "42(秒)".
            tvSendPicCodeAgain.setText(millisUntilFinished / 1000 + "(秒)");
            tvSendPicCodeAgain.setTextColor( Color.parseColor("#33696969"));
            bl=false;
        }
    }

}
