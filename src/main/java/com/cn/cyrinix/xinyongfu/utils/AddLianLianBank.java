/*
 * Adds a withdrawal bank card in two server steps. The constructor posts a payment request to
 * LLPay.do. A handler reads a JSON reply's ret_code and, on 0000, posts the stored card details to
 * addBank.do. That call's HTTP status decides whether the supplied listener is told of success or
 * a toast is shown. The card fields set in the constructor are what the second request sends.
 */
package com.cn.cyrinix.xinyongfu.utils;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.cn.cyrinix.xinyongfu.MyApplication;
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean;
import com.cn.cyrinix.xinyongfu.listener.AddbankListener;
import com.cn.cyrinix.xinyongfu.listener.DialogButtonListener;
import com.cn.cyrinix.xinyongfu.listener.RequestResultListener;
import com.cn.cyrinix.xinyongfu.payutils.BaseHelper;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;

import java.util.TreeMap;

import okhttp3.Response;

import org.json.JSONObject;

/**
 * Description: 连连提现用户设置银行卡
 */
public class AddLianLianBank {

    private final String idCard;
    private final String Name;
    private String time;
    private String orderNumber;
    private AppCompatActivity mContext;
    /**
     * This runs at field initialisation, before the constructor body. The no-argument Handler
     * binds to the current thread's looper, so the object must be built on a thread that has one,
     * normally the UI thread.
     */
    private Handler mHandler = createHandler();
    private String timeString;
    private String pass;
    private final OkGo okGo;
    private final Gson gson;
    private String banklimitid;
    private String bankCard;
    private String bankAddress;
    private AddbankListener listener;
    private String bankName;

    /**
     * Stores the card details and listener for the later addBank call. The LLPay request is sent
     * only when both the ID card and the name are non-empty; otherwise the object just holds its
     * fields. The money value is used only in this first request.
     */
    public AddLianLianBank(AppCompatActivity act, final String bankcard, String bankaddress, final String idcard,
                           final String name, String pass, String bankname, String banklimitid,
                           String money, AddbankListener listener) {
        this.mContext = act;
        this.bankCard = bankcard;
        this.bankAddress = bankaddress;
        this.listener = listener;
        this.idCard = idcard;
        this.Name = name;
        this.pass = pass;
        this.bankName = bankname;
        this.banklimitid = banklimitid;
        okGo = OkGo.getInstance();
        gson = new Gson();
        if (!TextUtils.isEmpty(idcard) && !TextUtils.isEmpty(name)) {
            // A TreeMap keeps the parameters sorted by key, so they reach RequestUtils in the
            // order bankcard, bankname, money, paypwd, tradetype, tx, userid.
            TreeMap<String, String> mapParams = new TreeMap<>();
            mapParams.put("userid", MyApplication.getUserId_2());
            mapParams.put("tradetype", "2");
            mapParams.put("tx", MyApplication.getTx());
            mapParams.put("money", money);
            mapParams.put("bankcard", bankCard);
            mapParams.put("bankname", bankName);
            // Only the encoded form of the pay password goes into the request; the plain value
            // stays in the pass field.
            mapParams.put("paypwd", PayPassEncryptUtils.encode(pass));
            RequestUtils.startRequestPost(UrlTestBean.TestUrl + "/public1/LLPay.do", mContext, mapParams, new RequestResultListener() {
                @Override
                public void onSuccess(String result, int start, Response response) {
                }
            });

        }

    }

    /**
     * Senders must put a String or null in obj for every message, because the cast happens before
     * what is checked. Only what == 1 is acted on, and all other values are ignored.
     */
    private Handler createHandler() {
        return new Handler() {
            @Override
            public void handleMessage(Message msg) {


                String payRet = (String) msg.obj;
                switch (msg.what) {
                    case 1: {
                        JSONObject objContent = null;
                        // optString returns an empty string for a missing key, so a reply without
                        // ret_code falls through to the warning-dialog branch.
                        objContent = BaseHelper.string2JSON(payRet);
                        String ret_code = objContent.optString("ret_code");
                        String ret_msg = objContent.optString("ret_msg");
                        // Success closes the loading dialog and starts the second step,
                        // registering the card through upBankInfos.
                        if ("0000".equals(ret_code)) {
                            DialogUtils.stopDialogShow(mContext);
                            upBankInfos();


                        } else if ("2008".equals(ret_code)) {
                            // 处理中
                            String result_pay = objContent.optString("result_pay");
                            // A 2008 code only logs ret_msg, and only when result_pay is
                            // PROCESSING in any letter case; no dialog is closed or shown.
                            if ("PROCESSING".equalsIgnoreCase(result_pay)) {
                                LogUtil.e("retMsg1", ret_msg);
                            }
                        } else {
                            // Any other code shows ret_msg in a one-button dialog whose button
                            // only dismisses it.
                            DialogUtils.dialogWaringOne(mContext, ret_msg, "确定", new DialogButtonListener() {
                                @Override
                                public void button(Dialog dialog) {
                                    dialog.dismiss();

                                }
                            });
                        }
                        break;
                    }
                    default:
                        break;
                }
                super.handleMessage(msg);
            }
        };
    }

    /**
     * Sends the card number, address, bank name, limit id and orderNumber held in the fields to
     * addBank.do.
     */
    private void upBankInfos() {
        TreeMap<String, String> mapParams = new TreeMap<>();
        mapParams.put("userid", MyApplication.getUserId_2());
        mapParams.put("tx", MyApplication.getTx());
        mapParams.put("bankcard", bankCard);
        mapParams.put("banknamearea", bankAddress);
        mapParams.put("orderNumber", orderNumber);
        mapParams.put("bankname", bankName);
        mapParams.put("banklimitid", banklimitid);
        RequestUtils.startRequestPost(UrlTestBean.TestUrl + "/public2/addBank.do", mContext, mapParams, new RequestResultListener() {
            @Override
            public void onSuccess(String json, int start, Response response) {
                // Only the HTTP status decides the outcome and the json body is not read. A 200
                // notifies the listener, a 201 shows an add-failed toast, and any other code shows
                // a check-network toast.
                if (response.code() == 200) {

                    listener.onsucess();

                } else if (response.code() == 201) {

                    ToastUtils.showShortToastForCenter(MyApplication.getContext(), "添加失败");

                } else {
                    ToastUtils.showShortToastForCenter(MyApplication.getContext(), "请检查网络链接");


                }

            }
        });
    }
}
