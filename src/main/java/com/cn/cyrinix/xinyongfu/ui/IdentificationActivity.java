/*
 * Runs a real-name verification screen: the user enters name, ID card number, bank card number,
 * bank region, bank phone number and an SMS code, and the screen checks them with the server
 * before submitting. An 18-character ID card or a 16- or 19-digit card number fires a lookup as it
 * is typed, and the card lookup fills bankname and banklimitid. The send-code button
 * (onViewClicked) posts the details and starts a 90-second countdown on mSendCode. The next button
 * checks formats, asks whether the card is already bound, and then upBankInfos submits the SMS
 * code. A success dialog either closes the screen or opens PortraitActivity, depending on the
 * "from" extra.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.NumberKeyListener;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.bigkoo.pickerview.OptionsPickerView;
import com.cn.cyrinix.xinyongfu.MyApplication;
import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.bean.BankInfoBean;
import com.cn.cyrinix.xinyongfu.bean.JsonBean;
import com.cn.cyrinix.xinyongfu.bean.messageBean.MessageBean;
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean;
import com.cn.cyrinix.xinyongfu.listener.DialogButtonListener;
import com.cn.cyrinix.xinyongfu.listener.DialogSucessListener;
import com.cn.cyrinix.xinyongfu.listener.RequestResultListener;
import com.cn.cyrinix.xinyongfu.payutils.BaseHelper;
import com.cn.cyrinix.xinyongfu.utils.DialogUtils;
import com.cn.cyrinix.xinyongfu.utils.GetJsonDataUtil;
import com.cn.cyrinix.xinyongfu.utils.LimitInputTextWatcher;
import com.cn.cyrinix.xinyongfu.utils.PayPassEncryptUtils;
import com.cn.cyrinix.xinyongfu.utils.RegexUtils;
import com.cn.cyrinix.xinyongfu.utils.RequestUtils;
import com.cn.cyrinix.xinyongfu.utils.SPUtils;
import com.cn.cyrinix.xinyongfu.utils.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.umeng.analytics.MobclickAgent;
import com.yolanda.nohttp.rest.Request;

import java.util.ArrayList;
import java.util.TreeMap;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IdentificationActivity extends BaseActivity implements View.OnClickListener {
    private SharedPreferences UserSp;

    private Button btn_next;
    private EditText et_name, et_idCard, et_bank_number;
    private TextView tv_bank_address;

    /**
     * Three parallel levels for the region picker, filled by initJsonData: options2Items.get(i)
     * holds the city names of province i in options1Items, and options3Items.get(i).get(c) holds
     * the area names of city c in that province.
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<JsonBean>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<ArrayList<String>>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<ArrayList<ArrayList<String>>>();

    private String time;
    private Request<String> request;
    private OkGo okGo;
    private Gson gson;
    private String key;
    /**
     * Filled only by the bank card lookup after a 200 reply and null until then; the next button
     * refuses to continue while either is empty, and the SMS request sends them as they stand.
     */
    private String bankname;
    private String banklimitid;
    /**
     * Taken from the "payPwd" intent extra; stays null when the extra is absent.
     */
    private String payPwd;


    private TextView tv_one;
    /**
     * Intent extra. "mine" hides the identification row and makes the success dialog just close
     * the screen; when it is absent, success opens PortraitActivity instead.
     */
    private String from;
    private TimeCount timer;

    /**
     * Created during field initialisation, before onCreate; only messages with what == 1 are acted
     * on.
     */
    private Handler mHandler = createHandler();
    private String up_idcard;
    private OptionsPickerView pickerView;
    /**
     * Package-private so the generated binder can assign them during ButterKnife.bind; they are
     * null until onCreate binds them.
     */
    TextView mCardList;
    RelativeLayout rlIdentifi;
    Button mSendCode;
    EditText mSmsEt;
    EditText mBankPhoneNumber;
    /**
     * Fixed amount sent with the payment request in identification.
     */
    private static final String money = "0.01";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identification);
        // Must follow setContentView so the bound ids exist in the inflated layout; initView then
        // finds the remaining views by id.
        ButterKnife.bind(this);
        okGo = OkGo.getInstance();
        gson = new Gson();
        // 90 000 ms total with a 1 000 ms tick, so the send-code button shows a falling seconds
        // count for about 90 seconds before it is re-enabled.
        timer = new TimeCount(90000, 1000);
        initView();
        if (getIntent() != null) {
            // getStringExtra yields null for a missing extra, which leaves from empty and selects
            // the default path everywhere it is tested.
            payPwd = getIntent().getStringExtra("payPwd");
            from = getIntent().getStringExtra("from");
        }
        if (!TextUtils.isEmpty(from)) {
            if ("mine".equals(from)) {
                rlIdentifi.setVisibility(View.GONE);
                tv_one.setVisibility(View.GONE);
                btn_next.setText("确认");
            }
        }


        // Parses the bundled region file on a background thread; showPicker ignores taps until the
        // lists are complete.
        new Thread(new Runnable() {
            @Override
            public void run() {
                initJsonData();
            }
        }).start();




        /*
         *获取输入框中的身份证号
         */
        et_idCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only a full 18-character entry sends a check. Deleting a character and typing it
                // again reaches 18 once more and sends a new request.
                if (!TextUtils.isEmpty(s.toString())) {
                    if (s.length() == 18) {
                        // Upper-cased so a lowercase check letter matches the form used in other
                        // requests.
                        String upperIdCard = et_idCard.getText().toString().toUpperCase();
                        TreeMap<String, String> treeMap = new TreeMap<>();
                        treeMap.put("idcard", upperIdCard);
                        treeMap.put("tx", MyApplication.getTx());
                        RequestUtils.Get(UrlTestBean.TestUrl + "/mine/isRegistIdcard.do", IdentificationActivity.this, treeMap, new RequestResultListener() {
                            @Override
                            public void onSuccess(String result, int what, Response response) {
                                // Only a 201 reply is handled: the dialog says the number is
                                // already verified, and its button clears the field. Other codes
                                // leave the entry as typed.
                                if (response.code() == 201) {
                                    DialogUtils.dialogWaringOne(IdentificationActivity.this, "该身份证已认证,请重新认证!", "确定", new DialogButtonListener() {
                                        @Override
                                        public void button(Dialog dialog) {
                                            // Clearing fires afterTextChanged again with empty
                                            // text, which the isEmpty test ignores, so no new
                                            // request is sent.
                                            et_idCard.getText().clear();
                                            dialog.dismiss();
                                        }
                                    });
                                }


                            }
                        });

                    }
                }
            }
        });




        /*
         * 获取输入框中的银行卡号
         */
        et_bank_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (!TextUtils.isEmpty(s.toString())) {
                    // Lengths 16 and 19 trigger a lookup. For example, typing digit 16 sends one
                    // request, digits 17 and 18 send none, and digit 19 sends another.
                    if (s.toString().length() == 16 || s.toString().length() == 19) {
                        //请求此卡识别信息
                        TreeMap<String, String> treeMap = new TreeMap<>();
                        treeMap.put("bankcard", s.toString());
                        treeMap.put("tx", MyApplication.getTx());
                        RequestUtils.Get(UrlTestBean.TestUrl + "/public6/BankInfo.do", IdentificationActivity.this, treeMap, new RequestResultListener() {
                            @Override
                            public void onSuccess(String result, int what, Response response) {
                                // A 200 reply is parsed into BankInfoBean and overwrites both
                                // values. Any other code leaves the values from an earlier lookup
                                // in place.
                                if (response.code() == 200) {
                                    BankInfoBean bankInfoBean = gson.fromJson(result, BankInfoBean.class);
                                    bankname = bankInfoBean.getBankname();
                                    banklimitid = bankInfoBean.getBanklimitid();


                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * 设置只能输入字母和数字,限制姓名输入条数
     */
    private void setListener() {
        // NumberKeyListener accepts only the listed characters, which are digits and upper-case
        // letters, so lowercase and other symbols are rejected as they are typed.
        et_idCard.setKeyListener(new NumberKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                char[] numberChars = {
                        '1', '2', '3', '4', '5', '6', '7', '8', '9', '0', 'X',
                        'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K',
                        'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V',
                        'W', 'Y', 'Z'};
                return numberChars;
            }

            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_TEXT;
            }
        });
        LimitInputTextWatcher watcher = new LimitInputTextWatcher(et_name);
        et_name.addTextChangedListener(watcher);
    }

    /**
     * 初始化所有View
     */
    private void initView() {
        et_name = (EditText) findViewById(R.id.et_name);
        et_idCard = (EditText) findViewById(R.id.et_idCard);
        et_bank_number = (EditText) findViewById(R.id.et_bank_number);
        tv_bank_address = (TextView) findViewById(R.id.tv_bank_address);
        tv_one = (TextView) findViewById(R.id.tv_one);

        tv_bank_address.setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);

        btn_next = (Button) findViewById(R.id.btn_next);
        btn_next.setOnClickListener(this);

        TextView tv_tips = (TextView) findViewById(R.id.tv_tips);
        // Opens the private preferences file named "ID" for this screen.
        UserSp = getSharedPreferences("ID", Context.MODE_PRIVATE);
    }

    private void showPicker() {
        // initJsonData fills the lists on a background thread; until every province has its cities
        // and areas, a tap opens nothing.
        if (options1Items.isEmpty() || options3Items.size() < options1Items.size()) {
            return;
        }
        // A new picker is built from the current lists on each tap.
        pickerView = new OptionsPickerView.
                Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The picker's indices address the three parallel lists. For example, province 2,
                // city 0 and area 3 join options1Items[2]'s name, options2Items[2][0] and
                // options3Items[2][0][3] with no separator. A city without areas adds the empty
                // string that initJsonData inserted.
                tv_bank_address.setText(options1Items.get(options1).getName() +
                        options2Items.get(options1).get(option2) +
                        options3Items.get(options1).get(option2).get(options3));
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .setOutSideCancelable(false)
                .build();

        pickerView.setPicker(options1Items, options2Items, options3Items);
        pickerView.show();

    }


    /**
     * Reads province.json from assets, parses it into beans, then builds city and area lists
     * province by province so their indices line up with options1Items.
     */
    private void initJsonData() {//解析数据

        String JsonData = GetJsonDataUtil.getJson(this, "province.json");//获取assets目录下的json文件数据

        ArrayList<JsonBean> jsonBean = parse(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         */
        options1Items = jsonBean;

        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市

                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                //如果无地区数据，添加空字符串，防止数组越界
                if (jsonBean.get(i).getCityList().get(c).getArea() == null
                        || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                    City_AreaList.add("");
                } else {
                    for (int d = 0; d < jsonBean.get(i).getCityList().get(c).getArea().size(); d++) {//该城市对应地区所有数据
                        String AreaName = jsonBean.get(i).getCityList().get(c).getArea().get(d);
                        City_AreaList.add(AreaName);//添加该城市所有地区数据
                    }
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }
            /**
             * 添加城市数据
             */
            options2Items.add(CityList);

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }

    }

    /**
     * Splits the text as a JSON array and maps each element with Gson. If the text is not a JSON
     * array, the JSONException is printed and an empty list is returned, so showPicker never
     * opens.
     */
    private ArrayList<JsonBean> parse(String str) {
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            Gson gson = new Gson();
            JSONArray data = new JSONArray(str);
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (JSONException e) {
            e.printStackTrace();

        }
        return detail;
    }

    /**
     * 单击事件的处理
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // The default branch is listed first but only catches ids not named below.
        switch (v.getId()) {
            default: {
            }
            break;
            case R.id.iv_back: {
                // Routed through the overridden onBackPressed, so the back icon shows the same
                // dialog as the system back key.
                onBackPressed();
            }
            break;
            case R.id.tv_bank_address: {
                // Hides the soft keyboard before the picker is shown.
                closeKeyboard();
                showPicker();
            }
            break;
            case R.id.btn_next: {//点击按钮，进行银行卡信息的验证
                // The next button needs every field, including the SMS code, plus a bank from the
                // card lookup. The region text must differ from its prompt string. The ID card is
                // not tested here for emptiness; checkIdCard below covers it.
                if (!TextUtils.isEmpty(et_bank_number.getText().toString().trim()) &&
                        !TextUtils.isEmpty(et_name.getText().toString().trim()) &&
                        !TextUtils.isEmpty(bankname) && !TextUtils.isEmpty(banklimitid) &&
                        !"请选择开户地区".equals(tv_bank_address.getText().toString()) && !TextUtils.isEmpty(mBankPhoneNumber.getText().toString())
                        && !TextUtils.isEmpty(mSmsEt.getText().toString())) {
                    // Format checks follow the completeness check, ID card first and then card
                    // number, each with its own toast.
                    if (RegexUtils.checkIdCard(et_idCard.getText().toString().trim())) {
                        //判断是否已存在银行卡信息
                        if (RegexUtils.checkBankCard(et_bank_number.getText().toString())) {
                            TreeMap<String, String> treeMap = new TreeMap<>();
                            treeMap.put("bankcard", et_bank_number.getText().toString().trim());
                            treeMap.put("tx", MyApplication.getTx());
                            // Asks the server whether this card is already bound; submission waits
                            // for that reply.
                            RequestUtils.Get(UrlTestBean.TestUrl + "/public6/isBindThisCard.do", IdentificationActivity.this, treeMap, new RequestResultListener() {
                                @Override
                                public void onSuccess(String result, int what, Response response) {
                                    // A 201 reply means the card is already bound, and the dialog
                                    // clears the card field. Any other code that reaches onSuccess
                                    // stores the ID card and goes on to upBankInfos.
                                    if (response.code() == 201) {
                                        DialogUtils.ShowWarring(IdentificationActivity.this, "该银行卡已存在，请更换银行卡", "确认", new DialogSucessListener() {
                                            @Override
                                            public void sucess(Dialog dialog) {
                                                dialog.dismiss();
                                                et_bank_number.getText().clear();
                                            }
                                        });
                                    } else {
                                        // Stored upper-cased; upBankInfos itself sends only the
                                        // user id and the SMS code.
                                        up_idcard = et_idCard.getText().toString().trim().toUpperCase();
                                        upBankInfos();
                                    }
                                }
                            });
                        } else {
                            ToastUtils.showShortToastForCenter(this, "请输入正确的银行卡号");
                        }
                    } else {
                        ToastUtils.showShortToastForCenter(this, "身份证号码格式错误");
                    }


                } else {
                    Toast.makeText(IdentificationActivity.this, "信息输入不完整,请全部填写", Toast.LENGTH_SHORT).show();
                }

            }
            break;
        }
    }

    /**
     * 关闭键盘事件
     */
    private void closeKeyboard() {
        // peekDecorView returns null when the window's decor has not been created, and then there
        // is no token to hide the keyboard from.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 进行实名认证
     *
     * @param paypwd 传来的支付密码
     */
    private void identification(String paypwd) {
        // Posts a payment of money with tradetype 2, the encoded pay password, the bank name and
        // the card number; the reply handler does nothing with the result.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("userid", MyApplication.getUserId_2());
        treeMap.put("tradetype", "2");
        treeMap.put("tx", MyApplication.getTx());
        treeMap.put("paypwd", PayPassEncryptUtils.encode(payPwd));
        treeMap.put("money", money);
        treeMap.put("bankname", bankname);
        treeMap.put("bankcard", et_bank_number.getText().toString().trim());
        RequestUtils.startRequestPost(UrlTestBean.TestUrl + "/public1/LLPay.do", this, treeMap, new RequestResultListener() {
            @Override
            public void onSuccess(String result, int what, Response response) {

            }
        });


    }

    /**
     * 获取消息，提示更新UI
     *
     * @return
     */
    private Handler createHandler() {
        // Handles payment results posted as what == 1 with a JSON string in obj. ret_code "0000"
        // goes on to upBankInfos. "2008" with result_pay PROCESSING asks the user to retry. Any
        // other code toasts the server's ret_msg. Other message types go straight to the base
        // handler.
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message Msg) {
                String sRetCode = "0000";
                String sResult = (String) Msg.obj;
                switch (Msg.what) {
                    case 1: {//支付结果
                        JSONObject resultJson = BaseHelper.string2JSON(sResult);
                        String sResultMsg;
                        String retCode = resultJson.optString("ret_code");
                        String retMsg = resultJson.optString("ret_msg");
                        if (sRetCode.equals(retCode)) {
                            upBankInfos();
                        } else if ("2008".equals(retCode)) {
                            // A 2008 code with any other result_pay shows nothing.
                            String resultPay = resultJson.optString("result_pay");
                            if ("PROCESSING".equalsIgnoreCase(resultPay)) {
                                sResultMsg = "请重试";
                                Toast.makeText(IdentificationActivity.this, sResultMsg, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            sResultMsg = "支付失败:" + retMsg;
                            Toast.makeText(IdentificationActivity.this, sResultMsg, Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                }
                super.handleMessage(Msg);
            }
        };
        return handler;
    }

    /**
     * 提交短信验证码完成实名认证
     */
    private void upBankInfos() {
        // The loading dialog stays up until one of the three reply branches stops it.
        DialogUtils.showDialogForLoading(this, "请稍候");
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("userId", MyApplication.getUserId_2());
        treeMap.put("smsCode", mSmsEt.getText().toString());
        RequestUtils.startRequestPost(UrlTestBean.TestUrl + "/auth_user/authUser.do", this, treeMap, new RequestResultListener() {
            @Override
            public void onSuccess(String result, int what, Response response) {
                // On 200 the score is set to 2 both in memory and in preferences under
                // "CreditScore", then the success dialog opens and an analytics event is logged.
                if (response.code() == 200) {
                    DialogUtils.stopDialogShow(IdentificationActivity.this);
                    MyApplication.setCreditScore(2);
                    SPUtils.put(IdentificationActivity.this, "CreditScore",2);
                    dialog();

                    MobclickAgent.onEvent(IdentificationActivity.this, "white_realName");
                } else if (response.code() == 201) {
                    DialogUtils.stopDialogShow(IdentificationActivity.this);
                    Gson gson = new Gson();
                    // A 201 carries a server message in MessageBean, which is shown as it is.
                    MessageBean msgBean = gson.fromJson(result, MessageBean.class);
                    ToastUtils.showShortToastForCenter(IdentificationActivity.this, msgBean.getMsg());

                } else {
                    // Any code other than 200 or 201 ends with a generic network toast.
                    DialogUtils.stopDialogShow(IdentificationActivity.this);
                    ToastUtils.showShortToastForCenter(IdentificationActivity.this, "请检查网络");
                }

            }
        });
    }

    /**
     * Shows a non-cancelable success dialog whose OK button is the only way out. With from "mine"
     * the screen closes. With no from, PortraitActivity opens and this screen closes. Any other
     * from only dismisses the dialog and leaves the screen open.
     */
    private void dialog() {


        final Dialog dialog = new Dialog(IdentificationActivity.this, R.style.MyDialog);
        dialog.setCancelable(false);
        View view = View.inflate(IdentificationActivity.this, R.layout.dialog_success, null);
        dialog.setContentView(view);
        TextView tv = (TextView) view.findViewById(R.id.tv);
        tv.setText("实名成功");
        view.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (!TextUtils.isEmpty(from)) {
                    if ("mine".equals(from)) {
                        finish();
                    }
                } else {
                    Intent intent = new Intent(IdentificationActivity.this, PortraitActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown so its callbacks stop writing to mSendCode once the screen is
        // destroyed.
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly; DialogUtils.ShowBackError decides what follows.
        DialogUtils.ShowBackError(this);
    }

    /**
     * Inner class so it can reach mSendCode. Each tick disables the button and shows the seconds
     * left, and onFinish re-enables it with a retry label.
     */
    public class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长，和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            mSendCode.setEnabled(true);
            mSendCode.setText("重新获取");
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            mSendCode.setEnabled(false);
            // Whole seconds, truncated: 45 500 ms left shows 45.
            mSendCode.setText(millisUntilFinished / 1000 + "秒");
        }
    }

    /**
     * Send-code button. It needs every field except the SMS code, then a phone number that passes
     * checkMobile, and posts all entered details plus bankLimitId and bankName to request the SMS.
     * A 200 reply shows the server message and starts the countdown. A 201 reply shows the message
     * without starting it, so the button stays enabled.
     */
    public void onViewClicked() {
        if (!TextUtils.isEmpty(et_bank_number.getText().toString().trim()) &&
                !TextUtils.isEmpty(et_name.getText().toString().trim()) &&
                !TextUtils.isEmpty(et_idCard.getText().toString().trim()) &&
                !"请选择开户地区".equals(tv_bank_address.getText().toString()) &&
                !TextUtils.isEmpty(mBankPhoneNumber.getText().toString())) {
            if (mBankPhoneNumber.getText().toString().isEmpty()) {
                ToastUtils.showShortToastForCenter(IdentificationActivity.this, "请输入手机号");
            } else if (RegexUtils.checkMobile(mBankPhoneNumber.getText().toString())) {
                TreeMap<String, String> treeMap2 = new TreeMap<>();
                treeMap2.put("userName", et_name.getText().toString().trim());
                // Upper-cased the same way as the earlier registration check.
                treeMap2.put("idCard", et_idCard.getText().toString().trim().toUpperCase());
                treeMap2.put("bankCard", et_bank_number.getText().toString().trim());
                treeMap2.put("bankArea", tv_bank_address.getText().toString());
                treeMap2.put("mobile", mBankPhoneNumber.getText().toString());
                treeMap2.put("userId", MyApplication.userId);
                treeMap2.put("bankLimitId", banklimitid);
                treeMap2.put("bankName", bankname);
                RequestUtils.startRequestPost(UrlTestBean.TestUrl + "/auth_user/authUserSendSms.do", IdentificationActivity.this, treeMap2, new RequestResultListener() {
                    @Override
                    public void onSuccess(String result, int what, Response response) {
                        if (response.code() == 200) {
                            Gson gson = new Gson();
                            MessageBean msgBean = gson.fromJson(result, MessageBean.class);
                            ToastUtils.showShortToastForCenter(IdentificationActivity.this, msgBean.getMsg());
                            timer.start();
                        } else if (response.code() == 201) {
                            Gson gson = new Gson();
                            MessageBean msgBean = gson.fromJson(result, MessageBean.class);
                            ToastUtils.showShortToastForCenter(IdentificationActivity.this, msgBean.getMsg());
                        }
                    }
                });

            } else {
                ToastUtils.showShortToastForCenter(IdentificationActivity.this, "请输入正确的手机号");
            }
        } else {
            Toast.makeText(IdentificationActivity.this, "信息输入不完整,请填写除验证码外所有信息", Toast.LENGTH_SHORT).show();
        }
    }

    public void onView2Clicked() {
        // Opens ShowCardListActivity; no result is read back from it.
        Intent intent = new Intent(IdentificationActivity.this, ShowCardListActivity.class);
        startActivity(intent);
    }
}
