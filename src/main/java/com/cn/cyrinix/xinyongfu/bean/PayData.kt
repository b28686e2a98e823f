package com.cn.cyrinix.xinyongfu.bean

//支付方式数据类
data class PayData(val data:List<AccountData>)
