/*
 * Wraps a list of bill entries. Each ListBean holds one transaction's amount, time, order number,
 * type, detail and payment method as text, plus a numeric status. No field is parsed or checked,
 * so formatting is left to whoever reads the values.
 */
package com.cn.cyrinix.xinyongfu.bean;

import java.util.List;

public class BalanceBillBean {
    /**
     * Stays null until setList runs, so readers must handle null as well as an empty list.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested, so it can be created without a BalanceBillBean instance.
     */
    public static class ListBean {
        /**
         * The amount is kept as text, so any arithmetic needs the caller to parse it first.
         */
        private String money;
        private String tradeTime;
        private String ordernumber;
        private String consumetype;
        private String consumedetail;
        private String payway;
        /**
         * A primitive int, so it reads 0 when never set rather than null.
         */
        private int status;

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getTradeTime() {
            return tradeTime;
        }

        public void setTradeTime(String tradeTime) {
            this.tradeTime = tradeTime;
        }

        public String getOrdernumber() {
            return ordernumber;
        }

        public void setOrdernumber(String ordernumber) {
            this.ordernumber = ordernumber;
        }

        public String getConsumetype() {
            return consumetype;
        }

        public void setConsumetype(String consumetype) {
            this.consumetype = consumetype;
        }

        public String getConsumedetail() {
            return consumedetail;
        }

        public void setConsumedetail(String consumedetail) {
            this.consumedetail = consumedetail;
        }

        public String getPayway() {
            return payway;
        }

        public void setPayway(String payway) {
            this.payway = payway;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
