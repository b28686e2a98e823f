/*
 * Wraps a processId and one nested UserBean record whose fields are mostly Object, with name,
 * mobile and idcard as the only Strings. Every method only reads or writes one field, so values
 * come back exactly as set, with nothing converted or checked. This UserBean is a different class
 * from UserIdentification.UserBean despite the shared simple name, so code using both must qualify
 * each by its outer class.
 */
package com.cn.cyrinix.xinyongfu.bean;

public class UserQRBean {

    private String processId;
    /**
     * Null until setUser is called; getUser returns this same object, not a copy.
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
     * Because id, userid and most other fields are Object, a caller must test the runtime type
     * before use. For example, setPeriodnums(12) autoboxes to Integer, so getPeriodnums()
     * instanceof Integer is true, while (String) getPeriodnums() throws ClassCastException.
     */
    public static class UserBean {

        /**
         * Object here, whereas UserIdentification.UserBean holds id as int, so values are not
         * interchangeable without a cast or a conversion.
         */
        private Object id;
        private Object userid;
        private Object username;
        /**
         * name, mobile and idcard are typed String, so they can be read without casting, but they
         * are still null until set.
         */
        private String name;
        private String mobile;
        private String idcard;
        private Object reason;
        /**
         * periodmoney and periodnums are stored separately; no method here derives one from the
         * other or from totalmoney.
         */
        private Object periodmoney;
        private Object periodnums;
        private Object state;
        private Object platform;
        /**
         * Object here but String in UserIdentification.UserBean, so copying between the two needs
         * a conversion.
         */
        private Object frontmachineid;
        private Object innerds;
        private Object perioddate;
        /**
         * Fields named as dates (perioddate, finalrepaydate, returnddate) are plain Objects with
         * no date type or format enforced.
         */
        private Object finalrepaydate;
        /**
         * overduedays and latefee are independent; setting one never updates the other.
         */
        private Object overduedays;
        private Object latefee;
        private Object sellername;
        private Object totalmoney;
        private Object totalinterest;
        /**
         * Held as Object with no fixed set of values, so any comparison must match the type the
         * setter received.
         */
        private Object initialpaystate;
        private Object returnddate;
        private Object bankname;
        /**
         * bankname and bankcardno are Object here, unlike the String bank fields of
         * UserPayWayBean.BankCardListBean.
         */
        private Object bankcardno;
        private Object type;

        /**
         * Returns the raw Object. A numeric id stored with setId(5) comes back as an Integer, so
         * use ((Number) getId()).intValue() only after an instanceof check.
         */
        public Object getId() {
            return id;
        }

        public void setId(Object id) {
            this.id = id;
        }

        public Object getUserid() {
            return userid;
        }

        public void setUserid(Object userid) {
            this.userid = userid;
        }

        public Object getUsername() {
            return username;
        }

        public void setUsername(Object username) {
            this.username = username;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getIdcard() {
            return idcard;
        }

        public void setIdcard(String idcard) {
            this.idcard = idcard;
        }

        public Object getReason() {
            return reason;
        }

        public void setReason(Object reason) {
            this.reason = reason;
        }

        public Object getPeriodmoney() {
            return periodmoney;
        }

        public void setPeriodmoney(Object periodmoney) {
            this.periodmoney = periodmoney;
        }

        public Object getPeriodnums() {
            return periodnums;
        }

        public void setPeriodnums(Object periodnums) {
            this.periodnums = periodnums;
        }

        public Object getState() {
            return state;
        }

        public void setState(Object state) {
            this.state = state;
        }

        public Object getPlatform() {
            return platform;
        }

        public void setPlatform(Object platform) {
            this.platform = platform;
        }

        public Object getFrontmachineid() {
            return frontmachineid;
        }

        public void setFrontmachineid(Object frontmachineid) {
            this.frontmachineid = frontmachineid;
        }

        public Object getInnerds() {
            return innerds;
        }

        public void setInnerds(Object innerds) {
            this.innerds = innerds;
        }

        public Object getPerioddate() {
            return perioddate;
        }

        public void setPerioddate(Object perioddate) {
            this.perioddate = perioddate;
        }

        public Object getFinalrepaydate() {
            return finalrepaydate;
        }

        public void setFinalrepaydate(Object finalrepaydate) {
            this.finalrepaydate = finalrepaydate;
        }

        public Object getOverduedays() {
            return overduedays;
        }

        public void setOverduedays(Object overduedays) {
            this.overduedays = overduedays;
        }

        public Object getLatefee() {
            return latefee;
        }

        public void setLatefee(Object latefee) {
            this.latefee = latefee;
        }

        public Object getSellername() {
            return sellername;
        }

        public void setSellername(Object sellername) {
            this.sellername = sellername;
        }

        public Object getTotalmoney() {
            return totalmoney;
        }

        public void setTotalmoney(Object totalmoney) {
            this.totalmoney = totalmoney;
        }

        public Object getTotalinterest() {
            return totalinterest;
        }

        public void setTotalinterest(Object totalinterest) {
            this.totalinterest = totalinterest;
        }

        public Object getInitialpaystate() {
            return initialpaystate;
        }

        public void setInitialpaystate(Object initialpaystate) {
            this.initialpaystate = initialpaystate;
        }

        public Object getReturnddate() {
            return returnddate;
        }

        public void setReturnddate(Object returnddate) {
            this.returnddate = returnddate;
        }

        public Object getBankname() {
            return bankname;
        }

        public void setBankname(Object bankname) {
            this.bankname = bankname;
        }

        public Object getBankcardno() {
            return bankcardno;
        }

        public void setBankcardno(Object bankcardno) {
            this.bankcardno = bankcardno;
        }

        public Object getType() {
            return type;
        }

        public void setType(Object type) {
            this.type = type;
        }
    }
}
