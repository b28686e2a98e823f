/*
 * Holds one nested record of picture references for a user, keyed by an int id and an int userid.
 * Every accessor reads or writes one field with no checks.
 */
package com.cn.cyrinix.xinyongfu.bean.messageBean;

public class UserUpdateIconMessageBean {
    /**
     * Null until setUserinfopic is called; it is the only field, so an unset instance carries no
     * data at all.
     */
    private UserinfopicBean userinfopic;

    public UserinfopicBean getUserinfopic() {
        return userinfopic;
    }

    public void setUserinfopic(UserinfopicBean userinfopic) {
        this.userinfopic = userinfopic;
    }

    /**
     * Static nested class, creatable without an outer instance.
     */
    public static class UserinfopicBean {
        /**
         * id and userid are primitive ints, so unset values read as 0 rather than null.
         */
        private int id;
        private int userid;
        /**
         * Accessor names follow these field names exactly, e.g. getMarrycertifacate and
         * getHousecertifacate, so a name-based lookup must match them letter for letter.
         */
        private String marrycertifacate;
        private String housecertifacate;
        /**
         * The picture fields are Strings with no format check, and each is null until set.
         */
        private String banktallypic;
        private String drivercertificate;
        private String idcardinheadpic;
        private String idcardbackpic;
        private String idcardfrontpic;
        private String facepic;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }

        public String getMarrycertifacate() {
            return marrycertifacate;
        }

        public void setMarrycertifacate(String marrycertifacate) {
            this.marrycertifacate = marrycertifacate;
        }

        public String getHousecertifacate() {
            return housecertifacate;
        }

        public void setHousecertifacate(String housecertifacate) {
            this.housecertifacate = housecertifacate;
        }

        public String getBanktallypic() {
            return banktallypic;
        }

        public void setBanktallypic(String banktallypic) {
            this.banktallypic = banktallypic;
        }

        public String getDrivercertificate() {
            return drivercertificate;
        }

        public void setDrivercertificate(String drivercertificate) {
            this.drivercertificate = drivercertificate;
        }

        public String getIdcardinheadpic() {
            return idcardinheadpic;
        }

        public void setIdcardinheadpic(String idcardinheadpic) {
            this.idcardinheadpic = idcardinheadpic;
        }

        public String getIdcardbackpic() {
            return idcardbackpic;
        }

        public void setIdcardbackpic(String idcardbackpic) {
            this.idcardbackpic = idcardbackpic;
        }

        public String getIdcardfrontpic() {
            return idcardfrontpic;
        }

        public void setIdcardfrontpic(String idcardfrontpic) {
            this.idcardfrontpic = idcardfrontpic;
        }

        public String getFacepic() {
            return facepic;
        }

        public void setFacepic(String facepic) {
            this.facepic = facepic;
        }
    }
}
