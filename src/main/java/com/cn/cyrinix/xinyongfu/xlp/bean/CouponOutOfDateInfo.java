package com.cn.cyrinix.xinyongfu.xlp.bean;

import java.util.List;

public class CouponOutOfDateInfo {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String tdiscountdetailid;
        private String type;
        private String shopname;
        private String frontpic;
        private String content;
        private String discountBase;
        private String discountMoney;
        private String discountstime;
        private String discountetime;

        public String getTdiscountdetailid() {
            return tdiscountdetailid;
        }

        public void setTdiscountdetailid(String tdiscountdetailid) {
            this.tdiscountdetailid = tdiscountdetailid;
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
