/*
 * Carries a processId string and one UserBean record whose fields are mostly untyped Object
 * values, exposed through plain getters and setters with no checks or derived values. Callers
 * reach the user data only through getUser, which returns null until setUser has been called.
 * Neither class overrides toString, equals or hashCode. Printing therefore gives Object's default
 * class-and-hash form, and two beans with equal fields still compare unequal.
 */
package com.cn.cyrinix.xinyongfu.bean.messageBean;

public class ChangedPassWordMessageBean {

    private String processId;
    /**
     * Stored by reference, so changing the UserBean obtained from getUser changes what this
     * message holds.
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
     * Its field names match the UserBean in IncomeMessageBean, but here usedlimit, totallimit and
     * the two totalday fields are Object rather than double.
     */
    public static class UserBean {

        /**
         * Each Object field keeps whatever value was set, of any runtime type, so callers must
         * check with instanceof before casting. A null means the field was never set or was set to
         * null.
         */
        private Object auditdetail;
        private Object auditstage;
        private Object card;
        private String createtime;
        private Object creditscore;
        private Object end;
        private Object givelimit;
        /**
         * The three int fields (id, platform and status) default to 0. A bean never given them
         * reads 0, which cannot be told apart from a real 0.
         */
        private int id;
        private Object info;
        private Object integral;
        private Object isauditpass;
        private Object isoverdue;
        private String lastlogintime;
        private String lastmodifytime;
        private Object locked;
        private String mobile;
        /**
         * name is an Object here, unlike username, which is a String.
         */
        private Object name;
        private String password;
        private int platform;
        private Object refusereason;
        private Object start;
        private int status;
        private Object tkpassword;
        private Object totaldayearninterest;
        private Object totaldayearnmoney;
        private Object totallimit;
        private Object usedlimit;
        private String username;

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

        /**
         * lastlogintime, lastmodifytime and createtime are kept as raw strings; no date parsing or
         * format check happens in this class.
         */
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
         * creditscore is an Object here, while ForgetPDMessageBean's UserBean holds it as an int.
         */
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
         * Returns the stored Object as is, so a numeric reading needs a cast or conversion by the
         * caller.
         */
        public Object getUsedlimit() {
            return usedlimit;
        }

        public void setUsedlimit(Object usedlimit) {
            this.usedlimit = usedlimit;
        }

        public String getPassword() {
            return password;
        }

        /**
         * Stores the string as given; nothing here hashes, trims or checks it.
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

        public Object getTotaldayearninterest() {
            return totaldayearninterest;
        }

        public void setTotaldayearninterest(Object totaldayearninterest) {
            this.totaldayearninterest = totaldayearninterest;
        }

        public Object getTotaldayearnmoney() {
            return totaldayearnmoney;
        }

        public void setTotaldayearnmoney(Object totaldayearnmoney) {
            this.totaldayearnmoney = totaldayearnmoney;
        }

        public Object getTotallimit() {
            return totallimit;
        }

        public void setTotallimit(Object totallimit) {
            this.totallimit = totallimit;
        }

        public Object getInfo() {
            return info;
        }

        public void setInfo(Object info) {
            this.info = info;
        }

        /**
         * start and end are both Object and no check relates them, so nothing here ensures end
         * follows start.
         */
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

        /**
         * No range check is made, so any int is accepted.
         */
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
    }
}
