/*
 * Shows a credit withdrawal that is repaid in instalments. It reads the name, card, bank, fee and
 * amount from the launching intent, then fetches the per-period rates from the server. The user
 * picks a period count in a popup that writes into aging_tv_fq, and each text change runs jiSuan,
 * which maps the count to a rate through selectLiLV and rateAt and shows the per-instalment
 * amount. Tapping the confirm row checks that a period was chosen and then asks PayPasswordUtil
 * for the payment password. startPay posts the withdrawal; here it is reached from the handler
 * when a what-1 message carries ret_code "0000".
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean;
import com.cn.cyrinix.xinyongfu.bean.UserId;
import com.cn.cyrinix.xinyongfu.bean.WActionBean;
import com.cn.cyrinix.xinyongfu.bean.messageBean.AgingPayLvMesssageBean;
import com.cn.cyrinix.xinyongfu.bean.messageBean.AgingPayMesaageBean;
import com.cn.cyrinix.xinyongfu.bean.messageBean.ErrorBean;
import com.cn.cyrinix.xinyongfu.bean.paramsBean.MerchantPayBean;
import com.cn.cyrinix.xinyongfu.bean.payBean.UserReturnCardBean;
import com.cn.cyrinix.xinyongfu.payutils.BaseHelper;
import com.cn.cyrinix.xinyongfu.utils.CutDoubleNumber;
import com.cn.cyrinix.xinyongfu.utils.DateUtils;
import com.cn.cyrinix.xinyongfu.utils.DialogUtils;
import com.cn.cyrinix.xinyongfu.utils.Md5Utils;
import com.cn.cyrinix.xinyongfu.utils.NetWorkUtils;
import com.cn.cyrinix.xinyongfu.utils.PayPasswordUtil;
import com.cn.cyrinix.xinyongfu.view.dialog.PayPasswordDialog;
import com.cn.cyrinix.xinyongfu.widget.AgingFqPopWindow;
import com.google.gson.Gson;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

import java.text.DecimalFormat;

import org.json.JSONObject;

public class AgingPayCardActivity extends BaseActivity implements View.OnClickListener, TextWatcher {
    private ImageView iv_back;
    private NetWorkUtils netWorkUtils;
    private Request<String > request;
    private Gson gson;
    private ErrorBean errorBean;
    private LinearLayout ll_fenqi;
    private LinearLayout aging_ll_fq;
    private TextView aging_tv_money;
    private TextView aging_tv_fq;
    private TextView aging_tv_sum;
    private double sum;
    /**
     * Created in initPop with aging_tv_fq as its target view, so the chosen period text lands
     * there and triggers afterTextChanged.
     */
    AgingFqPopWindow agingFqPopWindow;
    private String money;
    private ImageView aging_iv_arr;
    private ImageView aging_iv_arr1;
    private String ll_withdraw;
    private AgingPayMesaageBean agingPayMessageBean;
    private AgingPayLvMesssageBean agingPayLvMessageBean;
    /**
     * Rates in server order: index 0 for 1 period, then 3, 6, 12, 24 and 36. It stays null until
     * Nwlv gets a processId "0" reply.
     */
    private double[] doubles;
    private double discount;
    private double price;
    private DecimalFormat decimalFormat;
    private String timeString;
    private int shop_id;
    private String userName;
    private String bankNumber;
    private String shopName;
    private String bankname;
    private MerchantPayBean merchantPayBean;
    private String time;
    private String drawCashFee;//提现手续费


    /**
     * Built during field initialisation, so the Handler binds to the looper of the thread that
     * constructs the activity.
     */
    private Handler mHandler = createHandler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aging_pay_card);
        aging_tv_sum=findViewById(R.id.aging_tv_sum);
        BaseActivity.getInstance().addActivity(this);


        // The extras are read only when userName is present; otherwise price stays 0 and
        // aging_tv_sum keeps its layout text.
        if(getIntent().getStringExtra("userName")!=null){
            drawCashFee=getIntent().getStringExtra("drawcashfee") ;
            System.out.println(drawCashFee+"==");
            userName = getIntent().getStringExtra("userName");  //真实姓名
            bankNumber = getIntent().getStringExtra("bankNumber");  //银行卡号
            bankname = getIntent().getStringExtra("bankName");    //银行名称
            ll_withdraw = getIntent().getStringExtra("ll_withdraw");
            // The money extra goes through DateUtils.UpdateDate2 before parsing; Double.valueOf
            // throws NumberFormatException if the result is not numeric.
            price = Double.valueOf(DateUtils.UpdateDate2(getIntent().getStringExtra("money"))); //得到的金额
            // formateRate keeps two decimals, so a price of 1234.5 is shown as "1234.50". jiSuan
            // later parses this text as the total.
            aging_tv_sum.setText(formateRate(price+"")); //给本界面赋值



        }

        decimalFormat = new DecimalFormat("#.00");
        netWorkUtils = NetWorkUtils.GetInstance();
        ll_fenqi = findViewById(R.id.ll_fenqi);
        aging_ll_fq = findViewById(R.id.aging_ll_fq);
        aging_tv_money = findViewById(R.id.aging_tv_money);
        aging_tv_fq = findViewById(R.id.aging_tv_fq);
        iv_back = findViewById(R.id.iv_back);
        aging_iv_arr1 = findViewById(R.id.aging_iv_arr1);
        aging_ll_fq.setOnClickListener(this);
        ll_fenqi.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        gson = new Gson();
        // Any text change on the period view recomputes the instalment amount through
        // afterTextChanged.
        aging_tv_fq.addTextChangedListener(this);


        // The request is asynchronous, so until it succeeds doubles is null and jiSuan blanks the
        // amount.
        Nwlv();

        // Must run after aging_tv_fq is looked up, because the popup is given that view.
        initPop();
    }

    private void Nwlv() {
        //请求的网络内容

        request = netWorkUtils.PostString(UrlTestBean.TestUrl, this.getApplication());
        // wParam is the empty JSON object, and the same "{}" text has to appear in the signed
        // string below.
        request.add("wAction", WActionBean.LvMerchantLog);
        request.add("wParam", "{}");
        // The sign is action + parameter JSON + "1" + the key constant, hashed with MD5 and
        // upper-cased; each part must match what is sent.
        String string = WActionBean.LvMerchantLog + "{}" + "1" + WActionBean.Md5;
        String md5sign = Md5Utils.encode(string).toUpperCase();
        request.add("wSign", md5sign);
        netWorkUtils.StartRequest(request, new OnResponseListener() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, Response response) {

                // Replies under 100 characters are treated as an ErrorBean; longer ones are parsed
                // as the rate list.
                if (response.get().toString().length() < 100) {
                    errorBean = gson.fromJson(response.get().toString(), ErrorBean.class);
                    String errormsg = errorBean.getErrorMsg();
                    // Drops the first two characters of the error message before showing it.
                    String s = errormsg.substring(2, errorBean.getErrorMsg().length());
                    Toast.makeText(AgingPayCardActivity.this, s, Toast.LENGTH_SHORT).show();

                } else {
                    agingPayLvMessageBean = gson.fromJson(response.get().toString(), AgingPayLvMesssageBean.class);
                    // Rates are stored only for processId "0"; any other reply leaves doubles as
                    // it was.
                    if("0".equals(agingPayLvMessageBean.getProcessId())){
                        // The array is sized to the list, so a list shorter than six makes rateAt
                        // return NaN for the longer terms.
                        doubles=new double[agingPayLvMessageBean.getPeriodParas().size()];
                        for(int i=0;i<agingPayLvMessageBean.getPeriodParas().size();i++){
                            doubles[i]=agingPayLvMessageBean.getPeriodParas().get(i).getRate();
                        }


                    }


                }
            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                Toast.makeText(AgingPayCardActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish(int what) {

            }
        });
    }

    private void initPop() {
        agingFqPopWindow = new AgingFqPopWindow(this, aging_tv_fq);
    }
     /**
      * Computes the per-instalment amount from the chosen period text and the displayed total.
      */
     public void jiSuan(){
        double changdu;
        String toString = aging_tv_fq.getText().toString().trim();
        String total = aging_tv_sum.getText().toString().trim();
        double Double_total = Double.valueOf(total);
        // The period text is a count followed by one character: "12期" has length 3 and yields 12,
        // and "3期" has length 2 and yields 3.
        if (toString.toString().length() == 3) {
            String substring = toString.substring(0, 2);
            changdu = Double.valueOf(substring);
        } else {
            String substring = toString.substring(0, 1);
            changdu = Double.valueOf(substring);
         }
         // Counts outside 1, 3, 6, 12, 24 and 36 get a rate of 0 from selectLiLV.
         double lv=selectLiLV((int) changdu);
         if (Double.isNaN(lv)) {//利率未取到时不显示每期金额
             aging_tv_money.setText("");
             return;
         }
         // The total plus its interest is split evenly: 1000 at rate 0.06 over 12 periods gives
         // (60 + 1000) / 12 = 88.333…, which then passes through CutDoubleNumber and UpdateDate2
         // before display.
         double money=(Double_total*lv+Double_total)/changdu;
        String money1 = CutDoubleNumber.cutDoubleNumber(money);
        aging_tv_money.setText(DateUtils.UpdateDate2(money1));
    }
    /**
     * Maps a period count to its index in doubles; any other count falls through and returns 0.
     */
    public double selectLiLV(int feishu) {
        double lilv = 0;
        switch (feishu) {
            case 1:
                lilv = rateAt(0);
                break;
            case 3:
                lilv = rateAt(1);
                break;
            case 6:
                lilv = rateAt(2);
                break;
            case 12:
                lilv = rateAt(3);
                break;
            case 24:
                lilv = rateAt(4);
                break;
            case 36:
                lilv = rateAt(5);
                break;
        }
        return lilv;
    }

    /**
     * Returns NaN rather than throwing when rates are not loaded or the index is past the end, and
     * jiSuan uses that to blank the amount.
     */
    private double rateAt(int index) {
        if (doubles == null || index >= doubles.length) {
            return Double.NaN;
        }
        return doubles[index];
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.aging_ll_fq:
                ShowPop_agingFq();
                break;
            case R.id.ll_fenqi:
                // The view still shows its placeholder text when no period has been picked.
                if (aging_tv_fq.getText().equals("请选择期数")) {
                    Toast.makeText(this, "请选择分期期数", Toast.LENGTH_SHORT).show();
                } else {
                    // Passes the displayed total to the password check.
                    PayPasswordUtil.judgePayPassword(AgingPayCardActivity.this, aging_tv_sum.getText().toString(), new PayPasswordDialog.FinishListener() {
                        @Override
                        public void success(String methodPassword) {
                        }

                        @Override
                        public void error() {

                        }
                    });
                }
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    public void startPay() {
        //请求的网络内容
        UserReturnCardBean UserReturnCardBean=new UserReturnCardBean();
        UserReturnCardBean.userid=UserId.getUserId(this);
        UserReturnCardBean.bankname=bankname;
        UserReturnCardBean.bankcardno=bankNumber;
        UserReturnCardBean.setdrawcashfee(drawCashFee);
        UserReturnCardBean.returnmoney=aging_tv_sum.getText().toString().trim();
        // Removes the "期" suffix so only the number is sent: "12期" becomes "12".
        UserReturnCardBean.periodnums=aging_tv_fq.getText().toString().trim().replace("期","");
        UserReturnCardBean.reason="信用提现";

        request = netWorkUtils.PostString(UrlTestBean.TestUrl, this.getApplication());
        request.add("wAction", WActionBean.UserReturnCard);
        String data = gson.toJson(UserReturnCardBean).toString();
        request.add("wParam",  data);
        // The signed JSON must equal the wParam string exactly, so the bean must not change
        // between the two serialisations.
        String string = WActionBean.UserReturnCard +  new Gson().toJson(UserReturnCardBean).toString() + "1" + WActionBean.Md5;
        String md5sign = Md5Utils.encode(string).toUpperCase();
        request.add("wSign", md5sign);
        netWorkUtils.StartRequest(request, new OnResponseListener() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, Response response) {

                // The error cut-off here is 70 characters, lower than the 100 used for the rate
                // request.
                if (response.get().toString().length() < 70) {
                    errorBean = gson.fromJson(response.get().toString(), ErrorBean.class);
                    String errormsg = errorBean.getErrorMsg();
                    String s = errormsg.substring(2, errorBean.getErrorMsg().length());
                    Toast.makeText(AgingPayCardActivity.this, s, Toast.LENGTH_SHORT).show();

                } else {
                    // On success it re-enables the confirm row, closes the progress dialog, opens
                    // ReturnMoneyActivity and finishes this screen.
                    ll_fenqi.setEnabled(true);
                    DialogUtils.stopDialogShow(AgingPayCardActivity.this);
                    Intent intent = new Intent(AgingPayCardActivity.this, ReturnMoneyActivity.class);
                    intent=new Intent(AgingPayCardActivity.this,ReturnMoneyActivity.class);
                    startActivity(intent);
                    finish();

                }
            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                Toast.makeText(AgingPayCardActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish(int what) {

            }
        });
    }

    private Handler createHandler() {
        return new Handler() {
            public void handleMessage(Message msg) {
                // msg.obj is cast to String; each message is expected to carry the payment result
                // as JSON text.
                String strRet = (String) msg.obj;
                switch (msg.what) {
                    case 1: {
                        JSONObject objContent = BaseHelper.string2JSON(strRet);
                        String retCode = objContent.optString("ret_code");
                        String retMsg = objContent.optString("ret_msg");

                        // "0000" starts the withdrawal request. "2008" shows ret_msg only when
                        // result_pay is PROCESSING, and any other code shows ret_msg.
                        if ("0000".equals(retCode)) {
                            //交易成功
                           startPay();
                        } else {
                            // 其他状态
                            if ("2008".equals(retCode)) {
                                // 交易状态未知
                                if ("PROCESSING".equalsIgnoreCase(objContent
                                        .optString("result_pay"))) {
                                    Toast.makeText(AgingPayCardActivity.this, objContent.optString("ret_msg"), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                //交易失败
                                Toast.makeText(AgingPayCardActivity.this, retMsg, Toast.LENGTH_SHORT).show();
                            }


                        }
                    }
                    break;

                }
                super.handleMessage(msg);
            }
        };
    }

    /**
     * Toggles the popup: it dismisses the popup if it is showing, otherwise shows it anchored to
     * aging_iv_arr1.
     */
    private void ShowPop_agingFq() {
        if (agingFqPopWindow != null && agingFqPopWindow.isShowing()) {
            agingFqPopWindow.dismiss();
            return;
        } else {
            agingFqPopWindow.showPopupWindow(aging_iv_arr1);

        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


    }

    @Override
    public void afterTextChanged(Editable editable) {
        jiSuan();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the screen and consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
    //处理double后小数点超过2位问题
    public String formateRate(String s){
        String s1;
        if(s.indexOf(".") != -1){
            int i = s.indexOf(".");
            String s2 = s.substring(0, i+1);
            String s3 = s.replace(s2, "");

            if(s3.length() < 2){
                s3 = s3 + "0";
            }
            return s.substring(0,i) + "." + s3.substring(0,2);
        }else {
            if(s == "1")
                return "100";
            else
                return s;
        }
    }
}
