/*
 * Holds a name and a mutable selection flag that is false by default.
 */
package com.cn.cyrinix.xinyongfu.adapter

 data class leftData (val name :String ,var isSelected:Boolean=false){

}
