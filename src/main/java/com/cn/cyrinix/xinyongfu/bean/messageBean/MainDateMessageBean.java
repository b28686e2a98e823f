/*
 * Carries a processId string and five double amounts, each behind a getter and setter, and prints
 * all six in toString. The amounts are primitives, so any that were never set read as 0.0 and
 * cannot be told apart from a real zero.
 */
package com.cn.cyrinix.xinyongfu.bean.messageBean;

//获取信用额度,获取最近还款金额,等数据的接口
public class MainDateMessageBean {


    /**
     * Stored as double, so binary rounding applies: 0.1 + 0.2 evaluates to 0.30000000000000004,
     * and sums of these values should be rounded before display or equality checks.
     */
    private double totallimit;
    private String processId;
    private double currentmonthmustpaymoney;

    private double  mustpaymoney;

    private double  totaluserbenefit;

    private double  remainlimit;

    public double getTotallimit() {
        return totallimit;
    }

    public void setTotallimit(double totallimit) {
        this.totallimit = totallimit;
    }

    public String getProcessId() {
        return processId;
    }

    public void setProcessId(String processId) {
        this.processId = processId;
    }

    public double getCurrentmonthmustpaymoney() {
        return currentmonthmustpaymoney;
    }

    public void setCurrentmonthmustpaymoney(double currentmonthmustpaymoney) {
        this.currentmonthmustpaymoney = currentmonthmustpaymoney;
    }

    public double getMustpaymoney() {
        return mustpaymoney;
    }

    public void setMustpaymoney(double mustpaymoney) {
        this.mustpaymoney = mustpaymoney;
    }

    public double getTotaluserbenefit() {
        return totaluserbenefit;
    }

    public void setTotaluserbenefit(double totaluserbenefit) {
        this.totaluserbenefit = totaluserbenefit;
    }

    public double getRemainlimit() {
        return remainlimit;
    }

    public void setRemainlimit(double remainlimit) {
        this.remainlimit = remainlimit;
    }

    @Override
    public String toString() {
        // Doubles print through Double.toString, so 1500 appears as 1500.0. processId is wrapped
        // in single quotes and shows as 'null' when it was never set.
        return "MainDateMessageBean{" +
                "totallimit=" + totallimit +
                ", processId='" + processId + '\'' +
                ", currentmonthmustpaymoney=" + currentmonthmustpaymoney +
                ", mustpaymoney=" + mustpaymoney +
                ", totaluserbenefit=" + totaluserbenefit +
                ", remainlimit=" + remainlimit +
                '}';
    }
}
