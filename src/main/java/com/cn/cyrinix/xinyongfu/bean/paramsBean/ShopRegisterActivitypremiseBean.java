/*
 * Four public String fields, with a getter and setter only for userid; the other three are read
 * and written directly.
 */
package com.cn.cyrinix.xinyongfu.bean.paramsBean;

public class ShopRegisterActivitypremiseBean {
    public String userid;
    public String name;
    public String password;
    public String mobile;

    /**
     * Prints all four fields, password included, as quoted values; null fields show as 'null'.
     */
    @Override
    public String toString() {
        return "ShopRegisterActivitypremiseBean{" +
                "userid='" + userid + '\'' +
                ", name='" + name + '\'' +
                ", password='" + password + '\'' +
                ", mobile='" + mobile + '\'' +
                '}';
    }

    public String getUserid() {

        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
