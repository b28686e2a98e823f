/*
 * Masks a user name, keeping only its last character visible.
 */
package com.cn.cyrinix.xinyongfu.utils

/**
 * 用户名脱敏
 * @receiver String
 * @return String
 */
fun String.formatName():String{
    var name = this
    var num = name.length
    var tempName = StringBuffer()
    for (i in 1..num-1){
        tempName.append("*")
    }
    // "Alice" yields "****e"; empty input yields empty.
    tempName.append(name.takeLast(1))
    return tempName.toString()
}
