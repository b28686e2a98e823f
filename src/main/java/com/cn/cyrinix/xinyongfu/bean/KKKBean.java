/*
 * Holds four identifier strings and a map of extra parameters. Only the map has a getter, so the
 * other four values are readable only through toString.
 */
package com.cn.cyrinix.xinyongfu.bean;

import java.util.Map;

public class KKKBean  {
    private String partnerId;
    private String linkedMerchantId;
    private String productId;
    private String verifyKey;
    private Map<String, String> extParam;

    /**
     * Takes a raw Map, so the compiler does not check that keys and values are Strings; a map of
     * other types is stored as is and fails only when a reader takes an entry as a String.
     */
    public void setExtParam(Map extParam) {
        this.extParam = extParam;
    }

    public Map<String, String> getExtParam() {
        return extParam;
    }


    public void setLinkedMerchantId(String linkedMerchantId) {
        this.linkedMerchantId = linkedMerchantId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setVerifyKey(String verifyKey) {
        this.verifyKey = verifyKey;
    }

    @Override
    public String toString() {
        return "KKKBean{" +
                "linkedMerchantId=" + linkedMerchantId +
                '\'' +
                ", productId='" + productId + '\'' +
                ", extParam=" + extParam +
                ", partnerId='" + partnerId + '\'' +
                ", verifyKey='" + verifyKey + '\'' +
                '}';
    }

}
