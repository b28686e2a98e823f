/*
 * Mutable holder for one offering's dates, rate, amounts, term and a set of link strings, each
 * behind a getter and setter pair with no checks or conversion. Most fields are String, but
 * endDate, totalMoney and remainMoney are typed Object. Whatever value is stored in those three,
 * of any type, comes back unchanged, and the caller must test its type before use.
 */
package com.cn.cyrinix.xinyongfu.bean;

public class InvestmentNewBean {

    private String startDate;
    private String rate;
    /**
     * Typed Object, unlike startDate and finishDate, so a caller can store a String, a number or
     * null here and must cast on read.
     */
    private Object endDate;
    private String startMoney;
    /**
     * totalMoney and remainMoney are Object while startMoney is String, so the amounts in this
     * bean do not share one type and cannot be compared without conversion.
     */
    private Object totalMoney;
    private String finishDate;
    private Object remainMoney;
    /**
     * The term is kept as text, so any arithmetic on it needs parsing first.
     */
    private String days;
    private String financialName;
    private String businessUrl;
    private String licenseUrl;
    private String idcardUrl;
    /**
     * servicesUrl and serviceeUrl are separate fields with separate accessors, so setting one
     * never affects the other.
     */
    private String servicesUrl;
    private String serviceeUrl;

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public Object getEndDate() {
        return endDate;
    }

    public void setEndDate(Object endDate) {
        this.endDate = endDate;
    }

    public String getStartMoney() {
        return startMoney;
    }

    public void setStartMoney(String startMoney) {
        this.startMoney = startMoney;
    }

    public Object getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(Object totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getFinishDate() {
        return finishDate;
    }

    public void setFinishDate(String finishDate) {
        this.finishDate = finishDate;
    }

    public Object getRemainMoney() {
        return remainMoney;
    }

    public void setRemainMoney(Object remainMoney) {
        this.remainMoney = remainMoney;
    }

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public String getFinancialName() {
        return financialName;
    }

    public void setFinancialName(String financialName) {
        this.financialName = financialName;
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
