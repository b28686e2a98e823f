package com.cn.cyrinix.xinyongfu.bean

/**
 *  	"type": "1", //收益类型，1-推广收益 2-站点内收益',
 * 	"createTime": "2017-12-22 17:26:04", //交易日期
 * 	"rebateMoney": "1", //交易金额
 * 	"rewardType": "2", //收益方式 1:快捷申请  2:下款奖励
 * 	"mobile":"130****0000"//手机号
 */
data class IncomeDetailsData (val mobile : String ,
                              val rebateMoney : String ,
                              val rewardType : String ,
                              val type : String ,
                              val createTime : String)
