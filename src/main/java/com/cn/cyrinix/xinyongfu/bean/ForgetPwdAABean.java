/*
 * Holds two strings, processId and userzfpassword, with plain accessors. The values are stored and
 * returned exactly as given, with no checks, hashing or masking.
 */
package com.cn.cyrinix.xinyongfu.bean;

public class ForgetPwdAABean {

    private String processId;
    private String userzfpassword;

    public String getProcessId() {
        return processId;
    }

    public void setProcessId(String processId) {
        this.processId = processId;
    }

    public String getUserzfpassword() {
        return userzfpassword;
    }

    public void setUserzfpassword(String userzfpassword) {
        this.userzfpassword = userzfpassword;
    }
}
