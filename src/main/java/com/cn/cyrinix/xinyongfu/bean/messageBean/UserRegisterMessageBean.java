/*
 * Holds a process identifier together with a nested user record, as a plain mutable container with
 * no logic of its own. The outer object exposes processId and user, and the nested UserBean
 * carries account, limit, audit and timing fields. Every accessor reads or writes one field, with
 * no checks or conversion, so values stay exactly as a caller sets them.
 */
package com.cn.cyrinix.xinyongfu.bean.messageBean;

public class UserRegisterMessageBean {
    private String processId;
    /**
     * Null until setUser is called, so callers reading nested fields through getUser() must check
     * for null first.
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

    /**
     * Static nested class, so it can be created without an outer instance; its fields mix String,
     * double and Object types.
     */
    public static class UserBean {
        private String id;
        private String username;
        /**
         * Declared as Object, like most fields below, so its runtime type is whatever was set;
         * check it with instanceof before casting, and expect null when it was never set.
         */
        private Object tkpassword;
        /**
         * password is a String while tkpassword above is an Object, so the two are read in
         * different ways.
         */
        private String password;
        private Object locked;
        private Object name;
        private Object card;
        private Object start;
        private Object end;
        /**
         * Times are held as unparsed Strings, so ordering or comparing them needs the caller to
         * parse first; lastmodifytime just below is an Object instead.
         */
        private String lastlogintime;
        private Object lastmodifytime;
        private String createtime;
        private String status;
        private Object isoverdue;
        /**
         * The double fields default to 0.0 when never set, so a missing value cannot be told apart
         * from a real zero.
         */
        private double totaldayearninterest;
        private double totaldayearnmoney;
        /**
         * totallimit and usedlimit are stored separately, and nothing here keeps usedlimit within
         * totallimit or derives a remainder; with 5000.0 and 1200.0, no 3800.0 is stored anywhere.
         */
        private double totallimit;
        private Object info;
        private Object integral;
        private Object creditscore;
        private String platform;
        private Object auditdetail;
        private double usedlimit;
        private String mobile;
        private Object givelimit;
        private Object refusereason;
        private Object auditstage;
        private Object isauditpass;
        /**
         * The underscore carries into getBlack_box and setBlack_box, so the JavaBeans property
         * name seen through these accessors is black_box.
         */
        private Object black_box;
        private Object applyaudittime;
        private Object audittime;
        private Object startdate;
        private Object enddate;
        private Object frontmachineid;

        /**
         * Accessors follow a different order from the fields, but each pair touches only its own
         * field.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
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

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * Returns the raw Object; a null result means the field was never set, which is not the
         * same as a false value.
         */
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

        public Object getCreditscore() {
            return creditscore;
        }

        public void setCreditscore(Object creditscore) {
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
         * Returns the primitive 0.0 when never set, never null.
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

        public void setPassword(String password) {
            this.password = password;
        }

        public Object getLocked() {
            return locked;
        }

        public void setLocked(Object locked) {
            this.locked = locked;
        }

        public Object getLastmodifytime() {
            return lastmodifytime;
        }

        public void setLastmodifytime(Object lastmodifytime) {
            this.lastmodifytime = lastmodifytime;
        }

        /**
         * Returns the creation time as the stored String; no date parsing happens here.
         */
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

        public String getPlatform() {
            return platform;
        }

        public void setPlatform(String platform) {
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
         * Returns whatever object was set, or null; the Object type gives no hint of the stored
         * form.
         */
        public Object getBlack_box() {
            return black_box;
        }

        public void setBlack_box(Object black_box) {
            this.black_box = black_box;
        }

        public Object getApplyaudittime() {
            return applyaudittime;
        }

        public void setApplyaudittime(Object applyaudittime) {
            this.applyaudittime = applyaudittime;
        }

        public Object getAudittime() {
            return audittime;
        }

        public void setAudittime(Object audittime) {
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

        public Object getFrontmachineid() {
            return frontmachineid;
        }

        public void setFrontmachineid(Object frontmachineid) {
            this.frontmachineid = frontmachineid;
        }
    }
}
