/*
 * Holds one page of query results: the page's items in list, plus the page number, page size,
 * total pages, total rows and first/last page flags.
 */
package com.cn.cyrinix.xinyongfu.fragment

data class QueryStockData(val firstPage: Boolean,
                          val lastPage: Boolean,
                          val list: List<QueryListData>,
                          val pageNumber: Int,
                          val pageSize: Int,
                          val totalPage: Int,
                          val totalRow: Int){


}
