/*
 * Pairs a process identifier with a remoteorderid string. Both start as null and are stored and
 * returned exactly as given, with no checks.
 */
package com.cn.cyrinix.xinyongfu.bean.messageBean;

public class StartPayMessageBean {

    private String processId;
    private String remoteorderid;

    public String getProcessId() {
        return processId;
    }

    public void setProcessId(String processId) {
        this.processId = processId;
    }

    public String getRemoteorderid() {
        return remoteorderid;
    }

    public void setRemoteorderid(String remoteorderid) {
        this.remoteorderid = remoteorderid;
    }
}
