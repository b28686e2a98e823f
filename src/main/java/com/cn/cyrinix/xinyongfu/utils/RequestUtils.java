/*
 * Sends signed HTTP requests through OkGo for an Activity and passes the results to a
 * RequestResultListener. Status codes 401, 402 and 503 become dialogs or toasts. The POST and PUT
 * calls first fetch a per-user secret from getkey.do, hash it into a "tx" parameter, then send the
 * real request. Get and request sign locally, with no round trip. Each of the four request methods
 * adds a "key" computed from the parameter values in TreeMap key order. The Activity is the OkGo
 * tag and also the target for toasts, dialogs and progress dismissal.
 */
package com.cn.cyrinix.xinyongfu.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import com.cn.cyrinix.xinyongfu.MainActivity;
import com.cn.cyrinix.xinyongfu.MyApplication;
import com.cn.cyrinix.xinyongfu.bean.GetKeyBean;
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean;
import com.cn.cyrinix.xinyongfu.bean.UserExit;
import com.cn.cyrinix.xinyongfu.listener.DialogSucessListener;
import com.cn.cyrinix.xinyongfu.listener.RequestResultListener;
import com.cn.cyrinix.xinyongfu.ui.BaseActivity;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.PutRequest;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Response;

public class RequestUtils {
    /**
     * Static and shared. startRequestPost, startRequestForPut and Get overwrite it at their start
     * with the id from MyApplication.getUserId_2(), or with "0" when that is empty.
     */
    private static String userId;
    /**
     * Two-step POST: the getkey.do reply supplies a secret whose hash joins the caller's
     * parameters as "tx", then the whole map is signed and posted to url. parmas is modified in
     * place. The listener is called only when the second request succeeds; a failure in either
     * step ends in toasts or dialogs.
     */
    public static void startRequestPost(final String url,final Activity tag, final  TreeMap<String, String> parmas, final RequestResultListener requestResultListener){

        // This only warns when offline; the request below is still sent.
        if(tag!=null&&(!tag.isFinishing()||!tag.isDestroyed())){
            if (!isNetworkConnected.isNetworkConnected(tag)){
                ToastUtils.showShortToastForCenter(tag,"您的网络已断开，请检查网络设置");
            }
        }
        // An empty stored id is sent to getkey.do as "0".
        if(MyApplication.getUserId_2().equals("")){
            long l = System.currentTimeMillis();
            userId="0";
        }else {
            userId= MyApplication.getUserId_2();
        }
        // fetch a per-user secret first, then sign the actual request with it
        OkGo.<String>get(UrlTestBean.TestUrl+"/public4/getkey.do")
                .tag(tag)
                .params("userid", userId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // A non-200 getkey reply aborts here: the real request is never built and
                        // the listener is not called.
                        if (response.code()!=200){
                            if(tag!=null&&tag instanceof BaseActivity){
                                ((BaseActivity)tag).dismissProgress();
                            }
                            ToastUtils.showShortToastForCenter(tag,"网络繁忙,请稍后重试");
                            return;
                        }
                        // The getkey body is parsed as JSON into GetKeyBean to get the secret.
                        String secret = new Gson().fromJson(s, GetKeyBean.class).getSecret();
                        String secinput = "SECRET_SALT_PREFIX"+secret+"SECRET_SALT_SUFFIX";
                        // sign is the MD5 of the secret wrapped in fixed prefix and suffix
                        // strings, so it depends only on the secret and not on the parameters.
                        final String sign = MD5Util.encryptMD5(secinput);
                        final PostRequest requestnew =OkGo.<String>post(url).tag(tag);

                        StringBuffer str = new StringBuffer();
                        // tx is stored as "<getTx()>,<sign>" before hashing, so key covers it;
                        // this writes into the caller's map.
                        parmas.put("tx", MyApplication.getTx()+","+sign);
                        // TreeMap iterates in ascending key order, which fixes the hash input. For
                        // example, {"amount":"5","id":"7"} plus tx joins "5" + "7" + the tx value,
                        // since "amount" < "id" < "tx". Only the values are joined, with no keys
                        // or separators.
                        for(Map.Entry<String,String>entry:parmas.entrySet())
                        {
                            requestnew.params(entry.getKey(), entry.getValue());
                            str.append(entry.getValue());
                        }
                        // key = MD5(prefix + MD5(joined values) + suffix).
                        String keystr = MD5Util.encryptMD5(str.toString());
                        String keyQ ="KEY_SALT_PREFIX"+keystr+"KEY_SALT_SUFFIX";
                        String key = MD5Util.encryptMD5(keyQ);
                        // key is added after the loop, so it is not part of its own input.
                        requestnew.params("key", key).execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {

                                // The progress view is dismissed before logging and before the
                                // listener runs.
                                if(tag!=null&&tag instanceof BaseActivity){
                                    ((BaseActivity)tag).dismissProgress();
                                }

                                // Only the two auth_user endpoints are logged. Each entry is a
                                // block of separator, time, url, sent parameters, status code and
                                // body, appended through SaveYsbLogUtil.
                                if(url.equals(UrlTestBean.TestUrl+"/auth_user/authUser.do")||url.equals(UrlTestBean.TestUrl+"/auth_user/authUserSendSms.do")){
                                    List<String> stringList = new ArrayList<>();
                                    stringList.add("===========================================================================================================================\n");
                                    stringList.add("请求时间======" + DateUtils.getDate() + "\n");
                                    if (url.equals(UrlTestBean.TestUrl + "/auth_user/authUser.do")) {
                                        stringList.add("url=====" + UrlTestBean.TestUrl + "/auth_user/authUser.do\n");
                                    } else {
                                        stringList.add("url=====" + UrlTestBean.TestUrl + "/auth_user/authUserSendSms.do\n");
                                    }
                                    stringList.add("请求参数=" + requestnew.getParams().toString() + "\n");
                                    stringList.add("返回结果=" + response.code() + "==========" + s + "\n");
                                    SaveYsbLogUtil.INSTANCE.save(stringList);
                                }


                                // The listener gets the raw body and status code; parsing is left
                                // to it.
                                requestResultListener.onSuccess(s,response.code(),response);
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                DialogUtils.stopDialogShow(tag);
                                if(tag!=null&&tag instanceof BaseActivity){
                                    ((BaseActivity)tag).dismissProgress();
                                }
                                // The error log needs the response for its code and message, so it
                                // is skipped when response is null; the exception message is added
                                // only when one exists.
                                if((url.equals(UrlTestBean.TestUrl+"/auth_user/authUser.do")||url.equals(UrlTestBean.TestUrl+"/auth_user/authUserSendSms.do"))&&response!=null){

                                    List<String> stringList = new ArrayList<>();
                                    stringList.add("===========================================================================================================================\n");
                                    stringList.add("请求时间======" + DateUtils.getDate() + "\n");
                                    if(url.equals(UrlTestBean.TestUrl+"/auth_user/authUser.do")){
                                        stringList.add("url=====" + UrlTestBean.TestUrl + "/auth_user/authUser.do\n");
                                    }else {
                                        stringList.add("url=====" + UrlTestBean.TestUrl + "/auth_user/authUserSendSms.do\n");
                                    }
                                    stringList.add("请求参数=" + requestnew.getParams().toString() + "\n");
                                    stringList.add("返回结果=" + response.code() + "==========" + response.message() + "\n");
                                    if(e!=null){
                                        stringList.add("exception======" + e.getMessage() );
                                    }
                                    SaveYsbLogUtil.INSTANCE.save(stringList);
                                }


                                // Status handling runs only when there is a response; without one,
                                // the error ends after the progress dismissal.
                                if(response!=null)
                                {
                                    if (response.code()==401){
                                        // 401 shows a warning dialog whose DialogSucessListener
                                        // callback dismisses it and logs the user out through
                                        // UserExit.exit.
                                        DialogUtils.ShowWarring(tag, "登录过期,即将退出", "确认", new DialogSucessListener() {
                                            @Override
                                            public void sucess(Dialog dialog) {
                                                dialog.dismiss();
                                                UserExit.exit(tag);
                                            }
                                        });
                                    }else if (response.code()==503){
                                        if(tag!=null){
                                            ((BaseActivity) tag).showToast("网络繁忙，请重试");
                                        }
                                    }
                                    // 402 is checked in a separate if, but the codes are
                                    // exclusive, so at most one of the three reactions runs;
                                    // showExitGo checks the Activity state again before showing.
                                    if (response.code()==402&&tag!=null&&(!tag.isDestroyed()||!tag.isFinishing()))
                                    {
                                        showExitGo(tag);
                                    }

                                }
                            }
                        });
                    }

                    // A failed getkey call only shows a toast; the listener is never told.
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if(tag!=null){
                            ((BaseActivity)tag).dismissProgress();
                        }
                        ToastUtils.showShortToastForCenter(tag,"网络繁忙,请稍后重试");
                    }
                });
    }

    /**
     * Same two-step flow as startRequestPost, sent as PUT. On success it neither dismisses the
     * progress view nor writes the auth log; it only hands the result to the listener.
     */
    public static void startRequestForPut(final String url, final Activity tag, final  TreeMap<String, String> parmas, final RequestResultListener requestResultListener){


        if(tag!=null&&(!tag.isFinishing()||!tag.isDestroyed())){
            if (!isNetworkConnected.isNetworkConnected(tag)){
                ToastUtils.showShortToastForCenter(tag,"您的网络已断开，请检查网络设置");
            }
        }
        if(MyApplication.getUserId_2().equals("")){
            long l = System.currentTimeMillis();
            userId=String.valueOf(0);
        }else {
            userId= MyApplication.getUserId_2();
        }

        OkGo.<String>get(UrlTestBean.TestUrl+"/public4/getkey.do")
                .tag(tag)
                .params("userid", userId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (response.code()!=200){
                            if(tag!=null&&tag instanceof BaseActivity){
                                ((BaseActivity)tag).dismissProgress();
                            }
                            ToastUtils.showShortToastForCenter(tag,"网络繁忙,请稍后重试");
                            return;
                        }
                        String secret = new Gson().fromJson(s, GetKeyBean.class).getSecret();
                        String secinput = "SECRET_SALT_PREFIX"+secret+"SECRET_SALT_SUFFIX";
                        final String sign = MD5Util.encryptMD5(secinput);
                        final PutRequest requestnew =OkGo.<String>put(url).tag(tag);
                        StringBuffer str = new StringBuffer();
                        // Same tx layout and in-place change of the caller's map as the POST path,
                        // so the signed values are built the same way.
                        parmas.put("tx", MyApplication.getTx()+","+sign);
                        for(Map.Entry<String,String>entry:parmas.entrySet())
                        {
                            requestnew.params(entry.getKey(), entry.getValue());
                            str.append(entry.getValue());
                        }
                        String keystr = MD5Util.encryptMD5(str.toString());
                        String keyQ ="KEY_SALT_PREFIX"+keystr+"KEY_SALT_SUFFIX";
                        String key = MD5Util.encryptMD5(keyQ);
                        requestnew.params("key", key).execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                requestResultListener.onSuccess(s,response.code(),response);
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                DialogUtils.stopDialogShow(tag);
                                // Same 401/503/402 handling as the POST path, without the progress
                                // dismissal or logging.
                                if(response!=null)
                                {
                                    if (response.code()==401){
                                        DialogUtils.ShowWarring(tag, "登录过期,即将退出", "确认", new DialogSucessListener() {
                                            @Override
                                            public void sucess(Dialog dialog) {
                                                dialog.dismiss();
                                                UserExit.exit(tag);
                                            }
                                        });
                                    }else if (response.code()==503){
                                        if(tag!=null&&tag instanceof BaseActivity){
                                            ((BaseActivity)tag).showToast("网络繁忙，请重试");
                                        }
                                    }
                                    if (response.code()==402&&tag!=null&&(!tag.isDestroyed()||!tag.isFinishing()&&tag instanceof BaseActivity))
                                    {
                                        showExitGo(tag);
                                    }

                                }
                            }
                        });
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if(tag!=null&&tag instanceof BaseActivity){
                            ((BaseActivity)tag).dismissProgress();
                        }
                        ToastUtils.showShortToastForCenter(tag,"网络繁忙,请稍后重试");
                    }
                });
    }


    /**
     * Single-step GET with no getkey round trip. tx is getTx() alone with no secret hash, userid
     * is added, and the map is signed with the same key scheme. Both entries are written into the
     * caller's map.
     */
    public  static  void Get(final String url, final Activity tag, final TreeMap<String, String> map, final RequestResultListener requestResultListener){

        if(tag!=null&&(!tag.isFinishing()||!tag.isDestroyed())){
            if (!isNetworkConnected.isNetworkConnected(tag)){
                ToastUtils.showShortToastForCenter(tag,"您的网络已断开，请检查网络设置");
            }
        }
        if(MyApplication.getUserId_2().equals("")){
            long l = System.currentTimeMillis();
            userId="0";
        }else {
            userId= MyApplication.getUserId_2();
        }
        final GetRequest requestnew =OkGo.<String>get(url).tag(tag);
        StringBuffer str = new StringBuffer();
        // With map {"page":"1"}, the TreeMap order is page, tx, userid, so the hash input is "1" +
        // getTx() + userId.
        map.put("tx", MyApplication.getTx());
        map.put("userid", userId);
        for(Map.Entry<String,String>entry:map.entrySet())
        {
            requestnew.params(entry.getKey(), entry.getValue());
            str.append(entry.getValue());
        }
        String keystr = MD5Util.encryptMD5(str.toString());
        String keyQ ="KEY_SALT_PREFIX"+keystr+"KEY_SALT_SUFFIX";
        String key = MD5Util.encryptMD5(keyQ);
        requestnew.params("key", key).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {

                if(tag!=null&&tag instanceof BaseActivity){

                    ((BaseActivity)tag).dismissProgress();
                }
                // The listener runs before the non-200 report, so it sees the result even when the
                // body is also uploaded as an error.
                requestResultListener.onSuccess(s,response.code(),response);
                if (response.code()!=200){
                    // Non-200 bodies are uploaded with the url as the method name.
                    sendErrorMsg(url,s);
                }
            }
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);

                if(tag!=null&&tag instanceof BaseActivity){
                    ((BaseActivity)tag).dismissProgress();
                }
                // An error report is uploaded only when an exception exists; the status handling
                // below runs either way.
                if(e!=null){
                    sendErrorMsg(url,e.getMessage());
                }
                if(response!=null)
                {
                    if (response.code()==401){
                        DialogUtils.ShowWarring(tag, "登录过期,即将退出", "确认", new DialogSucessListener() {
                            @Override
                            public void sucess(Dialog dialog) {
                                dialog.dismiss();
                                UserExit.exit(tag);
                            }
                        });
                    }else if (response.code()==503){

                        if(tag!=null&&tag instanceof BaseActivity){

                            ((BaseActivity)tag).showToast("网络繁忙，请重试");
                        }

                    }
                    if (response.code()==402&&tag!=null&&(!tag.isDestroyed()||!tag.isFinishing()&&tag instanceof BaseActivity))
                    {
                        showExitGo(tag);
                    }

                }
            }
        });

    }

    /**
     * Builds a forced-offline dialog whose only button calls the analytics agent's kill-process
     * hook with MainActivity.instance, then logs out through UserExit.exit(tag). tag must be
     * non-null, since the AlertDialog builder uses it as its context.
     */
    public   static void showExitGo(final Activity tag) {
        final AlertDialog dialog = new AlertDialog.Builder(tag).create();
        // Not cancelable, so the back key cannot close it and the button is the only way out.
        dialog.setCancelable(false);
        dialog.setTitle(" 温馨提示");
        dialog.setMessage("尊敬的用户，您的账号已在别的手机上登陆，本机将被迫下线。如有疑问请联系客服：0000-0000000  【信用付——示例公司】");
        dialog.setButton("退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                MobclickAgent.onKillProcess(MainActivity.instance);
                UserExit.exit(tag);
            }
        });
        // If the Activity is finishing or destroyed, the dialog is built but never shown, since a
        // dialog cannot be shown on a finished Activity.
        if(!tag.isDestroyed()&&!tag.isFinishing())
        {
            dialog.show();
        }
    }

    /**
     * Signs and posts the caller's map exactly as given: no getkey step and no tx or userid
     * entries. Its error handling covers only 401 and 402.
     */
    public  static  void request(final String url, final Activity tag, final TreeMap<String, String> map, final RequestResultListener requestResultListener){

        if(tag!=null&&(!tag.isFinishing()||!tag.isDestroyed())){
            if (!isNetworkConnected.isNetworkConnected(tag)){
                ToastUtils.showShortToastForCenter(tag,"您的网络已断开，请检查网络设置");
            }
        }
        final PostRequest requestnew =OkGo.<String>post(url).tag(tag);

        StringBuffer str = new StringBuffer();
        for(Map.Entry<String,String>entry:map.entrySet())
        {
            requestnew.params(entry.getKey(), entry.getValue());
            str.append(entry.getValue());
        }
        // The key is built from the map values alone, in key order; for example, {"a":"x","b":"y"}
        // hashes "xy".
        String keystr = MD5Util.encryptMD5(str.toString());
        String keyQ ="KEY_SALT_PREFIX"+keystr+"KEY_SALT_SUFFIX";
        String key = MD5Util.encryptMD5(keyQ);
        requestnew.params("key", key).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                requestResultListener.onSuccess(s,response.code(),response);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                DialogUtils.stopDialogShow(tag);
                if(response!=null)
                {
                    if (response.code()==401){
                        DialogUtils.ShowWarring(tag, "登录过期,即将退出", "确认", new DialogSucessListener() {
                            @Override
                            public void sucess(Dialog dialog) {
                                dialog.dismiss();
                                UserExit.exit(tag);
                            }
                        });
                    }
                    if (response.code()==402&&(!tag.isDestroyed()||!tag.isFinishing()))
                    {
                        showExitGo(tag);
                    }
                }
            }
        });

    }

    /**
     * nextInt(10000) already gives 0 to 9999, so "% 10001" and "+ 0" leave it unchanged; for
     * example, 9999 % 10001 = 9999. The result range is 0 to 9999.
     */
    public static int RandomTest(){
        Random r = new Random();
        int j = r.nextInt(10000)%(10000-0+1)+0;
        return j;
    }

    private void  sendError(Exception e){

    }

    /**
     * Uploads an error report and does not wait on the result. platm is always "0", method carries
     * the failing url, and content carries the body or exception message. The reply is ignored,
     * and userId comes from MyApplication.userId, not from this class's field.
     */
    public static void sendErrorMsg(String method,String content){
        final PostRequest  postRequest=OkGo.<String>post(UrlTestBean.TestUrl+"/b2c/applog/uploadAppLog");
        postRequest.params("platm", "0").
                params("method",method).
                params("content", content).
                params("userId", MyApplication.userId).
                             execute(
                                     new StringCallback() {
                                         @Override
                                         public void onSuccess(String s, Call call, Response response) {
                                         }
                                     });
    }
}
