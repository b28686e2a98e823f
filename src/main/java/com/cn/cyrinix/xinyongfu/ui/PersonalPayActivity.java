/*
 * Lets the user transfer money to another account holder whose user id arrives in the launching
 * intent. On creation it posts a signed request for that recipient's identity. It stores the name,
 * ID card number and mobile number from the reply and shows the mobile masked; a failed request
 * closes the screen. Confirming a positive amount opens ChoosePayStyleDialog. The bank route hands
 * the amount, recipient id and mobile to ReturnBankActivity. The balance route goes through the
 * pay-password flow and then posts a transfer bill built from the stored recipient fields.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.bean.QRcodeBean;
import com.cn.cyrinix.xinyongfu.bean.UserQRBean;
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean;
import com.cn.cyrinix.xinyongfu.bean.UserId;
import com.cn.cyrinix.xinyongfu.bean.UsertransferBean;
import com.cn.cyrinix.xinyongfu.bean.WActionBean;
import com.cn.cyrinix.xinyongfu.bean.messageBean.ErrorBean;
import com.cn.cyrinix.xinyongfu.utils.EditUtils;
import com.cn.cyrinix.xinyongfu.utils.Md5Utils;
import com.cn.cyrinix.xinyongfu.utils.NetWorkUtils;
import com.cn.cyrinix.xinyongfu.utils.PayPasswordUtil;
import com.cn.cyrinix.xinyongfu.utils.QueryInfo;
import com.cn.cyrinix.xinyongfu.view.dialog.ChoosePayStyleDialog;
import com.cn.cyrinix.xinyongfu.view.dialog.PayPasswordDialog;
import com.google.gson.Gson;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PersonalPayActivity extends BaseActivity implements View.OnClickListener {

    private NetWorkUtils NWUtils;
    /**
     * Holds the identity lookup request built in startNetWork.
     */
    private Request<String> request;
    private EditText et_money;
    private TextView tv_phoneNumber;
    private Gson gson;//谷歌解析对象
    /**
     * Parameter bean for the lookup; only its userid is set, to hisId, before it is serialized as
     * wParam.
     */
    private QRcodeBean qRcodeBean;
    /**
     * Recipient's user id from the "userid" extra; it stays null if the extra is absent.
     */
    private String hisId;
    /**
     * name, idcard and mobile are set only when the lookup reply has processId "0". Until then
     * they are null, and the bank and balance routes read them as they stand.
     */
    private String name;
    private String idcard;
    private String mobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_pay);
        BaseActivity.getInstance().addActivity(this);
        initActionBar(-1, "转到信用付账户", -1);
        // The extra is read only when an intent is present, so hisId can remain null here.
        if (getIntent() != null) {
            hisId = getIntent().getStringExtra("userid");
        }
        NWUtils = NetWorkUtils.GetInstance();
        gson = new Gson();//谷歌解析对象
        qRcodeBean = new QRcodeBean();
        startNetWork();
        findViewById(R.id.btn_confirm).setOnClickListener(this);
        tv_phoneNumber = (TextView) findViewById(R.id.tv_phoneNumber);
        et_money = findViewById(R.id.et_money);
        et_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The text of every edit goes to EditUtils.setSaveTwoNumber together with the
                // field, so the helper can act on et_money itself.
                EditUtils.setSaveTwoNumber(editable.toString(), et_money);
            }
        });
    }

    /**
     * Looks up the recipient by posting wAction, wParam and wSign to UrlTestBean.TestUrl. The sign
     * is the upper-case MD5 of the action name, the parameter JSON, the literal "1" and
     * WActionBean.Md5, joined in that order. The JSON that is signed and the JSON that is sent are
     * therefore built from the same bean state.
     */
    private void startNetWork() {
        //通过自定义的网络工具类生成请求
        request = NWUtils.PostString(UrlTestBean.TestUrl, getApplication());

        request.add("wAction", WActionBean.UserIdentityCard);//wAction就是这次请求动作的名称
        //将对方的用户Id放入bean类，再转成json
        qRcodeBean.setUserid(hisId);
        request.add("wParam", new Gson().toJson(qRcodeBean));//wParam就是这次请求的参数，这里将bean类变成的json传进去
        String strSign = Md5Utils.encode(WActionBean.UserIdentityCard + new Gson().toJson(qRcodeBean).toString() + "1" + WActionBean.Md5).toUpperCase();
        request.add("wSign", strSign);//wSign为本次请求的MD5编码
        NWUtils.StartRequest(request, new OnResponseListener() {

            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, Response response) {

                // Parses the body as UserQRBean. Any processId other than "0" leaves the fields
                // unset and the phone label unchanged.
                UserQRBean uSerIdentityCardBean = gson.fromJson(response.get().toString(), UserQRBean.class);
                if ("0".equals(uSerIdentityCardBean.getProcessId())) {
                    name = uSerIdentityCardBean.getUser().getName();
                    idcard = uSerIdentityCardBean.getUser().getIdcard();
                    mobile = uSerIdentityCardBean.getUser().getMobile();
                    // Keeps the first three characters and everything from index 7 on, e.g.
                    // 12345678901 becomes 123****8901.
                    tv_phoneNumber.setText(mobile.substring(0, 3)+"****"+mobile.substring(7));
                }
            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                // On any network failure the user sees a toast and the screen closes, so no
                // transfer can start without recipient details.
                Toast.makeText(PersonalPayActivity.this, "获取收款人信息失败", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onFinish(int what) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only btn_confirm is handled here. An empty amount does nothing, and a parsed amount of
        // zero or less shows a toast.
        if (view.getId() == R.id.btn_confirm) {
            if (!et_money.getText().toString().equals("")) {
                double money = Double.parseDouble(et_money.getText().toString());
                if (money > 0.0) {
                    if (money > 0) {
                        //转账
                        new ChoosePayStyleDialog(PersonalPayActivity.this, false, money, new ChoosePayStyleDialog.BellDetailListener() {

                            @Override
                            public void bankPay() {
                                Intent intent = new Intent(PersonalPayActivity.this, ReturnBankActivity.class);
                                // The amount is sent as text, e.g. 12.5 becomes "12.5"; shop is
                                // passed as an empty string.
                                intent.putExtra("money", "" + money);
                                intent.putExtra("otherPeopleId", hisId);
                                intent.putExtra("shop", "");
                                intent.putExtra("mobile", mobile);
                                startActivity(intent);
                            }

                            @Override
                            public void remainPay() {
                                // The transfer is posted only from the success callback of the
                                // pay-password flow; error does nothing.
                                PayPasswordUtil.judgePayPassword(PersonalPayActivity.this, money + "", new PayPasswordDialog.FinishListener() {
                                    @Override
                                    public void success(String password) {
                                        //账户余额交易
                                        //生成订单号
                                        //我的用户Id
                                        String selfId = UserId.getUserId(PersonalPayActivity.this);
                                        UsertransferBean usertransferBean = new UsertransferBean();
                                        usertransferBean.setUserid(selfId);
                                        usertransferBean.setUsername(name);
                                        // money and paymoney both carry the same amount text.
                                        usertransferBean.setMoney(money + "");
                                        usertransferBean.setMobile(mobile + "");
                                        usertransferBean.setPaymoney(money + "");

                                        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");// 设置日期格式
                                        String date = df.format(new Date());// new Date()为获取当前系统时间
                                        // The order id is the sender's id followed by a 14-digit
                                        // local timestamp in yyyyMMddHHmmss form, e.g. id 88 gives
                                        // "88" plus those 14 digits.
                                        usertransferBean.setRemoteorderid(selfId + date);
                                        // QueryInfo.queryInfo sends the bean under the
                                        // UsertransferBill action and reports back through this
                                        // listener.
                                        QueryInfo.queryInfo(WActionBean.UsertransferBill, usertransferBean, new OnResponseListener() {
                                            @Override
                                            public void onStart(int what) {

                                            }

                                            @Override
                                            public void onSucceed(int what, Response response) {
                                                ErrorBean errorBean = new Gson().fromJson(response.get().toString(), ErrorBean.class);
                                                // processId "0" means the transfer was accepted; the
                                                // screen then closes.
                                                if ("0".equals(errorBean.getProcessId())) {
                                                    Toast.makeText(PersonalPayActivity.this, "转账成功", Toast.LENGTH_SHORT).show();
                                                    finish();
                                                } else {
                                                    // On any other processId the server message is shown
                                                    // with its first two characters dropped.
                                                    Toast.makeText(PersonalPayActivity.this, errorBean.getErrorMsg().substring(2), Toast.LENGTH_SHORT).show();
                                                }
                                            }

                                            @Override
                                            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                                                // The screen stays open after a network failure, and
                                                // the toast asks the user to check the transfer
                                                // result later.
                                                Toast.makeText(PersonalPayActivity.this, "网络异常，请稍后查询转账结果", Toast.LENGTH_SHORT).show();
                                            }

                                            @Override
                                            public void onFinish(int what) {

                                            }
                                        });
                                    }

                                    @Override
                                    public void error() {

                                    }
                                });
                            }

                            @Override
                            public void periodPay() {

                            }
                        });

                    } else {
                        Toast.makeText(PersonalPayActivity.this, "请输入大于0的金额", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(PersonalPayActivity.this, "请输入大于0的金额", Toast.LENGTH_SHORT).show();
                }
            }
        }

    }
}
