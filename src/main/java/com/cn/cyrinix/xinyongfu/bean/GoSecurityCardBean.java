/*
 * Pairs a uuid with a bankCode, both plain text returned unchanged; each is null until set.
 */
package com.cn.cyrinix.xinyongfu.bean;

public class GoSecurityCardBean {
    private String uuid;
    private String bankCode;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }
}
