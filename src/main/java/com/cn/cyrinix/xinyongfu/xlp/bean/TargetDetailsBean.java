/*
 * Wraps a single TargetsBean record in the targets field; getters and setters store and return
 * values unchanged. The nested record holds twenty fields, none of which is parsed, defaulted or
 * validated, so a new instance has targets null and every nested field null until it is set.
 * Thirteen fields are String and seven are Object. The Object fields hold whatever the setter was
 * given, so their runtime type depends entirely on the caller, and readers must test it before
 * casting.
 */
package com.cn.cyrinix.xinyongfu.xlp.bean;

public class TargetDetailsBean {

    /**
     * Only one record is held here, unlike WealthTargetBean, whose targets field is a List of its
     * own separate TargetsBean type.
     */
    private TargetsBean targets;

    public TargetsBean getTargets() {
        return targets;
    }

    public void setTargets(TargetsBean targets) {
        this.targets = targets;
    }

    /**
     * Although it has the same simple name as WealthTargetBean.TargetsBean, the two are unrelated
     * types, so neither can be assigned to the other and converting between them means copying
     * fields one by one.
     */
    public static class TargetsBean {

        private String businessUrl;
        /**
         * buyamount, endDate, financialMoney, ratio, remainMoney, startDateTwo and type are
         * Object, so their getters may return any type or null and need an instanceof check before
         * a cast.
         */
        private Object buyamount;
        private String days;
        private Object endDate;
        private String financialId;
        private Object financialMoney;
        private String financialName;
        private String financialStatus;
        /**
         * finishDate and startDate are String here but Object in WealthTargetBean, so copying
         * values across needs a conversion for these two fields.
         */
        private String finishDate;
        private String idcardUrl;
        private String licenseUrl;
        private String rate;
        private Object ratio;
        private Object remainMoney;
        /**
         * serviceeUrl and servicesUrl are two distinct fields whose names differ by one letter,
         * each with its own accessor pair; calling the wrong one silently reads or overwrites the
         * other value.
         */
        private String serviceeUrl;
        private String servicesUrl;
        private String startDate;
        private Object startDateTwo;
        private String startMoney;
        /**
         * type is Object here but String in WealthTargetBean, so code shared between the two
         * records cannot treat it the same way without a cast.
         */
        private Object type;

        public String getFinancialId() {
            return financialId;
        }

        public void setFinancialId(String financialId) {
            this.financialId = financialId;
        }

        public String getFinancialName() {
            return financialName;
        }

        public void setFinancialName(String financialName) {
            this.financialName = financialName;
        }

        public String getFinancialStatus() {
            return financialStatus;
        }

        public void setFinancialStatus(String financialStatus) {
            this.financialStatus = financialStatus;
        }

        public String getStartMoney() {
            return startMoney;
        }

        public void setStartMoney(String startMoney) {
            this.startMoney = startMoney;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public Object getStartDateTwo() {
            return startDateTwo;
        }

        public void setStartDateTwo(Object startDateTwo) {
            this.startDateTwo = startDateTwo;
        }

        public Object getEndDate() {
            return endDate;
        }

        public void setEndDate(Object endDate) {
            this.endDate = endDate;
        }

        public String getFinishDate() {
            return finishDate;
        }

        public void setFinishDate(String finishDate) {
            this.finishDate = finishDate;
        }

        public String getDays() {
            return days;
        }

        public void setDays(String days) {
            this.days = days;
        }

        public Object getFinancialMoney() {
            return financialMoney;
        }

        public void setFinancialMoney(Object financialMoney) {
            this.financialMoney = financialMoney;
        }

        public Object getRemainMoney() {
            return remainMoney;
        }

        public void setRemainMoney(Object remainMoney) {
            this.remainMoney = remainMoney;
        }

        public String getRate() {
            return rate;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        public Object getBuyamount() {
            return buyamount;
        }

        public void setBuyamount(Object buyamount) {
            this.buyamount = buyamount;
        }

        public Object getRatio() {
            return ratio;
        }

        public void setRatio(Object ratio) {
            this.ratio = ratio;
        }

        public Object getType() {
            return type;
        }

        public void setType(Object type) {
            this.type = type;
        }

        public String getBusinessUrl() {
            return businessUrl;
        }

        public void setBusinessUrl(String businessUrl) {
            this.businessUrl = businessUrl;
        }

        public String getLicenseUrl() {
            return licenseUrl;
        }

        public void setLicenseUrl(String licenseUrl) {
            this.licenseUrl = licenseUrl;
        }

        public String getIdcardUrl() {
            return idcardUrl;
        }

        public void setIdcardUrl(String idcardUrl) {
            this.idcardUrl = idcardUrl;
        }

        public String getServicesUrl() {
            return servicesUrl;
        }

        public void setServicesUrl(String servicesUrl) {
            this.servicesUrl = servicesUrl;
        }

        public String getServiceeUrl() {
            return serviceeUrl;
        }

        public void setServiceeUrl(String serviceeUrl) {
            this.serviceeUrl = serviceeUrl;
        }
    }
}
