package com.cn.cyrinix.xinyongfu.bean

/**
 * "list": [
 *   {
 *    "classifyName": "信用卡分期",//分类名称
 * 	 "classifyId": 1,//分类名称id
 * 	 "pic": "/icon-xyka.png"   //分类图标链接
 *   }
 *  }
 */
data class HomeClassifationData (val list : List<ClassificationData>)
