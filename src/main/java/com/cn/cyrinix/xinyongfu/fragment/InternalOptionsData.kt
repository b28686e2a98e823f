/*
 * Immutable holder of five string-typed price and day values.
 */
package com.cn.cyrinix.xinyongfu.fragment

/**
 * All five values are kept as strings, so callers must parse them before doing any arithmetic.
 */
data class InternalOptionsData(val dayprice: String,
                               /*当日参考最高限制*/
                               val days: String,
                               /*行情天数*/
                               val maxprice: String,
                               /*最高竞价*/
                               val minprice: String,
                               /*最低竞价*/
                               val startprice: String
                               /*起始价格*/
)
