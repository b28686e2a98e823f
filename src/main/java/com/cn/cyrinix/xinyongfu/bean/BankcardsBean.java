/*
 * Describes a set of bank cards through a haveSinaCard flag, a name and a list of card entries.
 * Each entry carries bank_id, bankname, bank_code, icon_url, bankcard and cardtype plus several
 * status fields. Some status fields are Strings and one is an int, so callers must compare each in
 * the matching way.
 */
package com.cn.cyrinix.xinyongfu.bean;

import java.util.List;

public class BankcardsBean {

    /**
     * This is a string flag, not a boolean, so compare its text value.
     */
    private String haveSinaCard;
    private String name;
    /**
     * Null until setList is called; getList returns the same list reference.
     */
    private List<ListBean> list;



    public String getHaveSinaCard() {
        return haveSinaCard;
    }

    public void setHaveSinaCard(String haveSinaCard) {
        this.haveSinaCard = haveSinaCard;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        /**
         * cardStatus is a String but bind_card_status is an int, so a check takes the form
         * "1".equals(cardStatus) for one and bind_card_status == 1 for the other.
         */
        private String cardStatus;//状态 0 未绑卡 ，1 已绑卡（已通过）
        /**
         * bank_id is an int and reads 0 when unset.
         */
        private int bank_id;
        private String bankname;
        private String cardtype;
        /**
         * issinacard and besinacard are separate string fields; setting one leaves the other
         * unchanged.
         */
        private String issinacard;  //1 是新浪绑卡过，0  为未绑卡过
        private String icon_url;
        private String bank_code;
        private String besinacard;

        private String bankcard;
        /**
         * As an int, an unset bind_card_status reads 0, which is the first status listed in this
         * field's comment.
         */
        private int bind_card_status;//'绑卡状态0:未绑卡 1:审核中 2:审核通过'
        /**
         * support_kind is free text, and no allowed values are checked here.
         */
        private String support_kind;

        public int getBank_id() {
            return bank_id;
        }

        public void setBank_id(int bank_id) {
            this.bank_id = bank_id;
        }

        public String getCardtype() {
            return cardtype;
        }

        public void setCardtype(String cardtype) {
            this.cardtype = cardtype;
        }

        public String getIssinacard() {
            return issinacard;
        }

        public void setIssinacard(String issinacard) {
            this.issinacard = issinacard;
        }

        public String getBankname() {
            return bankname;
        }

        public void setBankname(String bankname) {
            this.bankname = bankname;
        }

        public int getBind_card_status() {
            return bind_card_status;
        }

        public void setBind_card_status(int bind_card_status) {
            this.bind_card_status = bind_card_status;
        }

        public String getIcon_url() {
            return icon_url;
        }

        public void setIcon_url(String icon_url) {
            this.icon_url = icon_url;
        }

        public String getBank_code() {
            return bank_code;
        }

        public void setBank_code(String bank_code) {
            this.bank_code = bank_code;
        }

        public String getCardStatus() {
            return cardStatus;
        }

        public void setCardStatus(String cardStatus) {
            this.cardStatus = cardStatus;
        }

        public String getBankcard() {
            return bankcard;
        }

        public void setBankcard(String bankcard) {
            this.bankcard = bankcard;
        }

        public String getSupport_kind() {
            return support_kind;
        }

        public void setSupport_kind(String support_kind) {
            this.support_kind = support_kind;
        }

        public String getBesinacard() {
            return besinacard;
        }

        public void setBesinacard(String besinacard) {
            this.besinacard = besinacard;
        }
    }
}
