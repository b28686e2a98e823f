/*
 * Message with a process id and a list of period entries, each carrying only a rate as a double.
 */
package com.cn.cyrinix.xinyongfu.bean.messageBean;

import java.util.List;

public class AgingPayLvMesssageBean {
    private String processId;
    private List<PeriodParasBean> periodParas;

    public String getProcessId() {
        return processId;
    }

    public void setProcessId(String processId) {
        this.processId = processId;
    }

    public List<PeriodParasBean> getPeriodParas() {
        return periodParas;
    }

    public void setPeriodParas(List<PeriodParasBean> periodParas) {
        this.periodParas = periodParas;
    }

    /**
     * One entry of periodParas; rate reads 0.0 until setRate is called, so an unset rate looks
     * like a real zero.
     */
    public static class PeriodParasBean {
        private double rate;

        public double getRate() {
            return rate;
        }

        public void setRate(double rate) {
            this.rate = rate;
        }
    }
}
