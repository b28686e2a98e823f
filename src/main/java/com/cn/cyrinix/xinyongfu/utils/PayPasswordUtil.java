/*
 * Runs the payment-password step: it asks the server about the user's payment password and then
 * either creates the password input dialog or first makes the user set a password.
 * checkAndPayPassword sends a YesOrNo query; processId "8" leads to setPayPassword, whose dialog
 * sends the new password with the forgetpwd action and, on success, creates the input dialog,
 * while "0" creates the input dialog at once. judgePayPassword sends a Sumber query instead and
 * creates the input dialog only when the returned status is positive, otherwise it shows a notice
 * dialog.
 */
package com.cn.cyrinix.xinyongfu.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.cn.cyrinix.xinyongfu.MyApplication;
import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.bean.NumBerBean;
import com.cn.cyrinix.xinyongfu.bean.SumberBean;
import com.cn.cyrinix.xinyongfu.bean.UserInformationBean;
import com.cn.cyrinix.xinyongfu.bean.UserPhone;
import com.cn.cyrinix.xinyongfu.bean.WActionBean;
import com.cn.cyrinix.xinyongfu.bean.YesOrNoBean;
import com.cn.cyrinix.xinyongfu.pay.PwdEditText;
import com.cn.cyrinix.xinyongfu.view.dialog.PayPasswordDialog;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Response;

/**
 * 输入支付密码工具
 */
public class PayPasswordUtil {

    private static final String TAG = "PayPasswordUtil";
    /**
     * Holds the last PayPasswordDialog created by checkAndPayPassword or setPayPassword;
     * judgePayPassword does not store its dialog here.
     */
    private static Dialog payPasswordDialog = null;

    public static void checkAndPayPassword(AppCompatActivity context, String outName, PayPasswordDialog.FinishListener finishListener) {
        YesOrNoBean bean = new YesOrNoBean();
        // The phone number is read from the private "ID" preferences under UserPhone; if it is
        // absent, an empty string is sent as both mobile and username.
        SharedPreferences shareData = context.getSharedPreferences("ID",
                Context.MODE_PRIVATE);
        String userPhone = shareData.getString("UserPhone", "");
        bean.setMobile(userPhone);
        bean.setusername(userPhone);
        QueryInfo.queryInfo(WActionBean.YesOrNo, bean, new OnResponseListener() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, Response response) {

                Gson gson = new Gson();
                UserInformationBean sb = gson.fromJson(response.get().toString(), UserInformationBean.class);
                // "8" routes to the set-password dialog and "0" to the input dialog; any other
                // processId, including null, produces no dialog and no message.
                if ("8".equals(sb.getprocessId())) {
                    setPayPassword(context, bean, outName, finishListener);
                } else if ("0".equals(sb.getprocessId())) {
                    // Either branch ends by creating a new PayPasswordDialog and storing it in the
                    // field; the lock only guards that assignment.
                    if (null == payPasswordDialog) {
                        synchronized (PayPasswordUtil.class) {
                            if (null == payPasswordDialog) {
                                payPasswordDialog = new PayPasswordDialog(context, outName, finishListener);
                            }
                        }
                    } else {
                        synchronized (PayPasswordUtil.class) {
                            payPasswordDialog = new PayPasswordDialog(context, outName, finishListener);
                        }
                    }
                }
            }

            // A network failure shows nothing and creates no dialog.
            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {

            }

            @Override
            public void onFinish(int what) {

            }
        });
    }

    /**
     * Shows a non-cancelable dialog built from the pay-password layout with its title changed to
     * ask for a new password; when the PwdEditText reports a complete entry, the value is sent to
     * the server and the result decides what follows.
     */
    private static void setPayPassword(AppCompatActivity context, YesOrNoBean bean, String outName, PayPasswordDialog.FinishListener finishListener) {
        Dialog dialog = new Dialog(context, R.style.Dialog_Password);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_pay_password, null);
        dialog.setCancelable(false);
        setDistance(context, dialog.getWindow());
        TextView tvTitle = contentView.findViewById(R.id.tv_title);
        tvTitle.setText("请设置支付密码");
        View tvMoney = contentView.findViewById(R.id.tv_money);
        // INVISIBLE keeps the amount's space in the layout, while GONE below removes the
        // forget-password link along with its space.
        tvMoney.setVisibility(View.INVISIBLE);
        View tvForgetPassword = contentView.findViewById(R.id.tv_forget_password);
        tvForgetPassword.setVisibility(View.GONE);
        View finish = contentView.findViewById(R.id.iv_finish);// 关闭
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing here only dismisses this dialog; finishListener is not called and no
                // input dialog is created.
                dialog.dismiss();
            }
        });
        PwdEditText pwdEditText = contentView.findViewById(R.id.pwd);// 输入框

        pwdEditText.setOnInputFinishListener(new PwdEditText.OnInputFinishListener() {
            @Override
            public void onInputFinish(String pswd) {
                // The bean from the YesOrNo query is reused, so its mobile and username carry over
                // with zfpassword added.
                bean.setzfpassword(pswd);
                QueryInfo.queryInfo(WActionBean.forgetpwd, bean, new OnResponseListener() {
                    @Override
                    public void onStart(int what) {

                    }

                    @Override
                    public void onSucceed(int what, Response response) {
                        UserInformationBean result = new Gson().fromJson(response.get().toString(), UserInformationBean.class);
                        // A null result or any processId other than "0" counts as failure; the
                        // method returns before dismiss, so the set dialog stays open.
                        if (result == null || !"0".equals(result.getprocessId())) {
                            Toast.makeText(context, "支付密码设置失败", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Toast.makeText(context, "支付密码设置成功", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                        if (null == payPasswordDialog) {
                            synchronized (PayPasswordUtil.class) {
                                if (null == payPasswordDialog) {
                                    payPasswordDialog = new PayPasswordDialog(context, outName, finishListener);
                                }
                            }
                        } else {
                            // On this path the stored dialog is dismissed before a new one
                            // replaces it.
                            payPasswordDialog.dismiss();
                            synchronized (PayPasswordUtil.class) {
                                payPasswordDialog = new PayPasswordDialog(context, outName, finishListener);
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
        });
        dialog.setContentView(contentView);
        dialog.show();
    }

    /**
     * Pads the decor view by 20 px on the left, top and right, then sizes the window from the
     * screen's pixel dimensions.
     */
    @SuppressWarnings("deprecation")
    private static void setDistance(Context context, Window window) {
        window.getDecorView().setPadding(20, 20, 20, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        int width = context.getResources().getDisplayMetrics().widthPixels;
        int height = context.getResources().getDisplayMetrics().heightPixels;
        // Integer division happens before the multiplication: a 1080 px wide screen gives
        // 1080/10*9 = 972, and 1085 also gives 972; a 2340 px height gives 2340/2.6 = 900.
        attributes.width = width / 10 * 9;
        attributes.height = (int) (height / 2.6);
        window.setAttributes(attributes);
    }

    public static void judgePayPassword(AppCompatActivity context, String outName, PayPasswordDialog.FinishListener finishListener) {
        final SumberBean sb = new SumberBean();
        // The phone number comes from UserPhone here, not from the "ID" preferences that
        // checkAndPayPassword reads.
        String userPhone = UserPhone.getUserPhone(context);
        sb.setMobile(userPhone);
        sb.setUsername(userPhone);
        QueryInfo.queryInfo(WActionBean.Sumber, sb, new OnResponseListener() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, Response response) {

                try {
                    Gson gson = new Gson();
                    NumBerBean nb = gson.fromJson(response.get().toString(), NumBerBean.class);
                    // Only processId "0" leads to a dialog: a status above 0 creates the input
                    // dialog, and zero or below shows the notice that no payment password is set.
                    if ("0".equals(nb.getProcessId())) {
                        if (nb.getUserzfpassword().getStatus() > 0) {
                            new PayPasswordDialog(context, outName, finishListener);
                        } else {
                            startPayPasswordErrorDialog(context);
                        }
                    }
                } catch (Exception e) {
                    // Any exception raised while parsing or choosing a dialog, for example when
                    // userzfpassword is missing, is reported through MobclickAgent and does not
                    // escape the callback.
                    MobclickAgent.reportError(com.cn.cyrinix.xinyongfu.MyApplication.getContext(), e);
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
     * The dialog is non-cancelable, so only the confirm button closes it, and confirming does
     * nothing else.
     */
    private static void startPayPasswordErrorDialog(Context context) {
        Dialog dialog_pay_password_error = new Dialog(context, R.style.Dialog_Password);
        dialog_pay_password_error.setCancelable(false);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_not_pay_password, null);
        dialog_pay_password_error.setContentView(view);
        view.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_pay_password_error.dismiss();
            }
        });
        dialog_pay_password_error.show();
    }
}
