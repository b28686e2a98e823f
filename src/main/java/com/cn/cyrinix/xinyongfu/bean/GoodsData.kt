/*
 * Holds a goods item's id, shop id, description, URL and price, all as strings.
 */
package com.cn.cyrinix.xinyongfu.bean

data class GoodsData (val shopGoodId : String ,
                      val descr : String ,
                      val shopId : String ,
                      val goodUrl : String ,
                      val price : String)
