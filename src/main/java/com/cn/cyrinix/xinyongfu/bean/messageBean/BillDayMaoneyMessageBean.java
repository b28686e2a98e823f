/*
 * Message pairing a process id with a list of fund detail records. Each record has an int type
 * code, an amount as a double and a creation time kept as text.
 */
package com.cn.cyrinix.xinyongfu.bean.messageBean;

import java.util.List;

public class BillDayMaoneyMessageBean {
    private String processId;
    /**
     * Null until setUserfundetails is called, so callers that iterate it should check for null
     * first.
     */
    private List<UserfundetailsBean> userfundetails;

    public String getProcessId() {
        return processId;
    }

    public void setProcessId(String processId) {
        this.processId = processId;
    }

    public List<UserfundetailsBean> getUserfundetails() {
        return userfundetails;
    }

    public void setUserfundetails(List<UserfundetailsBean> userfundetails) {
        this.userfundetails = userfundetails;
    }

    /**
     * One fund movement. type is an int code, so compare it by value; createtime is an unparsed
     * string.
     */
    public static class UserfundetailsBean {
        private int type;//5:余额转入 6:余额转出
        /**
         * A double amount, so sums over many records can pick up binary rounding error, e.g. 0.1 +
         * 0.2 gives 0.30000000000000004.
         */
        private double money;
        private String createtime;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }
    }
}
