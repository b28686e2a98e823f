package com.cn.cyrinix.xinyongfu.bean

/**
 *      "list": [
 * 	{
 * 	"cityId": 42, //城市id
 * 	"cityName": "长春"//城市名称
 * 	}
 * 	]
 */
data class HistortyCityData (val list : List<CityDatas>)
