/*
 * Wraps a process identifier and a nested TotalDataBean that holds two double totals. totalData
 * stays null until setTotalData runs, so callers must check it before reading totalpaymoney or
 * totalinterest.
 */
package com.cn.cyrinix.xinyongfu.bean.messageBean;

public class TotalMoneyMessageBean {

    private String processId;
    private TotalDataBean totalData;

    public String getProcessId() {
        return processId;
    }

    public void setProcessId(String processId) {
        this.processId = processId;
    }

    public TotalDataBean getTotalData() {
        return totalData;
    }

    public void setTotalData(TotalDataBean totalData) {
        this.totalData = totalData;
    }

    public static class TotalDataBean {

        /**
         * Primitive doubles default to 0.0, so a TotalDataBean created but never filled reports
         * zero for both totals.
         */
        private double totalpaymoney;
        private double totalinterest;

        public double getTotalpaymoney() {
            return totalpaymoney;
        }

        public void setTotalpaymoney(double totalpaymoney) {
            this.totalpaymoney = totalpaymoney;
        }

        public double getTotalinterest() {
            return totalinterest;
        }

        public void setTotalinterest(double totalinterest) {
            this.totalinterest = totalinterest;
        }
    }
}
