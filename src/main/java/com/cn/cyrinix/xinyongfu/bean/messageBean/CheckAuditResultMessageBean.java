/*
 * Wraps a processId and a list of UserAuditdetailsBean records, each an audit entry whose numeric
 * fields are ints and whose remark and refusereason are untyped. Both classes override toString so
 * the whole message prints on one line. The outer toString embeds the list, and List's own
 * toString calls each element's toString in turn.
 */
package com.cn.cyrinix.xinyongfu.bean.messageBean;

import java.util.List;

public class CheckAuditResultMessageBean {

    private String processId;
    /**
     * Null until set, and the setter stores the caller's list reference without copying.
     */
    private List<UserAuditdetailsBean> userAuditdetails;

    public String getProcessId() {
        return processId;
    }

    public void setProcessId(String processId) {
        this.processId = processId;
    }

    public List<UserAuditdetailsBean> getUserAuditdetails() {
        return userAuditdetails;
    }

    public void setUserAuditdetails(List<UserAuditdetailsBean> userAuditdetails) {
        this.userAuditdetails = userAuditdetails;
    }

    @Override
    public String toString() {
        // processId is wrapped in single quotes, so a null prints as 'null' with quotes, while a
        // null list prints as userAuditdetails=null. With one entry the output reads like
        // CheckAuditResultMessageBean{processId='p1', userAuditdetails=[UserAuditdetailsBean{id=3,
        // ...}]}.
        return "CheckAuditResultMessageBean{" +
                "processId='" + processId + '\'' +
                ", userAuditdetails=" + userAuditdetails +
                '}';
    }

    public static class UserAuditdetailsBean {

        /**
         * The five int fields default to 0, so a missing value reads as 0. givelimit, isauditpass
         * and auditstage are plain ints with no range check.
         */
        private int id;
        private Object remark;
        private int givelimit;
        private Object refusereason;
        private int isauditpass;
        private String createtime;
        private String auditor;
        private int auditstage;
        private int userid;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Object getRemark() {
            return remark;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }

        public int getGivelimit() {
            return givelimit;
        }

        public void setGivelimit(int givelimit) {
            this.givelimit = givelimit;
        }

        public Object getRefusereason() {
            return refusereason;
        }

        public void setRefusereason(Object refusereason) {
            this.refusereason = refusereason;
        }

        public int getIsauditpass() {
            return isauditpass;
        }

        public void setIsauditpass(int isauditpass) {
            this.isauditpass = isauditpass;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getAuditor() {
            return auditor;
        }

        public void setAuditor(String auditor) {
            this.auditor = auditor;
        }

        public int getAuditstage() {
            return auditstage;
        }

        public void setAuditstage(int auditstage) {
            this.auditstage = auditstage;
        }

        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }

        @Override
        public String toString() {
            // Lists every field in declaration order. createtime and auditor are quoted as
            // Strings, the rest are printed bare, and null Objects show as null.
            return "UserAuditdetailsBean{" +
                    "id=" + id +
                    ", remark=" + remark +
                    ", givelimit=" + givelimit +
                    ", refusereason=" + refusereason +
                    ", isauditpass=" + isauditpass +
                    ", createtime='" + createtime + '\'' +
                    ", auditor='" + auditor + '\'' +
                    ", auditstage=" + auditstage +
                    ", userid=" + userid +
                    '}';
        }
    }
}
