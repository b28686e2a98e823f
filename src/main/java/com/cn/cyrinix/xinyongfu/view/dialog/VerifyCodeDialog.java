/*
 * Shows an SMS verification-code dialog that confirms a bank payment as soon as the code is fully
 * typed. The constructor builds and shows the view, sizes the window and starts the resend
 * countdown. Completing the code shows a loading dialog and posts the code with the order to the
 * pay-confirm endpoint. The HTTP status of the reply picks the outcome, and only a 200 reaches
 * OnVerifyCodeListener and closes this dialog. The resend button posts to the SMS endpoint and
 * restarts the countdown.
 */
package com.cn.cyrinix.xinyongfu.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.cn.cyrinix.xinyongfu.MyApplication;
import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.bean.messageBean.MessageBean;
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean;
import com.cn.cyrinix.xinyongfu.listener.DialogSucessListener;
import com.cn.cyrinix.xinyongfu.listener.RequestResultListener;
import com.cn.cyrinix.xinyongfu.utils.DialogUtils;
import com.cn.cyrinix.xinyongfu.utils.RequestUtils;
import com.cn.cyrinix.xinyongfu.utils.ToastUtils;
import com.cn.cyrinix.xinyongfu.view.SecurityCodeView;
import com.google.gson.Gson;

import java.util.TreeMap;

import okhttp3.Response;

public class VerifyCodeDialog extends Dialog implements View.OnClickListener {
    private AppCompatActivity mContext;
    private SecurityCodeView securityCode;
    private Button btn_repeat;
    private OnVerifyCodeListener listener;
    private String orderId,token;
    private String userId, UserPhone;

    public VerifyCodeDialog(AppCompatActivity context, String userId, String orderId,String token, OnVerifyCodeListener listener) {
        super(context, R.style.Dialog_Password);
        this.mContext = context;
        this.orderId = orderId;
        this.token=token;
        this.listener = listener;
        this.userId = userId;
        initDialog(context);
        setDistance(context);
        timer().start();
    }

    private void initDialog(Context context) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.inflate_dialog_verify_code, null);
        inflate.findViewById(R.id.iv_finish).setOnClickListener(this);
        securityCode = inflate.findViewById(R.id.securityCode);
        securityCode.setInputCompleteListener(new SecurityCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                // Unlike the invest dialog, this one stays open while the request runs, so a
                // warning reply can close it after the user confirms.
                DialogUtils.showDialogForLoading(mContext,"正在扣款,请稍后");
                goPay(userId, securityCode.getEditContent(), orderId,token);
            }

            @Override
            public void deleteContent(boolean isDelete) {

            }
        });
        timer().start();
        btn_repeat = inflate.findViewById(R.id.btn_next);
        btn_repeat.setOnClickListener(this);
        setContentView(inflate);
        show();
    }

    private void goPay(String userId, String vericode, String orderId,String token) {
        // TreeMap keeps the keys sorted as orderid, tx, userid, vericode; userid and tx are read
        // from MyApplication.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("userid", MyApplication.getUserId_2());
        params.put("vericode", vericode);
        params.put("orderid", orderId);
        params.put("tx", MyApplication.getTx());
        RequestUtils.startRequestPost(UrlTestBean.TestUrl + "/public3/ysbBankPayConfirm.do", mContext, params, new RequestResultListener() {
            private MessageBean trans;

            @Override
            public void onSuccess(String result, int what, Response response) {
                // The loading dialog is cleared before any outcome is shown.
                DialogUtils.stopDialogShow(mContext);
                trans = new Gson().fromJson(result, MessageBean.class);
                // The status picks the outcome. 200 hands the server message to the listener and
                // closes the dialog. 201 and 202 show the message in a warning whose confirm
                // button closes both the warning and this dialog. Any other status shows a network
                // hint and leaves the dialog open for another try.
                if (response.code() == 200) {
                    listener.onSucceeded(trans.getMsg());
                    dismiss();
                } else if (response.code() == 202) {
                    DialogUtils.ShowWarring(mContext, trans.getMsg(), "确认", new DialogSucessListener() {
                        @Override
                        public void sucess(Dialog dialog) {
                            dialog.dismiss();
                            dismiss();
                        }
                    });
                } else if (response.code() == 201) {
                    DialogUtils.ShowWarring(mContext, trans.getMsg(), "确认", new DialogSucessListener() {
                        @Override
                        public void sucess(Dialog dialog) {
                            dialog.dismiss();
                            dismiss();
                        }
                    });
                } else {
                    ToastUtils.showShortToastForCenter(mContext, "请检查网络链接");
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_finish:
                dismiss();
                break;
            case R.id.btn_next:
                // Clears the boxes and restarts the countdown before posting orderid and tx to the
                // SMS endpoint.
                securityCode.clearEditText();
                //发送短信
                timer().start();
                TreeMap<String, String> params = new TreeMap<>();
                params.put("orderid", orderId);
                params.put("tx", MyApplication.getTx());
                RequestUtils.startRequestPost(UrlTestBean.TestUrl + "/public3/sendYsbSMS.do", mContext, params, new RequestResultListener() {
                    @Override
                    public void onSuccess(String result, int what, Response response) {
                        // Only a 200 gives feedback; any other status ends silently.
                        if (response.code() == 200) {
                            ToastUtils.showShortToastForCenter(getContext(), "发送成功");
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Works like the invest dialog's countdown: every call makes a new 60-second timer that
     * disables the button and shows the seconds remaining.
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


    /**
     * Width is 90% of the screen width after integer division, so 1080 px gives 972. Height is the
     * screen height over 2.6, truncated.
     */
    private void setDistance(Context context) {
        Window window = this.getWindow();
        window.getDecorView().setPadding(20, 20, 20, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        int swidth = context.getResources().getDisplayMetrics().widthPixels;
        int sHeight = context.getResources().getDisplayMetrics().heightPixels;
        lp.width = (swidth / 10) * 9;
        lp.height = (int) (sHeight / 2.6);
        window.setAttributes(lp);
    }

    /**
     * This dialog never calls setCancelable(false), so the back key closes it through the default
     * Dialog handling.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();


    }

    /**
     * Called with the message of a 200 reply, just before the dialog dismisses itself.
     */
    public interface OnVerifyCodeListener {
        void onSucceeded(String msg);
    }
}
