/*
 * Holds one withdrawal fee ratio as a double, which reads 0.0 until set.
 */
package com.cn.cyrinix.xinyongfu.bean;

public class WithdrawFeeBean {
    private double ratio;

    public double getRatio() {
        return ratio;
    }

    public void setRatio(double ratio) {
        this.ratio = ratio;
    }
}
