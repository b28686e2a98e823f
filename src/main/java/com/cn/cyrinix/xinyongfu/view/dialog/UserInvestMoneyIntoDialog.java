/*
 * Shows a modal SMS verification-code dialog for moving invested money in, and submits the payment
 * once the code is fully typed. The constructor stores the order and card details, builds and
 * shows the view, sizes the window and starts a 60-second resend countdown. Completing the code
 * dismisses the dialog, shows a loading indicator and sends a PAY request. The resend button sends
 * a REPEATSMS request. Both replies return to onSucceed on this object, told apart by the what
 * code, and only a confirmed payment reaches OnVerifyCodeListener.
 */
package com.cn.cyrinix.xinyongfu.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.KeyboardShortcutGroup;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.cn.cyrinix.xinyongfu.MyApplication;
import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.bean.UasrInvestMoneyIntoBean;
import com.cn.cyrinix.xinyongfu.bean.UserId;
import com.cn.cyrinix.xinyongfu.bean.WActionBean;
import com.cn.cyrinix.xinyongfu.bean.messageBean.ErrorBean;
import com.cn.cyrinix.xinyongfu.bean.messageBean.YinShengBaoConfirmMessageBean;
import com.cn.cyrinix.xinyongfu.bean.messageBean.YinShengBaoFirstPayMessageBean;
import com.cn.cyrinix.xinyongfu.bean.paramsBean.YinShengBaoParamsBean;
import com.cn.cyrinix.xinyongfu.utils.DialogUtils;
import com.cn.cyrinix.xinyongfu.utils.QueryInfo;
import com.cn.cyrinix.xinyongfu.utils.VerifyCodeUtil;
import com.cn.cyrinix.xinyongfu.view.SecurityCodeView;
import com.google.gson.Gson;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Response;

import java.util.List;

public class UserInvestMoneyIntoDialog extends Dialog implements OnResponseListener, View.OnClickListener {
    private Context mContext;
    private SecurityCodeView securityCode;
    private Button btn_repeat;
    private UserInvestMoneyIntoDialog.OnVerifyCodeListener listener;
    private String orderId, token;
    private String userId;
    private ProgressBar progess;
    /**
     * Request codes passed to QueryInfo.queryInfo and handed back as what in onSucceed, so the pay
     * reply can be told from the resend reply.
     */
    private static final int PAY = 1;
    private static final int REPEATSMS = 2;
    private Gson gson;
    /**
     * Card and order details that are copied into the pay request when the code is complete; money
     * is sent as usedlimit.
     */
    private String bankname, card, mobile, idcard, txsnbinding, money, username;

    public UserInvestMoneyIntoDialog(Context context, String orderId, String token, String idcard, String bankname, String card, String txsnbinding, String mobile, String money, String username, UserInvestMoneyIntoDialog.OnVerifyCodeListener listener) {
        super(context, R.style.Dialog_Password);
        this.mContext = context;
        this.orderId = orderId;
        this.token = token;
        this.username = username;
        this.bankname = bankname;
        this.listener = listener;
        this.idcard = idcard;
        this.money = money;
        this.card = card;
        this.mobile = mobile;
        this.idcard = idcard;
        this.txsnbinding = txsnbinding;
        initDialog(context);
        setDistance(context);
        timer().start();
        gson = new Gson();
        // The back key and outside touches cannot close the dialog, so it closes only through the
        // close icon or a completed code.
        setCancelable(false);
    }

    private void initDialog(Context context) {
        // Clears any loading dialog that DialogUtils is already showing before this dialog
        // appears.
        DialogUtils.stopDialogShow(context);
        View inflate = LayoutInflater.from(context).inflate(R.layout.inflate_dialog_verify_code, null);
        inflate.findViewById(R.id.iv_finish).setOnClickListener(this);
        progess = inflate.findViewById(R.id.progressBar);
        // This casts the stored context, so the dialog must be built with an AppCompatActivity or
        // the cast throws ClassCastException.
        userId = UserId.getUserId((AppCompatActivity) mContext);
        securityCode = inflate.findViewById(R.id.securityCode);
        securityCode.setInputCompleteListener(new SecurityCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                UasrInvestMoneyIntoBean uasrInvestMoneyIntoBean = new UasrInvestMoneyIntoBean();
                uasrInvestMoneyIntoBean.setUserid(userId);
                uasrInvestMoneyIntoBean.setToken(token);
                uasrInvestMoneyIntoBean.setMchntOrderId(orderId);
                uasrInvestMoneyIntoBean.setVericode(securityCode.getEditContent());
                uasrInvestMoneyIntoBean.bankname = bankname;
                uasrInvestMoneyIntoBean.card = card;
                uasrInvestMoneyIntoBean.mobile = mobile;
                uasrInvestMoneyIntoBean.idcard = idcard;
                uasrInvestMoneyIntoBean.txsnbinding = txsnbinding;
                uasrInvestMoneyIntoBean.usedlimit = money;
                uasrInvestMoneyIntoBean.username = username;
                // The dialog is closed before the request goes out, so the reply and any error
                // toast appear without it; onSucceed later clears the loading dialog shown here.
                dismiss();
                DialogUtils.showDialogForLoading(mContext,"请稍后");
                // Passing this as the listener routes the reply to onSucceed with what == PAY.
                QueryInfo.queryInfo(PAY, WActionBean.InvestmentMoneyInto, uasrInvestMoneyIntoBean, UserInvestMoneyIntoDialog.this);
            }

            @Override
            public void deleteContent(boolean isDelete) {

            }
        });
        btn_repeat = inflate.findViewById(R.id.btn_next);
        btn_repeat.setOnClickListener(this);
        setContentView(inflate);
        show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_finish:
                dismiss();
                break;
            case R.id.btn_next:
                // Each click starts a fresh timer that disables the button for another 60 seconds,
                // then requests a new SMS and empties the code boxes.
                timer().start();
                uploadRepeatSMS();
                securityCode.clearEditText();
                break;
            default:
                break;
        }
    }

    /**
     * Asks the server to resend the SMS for this order to mobile; the reply reaches onSucceed as
     * REPEATSMS.
     */
    private void uploadRepeatSMS() {
        YinShengBaoParamsBean yinShengBaoParamsBean = new YinShengBaoParamsBean();
        yinShengBaoParamsBean.setUserid(userId);
        yinShengBaoParamsBean.setOrderId(orderId);
        yinShengBaoParamsBean.setToken(token);
        yinShengBaoParamsBean.setPhone(mobile);
        QueryInfo.queryInfo(REPEATSMS, WActionBean.YinShengBaoRepetSendSMS, yinShengBaoParamsBean, this);
    }

    /**
     * Returns a new 60-second countdown with one-second ticks on every call instead of reusing a
     * running one. While it ticks, the button is disabled and shows the seconds left by integer
     * division, so 42,500 ms left reads 重新获取42s; onFinish enables the button again.
     */
    private CountDownTimer timer() {
        return new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                btn_repeat.setText("重新获取" + millisUntilFinished / 1000 + "s");
                btn_repeat.setClickable(false);
                btn_repeat.setBackgroundResource(R.drawable.shape_dialog_unrequire_code);
            }

            @Override
            public void onFinish() {
                btn_repeat.setBackgroundResource(R.drawable.shape_dialog_require_code);
                btn_repeat.setText("重新获取验证码");
                btn_repeat.setClickable(true);
            }
        };
    }


    private void setDistance(Context context) {
        Window window = this.getWindow();
        window.getDecorView().setPadding(20, 20, 20, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        int swidth = context.getResources().getDisplayMetrics().widthPixels;
        int sHeight = context.getResources().getDisplayMetrics().heightPixels;
        // Width is 90% of the screen, with the division done first: 1080 px gives 108 × 9 = 972,
        // and 1085 px also gives 972. Height is the screen height over 2.6, truncated, so 2340 px
        // gives 900.
        lp.width = (swidth / 10) * 9;
        lp.height = (int) (sHeight / 2.6);
        window.setAttributes(lp);
    }


    @Override
    public void onStart(int what) {

    }

    @Override
    public void onSucceed(int what, Response response) {
        switch (what) {
            case PAY:
                // The raw body goes through VerifyCodeUtil.jsonData before Gson parses it, and the
                // loading dialog from inputComplete is cleared through the application context.
                String b = VerifyCodeUtil.jsonData(response.get().toString());
                DialogUtils.stopDialogShow(MyApplication.getContext());
                try {
                    YinShengBaoConfirmMessageBean yinShengBaoConfirmMessageBean = gson.fromJson(b, YinShengBaoConfirmMessageBean.class);
                    // The listener runs only when processId is "0" and
                    // desc is exactly "交易成功".
                    if ("0".equals(yinShengBaoConfirmMessageBean.getProcessId())) {
                        if ("交易成功".equals(yinShengBaoConfirmMessageBean.getResJson().getDesc())) {
                            listener.onSucceeded();
                        }
                    } else {
                        ErrorBean errorBean = gson.fromJson(b, ErrorBean.class);
                        // Any other processId is read again as an ErrorBean, and its message is
                        // shown without its first two characters. A message shorter than two
                        // characters makes substring throw, which lands in the catch below.
                        Toast.makeText(mContext, errorBean.getErrorMsg().substring(2), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Log.e("UserInvestMoneyIntoDialog", "PAY reply handling failed", e);
                    Toast.makeText(MyApplication.getContext(), "请检查网络", Toast.LENGTH_SHORT).show();
                }
                break;
            case REPEATSMS:
                String result = VerifyCodeUtil.jsonData(response.get().toString());
                YinShengBaoFirstPayMessageBean yinShengBaoFirstPayMessageBean = gson.fromJson(result, YinShengBaoFirstPayMessageBean.class);
                // Gson returns null for an empty body, so that case is reported and handling stops
                // here.
                if (yinShengBaoFirstPayMessageBean == null) {
                    Toast.makeText(mContext, "网络开小差了,请重试...", Toast.LENGTH_SHORT).show();
                    return;
                }
                String result_msg = yinShengBaoFirstPayMessageBean.getResJson().getResult_msg();
                // The server's result message is shown only when it is present and non-empty;
                // otherwise the resend ends silently.
                if (result_msg != null && !"".equals(result_msg)) {
                    Toast.makeText(mContext, yinShengBaoFirstPayMessageBean.getResJson().getResult_msg(), Toast.LENGTH_SHORT).show();
                }
                break;

        }
    }

    /**
     * Failures get no handling here; only onSucceed reacts to replies.
     */
    @Override
    public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {

    }


    /**
     * Called without arguments, and only after the PAY reply confirms the transaction.
     */
    public interface OnVerifyCodeListener {
        void onSucceeded();
    }

    @Override
    public void onFinish(int what) {

    }

    @Override
    public void onProvideKeyboardShortcuts(List<KeyboardShortcutGroup> data, Menu menu, int deviceId) {

    }
}
