/*
 * Holds two counts as strings with plain accessors. They read null until set and must be parsed
 * before any arithmetic.
 */
package com.cn.cyrinix.xinyongfu.bean;

public class CommentNumBean {
    private String userCount;
    private String userPicCount;

    public String getUserPicCount() {
        return userPicCount;
    }

    public void setUserPicCount(String userPicCount) {
        this.userPicCount = userPicCount;
    }

    public String getUserCount() {
        return userCount;
    }

    public void setUserCount(String userCount) {
        this.userCount = userCount;
    }
}
