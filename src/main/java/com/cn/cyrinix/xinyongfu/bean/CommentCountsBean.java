/*
 * Holds one comment summary, a user count and an average score, both as text.
 */
package com.cn.cyrinix.xinyongfu.bean;

public class CommentCountsBean {
    /**
     * Holds a single ListBean, not a collection.
     */
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public static class ListBean {
        private String userCount;
        /**
         * The average is text, so rounding or numeric comparison needs parsing first.
         */
        private String cScoreAvg;

        public String getUserCount() {
            return userCount;
        }

        public void setUserCount(String userCount) {
            this.userCount = userCount;
        }

        public String getCScoreAvg() {
            return cScoreAvg;
        }

        public void setCScoreAvg(String cScoreAvg) {
            this.cScoreAvg = cScoreAvg;
        }
    }
}
