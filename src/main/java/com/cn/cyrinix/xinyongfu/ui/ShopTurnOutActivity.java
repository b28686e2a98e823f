/*
 * Merchant screen for withdrawing the account balance to the bank card on file. On creation it
 * reads the balance, fee ratio and seller details from the launching intent. It then attaches a
 * watcher that validates the typed amount and shows the fee, and fetches the seller's card, whose
 * success starts a second request for the bank logo. The confirm button opens a pay-password
 * dialog. On success, setSellerData posts the withdrawal, saves the reduced balance to preferences
 * and, once the user confirms, opens the result screen. All three requests reuse the shared
 * request field and sign their JSON parameter the same way.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.bean.RequestBitmapToAddBankBean;
import com.cn.cyrinix.xinyongfu.bean.ShopTrunOutBean;
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean;
import com.cn.cyrinix.xinyongfu.bean.UserId;
import com.cn.cyrinix.xinyongfu.bean.WActionBean;
import com.cn.cyrinix.xinyongfu.bean.messageBean.ErrorBean;
import com.cn.cyrinix.xinyongfu.bean.messageBean.UserMessageBean;
import com.cn.cyrinix.xinyongfu.bean.messageBean.UserMoneyInfoApplyMessageBean;
import com.cn.cyrinix.xinyongfu.bean.paramsBean.PersonInfoBean;
import com.cn.cyrinix.xinyongfu.bean.paramsBean.SellerMoneyIntoBean;
import com.cn.cyrinix.xinyongfu.bean.paramsBean.UserMoneyInfoApply;
import com.cn.cyrinix.xinyongfu.utils.CutDoubleNumber;
import com.cn.cyrinix.xinyongfu.utils.DialogUtils;
import com.cn.cyrinix.xinyongfu.utils.EditUtils;
import com.cn.cyrinix.xinyongfu.utils.Md5Utils;
import com.cn.cyrinix.xinyongfu.utils.NetWorkUtils;
import com.cn.cyrinix.xinyongfu.utils.SelectCardUtils;
import com.cn.cyrinix.xinyongfu.view.SweetAlertDialog;
import com.cn.cyrinix.xinyongfu.view.dialog.ShopPayPasswordDialog;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

import java.text.DecimalFormat;

//商家转出页面
public class ShopTurnOutActivity extends BaseActivity implements View.OnClickListener {
    private String flaga;
    private RelativeLayout return_rl_content;
    private ImageView iv_back;
    private TextView return_tv_bank_shop;
    private TextView return_tv_number_shop;
    private ImageView return_iv_logo_shop;
    private LinearLayout aging_pay;
    private Gson gson;
    private EditText et_money_turn;
    private UserMoneyInfoApply UMIA;
    /**
     * Shared by RequestShop, setSellerData and RequestBitmapBank; each call overwrites the
     * previous request object before starting it.
     */
    private Request<String> request;
    private NetWorkUtils NWUtlis;
    private ProgressDialog myDialog;
    /**
     * Stays null until the seller-card request succeeds; onClick refuses to open the password
     * dialog while it is null.
     */
    public String Bankcardno;
    public String bankno;
    /**
     * Upper limit for the typed amount, checked on every text change, and the base from which the
     * saved remaining balance is computed after a successful withdrawal.
     */
    private double remainmoney;//账户余额
    /**
     * Multiplied by the typed amount to get the fee; it is assigned only on the flag 2 path and
     * otherwise keeps the field default of 0.0.
     */
    private double Ratio;
    private TextView tv_redio;//提现手续费
    /**
     * Set to true by onActivityResult whenever a result intent comes back.
     */
    private boolean bl;
    private String sellerName;
    private String mobile;
    private SellerMoneyIntoBean SMIB;
    private ShopTrunOutBean shopTrunOutBean;
    public String BankName;
    private SharedPreferences save_shop;
    private String createtime;
    private ErrorBean EB;
    private UserMoneyInfoApplyMessageBean UMIAMB;
    private String shopGoto;
    /**
     * bls becomes true on the flag 2 path; bla and blb keep their initial false here.
     */
    private boolean bls=false;
    private boolean bla=false;
    private boolean blb=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_turn_out);
        BaseActivity.getInstance().addActivity(this);
        this.return_rl_content = this.findViewById(R.id.return_rl_content);
        this.iv_back = findViewById(R.id.iv_back);
        et_money_turn = this.findViewById(R.id.et_money_turn);
        aging_pay = this.findViewById(R.id.aging_pay);
        tv_redio = this.findViewById(R.id.tv_redio);
        //设置默认输入框内容
        if (getIntent() != null) {
            // The pattern keeps at most two decimals and drops trailing zeros, so 7.0 formats as
            // "7" and 3.14159 as "3.14".
            DecimalFormat fnum = new DecimalFormat("###.##");
            // The fallback 123 matches neither branch, so a missing extra leaves the hint, fee
            // text and seller fields at their defaults.
            int orPage = getIntent().getIntExtra("flag", 123);
            if (orPage == 2) {
                iv_back.setVisibility(View.GONE);
                sellerName = getIntent().getStringExtra("sellerName");
                mobile = getIntent().getStringExtra("mobile");
                remainmoney = getIntent().getDoubleExtra("remainmoney", 0);//总余额
                Ratio = getIntent().getDoubleExtra("ratio", 0.0);
                createtime = getIntent().getStringExtra("createtime");
                // The hint shows the raw double, so a balance of 200 reads "本次最多转出200.0元".
                et_money_turn.setHint("本次最多转出" + remainmoney + "元");
                bls=true;
                tv_redio.setText("提现手续费：0.00 元");

            } else if (orPage == 3) {
                tv_redio.setVisibility(View.GONE);
                // Flag 3 hides the fee line and shows a hint computed from the "money" extra and
                // the current Ratio.
                double money = getIntent().getDoubleExtra("money", 0);// 总额
                et_money_turn.setHint("本次最多转出" + fnum.format(money * Ratio) + "元");
            }
        }
        return_tv_bank_shop = this.findViewById(R.id.return_tv_bank_shop);
        tv_redio = this.findViewById(R.id.tv_redio);
        return_tv_number_shop = this.findViewById(R.id.return_tv_number_shop);
        return_iv_logo_shop = this.findViewById(R.id.return_iv_logo_shop);
        return_rl_content.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        aging_pay.setOnClickListener(this);
        NWUtlis = NetWorkUtils.GetInstance();
        gson = new Gson();
        //输入框截取
        et_money_turn.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String cutDoubleNumber = null;
                try {
                    // Empty text resets the fee label and disables the confirm button, so it
                    // cannot be tapped with nothing entered.
                    if (s.toString() == "" || s.toString() == null || "".equals(s.toString())) {
                        tv_redio.setText("提现手续费：0.00 元");
                        aging_pay.setBackgroundDrawable(getResources().getDrawable(R.drawable.addcard_sure_bj));
                        aging_pay.setEnabled(false);
                        return;
                    }
                    EditUtils.setSaveTwoNumber(s.toString(), et_money_turn);
                    //判断单击事件是否加锁
                    if (s.length()>0){
                        aging_pay.setBackgroundDrawable(getResources().getDrawable(R.drawable.addcard_sure_bj_ok));
                        aging_pay.setEnabled(true);
                    }
                    // The fee is amount × Ratio, e.g. 1000 × 0.006 = 6.0, passed through
                    // CutDoubleNumber before display.
                    cutDoubleNumber = CutDoubleNumber.cutDoubleNumber(Double.valueOf(s.toString()) * Ratio);//计算费率
                    tv_redio.setText("提现手续费：" + cutDoubleNumber + "元");
                    // Clearing the field here fires afterTextChanged again with empty text, which
                    // takes the branch above and disables the button.
                    if (remainmoney < Double.valueOf(et_money_turn.getText().toString().trim())) {
                        Toast.makeText(ShopTurnOutActivity.this, "输入金额大于现有余额!", Toast.LENGTH_SHORT).show();
                        et_money_turn.setText("");
                    }

                } catch (Exception e) {
                    et_money_turn.setText("");
                    Toast.makeText(ShopTurnOutActivity.this, "请输入正确金额", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The spinner is shown before the card request and dismissed in that request's onFinish,
        // or earlier on success.
        circle();//进程条
        RequestShop();//商家银行卡接口
    }

    public void circle() {
        myDialog = new ProgressDialog(ShopTurnOutActivity.this);
        myDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        myDialog.setTitle("友情提示");
        myDialog.setMessage("数据加载中，请稍后...");
        myDialog.setIndeterminate(false);
        myDialog.setCancelable(true);
        myDialog.show();
    }

    /**
     * Fetches the seller record for the stored shop id and fills in the card number and bank name.
     * On success it chains into the logo request.
     */
    private void RequestShop() {
        PersonInfoBean PerInfo = new PersonInfoBean();
        PerInfo.sellerid = UserId.getShopId(this);
        request = NWUtlis.PostString(UrlTestBean.TestUrl, getApplication());
        request.add("wAction", WActionBean.UsersLog_JJ);
        request.add("wParam", new Gson().toJson(PerInfo).toString());
        // The signature is the uppercase MD5 of action name + JSON parameter + "1" +
        // WActionBean.Md5; the same JSON string is sent as wParam.
        String wSign = Md5Utils.encode(WActionBean.UsersLog_JJ + new Gson().toJson(PerInfo).toString() + "1" + WActionBean.Md5).toUpperCase();
        request.add("wSign", wSign);
        NWUtlis.StartRequest(request, new OnResponseListener() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(int what, Response response) {
                // Replies shorter than 100 characters are parsed as an ErrorBean; the message is
                // shown with its first two characters removed.
                if (response.get().toString().length() < 100) {
                    EB = gson.fromJson(response.get().toString(), ErrorBean.class);
                    String errorMsg = EB.getErrorMsg().substring(2, EB.getErrorMsg().length());
                    Toast.makeText(ShopTurnOutActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                } else {
                    UserMessageBean UM = gson.fromJson(response.get().toString(), UserMessageBean.class);
                    // A processId of "0" marks success; any other value leaves the card fields
                    // empty and Bankcardno null.
                    if ("0".equals(UM.getProcessId())) {
                        Bankcardno = UM.getSeller().getBankcardno() + "";
                        BankName = UM.getSeller().getBankname() + "";
                        //获取银行卡logo
                        GetBankInfo(Bankcardno, ShopTurnOutActivity.this);
                        String com = "";
                        if (Bankcardno.length() > 4) {
                            com = Bankcardno.substring(Bankcardno.length() - 4, Bankcardno.length());
                        }
                        StringBuilder builder = new StringBuilder();
                        // Masks all but the first and last four digits, adding a space before
                        // every fourth star. A 16-digit card "6222020012345678" yields 8 stars as
                        // " **** ****", displayed as "6222 **** **** 5678".
                        for (int i = 0; i < Bankcardno.length() - 8; i++) {
                            if (i % 4 == 0) {
                                builder.append(" ");
                            }
                            builder.append("*");
                        }
                        String replacestr = builder.toString();//将内容用*组拼
                        replacestr = Bankcardno.substring(0, 4) + replacestr + " " + Bankcardno.substring(Bankcardno.length() - 4);
                        return_tv_number_shop.setText(replacestr);
                        return_tv_number_shop.setVisibility(View.VISIBLE);
                        return_tv_bank_shop.setText(BankName);
                        myDialog.dismiss();
                    }

                }
            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                Toast.makeText(ShopTurnOutActivity.this, "获取银行卡信息失败，请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish(int what) {
                myDialog.dismiss();
            }
        });

    }

    /**
     * Delegates to RequestBitmapBank with the card number.
     */
    public void GetBankInfo(final String bankcard, final AppCompatActivity activity) {
        RequestBitmapBank(bankcard);//获取银行卡logo
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Back closes the screen; the confirm button runs the amount and card checks before
        // showing the password dialog.
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.aging_pay) {
            try {
                // An empty field disables the button and stops here, matching what the text
                // watcher does.
                if (et_money_turn.getText().toString().trim().isEmpty()) {
                    aging_pay.setEnabled(false);
                    return;
                } else {
                    aging_pay.setEnabled(true);
                }
                // An amount equal to zero, such as "0" or "0.00", is rejected with a toast.
                if (Double.valueOf(et_money_turn.getText().toString().trim()) == 0 || et_money_turn.getText().length() == 0) {
                    Toast.makeText(ShopTurnOutActivity.this, "请输入正确的转账金额", Toast.LENGTH_SHORT).show();
                    return;
                }
            } catch (Exception e) {
                Toast.makeText(ShopTurnOutActivity.this, "请输入正确的转账金额", Toast.LENGTH_SHORT).show();
            }

            // A null card number means the seller-card request has not succeeded, so there is no
            // destination for the transfer.
            if (Bankcardno == null) {
                Toast.makeText(ShopTurnOutActivity.this, "获取银行卡信息失败，请重试", Toast.LENGTH_SHORT).show();
                return;
            }
            //提现的弹框
            ShopPayPasswordDialog shopPayPasswordDialog = new ShopPayPasswordDialog(Bankcardno, ShopTurnOutActivity.this, Double.valueOf(et_money_turn.getText().toString().trim()) + "", new ShopPayPasswordDialog.FinishListener() {
                @Override
                public void success() {
                    setSellerData();
                }

                @Override
                public void error() {
                    new SweetAlertDialog(ShopTurnOutActivity.this, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText("错误")
                            .setContentText("支付密码输入错误，请重试")
                            .setConfirmText("确定")

                            .show();

                }
            });
        }

    }


    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        // Closes both the DialogUtils loading dialog and the spinner from circle() before the
        // activity goes away.
        DialogUtils.stopDialogShow(this);
        myDialog.dismiss();
        super.onDestroy();
    }

    /**
     * Posts the withdrawal application for the entered amount, then records the new balance and
     * routes to the result screen. It is reached only from the password dialog's success callback.
     */
    private void setSellerData() {
        SMIB = new SellerMoneyIntoBean();
        SMIB.sellerid = UserId.getShopId(this);
        SMIB.setName(sellerName);
        SMIB.bankcardno = Bankcardno;
        // The amount is normalised through Double.valueOf, so "50" is sent as "50.0".
        SMIB.money = Double.valueOf(et_money_turn.getText().toString().trim()) + "";
        SMIB.mobile = mobile;
        SMIB.bankname = BankName + "";
        request = NWUtlis.PostString(UrlTestBean.TestUrl, getApplication());
        request.add("wAction", WActionBean.MoneyInfoApply);
        request.add("wParam", new Gson().toJson(SMIB));
        // Signed the same way as the other requests, with the MoneyInfoApply action name.
        String wSign = Md5Utils.encode(WActionBean.MoneyInfoApply + new Gson().toJson(SMIB).toString() + "1" + WActionBean.Md5).toUpperCase();
        request.add("wSign", wSign);
        NWUtlis.StartRequest(request, new OnResponseListener() {
            @Override
            public void onStart(int what) {
                // The loading dialog shown here is closed in onFailed or when the success dialog
                // is confirmed; onFinish does not close it.
                DialogUtils.showDialogForLoading(ShopTurnOutActivity.this, "请稍后");
            }

            @Override
            public void onSucceed(int what, Response response) {
                // Short replies are handled as errors, except one exactly 49 characters long, for
                // which nothing is shown.
                if (response.get().toString().length() < 100) {
                    if (response.get().toString().length() == 49) {
                    } else {
                        EB = gson.fromJson(response.get().toString(), ErrorBean.class);
                        String errorMsg = EB.getErrorMsg().substring(2, EB.getErrorMsg().length());
                        Toast.makeText(ShopTurnOutActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (et_money_turn.getText().toString().length() < 0) {
                        Toast.makeText(ShopTurnOutActivity.this, "请输入金额", Toast.LENGTH_SHORT).show();
                    } else {
                        UMIAMB = gson.fromJson(response.get().toString(), UserMoneyInfoApplyMessageBean.class);
                        // processId "0" means the application was accepted; other values show
                        // nothing further.
                        if (UMIAMB.getProcessId().equals("0")) {
                            save_shop = getSharedPreferences("shop_save", MODE_PRIVATE);
                            // Saves remainmoney minus the amount as a string, e.g. 200 − 50.0
                            // gives "150.0". commit() writes synchronously before the dialog
                            // appears.
                            save_shop.edit().putString("remainmoney", remainmoney - Double.valueOf(et_money_turn.getText().toString().trim()) + "").commit();
                            new SweetAlertDialog(ShopTurnOutActivity.this, SweetAlertDialog.SUCCESS_TYPE)
                                    .setTitleText("提示")
                                    .setContentText("提现申请已提交，请等待")
                                    .setConfirmText("确定")
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sDialog) {
                                            // Passes the creation time from the returned drawing
                                            // record to ResultTwoActivity, then closes the loading
                                            // dialog and this screen.
                                            Intent intent = new Intent(ShopTurnOutActivity.this, ResultTwoActivity.class);
                                            intent.putExtra("createtime", UMIAMB.getDrawingMoney().getCreatetime());
                                            startActivity(intent);
                                            DialogUtils.stopDialogShow(ShopTurnOutActivity.this);
                                            finish();
                                        }
                                    }).show();
                        }
                    }
                }
            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                // The loading dialog is closed before the toast, so the user can retry from this
                // screen.
                DialogUtils.stopDialogShow(ShopTurnOutActivity.this);
                Toast.makeText(ShopTurnOutActivity.this, "网络请求失败，请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish(int what) {

            }
        });

    }

    //有返回数据时做标记
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null data intent is ignored; any returned intent, whatever its result code, sets bl.
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        bl = true;
    }

    //查询银行卡信息并显示logo
    public void RequestBitmapBank(final String bankcard) {
        RequestBitmapToAddBankBean RTBTAB = new RequestBitmapToAddBankBean();
        RTBTAB.bankcard = bankcard;
        request = NWUtlis.PostString(UrlTestBean.TestUrl, getApplication());
        request.add("wAction", WActionBean.YinShengBaoQueryBankBitmap);
        // The card number goes in as a RequestBitmapToAddBankBean's JSON, signed with the
        // YinShengBaoQueryBankBitmap action.
        request.add("wParam", new Gson().toJson(RTBTAB));
        String wSign = Md5Utils.encode(WActionBean.YinShengBaoQueryBankBitmap + new Gson().toJson(RTBTAB).toString() + "1" + WActionBean.Md5).toUpperCase();
        request.add("wSign", wSign);
        NWUtlis.StartRequest(request, new OnResponseListener() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, Response response) {
                try {
                    shopTrunOutBean = new Gson().fromJson(response.get().toString(), ShopTrunOutBean.class);
                    // The bin field from the reply is turned into a string and handed to
                    // SelectCardUtils.getBitmap, which supplies the logo image.
                    return_iv_logo_shop.setImageBitmap(SelectCardUtils.getBitmap(shopTrunOutBean.getBankname().getBin() + "", getApplicationContext()));//转银行bitmap
                } catch (Exception e) {
                    MobclickAgent.reportError(ShopTurnOutActivity.this,e);
                    Toast.makeText(ShopTurnOutActivity.this, "获取银行卡信息失效", Toast.LENGTH_SHORT).show();
                }

            }

            // Network failure here is silent; the card number and bank name from RequestShop stay
            // on screen without a logo.
            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {

            }

            @Override
            public void onFinish(int what) {

            }
        });
    }


}
