package com.cn.cyrinix.xinyongfu.bean

/**
 * picUrl":"http://pic1.win4000.com/wallpaper/2017-12-26/5a4255d2c1a23.png",
 * 				"linkUrl" : "http://pic1.win4000.com/wallpaper/2017-12-26/5a4255d2c1a23.png",
 * 				"linkType" : 0 ,
 */
data class HomeInfoData (val picUrl : String ,
                         val linkUrl : String ,
                         val linkType : String,
                         val newsTitle :List<String>  )
