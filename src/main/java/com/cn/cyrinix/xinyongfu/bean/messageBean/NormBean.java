/*
 * Wraps one ratio string, which is reachable both as a public field and through its accessors.
 */
package com.cn.cyrinix.xinyongfu.bean.messageBean;

public class NormBean {

    public String ratio;

    public String getRatio() {
        return ratio;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }
}
