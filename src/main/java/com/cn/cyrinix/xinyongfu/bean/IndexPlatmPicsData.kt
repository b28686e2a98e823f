/*
 * Immutable holder bundling two BannerData lists, a keyword, ClassificationData items and
 * ServiceData items into one value.
 */
package com.cn.cyrinix.xinyongfu.bean

import com.cn.cyrinix.xinyongfu.adapter.ServiceData

data class IndexPlatmPicsData(
    val indexADPlatmPicsRespList: List<BannerData>,
    val indexRoundPlatmPicsRespList: List<BannerData>,
    val keyWord: String,
    val shopPlatmPicsRespList: List<ClassificationData>,
    val thirdList: List<ServiceData>,

    )
