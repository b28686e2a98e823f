/*
 * Declares private nullable string fields named for device, app version and screen details, and
 * two fixed strings, iiod and language; the class has no methods.
 */
package com.cn.cyrinix.xinyongfu.utils

class ApiCommonUtil {

    private var secret : String?= null
    private var nc : String?= null
    private var ts : String?= null
    private var d_code : String?= null
    // app版本
    private var v_code : String?= null
    private var v_name : String?= null
    /**
     * Fixed at "0" and declared val, like language, so it never changes.
     */
    private val iiod : String ="0"
    private var d_model : String?= null
    private var d_brand : String?= null
    private val language : String ="java"
    // 分辨率
    private var resolution : String?= null
    private var dpi : String?= null
    private var d_platform : String?= null


}
