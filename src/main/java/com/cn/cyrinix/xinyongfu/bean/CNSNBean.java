/*
 * Wraps a SellerBean that holds a busilicense string and three doormap strings, each reached
 * through getSeller and then the nested accessor.
 */
package com.cn.cyrinix.xinyongfu.bean;

public class CNSNBean {

    /**
     * Null until setSeller is called, so getSeller().getDoormap1() throws NullPointerException
     * before that.
     */
    private SellerBean seller;

    public SellerBean getSeller() {
        return seller;
    }

    public void setSeller(SellerBean seller) {
        this.seller = seller;
    }

    public static class SellerBean {

        private String busilicense;
        private String doormap1;
        /**
         * doormap1 to doormap3 are three separate fields, not a list, so each must be set on its
         * own.
         */
        private String doormap2;
        private String doormap3;

        public String getDoormap2() {
            return doormap2;
        }

        public void setDoormap2(String doormap2) {
            this.doormap2 = doormap2;
        }

        public String getDoormap3() {
            return doormap3;
        }

        public void setDoormap3(String doormap3) {
            this.doormap3 = doormap3;
        }

        public String getDoormap1() {
            return doormap1;
        }

        public void setDoormap1(String doormap1) {
            this.doormap1 = doormap1;
        }

        public String getBusilicense() {
            return busilicense;
        }

        public void setBusilicense(String busilicense) {
            this.busilicense = busilicense;
        }
    }
}
