/*
 * Holds one reply as a process identifier plus two independent nested records, user of type
 * UserBean and users of type UsersBean, each null until its setter runs. UserBean mixes int and
 * double primitives, Strings and Object fields, while UsersBean declares every field as Object
 * except mobile. All members are plain getter and setter pairs with no validation, copying or
 * computed values, so fields can be filled in any order. Primitive fields read as 0 or 0.0 when
 * never set, and Object fields accept any value, so readers must check the runtime type before
 * casting.
 */
package com.cn.cyrinix.xinyongfu.bean.messageBean;

/**
 *登录接口返回数据
 */
public class UserLogMessageBean {

    /**
     * The accessors setProcessId and getProcessId match this field's spelling, unlike
     * IncomeMessageBean2, whose accessors spell it processid.
     */
    private String processId;
    /**
     * user and users are separate objects. Setting one never touches the other, and either may be
     * null while the other is present.
     */
    private UserBean user;
    private UsersBean users;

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

    public UsersBean getUsers() {
        return users;
    }

    public void setUsers(UsersBean users) {
        this.users = users;
    }

    /**
     * Shares many field names with IncomeMessageBean2.UserBean but not their types. status,
     * usedlimit, totallimit, platform, totaldayearninterest and totaldayearnmoney are numbers here
     * and Strings there, and creditscore is Object here. The two types cannot be assigned to each
     * other, so values must be converted field by field.
     */
    public static class UserBean {

        /**
         * An unset id reads as 0, the int default, so 0 also covers the never-set case.
         */
        private int id;
        private String mobile;
        /**
         * status is an int here. Converting from the String form in IncomeMessageBean2 with
         * Integer.parseInt turns "1" into 1 but throws NumberFormatException on text such as "" or
         * "abc".
         */
        private int status;
        private Object isoverdue;
        private Object integral;
        /**
         * creditscore is Object here, so a value may arrive as any Number subtype, as text, or as
         * null. Check the type before casting.
         */
        private Object creditscore;
        private String username;
        private Object tkpassword;
        /**
         * The double fields in this type carry binary rounding: 0.1 + 0.2 evaluates to
         * 0.30000000000000004, so round before displaying or comparing them.
         */
        private double usedlimit;
        private String password;
        private Object locked;
        private String lastlogintime;
        private String lastmodifytime;
        private String createtime;
        private double totaldayearninterest;
        private double totaldayearnmoney;
        private double totallimit;
        private Object info;
        private Object start;
        private Object end;
        private Object name;
        private Object card;
        private int platform;
        private Object auditdetail;
        private Object givelimit;
        private Object refusereason;
        private Object auditstage;
        private Object isauditpass;
        /**
         * Named with an underscore, and the accessors getBlack_box and setBlack_box keep it, so
         * the bean property is black_box. IncomeMessageBean2.UserBean calls its field blackBox
         * instead.
         */
        private Object black_box;
        private Object applyaudittime;
        private Object audittime;
        private Object startdate;
        private Object enddate;
        /**
         * frontmachineid is a String here but an Object in UsersBean, so copying a value across
         * needs a type check and a cast, or a toString call.
         */
        private String frontmachineid;
        /**
         * totalmoney, totalaccryal, totalbalance and totalrevenue appear only in this user type
         * and stay at 0.0 unless their setters run.
         */
        private double totalmoney;
        private double totalaccryal;
        private double totalbalance;

        public double getTotalbalance() {
            return totalbalance;
        }

        public void setTotalbalance(double totalbalance) {
            this.totalbalance = totalbalance;
        }

        /**
         * Declared after the accessors above, but that makes no difference: Java instance fields
         * default to 0.0 and are visible throughout the class wherever they appear in the body.
         */
        private double totalrevenue;

        public double getTotalrevenue() {
            return totalrevenue;
        }

        public void setTotalrevenue(double totalrevenue) {
            this.totalrevenue = totalrevenue;
        }

        public double getTotalmoney() {
            return totalmoney;
        }

        public void setTotalmoney(double totalmoney) {
            this.totalmoney = totalmoney;
        }

        public double getTotalaccryal() {
            return totalaccryal;
        }

        public void setTotalaccryal(double totalaccryal) {
            this.totalaccryal = totalaccryal;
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
         * Returns the stored double; with no setter call the result is 0.0, not an absent value.
         */
        public double getUsedlimit() {
            return usedlimit;
        }

        public void setUsedlimit(double usedlimit) {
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

        public String getLastlogintime() {
            return lastlogintime;
        }

        public void setLastlogintime(String lastlogintime) {
            this.lastlogintime = lastlogintime;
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
         * platform is an int here, a String in IncomeMessageBean2.UserBean and an Object in
         * UsersBean, so each holder needs its own conversion.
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
         * The accessor names keep the field's underscore, which yields the bean property
         * black_box.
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

        /**
         * audittime, startdate and enddate appear only in this user type. They are Object, so date
         * values come back in whatever form was stored, and any parsing is left to the caller.
         */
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

        public String getFrontmachineid() {
            return frontmachineid;
        }

        public void setFrontmachineid(String frontmachineid) {
            this.frontmachineid = frontmachineid;
        }
    }

    /**
     * Every field except mobile is Object, so nothing here enforces a numeric or date shape.
     * Readers must check each value's runtime type, and any value may be null.
     */
    public static class UsersBean {

        /**
         * id is Object here but int in UserBean, so comparing them needs a type check and a
         * conversion such as ((Number) id).intValue() before using ==.
         */
        private Object id;
        private Object userid;
        private Object username;
        private Object name;
        /**
         * mobile is the only String field here and has the same type as UserBean.mobile, so the
         * two can be compared directly with equals.
         */
        private String mobile;
        private Object idcard;
        private Object reason;
        private Object periodmoney;
        private Object periodnums;
        private Object state;
        private Object platform;
        private Object frontmachineid;
        private Object perioddate;
        private Object finalrepaydate;
        private Object overduedays;
        private Object latefee;
        private Object sellername;
        /**
         * totalmoney and totalinterest are Object here, while UserBean keeps totalmoney as a
         * double. Moving a value into UserBean therefore needs an instanceof Number check and
         * doubleValue.
         */
        private Object totalmoney;
        private Object totalinterest;
        private Object initialpaystate;
        private Object returnddate;
        private Object bankname;
        /**
         * Object-typed; the getter returns exactly what was stored, with no masking.
         */
        private Object bankcardno;
        private Object type;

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

        public Object getName() {
            return name;
        }

        public void setName(Object name) {
            this.name = name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public Object getIdcard() {
            return idcard;
        }

        public void setIdcard(Object idcard) {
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

        /**
         * Like every accessor in this file it has no side effects, so the order in which fields
         * are set never matters.
         */
        public Object getType() {
            return type;
        }

        public void setType(Object type) {
            this.type = type;
        }
    }
}
