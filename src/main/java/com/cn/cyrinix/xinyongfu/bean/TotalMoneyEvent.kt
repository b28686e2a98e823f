package com.cn.cyrinix.xinyongfu.bean

//总金额
data class TotalMoneyEvent(val money:String)
