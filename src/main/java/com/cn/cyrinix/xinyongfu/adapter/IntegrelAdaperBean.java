/*
 * Holds one 积分兑换 grid entry for IntegrelHomeAdapter: the goods picture as a Bitmap and its points
 * price as text.
 */
package com.cn.cyrinix.xinyongfu.adapter;

import android.graphics.Bitmap;

public class IntegrelAdaperBean {
    private Bitmap bitmap;
    private String money;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * IntegrelHomeAdapter appends 积分 to this text, so set it without a unit.
     */
    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
