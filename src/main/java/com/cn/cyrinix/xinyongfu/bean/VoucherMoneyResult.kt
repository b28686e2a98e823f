/*
 * Gives a pay-now flag ("1" means yes), the amount to pay and a back URL.
 */
package com.cn.cyrinix.xinyongfu.bean

data class VoucherMoneyResult(
        /**
         *  是否立即支付(1 是)
         */
        val flag: String,
        /**
         * 需要支付的金额
         */
        val money: String,
        val backUrl: String
)
