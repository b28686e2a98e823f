/*
 * Immutable value holder for four string fields; copies, equality and hashing come from the data
 * class.
 */
package com.cn.cyrinix.xinyongfu.ui

data class MPage(val created: String,
                 val name: String,
                 val otherId: String,
                 val shopInfoId: String)
