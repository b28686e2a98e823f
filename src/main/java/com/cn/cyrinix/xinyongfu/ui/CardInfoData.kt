/*
 * Immutable record of ten non-null String fields, limits and times included, with data-class
 * equality, hashing and copy.
 */
package com.cn.cyrinix.xinyongfu.ui

data class CardInfoData(
    val supportKind: String,
    val sigleLimit: String,
    val dayLimit: String,
    val bin: String,
    val cardType: String,
    val bankName: String,
    val updateTime: String,
    val iconUrl: String,
    val id: String,
    val state: String
)
