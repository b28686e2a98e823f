/*
 * Copies two entries of a string map at construction and exposes them read-only, since there are
 * no setters.
 */
package com.cn.cyrinix.xinyongfu.bean;

import java.util.Map;

/**
 * 支付宝 payV2 返回的支付结果，resultStatus 为 9000 时支付成功
 */
public class PayResult {
    private String resultStatus;
    private String result;

    /**
     * rawResult must not be null. A key missing from the map leaves its field null.
     */
    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
