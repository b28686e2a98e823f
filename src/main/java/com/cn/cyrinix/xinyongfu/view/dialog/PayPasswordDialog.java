/*
 * Shows a pay-password dialog sized to the screen and, when the custom password field reports that
 * input is complete, posts the encoded password for verification and reports the result through
 * FinishListener. A 201 reply opens an error dialog that offers a retry or a reset flow. The reset
 * flow is a separate dialog that collects an SMS code, a new password, an ID number and a bank
 * card number, and it needs a server check of the card before it submits. Bank details are fetched
 * at construction and feed both the reset dialog and the card check, so they stay null until that
 * request returns. The reset dialog's views are stored in fields only when that dialog is built,
 * and the shared onClick handler reads them.
 */
package com.cn.cyrinix.xinyongfu.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cn.cyrinix.xinyongfu.MyApplication;
import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.bean.messageBean.MessageBean;
import com.cn.cyrinix.xinyongfu.bean.ForgetPassInfoBean;
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean;
import com.cn.cyrinix.xinyongfu.listener.RequestResultListener;
import com.cn.cyrinix.xinyongfu.pay.PwdEditText;
import com.cn.cyrinix.xinyongfu.ui.CheckValueBean;
import com.cn.cyrinix.xinyongfu.utils.DeviceIDUtils;
import com.cn.cyrinix.xinyongfu.utils.LogUtil;
import com.cn.cyrinix.xinyongfu.utils.PayPassEncryptUtils;
import com.cn.cyrinix.xinyongfu.utils.RequestUtils;
import com.cn.cyrinix.xinyongfu.utils.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;

import java.util.TreeMap;

import okhttp3.Response;

/**
 * The class is both the password dialog and the click and input-finish listener for its own views
 * and for the views of the reset dialog.
 */
public class PayPasswordDialog extends Dialog implements View.OnClickListener, PwdEditText.OnInputFinishListener {


    private static final String TAG = "PayPasswordDialog";
    private final OkGo okGo;
    /**
     * One parser shared by the response callbacks below.
     */
    private final Gson gson;
    /**
     * These views are assigned in initChangePasswordDialog; et_first_password and
     * et_first_password1 both look up R.id.et_first_password, so they refer to the same view.
     */
    private EditText et_secure_code, et_first_password, et_first_password1, et_idCard;
    private TextView tv_require_secure_code;
    private ImageView iv_look;
    /**
     * Card value from getBankInfo, sent as the "four" parameter when the typed card is checked.
     */
    private String bankcard;
    /**
     * All three are created on demand; dialog_changePassword is kept and shown again by the error
     * dialog's forget link once it exists.
     */
    private Dialog dialog_changePassword, dialog_changePasswordSuccess, dialog_pay_password_error;
    private Activity mContext;
    private PwdEditText pwdEditText;
    private EditText et_bank_number;
    /**
     * When true, the next tap on iv_look reveals the new password and sets this to false; when
     * false, the tap masks it again and sets it to true.
     */
    private boolean isXS = true;
    private boolean isBank = false;

    private FinishListener listener;
    /**
     * Server message from a 201 verification reply, shown in the error dialog that is opened right
     * after it is set.
     */
    private String msg;
    private String mobile;
    /**
     * Device ID from DeviceIDUtils, sent as "machine" when the password is reset.
     */
    private String szImei;
    private String userPhone;
    private String banknamecard;


    /**
     * The bank request is started before the dialog is shown, so the dialog appears without
     * waiting for it; a null money hides the amount line.
     */
    public PayPasswordDialog(Activity context, String money, FinishListener listener) {
        super(context, R.style.Dialog_Password);
        this.mContext = context;
        this.listener = listener;
        okGo = OkGo.getInstance();
        gson = new Gson();

        // The request is asynchronous, so opening the reset flow before it answers shows an empty
        // mobile and bank line and sends a null mobile.
        getBankInfo();

        initDialog(mContext, money);
        SharedPreferences preferences = mContext.getSharedPreferences("ID", Context.MODE_PRIVATE);
        userPhone = preferences.getString("UserPhone", "");
    }

    /**
     * GETs the bank info with userid and tx; only an HTTP 200 parses ForgetPassInfoBean and copies
     * the masked name, mobile and card, and any other code leaves the fields as they were.
     */
    private void getBankInfo() {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("userid", MyApplication.getUserId_2());
        params.put("tx", MyApplication.getTx());
        RequestUtils.Get(UrlTestBean.TestUrl + "/public6/payPwdBankInfos.do", mContext, params, new RequestResultListener() {
            @Override
            public void onSuccess(String data, int code, Response response) {
                if (response.code() == 200) {
                    ForgetPassInfoBean forgetPassInfoBean = gson.fromJson(data, ForgetPassInfoBean.class);
                    banknamecard = forgetPassInfoBean.getBankcard().getBanknamecard();
                    mobile = forgetPassInfoBean.getBankcard().getMobile();
                    bankcard = forgetPassInfoBean.getBankcard().getBankcard();
                }
            }
        });
    }

    private void initDialog(Context context, String money) {

        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_pay_password, null);
        inflate.findViewById(R.id.iv_finish).setOnClickListener(this);
        TextView tv_money = (TextView) inflate.findViewById(R.id.tv_money);
        // INVISIBLE keeps the layout space; otherwise the amount is shown with two decimals, e.g.
        // "12.5" becomes "12.50".
        if (money == null) {
            tv_money.setVisibility(View.INVISIBLE);
        } else {
            tv_money.setVisibility(View.VISIBLE);
            tv_money.setText(formateRate(money));
        }
        inflate.findViewById(R.id.tv_forget_password).setOnClickListener(this);
        pwdEditText = (PwdEditText) inflate.findViewById(R.id.pwd);
        pwdEditText.setOnInputFinishListener(this);
        szImei = DeviceIDUtils.deviceID(context);

        // This sizes the window from the screen metrics before the content is set and the dialog
        // is shown.
        setDistance(context);

        setContentView(inflate);
        // The back key cannot close it, so only the close icon, the forget link, or a successful
        // verification dismisses it.
        setCancelable(false);
        show();

        // Focus and the soft keyboard are requested 200 ms after show(), once the dialog window is
        // on screen.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                pwdEditText.requestFocus();
                InputMethodManager imm = (InputMethodManager) pwdEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(pwdEditText, 0);
            }
        }, 200);


    }


    private void setDistance(Context context) {
        Window dialogWindow = getWindow();
        dialogWindow.getDecorView().setPadding(20, 20, 20, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        // Integer division runs before the multiply, e.g. 1080 px gives 108 * 9 = 972 and 1085 px
        // also gives 972; the height of 1920 / 2.6 = 738.46 is truncated to 738.
        lp.width = (screenWidth / 10) * 9; //宽度
        lp.height = (int) (screenHeight / 2.6); //高度
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        // Handles clicks from both the pay dialog and the reset dialog, because both register this
        // object as their listener.
        switch (v.getId()) {
            case R.id.iv_finish://关闭界面
                dismiss();
                break;
            case R.id.tv_forget_password://忘记密码
                // The pay dialog is dismissed first, and each tap on this link builds a new reset
                // dialog.
                dismiss();
                startPayPasswordDialog();
                break;
            case R.id.tv_require_secure_code://获取验证码
                // The countdown starts before the request is sent, so the code button stays
                // disabled even if the request fails.
                countDownTimer();// 倒计时
                TreeMap<String, String> params = new TreeMap<>();
                params.put("mobile", mobile);
                params.put("tx", MyApplication.getTx());
                RequestUtils.startRequestPost(UrlTestBean.TestUrl + "/public4/getCaptcha.do", mContext, params, new RequestResultListener() {
                    @Override
                    public void onSuccess(String data, int code, Response response) {
                        // 200 shows the server message, 201 shows a too-frequent notice, and any
                        // other code shows a network notice.
                        if (response.code() == 200) {
                            MessageBean authcodeBean = gson.fromJson(data, MessageBean.class);
                            ToastUtils.showShortToastForCenter(mContext, authcodeBean.getMsg());
                        } else if (response.code() == 201) {
                            ToastUtils.showShortToastForCenter(mContext, "获取验证码太频繁,请稍后重试");
                        } else {
                            ToastUtils.showShortToastForCenter(mContext, "请检查网络链接");
                        }
                    }
                });
                break;
            case R.id.btn_confirm:
                // The checks run in order: empty code, new password shorter than 6, then the
                // bank-card flag, and only then the submit; a password longer than 6 passes here.
                if (et_secure_code.getText().toString().equals("")) {//验证码为空
                    Toast.makeText(mContext, "验证码不能为空", Toast.LENGTH_SHORT).show();
                } else if (et_first_password.getText().toString().length() < 6) {
                    Toast.makeText(mContext, "支付密码为6位,请重新输入", Toast.LENGTH_SHORT).show();
                } else {
                    // isBank is set only by checkBankCard after the bank number loses focus. It
                    // stays false until the server accepts a card; an edit of the card clears it.
                    if (!isBank) {
                        ToastUtils.showShortToastForCenter(mContext, "请输入正确的银行卡号");
                        return;
                    }
                    // The ID number is trimmed and uppercased before it is sent, so a trailing
                    // lowercase letter reaches the server in uppercase.
                    setNewPayPassword(et_idCard.getText().toString().trim().toUpperCase());
                }
                break;
        }
    }

    /**
     * Disables the code button for 90 seconds with a 1-second tick; the label shows whole seconds
     * left from millisUntilFinished / 1000, and onFinish restores the text and makes the button
     * clickable again.
     */
    private void countDownTimer() {
        CountDownTimer countDownTimer = new CountDownTimer(90 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tv_require_secure_code.setText("重新获取" + millisUntilFinished / 1000 + "s");
                tv_require_secure_code.setClickable(false);
            }

            @Override
            public void onFinish() {
                tv_require_secure_code.setText("重新获取");
                tv_require_secure_code.setClickable(true);
            }
        };
        countDownTimer.start();
    }

    //重置支付密码
    private void setNewPayPassword(String idCard) {
        // Builds the reset request from the reset dialog's fields; only the new password goes
        // through PayPassEncryptUtils, and the other inputs are sent trimmed.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("userid", MyApplication.getUserId_2());
        params.put("tx", MyApplication.getTx());
        params.put("paypwd", PayPassEncryptUtils.encode(et_first_password.getText().toString().trim()));
        params.put("mobile", mobile);
        params.put("smscode", et_secure_code.getText().toString().trim());
        params.put("machine", szImei);
        params.put("idcard", idCard);//身份证号码
        // The same "0" type is sent by the verification request in onInputFinish.
        params.put("type", "0");
        params.put("bankCard", et_bank_number.getText().toString().trim());

        RequestUtils.startRequestForPut(UrlTestBean.TestUrl + "/public3/forgetPayPwd.do", mContext, params, new RequestResultListener() {
            @Override
            public void onSuccess(String data, int code, Response response) {
                // On 200 the success dialog is shown before the reset dialog is dismissed; 201,
                // 202 and 203 map to code, ID and card errors, and anything else shows a generic
                // message.
                if (response.code() == 200) {//重置成功，弹出提示框
                    resetPayPasswordSuccess();
                    dialog_changePassword.dismiss();
                } else if (response.code() == 201) {
                    ToastUtils.showShortToastForCenter(mContext, "验证码错误");
                } else if (response.code() == 202) {
                    ToastUtils.showShortToastForCenter(mContext, "身份证号码错误");
                } else if (response.code() == 203) {
                    ToastUtils.showShortToastForCenter(mContext, "银行卡号错误");
                } else {
                    ToastUtils.showShortToastForCenter(mContext, "信息有误,请重新输入");
                }
            }
        });

    }

    //重置支付密码成功
    private void resetPayPasswordSuccess() {
        // Both buttons close this dialog; the next button also shows the pay dialog again so the
        // new password can be entered.
        dialog_changePasswordSuccess = new Dialog(mContext, R.style.Dialog_Password);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_change_password_success, null);
        inflate.findViewById(R.id.tv_dismiss).setOnClickListener(new View.OnClickListener() {//确定
            @Override
            public void onClick(View view) {
                dialog_changePasswordSuccess.dismiss();
            }
        });
        inflate.findViewById(R.id.tv_next).setOnClickListener(new View.OnClickListener() {//设置新密码
            @Override
            public void onClick(View view) {

                dialog_changePasswordSuccess.dismiss();
                show();
            }
        });
        dialog_changePasswordSuccess.setContentView(inflate);
        dialog_changePasswordSuccess.setCancelable(false);
        dialog_changePasswordSuccess.show();
    }

    //重置支付密码
    private void startPayPasswordDialog() {
        // initChangePasswordDialog runs before et_bank_number is assigned; its delete handler
        // reads et_bank_number only when clicked, which is after the assignment.
        dialog_changePassword = new Dialog(mContext, R.style.MyDialog);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_change_password, null);
        initChangePasswordDialog(dialog_changePassword, inflate);
        et_bank_number = (EditText) inflate.findViewById(R.id.et_bank_number);
        // Each newly built reset dialog starts with the card unverified.
        isBank = false;
        et_bank_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isBank = false;
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        dialog_changePassword.setContentView(inflate);
        dialog_changePassword.setCancelable(false);
        dialog_changePassword.show();

        // Losing focus starts a server check only when the card field is not empty; gaining focus
        // only logs.
        et_bank_number.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    LogUtil.e("hasFocus", "获得焦点");
                } else {
                    if (!TextUtils.isEmpty(et_bank_number.getText().toString())) {
                        checkBankCard();
                    }
                    LogUtil.e("hasFocus", "失去焦点");
                }
            }
        });
    }

    /**
     * GETs the typed card together with MyApplication.userId and the card fetched in getBankInfo;
     * this request passes a null context.
     */
    private void checkBankCard() {

        TreeMap<String, String> params = new TreeMap<>();
        params.put("tx", MyApplication.getTx());
        params.put("bank", et_bank_number.getText().toString().trim());
        params.put("userid", MyApplication.userId);
        params.put("four", bankcard);
        RequestUtils.Get(UrlTestBean.TestUrl + "/public2/isbank.do", null, params, new RequestResultListener() {
            @Override
            public void onSuccess(String data, int code, Response response) {
                // Only a 200 reply changes isBank: state "0" clears it and shows the server
                // message, and any other state sets it.
                if (response.code() == 200) {
                    CheckValueBean checkValueBean = new Gson().fromJson(data, CheckValueBean.class);
                    if (checkValueBean.getState().equals("0")) {//银行卡校验未通过
                        isBank = false;
                        ToastUtils.showShortToastForCenter(mContext, checkValueBean.getMsg());
                    } else {//校验通过
                        isBank = true;
                    }
                }
            }
        });
    }

    //初始化重置支付密码dialog
    private void initChangePasswordDialog(final Dialog dialog, View inflate) {


        TextView tv_mobile = (TextView) inflate.findViewById(R.id.tv_mobile);
        if (!TextUtils.isEmpty(mobile)) {
            // Keeps the first three and last characters from index 7, e.g. "13812345678" becomes
            // "138****5678"; this needs a mobile of at least 7 characters.
            tv_mobile.setText(mobile.substring(0, 3) + "****" + mobile.substring(7, mobile.length()));
        }

        TextView tv_bankNumber = (TextView) inflate.findViewById(R.id.tv_bankNumber);
        tv_bankNumber.setText(banknamecard);

        tv_require_secure_code = (TextView) inflate.findViewById(R.id.tv_require_secure_code);
        // The code button and the confirm button go to the shared onClick; the close icon only
        // dismisses this dialog.
        tv_require_secure_code.setOnClickListener(this);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.iv_finish);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        et_secure_code = (EditText) inflate.findViewById(R.id.et_secure_code);
        et_first_password = (EditText) inflate.findViewById(R.id.et_first_password);
        et_idCard = (EditText) inflate.findViewById(R.id.et_idCard);
        View button2 = inflate.findViewById(R.id.btn_confirm);
        button2.setOnClickListener(this);

        View iv_delete = inflate.findViewById(R.id.iv_delete);
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text fires onTextChanged, which resets isBank.
                et_bank_number.getText().clear();
            }
        });
        iv_look = (ImageView) inflate.findViewById(R.id.iv_look);
        et_first_password1 = (EditText) inflate.findViewById(R.id.et_first_password);
        inflate.findViewById(R.id.iv_look).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isXS) {
                    iv_look.setImageResource(R.drawable.see);
                    et_first_password1.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    isXS = false;
                } else {
                    iv_look.setImageResource(R.drawable.look);
                    et_first_password1.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    isXS = true;
                }
            }
        });


    }

    @Override
    public void onInputFinish(final String password) {
        // The progress dialog can be cancelled by the user, and it is dismissed as soon as any
        // response arrives.
        final ProgressDialog dialog = ProgressDialog.show(mContext, "提示", "请稍后", false, true);
        TreeMap<String, String> params = new TreeMap<>();
        params.put("paypwd", PayPassEncryptUtils.encode(password));
        params.put("userid", MyApplication.getUserId_2());
        params.put("tx", MyApplication.getTx());
        params.put("type", "0");

        RequestUtils.startRequestPost(UrlTestBean.TestUrl + "/public3/isPayPwd.do", mContext, params, new RequestResultListener() {
            @Override
            public void onSuccess(String data, int code, Response response) {
                dialog.dismiss();
                // 200 closes the pay dialog and passes the plain password to the listener; 201
                // clears the field, shows the error dialog, calls error() and vibrates for 100 ms;
                // other codes only hide the progress.
                if (response.code() == 200) {
                    dismiss();
                    listener.success(password);
                } else if (response.code() == 201) {//支付密码错误
                    MessageBean payPassErrorBean = gson.fromJson(data, MessageBean.class);
                    msg = payPassErrorBean.getMsg();
                    pwdEditText.setText("");
                    startPayPasswordErrorDialog();
                    listener.error();
                    Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
                    vibrator.vibrate(100);
                }
            }
        });
    }


    //支付密码输入错误
    private void startPayPasswordErrorDialog() {
        // Error dialog showing the server message from msg, with a retry that only closes it and a
        // forget link into the reset flow.
        dialog_pay_password_error = new Dialog(mContext, R.style.Dialog_Password);
        dialog_pay_password_error.setCancelable(false);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_pay_password_error, null);
        TextView tv_tips = (TextView) inflate.findViewById(R.id.tv_tips);
        dialog_pay_password_error.setContentView(inflate);
        TextView tv_again = (TextView) inflate.findViewById(R.id.tv_again);
        tv_tips.setText(msg);
        inflate.findViewById(R.id.tv_forget).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reuses an existing reset dialog, keeping what was typed in it, or builds a new
                // one if none exists yet.
                dismiss();

                if (dialog_changePassword == null) {
                    startPayPasswordDialog();
                } else {
                    dialog_changePassword.show();
                }


                dialog_pay_password_error.dismiss();


            }
        });
        tv_again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_pay_password_error.dismiss();
            }
        });

        dialog_pay_password_error.show();

    }


    /**
     * success receives the plain password after the server accepts it; error is called after each
     * 201 reply.
     */
    public interface FinishListener {
        void success(String password);

        void error();
    }

    /**
     * With a dot, the digits after the first dot are padded to two or cut to two without rounding,
     * e.g. "3.5" becomes "3.50" and "3.456" becomes "3.45"; without a dot, both branches append
     * ".00", e.g. "100" becomes "100.00".
     */
    public String formateRate(String rate) {
        if (rate.indexOf(".") != -1) {
            String r = "";
            int start = 0;
            start = rate.indexOf(".");
            r = rate.replace(rate.substring(0, start + 1), "");
            String x = "";
            if (r.length() < 2) {
                x = r + "0";
            } else {
                x = r;
            }
            r = rate.substring(0, start) + "." + x.substring(0, 2);
            return r;
        } else {
            String r = "";
            if (rate == "1") {
                r = "1" + ".00";
            } else {
                r = rate + ".00";
            }
            return r;
        }
    }


}
