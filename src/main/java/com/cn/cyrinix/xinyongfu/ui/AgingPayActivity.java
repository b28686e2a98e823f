/*
 * Runs the installment payment screen. It shows the price passed in by the launching intent and
 * fetches the period rates from the server, then recalculates the amount per period whenever the
 * chosen period count in aging_tv_fq changes. The text watcher is only attached once the rates
 * have arrived, so jiSuan never runs before doubles is filled. Each server call is a POST carrying
 * wAction, a JSON wParam and a wSign built the same way. Payment is submitted by startPayzj, after
 * a bank card comes back through onActivityResult, or by startPay, after mHandler receives a
 * success code; startPay then refreshes the cached credit limits.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cn.cyrinix.xinyongfu.MainActivity;
import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.bean.ASDABean;
import com.cn.cyrinix.xinyongfu.bean.SumberBean;
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean;
import com.cn.cyrinix.xinyongfu.bean.UserId;
import com.cn.cyrinix.xinyongfu.bean.WActionBean;
import com.cn.cyrinix.xinyongfu.bean.messageBean.AgingPayLvMesssageBean;
import com.cn.cyrinix.xinyongfu.bean.messageBean.AgingPayMesaageBean;
import com.cn.cyrinix.xinyongfu.bean.messageBean.AgingPayzjMessageBean;
import com.cn.cyrinix.xinyongfu.bean.messageBean.BankDetailMessageBean;
import com.cn.cyrinix.xinyongfu.bean.messageBean.ErrorBean;
import com.cn.cyrinix.xinyongfu.bean.messageBean.MainDateMessageBean;
import com.cn.cyrinix.xinyongfu.bean.paramsBean.MerchantPayBean;
import com.cn.cyrinix.xinyongfu.bean.paramsBean.UserBean;
import com.cn.cyrinix.xinyongfu.bean.paramsBean.UserPayStagesZJBean;
import com.cn.cyrinix.xinyongfu.bean.payBean.BBBBean;
import com.cn.cyrinix.xinyongfu.bean.payBean.UserPayStagesBean;
import com.cn.cyrinix.xinyongfu.payutils.BaseHelper;
import com.cn.cyrinix.xinyongfu.utils.CutDoubleNumber;
import com.cn.cyrinix.xinyongfu.utils.DateUtils;
import com.cn.cyrinix.xinyongfu.utils.Md5Utils;
import com.cn.cyrinix.xinyongfu.utils.NetWorkUtils;
import com.cn.cyrinix.xinyongfu.utils.PayPwdEditText;
import com.cn.cyrinix.xinyongfu.widget.AgingFqPopWindow;
import com.cn.cyrinix.xinyongfu.widget.AgingSfPopWindow;
import com.google.gson.Gson;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

import java.text.DecimalFormat;

import org.json.JSONObject;

public class AgingPayActivity extends BaseActivity implements View.OnClickListener, TextWatcher {
    private LinearLayout ll_fenqi;
    private String s3;
    /**
     * Read from the "price" extra, shown in aging_tv_sum and sent as totalmoney by both payment
     * requests.
     */
    private double Aprice;
    private double sum;
    /**
     * Read from "shop_discount" and sent divided by 10, so an extra of 9.5 is posted as "0.95".
     */
    private double discount;
    private String shop_id;
    private String userPhone;
    //分期方式
    private LinearLayout aging_ll_fq;
    private TextView aging_tv_sum;
    private ImageView aging_iv_arr,aging_iv_arr1;
    private TextView aging_tv_money,aging_tv_fq;
    private ImageView iv_back;
    private DecimalFormat df;
    private Gson gson;
    private SumberBean sb;
    private ErrorBean EB;
    private ASDABean asdaBean;
    private AgingPayMesaageBean APMB;
    private AgingPayLvMesssageBean APLMB;
    private String UserPhone;
    private SharedPreferences UserSp;
    private String time;

    private String userName;
    private String bankNumber;
    AgingSfPopWindow agingSfPopWindow;
    AgingFqPopWindow agingFqPopWindow;
    private Dialog dialog;
    private String shopName;
    private int status;
    private BBBBean bbbBean;
    private MerchantPayBean merchantPayBean;
    private BankDetailMessageBean.UserBankInfosBean UBIB;
    private NetWorkUtils NWUtlis;
    private Request<String> request;
    private String timeString;
    private Dialog dialog3;
    /**
     * Period rates in the order the server lists them; null until the rate request succeeds, and
     * read only through selectLiLV.
     */
    private double[] doubles;
    private String passw;
    private PayPwdEditText pwd8;
    /**
     * Sent as the reason field of both payment requests.
     */
    private String ssrc = "消费分期";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aging_pay);
        UserSp = getSharedPreferences("ID", MODE_PRIVATE);
        getInstance().addActivity(this);

        userName = getIntent().getStringExtra("userName");
        bankNumber = getIntent().getStringExtra("bankNumber");
        df = new DecimalFormat("#.00");
        NWUtlis = NetWorkUtils.GetInstance();
        ll_fenqi = (LinearLayout) findViewById(R.id.ll_fenqi);
        aging_ll_fq = (LinearLayout) findViewById(R.id.aging_ll_fq);
        aging_tv_sum = (TextView) findViewById(R.id.aging_tv_sum);
        aging_tv_money = (TextView) findViewById(R.id.aging_tv_money);
        aging_tv_fq = (TextView) findViewById(R.id.aging_tv_fq);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        aging_iv_arr1 = (ImageView) findViewById(R.id.aging_iv_arr1);

        aging_ll_fq.setOnClickListener(this);
        ll_fenqi.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        gson = new Gson();
        // Missing numeric extras default to 0, and missing string extras leave their fields null.
        if (getIntent() != null) {
            Intent intent = getIntent();
            Aprice = intent.getDoubleExtra("price", 0);
            discount = intent.getDoubleExtra("shop_discount", 0);
            sum = intent.getDoubleExtra("shop_money", 0);
            shop_id = intent.getStringExtra("shop_id");
            shopName = intent.getStringExtra("shopName");
            s3 = intent.getStringExtra("drawcashfee");
            // The displayed text is parsed back with Double.valueOf by jiSuan, startPayzj and
            // startPay, so it must stay a plain number.
            aging_tv_sum.setText(CutDoubleNumber.cutDoubleNumber(Aprice));
            ssrc = "消费分期";
        }
        UserSp = getSharedPreferences("ID", MODE_PRIVATE);
        // UserPhone falls back to eleven zeros when nothing is stored, while userPhone falls back
        // to an empty string.
        UserPhone = UserSp.getString("UserPhone", "00000000000");
        userPhone = UserSp.getString("UserPhone", "");
        // Nwlv only starts an asynchronous request, so the period popup is usable before the rates
        // exist, and choices made then trigger no calculation.
        Nwlv();
        initPop();
    }


    private void Nwlv() {
        //获取分期利率
        request = NWUtlis.PostString(UrlTestBean.TestUrl, getApplication());
        request.add("wAction", WActionBean.LvMerchantLog);
        request.add("wParam", "{}");
        // Every request in this class signs the same way: action name, then the wParam string,
        // then "1", then WActionBean.Md5, MD5-hashed and uppercased.
        String sign = Md5Utils.encode(WActionBean.LvMerchantLog + "{}" + "1" + WActionBean.Md5).toUpperCase();
        request.add("wSign", sign);
        NWUtlis.StartRequest(request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                // Responses shorter than 100 characters are treated as errors; the first two
                // characters of errorMsg are dropped before it is shown.
                if (response.get().toString().length() < 100) {
                    EB = gson.fromJson(response.get().toString(), ErrorBean.class);
                    String substring = EB.getErrorMsg().substring(2, EB.getErrorMsg().length());
                    Toast.makeText(AgingPayActivity.this, "" + substring, Toast.LENGTH_SHORT).show();
                } else {
                    APLMB = gson.fromJson(response.get().toString(), AgingPayLvMesssageBean.class);
                    // selectLiLV reads six rates, one per period choice.
                    if (APLMB.getProcessId().equals("0") && APLMB.getPeriodParas().size() >= 6) {
                        // The array takes the full list length, so any rates beyond the first six
                        // are stored but never looked up.
                        doubles = new double[APLMB.getPeriodParas().size()];
                        for (int i = 0; i < APLMB.getPeriodParas().size(); i++) {
                            doubles[i] = APLMB.getPeriodParas().get(i).getRate();
                        }
                        //调用算法
                        aging_tv_fq.addTextChangedListener(AgingPayActivity.this);
                    }
                }

            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                // On network failure the watcher is never attached, so no per-period amount is
                // ever shown on this screen.
                Toast.makeText(AgingPayActivity.this, "获取分期利率失败,请检查网络", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish(int what) {

            }
        });
    }


    /**
     * 分期
     */
    private void initPop() {
        // The popup receives aging_tv_fq, the view whose text changes drive jiSuan through
        // afterTextChanged.
        agingFqPopWindow = new AgingFqPopWindow(AgingPayActivity.this, aging_tv_fq);
    }

    /**
     * Takes the period count from the label's digits: a three-character label such as "12期" yields
     * 12, anything else uses only its first character, so "3期" yields 3. The amount is then (total
     * + total × rate) / count; with 1200, 12 periods and a rate of 0.06 that is (1200 + 72) / 12 =
     * 106, which is formatted before being shown.
     */
    public void jiSuan() {
        double sum1 = Double.valueOf(aging_tv_sum.getText().toString().trim());
        String s = aging_tv_fq.getText().toString().trim();
        double fq;
        if(s.toString().length() == 3) {
            fq = Double.valueOf(s.substring(0, 2));
        }else {
            fq = Double.valueOf(s.substring(0, 1));
        }
        String s1 = CutDoubleNumber.cutDoubleNumber((sum1 + sum1 * selectLiLV((int) fq)) / fq);
        aging_tv_money.setText(DateUtils.UpdateDate2(s1));
    }

    /**
     * Maps the six supported period counts 1, 3, 6, 12, 24 and 36 to indexes 0 to 5 of doubles, so
     * the server's list must follow that order; any other count returns 0, so no interest is
     * added.
     */
    public double selectLiLV(int fqStage) {
        double lv = 0;
        switch (fqStage) {
            case 1:
                lv = doubles[0];
                break;
            case 3:
                lv = doubles[1];
                break;
            case 6:
                lv = doubles[2];
                break;
            case 12:
                lv = doubles[3];
                break;
            case 24:
                lv = doubles[4];
                break;
            case 36:
                lv = doubles[5];
                break;
        }
        return lv;
    }

    @Override
    public void onClick(View view) {
        // Clicks on the period row toggle the popup, the pay button only checks that a period
        // count was chosen, and the back arrow leaves the screen.
        switch (view.getId()) {
            case R.id.aging_ll_fq:
                ShowPop_agingFq();
                break;
            case R.id.ll_fenqi:
                // This toast is unconditional, so with no period selected it appears together with
                // the prompt below.
                Toast.makeText(AgingPayActivity.this, "请稍候", Toast.LENGTH_SHORT).show();
                if (TextUtils.isEmpty(aging_tv_fq.getText())) {
                    toast("请选择分期数");
                    return;
                }
                break;
            case R.id.iv_back:
                // Unlike the hardware back key, the arrow explicitly opens MainActivity before
                // closing this screen.
                Intent intent = new Intent(AgingPayActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }

    /**
     * SNBING is the binding serial of the bank card returned to onActivityResult. Apart from
     * adding txsnbinding, the body matches startPay's, but success is judged by processId and a
     * successful payment just closes the screen.
     */
    public void startPayzj(String SNBING) {


        UserPayStagesZJBean stagesZJBean = new UserPayStagesZJBean();
        stagesZJBean.userid = UserId.getUserId(this);
        stagesZJBean.sellerid = shop_id + "";
        stagesZJBean.productname = shopName;
        stagesZJBean.discount = (discount / 10) + "";
        stagesZJBean.totalmoney = DateUtils.UpdateDate2(Aprice + "");
        // Always evaluates to 0.0, so initialpayrate is sent as "0.0" and initialpaymoney as "0".
        double v = Double.valueOf("0".replace("%", "")) / 100;
        stagesZJBean.initialpayrate = v + "";
        // The period money is the whole displayed total minus zero, so 1200 is sent as "1200.0".
        double v2 = Double.valueOf(aging_tv_sum.getText().toString().trim()) - Double.valueOf("0");
        stagesZJBean.periodmoney = v2 + "";
        stagesZJBean.reason = ssrc;
        // Removes the period suffix, so "12期" is sent as "12".
        stagesZJBean.periodnums = aging_tv_fq.getText().toString().trim().replace("期", "");
        stagesZJBean.perioddate = "";
        stagesZJBean.initialpaymoney = "0";
        stagesZJBean.txsnbinding = SNBING;


        request = NWUtlis.PostString(UrlTestBean.TestUrl, getApplication());
        request.add("wAction", WActionBean.MerchantPayLogzj);
        request.add("wParam", gson.toJson(stagesZJBean).toString());
        // The signature is computed from a separate serialisation of the same object, so it must
        // produce exactly the JSON string sent as wParam.
        String sign = Md5Utils.encode(WActionBean.MerchantPayLogzj + new Gson().toJson(stagesZJBean).toString() + "1" + WActionBean.Md5).toUpperCase();
        request.add("wSign", sign);
        NWUtlis.StartRequest(request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, Response<String> response) {

                AgingPayzjMessageBean fromJson = gson.fromJson(response.get().toString(), AgingPayzjMessageBean.class);
                String processId = fromJson.getProcessId();
                // A processId of "0" means the payment was accepted; any other value keeps the
                // screen open so the user can retry.
                if (processId.equals("0")) {
                    Toast.makeText(AgingPayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(AgingPayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                Toast.makeText(AgingPayActivity.this, "支付失败,请检查网络", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish(int what) {

            }
        });


    }


    /**
     * Builds the same installment fields as startPayzj, without a card binding. The boolean
     * argument is not read by the body.
     */
    public void startPay(boolean pay) {
        UserPayStagesBean stagesBean = new UserPayStagesBean();
        stagesBean.userid = UserId.getUserId(this);
        stagesBean.sellerid = shop_id + "";
        stagesBean.productname = shopName;
        stagesBean.discount = (discount / 10) + "";
        stagesBean.totalmoney = DateUtils.UpdateDate2(Aprice + "");
        double v = Double.valueOf("0".replace("%", "")) / 100;
        stagesBean.initialpayrate = v + "";
        double v2 = Double.valueOf(aging_tv_sum.getText().toString().trim()) - Double.valueOf("0");
        stagesBean.periodmoney = v2 + "";
        stagesBean.reason = ssrc;
        stagesBean.periodnums = aging_tv_fq.getText().toString().trim().replace("期", "");
        stagesBean.perioddate = "";
        stagesBean.initialpaymoney = "0";

        request = NWUtlis.PostString(UrlTestBean.TestUrl, getApplication());
        request.add("wAction", WActionBean.MerchantPayLog);
        request.add("wParam", gson.toJson(stagesBean).toString());
        final String sign = Md5Utils.encode(WActionBean.MerchantPayLog + new Gson().toJson(stagesBean).toString() + "1" + WActionBean.Md5).toUpperCase();
        request.add("wSign", sign);
        NWUtlis.StartRequest(request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                // A response under 70 characters is parsed as an ErrorBean; any longer response
                // counts as success.
                if (response.get().toString().length() < 70) {
                    EB = gson.fromJson(response.get().toString(), ErrorBean.class);
                    String substring = EB.getErrorMsg().substring(2, EB.getErrorMsg().length());
                    Toast.makeText(AgingPayActivity.this, "" + substring, Toast.LENGTH_SHORT).show();
                } else {
                    // The limit refresh is asynchronous, so its callback runs after this activity
                    // has finished, writing to the preferences still held in UserSp.
                    setArcsProgressBarData();
                    Intent intent = new Intent(AgingPayActivity.this, ReturnMoneyActivity.class);
                    AgingPayActivity.this.startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                Toast.makeText(AgingPayActivity.this, "请检查网络连接哦", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish(int what) {
            }
        });
    }

    /**
     * Fetches the user's summary data. When processId is "0" it caches an applied flag and four
     * amounts as strings in the "ID" preferences. Responses under 100 characters and network
     * failures are ignored without any message.
     */
    public void setArcsProgressBarData() {
        UserBean userBean = new UserBean();
        userBean.userid = UserId.getUserId(this);
        request = NWUtlis.PostString(UrlTestBean.TestUrl, getApplication());
        request.add("wAction", WActionBean.UserCollectData);
        request.add("wParam", new Gson().toJson(userBean));
        String sign = Md5Utils.encode(WActionBean.UserCollectData + new Gson().toJson(userBean).toString() + "1" + WActionBean.Md5).toUpperCase();
        request.add("wSign", sign);
        NWUtlis.StartRequest(request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                if (response.get().toString().length() < 100) {
                    if (response.get().toString().length() == 34) {
                        return;
                    } else {
                        return;
                    }
                } else {
                    MainDateMessageBean mainDateMessageBean = gson.fromJson(response.get().toString(), MainDateMessageBean.class);
                    if (mainDateMessageBean.getProcessId().equals("0")) {
                        // Each value is written and committed separately, so the flag can be
                        // stored even if a later write fails.
                        UserSp.edit().putString("flag", "1").commit();//已申请标识
                        UserSp.edit().putString("remainlimit", mainDateMessageBean.getRemainlimit() + "").commit();
                        UserSp.edit().putString("totallimit", mainDateMessageBean.getTotallimit() + "").commit();
                        UserSp.edit().putString("currentmonthmustpaymoney", mainDateMessageBean.getCurrentmonthmustpaymoney() + "").commit();
                        UserSp.edit().putString("totaluserbenefit", mainDateMessageBean.getTotaluserbenefit() + "").commit();
                    }
                }
            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {

            }

            @Override
            public void onFinish(int what) {

            }
        });
    }

    /**
     * Created when the activity is constructed. It expects msg.what 1 with a JSON string in
     * msg.obj; other message codes are passed straight to the base handler.
     */
    private Handler mHandler = createHandler();

    private Handler createHandler() {
        return new Handler() {
            public void handleMessage(Message msg) {
                String strRet = (String) msg.obj;
                switch (msg.what) {
                    case 1: {
                        JSONObject objContent = BaseHelper.string2JSON(strRet);
                        String retCode = objContent.optString("ret_code");
                        String retMsg = objContent.optString("ret_msg");
                        // "0000" is treated as success and submits the installment order through
                        // startPay.
                        if ("0000".equals(retCode)) {
                            //支付成功,商户处理后续事宜

                            startPay(false);
                        } else if ("2008".equals(retCode)) {  // 支付结果未知,有可能已经支付成功,请查询商户订单列表中订单的支付状态
                            String str = "PROCESSING";
                            // For code "2008", a message is shown only when result_pay is
                            // PROCESSING; any other result_pay value produces no feedback.
                            if (str.equalsIgnoreCase(objContent.optString("result_pay"))) {
                                Toast.makeText(AgingPayActivity.this, objContent.optString("ret_msg"), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(AgingPayActivity.this, retMsg, Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                }
                super.handleMessage(msg);
            }
        };
    }

    //分期方式
    private void ShowPop_agingSf() {
        if (agingSfPopWindow != null && agingSfPopWindow.isShowing()) {
            agingSfPopWindow.dismiss();
            return;
        } else {
            agingSfPopWindow.showPopupWindow(aging_iv_arr);
        }
    }

    //分期方式
    private void ShowPop_agingFq() {
        // Works as a toggle: a tap while the popup is showing dismisses it instead of reopening
        // it.
        if (agingFqPopWindow != null && agingFqPopWindow.isShowing()) {
            agingFqPopWindow.dismiss();
            return;
        } else {
            agingFqPopWindow.showPopupWindow(aging_iv_arr1);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Runs on every change to the period label, including ones made by the popup.
     */
    @Override
    public void afterTextChanged(Editable s) {
        jiSuan();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data == null) {
            return;
        }
        UBIB = (BankDetailMessageBean.UserBankInfosBean) data.getSerializableExtra("data");
        String txsnbinding = UBIB.getTxsnbinding();
        startPayzj(txsnbinding);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes this screen without reopening MainActivity and without passing the event to
        // the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
