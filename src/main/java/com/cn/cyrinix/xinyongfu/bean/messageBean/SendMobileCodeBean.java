/*
 * Setter-only holder for user id, task id, task stage, auth code and SMS code strings. With no
 * getters, only reflection, such as a serializer, reads them.
 */
package com.cn.cyrinix.xinyongfu.bean.messageBean;

public class SendMobileCodeBean {
    private String userId;
    private String taskId;
    private String taskStage;
    private String authCode;
    private String smsCode;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTaskStage(String taskStage) {
        this.taskStage = taskStage;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }
}
