/*
 * Wraps a list of comments whose entries take every field of the shop-detail comment type by
 * inheritance and add nothing.
 */
package com.cn.cyrinix.xinyongfu.bean;

import java.util.List;

public class CommentBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * 一条评论，字段同商家详情里的 MyCommentBean
     */
    public static class ListBean extends GetShopInnerInfosBean.GetShopInnerInfosResponseBean.MyCommentBean {
    }
}
