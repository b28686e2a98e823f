/*
 * Response envelope pairing a numeric code with WeChat payment data.
 */
package com.cn.cyrinix.xinyongfu

import com.cn.cyrinix.xinyongfu.bean.WxPayInfo

data class BaseData(val code: Int,val data: WxPayInfo)
