/*
 * Mutable holder of three unread counts, each an int that defaults to 0 and is read and written
 * only through its getter and setter pair.
 */
package com.cn.cyrinix.xinyongfu.bean;

public class InfomationBean {
    private int newsUnread;

    private int informationUnread;

    /**
     * Stored on its own, so setting the other two counts never recomputes it and callers must set
     * it themselves.
     */
    private int totalUnread;

    public int getNewsUnread()
    {
        return newsUnread;
    }

    public void setNewsUnread(int newsUnread)
    {
        this.newsUnread = newsUnread;
    }

    public int getInformationUnread()
    {
        return informationUnread;
    }

    public void setInformationUnread(int informationUnread)
    {
        this.informationUnread = informationUnread;
    }

    public int getTotalUnread()
    {
        return totalUnread;
    }

    public void setTotalUnread(int totalUnread)
    {
        this.totalUnread = totalUnread;
    }


}
