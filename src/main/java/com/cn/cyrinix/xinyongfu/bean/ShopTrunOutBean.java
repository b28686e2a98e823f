/*
 * Wraps one nested object whose only field is a bin string. getBankname() returns null until it is
 * set, so check it before calling getBin().
 */
package com.cn.cyrinix.xinyongfu.bean;

public class ShopTrunOutBean {
    private BanknameBean bankname;

    public BanknameBean getBankname() {
        return bankname;
    }

    public void setBankname(BanknameBean bankname) {
        this.bankname = bankname;
    }

    public static class BanknameBean {
        private String bin;

        public String getBin() {
            return bin;
        }

        public void setBin(String bin) {
            this.bin = bin;
        }
    }
}
