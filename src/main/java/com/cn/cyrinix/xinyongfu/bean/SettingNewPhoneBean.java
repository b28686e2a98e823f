/*
 * Wraps a userId and an oldMobile in a nested data object. getData() is null until setData runs,
 * so check it before reading either field.
 */
package com.cn.cyrinix.xinyongfu.bean;

public class SettingNewPhoneBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String userId;
        private String oldMobile;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getOldMobile() {
            return oldMobile;
        }

        public void setOldMobile(String oldMobile) {
            this.oldMobile = oldMobile;
        }
    }
}
