/*
 * Message pairing a process id with a nested seller record that holds contact, location, bank and
 * image data. Every seller field except linkmansex is a string.
 */
package com.cn.cyrinix.xinyongfu.bean.messageBean;

public class UserMessageBean {
    private String processId;
    /**
     * Null until setSeller runs, so chained calls on getSeller() need a null check.
     */
    private SellerBean seller;

    public String getProcessId() {
        return processId;
    }

    public void setProcessId(String processId) {
        this.processId = processId;
    }

    public SellerBean getSeller() {
        return seller;
    }

    public void setSeller(SellerBean seller) {
        this.seller = seller;
    }

    /**
     * Seller details. busilicense and doormap1 hold whole images as text, so one seller object can
     * be large in memory.
     */
    public static class SellerBean {
        private String realname;
        private String address;
        private String mobile;
        /**
         * state is free text; no allowed values are checked here.
         */
        private String state;
        private String linkman;
        /**
         * A boxed Double, so it can be null, and unboxing a null throws NullPointerException.
         * Compare a value such as 1.0 numerically, not as an int.
         */
        private Double linkmansex;//0:男 1:女
        private String linkmanposition;
        private String bankname;
        /**
         * The card number is kept as a string, so leading zeros are preserved.
         */
        private String bankcardno;
        private String busilicense;//Base64
        private String doormap1;//Base64

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getLinkman() {
            return linkman;
        }

        public void setLinkman(String linkman) {
            this.linkman = linkman;
        }

        public Double getLinkmansex() {
            return linkmansex;
        }

        public void setLinkmansex(Double linkmansex) {
            this.linkmansex = linkmansex;
        }

        public String getLinkmanposition() {
            return linkmanposition;
        }

        public void setLinkmanposition(String linkmanposition) {
            this.linkmanposition = linkmanposition;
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

        public String getBusilicense() {
            return busilicense;
        }

        public void setBusilicense(String busilicense) {
            this.busilicense = busilicense;
        }

        public String getDoormap1() {
            return doormap1;
        }

        public void setDoormap1(String doormap1) {
            this.doormap1 = doormap1;
        }
    }
}
