/*
 * Wraps one message string; instances compare by identity, not content.
 */
package com.cn.cyrinix.xinyongfu.bean

class EventBean (val msg : String ){
}
