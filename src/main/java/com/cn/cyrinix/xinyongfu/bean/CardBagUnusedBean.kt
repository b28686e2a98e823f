package com.cn.cyrinix.xinyongfu.bean

/**
 * description ：我的卡包未使用卡包
 */
class CardBagUnusedBean(
    var icon: String,
    var shopName: String,
    var num: List<couponBean>,
    var isShowAll: Boolean

)
