/*
 * Holds a list of InternalOptionsData plus minPrice, maxPrice and yesPrice strings.
 */
package com.cn.cyrinix.xinyongfu.fragment

data class InternalOptionsOutData (
    val futuresDayPriceList: List<InternalOptionsData>,
    val minPrice: String,
    val maxPrice: String,
    val yesPrice: String
        )
