/*
 * Carries five string values (mobile, processId, status, username, zfpassword) as public fields,
 * with matching accessors and a toString that prints them.
 */
package com.cn.cyrinix.xinyongfu.bean;

public class UserInformationBean {
    /**
     * The fields are public, so direct assignment and the setters write the same storage; neither
     * path checks the value.
     */
    public String mobile;
    public String processId;
    public String status;
    public String username;
    public String zfpassword;



    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Accessor names start lowercase after get or set, for example getprocessId, so callers must
     * use that exact spelling.
     */
    public String getprocessId() {
        return processId;
    }

    public void setprocessId(String processId) {
        this.processId = processId;
    }

    public String getstatus() {
        return status;
    }

    public void setstatus(String status) {
        this.status = status;
    }

    public String getusername() {
        return username;
    }

    public void setusername(String username) {
        this.username = username;
    }

    public String getzfpassword() {
        return zfpassword;
    }

    public void setzfpassword(String zfpassword) {
        this.zfpassword = zfpassword;
    }

    @Override
    public String toString() {
        // Prints under a fixed label in the order mobile, status, username, processId, zfpassword;
        // a null field appears as the text null.
        return "ForgetPDBean{" +
                "mobile='" + mobile + '\'' +
                ", status='" + status + '\'' +
                ", username='" + username + '\'' +
                ", processId='" + processId + '\'' +
                ", zfpassword='" + zfpassword + '\'' +
                '}';
    }


}
