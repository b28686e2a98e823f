package com.cn.cyrinix.xinyongfu.bean.paramsBean;

/**
 * Public String fields only; amounts, rates and period counts stay as text, so any arithmetic
 * needs parsing first.
 */
public class MerchantPayBean {
    public String userid;
    public String reason;
    public String sellerid;
    public String totalmoney;
    public String discount;
    public String initialpayrate;
    public String periodnums;
    public String perioddate;
    public String periodmoney;
}
