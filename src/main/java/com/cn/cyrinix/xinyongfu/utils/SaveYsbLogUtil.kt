/*
 * Saves log text to a file under /mnt/sdcard/crash named for the current day, and uploads that
 * file. save removes the file named for beforDate, creates today's file if needed, joins the given
 * strings and passes them to writeTextToFile, which appends them to the file. send posts today's
 * file together with MyApplication.userId through OkGo. checkUrl reports whether a URL is in the
 * shared ysbUrls list.
 */
package com.cn.cyrinix.xinyongfu.utils

import android.os.Environment
import android.util.Log

import com.cn.cyrinix.xinyongfu.MyApplication
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback

import okhttp3.Call
import okhttp3.Response

import java.io.File
import java.io.RandomAccessFile

object SaveYsbLogUtil {

    /**
     * Both dates are computed each time they are read, so every file name built here follows
     * the current day.
     */
    val currentDate get() = DateUtils.getDate()
    val beforDate get() = DateUtils.getBeforDate()
    val ysbUrls = mutableListOf<String>()

    fun checkUrl(url:String):Boolean{
        return ysbUrls.contains(url)
    }

    fun save(info: MutableList<String>) {
        Log.e("currentDate============", currentDate)
        Log.e("beforDate============", beforDate)
        try {
            var fileName: String
            // Nothing is written unless external storage is mounted, and any exception raised
            // along the way is printed and swallowed, so a caller never sees a failure.
            if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                var file = File("/mnt/sdcard/crash/")
                if (!file.exists()) {
                    file.mkdirs()
                }
                //先删除之前的日志文件
                var fileName1 = "/mnt/sdcard/crash/" + beforDate + "-YSBLog" + ".log"
                // Only the file named for beforDate is deleted, so each save clears exactly the
                // previous day's log.
                if (File(fileName1).exists()) {
                    File(fileName1).delete()
                }
                //判断今天的日志文件是否存在
                fileName = "/mnt/sdcard/crash/" + currentDate + "-YSBLog" + ".log"
                var saveLogFile = File(fileName)
                if (!saveLogFile.exists()) {
                    saveLogFile.createNewFile()
                }
                var sb = StringBuffer()
                // The items are joined with no separator, so any line breaks have to be inside the
                // items themselves.
                for (item in info) {
                    sb.append(item)
                }
                writeTextToFile(saveLogFile, sb.toString())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun writeTextToFile(saveLogFile: File, info: String) {
        // Mode "rwd" writes content through to storage on each write; seeking to the current
        // length makes every call append, e.g. a 120-byte file receives the new bytes from offset
        // 120.
        val randomFile = RandomAccessFile(saveLogFile, "rwd")
        try {
            randomFile.seek(saveLogFile.length())
            randomFile.write(info.toByteArray())
        } finally {
            randomFile.close()
        }
    }

    fun send() {
        // The upload sends whatever today's file holds at the time of the call, and the empty
        // onSuccess ignores the server's reply.
        OkGo.post<String>(UrlTestBean.TestUrl + "/b2c/applog/uploadAppLog")
                .params("platm","0")
                .params("method",UrlTestBean.TestUrl+"/auth_user/authUser.do")
                .params("content",File("/mnt/sdcard/crash/" + currentDate + "-YSBLog" + ".log"))
                .params("userId",MyApplication.userId)
                .execute(object : StringCallback() {
                    override fun onSuccess(s: String?, call: Call?, response: Response?) {

                    }
                })
    }

}
