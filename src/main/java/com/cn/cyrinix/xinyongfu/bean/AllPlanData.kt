/*
 * Holds one page of plan entries with its paging counters and first/last-page flags.
 */
package com.cn.cyrinix.xinyongfu.bean

import com.cn.cyrinix.xinyongfu.bean.messageBean.BillDetailsMessageBean

/**
 * The list is mutable, so entries from later pages can be appended to it.
 */
data class AllPlanData(
        val totalRow: Int, val pageNumber: Int, val firstPage: Boolean,
        val lastPage: Boolean, val totalPage: Int, val pageSize: Int,
        val list: MutableList<BillDetailsMessageBean.CredsBean>
)
