/*
 * Holds a list of news entries in a field named lsit. Each entry has an id, title, time, content
 * and status, all as strings.
 */
package com.cn.cyrinix.xinyongfu.bean;

import java.util.List;

public class UserInfoBean {
    /**
     * The field and its accessors are spelled lsit, getLsit and setLsit, so any code reading it
     * must use that spelling.
     */
    private List<LsitBean> lsit;

    public List<LsitBean> getLsit() {
        return lsit;
    }

    public void setLsit(List<LsitBean> lsit) {
        this.lsit = lsit;
    }

    /**
     * One entry. newsstatus is a string, so any check against it is a string comparison, and a
     * null status matches no value.
     */
    public static class LsitBean {
        private String newsid;
        private String newstitle;
        private String newstime;
        private String newscontent;
        private String newsstatus;

        public String getNewsid() {
            return newsid;
        }

        public void setNewsid(String newsid) {
            this.newsid = newsid;
        }

        public String getNewstitle() {
            return newstitle;
        }

        public void setNewstitle(String newstitle) {
            this.newstitle = newstitle;
        }

        public String getNewstime() {
            return newstime;
        }

        public void setNewstime(String newstime) {
            this.newstime = newstime;
        }

        public String getNewscontent() {
            return newscontent;
        }

        public void setNewscontent(String newscontent) {
            this.newscontent = newscontent;
        }

        public String getNewsstatus() {
            return newsstatus;
        }

        public void setNewsstatus(String newsstatus) {
            this.newsstatus = newsstatus;
        }
    }
}
