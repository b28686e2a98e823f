/*
 * Public-field parameter holder for adding a card. Every field is a string except isrepayalert, an
 * int that defaults to 0.
 */
package com.cn.cyrinix.xinyongfu.bean.paramsBean;

public class AddCardBean {
    public String userid;
    public String bankcardno;
    public String bankname;
    public String bankno;
    public String username;
    public String mobile;
    public String cvn2;
    public String validdate;
    public int isrepayalert;
    public String repaymentday;
}
