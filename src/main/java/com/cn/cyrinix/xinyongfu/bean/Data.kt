package com.cn.cyrinix.xinyongfu.bean

/**
 * 各项授权状态：1-认证成功 0-未认证 2-认证中
 */
data class Data (val aliStatus : String ,//淘宝授权
                 val ali2Status:String,//芝麻信用
                 val carStatus : String,//车主资质授权
                 val operStatus : String ,//运营商
                 val checkStatus : String,//个人信息授权
                 val emailStatus : String,//邮箱授权
                 val jdStatus : String ,//京东授权
                 val tbStatus : String,//天猫授权
                 val xxwStatus : String,//学信网授权
                 val snStatus : String ,//社保记录和公积金信息授权
                 val sbStatus : String)//征信报告授权
