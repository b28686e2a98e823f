/*
 * Wraps a coupon list two levels deep. The outer list field is a single ListBeanX object, not a
 * list, and only its inner list holds entries.
 */
package com.cn.cyrinix.xinyongfu.bean;

import java.util.List;

public class NewShopInnerInfosBean {
    private ListBeanX list;

    public ListBeanX getList() {
        return list;
    }

    public void setList(ListBeanX list) {
        this.list = list;
    }

    /**
     * Reach the entries through getList().getList(). The first call returns null if the field was
     * never set.
     */
    public static class ListBeanX {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * 可用的一张优惠券（discountId、discountBase、discountMoney、isChecked）
         */
        public static class ListBean extends CheckCouponDialogBean.ListBean {
        }
    }
}
