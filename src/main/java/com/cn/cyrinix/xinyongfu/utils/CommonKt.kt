/*
 * Replaces every character but the last with *, e.g. "abc" gives "**c"; an empty string stays
 * empty.
 */
@file:JvmName("CommonKt")

package com.cn.cyrinix.xinyongfu.utils

fun String.formatName(): String {
    var length = this.length
    val buffer: StringBuffer = StringBuffer()
    for (i in 1 until length) {
        buffer.append("*")
    }
    buffer.append(takeLast(1))
    var str=buffer.toString()
    return str
}
