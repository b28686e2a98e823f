/*
 * Groups the values of one card-related request. The public fields userid through ll_withdraw can
 * be used directly or through accessors, while remoteorderid and drawcashfee are private and
 * reachable only through their getters and setters.
 */
package com.cn.cyrinix.xinyongfu.bean.payBean;

public class UserReturnCardBean {
    public String userid;
    public String bankname;
    public String bankcardno;
    /**
     * returnmoney is typed Object, but its only setter takes a String, so through the accessors it
     * holds a String or null. Direct assignment to the public field can store any object.
     */
    public Object returnmoney;
    public String periodnums;
    public String reason;
    public String ll_withdraw;
    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getll_withdraw() {
        return ll_withdraw;
    }

    /**
     * This String-taking overload assigns ll_withdraw, and Java picks between it and the
     * no-argument getll_withdraw by argument count.
     */
    public void getll_withdraw(String ll_withdraw) {
        this.ll_withdraw = ll_withdraw;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getBankname() {
        return bankname;
    }

    public void setBankname(String bankname) {
        this.bankname = bankname;
    }

    public String getBankcardno() {
        return bankcardno;
    }

    public void setBankcardno(String bankcardno) {
        this.bankcardno = bankcardno;
    }

    public Object getReturnmoney() {
        return returnmoney;
    }

    public void setReturnmoney(String returnmoney) {
        this.returnmoney = returnmoney;
    }

    public String getPeriodnums() {
        return periodnums;
    }

    public void setPeriodnums(String periodnums) {
        this.periodnums = periodnums;
    }

    private String remoteorderid;
    private String drawcashfee;
    public String getRemoteorderid() {
        return remoteorderid;
    }

    public void setRemoteorderid(String remoteorderid) {
        this.remoteorderid = remoteorderid;
    }

    public String getdrawcashfee() {
        return drawcashfee;
    }

    public void setdrawcashfee(String drawcashfee) {
        this.drawcashfee = drawcashfee;
    }

    @Override
    public String toString() {
        return "UserReturnCardBean{" +
                "userid='" + userid + '\'' +
                ", bankname='" + bankname + '\'' +
                ", bankcardno='" + bankcardno + '\'' +
                ", returnmoney=" + returnmoney +
                ", periodnums='" + periodnums + '\'' +
                ", reason='" + reason + '\'' +
                ", ll_withdraw='" + ll_withdraw + '\'' +
                ", drawcashfee='" + drawcashfee + '\'' +
                '}';
    }
}
