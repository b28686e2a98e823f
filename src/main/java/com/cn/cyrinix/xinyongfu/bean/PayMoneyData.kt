/*
 * Holds one immutable, non-null String named moeny, compared by value.
 */
package com.cn.cyrinix.xinyongfu.bean

data class PayMoneyData(val moeny:String)
