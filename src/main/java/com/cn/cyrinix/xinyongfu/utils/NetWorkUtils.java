/*
 * Builds NoHttp string requests for POST or GET and hands them to one request queue that a shared
 * instance creates on first use. Callers get the instance through GetInstance, build a request
 * with PostString or GetString, then pass it to a StartRequest overload along with a listener that
 * receives the outcome. Building a request also initialises NoHttp with the given application and
 * sets its default read timeout. When an SSL context is returned, the request gets that context's
 * socket factory and a wAgent parameter of 1; otherwise it keeps the library's defaults and
 * carries no wAgent.
 */
package com.cn.cyrinix.xinyongfu.utils;

import android.app.Application;

import com.cn.cyrinix.xinyongfu.MyApplication;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.RequestQueue;
import com.yolanda.nohttp.rest.Response;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

public class NetWorkUtils {

    /**
     * Created on the first GetInstance call and returned by every later call.
     */
    private static NetWorkUtils NWUtils= null;
    /**
     * Created by the first StartRequest call and then shared by every request queued through this
     * instance.
     */
    private RequestQueue requestQueue;

    public static NetWorkUtils GetInstance(){
        if (NWUtils == null) {
            NWUtils = new NetWorkUtils();
        }
        return NWUtils;
    }

    /**
     *
     * @param URLHead 请求地址
     * @param application,全局的application;
     */
    public Request<String> PostString(String URLHead, Application application){
        NoHttp.initialize(application);
        // 80000 ms is 80 seconds; it is set as NoHttp's default, not only on the request built
        // here.
        NoHttp.setDefaultReadTimeout(80000);
        @SuppressWarnings("unchecked")
        Request<String> request= NoHttp.createStringRequest(URLHead, RequestMethod.POST);
        //加入授权证书
        MyApplication application1 =new MyApplication();
        SSLContext context = application1.getSSLContext();
        // A null context leaves the request on default SSL handling and without the wAgent
        // parameter.
        if(context!=null){
            SSLSocketFactory socketFactory = context.getSocketFactory();
            request.setSSLSocketFactory(socketFactory);//使用context获得的SocketFactory请求
            request.add("wAgent", 1);
        }
        return request;
    }

    /**
     *
     * @param URLHead 请求地址
     * @param application,全局的application;
     */
    public Request<String> GetString(String URLHead, Application application){
        // Same steps as PostString apart from the GET method, so any change to the timeout or
        // certificate handling has to be made in both.
        NoHttp.initialize(application);
        NoHttp.setDefaultReadTimeout(80000);
        @SuppressWarnings("unchecked")
        Request<String> request= NoHttp.createStringRequest(URLHead, RequestMethod.GET);
        //加入授权证书
        MyApplication application1 =new MyApplication();
        SSLContext context = application1.getSSLContext();
        if(context!=null){
            SSLSocketFactory socketFactory = context.getSocketFactory();
            request.setSSLSocketFactory(socketFactory);//使用context获得的SocketFactory请求
            request.add("wAgent", 1);
        }
        return request;
    }

    /**
     *
     * @param what 唯一标识标记
     * @param request 请求参数，以及jsonString;
     * @param onResponseListener 网络请求接口
     */
    public void StartRequest(int request0, int what, Request<String> request,OnResponseListener onResponseListener){
        if(requestQueue==null){
            requestQueue=NoHttp.newRequestQueue();
        }
        // The value of what is passed back to each listener callback, so one listener can tell
        // several queued requests apart.
        requestQueue.add(what, request, onResponseListener);
    }


    public void StartRequest(Request<String> request,OnResponseListener onResponseListener){
        try {
            if(requestQueue==null){
                requestQueue=NoHttp.newRequestQueue();
            }
            // This overload always uses 0 as what; an exception thrown while creating the queue or
            // adding the request is caught and dropped, and the listener then gets no callback.
            requestQueue.add(0, request, onResponseListener);
        }catch (Exception e){

        }

    }

    /**
     * Every callback is empty, so a request started with this listener has its outcome ignored.
     */
    public class MhttpLinstener implements OnResponseListener{

        @Override
        public void onStart(int what) {

        }

        @Override
        public void onSucceed(int what, Response response) {

        }

        @Override
        public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {

        }

        @Override
        public void onFinish(int what) {

        }

    }

}
