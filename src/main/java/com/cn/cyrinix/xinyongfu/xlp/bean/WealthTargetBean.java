/*
 * Wraps a list of TargetsBean records, each carrying twenty-one fields with a plain getter and
 * setter pair. Getters return exactly what the matching setter stored, or null if it was never
 * called, with no parsing, defaulting or validation. The list is neither copied nor wrapped, so
 * the caller and this object share it and changes made through either side are seen by the other.
 * Thirteen fields are String and eight are Object.
 */
package com.cn.cyrinix.xinyongfu.xlp.bean;

import java.util.List;

public class WealthTargetBean {

    /**
     * getTargets returns null before setTargets is called, and an empty list is stored as is, so
     * callers must handle both null and zero entries.
     */
    private List<TargetsBean> targets;

    public List<TargetsBean> getTargets() {
        return targets;
    }

    public void setTargets(List<TargetsBean> targets) {
        this.targets = targets;
    }

    /**
     * This is a different type from TargetDetailsBean.TargetsBean despite the shared name: it adds
     * recommendUrl, declares startDate and finishDate as Object, and declares type as String.
     */
    public static class TargetsBean {

        private String businessUrl;
        /**
         * buyamount, endDate, financialMoney, finishDate, ratio, remainMoney, startDate and
         * startDateTwo are Object; their getters hand back whatever object was set, so check the
         * runtime type before casting.
         */
        private Object buyamount;
        private String days;
        private Object endDate;
        private String financialId;
        private Object financialMoney;
        private String financialName;
        private String financialStatus;
        private Object finishDate;
        private String idcardUrl;
        private String licenseUrl;
        private String rate;
        private Object ratio;
        private Object remainMoney;
        private String serviceeUrl;
        private String servicesUrl;
        private Object startDate;
        private Object startDateTwo;
        private String startMoney;
        /**
         * type is a String here, so it can be compared as text without a cast, unlike the Object
         * type field in TargetDetailsBean.
         */
        private String type;
        /**
         * recommendUrl exists only in this record; its accessors come first in the class but
         * behave like the rest, storing the value without checks.
         */
        private String recommendUrl;

        public String getRecommendUrl() {
            return recommendUrl;
        }

        public void setRecommendUrl(String recommendUrl) {
            this.recommendUrl = recommendUrl;
        }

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

        public Object getStartDate() {
            return startDate;
        }

        public void setStartDate(Object startDate) {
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

        public Object getFinishDate() {
            return finishDate;
        }

        public void setFinishDate(Object finishDate) {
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

        public String getType() {
            return type;
        }

        public void setType(String type) {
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
