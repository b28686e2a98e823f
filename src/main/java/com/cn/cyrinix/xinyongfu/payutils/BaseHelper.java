package com.cn.cyrinix.xinyongfu.payutils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付结果工具类
 */
public class BaseHelper {

    /**
     * Parses a pay SDK result. Text that is not a JSON object (null included) gives an empty
     * object, so optString("ret_code") reads "" and the caller takes its failure branch.
     */
    public static JSONObject string2JSON(String str) {
        try {
            return new JSONObject(str);
        } catch (JSONException | NullPointerException e) {
            return new JSONObject();
        }
    }
}
