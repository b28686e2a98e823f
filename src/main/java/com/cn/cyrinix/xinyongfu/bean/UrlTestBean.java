package com.cn.cyrinix.xinyongfu.bean;

/**
 * Base addresses the app calls: TestUrl for the server paths, H5BaseUrl for the H5 pages. Both
 * start at a server on this machine (system properties xinyongfu.testUrl / xinyongfu.h5Url) and
 * may be set while the app runs.
 */
public class UrlTestBean {
    public static String TestUrl = System.getProperty("xinyongfu.testUrl", "http://127.0.0.1:8080");
    public static String H5BaseUrl = System.getProperty("xinyongfu.h5Url", TestUrl);
    /** The picture upload server (MyHomePageActivity's avatar), on this machine (xinyongfu.uploadUrl). */
    public static String UploadUrl = System.getProperty("xinyongfu.uploadUrl", TestUrl);
    /** The payment gateway of the piggy bank's WeChat deposit (UserInvestMoneyOutIntoActivity), from xinyongfu.payGateUrl. */
    public static String PayGateUrl = System.getProperty("xinyongfu.payGateUrl", "https://paygate.example");
}
