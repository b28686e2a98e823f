/*
 * Holds one reply as a process identifier plus a nested UserBean, each reached only through plain
 * getter and setter pairs with no checks, copying or derived values. The outer object keeps one
 * UserBean reference, which stays null until setUser runs, so readers of getUser must handle null.
 * UserBean declares one int field, and every other field is a String or an Object. The Object
 * fields accept any value, so code reading them has to test the runtime type before casting. No
 * method depends on another having been called first.
 */
package com.cn.cyrinix.xinyongfu.bean.messageBean;

//累计收益,返回数据实体
public class IncomeMessageBean2 {


    /**
     * The field is spelled processId, but its accessors are setProcessid and getProcessid, so a
     * JavaBeans introspector reports a property named processid while anything reading fields
     * directly sees processId.
     */
    private String processId;
    private UserBean user;

    /**
     * Stores the argument as given; null is accepted and comes back unchanged from getProcessid.
     */
    public void setProcessid(String  processId) {
        this.processId = processId;
    }

    public String getProcessid() {
        return processId;
    }

    /**
     * Keeps the caller's UserBean reference itself, so later changes made through that reference
     * show up through getUser.
     */
    public void setUser(UserBean user) {
        this.user = user;
    }

    public UserBean getUser() {
        return user;
    }

    /**
     * Static nested type, so it can be created without an outer instance; the outer class reaches
     * it only through the user field.
     */
    public static class UserBean {

        /**
         * The only primitive field here: when never set it reads 0 rather than null, so an unset
         * id cannot be told apart from an id of 0.
         */
        private int id;
        private String mobile;
        private String lastlogintime;
        private String status;
        /**
         * Each Object-typed field has no declared shape, and its getter returns whatever was
         * stored, possibly null, so callers must check the type before casting.
         */
        private Object isoverdue;
        private Object integral;
        /**
         * creditscore, usedlimit and the totals below are Strings, not numbers, so any arithmetic
         * needs parsing first, and null or non-numeric text fails at that point rather than when
         * stored.
         */
        private String creditscore;
        private String username;
        private Object tkpassword;
        private String usedlimit;
        private String password;
        private Object locked;
        private String lastmodifytime;
        private String createtime;
        /**
         * Being text, these totals compare by characters rather than by value, so sorting them as
         * Strings puts "9" after "10".
         */
        private String totaldayearninterest;
        private String totaldayearnmoney;
        private String totallimit;
        private Object info;
        private Object start;
        private Object end;
        private Object name;
        private Object card;
        private String platform;
        private Object auditdetail;
        private Object givelimit;
        private Object refusereason;
        private Object auditstage;
        private Object isauditpass;
        /**
         * The field is blackBox here, while UserLogMessageBean.UserBean uses black_box, so code
         * moving values between the two types must map these names by hand.
         */
        private Object blackBox;
        private Object applyaudittime;

        public String getLastlogintime() {
            return lastlogintime;
        }

        public void setLastlogintime(String lastlogintime) {
            this.lastlogintime = lastlogintime;
        }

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
         * Returns the String form. UserLogMessageBean.UserBean holds status as an int, so copying
         * a value across needs a conversion such as Integer.parseInt, which turns "1" into 1 but
         * throws NumberFormatException on "" or "abc".
         */
        public String  getStatus() {
            return status;
        }

        public void setStatus(String status) {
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

        public String getCreditscore() {
            return creditscore;
        }

        public void setCreditscore(String creditscore) {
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

        public String getUsedlimit() {
            return usedlimit;
        }

        public void setUsedlimit(String usedlimit) {
            this.usedlimit = usedlimit;
        }

        /**
         * Returns the stored value exactly, with no masking or transformation.
         */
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

        public String getTotaldayearninterest() {
            return totaldayearninterest;
        }

        public void setTotaldayearninterest(String totaldayearninterest) {
            this.totaldayearninterest = totaldayearninterest;
        }

        public String getTotaldayearnmoney() {
            return totaldayearnmoney;
        }

        public void setTotaldayearnmoney(String totaldayearnmoney) {
            this.totaldayearnmoney = totaldayearnmoney;
        }

        public String getTotallimit() {
            return totallimit;
        }

        public void setTotallimit(String totallimit) {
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

        public Object getBlackBox() {
            return blackBox;
        }

        public void setBlackBox(Object blackBox) {
            this.blackBox = blackBox;
        }

        /**
         * Like every accessor here it has no side effects, so fields can be set and read in any
         * order.
         */
        public Object getApplyaudittime() {
            return applyaudittime;
        }

        public void setApplyaudittime(Object applyaudittime) {
            this.applyaudittime = applyaudittime;
        }
    }
}
