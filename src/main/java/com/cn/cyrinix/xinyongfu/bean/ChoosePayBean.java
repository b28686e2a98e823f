/*
 * A plain data holder: four double amounts, four int fields, and a list of nested card records
 * whose twelve properties are all strings. The fields are the only state. Getters and setters read
 * and write them directly, with no validation, copying or derived values, and no call order beyond
 * setting a value before reading it.
 */
package com.cn.cyrinix.xinyongfu.bean;

import java.util.List;

public class ChoosePayBean {

    /**
     * Amounts use double, so decimals such as 0.1 are stored as binary approximations and should
     * be rounded before they are shown or compared.
     */
    private double installment;
    /**
     * Each ...Avalible field is an int, not a boolean, and nothing in this class limits its range;
     * it reads 0 until it is set.
     */
    private int installmentAvalible;
    private double validBalance;
    private int balanceAvalible;
    private double finacialMoney;
    private int finacialAvalible;
    private double money;
    /**
     * Unset primitive fields read as 0, so a score that was never set looks the same here as a
     * real score of zero.
     */
    private int creditScore;
    /**
     * This is null until setBankCardList is called, so code that iterates it must check for null
     * first.
     */
    private List<BankCardListBean> bankCardList;

    public double getInstallment() {
        return installment;
    }

    public void setInstallment(double installment) {
        this.installment = installment;
    }

    public int getInstallmentAvalible() {
        return installmentAvalible;
    }

    public void setInstallmentAvalible(int installmentAvalible) {
        this.installmentAvalible = installmentAvalible;
    }

    public double getValidBalance() {
        return validBalance;
    }

    public void setValidBalance(double validBalance) {
        this.validBalance = validBalance;
    }

    public int getBalanceAvalible() {
        return balanceAvalible;
    }

    public void setBalanceAvalible(int balanceAvalible) {
        this.balanceAvalible = balanceAvalible;
    }

    public double getFinacialMoney() {
        return finacialMoney;
    }

    public void setFinacialMoney(double finacialMoney) {
        this.finacialMoney = finacialMoney;
    }

    public int getFinacialAvalible() {
        return finacialAvalible;
    }

    public void setFinacialAvalible(int finacialAvalible) {
        this.finacialAvalible = finacialAvalible;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public int getCreditScore() {
        return creditScore;
    }

    public void setCreditScore(int creditScore) {
        this.creditScore = creditScore;
    }

    /**
     * Returns the stored list itself, so changes made through it are visible in this bean.
     */
    public List<BankCardListBean> getBankCardList() {
        return bankCardList;
    }

    /**
     * Keeps the given reference without copying, so later changes to the caller's list show
     * through getBankCardList.
     */
    public void setBankCardList(List<BankCardListBean> bankCardList) {
        this.bankCardList = bankCardList;
    }

    /**
     * Static nested, so its instances need no ChoosePayBean and hold no reference to one.
     */
    public static class BankCardListBean {

        private String bankId;
        private String bankName;
        private String bankCard;
        private String bankPhone;
        /**
         * The limits are strings, so the caller must parse them and check for null before doing
         * any arithmetic.
         */
        private String bankLimit;
        private String bankDayLimit;
        /**
         * Unlike the outer bean's int ...Avalible fields, this one is a String, so comparisons
         * must use equals rather than ==.
         */
        private String bankAvalible;
        private String username;
        private String icon;
        private String idcard;
        private String banknamearea;
        private String bankLimitid;

        public String getBankId() {
            return bankId;
        }

        public void setBankId(String bankId) {
            this.bankId = bankId;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getBankCard() {
            return bankCard;
        }

        public void setBankCard(String bankCard) {
            this.bankCard = bankCard;
        }

        public String getBankPhone() {
            return bankPhone;
        }

        public void setBankPhone(String bankPhone) {
            this.bankPhone = bankPhone;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getBankLimit() {
            return bankLimit;
        }

        public void setBankLimit(String bankLimit) {
            this.bankLimit = bankLimit;
        }

        public String getBankLimitid() {
            return bankLimitid;
        }

        public void setBankLimitid(String bankLimitid) {
            this.bankLimitid = bankLimitid;
        }

        public String getBankDayLimit() {
            return bankDayLimit;
        }

        public void setBankDayLimit(String bankDayLimit) {
            this.bankDayLimit = bankDayLimit;
        }

        public String getBankAvalible() {
            return bankAvalible;
        }

        public void setBankAvalible(String bankAvalible) {
            this.bankAvalible = bankAvalible;
        }

        public String getIdcard() {
            return idcard;
        }

        public void setIdcard(String idcard) {
            this.idcard = idcard;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getBanknamearea() {
            return banknamearea;
        }

        public void setBanknamearea(String banknamearea) {
            this.banknamearea = banknamearea;
        }
    }
}
