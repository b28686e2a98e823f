/*
 * Holds one keyword string, which stays null until setKeyWord is called.
 */
package com.cn.cyrinix.xinyongfu.bean;

public class ActKeyWordBean {
    private String keyWord;

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }
}
