/*
 * Holds one immutable record of activity fields with data-class equality, copy and toString; most
 * fields are strings, while six are typed Any and accept any value.
 */
package com.cn.cyrinix.xinyongfu.utils

data class ActivityData(
    val businessUrl : String,
    val buyamount : String,
    val days : String,
    val endDate : String,
    val experienceCount : String,
    val financMoney : Any,
    val financialId : String,
    val financialIncome : String,
    val financialInvest : String,
    val financialMoney : String,
    val financialName : String,
    val financialStatus : Any,
    val finishDate : String,
    val idcardUrl : String,
    val licenseUrl : String,
    val rate : String,
    val ratio : Any,
    val recommendUrl : Any,
    val remainMoney : String,
    val serviceeUrl : String,
    val servicesUrl : String,
    val startDate : String,
    val startDateTwo : Any,
    val startMoney : String,
        val discountMoney : String,
    val type : Any
)
