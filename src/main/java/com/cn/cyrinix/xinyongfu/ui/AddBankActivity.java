/*
 * Screen for adding a bank card. The holder name comes locked from the account profile, and a 16-
 * or 19-digit card number triggers a lookup of its bank. The SMS button needs card, phone and area
 * before it sends a code. Confirm first checks whether the card may be bound, then binds it with
 * that code. Intent extras, chiefly type, pick the follow-up flow after a pay result, which the
 * Handler routes by ret_code. The address picker's province, city and area lists load on a
 * background thread.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.cn.cyrinix.xinyongfu.MainActivity;
import com.cn.cyrinix.xinyongfu.MyApplication;
import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.bean.BankInfoBean;
import com.cn.cyrinix.xinyongfu.bean.BankPayMentBean;
import com.cn.cyrinix.xinyongfu.bean.BaseRep;
import com.cn.cyrinix.xinyongfu.bean.JsonBean;
import com.cn.cyrinix.xinyongfu.bean.messageBean.MessageBean;
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean;
import com.cn.cyrinix.xinyongfu.bean.UserInfosBean;
import com.cn.cyrinix.xinyongfu.listener.DialogButtonListener;
import com.cn.cyrinix.xinyongfu.listener.DialogSucessListener;
import com.cn.cyrinix.xinyongfu.listener.RequestResultListener;
import com.cn.cyrinix.xinyongfu.payutils.BaseHelper;
import com.cn.cyrinix.xinyongfu.utils.DialogUtils;
import com.cn.cyrinix.xinyongfu.utils.GetJsonDataUtil;
import com.cn.cyrinix.xinyongfu.utils.LogUtil;
import com.cn.cyrinix.xinyongfu.utils.NetUtil;
import com.cn.cyrinix.xinyongfu.utils.PayPassEncryptUtils;
import com.cn.cyrinix.xinyongfu.utils.RegexUtils;
import com.cn.cyrinix.xinyongfu.utils.RequestUtils;
import com.cn.cyrinix.xinyongfu.utils.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.TreeMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 填写 银行卡信息  传入money   type
 */

public class
AddBankActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Assigned by AddBankActivity$$ViewBinder, which also routes clicks on the SMS button and the
     * card list to onViewClicked and onView1Clicked.
     */
    @BindView(R.id.et_phone_number)
    EditText mPhoneNumber;
    @BindView(R.id.et_sms_code)
    EditText mEtSmsCode;
    @BindView(R.id.get_sms_code)
    Button mGetSmsCode;
    @BindView(R.id.careraNext_cardlist)
    TextView mCardList;
    /**
     * Sent as money only for the shop-payment type in getTimeString.
     */
    String payMoney;
    private OptionsPickerView pickerView;
    /**
     * Picker data, kept index-aligned: options2Items.get(p) holds province p's cities, and
     * options3Items.get(p).get(c) holds that city's areas. initJsonData fills all three off the
     * main thread.
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<JsonBean>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<ArrayList<String>>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<ArrayList<ArrayList<String>>>();
    /**
     * money, type, otherid, tradetype, finalId and shopId come from intent extras in onCreate.
     * type selects the branch in getTimeString, the Handler, showTransferAccounts and upBankInfos.
     */
    private String money, type, otherid, tradetype, refund_orderNumber, transfer_orderNumber, finalId, shopId;
    /**
     * Kept as a field so that Addbank's response callback can dismiss the recharge-success dialog.
     */
    private Dialog rechange;
    RelativeLayout iv_back;//返回
    EditText addCard_et_name;//持卡人姓名
    EditText addCard_et_number;//卡号
    TextView tv_bank_address;//所在地区
    Button addCard_btn_sure;//下一步
    private String idcard;
    private String name;
    private TimeCount timer;
    /**
     * Set by the card-number lookup in onCreate. Both stay null until a lookup returns 200, and
     * they are sent as-is in the SMS, add-card and pay requests.
     */
    private String bankname, banklimitid;
    /**
     * A no-argument Handler attaches to the looper of the thread that constructs the activity.
     * Only messages with what == 1 are acted on.
     */
    private Handler mHandler = createHandler();
    private BankPayMentBean bankPayMentBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank);
        // Must run before initlistener and startWork, because both use bound views.
        ButterKnife.bind(this);
        initlistener();
        startWork();
        // 90 000 ms in total with 1 000 ms ticks, so once started the SMS button counts down for
        // 90 seconds.
        timer = new TimeCount(90000, 1000);
        // Parsing the JSON runs off the main thread; the guard in showPicker covers taps that come
        // before it finishes.
        new Thread(new Runnable() {
            @Override
            public void run() {
                initJsonData();
            }
        }).start();

        // An extra missing from the intent leaves its field null.
        if (getIntent() != null) {
            money = getIntent().getStringExtra("money");
            type = getIntent().getStringExtra("type");
            otherid = getIntent().getStringExtra("otherid");
            tradetype = getIntent().getStringExtra("tradetype");
            finalId = getIntent().getStringExtra("finalId");
            shopId = getIntent().getStringExtra("shopId");
        }

        addCard_et_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)) {
                    // Only lengths 16 and 19 trigger the lookup. Typing a 19-digit number passes
                    // 16 on the way, so two requests can fire, and whichever response arrives last
                    // sets bankname and banklimitid.
                    if (s.toString().length() == 16 || s.toString().length() == 19) {
                        TreeMap<String, String> treeMap = new TreeMap<>();
                        treeMap.put("userid", MyApplication.getUserId_2());
                        treeMap.put("bankcard", s.toString());
                        treeMap.put("tx", MyApplication.getTx());
                        RequestUtils.Get(UrlTestBean.TestUrl + "/public6/BankInfo.do", AddBankActivity.this, treeMap, new RequestResultListener() {
                            @Override
                            public void onSuccess(String string, int what, Response response) {
                                // 200 carries BankInfoBean JSON. 201 means the bank is not
                                // supported and leaves the earlier bank fields unchanged. Any
                                // other code is reported as a network problem.
                                if (response.code() == 200) {
                                    BankInfoBean bankInfoBean = new Gson().fromJson(string, BankInfoBean.class);
                                    bankname = bankInfoBean.getBankname();
                                    banklimitid = bankInfoBean.getBanklimitid();
                                } else if (response.code() == 201) {
                                    ToastUtils.showShortToastForCenter(AddBankActivity.this, "暂不支持该银行卡");
                                } else {
                                    ToastUtils.showShortToastForCenter(AddBankActivity.this, "请检查网络链接");
                                }
                            }
                        });
                    }
                }
            }
        });

    }

    /**
     * Loads the account profile. On 200 the holder name is shown and the field is locked, so the
     * card is always added under the account's own name.
     */
    private void startWork() {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("userid", MyApplication.getUserId_2());
        treeMap.put("tx", MyApplication.getTx());
        RequestUtils.Get(UrlTestBean.TestUrl + "/mine/myhome/getMyInfos.do", this, treeMap, new RequestResultListener() {
            @Override
            public void onSuccess(String string, int what, Response response) {
                if (response.code() == 200) {
                    UserInfosBean userInfosbean = new Gson().fromJson(string, UserInfosBean.class);
                    idcard = userInfosbean.getIdcard();
                    name = userInfosbean.getName();
                    addCard_et_name.setText(name);
                    addCard_et_name.setFocusable(false);
                    addCard_et_name.setEnabled(false);
                }
            }
        });
    }

    private void initlistener() {
        iv_back.setOnClickListener(this);
        addCard_btn_sure.setOnClickListener(this);
        tv_bank_address.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Back, address and confirm arrive here through initlistener; the SMS button and the card
        // list use the binder's listeners instead.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_bank_address:
                closeKeyboard();
                showPicker();
                break;
            case R.id.addCard_btn_sure:
                // Checks run in order: non-empty card number, RegexUtils.checkBankCard, non-empty
                // phone. The first failure shows its toast and stops. The SMS code field is not
                // checked here; bind() sends it as typed.
                if (TextUtils.isEmpty(addCard_et_number.getText().toString().trim())) {
                    ToastUtils.showShortToastForCenter(this, "请输入银行卡号码");
                } else {
                    if (!RegexUtils.checkBankCard(addCard_et_number.getText().toString())) {
                        ToastUtils.showShortToastForCenter(this, "请输入正确的银行卡号");
                    } else if (TextUtils.isEmpty(mPhoneNumber.getText().toString().trim())) {
                        ToastUtils.showShortToastForCenter(this, "请填写手机号");
                    } else {

                        queryCard();

                    }
                }
                break;
        }
    }
    /**
     * Checks the card number before binding it. The first callback warns that the card already
     * exists and clears the number so another can be typed. The second callback goes on to bind().
     * The third does nothing.
     */
    private void queryCard() {
        showPregress();
        NetUtil.INSTANCE.showToast(false);
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("cardno", addCard_et_number.getText().toString());
        treeMap.put("channel", "8");
        NetUtil.INSTANCE.get(UrlTestBean.TestUrl + "/b2c/tpay/queryCardIsBan",AddBankActivity.this,treeMap, Object.class, new Function1<BaseRep<Object>, Unit>() {
            @Override
            public Unit invoke(BaseRep<Object> objectBaseRep) {
                DialogUtils.ShowWarring(AddBankActivity.this, "该银行卡已存在", "更换", new DialogSucessListener() {
                    @Override
                    public void sucess(Dialog dialog) {
                        dialog.dismiss();
                        addCard_et_number.getText().clear();
                    }
                });
                return null;
            }
        }, new Function1<BaseRep<Object>, Unit>() {
            @Override
            public Unit invoke(BaseRep<Object> objectBaseRep) {
                bind();
                return null;
            }
        }, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                return null;
            }
        });

    }

    /**
     * Sends card, phone, trimmed SMS code and channel 8, the same channel as queryCard. The first
     * callback shows the added dialog and closes the screen on confirm; the other two do nothing.
     */
    private void bind() {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("cardno", addCard_et_number.getText().toString());
        treeMap.put("mobile", mPhoneNumber.getText().toString());
        treeMap.put("smscode", mEtSmsCode.getText().toString().trim());
        treeMap.put("channel", "8");
        NetUtil.INSTANCE.get(UrlTestBean.TestUrl + "/b2c/pextend/bcard",AddBankActivity.this,treeMap, Object.class, new Function1<BaseRep<Object>, Unit>() {
            @Override
            public Unit invoke(BaseRep<Object> objectBaseRep) {
                DialogUtils.dialogSuccessOne(AddBankActivity.this, "添加成功", "确定", new DialogButtonListener() {
                    @Override
                    public void button(Dialog dialog) {
                        dialog.dismiss();
                        finish();
                    }
                });
                return null;
            }
        }, new Function1<BaseRep<Object>, Unit>() {
            @Override
            public Unit invoke(BaseRep<Object> objectBaseRep) {
                return null;
            }
        }, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                return null;
            }
        });
    }

    /**
     * 提交支付请求
     */
    private void getTimeString(String string1, String string2) {
        // string1 is the plain pay password, encoded by PayPassEncryptUtils before it is sent;
        // string2 is the card number. Repayment adds tradetype 7 and Installmentid, shop payment
        // adds tradetype 0 with shopId and payMoney, and any other type sends neither. The
        // response body is ignored.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("userid", MyApplication.getUserId_2());
        treeMap.put("tx", MyApplication.getTx());
        treeMap.put("paypwd", PayPassEncryptUtils.encode(string1));
        treeMap.put("bankcard", string2);
        treeMap.put("bankname", bankname);
        if (type.equals("还款绑卡二合一")) {
            treeMap.put("tradetype", "7");
            treeMap.put("Installmentid", finalId);
        } else if (type.equals("商城支付加绑卡")) {
            treeMap.put("tradetype", "0");
            treeMap.put("otherid", "" + shopId);
            treeMap.put("money", payMoney);
        }
        ;
        RequestUtils.startRequestPost(UrlTestBean.TestUrl + "/public1/LLPay.do", this, treeMap, new RequestResultListener() {
            @Override
            public void onSuccess(String string, int what, Response response) {
            }
        });
    }

    /**
     * 转账划款成功
     */
    private void showTransferAccounts() {
        // On OK the card is registered against transfer_orderNumber. The transfer type then opens
        // the account-money screen and any other type opens the main screen; both paths finish
        // this activity.
        final Dialog dialog = new Dialog(this, R.style.MyDialog);
        View inflate = View.inflate(this, R.layout.dialog_success, null);
        TextView tv_success = inflate.findViewById(R.id.tv);
        tv_success.setText("转账成功");
        inflate.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upBankInfos(transfer_orderNumber);

                dialog.dismiss();
                if (type.equals("转账绑卡二合一")) {
                    startActivity(new Intent(AddBankActivity.this, AccountMoneyActivity.class));
                    finish();
                } else {
                    startActivity(new Intent(AddBankActivity.this, MainActivity.class));
                    finish();
                }
            }
        });
        dialog.setContentView(inflate);
        dialog.show();
    }

    /**
     * 关闭软键盘
     */
    private void closeKeyboard() {
        // peekDecorView returns null while the window has no decor yet; the keyboard is hidden
        // only when it exists.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 弹出选择器
     */
    private void showPicker() {
        // initJsonData fills the lists on a background thread; until every province has its cities
        // and areas, a tap opens nothing.
        if (options1Items.isEmpty() || options3Items.size() < options1Items.size()) {
            return;
        }
        // A new picker is built on every tap. The chosen indexes read the three aligned lists. For
        // example, province 0, city 1, area 2 gives the name of options1Items[0] +
        // options2Items[0][1] + options3Items[0][1][2], joined with no separator. A city without
        // areas adds "", so the text ends at the city.
        pickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1).getName() +
                        options2Items.get(options1).get(option2) +
                        options3Items.get(options1).get(option2).get(options3);

                tv_bank_address.setText(tx);
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .setOutSideCancelable(false)
                .build();
        pickerView.setPicker(options1Items, options2Items, options3Items);
        pickerView.show();
    }

    /**
     * Reads province.json through GetJsonDataUtil, parses it, and flattens it into the three
     * picker lists.
     */
    private void initJsonData() {//解析数据
        String JsonData = GetJsonDataUtil.getJson(this, "province.json");//获取json文件数据

        ArrayList<JsonBean> jsonBean = parse(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         */
        options1Items = jsonBean;

        // options1Items already holds every province here, while options2Items and options3Items
        // grow by one entry per pass. showPicker compares their sizes to tell when this loop has
        // finished.
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String cityName = jsonBean.get(i).getCityList().get(c).getName();
                cityList.add(cityName);//添加城市
                ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表

                //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                if (jsonBean.get(i).getCityList().get(c).getArea() == null
                        || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                    city_AreaList.add("");
                } else {

                    for (int d = 0; d < jsonBean.get(i).getCityList().get(c).getArea().size(); d++) {//该城市对应地区所有数据
                        String AreaName = jsonBean.get(i).getCityList().get(c).getArea().get(d);

                        city_AreaList.add(AreaName);//添加该城市所有地区数据
                    }
                }
                // One area list per city, in city order, keeps options3Items[p] aligned with
                // options2Items[p].
                province_AreaList.add(city_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(cityList);

            /**
             * 添加地区数据
             */
            options3Items.add(province_AreaList);
        }
    }


    /**
     * Each array element is serialized back to a string and parsed by Gson into a JsonBean. On a
     * JSONException the stack trace is printed and the entries parsed so far are returned. If none
     * were parsed, showPicker never opens.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels OkGo requests tagged with this activity and stops the countdown, so neither
        // updates the finished screen.
        OkGo.getInstance().cancelTag(this);
        timer.cancel();
    }

    /**
     * 充值成功之后
     */
    private void showRechargeSuccessfully() {
        // Stored in rechange so that Addbank can dismiss it once the card is registered.
        rechange = new Dialog(this, R.style.MyDialog);
        View inflate = View.inflate(this, R.layout.dialog_success, null);
        TextView tv_success = inflate.findViewById(R.id.tv);
        tv_success.setText("充值成功");
        inflate.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Addbank();

            }


        });
        rechange.setContentView(inflate);
        rechange.show();
    }

    /**
     * Registers the card against the recharge order. On 200 it closes the success dialog, the
     * recharge screen if AccountbalancerechargeActivity.instance is set, and then this screen. Any
     * other code leaves the dialog open, so OK can be tapped again.
     */
    private void Addbank() {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("orderNumber", bankPayMentBean.getOrderNumber());
        treeMap.put("bankcard", addCard_et_number.getText().toString().trim());
        treeMap.put("banknamearea", tv_bank_address.getText().toString());
        treeMap.put("tx", MyApplication.getTx());
        treeMap.put("bankname", bankname);
        treeMap.put("banklimitid", banklimitid);
        treeMap.put("userid", MyApplication.getUserId_2());
        RequestUtils.startRequestPost(UrlTestBean.TestUrl + "/public2/addBank.do", this, treeMap, new RequestResultListener() {
            @Override
            public void onSuccess(String string, int what, Response response) {
                if (response.code() == 200) {
                    rechange.dismiss();
                    if (AccountbalancerechargeActivity.instance != null) {
                        AccountbalancerechargeActivity.instance.finish();
                    }
                    finish();
                }
            }
        });
    }

    /**
     * 转账交易
     */
    private void transferAccounts(String string1, String string2, String string3) {
        // string1 is the pay password (encoded before sending), string2 the card number and
        // string3 the bank name. The amount, otherid and trade type come from the intent extras.
        // The response is ignored.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("userid", MyApplication.getUserId_2());
        treeMap.put("tx", MyApplication.getTx());
        treeMap.put("bankcard", string2);
        treeMap.put("paypwd", PayPassEncryptUtils.encode(string1));
        treeMap.put("otherid", otherid);
        treeMap.put("money", money);
        treeMap.put("tradetype", tradetype);
        treeMap.put("bankname", string3);
        RequestUtils.startRequestPost(UrlTestBean.TestUrl + "/public1/LLPay.do", this, treeMap, new RequestResultListener() {
            @Override
            public void onSuccess(String string, int what, Response response) {
            }
        });
    }

    /**
     * Acts only on what == 1, reading msg.obj as a JSON string. ret_code 0000 routes by type:
     * transfer shows the transfer dialog, repayment and shop payment register the card with
     * upBankInfos, and recharge shows the recharge dialog. 2008 with result_pay PROCESSING only
     * logs. Any other code shows ret_msg in a warning dialog.
     */
    private Handler createHandler() {
        return new Handler() {

            @Override
            public void handleMessage(Message msg) {

                String response = (String) msg.obj;

                int what = msg.what;

                if (what == 1) {//通道类
                    JSONObject jsonObject = BaseHelper.string2JSON(response);
                    String strRetCode = jsonObject.optString("ret_code");
                    String retMsg = jsonObject.optString("ret_msg");
                    if ("0000".equals(strRetCode)) {
                        if (type.equals("转账绑卡二合一")) {
                            showTransferAccounts();
                        } else if (type.equals("还款绑卡二合一")) {
                            upBankInfos(refund_orderNumber);
                        } else if (type.equals("商城支付加绑卡")) {
                            upBankInfos(refund_orderNumber);
                        } else if (type.equals("充值绑卡二合一")) {
                            showRechargeSuccessfully();
                        }
                    } else if ("2008".equals(strRetCode)) {// 处理中
                        String result_pay = jsonObject.optString("result_pay");
                        if ("PROCESSING"
                                .equalsIgnoreCase(result_pay)) {
                            LogUtil.e("retMsg1", retMsg);
                        }

                    } else {
                        DialogUtils.dialogWaringOne(AddBankActivity.this, retMsg, "确定", new DialogButtonListener() {
                            @Override
                            public void button(Dialog dialog) {
                                dialog.dismiss();
                            }
                        });
                    }
                }
                super.handleMessage(msg);
            }
        };
    }

    /**
     * Registers the card with the given order number. On 200, repayment shows a success dialog and
     * then returns result code 103 and finishes. Shop payment opens the shop success screen with
     * shopId and leaves this one open. 201 shows an add-failed toast, and other codes show a
     * network toast, both through the application context.
     */
    private void upBankInfos(String orderno) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("userid", MyApplication.getUserId_2());
        treeMap.put("tx", MyApplication.getTx());
        treeMap.put("bankcard", addCard_et_number.getText().toString());
        treeMap.put("banknamearea", tv_bank_address.getText().toString());
        treeMap.put("orderNumber", orderno);
        treeMap.put("bankname", bankname);
        treeMap.put("banklimitid", banklimitid);
        RequestUtils.startRequestPost(UrlTestBean.TestUrl + "/public2/addBank.do", this, treeMap, new RequestResultListener() {
            @Override
            public void onSuccess(String string, int what, Response response) {
                if (response.code() == 200) {
                    if (type.equals("还款绑卡二合一")) {
                        DialogUtils.dialogSuccessOne(AddBankActivity.this, "还款成功", "确定", new DialogButtonListener() {
                            @Override
                            public void button(Dialog dialog) {
                                dialog.dismiss();
                                setResult(103);
                                finish();
                            }
                        });
                    } else if (type.equals("商城支付加绑卡")) {
                        Intent intent = new Intent(AddBankActivity.this, ShopPaySuccessActivity.class);
                        intent.putExtra("shopId", shopId);
                        startActivity(intent);
                    }
                } else if (response.code() == 201) {
                    ToastUtils.showShortToastForCenter(MyApplication.getContext(), "添加失败");
                } else {
                    ToastUtils.showShortToastForCenter(MyApplication.getContext(), "请检查网络链接");
                }
            }
        });
    }


    /**
     * 账户余额充值
     */
    private void accountBalanceCharge(String string1, String string2, String string3, String string4, String bankLimitid) {
        // Recharge request with tradetype 2. string1 is the pay password (encoded), string2 the
        // card and string3 the bank name; the amount comes from the money extra.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("userid", MyApplication.getUserId_2());
        treeMap.put("tradetype", "2");
        treeMap.put("tx", MyApplication.getTx());
        treeMap.put("paypwd", PayPassEncryptUtils.encode(string1));
        treeMap.put("bankcard", string2);
        treeMap.put("bankname", string3);
        treeMap.put("bankLimitid", bankLimitid);
        treeMap.put("money", money);
        RequestUtils.startRequestPost(UrlTestBean.TestUrl + "/public1/LLPay.do", this, treeMap, new RequestResultListener() {
            @Override
            public void onSuccess(String string, int what, Response response) {
            }
        });
    }
    //绑卡列表
    @OnClick(R.id.careraNext_cardlist)
    public void onView1Clicked() {
        // Opens the list of bound cards; this screen stays underneath it.
        startActivity(new Intent(this, ShowCardListActivity.class));
    }
    //发送验证码
    @OnClick(R.id.get_sms_code)
    public void onViewClicked() {
        // Card number, phone and area must all be non-empty. If any is missing, the tap does
        // nothing and shows no message.
        if (TextUtils.isEmpty(addCard_et_number.getText().toString().trim())) {
        } else {
            if (TextUtils.isEmpty(mPhoneNumber.getText().toString())) {

            } else {
                if (TextUtils.isEmpty(tv_bank_address.getText().toString())) {

                } else {
                    showPregress();
                    TreeMap<String, String> treeMap = new TreeMap<>();
                    treeMap.put("bankCard", addCard_et_number.getText().toString().trim());
                    treeMap.put("mobile", mPhoneNumber.getText().toString());
                    treeMap.put("userId", MyApplication.userId);
                    // These come from the last successful card lookup and are null if none
                    // succeeded.
                    treeMap.put("bankLimitId", banklimitid);
                    treeMap.put("bankName", bankname);
                    treeMap.put("bankArea", tv_bank_address.getText().toString());//所在地区
                    RequestUtils.startRequestPost(UrlTestBean.TestUrl + "/auth_user/ysbAndBankSendSms.do", this, treeMap, new RequestResultListener() {
                        @Override
                        public void onSuccess(String string, int what, Response response) {
                            if (response.code() == 200) {
                                // The countdown starts only after a 200, so a failed send leaves
                                // the button usable.
                                timer.start();
                                ToastUtils.showShortToastForCenter(AddBankActivity.this, "发送成功");
                            } else if (response.code() == 201) {
                                // A 201 response carries a MessageBean whose msg is shown; other
                                // codes are ignored.
                                MessageBean msgBean = new Gson().fromJson(string, MessageBean.class);
                                ToastUtils.showShortToastForCenter(AddBankActivity.this, msgBean.getMsg());
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Disables the SMS button while it runs and shows whole seconds left. For example, 45 500 ms
     * remaining shows "45S" by integer division. onFinish re-enables the button with a retry
     * label.
     */
    public class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            mGetSmsCode.setEnabled(true);

            mGetSmsCode.setText("重新获取");

        }

        @Override
        public void onTick(long millisUntilFinished) {
            mGetSmsCode.setEnabled(false);
            mGetSmsCode.setText(millisUntilFinished / 1000 + "S");
        }

    }

}
