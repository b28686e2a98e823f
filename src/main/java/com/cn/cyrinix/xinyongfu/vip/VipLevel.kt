/*
 * Plain holder for one VIP tier; status "2" marks the current tier.
 */
package com.cn.cyrinix.xinyongfu.vip

data class VipLevel(val level1: String,
                    val levelmoney: String,
                    val levelname: String,
                    val levelnum: String,
                    val status: String
)
