/*
 * Holds one bank entry's icon URL, name, card and two ids as strings.
 */
package com.cn.cyrinix.xinyongfu.bean

data class SelectBankData(val icon_url:String,val bankname:String,val bankcard:String,val bank_id:String,val userBankId:String)
