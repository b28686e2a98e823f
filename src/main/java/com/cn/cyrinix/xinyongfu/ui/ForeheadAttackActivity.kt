/*
 * Shows a fixed layout whose only behaviour is a back control that closes the screen; it loads no
 * data.
 */
package com.cn.cyrinix.xinyongfu.ui

import android.os.Bundle

import com.cn.cyrinix.xinyongfu.R

import kotlinx.android.synthetic.main.activity_forehead_attack.*

class ForeheadAttackActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forehead_attack)
        mBack.setOnClickListener {
            finish()
        }
    }
}
