/*
 * Shows the result of a user's account check. It first fetches the user record, then picks a
 * follow-up request from the user's status. Every request is a signed POST built the same way:
 * wAction, the UserBean as JSON in wParam, and an uppercase MD5 wSign. The audit-result reply
 * either reveals the credit line and sets the pass flags in the "ID" preferences, or opens
 * CheckFailActivity with a refusal reason. The request, UB and CARMB fields are shared and
 * overwritten by each call.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean;
import com.cn.cyrinix.xinyongfu.bean.UserId;
import com.cn.cyrinix.xinyongfu.bean.WActionBean;
import com.cn.cyrinix.xinyongfu.bean.messageBean.CheckAuditResultMessageBean;
import com.cn.cyrinix.xinyongfu.bean.messageBean.UserDataMessageBean;
import com.cn.cyrinix.xinyongfu.bean.paramsBean.UserBean;
import com.cn.cyrinix.xinyongfu.utils.Md5Utils;
import com.cn.cyrinix.xinyongfu.utils.NetWorkUtils;
import com.google.gson.Gson;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

public class CheckPassActivity extends BaseActivity implements View.OnClickListener {

    private Button btn_login;
    private Button btn_cancle;
    private RelativeLayout rl_xinyong_edu;
    /**
     * Reassigned by each of the three request methods, so it always holds the most recently built
     * request.
     */
    private Request<String> request;
    private NetWorkUtils NWUtils;
    /**
     * This instance parses replies, while the request bodies are serialised with fresh Gson
     * objects.
     */
    private Gson gson;
    private UserBean UB;
    private TextView check_tv_creditLine;
    private TextView check_tv_creditScore;
    private CheckAuditResultMessageBean CARMB;
    private RelativeLayout rl_credit_score;
    private TextView check_tv_fail;
    private TextView tv_tips;
    private SharedPreferences sp;
    private SharedPreferences UserSp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_pass);
        BaseActivity.getInstance().addActivity(this);
        btn_login = (Button) findViewById(R.id.btn_login);
        btn_cancle = (Button) findViewById(R.id.btn_cancle);
        rl_xinyong_edu = (RelativeLayout) findViewById(R.id.rl_xinyong_edu);
        rl_credit_score = (RelativeLayout) findViewById(R.id.rl_credit_score);
        check_tv_creditLine = (TextView) findViewById(R.id.check_tv_creditLine);
        check_tv_creditScore = (TextView) findViewById(R.id.check_tv_creditScore);
        check_tv_fail = (TextView) findViewById(R.id.check_tv_fail);
        tv_tips = (TextView) findViewById(R.id.tv_tips);

        btn_login.setOnClickListener(this);
        btn_cancle.setOnClickListener(this);
        NWUtils = NetWorkUtils.GetInstance();
        gson = new Gson();
        sp = getSharedPreferences("is_log", MODE_PRIVATE);
        UserSp = getSharedPreferences("ID", MODE_PRIVATE);

        // Starts the request chain. RequestNW or RequestNWfirded run only from inside this call's
        // success callback.
        initUserData();

    }

    /**
     * 审核请求
     */
    private void RequestNW() {
        // Uses the same endpoint and signing scheme as initUserData, but with the audit-result
        // action.
        request = NWUtils.PostString(UrlTestBean.TestUrl, getApplication());
        UB = new UserBean();
        UB.userid = UserId.getUserId(this);
        request.add("wAction", WActionBean.UserAuditResult);
        request.add("wParam", new Gson().toJson(UB));
        // Because the left side is already a String, the 1 is appended as the character "1". The
        // signed text is therefore action + JSON + "1" + WActionBean.Md5, hashed and then
        // uppercased.
        String encode = WActionBean.UserAuditResult + new Gson().toJson(UB).toString() + 1 + WActionBean.Md5;
        request.add("wSign", Md5Utils.encode(encode).toUpperCase());
        NWUtils.StartRequest(request, new OnResponseListener() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, Response response) {
                // Replies under 60 characters are ignored, and the screen stays as laid out.
                if (response.get().toString().length() < 60) {

                } else {
                    CARMB = gson.fromJson(response.get().toString(), CheckAuditResultMessageBean.class);
                    // Only processId "0" is evaluated. Any other value leaves the screen
                    // unchanged.
                    if ("0".equals(CARMB.getProcessId())) {

                        final Intent intent = new Intent(CheckPassActivity.this, CheckFailActivity.class);
                        // Branches on how many audit records came back. With one or two records,
                        // the last one decides failure. With three or more, the last record
                        // decides a pass.
                        switch (CARMB.getUserAuditdetails().size()) {
                            // Status 0 or 2 on the single record counts as a failure and carries
                            // its refusal reason. Any other value leaves the screen as is.
                            case 1:
                                if (CARMB.getUserAuditdetails().get(0).getIsauditpass() == 0 ||
                                        CARMB.getUserAuditdetails().get(0).getIsauditpass() == 2) {
                                    intent.putExtra("failed_info", "" + CARMB.getUserAuditdetails().get(0).getRefusereason());
                                    startActivity(intent);
                                    finish();
                                }
                                break;
                            // Only the second record (index 1) is checked for status 0 or 2.
                            case 2:
                                if (CARMB.getUserAuditdetails().get(1).getIsauditpass() == 0 ||
                                        CARMB.getUserAuditdetails().get(1).getIsauditpass() == 2) {
                                    intent.putExtra("failed_info", "" + CARMB.getUserAuditdetails().get(1).getRefusereason());
                                    startActivity(intent);
                                    finish();
                                }
                                break;
                            // Three records: a pass needs the last record at stage 2 with status
                            // 1. Otherwise a failed second record opens the fail screen. If
                            // neither holds, control falls into default. Example: statuses [1, 1,
                            // 0] with the last at stage 1 fail both tests here, then default sees
                            // the last status 0 and sends its reason.
                            case 3:
                                if (CARMB.getUserAuditdetails().get(CARMB.getUserAuditdetails().size() - 1).getAuditstage() == 2 &&
                                        CARMB.getUserAuditdetails().get(CARMB.getUserAuditdetails().size() - 1).getIsauditpass() == 1) {
                                    // The pass case reveals the credit views and the login button.
                                    // It also stores Examine false, anewAudit false and isRenZheng
                                    // true, the reverse of what CheckFailActivity writes for a
                                    // re-check.
                                    rl_xinyong_edu.setVisibility(View.VISIBLE);
                                    check_tv_fail.setText("审核通过");
                                    rl_credit_score.setVisibility(View.VISIBLE);
                                    btn_login.setVisibility(View.VISIBLE);
                                    UserSp.edit().putBoolean("Examine", false).commit();
                                    UserSp.edit().putBoolean("anewAudit", false).commit();
                                    UserSp.edit().putBoolean("isRenZheng", true).commit();
                                    // Appending "" turns the last record's granted limit into text
                                    // for the credit line.
                                    check_tv_creditLine.setText(CARMB.getUserAuditdetails().get(CARMB.getUserAuditdetails().size() - 1).getGivelimit() + "");
                                    tv_tips.setVisibility(View.GONE);
                                    break;
                                } else if (CARMB.getUserAuditdetails().get(1).getIsauditpass() == 0 ||
                                        CARMB.getUserAuditdetails().get(1).getIsauditpass() == 2) {
                                    intent.putExtra("failed_info", "" + CARMB.getUserAuditdetails().get(1).getRefusereason());
                                    startActivity(intent);
                                    finish();
                                    break;
                                }
                                //参考下面的写,以第二审核为准
                            default:
                                // Four or more records, or the fall-through from case 3: the last
                                // record alone decides. Stage 2 with status 1 passes, status 0 or
                                // 2 fails, and anything else leaves the screen unchanged.
                                if (CARMB.getUserAuditdetails().get(CARMB.getUserAuditdetails().size() - 1).getAuditstage() == 2 &&
                                        CARMB.getUserAuditdetails().get(CARMB.getUserAuditdetails().size() - 1).getIsauditpass() == 1) {
                                    rl_xinyong_edu.setVisibility(View.VISIBLE);
                                    check_tv_fail.setText("审核通过");
                                    rl_credit_score.setVisibility(View.VISIBLE);
                                    btn_login.setVisibility(View.VISIBLE);
                                    UserSp.edit().putBoolean("Examine", false).commit();
                                    UserSp.edit().putBoolean("anewAudit", false).commit();
                                    UserSp.edit().putBoolean("isRenZheng", true).commit();
                                    check_tv_creditLine.setText(CARMB.getUserAuditdetails().get(CARMB.getUserAuditdetails().size() - 1).getGivelimit() + "");
                                    tv_tips.setVisibility(View.GONE);
                                } else if (CARMB.getUserAuditdetails().get(CARMB.getUserAuditdetails().size() - 1).getIsauditpass() == 0 ||
                                        CARMB.getUserAuditdetails().get(CARMB.getUserAuditdetails().size() - 1).getIsauditpass() == 2) {
                                    intent.putExtra("failed_info", "" + CARMB.getUserAuditdetails().get(CARMB.getUserAuditdetails().size() - 1).getRefusereason());
                                    startActivity(intent);
                                    finish();
                                }

                                break;

                        }


                    }

                }

            }
            // Failures of the audit-result request are ignored, and the screen stays open.
            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {

            }

            @Override
            public void onFinish(int what) {

            }
        });
    }

    /**
     * Used when the user status is 5. It sends the same signed audit-result request but always
     * treats the reply as a refusal.
     */
    private void RequestNWfirded() {
        request = NWUtils.PostString(UrlTestBean.TestUrl, getApplication());
        UB = new UserBean();
        UB.userid = UserId.getUserId(this);
        request.add("wAction", WActionBean.UserAuditResult);
        request.add("wParam", new Gson().toJson(UB));
        String encode = WActionBean.UserAuditResult + new Gson().toJson(UB).toString() + 1 + WActionBean.Md5;
        request.add("wSign", Md5Utils.encode(encode).toUpperCase());
        NWUtils.StartRequest(request, new OnResponseListener() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, Response response) {
                // No length or processId check is made here. The last record's refusal reason goes
                // straight to CheckFailActivity.
                CARMB = gson.fromJson(response.get().toString(), CheckAuditResultMessageBean.class);
                final Intent intent = new Intent(CheckPassActivity.this, CheckFailActivity.class);
                int size = CARMB.getUserAuditdetails().size();
                intent.putExtra("failed_info", "" + CARMB.getUserAuditdetails().get(size - 1).getRefusereason());
                startActivity(intent);
                finish();
            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                // If this request fails, the screen simply closes.
                finish();
            }

            @Override
            public void onFinish(int what) {

            }
        });
    }

    /**
     * Both buttons are registered to this handler, and any click closes the screen.
     */
    @Override
    public void onClick(View v) {
        finish();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false for back skips super.onKeyDown, so the Activity's default back handling
        // does not run from here. The user leaves through the buttons.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /***
     * 获取用户中心数据
     */
    public void initUserData() {
        // Fetches the user record with UserDataQueryInfo, signed the same way as the audit
        // requests.
        UB = new UserBean();
        request = NWUtils.PostString(UrlTestBean.TestUrl, getApplication());
        request.add("wAction", WActionBean.UserDataQueryInfo);
        UB.userid = UserId.getUserId(this);
        request.add("wParam", new Gson().toJson(UB).toString());
        String encode = WActionBean.UserDataQueryInfo + new Gson().toJson(UB).toString() + 1 + WActionBean.Md5;
        request.add("wSign", Md5Utils.encode(encode).toUpperCase());
        NWUtils.StartRequest(request, new OnResponseListener() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, Response response) {
                // Replies shorter than 100 characters are skipped, so no follow-up request is
                // sent.
                if (response.get().toString().length() >= 100) {
                    UserDataMessageBean UDMB = gson.fromJson(response.get().toString(), UserDataMessageBean.class);
                    // Status 5 leads to the refusal path. Statuses 2, 3 and 4 send nothing
                    // further. Every other status fetches and evaluates the audit result.
                    if (UDMB.getUser().getStatus() == 5) {
                        RequestNWfirded();
                    } else if (UDMB.getUser().getStatus() == 2 || UDMB.getUser().getStatus() == 3 || UDMB.getUser().getStatus() == 4) {

                    } else {
                        RequestNW();
                    }
                }
            }

            // A failed user-data request leaves the screen as first laid out.
            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {

            }

            @Override
            public void onFinish(int what) {

            }
        });
    }
}
