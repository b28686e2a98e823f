/*
 * Pairs a process identifier with a nested result of result code, result message and token, all
 * Strings stored as given. The outer shape matches the confirm bean, but this result carries a
 * token in place of desc and status.
 */
package com.cn.cyrinix.xinyongfu.bean.messageBean;

public class YinShengBaoFirstPayMessageBean {
    private String processId;
    /**
     * Null until setResJson is called; check it before reading the token or code.
     */
    private ResJsonBean resJson;

    public String getProcessId() {
        return processId;
    }

    public void setProcessId(String processId) {
        this.processId = processId;
    }

    public ResJsonBean getResJson() {
        return resJson;
    }

    public void setResJson(ResJsonBean resJson) {
        this.resJson = resJson;
    }

    public static class ResJsonBean {
        private String result_code;
        private String result_msg;
        /**
         * Stored as the raw String with no validation, and null until set.
         */
        private String token;

        public String getResult_code() {
            return result_code;
        }

        public void setResult_code(String result_code) {
            this.result_code = result_code;
        }

        public String getResult_msg() {
            return result_msg;
        }

        public void setResult_msg(String result_msg) {
            this.result_msg = result_msg;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
