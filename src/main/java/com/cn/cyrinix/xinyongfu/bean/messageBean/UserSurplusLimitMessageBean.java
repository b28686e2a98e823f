/*
 * Wraps a process identifier and a nested pair of totals, interest and pay money, as plain mutable
 * fields.
 */
package com.cn.cyrinix.xinyongfu.bean.messageBean;

public class UserSurplusLimitMessageBean {
    private String processId;
    private TotalDataBean totalData;

    public String getProcessId() {
        return processId;
    }

    public void setProcessId(String processId) {
        this.processId = processId;
    }

    /**
     * Null until setTotalData is called, so nested reads need a null check.
     */
    public TotalDataBean getTotalData() {
        return totalData;
    }

    public void setTotalData(TotalDataBean totalData) {
        this.totalData = totalData;
    }

    public static class TotalDataBean {
        /**
         * Both totals default to 0.0 and are stored separately; nothing here sums or rounds them,
         * so 12.5 and 1000.0 stay exactly as given.
         */
        private double totalinterest;
        private double totalpaymoney;

        public double getTotalinterest() {
            return totalinterest;
        }

        public void setTotalinterest(double totalinterest) {
            this.totalinterest = totalinterest;
        }

        public double getTotalpaymoney() {
            return totalpaymoney;
        }

        public void setTotalpaymoney(double totalpaymoney) {
            this.totalpaymoney = totalpaymoney;
        }
    }
}
