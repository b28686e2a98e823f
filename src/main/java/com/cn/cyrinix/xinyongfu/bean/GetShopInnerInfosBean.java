/*
 * Nests one response record under the outer bean. That record holds a voucher record, a comment
 * record, two string lists and scalar fields, all behind plain getters and setters. Callers go
 * from the outer bean to getGetShopInnerInfosResponse() and then to the nested values. Each link
 * reads null until its setter is called, so each step needs a null check. Nothing here validates,
 * copies or derives values; no call order is required beyond setting a value before reading it.
 */
package com.cn.cyrinix.xinyongfu.bean;

import java.util.List;

public class GetShopInnerInfosBean {

    /**
     * The accessor is named getGetShopInnerInfosResponse, with a doubled get, because the field
     * name itself starts with get.
     */
    private GetShopInnerInfosResponseBean getShopInnerInfosResponse;

    public GetShopInnerInfosResponseBean getGetShopInnerInfosResponse() {
        return getShopInnerInfosResponse;
    }

    public void setGetShopInnerInfosResponse(GetShopInnerInfosResponseBean getShopInnerInfosResponse) {
        this.getShopInnerInfosResponse = getShopInnerInfosResponse;
    }

    /**
     * Static nested, so it can be built and filled without an outer instance.
     */
    public static class GetShopInnerInfosResponseBean {

        private String shopName;
        private String address;
        /**
         * Distance is text, not a number, so sorting or comparing by it needs parsing first.
         */
        private String distance;
        private String clientMobile;
        private String businessTime;
        private String businessScope;
        /**
         * Held as an int rather than a boolean; this class places no limit on its values, and it
         * reads 0 when never set.
         */
        private int collect;
        /**
         * Coordinates are doubles that default to 0.0, so an unset location reads as 0.0, 0.0
         * rather than as missing.
         */
        private double shopLng;
        private double shopLat;
        private String discount;
        /**
         * This is null until setVoucher is called, and getVoucher().getCount() throws
         * NullPointerException if it is called before then.
         */
        private VoucherBean voucher;
        private MyCommentBean myComment;
        /**
         * A String, unlike the int count in VoucherBean, so the two counts can only be compared
         * after parsing this one.
         */
        private String myCommentCount;
        /**
         * Held as a String, so tests on it compare text with equals.
         */
        private String isCooperative;
        private String frontpic;
        /**
         * Both lists are stored and returned by reference, so edits made through a getter change
         * this bean's list; either list may also be null.
         */
        private List<String> shopSlideshow;
        private List<String> shopPicDetails;

        public String getIsCooperative() {
            return isCooperative;
        }

        public void setIsCooperative(String isCooperative) {
            this.isCooperative = isCooperative;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getClientMobile() {
            return clientMobile;
        }

        public void setClientMobile(String clientMobile) {
            this.clientMobile = clientMobile;
        }

        public String getBusinessTime() {
            return businessTime;
        }

        public void setBusinessTime(String businessTime) {
            this.businessTime = businessTime;
        }

        public String getBusinessScope() {
            return businessScope;
        }

        public void setBusinessScope(String businessScope) {
            this.businessScope = businessScope;
        }

        public int getCollect() {
            return collect;
        }

        public void setCollect(int collect) {
            this.collect = collect;
        }

        public double getShopLng() {
            return shopLng;
        }

        public void setShopLng(double shopLng) {
            this.shopLng = shopLng;
        }

        public double getShopLat() {
            return shopLat;
        }

        public void setShopLat(double shopLat) {
            this.shopLat = shopLat;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public MyCommentBean getMyComment() {
            return myComment;
        }

        public void setMyComment(MyCommentBean myComment) {
            this.myComment = myComment;
        }

        public String getMyCommentCount() {
            return myCommentCount;
        }

        public void setMyCommentCount(String myCommentCount) {
            this.myCommentCount = myCommentCount;
        }

        public VoucherBean getVoucher() {
            return voucher;
        }

        public void setVoucher(VoucherBean voucher) {
            this.voucher = voucher;
        }

        public String getFrontpic() {
            return frontpic;
        }

        public void setFrontpic(String frontpic) {
            this.frontpic = frontpic;
        }

        public List<String> getShopSlideshow() {
            return shopSlideshow;
        }

        public void setShopSlideshow(List<String> shopSlideshow) {
            this.shopSlideshow = shopSlideshow;
        }

        public List<String> getShopPicDetails() {
            return shopPicDetails;
        }

        public void setShopPicDetails(List<String> shopPicDetails) {
            this.shopPicDetails = shopPicDetails;
        }

        /**
         * Pairs an int count, which is 0 when unset, with a text message. As a separate object, it
         * can be wholly absent from the response record.
         */
        public static class VoucherBean {

            private int count;
            private String discountMsg;

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public String getDiscountMsg() {
                return discountMsg;
            }

            public void setDiscountMsg(String discountMsg) {
                this.discountMsg = discountMsg;
            }
        }

        /**
         * Holds eleven string fields with plain accessors; cScore and updateTime stay as text, so
         * numeric or date use needs parsing first.
         */
        public static class MyCommentBean {

            private String commentId;
            /**
             * Accessors capitalise the letter after the one-letter prefix, so wContent is read
             * through getWContent and cScore through getCScore. Under the JavaBeans rule that
             * keeps a name unchanged when its first two letters are uppercase, these accessors map
             * to properties WContent and CScore, not to the field names.
             */
            private String wContent;
            private String cScore;
            private String updateTime;
            private String mobile;
            private String name;
            private String faceUrl;
            private String state;
            /**
             * fUrl, sUrl and tUrl follow the same accessor pattern: getFUrl, getSUrl and getTUrl.
             */
            private String fUrl;
            private String sUrl;
            private String tUrl;

            public String getCommentId() {
                return commentId;
            }

            public void setCommentId(String commentId) {
                this.commentId = commentId;
            }

            public String getWContent() {
                return wContent;
            }

            public void setWContent(String wContent) {
                this.wContent = wContent;
            }

            public String getCScore() {
                return cScore;
            }

            public void setCScore(String cScore) {
                this.cScore = cScore;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getFaceUrl() {
                return faceUrl;
            }

            public void setFaceUrl(String faceUrl) {
                this.faceUrl = faceUrl;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            public String getFUrl() {
                return fUrl;
            }

            public void setFUrl(String fUrl) {
                this.fUrl = fUrl;
            }

            public String getSUrl() {
                return sUrl;
            }

            public void setSUrl(String sUrl) {
                this.sUrl = sUrl;
            }

            public String getTUrl() {
                return tUrl;
            }

            public void setTUrl(String tUrl) {
                this.tUrl = tUrl;
            }
        }
    }
}
