/*
 * Sends signed GET and POST requests through OkGo and turns the JSON replies into BaseRep objects
 * for a calling Activity. Each request method builds the same sorted map of device and session
 * fields. It sends that map as JSON in the API-Common header, with an MD5 of it in the sign
 * header, and adds ts and an MD5 sign to the caller's own parameters. Each reply goes through one
 * StringCallback: HTTP 200 with a body code of 200 reaches success, any other body code reaches
 * the error callback with a toast, and network, HTTP or parse failures reach the failure callback.
 * The isShowToast flag is state shared by all calls to get.
 */
package com.cn.cyrinix.xinyongfu.utils

import android.app.Activity
import com.cn.cyrinix.xinyongfu.MyApplication
import com.cn.cyrinix.xinyongfu.bean.BaseRep
import com.cn.cyrinix.xinyongfu.convertJsonArrayNew
import com.cn.cyrinix.xinyongfu.convertJsonNew
import com.cn.cyrinix.xinyongfu.ui.BaseActivity
import com.google.gson.Gson
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import java.util.TreeMap
import okhttp3.Call
import okhttp3.Response

object NetUtil {

    /**
     * Only get reads this flag. When it is false, get skips the toast for a body error code, and
     * each path through a get reply sets it back to true, so showToast(false) covers just the next
     * get reply.
     */
    private var isShowToast: Boolean =true
    /**
     * Call this right before get to silence that request's error toast. The value lives in the
     * shared object, so overlapping get calls see the same flag.
     */
    fun showToast(  b:Boolean){
        isShowToast=b
    }
    // A trailing lambda binds to success here; the callbacks after it keep their defaults.
    fun <T> get(url: String, tag: Activity, requestPara: TreeMap<String, String>, clazz: Class<T>, success: (rep: BaseRep<T>) -> Unit) {
        get(url, tag, requestPara, clazz, success, {})
    }

 /**
  * success gets a BaseRep whose body code is 200, and error gets one with any other code. failure
  * runs, with no argument, on network errors, on an HTTP status other than 200 and on bodies that
  * can't be parsed. requestPara is changed in place: ts and sign are written into the caller's
  * map.
  */
 fun <T> get(
        url: String, tag: Activity, requestPara: TreeMap<String, String>,
        clazz: Class<T>, success: (rep: BaseRep<T>) -> Unit,
        error: (rep: BaseRep<T>) -> Unit = {}, failure: () -> Unit = {}
    ) {
        // The TreeMap keeps keys in natural String order, so the signed string below has a fixed
        // order whatever the insertion order; for example d_brand, d_code, d_model and d_platform
        // all come before dpi.
        val maps = TreeMap<String, String?>()
        maps["iiod"] = "0"
        maps["d_brand"] = DeviceUtil.getd_Brand(tag)
        maps["d_platform"] = DeviceUtil.getChannel(tag)
        maps["d_model"] = DeviceUtil.getd_Model()
        maps["dpi"] = DeviceUtil.getDpi(tag)
        maps["resolution"] = DeviceUtil.getResolution(tag)
        maps["v_code"] = DeviceUtil.getVersionCode(tag)
        maps["v_name"] = DeviceUtil.getVersionName(tag)
        maps["nc"] = DeviceUtil.getPhoneType(tag)
        maps["d_code"] = DeviceUtil.getDeviceCode(tag)
        maps["language"] = "java"
        // This ts is taken separately from the one added to requestPara below, so the two values
        // can differ by a few milliseconds.
        maps["ts"] = "${System.currentTimeMillis()}"

        val userId = MyApplication.userId
        // The last path segment goes into both signatures; for example a URL ending in /user/info
        // gives info, and a URL ending in a slash gives an empty segment.
        val last = url.split("/").last()
        var head:StringBuffer?=null
        // With no userId, head stays null, and the string template below then appends the text
        // null to the header signature input.
        if (userId != null)
            head = StringBuffer("SIGN_PREFIX$userId$last${"SIGN_SALT"}").reverse()

        // token and uid are added after head is built but still take part in the header signature,
        // because the loop below runs over the whole map; a null value is written as key=null.
        maps["token"] = MyApplication.tx
        maps["uid"] = MyApplication.userId


        var valueString = StringBuffer()

        //TreeMap的排序
        for (entry in maps.entries) {
            // Builds key=value& pairs in key order; the trailing & is cut off before hashing.
            valueString.append(entry.key + "=" + entry.value + "&")
        }

        // Gson leaves out null values by default, so the JSON header can lack token or uid while
        // the signed string still holds them as null.
        val dataHead = Gson().toJson(maps)
        // The header signature is the MD5 of the sorted pairs followed by head. The map always has
        // entries, so removing the last character only drops the trailing &.
        val signHead = MD5Util.encryptMD5("${valueString.toString().substring(0,valueString.toString().length-1)}$head")
        // ts is added before the pairs are joined, so requestPara is never empty and the substring
        // below always gets a non-negative end.
        requestPara["ts"] = "${System.currentTimeMillis()}"
        var value = StringBuffer()
        for (entry in requestPara.entries) {
            value.append(entry.key + "=" + entry.value + "&")
        }
        val toString = value.toString().substring(0, value.toString().length - 1)

        // The key for the parameter signature is the cached usid joined with the last path
        // segment, then reversed; for example usid ab and segment info give ofniba.
        val usid = StringBuffer(ACache.get(tag).getAsString("usid") + url.split("/").last()).reverse()
        // sign is written after the joined string is built, so it is not part of its own input;
        // for example page=1&ts=5 followed by ofniba is hashed, and sign then goes out with the
        // other parameters.
        requestPara["sign"] = MD5Util.encryptMD5("$toString$usid")
        OkGo.get(url).headers("API-Common", dataHead).headers("sign", signHead)
            .params(requestPara).tag(tag)
            .execute(object : StringCallback() {
                override fun onSuccess(t: String, call: Call, response: Response) {
                    // Only HTTP 200 is parsed; any other status is routed to this callback's
                    // onError below.
                    if (response.code() == 200) {

                        if (tag is BaseActivity) {
                            tag.dismissProgress()
                        }
                        // A body that can't be parsed goes to onError with a parse-error message,
                        // so failure runs, and return leaves onSuccess without calling success or
                        // error.
                        val result = try {
                            Gson().convertJsonNew(t, clazz)
                        } catch (e: Exception) {
                            onError(call, response, RuntimeException("数据解析错误"))
                            e.printStackTrace()
                            return
                        }
                        try {
                            // This is the server's code inside the body, separate from the HTTP
                            // status checked above.
                            if (result.code != 200) {
                                if (tag is BaseActivity) {
                                    tag.dismissProgress()
                                    if (isShowToast) {
                                        tag.showToast(result.message)
                                    }
                                }
                                error(result)
                                isShowToast=true
                            } else {
                                if (tag is BaseActivity) {
                                    tag.dismissProgress()
                                }
                                isShowToast=true
                                success(result)
                            }
                        } catch (e: Exception) {
                            // The reply was delivered; a callback that throws, e.g. on a screen
                            // already gone, is only logged.
                            e.printStackTrace()
                        }
                    } else {
                        onError(call, response, RuntimeException("网络繁忙，请重试"))
                    }
                }

                // This is the common end point for network errors and for the two cases that
                // onSuccess sends here. The Activity shows the error, its progress view is
                // dismissed, and failure runs.
                override fun onError(call: Call, response: Response?, e: Exception) {
                    super.onError(call, response, e)
                    if (response != null) {
                        // For 500 or 503 a general server message is shown first, and the
                        // exception itself is then shown as well.
                        if (response.code() == 500 || response.code() == 503) {
                            if (tag is BaseActivity) {
                                tag.showError(RuntimeException("服务器异常"))
                            }
                        }
                    }
                    if (tag is BaseActivity) {
                        tag.showError(e)
                        tag.dismissProgress()
                    }
                    isShowToast=true
                    failure()
                }
            })
    }

    // A trailing lambda binds to success here; the callbacks after it keep their defaults.
    fun <T> getJsonArray(url: String, tag: Activity, requestPara: TreeMap<String, String>, clazz: Class<T>, success: (rep: BaseRep<List<T>>) -> Unit) {
        getJsonArray(url, tag, requestPara, clazz, success, {})
    }

    /**
     * Signs and sends exactly like get, but the body is parsed into a list of clazz. isShowToast
     * is never read here, so a body error code always shows a toast. tag must be a BaseActivity,
     * because the casts below throw otherwise; inside the reply's try block such a throw is only
     * logged, and neither callback runs.
     */
    fun <T> getJsonArray(
        url: String, tag: Activity, requestPara: TreeMap<String, String>,
        clazz: Class<T>, success: (rep: BaseRep<List<T>>) -> Unit,
        onErrorCallBack: (rep: BaseRep<List<T>>) -> Unit = {}, onServiceError: () -> Unit = {}
    ) {
        val maps = TreeMap<String, String?>()
        maps["iiod"] = "0"
        maps["d_brand"] = DeviceUtil.getd_Brand(tag)
        maps["d_platform"] = DeviceUtil.getChannel(tag)
        maps["d_model"] = DeviceUtil.getd_Model()
        maps["dpi"] = DeviceUtil.getDpi(tag)
        maps["resolution"] = DeviceUtil.getResolution(tag)
        maps["v_code"] = DeviceUtil.getVersionCode(tag)
        maps["v_name"] = DeviceUtil.getVersionName(tag)
        maps["nc"] = DeviceUtil.getPhoneType(tag)
        maps["d_code"] = DeviceUtil.getDeviceCode(tag)
        maps["language"] = "java"
        maps["ts"] = "${System.currentTimeMillis()}"

        val userId = MyApplication.userId
        val last = url.split("/").last()
        var head:StringBuffer?=null
        if (userId != null)
            head = StringBuffer("SIGN_PREFIX$userId$last${"SIGN_SALT"}").reverse()

        maps["token"] = MyApplication.tx
        maps["uid"] = MyApplication.userId


        var valueString = StringBuffer()

        //TreeMap的排序
        for (entry in maps.entries) {
            valueString.append(entry.key + "=" + entry.value + "&")
        }

        val dataHead = Gson().toJson(maps)
        val signHead = MD5Util.encryptMD5("${valueString.toString().substring(0,valueString.toString().length-1)}$head")
        requestPara["ts"] = "${System.currentTimeMillis()}"
        var value = StringBuffer()
        for (entry in requestPara.entries) {
            value.append(entry.key + "=" + entry.value + "&")
        }
        val toString = value.toString().substring(0, value.toString().length - 1)

        val usid = StringBuffer(ACache.get(tag).getAsString("usid") + url.split("/").last()).reverse()
        requestPara["sign"] = MD5Util.encryptMD5("$toString$usid")
        OkGo.get(url).headers("API-Common", dataHead).headers("sign", signHead)
            .params(requestPara).tag(tag)
            .execute(object : StringCallback() {
                override fun onSuccess(t: String, call: Call, response: Response) {
                    // Parsing and routing follow get; only the list parse and the unchecked casts
                    // differ.
                    if (response.code() == 200) {
                        val result = try {
                            Gson().convertJsonArrayNew(t, clazz)
                        } catch (e: Exception) {
                            onError(call, response, RuntimeException("数据解析错误"))
                            e.printStackTrace()
                            return
                        }
                        try {
                            if (result.code != 200) {
                                (tag as BaseActivity).dismissProgress()
                                (tag as BaseActivity).showToast(result.message)
                                onErrorCallBack(result)
                            } else {
                                (tag as BaseActivity).dismissProgress()
                                success(result)
                            }
                        } catch (e: Exception) {
                            // The reply was delivered; a callback that throws, e.g. on a screen
                            // already gone, is only logged.
                            e.printStackTrace()
                        }
                    } else {
                        onError(call, response, RuntimeException("网络繁忙，请重试"))
                    }
                }

                override fun onError(call: Call, response: Response?, e: Exception) {
                    super.onError(call, response, e)
                    if (response != null) {
                        if (response.code() == 500 || response.code() == 503) {
                            (tag as BaseActivity).showError(RuntimeException("服务器异常"))
                        }
                    }
                    (tag as BaseActivity).showError(e)
                    (tag as BaseActivity).dismissProgress()
                    // onServiceError takes no argument and runs for every failure, including a
                    // parse error and an HTTP status other than 200 sent here from onSuccess.
                    onServiceError()
                }
            })
    }

    // A trailing lambda binds to success here; the callbacks after it keep their defaults.
    fun <T> post(url: String, tag: Activity, requestPara: TreeMap<String, String>, clazz: Class<T>, success: (rep: BaseRep<T>) -> Unit) {
        post(url, tag, requestPara, clazz, success, {})
    }

    /**
     * This is the POST form of get, with the same headers, signature and routing. The toast for a
     * body error code is always shown when tag is a BaseActivity, and isShowToast is neither read
     * nor reset.
     */
    fun <T> post(
        url: String, tag: Activity, requestPara: TreeMap<String, String>,
        clazz: Class<T>, success: (rep: BaseRep<T>) -> Unit,
        onErrorCallBack: (rep: BaseRep<T>) -> Unit = {}, onServiceError: () -> Unit = {}
    ) {
        val maps = TreeMap<String, String?>()
        maps["iiod"] = "0"
        maps["d_brand"] = DeviceUtil.getd_Brand(tag)
        maps["d_platform"] = DeviceUtil.getChannel(tag)
        maps["d_model"] = DeviceUtil.getd_Model()
        maps["dpi"] = DeviceUtil.getDpi(tag)
        maps["resolution"] = DeviceUtil.getResolution(tag)
        maps["v_code"] = DeviceUtil.getVersionCode(tag)
        maps["v_name"] = DeviceUtil.getVersionName(tag)
        maps["nc"] = DeviceUtil.getPhoneType(tag)
        maps["d_code"] = DeviceUtil.getDeviceCode(tag)
        maps["language"] = "java"
        maps["ts"] = "${System.currentTimeMillis()}"

        val userId = MyApplication.userId
        val last = url.split("/").last()
        var head:StringBuffer?=null
        if (userId != null)
            head = StringBuffer("SIGN_PREFIX$userId$last${"SIGN_SALT"}").reverse()

        maps["token"] = MyApplication.tx
        maps["uid"] = MyApplication.userId


        var valueString = StringBuffer()

        //TreeMap的排序
        for (entry in maps.entries) {
            valueString.append(entry.key + "=" + entry.value + "&")
        }

        val dataHead = Gson().toJson(maps)
        val signHead = MD5Util.encryptMD5("${valueString.toString().substring(0,valueString.toString().length-1)}$head")
        requestPara["ts"] = "${System.currentTimeMillis()}"
        var value = StringBuffer()
        for (entry in requestPara.entries) {
            value.append(entry.key + "=" + entry.value + "&")
        }
        val toString = value.toString().substring(0, value.toString().length - 1)

        val usid = StringBuffer(ACache.get(tag).getAsString("usid") + url.split("/").last()).reverse()
        requestPara["sign"] = MD5Util.encryptMD5("$toString$usid")
        // The parameters, including ts and sign, go out as the POST form body rather than in the
        // query string.
        OkGo.post(url).headers("API-Common", dataHead).headers("sign", signHead)
            .params(requestPara).tag(tag)
            .execute(object : StringCallback() {
                override fun onSuccess(t: String, call: Call, response: Response) {
                    if (response.code() == 200) {
                        val result = try {
                            Gson().convertJsonNew(t, clazz)
                        } catch (e: Exception) {
                            onError(call, response, RuntimeException("数据解析错误"))
                            e.printStackTrace()
                            return
                        }
                        try {
                            if (result.code != 200) {
                                if (tag is BaseActivity) {
                                    tag.dismissProgress()
                                    tag.showToast(result.message)
                                }
                                onErrorCallBack(result)
                            } else {
                                if (tag is BaseActivity) {
                                    tag.dismissProgress()
                                }
                                success(result)
                            }
                        } catch (e: Exception) {
                            // The reply was delivered; a callback that throws, e.g. on a screen
                            // already gone, is only logged.
                            e.printStackTrace()
                        }
                    } else {
                        onError(call, response, RuntimeException("网络繁忙，请重试"))
                    }
                }

                // Works like get's onError, except that isShowToast is left as it is.
                override fun onError(call: Call, response: Response?, e: Exception) {
                    super.onError(call, response, e)
                    if (response != null) {
                        if (response.code() == 500 || response.code() == 503) {
                            if (tag is BaseActivity) {
                                tag.showError(RuntimeException("服务器异常"))
                            }
                        }
                    }
                    if (tag is BaseActivity) {
                        tag.showError(e)
                        tag.dismissProgress()
                    }
                    onServiceError()
                }
            })
    }

}
