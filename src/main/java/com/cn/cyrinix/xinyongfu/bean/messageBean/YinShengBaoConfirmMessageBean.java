/*
 * Pairs a process identifier with a nested result of four Strings: result code, description,
 * result message and status. Values are stored as given, and no code here interprets result_code
 * or status.
 */
package com.cn.cyrinix.xinyongfu.bean.messageBean;

public class YinShengBaoConfirmMessageBean {
    private String processId;
    /**
     * Null until setResJson is called, so check it before reading the nested result.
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
        /**
         * The underscores carry into getResult_code and getResult_msg, so the JavaBeans property
         * names are result_code and result_msg.
         */
        private String result_code;
        private String desc;
        private String result_msg;
        private String status;

        public String getResult_code() {
            return result_code;
        }

        public void setResult_code(String result_code) {
            this.result_code = result_code;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getResult_msg() {
            return result_msg;
        }

        public void setResult_msg(String result_msg) {
            this.result_msg = result_msg;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
