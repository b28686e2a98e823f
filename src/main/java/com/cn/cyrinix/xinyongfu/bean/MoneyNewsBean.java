/*
 * Wraps a list of news items, each with a title and two URLs, finaUrl and redirectUrl, stored as
 * separate strings and returned unchanged.
 */
package com.cn.cyrinix.xinyongfu.bean;

import java.util.List;

public class MoneyNewsBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String title;
        /**
         * The two URLs are kept independently; this class picks neither and checks neither for
         * format.
         */
        private String finaUrl;
        private String redirectUrl;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getFinaUrl() {
            return finaUrl;
        }

        public void setFinaUrl(String finaUrl) {
            this.finaUrl = finaUrl;
        }

        public String getRedirectUrl() {
            return redirectUrl;
        }

        public void setRedirectUrl(String redirectUrl) {
            this.redirectUrl = redirectUrl;
        }
    }
}
