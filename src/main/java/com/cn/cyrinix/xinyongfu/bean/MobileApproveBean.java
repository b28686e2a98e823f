/*
 * Holds a nested data object whose only field is the channel_src string. Both levels are null
 * until set, so readers must check data before calling getChannel_src.
 */
package com.cn.cyrinix.xinyongfu.bean;

public class MobileApproveBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String channel_src;

        public String getChannel_src() {
            return channel_src;
        }

        public void setChannel_src(String channel_src) {
            this.channel_src = channel_src;
        }
    }
}
