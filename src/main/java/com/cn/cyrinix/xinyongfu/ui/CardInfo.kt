/*
 * Holds a single card number string as a data class.
 */
package com.cn.cyrinix.xinyongfu.ui

data class CardInfo(
    val card_no: String
)
