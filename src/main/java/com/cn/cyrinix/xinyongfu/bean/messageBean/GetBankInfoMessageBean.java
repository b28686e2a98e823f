/*
 * Message wrapping one nested bankinfos object, which holds a bank code and a bank name as
 * strings.
 */
package com.cn.cyrinix.xinyongfu.bean.messageBean;

public class GetBankInfoMessageBean {
    /**
     * Null until setBankinfos runs, so getBankinfos().getBank_name() throws NullPointerException
     * when no bank info was filled in.
     */
    private BankinfosBean bankinfos;

    public BankinfosBean getBankinfos() {
        return bankinfos;
    }

    public void setBankinfos(BankinfosBean bankinfos) {
        this.bankinfos = bankinfos;
    }

    public static class BankinfosBean {
        private String bank_code;
        private String bank_name;

        public String getBank_code() {
            return bank_code;
        }

        public void setBank_code(String bank_code) {
            this.bank_code = bank_code;
        }

        public String getBank_name() {
            return bank_name;
        }

        public void setBank_name(String bank_name) {
            this.bank_name = bank_name;
        }
    }
}
