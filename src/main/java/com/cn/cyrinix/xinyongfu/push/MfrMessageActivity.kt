/*
 * Handles taps on push notifications through the Umeng notification-click base activity: after the
 * base setup it opens the splash screen and finishes itself. The message callback only reads the
 * intent's extras.
 */
package com.cn.cyrinix.xinyongfu.push

import android.content.Intent
import android.os.Bundle

import com.cn.cyrinix.xinyongfu.ui.SplashActivity
import com.umeng.message.UmengNotifyClickActivity

class MfrMessageActivity : UmengNotifyClickActivity() {

    companion object {
        private const val TAG = "MfrMessageActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        startActivity(Intent(this@MfrMessageActivity, SplashActivity::class.java))
        // Finishing right after startActivity drops this activity from the back stack, so Back
        // from the splash screen does not return here.
        finish()
    }

    override fun onMessage(intent: Intent) {
        //获取消息（正常情况消息只能使用一次，刷新后无效）
        val body: Bundle? = intent.extras
        val mui: String? = intent.getStringExtra("body")

    }


}
