/*
 * Holds the unused-coupon data in two levels: a list of shops (ListBeanX), each with a name, a
 * picture and its own list of coupons (ListBean). Every class is a plain holder of fields and
 * accessors with no logic, so nothing is checked or converted. All lists and strings stay null
 * until a setter fills them.
 */
package com.cn.cyrinix.xinyongfu.xlp.bean;

import java.util.List;

public class CouponUnUsedInfo {
    private List<ListBeanX> list;

    public List<ListBeanX> getList() {
        return list;
    }

    public void setList(List<ListBeanX> list) {
        this.list = list;
    }

    /**
     * Holds one shop's group. showAll is a plain flag that starts false and changes only through
     * setShowAll.
     */
    public static class ListBeanX {
        private String shopname;
        private String frontPic;
        /**
         * This inner list reuses the outer class's field name list, but it holds ListBean coupons,
         * not shops.
         */
        private List<ListBean> list;
        private boolean showAll;

        public String getShopname() {
            return shopname;
        }

        public void setShopname(String shopname) {
            this.shopname = shopname;
        }

        public String getFrontPic() {
            return frontPic;
        }

        public void setFrontPic(String frontPic) {
            this.frontPic = frontPic;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public boolean isShowAll() {
            return showAll;
        }

        public void setShowAll(boolean showAll) {
            this.showAll = showAll;
        }

        /**
         * Holds one coupon, which repeats the shop's name and picture. Its picture field is
         * spelled frontpic, unlike frontPic on the shop, so the two are separate values.
         */
        public static class ListBean {
            private String tdiscountdetailid;
            private String shopid;
            private String type;
            private String shopname;
            private String frontpic;
            private String content;
            /**
             * Amounts are kept as strings, so any sum or comparison needs the caller to parse
             * them, for example with BigDecimal, and to handle null or non-numeric text.
             */
            private String discountBase;
            private String discountMoney;
            /**
             * The two time values are also raw strings; no format is fixed or checked here.
             */
            private String discountstime;
            private String discountetime;

            public String getTdiscountdetailid() {
                return tdiscountdetailid;
            }

            public void setTdiscountdetailid(String tdiscountdetailid) {
                this.tdiscountdetailid = tdiscountdetailid;
            }

            public String getShopid() {
                return shopid;
            }

            public void setShopid(String shopid) {
                this.shopid = shopid;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getShopname() {
                return shopname;
            }

            public void setShopname(String shopname) {
                this.shopname = shopname;
            }

            public String getFrontpic() {
                return frontpic;
            }

            public void setFrontpic(String frontpic) {
                this.frontpic = frontpic;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getDiscountBase() {
                return discountBase;
            }

            public void setDiscountBase(String discountBase) {
                this.discountBase = discountBase;
            }

            public String getDiscountMoney() {
                return discountMoney;
            }

            public void setDiscountMoney(String discountMoney) {
                this.discountMoney = discountMoney;
            }

            public String getDiscountstime() {
                return discountstime;
            }

            public void setDiscountstime(String discountstime) {
                this.discountstime = discountstime;
            }

            public String getDiscountetime() {
                return discountetime;
            }

            public void setDiscountetime(String discountetime) {
                this.discountetime = discountetime;
            }
        }
    }
}
