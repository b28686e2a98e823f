package com.cn.cyrinix.xinyongfu.vip

/**
 * VIP中心数据类
 */
data class VipCenterData(
    val faceUrl: String,          // 用户头像
    val money: String,            // 账户余额
    val shareCode: String,        // 邀请码
    val shareShopMoney: String,   // 商家分享收益
    val shareUserMoney: String,   // 用户分享收益
    val shopNum: String,          // 商家数
    val totalVipNum: String,      // VIP总数
    val userName: String,         // 用户名
    val userNum: String,          // 用户数
    val vipEndDate: String,       // VIP结束日期
    val vipLevels: List<VipLevel>, // VIP等级列表
    val vipStartDate: String,     // VIP开始日期
    val withdrawRate: String,     // 提现手续费比例
    val todayPrice: String,       // 今日价格
    val biPrice: String           // 币价
)
