package com.cn.cyrinix.xinyongfu.bean

/**
 * description ：授信管理---我的额度
 */
data class AmountBean(
    var icons: MutableList<Int>,
    var subTitles: MutableList<String>,
    var data: Data?
)
