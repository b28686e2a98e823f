/*
 * Declares private fields for a phone number, a request, a Gson parser, a status, preferences, a
 * network helper and two beans, but has no methods or constructors, so none of them is ever set or
 * read.
 */
package com.cn.cyrinix.xinyongfu.utils;

import android.content.SharedPreferences;

import com.cn.cyrinix.xinyongfu.bean.SumberBean;
import com.cn.cyrinix.xinyongfu.bean.YesOrNoBean;
import com.google.gson.Gson;
import com.yolanda.nohttp.rest.Request;

public class PayPwdUtils {
    private String UserPhone;
    private Request<String> request;
    private Gson gson;
    private int status;
    private SharedPreferences UserSp;
    private NetWorkUtils nwUtlis;
    private String userPhone;
    private YesOrNoBean yesOrNoBean;
    private SumberBean sb;

}
