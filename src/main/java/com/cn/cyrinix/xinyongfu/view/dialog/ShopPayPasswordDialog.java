/*
 * Shows a shop payment-password dialog as soon as it is constructed and checks the six-digit entry
 * against the server using the shop id kept in SharedPreferences. The caller's FinishListener
 * hears success or failure. A "forgot password" link swaps this dialog for a reset dialog that
 * sends a new password, ID card number and the bank card given to the constructor. Secondary flows
 * cover a verification-code reset with a success popup and an attempt-count error popup. Each
 * secondary dialog is stored in a field, so later handlers can dismiss, re-show or reuse it, and
 * closing one usually re-shows the main dialog through show().
 */
package com.cn.cyrinix.xinyongfu.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.method.NumberKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.cn.cyrinix.xinyongfu.MyApplication;
import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.bean.ForgetPwdAABean;
import com.cn.cyrinix.xinyongfu.bean.MacthingShopPayPassword;
import com.cn.cyrinix.xinyongfu.bean.NumBerBean;
import com.cn.cyrinix.xinyongfu.bean.SumberBean;
import com.cn.cyrinix.xinyongfu.bean.UserId;
import com.cn.cyrinix.xinyongfu.bean.WActionBean;
import com.cn.cyrinix.xinyongfu.bean.messageBean.ErrorBean;
import com.cn.cyrinix.xinyongfu.bean.messageBean.ForgetPDMessageBean;
import com.cn.cyrinix.xinyongfu.bean.paramsBean.ForgetPayPasswordBean;
import com.cn.cyrinix.xinyongfu.bean.payBean.ResetShopPayPasswordBean;
import com.cn.cyrinix.xinyongfu.bean.payBean.ShopPayPasswordBean;
import com.cn.cyrinix.xinyongfu.pay.PwdEditText;
import com.cn.cyrinix.xinyongfu.utils.DialogUtils;
import com.cn.cyrinix.xinyongfu.utils.QueryInfo;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Response;

/**
 * Acts as the dialog itself, as the click handler for its views and as the completion callback of
 * the PwdEditText, so one instance drives every flow below.
 */
public class ShopPayPasswordDialog extends Dialog implements View.OnClickListener, PwdEditText.OnInputFinishListener {
    private static final String TAG = "PayPasswordDialog";

    /**
     * The custom password box; onInputFinish receives its text, and it is cleared after a wrong
     * password so the user can retype.
     */
    private PwdEditText pwdEditText;
    private Context mContext;
    /**
     * Secondary dialogs are created lazily; dialog_changePassword is reused by the error popup if
     * it already exists, while the success dialog is rebuilt on each success.
     */
    private Dialog dialog_changePassword, dialog_changePasswordSuccess, dialog_pay_password_error;//忘记密码--->设置新密码
    private EditText et_first_password, et_secure_code, et_idCard;    //第一次输入的密码
    private EditText et_first_password1, et_idCard1;
    private TextView tv_require_secure_code;
    /**
     * Notified once per check: success() after the server accepts the password, error() when the
     * request itself fails.
     */
    private FinishListener listener;   //完成录入之后的监听器

    public interface FinishListener {
        void success();

        void error();
    }

    /**
     * The dialog is inflated, sized and shown inside the constructor, so callers should not call
     * show() again; userPhone is read from the "ID" preferences afterwards, defaulting to an empty
     * string.
     */
    public ShopPayPasswordDialog(String bankcard,Context context, String money, FinishListener listener){
        super(context, R.style.Dialog_Password);
        this.mContext = context;
        this.listener = listener;
        this.bankcard = bankcard;
        initDialog(context, money);
        //读手机注册号码
        SharedPreferences sp=mContext.getSharedPreferences("ID",Context.MODE_PRIVATE);
        userPhone=sp.getString("UserPhone","");
    }

    //初始化dialog
    private void initDialog(Context context, String money) {
        // A null money hides the amount row but keeps its space (INVISIBLE, not GONE); otherwise
        // the amount is shown with exactly two decimals via formateRate.
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_pay_shoppassword, null);
        View finish = contentView.findViewById(R.id.iv_finish);
        finish.setOnClickListener(this);
        TextView tv_money = (TextView) contentView.findViewById(R.id.tv_money);
        if (money==null) {
            tv_money.setVisibility(View.INVISIBLE);
        }else {
            tv_money.setVisibility(View.VISIBLE);
            tv_money.setText(formateRate(money));
        }

        contentView.findViewById(R.id.tv_forget_password).setOnClickListener(this);
        pwdEditText = (PwdEditText) contentView.findViewById(R.id.pwd);
        // Registering this instance makes onInputFinish fire once the password box reports a
        // complete entry.
        pwdEditText.setOnInputFinishListener(this);
        setDistance(context);
        setContentView(contentView);
        // Not cancelable, so back and outside taps do nothing; the close icon is the only way out
        // besides the forgot-password link.
        setCancelable(false);
        show();
    }

    /**
     * Integer division happens before multiplying, so width is rounded down to a tenth first: 1080
     * px gives 1080/10*9 = 972, and so does 1085.
     */
    private void setDistance(Context context) {
        Window window = getWindow();
        View view = window.getDecorView();
        view.setPadding(20, 20, 20, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
        int heightPixels = context.getResources().getDisplayMetrics().heightPixels;
        attributes.width = widthPixels / 10 * 9;
        double height = heightPixels;
        // Height is screen height divided by 2.6 and truncated, e.g. 1920 / 2.6 = 738.46 gives 738
        // px.
        attributes.height = (int) (height / 2.6);
        window.setAttributes(attributes);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; the confirm branch requires a non-empty verification code and a
        // password of at least six characters before calling setNewPayPassword.
        switch (v.getId()) {
            case R.id.btn_confirm:
                if (et_secure_code.getText().toString().equals("")) {
                    Toast.makeText(mContext, "验证码不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    if (et_first_password.getText().toString().length() < 6) {
                        Toast.makeText(mContext, "支付密码为6位,请重新输入", Toast.LENGTH_SHORT).show();
                    } else {
                        setNewPayPassword();
                    }
                }
                break;
            case R.id.iv_finish:
                dismiss();
                break;
            case R.id.tv_forget_password:
                // The payment dialog is dismissed first so only the reset dialog is on screen; the
                // reset dialog's close icon shows it again.
                dismiss();
                startPayPasswordDialog();
                break;
            case R.id.tv_require_secure_code:
                // The countdown starts before the request is sent, so the button is locked even if
                // sending fails, which only stays silent in onFailed.
                countDownTimer();
                ForgetPDMessageBean.UserBean userBean=new ForgetPDMessageBean.UserBean();
                userBean.setMobile(userPhone);
                QueryInfo.queryInfo(WActionBean.UserRegisterPhoneLog, userBean, new OnResponseListener() {
                    @Override
                    public void onStart(int what) {

                    }

                    @Override
                    public void onSucceed(int what, Response response) {
                        Toast.makeText(mContext, "验证码已发送", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {

                    }

                    @Override
                    public void onFinish(int what) {

                    }
                });
                break;
            default:
                break;
        }
    }

    private void countDownTimer() {
        // Runs for 60 s with 1 s ticks; each tick prints whole seconds remaining (59000 ms shows
        // "59s") and keeps the button unclickable, and onFinish restores its look and
        // clickability.
        CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tv_require_secure_code.setText("重新获取" + millisUntilFinished / 1000 + "s");
                tv_require_secure_code.setClickable(false);
                tv_require_secure_code.setBackgroundResource(R.drawable.shape_dialog_unrequire_code);
            }

            @Override
            public void onFinish() {
                tv_require_secure_code.setBackgroundResource(R.drawable.shape_dialog_require_code);
                tv_require_secure_code.setText("重新获取验证码");
                tv_require_secure_code.setClickable(true);
            }
        };
        countDownTimer.start();
    }

    // 重新设置支付用户密码
    private void setNewPayPassword() {
        // The registered phone number is sent as both mobile and username; the user id lookup
        // casts the context, so this dialog must be built with an AppCompatActivity.
        ForgetPayPasswordBean forgetPayPasswordBean = new ForgetPayPasswordBean();
        forgetPayPasswordBean.setUserid(UserId.getUserId((AppCompatActivity) mContext));
        forgetPayPasswordBean.setMobile(userPhone);
        forgetPayPasswordBean.setUsername(userPhone);
        forgetPayPasswordBean.setCaptcha(et_secure_code.getText().toString());
        forgetPayPasswordBean.setZfpassword(et_first_password.getText().toString());
        forgetPayPasswordBean.setIdcard(et_idCard.getText().toString());

        QueryInfo.queryInfo(WActionBean.yanzhengma, forgetPayPasswordBean, new OnResponseListener() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, Response response) {
                Gson gson = new Gson();

                ForgetPwdAABean forgetPwdBean = gson.fromJson(response.get().toString(), ForgetPwdAABean.class);
                // A processId of "0" counts as success; the success popup is shown before the
                // change-password dialog is closed.
                if("0".equals(forgetPwdBean.getProcessId())){
                    resetPayPasswordSuccess();
                    dialog_changePassword.dismiss();
                }else {
                    // On any other processId the same body is re-parsed as an ErrorBean, and its
                    // message is shown with its first two characters removed.
                    ErrorBean errorBean = gson.fromJson(response.get().toString(), ErrorBean.class);
                    String msg = errorBean.getErrorMsg();
                    String substring = msg.substring(2);
                    Toast.makeText(mContext, substring, Toast.LENGTH_SHORT).show();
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

    // 重置支付密码成功弹框
    private void resetPayPasswordSuccess() {
        dialog_changePasswordSuccess = new Dialog(mContext, R.style.Dialog_Password);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_change_password_success, null);
        contentView.findViewById(R.id.tv_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_changePasswordSuccess.dismiss();
            }
        });
        // "Next" closes the success popup and re-shows the original payment dialog so the user can
        // enter the new password.
        contentView.findViewById(R.id.tv_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_changePasswordSuccess.dismiss();
                show();
            }
        });
        dialog_changePasswordSuccess.setContentView(contentView);
        dialog_changePasswordSuccess.setCancelable(false);
        dialog_changePasswordSuccess.show();
    }

    //启动忘记支付密码dialog
    private void startPayPasswordDialog() {
        // A new dialog is built on every call and overwrites the field, which setNewPayPassword
        // and the error popup later use to dismiss or re-show it.
        dialog_changePassword = new Dialog(mContext, R.style.Dialog_Password);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_change_shoppaypassword, null);
        initChangePasswordDialog(dialog_changePassword, contentView);
        dialog_changePassword.setContentView(contentView);
        dialog_changePassword.setCancelable(false);
        dialog_changePassword.show();
    }

    //初始化dialog中的控件
    private void initChangePasswordDialog(final Dialog dialog, View contentView) {

        et_first_password1 = (EditText) contentView.findViewById(R.id.et_first_password);
        et_idCard1 = (EditText) contentView.findViewById(R.id.et_idCard);

        // Closing the reset dialog returns the user to the payment dialog rather than leaving
        // nothing on screen.
        contentView.findViewById(R.id.iv_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                show();
            }
        });

        // Restricts the ID-card field to the digits 0-9 plus 'X' and 'x'; any other character is
        // rejected by NumberKeyListener.
        et_idCard1.setKeyListener(new NumberKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                char[] c = new char[12];
                c[0] = '1';
                c[1] = '2';
                c[2] = '3';
                c[3] = '4';
                c[4] = '5';
                c[5] = '6';
                c[6] = '7';
                c[7] = '8';
                c[8] = '9';
                c[9] = '0';
                c[10] = 'X';
                c[11] = 'x';
                return c;
            }

            @Override
            public int getInputType() {
                // Reporting a text input type instead of a numeric one keeps a full keyboard open
                // so the trailing 'X' of an ID number can be typed.
                return InputType.TYPE_CLASS_TEXT;
            }
        });

        contentView.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both inputs are trimmed; the bank card comes from the constructor argument, not
                // from any field in this layout.
                String NewPwd = et_first_password1.getText().toString().trim();
                String IDcard = et_idCard1.getText().toString().trim();
                String bankcard = ShopPayPasswordDialog.this.bankcard;
                resetShopPayPassword(NewPwd,IDcard,bankcard);


            }
        });
    }

    /**
     * 重置支付密码
     */
    private void resetShopPayPassword(String newPwd,String IDcard,String bankcard) {
        ResetShopPayPasswordBean resetShopPayPasswordBean = new ResetShopPayPasswordBean();
        // The seller account is the "shop_id" preference read from the application context,
        // defaulting to an empty string when none is stored.
        SharedPreferences sp = MyApplication.getContext().getSharedPreferences("shop_id", Context.MODE_PRIVATE);
        String shop_id = sp.getString("shop_id", "");
        resetShopPayPasswordBean.setSeller_account(shop_id);
        resetShopPayPasswordBean.setBankcardno(bankcard);
        resetShopPayPasswordBean.setSeller_idCard(IDcard);
        resetShopPayPasswordBean.setSeller_zfnewpassword(newPwd);

        QueryInfo.queryInfo(WActionBean.ResetShopPayPassword, resetShopPayPasswordBean, new OnResponseListener() {
            @Override
            public void onStart(int what) {
                // The loading indicator starts with the request; the network-failure branch closes
                // it and shows a retry toast.
                DialogUtils.showDialogForLoading(mContext, "请稍后");
            }

            @Override
            public void onSucceed(int what, Response response) {
                Gson gson = new Gson();
                ShopPayPasswordBean shopPayPasswordBean = gson.fromJson(response.get().toString(), ShopPayPasswordBean.class);
            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                DialogUtils.stopDialogShow(mContext);
                Toast.makeText(mContext, "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish(int what) {

            }
        });
    }

    private String bankcard;
    private Gson gson;
    private String mobile;
    private String userPhone;

    /**
     * 密码输入结束之后的回调
     */
    @Override
    public void onInputFinish(String password) {
        // Builds the match request from the entered password and the stored shop id, the same
        // preference key used by the reset request.
        MacthingShopPayPassword macthingShopPayPassword = new MacthingShopPayPassword();
        SharedPreferences sp = MyApplication.getContext().getSharedPreferences("shop_id", Context.MODE_PRIVATE);
        String shop_id = sp.getString("shop_id", "");
        macthingShopPayPassword.setSeller_account(shop_id);
        macthingShopPayPassword.setSeller_zfpwd(password);

        QueryInfo.queryInfo(WActionBean.MatchingShopPayPassword, macthingShopPayPassword, new OnResponseListener() {
            @Override
            public void onStart(int what) {
                DialogUtils.showDialogForLoading(mContext, "请稍后");
            }

            @Override
            public void onSucceed(int what, Response response) {
                // The parsed Gson instance is kept in a field; queryState reads this same field to
                // parse its own response.
                gson = new Gson();
                try {
                    ShopPayPasswordBean shopPayPasswordBean = gson.fromJson(response.get().toString(), ShopPayPasswordBean.class);
                    if(shopPayPasswordBean.getProcessId() != null){

                        // Only "0" and "1" are acted on: "0" closes loading and this dialog and
                        // then reports success, "1" closes loading, shows a wrong-password toast
                        // and clears the box; a null or other processId falls through with no
                        // action.
                        if("0".equals(shopPayPasswordBean.getProcessId())){
                            DialogUtils.stopDialogShow(mContext);
                            dismiss();
                            listener.success();
                        }else if("1".equals(shopPayPasswordBean.getProcessId())){
                            DialogUtils.stopDialogShow(mContext);
                            Toast.makeText(mContext, "支付密码不正确", Toast.LENGTH_SHORT).show();
                            pwdEditText.setText("");
                        }

                    }}catch (Exception e) {
                    // Any exception while parsing or handling the response is sent to Umeng
                    // analytics instead of crashing the callback.
                    MobclickAgent.reportError(MyApplication.getContext(),e);
                }
            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                // A failed request notifies the caller through error() without changing this
                // dialog's state.
                listener.error();

            }

            @Override
            public void onFinish(int what) {

            }
        });

    }

    //支付密码错误
    private int status;

    /**
     * Fetches the attempt counter for the registered phone, and if processId is "0" it shows the
     * error popup and clears the password box.
     */
    private void queryState() {
        SumberBean sumberBean = new SumberBean();
        sumberBean.setMobile(userPhone);
        sumberBean.setUsername(userPhone);
        QueryInfo.queryInfo(WActionBean.Sumber, sumberBean, new OnResponseListener() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, Response response) {

                NumBerBean numBerBean = gson.fromJson(response.get().toString(), NumBerBean.class);
                if ("0".equals(numBerBean.getProcessId())) {
                    status = numBerBean.getUserzfpassword().getStatus();
                    // A positive count is lowered by one and uploaded with no listener: a server
                    // value of 3 uploads 2, and the popup then says 2 tries remain; a value of 0
                    // is left unchanged and not uploaded.
                    if(status > 0){
                        status--;
                        sumberBean.setStatus(status);

                        QueryInfo.queryInfo(WActionBean.Uploadstatus, sumberBean, null);
                    }
                    startPayPasswordErrorDialog();
                    pwdEditText.setText("");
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

    private void startPayPasswordErrorDialog() {
        dialog_pay_password_error = new Dialog(mContext, R.style.Dialog_Password);
        dialog_pay_password_error.setCancelable(false);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_pay_password_error, null);
        dialog_pay_password_error.setContentView(contentView);
        TextView tv_again = (TextView) contentView.findViewById(R.id.tv_again);
        // "Forgot" closes the payment dialog and the error popup and opens the reset dialog,
        // reusing an earlier instance when one exists.
        contentView.findViewById(R.id.tv_forget).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (dialog_changePassword == null) {
                    startPayPasswordDialog();
                } else {
                    dialog_changePassword.show();
                }
                dialog_pay_password_error.dismiss();
            }
        });
        // "Try again" only closes the popup; the payment dialog stays underneath with its box
        // already cleared by queryState.
        tv_again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_pay_password_error.dismiss();
            }
        });
        // With attempts left, the tip shows the count; at zero it asks for a reset and greys out
        // "try again" and disables it (tv_again2 is the same view as tv_again).
        if (status > 0) {
            TextView tv_tips = (TextView) contentView.findViewById(R.id.tv_tips);
            tv_tips.setText("支付密码不正确,你还可以输入" + status + "次");
        } else {
            TextView tv_tips = (TextView) contentView.findViewById(R.id.tv_tips);
            tv_tips.setText("支付密码不正确,请重置密码");
            TextView tv_again2 = (TextView) contentView.findViewById(R.id.tv_again);
            tv_again2.setTextColor(Color.parseColor("#D1D1D1"));
            tv_again.setClickable(false);
        }
        dialog_pay_password_error.show();
    }



    /**
     * 格式化费率
     */
    public String formateRate(String poundage) {
        // Keeps exactly two decimals by truncating, not rounding: "12.5" gives "12.50" and
        // "3.14159" gives "3.14".
        if(poundage.indexOf(".") != -1){
            // 有小数点
            int i = poundage.indexOf(".");
            String temp = poundage.substring(0, i+1);
            // Removes every occurrence of the integer part plus the dot, leaving the fractional
            // digits, which are padded to at least two characters before being cut to two.
            String temp2 = poundage.replace(temp, "");
            if(temp2.length() < 2){
                temp2 += "0";
            }
            return poundage.substring(0,i) + "." + temp2.substring(0,2);
        }else {
            // Without a dot only "1" is expanded to "1.00"; any other whole value, such as "20",
            // is returned unchanged.
            return "1".equals(poundage) ? "1.00" : poundage;
        }
    }
}
