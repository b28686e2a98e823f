/*
 * Groups user, type, a and money strings into one data-class value.
 */
package com.cn.cyrinix.xinyongfu.vip

data class IncomeData(val user:String, val type:String, val a:String, val money :String)
