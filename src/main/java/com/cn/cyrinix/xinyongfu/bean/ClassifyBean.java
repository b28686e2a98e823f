/*
 * Wraps a single list of records, each holding three string properties behind plain accessors. The
 * outer bean and its nested class keep only field state, with no validation and no required call
 * order.
 */
package com.cn.cyrinix.xinyongfu.bean;

import java.util.List;

public class ClassifyBean {

    /**
     * This is null until setList is called, and getList returns this same reference, not a copy.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String link_url;
        private String adGoodsClassificUrl;
        private String goodsKey;

        public String getGoodsKey() {
            return goodsKey;
        }

        public void setGoodsKey(String goodsKey) {
            this.goodsKey = goodsKey;
        }

        public String getLink_url() {
            return link_url;
        }

        public void setLink_url(String link_url) {
            this.link_url = link_url;
        }

        public String getAdGoodsClassificUrl() {
            return adGoodsClassificUrl;
        }

        public void setAdGoodsClassificUrl(String adGoodsClassificUrl) {
            this.adGoodsClassificUrl = adGoodsClassificUrl;
        }
    }
}
