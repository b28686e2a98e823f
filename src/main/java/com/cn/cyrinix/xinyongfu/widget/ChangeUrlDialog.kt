/*
 * Lets a user pick which server environment the app talks to by writing the API and H5 base URLs
 * into the shared UrlTestBean fields. The title shows the current environment. It is first derived
 * from the stored TestUrl and then updated by each environment button. The new values are written
 * as soon as a button is pressed, and the confirm button only closes the dialog.
 */
package com.cn.cyrinix.xinyongfu.widget

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean

class ChangeUrlDialog(val context: Context) {
    private val dialog: Dialog
    private val contetntView: View
    /**
     * Test : http://192.168.0.202:8080
     */



    init {
        dialog = Dialog(context)
        contetntView = View.inflate(context, R.layout.dialog_changeurl, null)
        val title: TextView = contetntView.findViewById(R.id.mChangeUrlTitle)
        // If TestUrl matches none of the three known values, the title keeps the text from the
        // layout.
        if (UrlTestBean.TestUrl == "http://192.168.0.202:8080") {
            title.text = "当前为test环境"
        } else if (UrlTestBean.TestUrl == "http://shop-env.example") {
            title.text = "当前为uShop环境"
        } else if (UrlTestBean.TestUrl == "http://app-env.example") {
            title.text = "当前为生产环境"
        }

        val test: Button = contetntView.findViewById(R.id.mTest)
        test.setOnClickListener {
            // Each button sets TestUrl and H5BaseUrl as a pair, so both hosts always come from the
            // same environment.
            UrlTestBean.TestUrl = "http://192.168.0.202:8080"
            UrlTestBean.H5BaseUrl = "http://192.168.0.204:80"
            title.text = "当前为test环境"
        }
        val mUShop = contetntView.findViewById<Button>(R.id.mUShop)
        mUShop.setOnClickListener {
            UrlTestBean.TestUrl = "http://shop-env.example"
            UrlTestBean.H5BaseUrl = "http://h5-shop-env.example"
            title.text = "当前为uShop环境"
        }
        val shengchan: Button = contetntView.findViewById(R.id.mShengchan)
        shengchan.setOnClickListener {
            UrlTestBean.TestUrl = "http://app-env.example"
            UrlTestBean.H5BaseUrl = "http://h5-app-env.example"
            title.text = "当前为生产环境"
        }
        val queding: Button = contetntView.findViewById(R.id.mQueding)
        queding.setOnClickListener {
            // Closing does not apply anything; the URL choice was already stored when an
            // environment button was pressed.
            dialog.dismiss()
        }
        dialog.setContentView(contetntView)
    }

    fun show() {
        dialog.show()
    }
}
