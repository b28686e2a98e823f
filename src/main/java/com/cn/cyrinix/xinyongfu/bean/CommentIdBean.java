/*
 * Holds the single commentId string, which is null until setCommentId is called; nothing checks
 * its value.
 */
package com.cn.cyrinix.xinyongfu.bean;

public class CommentIdBean {
    private String commentId;

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }
}
