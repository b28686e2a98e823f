package com.cn.cyrinix.xinyongfu.utils

import java.util.Calendar

/**
 * Today's day of the week, Monday = 1 … Sunday = 7 (so 6 and 7 are the weekend).
 */
object DayOfWeekUtil {

    fun getWeek(): Int = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1

    /** The same value for Kotlin callers that read it as a property. */
    val week: Int
        @JvmName("week") get() = getWeek()
}
