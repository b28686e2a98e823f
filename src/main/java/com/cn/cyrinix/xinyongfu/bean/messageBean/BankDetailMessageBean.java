/*
 * Models a reply listing a user's bank cards: a processId and a list of UserBankInfosBean rows,
 * each a flat card record. Both classes are Serializable, so a reply can go through Java
 * serialization. That also requires the list object assigned to be serializable, as ArrayList is.
 * UserBankInfosBean also carries fields absent from the sample, state and ischeck.
 * AddBankMessageBean extends it, so changing a field or accessor here changes that subclass too.
 */
package com.cn.cyrinix.xinyongfu.bean.messageBean;

import java.io.Serializable;
import java.util.List;

/**
 * 获取银行卡详情
 */

public class BankDetailMessageBean implements Serializable {


    /**
     * processId : null
     * userBankInfos : [{"id":1,
     * "partcreditpayprovince":null,
     * "partcreditpaycity":null,
     * "lastmodifytime":null,
     * "createtime":"2017-11-13 09:27:44",
     * "isautorepay":" 2",
     * "repaymentday":0,
     * "isrepayalert":0,
     * "cardtype":1,
     * "bankname":null,
     * "bankcardno":"62217020****7425",
     * "bankno":null,
     * "userid":63}]
     */

    private String processId;
    /**
     * getUserBankInfos returns this stored list itself, not a copy, so edits made through it, such
     * as flipping a card's ischeck, show up in this bean. The list is null until set.
     */
    private List<UserBankInfosBean> userBankInfos;

    public String getProcessId() {
        return processId;
    }

    public void setProcessId(String processId) {
        this.processId = processId;
    }

    public List<UserBankInfosBean> getUserBankInfos() {
        return userBankInfos;
    }

    public void setUserBankInfos(List<UserBankInfosBean> userBankInfos) {
        this.userBankInfos = userBankInfos;
    }

    /**
     * Prints the list through each row's own toString, so a long card list gives one long line; a
     * null list prints as null.
     */
    @Override
    public String toString() {
        return "BankDetailMessageBean{" +
                "processId='" + processId + '\'' +
                ", userBankInfos=" + userBankInfos +
                '}';
    }

    public static class UserBankInfosBean implements  Serializable {
        /**
         * id : 1
         * partcreditpayprovince : null
         * partcreditpaycity : null
         * lastmodifytime : null
         * createtime : 2017-11-13 09:27:44
         * isautorepay :  2
         * repaymentday : 0
         * isrepayalert : 0
         * cardtype : 1
         * bankname : null
         * bankcardno : 62217020****7425
         * bankno : null
         * userid : 63
         */

        private int id;
        /**
         * Typed Object because these fields arrive null in the sample. Callers must null-check
         * them and test the runtime type before casting.
         */
        private Object partcreditpayprovince;
        private Object partcreditpaycity;
        private Object lastmodifytime;
        private String createtime;
        private int isautorepay;
        private int repaymentday;
        private int isrepayalert;
        private int cardtype;
        /**
         * bankname and bankno are Object for the same reason, while AddBankMessageBean's nested
         * record types bankname as String. Code moving a name between the two must convert it.
         */
        private Object bankname;
        /**
         * Arrives masked in the sample, with asterisks in the middle, so it can label a card but
         * not give its full number.
         */
        private String bankcardno;
        private Object bankno;
        private String phone;
        /**
         * phone and username are String here but Object in AddBankMessageBean's nested record, so
         * values copied across need a conversion in one direction.
         */
        private String username;
        private int userid;
        /**
         * Not in the sample; as a primitive int it reads 0 when the reply omits it.
         */
        private int state;
        private boolean ischeck;  //这个字段用来判断当前选中哪个字段,select为true,没选中为false
        /**
         * Absent from the sample list reply here but present in the add-card reply's record. It is
         * stored as given, with no format check.
         */
        private String txsnbinding;

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getTxsnbinding() {
            return txsnbinding;
        }

        public void setTxsnbinding(String txsnbinding) {
            this.txsnbinding = txsnbinding;
        }

        public boolean ischeck() {
            return ischeck;
        }

        /**
         * Starts false for every row, so each card is unselected until this is called. Nothing
         * here clears the other rows, so keeping a single selected card is up to the caller.
         */
        public void setIscheck(boolean ischeck) {
            this.ischeck = ischeck;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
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

        public int getIsautorepay() {
            return isautorepay;
        }

        public void setIsautorepay(int isautorepay) {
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

        public Object getBankname() {
            return bankname;
        }

        public void setBankname(Object bankname) {
            this.bankname = bankname;
        }

        public String getBankcardno() {
            return bankcardno;
        }

        public void setBankcardno(String bankcardno) {
            this.bankcardno = bankcardno;
        }

        public Object getBankno() {
            return bankno;
        }

        public void setBankno(Object bankno) {
            this.bankno = bankno;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }

        /**
         * Prints every field including state and ischeck, quoting String fields only, so a null
         * Object field shows as null and a null String as 'null'.
         */
        @Override
        public String toString() {
            return "UserBankInfosBean{" +
                    "id=" + id +
                    ", partcreditpayprovince=" + partcreditpayprovince +
                    ", partcreditpaycity=" + partcreditpaycity +
                    ", lastmodifytime=" + lastmodifytime +
                    ", createtime='" + createtime + '\'' +
                    ", isautorepay=" + isautorepay +
                    ", repaymentday=" + repaymentday +
                    ", isrepayalert=" + isrepayalert +
                    ", cardtype=" + cardtype +
                    ", bankname=" + bankname +
                    ", bankcardno='" + bankcardno + '\'' +
                    ", bankno=" + bankno +
                    ", phone='" + phone + '\'' +
                    ", username='" + username + '\'' +
                    ", userid=" + userid +
                    ", state=" + state +
                    ", ischeck=" + ischeck +
                    ", txsnbinding='" + txsnbinding + '\'' +
                    '}';
        }
    }
}
