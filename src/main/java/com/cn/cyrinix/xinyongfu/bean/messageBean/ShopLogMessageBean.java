/*
 * Message with a process id and a nested seller object that carries only an int id.
 */
package com.cn.cyrinix.xinyongfu.bean.messageBean;

public class ShopLogMessageBean {
    private String processId;
    private SellerBean seller;

    public String getProcessId() {
        return processId;
    }

    public void setProcessId(String processId) {
        this.processId = processId;
    }

    public SellerBean getSeller() {
        return seller;
    }

    public void setSeller(SellerBean seller) {
        this.seller = seller;
    }

    /**
     * Nested seller. id reads 0 when never set, so a 0 here cannot tell a real seller apart from a
     * missing one.
     */
    public static class SellerBean {
        private int id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
