/*
 * Pairs a process identifier with one nested bank-info record, as plain mutable fields with no
 * logic. The nested UserbankInfosBean mixes primitive int fields, String fields and untyped Object
 * fields, and each accessor reads or writes one field only.
 */
package com.cn.cyrinix.xinyongfu.bean.paramsBean;

public class IdentificationMessageBean {

    /**
     * Null until setUserbankInfos is called, so nested reads need a null check.
     */
    private UserbankInfosBean userbankInfos;
    private String processId;


    public UserbankInfosBean getUserbankInfos() {
        return userbankInfos;
    }

    public void setUserbankInfos(UserbankInfosBean userbankInfos) {
        this.userbankInfos = userbankInfos;
    }

    public String getProcessId() {
        return processId;
    }

    public void setProcessId(String processId) {
        this.processId = processId;
    }



    /**
     * Static nested class, creatable without an outer instance.
     */
    public static class UserbankInfosBean {
        /**
         * The int fields default to 0 when never set, so 0 cannot be told apart from a missing
         * value.
         */
        private int id;
        private int userid;
        /**
         * isautorepay, isrepayalert and state are ints rather than booleans, so whatever numbers
         * the caller stores define their meaning.
         */
        private int isautorepay;
        /**
         * repaymentday has no range check; any int, including 0 or 40, is stored as given.
         */
        private int repaymentday;
        private int isrepayalert;
        private int cardtype;
        /**
         * Object-typed fields such as this one hold whatever runtime type is set; cast only after
         * an instanceof check, and expect null when unset.
         */
        private Object bankname;
        private Object cvn2;
        private Object validdate;
        private Object noagree;
        /**
         * txsnbinding is an Object here, while the field of the same name in BoundBankBean and
         * UserPayStagesZJBean is a String, so moving a value between them needs an explicit
         * conversion.
         */
        private Object txsnbinding;
        /**
         * bankcardno and username are Strings, unlike the Object-typed bankno and phone beside
         * them.
         */
        private String bankcardno;
        private Object bankno;
        private Object phone;
        private String username;
        /**
         * createtime is a String but lastmodifytime is an Object, so the two times must be read in
         * different ways.
         */
        private String createtime;
        private Object lastmodifytime;
        private int state;
        private Object partcreditpayprovince;
        private Object partcreditpaycity;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * Accessors do not follow field order; the province and city pair comes straight after the
         * id.
         */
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

        /**
         * Returns the raw int, and callers decide which values mean on or off.
         */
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

        public Object getPhone() {
            return phone;
        }

        public void setPhone(Object phone) {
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
         * Returns 0 when the state was never set.
         */
        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public Object getTxsnbinding() {
            return txsnbinding;
        }

        public void setTxsnbinding(Object txsnbinding) {
            this.txsnbinding = txsnbinding;
        }

        public Object getValiddate() {
            return validdate;
        }

        public void setValiddate(Object validdate) {
            this.validdate = validdate;
        }

        /**
         * Returns null when never set; the Object type gives no hint of the stored form.
         */
        public Object getCvn2() {
            return cvn2;
        }

        public void setCvn2(Object cvn2) {
            this.cvn2 = cvn2;
        }

        public Object getNoagree() {
            return noagree;
        }

        public void setNoagree(Object noagree) {
            this.noagree = noagree;
        }
    }
}
