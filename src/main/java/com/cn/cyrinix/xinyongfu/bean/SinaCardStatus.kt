package com.cn.cyrinix.xinyongfu.bean

//卡的激活状态
data class SinaCardStatus(val status: String)
