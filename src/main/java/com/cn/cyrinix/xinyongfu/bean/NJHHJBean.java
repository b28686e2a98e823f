/*
 * Pairs a processId string with one nested order record that holds two names and an amount. The
 * nested record is null until setIpsorder is called, so getIpsorder() needs a null check before
 * getAmount().
 */
package com.cn.cyrinix.xinyongfu.bean;

public class NJHHJBean {
    private String processId;
    private IpsorderBean ipsorder;

    public String getProcessId() {
        return processId;
    }

    public void setProcessId(String processId) {
        this.processId = processId;
    }

    public IpsorderBean getIpsorder() {
        return ipsorder;
    }

    public void setIpsorder(IpsorderBean ipsorder) {
        this.ipsorder = ipsorder;
    }

    public static class IpsorderBean {
        private String realname;
        private String username;
        /**
         * This is a double, unlike the string money fields elsewhere in this package. It reads 0.0
         * when never set, so a zero amount cannot be told apart from a missing one.
         */
        private double amount;

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }
    }
}
