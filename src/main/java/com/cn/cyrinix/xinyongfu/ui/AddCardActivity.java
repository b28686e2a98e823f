/*
 * Screen for adding a new credit card or editing an existing one, chosen by whether the launching
 * intent carries a BankNumber extra, which sets bl and pre-fills the fields. Typing a 16-character
 * card number calls GetBankInfo, which asks the server for the issuing bank and fills in the bank
 * field and bankno. The confirm button checks three required fields, then RequestNWADD or
 * RequestNWUpdate posts the form. Every request carries wAction, a JSON wParam and an uppercase
 * MD5 wSign built from both. On success the screen returns data to the caller with result code 1
 * (add) or 5 (edit) and finishes; leaving by the back icon or the back key first asks for
 * confirmation.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean;
import com.cn.cyrinix.xinyongfu.bean.UserId;
import com.cn.cyrinix.xinyongfu.bean.WActionBean;
import com.cn.cyrinix.xinyongfu.bean.messageBean.AddBankMessageBean;
import com.cn.cyrinix.xinyongfu.bean.messageBean.ErrorBean;
import com.cn.cyrinix.xinyongfu.bean.messageBean.GetBankInfoMessageBean;
import com.cn.cyrinix.xinyongfu.bean.paramsBean.AddCardBean;
import com.cn.cyrinix.xinyongfu.bean.paramsBean.GetBankInfoBean;
import com.cn.cyrinix.xinyongfu.bean.paramsBean.UserUpdateCardBean;
import com.cn.cyrinix.xinyongfu.utils.DateTimePickDialogUtils;
import com.cn.cyrinix.xinyongfu.utils.GetBankInfoUtils;
import com.cn.cyrinix.xinyongfu.utils.Md5Utils;
import com.cn.cyrinix.xinyongfu.utils.NetWorkUtils;
import com.cn.cyrinix.xinyongfu.widget.LogDayPopWindow;
import com.google.gson.Gson;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

/**
 * 完善信用卡
 */

public class AddCardActivity extends BaseActivity implements View.OnClickListener, TextWatcher {

    /**
     * Most recent request; GetBankInfo, RequestNWADD and RequestNWUpdate each overwrite it before
     * starting.
     */
    private Request<String> request;
    private NetWorkUtils NWUtlis;
    private ImageView addCard_iv_dateArrow;
    private TextView addCard_tv_date;
    /**
     * Repayment-day picker bound to addCard_tv_date in initPop; the text it leaves in that view is
     * sent as repaymentday.
     */
    private LogDayPopWindow LDPW;
    private ImageView iv_back;
    private TextView tv_title_addCard;
    private Button addCard_btn_sure;
    private RelativeLayout mine_rl_card1;
    private AddBankMessageBean ACMB;
    private ErrorBean EB;
    private Gson gson;
    private AddCardBean acBean;
    private EditText addCard_et_number, addCard_et_selectBank, addCard_et_CVN, addCard_et_phone, addCard_et_name;
    private ImageView addCard_iv_bankArrow;
    private TextView addCard_et_time2;
    private RelativeLayout addCard_et_time;
    private CheckBox addCard_iv_warn;
    /**
     * Reminder switch as 0 or 1, kept in step with addCard_iv_warn by its listener; sent as
     * isrepayalert when adding and as the string isautorepay when editing.
     */
    private int flag = 0;
    private RelativeLayout addCard_rl_warn;
    public GetBankInfoUtils GBUtils;
    /**
     * True in edit mode; onClick uses it to choose RequestNWUpdate over RequestNWADD.
     */
    private boolean bl = false;
    /**
     * Card record id from the intent, set only in edit mode and sent as id in the update.
     */
    private String id;
    /**
     * List position from the intent, default 0, returned unchanged to the caller after a
     * successful edit.
     */
    private int position;
    private UserUpdateCardBean UUCB;
    /**
     * Issuer code from the last successful GetBankInfo lookup; it stays null until a lookup
     * succeeds, and only RequestNWADD sends it.
     */
    public String bankno;
    /**
     * Value handed to DateTimePickDialogUtils each time the validity picker opens.
     */
    public String time = "2016年8月8日 08:08";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_card);
        BaseActivity.getInstance().addActivity(AddCardActivity.this);
        tv_title_addCard = (TextView) findViewById(R.id.tv_title_addCard);
        gson = new Gson();
        iv_back = (ImageView) findViewById(R.id.iv_back);
        addCard_et_number = (EditText) findViewById(R.id.addCard_et_number);
        addCard_iv_warn = (CheckBox) findViewById(R.id.addCard_iv_warn);
        addCard_et_selectBank = (EditText) findViewById(R.id.addCard_et_selectBank);
        addCard_et_CVN = (EditText) findViewById(R.id.addCard_et_CVN);
        addCard_et_time = (RelativeLayout) findViewById(R.id.addCard_et_time);
        addCard_et_time2= (TextView) findViewById(R.id.addCard_et_time2);
        addCard_et_phone = (EditText) findViewById(R.id.addCard_et_phone);
        addCard_et_name = (EditText) findViewById(R.id.addCard_et_name);
        addCard_iv_bankArrow = (ImageView) findViewById(R.id.addCard_iv_bankArrow);
        addCard_rl_warn = (RelativeLayout) findViewById(R.id.addCard_rl_warn);
        addCard_iv_dateArrow = (ImageView) findViewById(R.id.addCard_iv_dateArrow);
        addCard_tv_date = (TextView) findViewById(R.id.addCard_tv_date);
        mine_rl_card1 = (RelativeLayout) findViewById(R.id.mine_rl_card1);
        addCard_btn_sure = (Button) findViewById(R.id.addCard_btn_sure);
//        判断是 不是编辑界面进来
        if (getIntent().getStringExtra("BankNumber") != null) {
            tv_title_addCard.setText("编辑信用卡");
            addCard_et_number.setText(getIntent().getStringExtra("BankNumber"));
            addCard_et_selectBank.setText(getIntent().getStringExtra("BankName"));
            addCard_et_name.setText(getIntent().getStringExtra("UserName"));
            addCard_tv_date.setText("每月"+getIntent().getIntExtra("repaymentday", 11)+"日");
            id = getIntent().getStringExtra("id");
            position = getIntent().getIntExtra("position",0);
            bl = true;
//            判断是 否选中还款提醒
            if (getIntent().getIntExtra("isrepayalert", 0) == 0) {
                addCard_iv_warn.setChecked(false);
            } else {
                addCard_iv_warn.setChecked(true);
                // flag must be set by hand here because the checkbox listener is attached later in
                // onCreate, so this setChecked call does not reach it.
                flag = 1;
            }
        } else {
            tv_title_addCard.setText("添加信用卡");
            bl = false;
        }
        iv_back.setOnClickListener(this);
        addCard_rl_warn.setOnClickListener(this);
        addCard_btn_sure.setOnClickListener(this);
        // The activity itself watches name, number and bank text to restyle the confirm button;
        // these watchers are added after the pre-fill above, so pre-filled values restyle it only
        // after the next edit.
        addCard_et_name.addTextChangedListener(this);
        addCard_et_number.addTextChangedListener(this);
        addCard_et_selectBank.addTextChangedListener(this);
        mine_rl_card1.setOnClickListener(this);
		// Must be assigned before the card-number watcher below is attached, since that watcher
		// can call GetBankInfo, which uses NWUtlis.
		NWUtlis = NetWorkUtils.GetInstance();

//        是否还款提醒checkbox
        addCard_iv_warn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    flag = 1;
                } else {
                    flag = 0;
                }
            }
        });
//      当输入了16位数 查找发卡行
        addCard_et_number.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every edit that leaves exactly 16 characters, so retyping back to 16
                // repeats the lookup, while 15 or 17 characters send nothing; it is attached after
                // the edit-mode setText, so a pre-filled number does not trigger it.
                if (s.length() == 16) {
                    GetBankInfo(s.toString().trim(), AddCardActivity.this);
                }
            }
        });
		addCard_et_time.setOnClickListener(this);
        // Must run after addCard_tv_date is found, since the popup is built around that view.
        initPop();
    }

    /**
     * 通过卡号查找银行信息
     *
     * @param bankcardno
     * @param activity
     */
    public void GetBankInfo(String bankcardno,AppCompatActivity activity) {

        // The request body holds only the card number; activity is used only to reach the
        // Application for the request.
        GetBankInfoBean giBean = new GetBankInfoBean();
        giBean.bankcardno = bankcardno;

        request = NWUtlis.PostString(UrlTestBean.TestUrl, activity.getApplication());
        request.add("wAction", WActionBean.QeildBankInfo);
        request.add("wParam", new Gson().toJson(giBean));
        // The signature covers the action, the same JSON sent as wParam, a literal "1" and
        // WActionBean.Md5; both toJson calls serialize the same unchanged bean, so the signed text
        // matches the sent text.
        String md5debug = WActionBean.QeildBankInfo + new Gson().toJson(giBean).toString() + "1" + WActionBean.Md5;
        String md5 = Md5Utils.encode(md5debug).toUpperCase();
        request.add("wSign", md5);
        // The lookup runs asynchronously; the callback updates the bank field when the response
        // arrives, and a failed request changes nothing.
        NWUtlis.StartRequest(request, new OnResponseListener() {

            private String debug;
            private String newt;
            private GetBankInfoMessageBean gibBean;

            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(int what, Response response) {
//                通过卡号获得银行卡id
                String cardInfoFailed = response.get().toString().replace("\\", "");
                // After backslashes are stripped, a body under 100 characters is taken as a failed
                // lookup; only the toast is shown and bankno keeps its previous value.
                if (cardInfoFailed.length() < 100) {
                    Toast.makeText(AddCardActivity.this, "请换一个银行卡试试", Toast.LENGTH_SHORT).show();
                } else {
                    // Removes the single character at index 28, then replaces the last two
                    // characters with a closing brace, so a 150-character body becomes 149 and
                    // then 148 characters before Gson parses it into GetBankInfoMessageBean.
                    debug = cardInfoFailed.substring(0, 28) + cardInfoFailed.substring(29);
                    newt = debug.substring(0, debug.length() - 2) + "}";
                    gibBean = gson.fromJson(newt, GetBankInfoMessageBean.class);
                    // bankno is later sent by RequestNWADD; the bank name set here is what the
                    // required-field check and the button watcher test.
                    bankno = gibBean.getBankinfos().getBank_code();
                    addCard_et_selectBank.setText(gibBean.getBankinfos().getBank_name());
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

    private void initPop() {
        LDPW = new LogDayPopWindow(this, addCard_tv_date);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // Leaving discards the unsaved form, so the back icon asks first; only 确定 finishes
                // the screen, and 取消 just closes the dialog.
                final AlertDialog isExit11 = new AlertDialog.Builder(this).create();
                isExit11.setTitle("系统提示");
                isExit11.setMessage("返回丢失数据，确定要返回吗？");
                isExit11.setButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                        Toast.makeText(AddCardActivity.this, "返回成功", Toast.LENGTH_SHORT).show();
                    }
                });
                isExit11.setButton2("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
//                        取消按钮事件
                        isExit11.dismiss();
                    }
                });
                isExit11.show();
                break;
            case R.id.addCard_btn_sure:
                // Only emptiness of the untrimmed text is checked here, not the lengths
                // afterTextChanged uses for the button style, so the button submits even while it
                // shows the inactive background.
                if (addCard_et_number.getText().toString().isEmpty()) {
                    Toast.makeText(this, "信用卡号不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (addCard_et_selectBank.getText().toString().isEmpty()) {
                    Toast.makeText(this, "发卡行不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (addCard_et_name.getText().toString().isEmpty()) {
                    Toast.makeText(this, "持卡人姓名不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }

                // bl was fixed in onCreate, so an edit screen always updates record id and an add
                // screen always creates a new card.
                if(bl==true){
                    RequestNWUpdate(id);
                }else {
                    RequestNWADD();
                }
                break;
            //时间选择器
            case R.id.addCard_et_time:
            case R.id.addCard_et_time2:

				// The picker is rebuilt on each click from the time field and given
				// addCard_et_time2, whose text RequestNWADD sends as validdate.
				DateTimePickDialogUtils dateTimePickDialogUtils = new DateTimePickDialogUtils(this, time);
				dateTimePickDialogUtils.dateTimePicKDialog(addCard_et_time2);
				break;
            case R.id.mine_rl_card1:
                // Opens the repayment-day popup at addCard_tv_date; the chosen day is read back
                // from that view's text when submitting.
                LDPW.showPopupWindow(addCard_tv_date);
                break;
            default:
                break;
        }

    }
    private void RequestNWADD() {
        // Collects the form into AddCardBean; card number, bank and name are trimmed while phone,
        // CVN and validity are sent as typed, and bankno is null if no lookup has succeeded.
        acBean = new AddCardBean();
        acBean.bankcardno = addCard_et_number.getText().toString().trim();
        acBean.userid = UserId.getUserId(this);
        acBean.bankname = addCard_et_selectBank.getText().toString().trim();
        acBean.username = addCard_et_name.getText().toString().trim();
        acBean.mobile = addCard_et_phone.getText().toString();
        acBean.bankno = bankno;
        acBean.cvn2 = addCard_et_CVN.getText().toString();
        acBean.validdate = addCard_et_time2.getText().toString();
        acBean.isrepayalert = flag;
        acBean.repaymentday = addCard_tv_date.getText().toString().trim();
        // Signed the same way as GetBankInfo, with WActionBean.AddCardLog as the action.
        request = NWUtlis.PostString(UrlTestBean.TestUrl, getApplication());
        request.add("wAction", WActionBean.AddCardLog);
        request.add("wParam", new Gson().toJson(acBean));
        String md5debug = WActionBean.AddCardLog + new Gson().toJson(acBean).toString() + "1" + WActionBean.Md5;
        String md5 = Md5Utils.encode(md5debug).toUpperCase();
        request.add("wSign", md5);
        NWUtlis.StartRequest(request, new OnResponseListener() {
            @Override
            public void onStart(int what) {
                Toast.makeText(AddCardActivity.this, "正在添加信用卡，请稍候...", Toast.LENGTH_SHORT).show();
            }


            @Override
            public void onSucceed(int what, Response response) {
                // A response under 100 characters is parsed as ErrorBean and its message is shown
                // without its first two characters, so a 10-character message shows characters 2
                // to 9.
                if (response.get().toString().length() < 100) {
                    EB = gson.fromJson(response.get().toString(), ErrorBean.class);
                    String errormassge = EB.getErrorMsg().substring(2, EB.getErrorMsg().length());
                    Toast.makeText(AddCardActivity.this, errormassge, Toast.LENGTH_SHORT).show();
                } else {
                    ACMB = gson.fromJson(response.get().toString(), AddBankMessageBean.class);
                    // Only processId "0" counts as success; any other value leaves the form open
                    // with no message.
                    if ("0".equals(ACMB.getProcessId())) {
                        Toast.makeText(AddCardActivity.this, "设置成功", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data",ACMB);
                        intent.putExtras(bundle);
                        // setResult comes before finish so the caller receives code 1 and the
                        // serialized AddBankMessageBean under the key data.
                        AddCardActivity.this.setResult(1,intent);
                        finish();
					}
                }
            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                Toast.makeText(AddCardActivity.this, "添加失败，请稍候重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish(int what) {
            }
        });
    }

    /**
     * 编辑银行 卡
     * @param id
     */
    private void RequestNWUpdate(String id) {
        // Sends fewer fields than adding: no bankno, CVN or validity, and flag goes as the string
        // isautorepay rather than isrepayalert.
        UUCB = new UserUpdateCardBean();
        UUCB.userid = UserId.getUserId(this);
        UUCB.id = id;
        UUCB.bankcardno =addCard_et_number.getText().toString().trim();
        UUCB.bankname = addCard_et_selectBank.getText().toString().trim();
        UUCB.username = addCard_et_name.getText().toString().trim();
        UUCB.repaymentday =addCard_tv_date.getText().toString().trim();
        UUCB.mobile = addCard_et_phone.getText().toString();
        UUCB.isautorepay = flag+"";
        // Signed like the other requests, with WActionBean.UserUpdateCard as the action.
        request = NWUtlis.PostString(UrlTestBean.TestUrl, getApplication());
        request.add("wAction", WActionBean.UserUpdateCard);
        request.add("wParam", new Gson().toJson(UUCB));
        String md5debug = WActionBean.UserUpdateCard + new Gson().toJson(UUCB).toString() + "1" + WActionBean.Md5;
        String md5 = Md5Utils.encode(md5debug).toUpperCase();
        request.add("wSign", md5);
        NWUtlis.StartRequest(request, new OnResponseListener() {

            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(int what, Response response) {
                // As with adding, a body under 100 characters is treated as failure; any longer
                // body counts as success without being parsed.
                if(response.get().toString().length()<100){
                    Toast.makeText(AddCardActivity.this, "请稍候重试", Toast.LENGTH_SHORT).show();
                }else{
                    // Returns the trimmed bank name, trimmed card number and the original position
                    // with result code 5, so the caller can update that list entry.
                    Intent intent = new Intent();
                    intent.putExtra("BankName", addCard_et_selectBank.getText().toString().trim());
                    intent.putExtra("BankNumber", addCard_et_number.getText().toString().trim());
                    intent.putExtra("position", position);
                    AddCardActivity.this.setResult(5, intent);
                    finish();
                }
            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                Toast.makeText(AddCardActivity.this, "请稍候重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish(int what) {
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        // Runs after any change in name, number or bank; the active background needs over 1, over
        // 14 and over 2 characters respectively, so 2, 16 and 4 characters pass while a
        // 14-character number does not, and only the look changes.
        if (addCard_et_name.getText().toString().length() > 1 && addCard_et_number.getText().toString().length() > 14
                && addCard_et_selectBank.getText().toString().length()>2) {
            addCard_btn_sure.setBackgroundDrawable(getResources().getDrawable(R.drawable.addcard_sure_bj_ok));
        } else {
            addCard_btn_sure.setBackgroundDrawable(getResources().getDrawable(R.drawable.addcard_sure_bj));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key shows the same confirmation as the back icon; only 确定 finishes the
        // screen.
        if (keyCode == event.KEYCODE_BACK) {
            final AlertDialog isExit11 = new AlertDialog.Builder(this).create();
            isExit11.setTitle("系统提示");
            isExit11.setMessage("返回丢失数据，确定要返回吗？");
            isExit11.setButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                    Toast.makeText(AddCardActivity.this, "返回成功", Toast.LENGTH_SHORT).show();
                }
            });
            isExit11.setButton2("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    isExit11.dismiss();
                }
            });
            isExit11.show();
        }
        return false;
    }
}
