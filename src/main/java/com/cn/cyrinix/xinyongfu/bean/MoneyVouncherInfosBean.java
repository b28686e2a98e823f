/*
 * Extends MoneyVouncherBean with one more string, effectiveTime, which is stored as given and
 * never parsed or checked.
 */
package com.cn.cyrinix.xinyongfu.bean;

/**
 * 理财券详情：同 MoneyVouncherBean，另有有效期
 */
public class MoneyVouncherInfosBean extends MoneyVouncherBean {
    private String effectiveTime;

    public String getEffectiveTime() {
        return effectiveTime;
    }

    public void setEffectiveTime(String effectiveTime) {
        this.effectiveTime = effectiveTime;
    }
}
