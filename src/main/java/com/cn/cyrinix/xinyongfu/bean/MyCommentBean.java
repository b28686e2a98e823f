/*
 * Holds a count string and a list of comment entries. Each entry adds nothing to the shop-detail
 * comment type it extends, so a change there reaches here too.
 */
package com.cn.cyrinix.xinyongfu.bean;

import java.util.List;

public class MyCommentBean {
    /**
     * The count is a string, not a number, and nothing here compares it with the size of the list.
     */
    private String count;
    private List<ListBean> list;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * 我的一条评论，字段同商家详情里的 MyCommentBean
     */
    public static class ListBean extends GetShopInnerInfosBean.GetShopInnerInfosResponseBean.MyCommentBean {
    }
}
