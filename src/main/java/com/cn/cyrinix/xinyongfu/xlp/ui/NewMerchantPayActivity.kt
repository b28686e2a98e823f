/*
 * An activity that only inflates activity_new_merchant_pay when it is created and has no other
 * logic.
 */
package com.cn.cyrinix.xinyongfu.xlp.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.cn.cyrinix.xinyongfu.R

class NewMerchantPayActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_merchant_pay)
    }
}
