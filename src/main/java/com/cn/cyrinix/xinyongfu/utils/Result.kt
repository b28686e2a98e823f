/*
 * A single-method callback interface; implementers put their action in go.
 */
package com.cn.cyrinix.xinyongfu.utils

interface Result {
    fun go()
}
