/*
 * Holds a flag, a link, an amount, a received marker and one nested DiscountBean, all behind plain
 * getters and setters. DiscountBean carries the discount's figures, times, counters and display
 * strings. Callers reach it through getDiscount, which returns null until setDiscount is called.
 * No method here validates, converts or links any two fields.
 */
package com.cn.cyrinix.xinyongfu.bean;

public class MoneyVouncherBean {


    private String flag;
    private String backUrl;
    private String money;
    /**
     * Holds a reference to one DiscountBean, and the getter returns that same object, so changes
     * made through it are seen by every holder of this bean.
     */
    private DiscountBean discount;
    /**
     * Kept as a string, not a boolean, so callers compare its text.
     */
    private String isRecived;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getBackUrl() {
        return backUrl;
    }

    public void setBackUrl(String backUrl) {
        this.backUrl = backUrl;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public DiscountBean getDiscount() {
        return discount;
    }

    public void setDiscount(DiscountBean discount) {
        this.discount = discount;
    }

    public String getIsRecived() {
        return isRecived;
    }

    public void setIsRecived(String isRecived) {
        this.isRecived = isRecived;
    }

    /**
     * Static nested class, so a DiscountBean can be created and used without any MoneyVouncherBean
     * instance.
     */
    public static class DiscountBean {

        /**
         * discountBase and discountMoney are doubles, so values such as 0.1 are stored in binary
         * floating point and sums may carry rounding error.
         */
        private double discountBase;
        private double discountMoney;
        /**
         * stime and etime are strings, while sTime and eTime below are longs. The four are
         * separate fields, so setting one pair never updates the other.
         */
        private String stime;
        private String etime;
        /**
         * The accessors for this field and eTime are named getSTime/setSTime and
         * getETime/setETime, which differ from getStime/getEtime only in letter case.
         */
        private long sTime;
        private long eTime;
        private int state;
        /**
         * createTime, updateTime and operateTime are plain longs with no conversion here, so their
         * unit is whatever the setter's caller used.
         */
        private long createTime;
        private long updateTime;
        private int type;
        /**
         * alCount and reCount are ints, so values beyond 2147483647 cannot be stored.
         */
        private int alCount;
        private int reCount;
        private String discountName;
        private String detailUrl;
        private String adUrl;
        private String rule;
        private String backgroundColor;
        private String operator;
        private long operateTime;
        /**
         * Its accessors are getFDiscountId and setFDiscountId, with a capital F.
         */
        private int fDiscountId;
        private String fadUrl;

        public double getDiscountBase() {
            return discountBase;
        }

        public void setDiscountBase(double discountBase) {
            this.discountBase = discountBase;
        }

        public double getDiscountMoney() {
            return discountMoney;
        }

        public void setDiscountMoney(double discountMoney) {
            this.discountMoney = discountMoney;
        }

        public String getStime() {
            return stime;
        }

        public void setStime(String stime) {
            this.stime = stime;
        }

        public String getEtime() {
            return etime;
        }

        public void setEtime(String etime) {
            this.etime = etime;
        }

        public long getSTime() {
            return sTime;
        }

        public void setSTime(long sTime) {
            this.sTime = sTime;
        }

        public long getETime() {
            return eTime;
        }

        public void setETime(long eTime) {
            this.eTime = eTime;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getAlCount() {
            return alCount;
        }

        public void setAlCount(int alCount) {
            this.alCount = alCount;
        }

        public int getReCount() {
            return reCount;
        }

        public void setReCount(int reCount) {
            this.reCount = reCount;
        }

        public String getDiscountName() {
            return discountName;
        }

        public void setDiscountName(String discountName) {
            this.discountName = discountName;
        }

        public String getDetailUrl() {
            return detailUrl;
        }

        public void setDetailUrl(String detailUrl) {
            this.detailUrl = detailUrl;
        }

        public String getAdUrl() {
            return adUrl;
        }

        public void setAdUrl(String adUrl) {
            this.adUrl = adUrl;
        }

        public String getRule() {
            return rule;
        }

        public void setRule(String rule) {
            this.rule = rule;
        }

        public String getBackgroundColor() {
            return backgroundColor;
        }

        public void setBackgroundColor(String backgroundColor) {
            this.backgroundColor = backgroundColor;
        }

        public String getOperator() {
            return operator;
        }

        public void setOperator(String operator) {
            this.operator = operator;
        }

        public long getOperateTime() {
            return operateTime;
        }

        public void setOperateTime(long operateTime) {
            this.operateTime = operateTime;
        }

        public int getFDiscountId() {
            return fDiscountId;
        }

        public void setFDiscountId(int fDiscountId) {
            this.fDiscountId = fDiscountId;
        }

        public String getFadUrl() {
            return fadUrl;
        }

        public void setFadUrl(String fadUrl) {
            this.fadUrl = fadUrl;
        }

        /**
         * financialId is declared at the end of the class, after its accessors; field order does
         * not matter in Java, so these methods work the same.
         */
        public int getFinancialId() {
            return financialId;
        }

        public void setFinancialId(int financialId) {
            this.financialId = financialId;
        }

        private int financialId;
    }
}
