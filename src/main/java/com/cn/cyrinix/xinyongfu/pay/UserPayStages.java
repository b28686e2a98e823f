/*
 * Sends repayment payment requests to the app server through NetWorkUtils and reports the outcome
 * with Toast messages. UserStartPay stores the activity, amount, bank card and a cleaned
 * comma-separated id list in fields, then calls RequestData, which builds a UserPayBean from those
 * fields. startPayZJ is a separate path that sends a zjPayMoneyBean and closes the activity when
 * the server returns process id "0". Both requests carry wAction, the bean as JSON in wParam, and
 * an upper-cased Md5Utils digest in wSign over the action, that JSON, "1" and WActionBean.Md5. A
 * Handler turns JSON messages carrying ret_code and ret_msg into Toasts and navigation.
 */
package com.cn.cyrinix.xinyongfu.pay;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.cn.cyrinix.xinyongfu.MyApplication;
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean;
import com.cn.cyrinix.xinyongfu.bean.UserId;
import com.cn.cyrinix.xinyongfu.bean.WActionBean;
import com.cn.cyrinix.xinyongfu.bean.messageBean.ErrorBean;
import com.cn.cyrinix.xinyongfu.bean.messageBean.StartPayMessageBean;
import com.cn.cyrinix.xinyongfu.bean.paramsBean.zjPayMoneyBean;
import com.cn.cyrinix.xinyongfu.bean.payBean.UserPayBean;
import com.cn.cyrinix.xinyongfu.payutils.BaseHelper;
import com.cn.cyrinix.xinyongfu.ui.AllPlanActivity;
import com.cn.cyrinix.xinyongfu.utils.DialogUtils;
import com.cn.cyrinix.xinyongfu.utils.Md5Utils;
import com.cn.cyrinix.xinyongfu.utils.NetWorkUtils;
import com.google.gson.Gson;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

import org.json.JSONObject;

/*
 * 通过支付通道服务器进行支付
 * */

public class UserPayStages {
    AppCompatActivity activity;
    private int type;
    public String returnMoney, timeString;
    private NetWorkUtils NWUtils;
    private Gson gson;
    private String id, id2 = "", BankCard, userID, UserIdCard, StrTime, UserName, time;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds this object, so
     * instances have to be created on a thread that has a Looper.
     */
    private Handler mHandler = createHandler();
    private ErrorBean EB;
    private String[] ids;
    private Request<String> request;
    private NetWorkUtils NWUtlis;//中交的

    public void UserStartPay(AppCompatActivity Activity, int type, String id, String returnMoney, String BankCard) {
        this.activity = Activity;
        this.returnMoney = returnMoney;
        this.id2 = "";
        this.ids = null;

        this.id = id;
        // Cleaning only runs when the id text contains "null"; for example "12,null,,34" splits
        // into parts and rebuilds id2 as ",12,34".
        if (id.contains("null")) {
            ids = id.split(",");
            for (int i = 0; i < ids.length; i++) {
                if (!TextUtils.isEmpty(ids[i])) {
                    if (!ids[i].equals("null")) {
                        id2 = id2 + "," + ids[i];
                    }
                }
            }
            // Dropping the leading comma turns ",12,34" into "12,34"; if every part was empty or
            // "null", the id becomes "".
            id = id2.length() > 0 ? id2.substring(1) : "";
            this.id2 = id;
            this.id = id;
            this.id = this.id.replace("null", "");
            // Removal repeats because taking "null" out can join letters into a new "null", for
            // example "nunullll" becomes "null" and then "".
            while (this.id.contains("null")) {
                this.id = this.id.replace("null", "");
            }
        }
        this.type = type;
        userID = UserId.getUserId(Activity);
        UserName = UserId.getUserName(Activity);
        UserIdCard = UserId.getUserIDCard(Activity);
        timeString = StrTime;

        this.BankCard = BankCard;
        // RequestData reads the fields assigned above, so it has to run last.
        RequestData(activity);
    }

    /*
     * 中交通道
     * */
    public void startPayZJ(final AppCompatActivity appAcivity, int type, String id, String returnMoney, String txsnBinding) {
        //初始化变量
        NWUtlis = NetWorkUtils.GetInstance();
        gson = new Gson();
        zjPayMoneyBean ZjPayMoneyBean = new zjPayMoneyBean();
        ZjPayMoneyBean.userid = UserId.getUserId(appAcivity);
        ZjPayMoneyBean.type = type + "";
        ZjPayMoneyBean.id = id;
        ZjPayMoneyBean.returnmoney = returnMoney;
        ZjPayMoneyBean.txsnbinding = txsnBinding;
        request = NWUtlis.PostString(UrlTestBean.TestUrl, appAcivity.getApplication());
        request.add("wAction", WActionBean.UserPayZj);
        request.add("wParam", new Gson().toJson(ZjPayMoneyBean).toString());
        // The digest covers the same JSON text sent as wParam, so the bean must not change between
        // the two toJson calls.
        String sign = Md5Utils.encode((WActionBean.UserPayZj + new Gson().toJson(ZjPayMoneyBean).toString() + "1" + WActionBean.Md5)).toUpperCase();
        request.add("wSign", sign);
        NWUtlis.StartRequest(request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                // A response shorter than 50 characters is read as an ErrorBean, and its message
                // is shown with the first two characters removed.
                if (response.get().toString().length() < 50) {
                    EB = gson.fromJson(response.get().toString(), ErrorBean.class);
                    String errorMsg = EB.getErrorMsg().substring(2, EB.getErrorMsg().length());
                    Toast.makeText(appAcivity, errorMsg, Toast.LENGTH_SHORT).show();
                } else {
                    //扣款成功
                    StartPayMessageBean start = gson.fromJson(response.get().toString(), StartPayMessageBean.class);
                    String processID = start.getProcessId();
                    // Only process id "0" counts as success and closes the activity; any other
                    // value gives no feedback.
                    if (processID.equals("0")) {
                        Toast.makeText(appAcivity, "支付成功", Toast.LENGTH_SHORT).show();
                        appAcivity.finish();
                    }
                }
            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                // onFailed covers request failures such as lost connectivity, and only a Toast is
                // shown.
                Toast.makeText(appAcivity, "转入失败，请检查网络", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish(int what) {
            }
        });
    }


    private Handler createHandler() {
        return new Handler() {
            public void handleMessage(Message msg) {
                String str = (String) msg.obj;
                // Only messages with what equal to 1 are handled; any other value goes straight to
                // the superclass.
                switch (msg.what) {
                    case 1:
                        JSONObject objContent = BaseHelper.string2JSON(str);
                        String retCode = objContent.optString("ret_code");
                        String retMsg = objContent.optString("ret_msg");
                        // On "0000" the plan list opens, the loading dialog started in RequestData
                        // is stopped and this activity finishes; "2008" asks for a retry only when
                        // result_pay is PROCESSING, and any other code shows ret_msg after a
                        // failure prefix.
                        if ("0000".equals(retCode)) {
                            Toast.makeText(activity, "支付成功,请刷新", Toast.LENGTH_SHORT).show();
                            activity.startActivity(new Intent(activity, AllPlanActivity.class));
                            DialogUtils.stopDialogShow(MyApplication.getContext());
                            activity.finish();
                        } else if ("2008".equals(retCode)) {
                            String resultPay = objContent.optString("result_pay");
                            if ("PROCESSING".equalsIgnoreCase(resultPay)) {
                                Toast.makeText(activity, "请重试", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            String content = "支付失败:" + retMsg;
                            Toast.makeText(activity, content, Toast.LENGTH_SHORT).show();
                        }
                        break;
                }
                super.handleMessage(msg);
            }
        };
    }

    public void RequestData(final AppCompatActivity activity) {
        NWUtils = NetWorkUtils.GetInstance();
        gson = new Gson();
        UserPayBean UPBean = new UserPayBean();
        UPBean.userid = UserId.getUserId(activity);
        UPBean.type = type;
        // The id is trimmed so that stray spaces around the list are not sent.
        UPBean.id = id.trim();
        UPBean.returnmoney = returnMoney;
        UPBean.remoteorderid = timeString;
        UPBean.setBankinfoid(BankCard);
        request = NWUtils.PostString(UrlTestBean.TestUrl, activity.getApplication());
        request.add("wAction", WActionBean.UserPayMoney);
        request.add("wParam", new Gson().toJson(UPBean).toString());
        String sign = Md5Utils.encode((WActionBean.UserPayMoney + new Gson().toJson(UPBean).toString() + "1" + WActionBean.Md5)).toUpperCase();
        request.add("wSign", sign);
        NWUtils.StartRequest(request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                // The threshold here is reversed from startPayZJ: a reply longer than 20
                // characters is treated as an ErrorBean with its first two characters dropped, and
                // a shorter reply counts as accepted.
                if (response.get().toString().length() > 20) {
                    EB = gson.fromJson(response.get().toString(), ErrorBean.class);
                    String errorMsg = EB.getErrorMsg().substring(2, EB.getErrorMsg().length());
                    Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
                } else {
                    // parseDouble throws NumberFormatException if returnMoney is not numeric, so a
                    // non-numeric amount stops the loading dialog from opening.
                    Double d = Double.parseDouble(UserPayStages.this.returnMoney);
                    DialogUtils.showDialogForLoading(MyApplication.getContext(), "请稍后");
                }
            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                Toast.makeText(activity, "转入失败，请检查网络", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish(int what) {
            }
        });
    }


}
