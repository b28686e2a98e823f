/*
 * Holds a processId and a nested record whose only field is an int status.
 */
package com.cn.cyrinix.xinyongfu.bean;

public class NumBerBean {
    private String processId;
    private UserzfpasswordBean userzfpassword;

    public String getProcessId() {
        return processId;
    }

    public void setProcessId(String processId) {
        this.processId = processId;
    }

    public UserzfpasswordBean getUserzfpassword() {
        return userzfpassword;
    }

    public void setUserzfpassword(UserzfpasswordBean userzfpassword) {
        this.userzfpassword = userzfpassword;
    }

    public static class UserzfpasswordBean {
        /**
         * Because this is an int, it reads 0 when never set, so a zero status and a missing one
         * look the same.
         */
        private int status;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
