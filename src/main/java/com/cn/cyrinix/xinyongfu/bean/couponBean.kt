/*
 * Mutable coupon holder; every field, including isCheck, can be reassigned after construction.
 */
package com.cn.cyrinix.xinyongfu.bean

class couponBean(  var leftIcon:String,
                   var money:String,
                   var type:String,
                   var date:String,
                   var isCheck:Boolean,
                   var id:String
                   ) {
}
