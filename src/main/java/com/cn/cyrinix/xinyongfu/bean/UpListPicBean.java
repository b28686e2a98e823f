/*
 * Holds a list of strings that is null until set. The setter stores the list it is passed, not a
 * copy.
 */
package com.cn.cyrinix.xinyongfu.bean;

import java.util.List;

public class UpListPicBean {
    private List<String> list;

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }
}
