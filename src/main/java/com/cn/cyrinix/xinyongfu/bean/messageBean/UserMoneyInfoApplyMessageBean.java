/*
 * Message with a process id and a nested drawingMoney object that holds only a creation time
 * string.
 */
package com.cn.cyrinix.xinyongfu.bean.messageBean;

public class UserMoneyInfoApplyMessageBean {
    private String processId;
    private DrawingMoneyBean drawingMoney;

    public String getProcessId() {
        return processId;
    }

    public void setProcessId(String processId) {
        this.processId = processId;
    }

    public DrawingMoneyBean getDrawingMoney() {
        return drawingMoney;
    }

    public void setDrawingMoney(DrawingMoneyBean drawingMoney) {
        this.drawingMoney = drawingMoney;
    }

    /**
     * Nested record. createtime stays unparsed text, and getDrawingMoney() returns null until
     * setDrawingMoney runs.
     */
    public static class DrawingMoneyBean {
        private String createtime;

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }
    }
}
