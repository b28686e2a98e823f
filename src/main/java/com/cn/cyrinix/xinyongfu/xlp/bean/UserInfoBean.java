/*
 * Wraps one UserShopInfoBean with a name, a mobile number and a face picture URL, all strings with
 * plain accessors. The nested bean is null until setUserShopInfo is called, so callers must check
 * it before reading its fields.
 */
package com.cn.cyrinix.xinyongfu.xlp.bean;

public class UserInfoBean {
    private UserShopInfoBean userShopInfo;

    public UserShopInfoBean getUserShopInfo() {
        return userShopInfo;
    }

    public void setUserShopInfo(UserShopInfoBean userShopInfo) {
        this.userShopInfo = userShopInfo;
    }

    public static class UserShopInfoBean {
        private String name;
        private String mobile;
        private String faceUrl;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getFaceUrl() {
            return faceUrl;
        }

        public void setFaceUrl(String faceUrl) {
            this.faceUrl = faceUrl;
        }
    }
}
