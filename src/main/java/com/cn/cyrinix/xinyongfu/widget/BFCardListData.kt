/*
 * Holds one card record as eighteen String fields. As a data class, it gets equals, hashCode,
 * toString and copy over all of them.
 */
package com.cn.cyrinix.xinyongfu.widget

data class BFCardListData(
    val supportKind: String,
    val agreenum: String,
    val bankCode: String,
    val bindCardStatus: String,
    val createtime: String,
    val mobile: String,
    val isvalibale: String,
    val uid: String,
    val dmnum: String,
    val bankId: String,
    val bankcard: String,
    val bankname: String,
    val cardtype: String,
    val id: String,
    val dbnum: String,
    val ddnum: String,
    val iconurl: String,
    val isuse: String
)
