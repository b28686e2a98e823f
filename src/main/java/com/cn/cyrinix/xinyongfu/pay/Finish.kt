/*
 * Callback that BalancePay.repayment runs after a successful repayment response.
 */
package com.cn.cyrinix.xinyongfu.pay

interface Finish {
    fun finish();
}
