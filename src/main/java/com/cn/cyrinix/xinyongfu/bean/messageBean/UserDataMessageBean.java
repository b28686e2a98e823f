/*
 * Message wrapping a nested user object that exposes only an int status.
 */
package com.cn.cyrinix.xinyongfu.bean.messageBean;

public class UserDataMessageBean {
    private UserBean user;

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    /**
     * status reads 0 until set, and getUser() itself returns null when no user was filled in.
     */
    public static class UserBean {
        private int status;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
