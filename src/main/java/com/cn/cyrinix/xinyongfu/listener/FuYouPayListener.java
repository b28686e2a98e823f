/*
 * Single-method callback taking ten strings in a fixed order; swapped arguments still compile.
 */
package com.cn.cyrinix.xinyongfu.listener;

/**
 * 富友银行卡支付的监听
 */
public interface FuYouPayListener {
    void fuYouPay(String usrCustId, String bankname, String cardnum, String icon, String username,
                  String idcard, String shoujihao, String toAirlines, String toBank, String support);
}
