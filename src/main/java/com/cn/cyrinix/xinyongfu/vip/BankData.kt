/*
 * Groups userName, bankCard and idCard strings into one data-class value.
 */
package com.cn.cyrinix.xinyongfu.vip

data class BankData(val userName:String, val bankCard:String, val idCard:String)
