/*
 * Holds one mutable boolean flag, false until set, with a getter and a setter.
 */
package com.cn.cyrinix.xinyongfu.utils;

public class Config {
   private boolean isdestory=false;

    public boolean isdestory() {
        return isdestory;
    }

    public void setIsdestory(boolean isdestory) {
        this.isdestory = isdestory;
    }

}
