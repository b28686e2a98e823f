/*
 * Rewrites a reply whose resJson field holds escaped JSON text, so that the field parses as a
 * nested object.
 */
package com.cn.cyrinix.xinyongfu.utils;

/**
 * 银生宝接口返回的resJson是转义后的字符串，去掉转义和外层引号后才能按对象解析
 */
public class VerifyCodeUtil {

    /**
     * {"processId":"0","resJson":"{\"desc\":\"交易成功\"}"} gives {"processId":"0","resJson":{"desc":"交易成功"}}.
     */
    public static String jsonData(String json) {
        return json.replace("\\", "").replace("\"{", "{").replace("}\"", "}");
    }
}
