/*
 * Holds a processId and a UserBean with thirty-four fields, several typed as int or double where
 * the UserBean in ChangedPassWordMessageBean uses Object. Data moves only through plain getters
 * and setters, with no validation or conversion, and getUser returns null until setUser is called.
 * Both classes override toString, and the outer one embeds the inner one's output, so a whole
 * message prints on one line with every user field in it.
 */
package com.cn.cyrinix.xinyongfu.bean.messageBean;

public class ForgetPDMessageBean {

    private String processId;
    /**
     * Kept by reference, so edits made through the UserBean from getUser change this message.
     */
    private UserBean user;

    public String getProcessId() {
        return processId;
    }

    public void setProcessId(String processId) {
        this.processId = processId;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    @Override
    public String toString() {
        // With user unset the output ends in user=null. Otherwise the UserBean's toString is
        // inserted after user=, giving ForgetPDMessageBean{processId='p1', user=UserBean{id=5,
        // ...}}.
        return "ForgetPDMessageBean{" +
                "processId='" + processId + '\'' +
                ", user=" + user +
                '}';
    }

    /**
     * Unlike the UserBean in ChangedPassWordMessageBean, creditscore is an int and usedlimit,
     * totallimit and the two totalday fields are doubles. These read 0 or 0.0 when never set,
     * rather than null.
     */
    public static class UserBean {

        private int id;
        private String mobile;
        private String lastlogintime;
        private int status;
        private Object isoverdue;
        private Object integral;
        /**
         * Being an int, creditscore cannot hold a missing value, so 0 means either unset or a real
         * zero.
         */
        private int creditscore;
        private String username;
        private Object tkpassword;
        /**
         * The double fields use binary floating point, so adding 0.1 and 0.2 gives
         * 0.30000000000000004 rather than 0.3.
         */
        private double usedlimit;
        private String password;
        private Object locked;
        private String lastmodifytime;
        /**
         * lastmodifytime, createtime and lastlogintime are plain strings; nothing here parses or
         * orders them.
         */
        private String createtime;
        private double totaldayearninterest;
        private double totaldayearnmoney;
        private double totallimit;
        private Object info;
        private Object start;
        private Object end;
        private Object name;
        private Object card;
        /**
         * platform and status are ints with no range check.
         */
        private int platform;
        private Object auditdetail;
        private Object givelimit;
        private Object refusereason;
        private Object auditstage;
        private Object isauditpass;
        /**
         * black_box keeps the underscore of its name in both the field and its accessors
         * getBlack_box and setBlack_box.
         */
        private Object black_box;
        /**
         * applyaudittime and audittime are Strings here. IncomeMessageBean's UserBean holds
         * applyaudittime as an Object and has no audittime at all.
         */
        private String applyaudittime;
        private String audittime;
        /**
         * startdate and enddate are untyped and unchecked against each other, separate from the
         * start and end fields.
         */
        private Object startdate;
        private Object enddate;
        private String frontmachineid;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getLastlogintime() {
            return lastlogintime;
        }

        public void setLastlogintime(String lastlogintime) {
            this.lastlogintime = lastlogintime;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public Object getIsoverdue() {
            return isoverdue;
        }

        public void setIsoverdue(Object isoverdue) {
            this.isoverdue = isoverdue;
        }

        public Object getIntegral() {
            return integral;
        }

        public void setIntegral(Object integral) {
            this.integral = integral;
        }

        /**
         * Returns 0 when never set, since the int field has no null state.
         */
        public int getCreditscore() {
            return creditscore;
        }

        public void setCreditscore(int creditscore) {
            this.creditscore = creditscore;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public Object getTkpassword() {
            return tkpassword;
        }

        public void setTkpassword(Object tkpassword) {
            this.tkpassword = tkpassword;
        }

        /**
         * Returns 0.0 if never set.
         */
        public double getUsedlimit() {
            return usedlimit;
        }

        public void setUsedlimit(double usedlimit) {
            this.usedlimit = usedlimit;
        }

        public String getPassword() {
            return password;
        }

        /**
         * Stored as given, with no hashing, trimming or check.
         */
        public void setPassword(String password) {
            this.password = password;
        }

        public Object getLocked() {
            return locked;
        }

        public void setLocked(Object locked) {
            this.locked = locked;
        }

        public String getLastmodifytime() {
            return lastmodifytime;
        }

        public void setLastmodifytime(String lastmodifytime) {
            this.lastmodifytime = lastmodifytime;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public double getTotaldayearninterest() {
            return totaldayearninterest;
        }

        public void setTotaldayearninterest(double totaldayearninterest) {
            this.totaldayearninterest = totaldayearninterest;
        }

        public double getTotaldayearnmoney() {
            return totaldayearnmoney;
        }

        public void setTotaldayearnmoney(double totaldayearnmoney) {
            this.totaldayearnmoney = totaldayearnmoney;
        }

        /**
         * No check relates totallimit to usedlimit, and either can be set to any double, including
         * negative values or NaN.
         */
        public double getTotallimit() {
            return totallimit;
        }

        public void setTotallimit(double totallimit) {
            this.totallimit = totallimit;
        }

        public Object getInfo() {
            return info;
        }

        public void setInfo(Object info) {
            this.info = info;
        }

        public Object getStart() {
            return start;
        }

        public void setStart(Object start) {
            this.start = start;
        }

        public Object getEnd() {
            return end;
        }

        public void setEnd(Object end) {
            this.end = end;
        }

        public Object getName() {
            return name;
        }

        public void setName(Object name) {
            this.name = name;
        }

        public Object getCard() {
            return card;
        }

        public void setCard(Object card) {
            this.card = card;
        }

        public int getPlatform() {
            return platform;
        }

        public void setPlatform(int platform) {
            this.platform = platform;
        }

        public Object getAuditdetail() {
            return auditdetail;
        }

        public void setAuditdetail(Object auditdetail) {
            this.auditdetail = auditdetail;
        }

        public Object getGivelimit() {
            return givelimit;
        }

        public void setGivelimit(Object givelimit) {
            this.givelimit = givelimit;
        }

        public Object getRefusereason() {
            return refusereason;
        }

        public void setRefusereason(Object refusereason) {
            this.refusereason = refusereason;
        }

        public Object getAuditstage() {
            return auditstage;
        }

        public void setAuditstage(Object auditstage) {
            this.auditstage = auditstage;
        }

        public Object getIsauditpass() {
            return isauditpass;
        }

        public void setIsauditpass(Object isauditpass) {
            this.isauditpass = isauditpass;
        }

        /**
         * Returns whatever Object was set, or null, so callers check the runtime type before
         * casting.
         */
        public Object getBlack_box() {
            return black_box;
        }

        public void setBlack_box(Object black_box) {
            this.black_box = black_box;
        }

        public String getApplyaudittime() {
            return applyaudittime;
        }

        public void setApplyaudittime(String applyaudittime) {
            this.applyaudittime = applyaudittime;
        }

        public String getAudittime() {
            return audittime;
        }

        public void setAudittime(String audittime) {
            this.audittime = audittime;
        }

        public Object getStartdate() {
            return startdate;
        }

        public void setStartdate(Object startdate) {
            this.startdate = startdate;
        }

        public Object getEnddate() {
            return enddate;
        }

        public void setEnddate(Object enddate) {
            this.enddate = enddate;
        }

        public String getFrontmachineid() {
            return frontmachineid;
        }

        public void setFrontmachineid(String frontmachineid) {
            this.frontmachineid = frontmachineid;
        }

        @Override
        public String toString() {
            // Prints all thirty-four fields in declaration order. String fields are wrapped in
            // single quotes, so a null String shows as 'null' while a null Object shows as null.
            // Doubles use Java's default form, such as 0.0.
            return "UserBean{" +
                    "id=" + id +
                    ", mobile='" + mobile + '\'' +
                    ", lastlogintime='" + lastlogintime + '\'' +
                    ", status=" + status +
                    ", isoverdue=" + isoverdue +
                    ", integral=" + integral +
                    ", creditscore=" + creditscore +
                    ", username='" + username + '\'' +
                    ", tkpassword=" + tkpassword +
                    ", usedlimit=" + usedlimit +
                    ", password='" + password + '\'' +
                    ", locked=" + locked +
                    ", lastmodifytime='" + lastmodifytime + '\'' +
                    ", createtime='" + createtime + '\'' +
                    ", totaldayearninterest=" + totaldayearninterest +
                    ", totaldayearnmoney=" + totaldayearnmoney +
                    ", totallimit=" + totallimit +
                    ", info=" + info +
                    ", start=" + start +
                    ", end=" + end +
                    ", name=" + name +
                    ", card=" + card +
                    ", platform=" + platform +
                    ", auditdetail=" + auditdetail +
                    ", givelimit=" + givelimit +
                    ", refusereason=" + refusereason +
                    ", auditstage=" + auditstage +
                    ", isauditpass=" + isauditpass +
                    ", black_box=" + black_box +
                    ", applyaudittime='" + applyaudittime + '\'' +
                    ", audittime='" + audittime + '\'' +
                    ", startdate=" + startdate +
                    ", enddate=" + enddate +
                    ", frontmachineid='" + frontmachineid + '\'' +
                    '}';
        }
    }
}
