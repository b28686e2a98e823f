/*
 * Groups payment-related values for one user: int fields named with Avalible beside double
 * amounts, a credit score, and a list of BankCardListBean entries. Every accessor only reads or
 * writes one field. No method ties an Avalible int to its amount, so a caller reading
 * finacialMoney must consult finacialAvalible separately.
 */
package com.cn.cyrinix.xinyongfu.bean;

import java.util.List;

public class UserPayWayBean {

    /**
     * The outer class's three Avalible fields are int, not boolean, so any integer can be stored.
     * A caller testing them must decide which values count, since nothing here restricts them.
     */
    private int balanceAvalible;
    /**
     * Null until setBankCardList is called, and getBankCardList returns that same list reference,
     * so adding or removing entries through it changes this bean's list. For example,
     * getBankCardList().add(card) on a bean whose list was never set throws NullPointerException.
     */
    private List<BankCardListBean> bankCardList;
    private int creditScore;
    private int finacialAvalible;
    private double finacialMoney;
    /**
     * money and validBalance are separate doubles; nothing here derives one from the other, and
     * both read 0.0 until set.
     */
    private double money;
    private double validBalance;

    /**
     * installment and installmentAvalible are declared apart from the other fields but follow the
     * same pattern: a double amount beside an int.
     */
    private double installment;
    private int installmentAvalible;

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

    public List<BankCardListBean> getBankCardList() {
        return bankCardList;
    }

    public void setBankCardList(List<BankCardListBean> bankCardList) {
        this.bankCardList = bankCardList;
    }

    /**
     * Per-card details in which every field is a String, including bankLimit, bankDayLimit,
     * bankAvalible and support. Numeric or yes/no meanings have to be parsed by the caller, and
     * each field is null until set.
     */
    public static class BankCardListBean {

        private String bankName;
        /**
         * bankId and bankLimitid are independent strings; nothing here looks one up from the
         * other.
         */
        private String bankId;
        private String username;
        private String icon;
        private String support;
        private String bankAvalible;

        private String bankDayLimit;
        private String bankPhone;
        private String bankLimitid;
        private String bankLimit;
        private String banknamearea;
        /**
         * A per-card field unrelated to UserinfoBean.idcard; nothing keeps the two in step.
         */
        private String idcard;
        private String bankCard;

        public String getSupport() {
            return support;
        }

        public void setSupport(String support) {
            this.support = support;
        }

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
