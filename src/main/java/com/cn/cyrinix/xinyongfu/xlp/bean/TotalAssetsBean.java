/*
 * Wraps one UserMoneyBean that holds the user's money figures: total, income, balance,
 * piggyBalance and financialMoney. All are strings with plain accessors, so parsing and any sums
 * are left to callers. The nested bean and every field stay null until set.
 */
package com.cn.cyrinix.xinyongfu.xlp.bean;

public class TotalAssetsBean {
    private UserMoneyBean userMoney;

    public UserMoneyBean getUserMoney() {
        return userMoney;
    }

    public void setUserMoney(UserMoneyBean userMoney) {
        this.userMoney = userMoney;
    }

    public static class UserMoneyBean {
        /**
         * No relation between these values is kept here; totalMoney is stored as given, not
         * computed from the others.
         */
        private String totalMoney;
        private String totalIncome;
        private String balance;
        private String piggyBalance;
        private String financialMoney;

        public String getTotalMoney() {
            return totalMoney;
        }

        public void setTotalMoney(String totalMoney) {
            this.totalMoney = totalMoney;
        }

        public String getTotalIncome() {
            return totalIncome;
        }

        public void setTotalIncome(String totalIncome) {
            this.totalIncome = totalIncome;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getPiggyBalance() {
            return piggyBalance;
        }

        public void setPiggyBalance(String piggyBalance) {
            this.piggyBalance = piggyBalance;
        }

        public String getFinancialMoney() {
            return financialMoney;
        }

        public void setFinancialMoney(String financialMoney) {
            this.financialMoney = financialMoney;
        }
    }
}
