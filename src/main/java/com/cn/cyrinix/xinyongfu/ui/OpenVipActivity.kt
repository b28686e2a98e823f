/*
 * Shows the VIP benefits screen. It sets the layout, styles the toolbar and loads a banner image
 * with Glide. When the open button is pressed, it sends the user to a web page.
 */
package com.cn.cyrinix.xinyongfu.ui

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView

import androidx.appcompat.widget.Toolbar

import com.bumptech.glide.Glide
import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean
import com.cn.cyrinix.xinyongfu.clickView

class OpenVipActivity : BaseActivity() {



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.activity_open_vip)
        whiteBar()

        initView()
    }

    private fun initView(){
        val mTb:Toolbar = findViewById(R.id.mOpenVipTb)
        initToolBar(mTb,"Vip权益")

        Glide.with(this)
            .load("http://test.vipapp.example/vip/vip2.png").into(findViewById<ImageView>(R.id.mOpenVipShow))

        val mOpenVip:Button = findViewById(R.id.mOpenVipBt)
        // Opens ActivityExperienceActivity with the H5 base URL plus the VIP page path under the
        // loadUrl extra, then finish() drops this screen so Back does not return to it.
        mOpenVip.clickView {
          val intent = Intent(this, ActivityExperienceActivity::class.java)
            intent.putExtra("loadUrl", UrlTestBean.H5BaseUrl+"/VipActivity/index.html")
            startActivity(intent)
            finish()
        }



    }
}
