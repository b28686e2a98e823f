/*
 * Pairs a processId string with a nested NameBean that holds a person-style record: ids, name,
 * work phone and unit, education level, idcard, address, age, marital status and several
 * firstlinkman fields. Scalar fields use int or String, while many others are typed Object, so
 * they accept any value and callers must check the runtime type before use. There is no
 * validation; every accessor reads or writes exactly one field directly.
 */
package com.cn.cyrinix.xinyongfu.bean;

public class BNHBean {

    /**
     * Null until setName is called; getName returns this same NameBean reference.
     */
    private NameBean name;
    /**
     * processId is stored independently of the nested record, and nothing links the two.
     */
    private String processId;

    public String getProcessId() {
        return processId;
    }

    public void setProcessId(String processId) {
        this.processId = processId;
    }

    public NameBean getName() {
        return name;
    }

    public void setName(NameBean name) {
        this.name = name;
    }

    /**
     * Holds one record; the outer getName returns this object, while this class's own getName
     * returns the name string.
     */
    public static class NameBean {

        /**
         * id, userid and age are ints, so an unset value reads as 0 and cannot be told apart from
         * a real 0.
         */
        private int id;
        private String name;
        private String lastmodifytime;
        private String workphone;
        /**
         * Object-typed fields keep whatever was assigned, such as a String, a number or null;
         * check with instanceof before casting, since a wrong cast throws ClassCastException.
         */
        private Object workaddress;
        private Object monthlyincome;
        private Object position;
        private String workunit;
        private String educationlevel;
        /**
         * idcard is a plain string with no format check here.
         */
        private String idcard;
        private Object createtime;
        private String address;
        /**
         * userid is separate from id; setting one leaves the other unchanged.
         */
        private int userid;
        private int age;
        private String maritalstatus;
        /**
         * user is also untyped, and nothing in this class builds or reads its contents.
         */
        private Object user;
        private Object familyaddress;
        /**
         * The three firstlinkman fields are set one by one, so a record may have a name without a
         * phone or relation.
         */
        private Object firstlinkmanname;
        private Object firstlinkmanphone;
        private Object firstlinkmanrelation;
        private Object area;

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

        public String getLastmodifytime() {
            return lastmodifytime;
        }

        public void setLastmodifytime(String lastmodifytime) {
            this.lastmodifytime = lastmodifytime;
        }

        public String getWorkphone() {
            return workphone;
        }

        public void setWorkphone(String workphone) {
            this.workphone = workphone;
        }

        /**
         * Returns the raw Object; callers receive null when nothing was set.
         */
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

        public String getWorkunit() {
            return workunit;
        }

        public void setWorkunit(String workunit) {
            this.workunit = workunit;
        }

        public String getEducationlevel() {
            return educationlevel;
        }

        public void setEducationlevel(String educationlevel) {
            this.educationlevel = educationlevel;
        }

        public String getIdcard() {
            return idcard;
        }

        public void setIdcard(String idcard) {
            this.idcard = idcard;
        }

        /**
         * createtime is an Object while lastmodifytime is a String, so the two timestamps must be
         * read differently.
         */
        public Object getCreatetime() {
            return createtime;
        }

        public void setCreatetime(Object createtime) {
            this.createtime = createtime;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }

        public int getAge() {
            return age;
        }

        /**
         * Accepts any int, including negatives; no range is enforced.
         */
        public void setAge(int age) {
            this.age = age;
        }

        public String getMaritalstatus() {
            return maritalstatus;
        }

        public void setMaritalstatus(String maritalstatus) {
            this.maritalstatus = maritalstatus;
        }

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

        public Object getArea() {
            return area;
        }

        /**
         * Stores any Object as area, replacing the previous value.
         */
        public void setArea(Object area) {
            this.area = area;
        }
    }
}
