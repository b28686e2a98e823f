/*
 * Lets the user pick an image from the gallery, preview it, and send it in two steps. The image
 * file is compressed and uploaded to an image server, which replies with a URL. That URL is then
 * posted with the user id to the backend, and the reply is shown as a toast. The picked file path
 * is the shared state: it is set in onActivityResult and must exist before the upload button does
 * anything.
 */
package com.cn.cyrinix.xinyongfu.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import com.bumptech.glide.Glide
import com.cn.cyrinix.xinyongfu.MyApplication
import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.bean.GetUrlBean
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean
import com.cn.cyrinix.xinyongfu.listener.RequestResultListener
import com.cn.cyrinix.xinyongfu.utils.RequestUtils
import com.cn.cyrinix.xinyongfu.utils.ToastUtils
import com.google.gson.Gson
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import id.zelory.compressor.Compressor
import kotlinx.android.synthetic.main.activity_up_zmjf.*
import okhttp3.Call
import okhttp3.Response
import java.io.File
import java.util.TreeMap

class UpZmjfActivity:BaseActivity(){

    /**
     * Absolute file path of the picked image; it stays null until a pick succeeds.
     */
    private var path:String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_up_zmjf)

        initOnClick()
    }

    private fun initOnClick() {

        mBack.setOnClickListener {
            finish()
        }

        mClickUp.setOnClickListener {
            val intent = Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            // Request code 1 is the one onActivityResult matches to handle the picked image.
            startActivityForResult(intent, 1)
        }


        mClick2Service.setOnClickListener {
            // With no image picked yet, tapping upload does nothing.
            if(path == null)return@setOnClickListener

            // Compressor shrinks the image into a new file before it is sent under the "key"
            // parameter.
            OkGo.post<String>("http://203.0.113.10:8080/uploadPic/single.do")
                    .params("key", Compressor(this).compressToFile(File(path)))
                    .execute(object :StringCallback(){
                        override fun onSuccess(body: String, call: Call?, response: Response) {
                            // Only a 200 reply is parsed into GetUrlBean, and its url is passed to
                            // the second step; other codes are ignored without feedback.
                            if (response.code() == 200) {
                                val bean = Gson().fromJson<GetUrlBean>(body, GetUrlBean::class.java)

                                up2Service(bean.url)
                            }
                        }

                        override fun onError(call: Call?, response: Response?, e: Exception?) {
                            super.onError(call, response, e)
                            ToastUtils.showShortToastForCenter(this@UpZmjfActivity,"上传失败,请检查您的网络连接后重试")
                        }
                    })

        }

    }

    /**
     * Second step of the upload: it records the image URL for the current user.
     */
    fun up2Service(url: String) {
        val map = TreeMap<String,String>()
        map["userid"] = MyApplication.userId
        map["url"] = url

        RequestUtils.startRequestPost(UrlTestBean.TestUrl + "/home/increaseMoney/uploadAliUrl.do",this,map,object :RequestResultListener{
            override fun onSuccess(result: String, id: Int, response: Response) {
                // Both branches show the raw reply body; the screen closes only on 200, so the
                // user can retry after a failure.
                if(response.code() == 200){

                    ToastUtils.showLongToast(this@UpZmjfActivity,result)
                    finish()

                }else{
                    ToastUtils.showLongToast(this@UpZmjfActivity,result)
                }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A null result Intent, such as when the picker is cancelled, leaves path unchanged.
        if (data != null) {
            when (requestCode) {
                1 -> {
                    if (resultCode == Activity.RESULT_OK) {
                        try {
                            val selectImage = data.data
                            val filePathColumns = arrayOf(MediaStore.Images.Media.DATA)
                            // Resolves the content Uri to a file path by reading the MediaStore
                            // DATA column of the first row.
                            val c = contentResolver.query(selectImage!!, filePathColumns, null, null, null)
                            // use closes the cursor even if reading the row throws.
                            c!!.use {
                                c.moveToFirst()
                                val columnIndex = c.getColumnIndex(filePathColumns[0])
                                path = c.getString(columnIndex)
                                // Shows the picked image in the upload button itself as a preview.
                                Glide.with(this).load(path).into(mClickUp)
                            }
                        } catch (e: RuntimeException) {
                            // A null Uri or cursor throws from !!, and this catch turns that into
                            // a toast instead of a crash.
                            ToastUtils.showShortToastForCenter(this@UpZmjfActivity,"图片读取失败,请重新选择")
                        }

                    }

                }

                else -> {
                }
            }
        }


    }

}
