/*
 * Response that pairs a status code with the Data payment parameters.
 */
package com.cn.cyrinix.xinyongfu.xlp

data class PayInfoResp(
    val code: Int,
    val data: Data
)
