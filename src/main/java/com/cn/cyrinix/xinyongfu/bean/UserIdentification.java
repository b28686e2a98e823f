/*
 * Holds one user's record as two nested holders, an account part (UserBean) and a personal-details
 * part (UserinfoBean), tagged with a processId string. Every method in the file only reads or
 * writes a single field, so nothing is computed, validated or copied, and no call order is
 * required. A getter returns null, 0 or 0.0 for anything whose setter was never called. Both
 * nested classes are static, so each can be built and filled on its own and then attached with
 * setUser or setUserinfo.
 */
package com.cn.cyrinix.xinyongfu.bean;

public class UserIdentification {

    /**
     * Kept as a plain string beside the two nested records; nothing in this class reads it or ties
     * it to their contents.
     */
    private String processId;
    /**
     * Starts null; getUser hands back this same reference, so edits made through the returned
     * object show up in this record.
     */
    private UserBean user;
    /**
     * Independent of user: the nested record carries its own userid and user fields, and setting
     * one side never updates the other.
     */
    private UserinfoBean userinfo;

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

    public UserinfoBean getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(UserinfoBean userinfo) {
        this.userinfo = userinfo;
    }

    /**
     * Account-side record mixing primitive, String and Object fields. The primitive ones (id,
     * status, platform and the four double amounts) read as 0 or 0.0 until set, so an unset value
     * cannot be told apart from a real zero. Object fields read as null until set and accept any
     * value, so a caller must check the runtime type with instanceof before casting.
     */
    public static class UserBean {

        /**
         * Separate from UserinfoBean.id and UserinfoBean.userid; nothing here keeps those in step.
         */
        private int id;
        private String mobile;
        private String lastlogintime;
        /**
         * Plain int with no range check; any value passed to setStatus is stored as given.
         */
        private int status;
        /**
         * Declared Object, so the stored value may be a Boolean, a Number, a String or null,
         * whichever the setter received.
         */
        private Object isoverdue;
        private Object integral;
        private Object creditscore;
        /**
         * A String here but an Object in UserQRBean.UserBean, so moving a value between the two
         * holders needs a cast.
         */
        private String username;
        private Object tkpassword;
        /**
         * The four double amounts (usedlimit, totaldayearninterest, totaldayearnmoney, totallimit)
         * are stored independently; no method here derives one from another or relates them.
         */
        private double usedlimit;
        private String password;
        private Object locked;
        private String lastmodifytime;
        /**
         * createtime and lastmodifytime are Strings here but Object in UserinfoBean, so code
         * moving a value from one holder to the other must convert it.
         */
        private String createtime;
        private double totaldayearninterest;
        /**
         * totalmoney and totalaccryal are Object here, while UserInvestmentMoneyInfoBean keeps
         * fields of the same names as double; a numeric read needs a cast or a parse.
         */
        private Object totalmoney;
        private Object totalaccryal;
        private double totaldayearnmoney;
        private double totallimit;
        private Object info;
        private Object start;
        private Object end;
        /**
         * Object here, unlike UserinfoBean.name, which is a String; the two are separate fields
         * and are not kept in step.
         */
        private Object name;
        private Object card;
        /**
         * An int here, while UserQRBean.UserBean stores a field of the same name as Object.
         */
        private int platform;
        private Object auditdetail;
        private Object givelimit;
        private Object refusereason;
        private Object auditstage;
        private Object isauditpass;
        /**
         * The underscore is kept in the accessor names, so they are getBlack_box and setBlack_box.
         */
        private Object black_box;
        private Object applyaudittime;
        private Object audittime;
        /**
         * startdate and enddate are separate fields from start and end; setting one pair leaves
         * the other untouched.
         */
        private Object startdate;
        private Object enddate;
        /**
         * A String here, unlike the Object-typed frontmachineid in UserQRBean.UserBean.
         */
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

        /**
         * Returns the raw Object. For example, after setIsoverdue(Boolean.TRUE) a caller may cast
         * to Boolean, but if the String "1" had been stored instead, that same (Boolean) cast
         * would throw ClassCastException, so test with instanceof first.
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

        public Object getTotalmoney() {
            return totalmoney;
        }

        public void setTotalmoney(Object totalmoney) {
            this.totalmoney = totalmoney;
        }

        public Object getTotalaccryal() {
            return totalaccryal;
        }

        public void setTotalaccryal(Object totalaccryal) {
            this.totalaccryal = totalaccryal;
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

        public String getFrontmachineid() {
            return frontmachineid;
        }

        public void setFrontmachineid(String frontmachineid) {
            this.frontmachineid = frontmachineid;
        }
    }

    /**
     * Personal-details record. Only name and idcard are String, and id and userid are int; every
     * other field is Object and null until set.
     */
    public static class UserinfoBean {

        private Object address;
        private Object age;
        private Object createtime;
        private Object educationlevel;
        private Object familyaddress;
        private Object firstlinkmanname;
        private Object firstlinkmanphone;
        private Object firstlinkmanrelation;
        private Object lastmodifytime;
        private Object maritalstatus;
        private Object monthlyincome;
        private String name;
        private Object position;
        /**
         * Object-typed and unrelated to the outer class's user field of type UserBean; storing
         * something here does not link the two records.
         */
        private Object user;
        /**
         * Plain int defaulting to 0, so a record whose setUserid was never called reads as user 0.
         */
        private int userid;
        private Object workaddress;
        private Object workphone;
        private Object workunit;
        /**
         * This record's own identifier, distinct from userid; both default to 0.
         */
        private int id;
        /**
         * Holds whatever setIdcard received; no format or length check happens here.
         */
        private String idcard;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Object getLastmodifytime() {
            return lastmodifytime;
        }

        public void setLastmodifytime(Object lastmodifytime) {
            this.lastmodifytime = lastmodifytime;
        }

        public Object getWorkphone() {
            return workphone;
        }

        public void setWorkphone(Object workphone) {
            this.workphone = workphone;
        }

        public Object getWorkaddress() {
            return workaddress;
        }

        public void setWorkaddress(Object workaddress) {
            this.workaddress = workaddress;
        }

        public Object getMonthlyincome() {
            return monthlyincome;
        }

        public void setMonthlyincome(Object monthlyincome) {
            this.monthlyincome = monthlyincome;
        }

        public Object getPosition() {
            return position;
        }

        public void setPosition(Object position) {
            this.position = position;
        }

        public Object getWorkunit() {
            return workunit;
        }

        public void setWorkunit(Object workunit) {
            this.workunit = workunit;
        }

        public Object getEducationlevel() {
            return educationlevel;
        }

        public void setEducationlevel(Object educationlevel) {
            this.educationlevel = educationlevel;
        }

        public String getIdcard() {
            return idcard;
        }

        public void setIdcard(String idcard) {
            this.idcard = idcard;
        }

        public Object getCreatetime() {
            return createtime;
        }

        public void setCreatetime(Object createtime) {
            this.createtime = createtime;
        }

        public Object getAddress() {
            return address;
        }

        public void setAddress(Object address) {
            this.address = address;
        }

        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }

        public Object getAge() {
            return age;
        }

        public void setAge(Object age) {
            this.age = age;
        }

        public Object getMaritalstatus() {
            return maritalstatus;
        }

        public void setMaritalstatus(Object maritalstatus) {
            this.maritalstatus = maritalstatus;
        }

        /**
         * Returns whatever Object was stored, not a typed UserBean, so callers cast only after an
         * instanceof check.
         */
        public Object getUser() {
            return user;
        }

        public void setUser(Object user) {
            this.user = user;
        }

        public Object getFamilyaddress() {
            return familyaddress;
        }

        public void setFamilyaddress(Object familyaddress) {
            this.familyaddress = familyaddress;
        }

        public Object getFirstlinkmanname() {
            return firstlinkmanname;
        }

        public void setFirstlinkmanname(Object firstlinkmanname) {
            this.firstlinkmanname = firstlinkmanname;
        }

        public Object getFirstlinkmanphone() {
            return firstlinkmanphone;
        }

        public void setFirstlinkmanphone(Object firstlinkmanphone) {
            this.firstlinkmanphone = firstlinkmanphone;
        }

        public Object getFirstlinkmanrelation() {
            return firstlinkmanrelation;
        }

        public void setFirstlinkmanrelation(Object firstlinkmanrelation) {
            this.firstlinkmanrelation = firstlinkmanrelation;
        }
    }
}
