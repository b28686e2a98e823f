/*
 * Holds a list of coupon entries whose element type is NewShopInnerInfosBean.ListBeanX.ListBean.
 * It also declares a nested ListBean with discountId, discountBase, discountMoney and a checked
 * flag.
 */
package com.cn.cyrinix.xinyongfu.bean;

import java.util.List;

public class CheckCouponDialogBean {

    /**
     * list : [{"discountMoney":"5","discountBase":"2"}]
     */

    private List<NewShopInnerInfosBean.ListBeanX.ListBean> list;
    /**
     * Returns the stored list reference; its entries are NewShopInnerInfosBean.ListBeanX.ListBean,
     * not the nested ListBean below.
     */
    public List<NewShopInnerInfosBean.ListBeanX.ListBean> getList() {
        return list;
    }

    public void setList(List<NewShopInnerInfosBean.ListBeanX.ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        /**
         * discountMoney : 5
         * discountBase : 2
         */

        private String discountId;
        private String discountBase;
        private String discountMoney;
        /**
         * isChecked defaults to false until setChecked(true) is called.
         */
        private boolean isChecked;

        public boolean isChecked() {
            return isChecked;
        }
        /**
         * The setter is named setChecked and the getter isChecked, following the boolean accessor
         * convention.
         */
        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public String getDiscountId() {
            return discountId;
        }

        public void setDiscountId(String discountId) {
            this.discountId = discountId;
        }
        /**
         * discountBase and discountMoney are strings, like the sample's 2 and 5, so comparing them
         * as numbers needs parsing.
         */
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
    }
}
