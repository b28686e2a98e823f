package com.cn.cyrinix.xinyongfu.utils

import com.cn.cyrinix.xinyongfu.bean.UserPayWayBean

/**
 * Holds a nullable list of bank cards; null means no list was set.
 */
class CardLists{
    var data: List<UserPayWayBean.BankCardListBean>? = null
}
