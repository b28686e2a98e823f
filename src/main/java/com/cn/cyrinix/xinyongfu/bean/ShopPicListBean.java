/*
 * Holds a picture count and a list of entries, each carrying one bigUrl string.
 */
package com.cn.cyrinix.xinyongfu.bean;

import java.util.List;

public class ShopPicListBean {
    /**
     * picSum is stored apart from the list and is not checked against list.size(). It reads 0 when
     * never set.
     */
    private int picSum;
    private List<ListBean> list;

    public int getPicSum() {
        return picSum;
    }

    public void setPicSum(int picSum) {
        this.picSum = picSum;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String bigUrl;

        public String getBigUrl() {
            return bigUrl;
        }

        public void setBigUrl(String bigUrl) {
            this.bigUrl = bigUrl;
        }
    }
}
