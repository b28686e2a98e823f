/*
 * Two public String fields, a binding value and a captcha, with no accessors.
 */
package com.cn.cyrinix.xinyongfu.bean.paramsBean;

public class BoundBankBean {
    public String txsnbinding;
    public String captcha;
}
