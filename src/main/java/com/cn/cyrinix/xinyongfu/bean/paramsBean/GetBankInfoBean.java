/*
 * Holds one bank card number in a public field that also has accessors.
 */
package com.cn.cyrinix.xinyongfu.bean.paramsBean;

public class GetBankInfoBean {
    public String bankcardno;

    public String getBankcardno() {
        return bankcardno;
    }

    public void setBankcardno(String bankcardno) {
        this.bankcardno = bankcardno;
    }

    /**
     * Prints the number in quotes; a null value shows as bankcardno='null'.
     */
    @Override
    public String toString() {
        return "GetBankInfoBean{" +
                "bankcardno='" + bankcardno + '\'' +
                '}';
    }
}
