/*
 * Holds one page of MyCommentBean.ListBean entries together with its paging counts and
 * first/last-page flags.
 */
package com.cn.cyrinix.xinyongfu.bean

data class CommentData(
    val totalRow: Int,
    val pageNumber: Int,
    val firstPage: Boolean,
    val lastPage: Boolean,
    val totalPage: Int,
    val pageSize: Int,
    val list: List<MyCommentBean.ListBean>
)
