/*
 * Holds a single color value as an unchecked string.
 */
package com.cn.cyrinix.xinyongfu.bean

data class HomeColorData (val color : String)
