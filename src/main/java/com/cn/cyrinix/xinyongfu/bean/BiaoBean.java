/*
 * Holds eleven string values, each set and read through its own accessor, with no parsing or
 * checks.
 */
package com.cn.cyrinix.xinyongfu.bean;

public class BiaoBean {
    /**
     * RESIDUEMONEY and residuemoney are two distinct fields; setRESIDUEMONEY and setResiduemoney
     * each write only their own, so a reader must use the getter that matches whichever one was
     * set.
     */
    private String RESIDUEMONEY;
    private String id;
    private String financialname;//标名
    private String perods;//周期
    private String earnings;//收益
    private String financing;//融资
    private String startings;//起投
    private String deadline;//期限
    private String startdate;//开始发售时间


    /**
     * Unlike BiaoXixiBean, this class keeps residuemoney as a string, so arithmetic needs parsing
     * first.
     */
    private String residuemoney;
    /**
     * finishdate, like startdate, is a string with no date format enforced.
     */
    private String finishdate;

    public void setResiduemoney(String residuemoney) {
        this.residuemoney = residuemoney;
    }

    public String getResiduemoney() {
        return residuemoney;
    }

    public void setStartdate(String startdate) {
        this.startdate = startdate;
    }

    public void setFinishdate(String finishdate) {
        this.finishdate = finishdate;
    }

    public String getStartdate() {
        return startdate;
    }

    public String getFinishdate() {
        return finishdate;
    }

    /**
     * id is a string here but an int in BiaoXixiBean.FinancialBean.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setFinancialname(String financialname) {
        this.financialname = financialname;
    }

    /**
     * The field is named perods here while the related beans use periods, so its accessors are
     * setPerods and getPerods.
     */
    public void setPerods(String perods) {
        this.perods = perods;
    }

    public void setEarnings(String earnings) {
        this.earnings = earnings;
    }

    public void setFinancing(String financing) {
        this.financing = financing;
    }

    public void setStartings(String startings) {
        this.startings = startings;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public void setRESIDUEMONEY(String RESIDUEMONEY) {
        this.RESIDUEMONEY = RESIDUEMONEY;
    }

    public String getFinancialname() {
        return financialname;
    }

    public String getPerods() {
        return perods;
    }

    public String getEarnings() {
        return earnings;
    }

    public String getFinancing() {
        return financing;
    }

    public String getStartings() {
        return startings;
    }

    public String getDeadline() {
        return deadline;
    }

    public String getRESIDUEMONEY() {
        return RESIDUEMONEY;
    }
}
