/*
 * Entry screen for applying for a credit line. On create it checks real-name verification through
 * ApproveUtil, and on create and on every resume it posts a signed UserDataQueryInfo request whose
 * reply fills status and creaditGrade. A click on lin1 then routes by those fields: without
 * verification to AutonymApproveActivity; with verification first by status and then by credit
 * score to the next step. The callbacks write fields that onClick reads, so a click before they
 * have run sees identification false and a null status and grade.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean;
import com.cn.cyrinix.xinyongfu.bean.UserId;
import com.cn.cyrinix.xinyongfu.bean.WActionBean;
import com.cn.cyrinix.xinyongfu.bean.messageBean.ErrorBean;
import com.cn.cyrinix.xinyongfu.bean.messageBean.IncomeMessageBean2;
import com.cn.cyrinix.xinyongfu.bean.messageBean.UserUpdateIconMessageBean;
import com.cn.cyrinix.xinyongfu.bean.paramsBean.UserBean;
import com.cn.cyrinix.xinyongfu.bean.paramsBean.UserUpdateIconBean;
import com.cn.cyrinix.xinyongfu.utils.ApproveUtil;
import com.cn.cyrinix.xinyongfu.utils.DialogUtils;
import com.cn.cyrinix.xinyongfu.utils.Md5Utils;
import com.cn.cyrinix.xinyongfu.utils.NetWorkUtils;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

public class NewPorActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout lin1;
    private LinearLayout ll_fixedassets;
    private NetWorkUtils NWUtlis;
    private Request<String> request;
    private Gson gson;

    private UserBean ub;                                       //url参数
    private IncomeMessageBean2 IMB;
    private SharedPreferences shop_sp;
    private String key;
    private String status;
    private String creaditGrade;
    private UserUpdateIconBean UUIB;                                  //保存用户图标传参
    private UserUpdateIconMessageBean UUIMB;                          //保存用户图标返回信息
    private ErrorBean EB;
    /**
     * Set to true only when ApproveUtil reports state 1; nothing here sets it back to false.
     */
    private boolean identification;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_por);
        BaseActivity.getInstance().addActivity(this);
        initActionBar(-1, "申请额度", -1);
        ub = new UserBean();
        gson = new Gson();
        query();
        initViews();
        lin1.setOnClickListener(this);
        // onResume also runs right after onCreate, so the query is sent twice on first launch.
        getCreaitScore();
        if (getIntent() != null) {
            // key is used only when forwarding to AutonymApproveActivity.
            key = getIntent().getStringExtra("key");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes status and grade on return from the follow-up screens, so the next click
        // routes by current data.
        getCreaitScore();
    }

    private void initViews() {
        lin1 = (LinearLayout) findViewById(R.id.lin1);
        ll_fixedassets = (LinearLayout) findViewById(R.id.ll_fixedassets);
        ll_fixedassets.setOnClickListener(this);
    }


    private void getCreaitScore() {
        // The user id goes into the shared ub before it is serialized, so wParam and the signature
        // cover the same JSON.
        ub.setUserid(UserId.getUserId(NewPorActivity.this));
        NWUtlis = NetWorkUtils.GetInstance();
        request = NWUtlis.PostString(UrlTestBean.TestUrl, getApplication());
        request.add("wAction", WActionBean.UserDataQueryInfo);
        request.add("wParam", new Gson().toJson(ub).toString());
        // The signature is the uppercase MD5 of the action name, the JSON params, the literal "1"
        // and WActionBean.Md5, joined in that order; any change to wParam must also be made here.
        String wSign = Md5Utils.encode(WActionBean.UserDataQueryInfo + new Gson().toJson(ub).toString() + "1" + WActionBean.Md5).toUpperCase();
        request.add("wSign", wSign);
        NWUtlis.StartRequest(request, new OnResponseListener<String>() {
            @Override                                          //成功回调
            public void onSucceed(int what, Response<String> response) {
                try {
                    // Replies shorter than 70 characters are treated as error payloads, and longer
                    // ones are parsed as IncomeMessageBean2.
                    if (response.get().toString().length() < 70) {
                        ErrorBean EB = gson.fromJson(response.get().toString(), ErrorBean.class);
                        // The first two characters of the error message are dropped before it is
                        // shown; a message shorter than two characters throws, and the catch below
                        // reports it.
                        String error1 = EB.getErrorMsg().substring(2, EB.getErrorMsg().length());
                        Toast.makeText(NewPorActivity.this, error1, Toast.LENGTH_SHORT).show();
                    } else {
                        IMB = gson.fromJson(response.get().toString(), IncomeMessageBean2.class);
                        // The fields are updated only when processid is "0"; otherwise the
                        // previous values remain.
                        if ("0".equals(IMB.getProcessid())) {
                            creaditGrade = IMB.getUser().getCreditscore();
                            status = IMB.getUser().getStatus();
                        }
                    }
                } catch (Exception e) {
                    // Parse errors and null errors are reported to MobclickAgent instead of
                    // crashing, and status and grade keep their earlier values.
                    MobclickAgent.reportError(NewPorActivity.this, e);
                }
            }

            // A network failure leaves status and grade unchanged and shows nothing to the user.
            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {

            }

            @Override
            public void onStart(int what) {

            }

            @Override
            public void onFinish(int what) {

            }
        });
    }

    private void query() {
        ApproveUtil approveUtil = new ApproveUtil();
        approveUtil.approve(NewPorActivity.this, new ApproveUtil.ApproveListener() {
            @Override
            public void state(int x) {
                if (x == 1) {
                    identification = true;
                }
            }
        });
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        DialogUtils.stopDialogShow(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // Status is checked before grade, so status 1, 3, 4 or 5 decides the target whatever the
        // score.
        if (view.getId() == R.id.lin1) {
            if (identification) {
                if ("1".equals(status)) {       //额度已经下放，不需要走授信流程了
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("提示");
                    builder.setMessage("亲，已经有额度了，可以提现，消费哦~");
                    builder.setCancelable(true);
                    builder.show();
                    return;
                }
                // Status 3 and status 4 both lead to CheckPassActivity.
                if ("3".equals(status)) {
                    Intent intent = new Intent(this, CheckPassActivity.class);
                    startActivity(intent);
                    return;
                }
                if ("4".equals(status)) {//人工校验成功
                    Intent intent = new Intent(this, CheckPassActivity.class);
                    startActivity(intent);
                    return;
                }
                if ("5".equals(status)) {//额度取消
                    Intent intent = new Intent(this, CheckFailActivity.class);
                    startActivity(intent);
                    return;
                }
                // A null, empty, "0", "1" or "2" grade (including a click before the reply) starts
                // at PortraitActivity; "3" goes to mobile authentication, "4" to PerFectActivity
                // and "13" shows a waiting notice, while any other value, for example "7", falls
                // back to PortraitActivity.
                if (creaditGrade == null || creaditGrade.equals("") || creaditGrade.equals("0") || creaditGrade.equals("1") || creaditGrade.equals("2")) {
                    Intent intent = new Intent(this, PortraitActivity.class);
                    startActivity(intent);
                } else if ("3".equals(creaditGrade)) {
                    Intent intent = new Intent(this, MobileAuthenticationActivit.class);
                    startActivity(intent);
                } else if ("4".equals(creaditGrade)) {
                    Intent intent = new Intent(this, PerFectActivity.class);
                    startActivity(intent);
                } else if ("13".equals(creaditGrade)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("提示");
                    builder.setMessage("已提交审核，请等待");
                    builder.setCancelable(true);
                    builder.show();
                } else {
                    Intent intent = new Intent(this, PortraitActivity.class);
                    startActivity(intent);
                }

            } else {
                // key from the launching intent is passed on unchanged and is null if none was
                // supplied.
                Intent intent = new Intent(this, AutonymApproveActivity.class);
                intent.putExtra("key", key);
                startActivity(intent);
            }
        }
    }
}
