/*
 * Handles notification taps through the Umeng base activity by opening the splash screen and
 * finishing itself, and logs each delivered message's "body" string.
 */
package com.cn.cyrinix.xinyongfu.push

import android.content.Intent
import android.os.Bundle
import android.util.Log

import com.cn.cyrinix.xinyongfu.ui.SplashActivity
import com.umeng.message.UmengNotifyClickActivity

class MipushActivity : UmengNotifyClickActivity() {
    private val TAG = MipushActivity::class.java.name
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        startActivity(Intent(this@MipushActivity, SplashActivity::class.java))
        finish()
    }

    /**
     * The base implementation runs first, then the "body" extra is logged under the class-name
     * tag; a null intent logs nothing.
     */
    override fun onMessage(intent: Intent?) {
        super.onMessage(intent)
        if (intent != null) {
            val body = intent.getStringExtra("body")

            Log.i(TAG, body)
        }
    }
}
