/*
 * Holds one page of CredsBean records together with the paging counters and first/last-page flags
 * that describe that page.
 */
package com.cn.cyrinix.xinyongfu.bean

import com.cn.cyrinix.xinyongfu.bean.messageBean.AllPlanMessageBean

data class MineBillData(
    val totalRow: Int,
    val pageNumber: Int,
    val firstPage: Boolean,
    val lastPage: Boolean,
    val totalPage: Int,
    val pageSize: Int,
    val list: List<AllPlanMessageBean.CredsBean>

)
