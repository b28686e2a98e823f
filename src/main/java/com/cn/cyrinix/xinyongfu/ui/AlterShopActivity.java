/*
 * Lets a logged-in shop change its password and then logs the shop out. A click on change_ll_pwd
 * checks the new password's length and calls setUserData. That method posts both passwords,
 * hashed, to the shared test URL as a signed wAction/wParam request. If the response is 100
 * characters or longer, ShopExit posts a logout for the same shop id. Either outcome of the logout
 * clears the login flags in the "ID" and "shop_register" preferences and opens ShopActivity. Both
 * requests go through the NetWorkUtils singleton and use NoHttp listeners.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.bean.UpdateUserPWD;
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean;
import com.cn.cyrinix.xinyongfu.bean.UserId;
import com.cn.cyrinix.xinyongfu.bean.WActionBean;
import com.cn.cyrinix.xinyongfu.bean.messageBean.ErrorBean;
import com.cn.cyrinix.xinyongfu.bean.paramsBean.ShopBean;
import com.cn.cyrinix.xinyongfu.utils.DialogUtils;
import com.cn.cyrinix.xinyongfu.utils.Md5Utils;
import com.cn.cyrinix.xinyongfu.utils.NetWorkUtils;
import com.google.gson.Gson;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

public class AlterShopActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_back;

    private LinearLayout change_ll_pwd;
    private EditText old_et_pwd, new_et_pwd;
    /**
     * Shared by both requests; each call replaces it.
     */
    private Request<String> request;
    /**
     * Both fields hold the same NetWorkUtils singleton; setUserData uses NWUtils and ShopExit uses
     * NWUtlis.
     */
    private NetWorkUtils NWUtils;
    private NetWorkUtils NWUtlis;
    private ShopBean shopBean;
    /**
     * sp holds the isLogShop flag and shop_sp holds the is_log flag; ShopExit sets both to false.
     */
    private SharedPreferences sp;
    private SharedPreferences shop_sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alter_shop);
        getInstance().addActivity(this);
        NWUtlis = NetWorkUtils.GetInstance();
        sp = getSharedPreferences("ID", MODE_PRIVATE);
        shop_sp = getSharedPreferences("shop_register", MODE_PRIVATE);
        old_et_pwd = (EditText) findViewById(R.id.old_et_pwd);
        new_et_pwd = (EditText) findViewById(R.id.new_et_pwd);

        change_ll_pwd = (LinearLayout) findViewById(R.id.change_ll_pwd);

        iv_back = (ImageView) findViewById(R.id.iv_back);

        NWUtils = NetWorkUtils.GetInstance();
        iv_back.setOnClickListener(this);
        change_ll_pwd.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.change_ll_pwd:
                // The trimmed new password needs at least six characters (length above 5). The old
                // password is not checked here and is sent trimmed, as typed.
                if (new_et_pwd.getText().toString().trim().length() > 5) {
                    setUserData(old_et_pwd.getText().toString().trim(),
                            new_et_pwd.getText().toString().trim());
                } else {
                    Toast.makeText(this, "新密码不得低于六位", Toast.LENGTH_SHORT).show();

                }

                break;
            case R.id.iv_back:
                finish();
                break;

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DialogUtils.stopDialogShow(this);
    }

    /**
     * Both passwords pass through Md5Utils.encode and are upper-cased before sending, along with
     * the seller id from UserId.getShopId.
     */
    public void setUserData(String oldpwd, String newpwd) {
        UpdateUserPWD pwd = new UpdateUserPWD();
        pwd.sellerid = UserId.getShopId(this);
        pwd.oldpassword = Md5Utils.encode(oldpwd).toUpperCase();
        pwd.password = Md5Utils.encode(newpwd).toUpperCase();
        request = NWUtils.PostString(UrlTestBean.TestUrl, getApplication());
        request.add("wParam", new Gson().toJson(pwd));
        request.add("wAction", WActionBean.UpdatUserPWD);
        // The signature is the upper-cased MD5 of the action name, the wParam JSON, the literal
        // "1" and WActionBean.Md5, joined in that order. The JSON is serialised again here, so it
        // must match the wParam string exactly.
        String wSign = Md5Utils.encode(WActionBean.UpdatUserPWD + (new Gson().toJson(pwd)).toString() + "1" + WActionBean.Md5).toUpperCase();
        request.add("wSign", wSign);
        NWUtils.StartRequest(request,
                new OnResponseListener<String>() {
                    @Override
                    public void onStart(int what) {
                        Toast.makeText(AlterShopActivity.this, "正在修改，请稍候...", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSucceed(int what,
                                          Response<String> response) {
                        // A response shorter than 100 characters is read as an ErrorBean and its
                        // message is shown; anything longer counts as success. The first two
                        // characters of errorMsg are dropped before display, so errorMsg is
                        // expected to have at least two.
                        if (response.get().toString().length() < 100) {
                            ErrorBean eb = new Gson().fromJson(response.get().toString(), ErrorBean.class);
                            String str = eb.getErrorMsg().substring(2, eb.getErrorMsg().length());
                            Toast.makeText(AlterShopActivity.this,
                                    str, Toast.LENGTH_SHORT).show();
                        } else {

                            Toast.makeText(AlterShopActivity.this, "修改成功！",
                                    Toast.LENGTH_SHORT).show();
                            //注销
                            ShopExit();
                            // finish runs right after the logout request starts; ShopExit's
                            // listener still opens ShopActivity when that response arrives.
                            finish();


                        }
                    }

                    @Override
                    public void onFailed(int what, String url, Object tag,
                                         Exception exception, int responseCode,
                                         long networkMillis) {
                        // A network failure only shows a toast; the user stays on this screen and
                        // can retry.
                        Toast.makeText(AlterShopActivity.this, "修改失败，请检查网络后重试",
                                Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFinish(int what) {
                    }
                });
    }

    /**
     * Logs the shop out on the server with a request signed the same way as setUserData, using the
     * ShopExitLog action.
     */
    private void ShopExit() {
        shopBean = new ShopBean();
        shopBean.sellerid = UserId.getShopId(AlterShopActivity.this);
        request = NWUtlis.PostString(UrlTestBean.TestUrl, getApplication());
        request.add("wAction", WActionBean.ShopExitLog);
        request.add("wParam", new Gson().toJson(shopBean).toString());
        String wSign = Md5Utils.encode(WActionBean.ShopExitLog + (new Gson().toJson(shopBean)).toString() + "1" + WActionBean.Md5).toUpperCase();
        request.add("wSign", wSign);
        NWUtlis.StartRequest(request,
                new OnResponseListener<String>() {
                    @Override
                    public void onStart(int what) {
                    }

                    @Override
                    public void onSucceed(int what,
                                          Response<String> response) {
                        // Any response, whatever its content, clears both local login flags before
                        // ShopActivity is opened.
                        sp.edit().putBoolean("isLogShop", false).commit();
                        shop_sp.edit().putBoolean("is_log", false).commit();
                        Intent intent = new Intent(AlterShopActivity.this, ShopActivity.class);
                        startActivity(intent);
                        finish();

                    }

                    @Override
                    public void onFailed(int what, String url, Object tag,
                                         Exception exception, int responseCode,
                                         long networkMillis) {
                        // A network failure also clears the flags and opens ShopActivity, but this
                        // branch does not call finish itself.
                        sp.edit().putBoolean("isLogShop", false).commit();
                        shop_sp.edit().putBoolean("is_log", false).commit();
                        Intent intent = new Intent(AlterShopActivity.this, ShopActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void onFinish(int what) {
                    }
                });
    }

}
