/*
 * Shows the invitation code passed in the "code" extra under a toolbar with an up arrow, and lets
 * the user share a web link built from that code. The status bar is tinted before the toolbar is
 * installed. Any options item closes the screen.
 */
package com.cn.cyrinix.xinyongfu.ui

import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean
import com.cn.cyrinix.xinyongfu.clickView
import com.cn.cyrinix.xinyongfu.utils.ShareUtil
import com.gyf.barlibrary.ImmersionBar
import kotlinx.android.synthetic.main.activity_invitationpreview.*

class InvitationPerviewActivity : BaseActivity(){
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invitationpreview)

        // 设置状态栏的颜色
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarColor("#f9692a")
            .statusBarDarkFont(true)
            .init()

        setSupportActionBar(mPreViewTb)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The code is kept only in this TextView, and the share link reads it back from here.
        mCode.text = intent.getStringExtra("code")

        Log.e("code",mCode.text.toString())

        mShare.clickView {
            // The link is H5BaseUrl + "/share/index.html?code=" + the code shown at click time.
            ShareUtil.showShare(this,UrlTestBean.H5BaseUrl+"/share/index.html?code="+mCode.text,"信用付商城—邀您一起创业"," ")
        }
    }

    // Every item, including the up arrow, finishes the activity before the default handling runs.
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        finish()
        return super.onOptionsItemSelected(item)
    }
}
