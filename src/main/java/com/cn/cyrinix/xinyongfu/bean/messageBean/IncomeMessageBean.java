/*
 * Holds a processId and a UserBean of account fields, shaped like ForgetPDMessageBean's UserBean
 * but with fewer fields and no toString. Values pass only through plain getters and setters, with
 * no checks or conversion, and getUser returns null until setUser runs. With no toString, equals
 * or hashCode overrides, printing shows Object's default class-and-hash text and equality is by
 * identity.
 */
package com.cn.cyrinix.xinyongfu.bean.messageBean;

public class IncomeMessageBean {
    private String processId;
    /**
     * Stored by reference, so changes made through the UserBean returned by getUser alter this
     * message.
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

    public static class UserBean {

        private Object auditdetail;
        private Object auditstage;
        private Object card;
        private String createtime;
        /**
         * creditscore is an Object here, though ForgetPDMessageBean's UserBean types it as an int,
         * so a caller reading it must check the runtime type before casting.
         */
        private Object creditscore;
        private Object end;
        private Object givelimit;
        /**
         * id, platform and status are ints that default to 0, so an unset value and a real 0 read
         * the same.
         */
        private int id;
        private Object info;
        private Object integral;
        private Object isauditpass;
        private Object isoverdue;
        private String lastlogintime;
        private String lastmodifytime;
        /**
         * locked, isoverdue and isauditpass are untyped Objects, so no boolean or numeric meaning
         * is enforced here.
         */
        private Object locked;
        private String mobile;
        private Object name;
        private String password;
        private int platform;
        private Object refusereason;
        /**
         * start and end are untyped and nothing orders them.
         */
        private Object start;
        private int status;
        private Object tkpassword;
        /**
         * The four double fields default to 0.0 when never set. Nothing here ties usedlimit to
         * totallimit or rejects negatives or NaN.
         */
        private double totaldayearninterest;
        private double totaldayearnmoney;
        private double totallimit;
        private double usedlimit;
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
         * Returns 0.0, not null, when never set, unlike the Object version of this getter in
         * ChangedPassWordMessageBean.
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
         * Stores the string as given, with no hashing, trimming or check.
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

        /**
         * Times are kept as raw strings; nothing here parses them or checks their format.
         */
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

        /**
         * Accepts and returns any int, and no range of platform values is checked.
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


        /**
         * These two fields are declared after the accessors above. That placement has no effect
         * here, since neither field has an initializer.
         */
        private Object black_box;
        /**
         * Object here, while ForgetPDMessageBean's UserBean keeps applyaudittime as a String, so
         * code moving values between the two needs a conversion.
         */
        private Object applyaudittime;

        public Object getBlack_box() {
            return black_box;
        }

        public void setBlack_box(Object black_box) {
            this.black_box = black_box;
        }

        /**
         * Returns whatever was set, of any type, or null.
         */
        public Object getApplyaudittime() {
            return applyaudittime;
        }

        public void setApplyaudittime(Object applyaudittime) {
            this.applyaudittime = applyaudittime;
        }
    }
}
