/*
 * Models the reply to adding a bank card: a processId plus one nested UserbankinfoBean record. It
 * extends BankDetailMessageBean.UserBankInfosBean, so every instance also carries the inherited
 * card fields and accessors and can be passed where that type is expected. The reply's own card
 * data, however, lives in userbankinfo. Both this class and the nested one are Serializable, so
 * the whole object can be written with Java serialization.
 */
package com.cn.cyrinix.xinyongfu.bean.messageBean;

import java.io.Serializable;

/**
 * 添加银行之后的返回信息
 */

public class AddBankMessageBean extends BankDetailMessageBean.UserBankInfosBean implements Serializable {


    /**
     * id : null
     * partcreditpayprovince : null
     * partcreditpaycity : null
     * lastmodifytime : null
     * createtime : 2017-11-16 16:18:25
     * isautorepay : null
     * repaymentday : 0
     * isrepayalert : 0
     * cardtype : 0
     * bankname : null
     * bankcardno : 623328****1087
     * phone : null
     * username : null
     * userid : 63
     * txsnbinding : 3929790C4464BC4567B8F6BD5E4B21B13416117301427890
     */

    private UserbankinfoBean userbankinfo;


    /**
     * This processId belongs to this class. The parent UserBankInfosBean has no such field, so it
     * shadows nothing.
     */
    public String getProcessId() {
        return processId;
    }

    public void setProcessId(String processId) {
        this.processId = processId;
    }

    private String processId;



    public UserbankinfoBean getUserbankinfo() {
        return userbankinfo;
    }

    public void setUserbankinfo(UserbankinfoBean userbankinfo) {
        this.userbankinfo = userbankinfo;
    }

    /**
     * Overrides the parent's toString and prints only processId and userbankinfo, so inherited
     * card fields such as id and bankcardno do not appear. The nested record prints through its
     * own toString, or as null if unset.
     */
    @Override
    public String toString() {
        return "AddBankMessageBean{" +
                "processId='" + processId + '\'' +
                ", userbankinfo=" + userbankinfo +
                '}';
    }

    /**
     * Must itself be Serializable because it is a field of a Serializable class. Otherwise,
     * writing an AddBankMessageBean whose userbankinfo is non-null would throw
     * NotSerializableException.
     */
    public static class UserbankinfoBean implements Serializable {
        /**
         * Compared with the inherited card fields, id, isautorepay, phone and username are Object
         * here and bankname is String, matching a sample where several arrive as null. Callers
         * must check for null and for the runtime type before using them.
         */
        private Object id;
        private Object partcreditpayprovince;
        private Object partcreditpaycity;
        private Object lastmodifytime;
        private String createtime;
        private Object isautorepay;
        /**
         * repaymentday, isrepayalert, cardtype and userid are primitive ints, so unset values read
         * as 0, which is also what the sample shows for the first three.
         */
        private int repaymentday;
        private int isrepayalert;
        private int cardtype;
        private String bankname;
        /**
         * In the sample the card number arrives masked with asterisks in the middle, so it cannot
         * serve as a full card number.
         */
        private String bankcardno;
        private Object phone;
        private Object username;
        private int userid;
        private String txsnbinding;

        public String getTxsnbinding() {
            return txsnbinding;
        }

        public void setTxsnbinding(String txsnbinding) {
            this.txsnbinding = txsnbinding;
        }

        public Object getId() {
            return id;
        }

        public void setId(Object id) {
            this.id = id;
        }

        public Object getPartcreditpayprovince() {
            return partcreditpayprovince;
        }

        public void setPartcreditpayprovince(Object partcreditpayprovince) {
            this.partcreditpayprovince = partcreditpayprovince;
        }

        public Object getPartcreditpaycity() {
            return partcreditpaycity;
        }

        public void setPartcreditpaycity(Object partcreditpaycity) {
            this.partcreditpaycity = partcreditpaycity;
        }

        public Object getLastmodifytime() {
            return lastmodifytime;
        }

        public void setLastmodifytime(Object lastmodifytime) {
            this.lastmodifytime = lastmodifytime;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public Object getIsautorepay() {
            return isautorepay;
        }

        public void setIsautorepay(Object isautorepay) {
            this.isautorepay = isautorepay;
        }

        public int getRepaymentday() {
            return repaymentday;
        }

        public void setRepaymentday(int repaymentday) {
            this.repaymentday = repaymentday;
        }

        public int getIsrepayalert() {
            return isrepayalert;
        }

        public void setIsrepayalert(int isrepayalert) {
            this.isrepayalert = isrepayalert;
        }

        public int getCardtype() {
            return cardtype;
        }

        public void setCardtype(int cardtype) {
            this.cardtype = cardtype;
        }

        public String getBankname() {
            return bankname;
        }

        public void setBankname(String bankname) {
            this.bankname = bankname;
        }

        public String getBankcardno() {
            return bankcardno;
        }

        public void setBankcardno(String bankcardno) {
            this.bankcardno = bankcardno;
        }

        public Object getPhone() {
            return phone;
        }

        public void setPhone(Object phone) {
            this.phone = phone;
        }

        public Object getUsername() {
            return username;
        }

        public void setUsername(Object username) {
            this.username = username;
        }

        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }

        /**
         * String fields are printed in quotes and Object fields without, so a null Object shows as
         * null and a null String as 'null'.
         */
        @Override
        public String toString() {
            return "UserbankinfoBean{" +
                    "id=" + id +
                    ", partcreditpayprovince=" + partcreditpayprovince +
                    ", partcreditpaycity=" + partcreditpaycity +
                    ", lastmodifytime=" + lastmodifytime +
                    ", createtime='" + createtime + '\'' +
                    ", isautorepay=" + isautorepay +
                    ", repaymentday=" + repaymentday +
                    ", isrepayalert=" + isrepayalert +
                    ", cardtype=" + cardtype +
                    ", bankname='" + bankname + '\'' +
                    ", bankcardno='" + bankcardno + '\'' +
                    ", phone=" + phone +
                    ", username=" + username +
                    ", userid=" + userid +
                    ", txsnbinding='" + txsnbinding + '\'' +
                    '}';
        }
    }


}
