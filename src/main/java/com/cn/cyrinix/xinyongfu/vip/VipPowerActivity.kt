/*
 * Screen that only inflates the activity_vip_power layout, with no logic or listeners.
 */
package com.cn.cyrinix.xinyongfu.vip

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.cn.cyrinix.xinyongfu.R

class VipPowerActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vip_power)
    }
}
