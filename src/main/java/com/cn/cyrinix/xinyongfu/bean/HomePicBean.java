/*
 * Has no fields of its own. Only its nested IndexAdsBean carries data: an int linkType, with
 * linkUrl and linkId as text.
 */
package com.cn.cyrinix.xinyongfu.bean;

public class HomePicBean {
    public static class IndexAdsBean {
        /**
         * A primitive int, so it is 0 when never set; this class gives its values no meaning.
         */
        private int linkType;
        private String linkUrl;
        private String linkId;

        public int getLinkType() {
            return linkType;
        }

        public void setLinkType(int linkType) {
            this.linkType = linkType;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public String getLinkId() {
            return linkId;
        }

        public void setLinkId(String linkId) {
            this.linkId = linkId;
        }
    }
}
