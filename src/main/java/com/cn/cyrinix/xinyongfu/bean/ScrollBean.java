/*
 * Each item is either a section header carrying a title or a row wrapping a ScrollItemBean, built
 * through SectionEntity's two constructors.
 */
package com.cn.cyrinix.xinyongfu.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * 分类页右侧列表的一项：分类标题头，或其下的一个分类
 */
public class ScrollBean extends SectionEntity<ScrollBean.ScrollItemBean> {

    /**
     * Pass true to make a header row. The header string is handed to SectionEntity to store.
     */
    public ScrollBean(boolean isHeader, String header) {
        super(isHeader, header);
    }

    /**
     * Builds a content row that wraps the given item rather than a header.
     */
    public ScrollBean(ScrollItemBean t) {
        super(t);
    }

    /**
     * Its fields are set only in the constructor and have no setters, so an item does not change
     * after it is built.
     */
    public static class ScrollItemBean {
        private String text;//分类名
        private String type;//所属的一级分类
        private String url;//图标

        public ScrollItemBean(String text, String type, String url) {
            this.text = text;
            this.type = type;
            this.url = url;
        }

        public String getText() {
            return text;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }
    }
}
