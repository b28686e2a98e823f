package com.cn.cyrinix.xinyongfu.bean;

/**
 * Holds one ytmdate string, which is null until set and never parsed here.
 */
public class HuiKuanNameBean {

    private String ytmdate;

    public String getYtmdate() {
        return ytmdate;
    }

    public void setYtmdate(String ytmdate) {
        this.ytmdate = ytmdate;
    }
}
