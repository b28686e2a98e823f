/*
 * Presents four rows that each open LookNegotiateActivity, differing only in the loadType string
 * they pass. Adding a row means a new layout id here and a new code value.
 */
package com.cn.cyrinix.xinyongfu.ui

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout

import androidx.appcompat.widget.Toolbar

import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.clickView

class PersonalInfoCollectionActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_personal_info_collection)

        val mTb:Toolbar = findViewById(R.id.mToolbar)
        // The layout's toolbar becomes the support action bar, so title and menu handling go
        // through the AppCompat action bar.
        setSupportActionBar(mTb)

        val mInfo1:LinearLayout = findViewById(R.id.mInfo1)
        val mInfo2:LinearLayout = findViewById(R.id.mInfo2)
        val mInfo3:LinearLayout = findViewById(R.id.mInfo3)
        val mInfo4:LinearLayout = findViewById(R.id.mInfo4)

        // Codes run 11 through 14 in row order and are put as String extras, so the receiving
        // screen must read them with getStringExtra rather than getIntExtra.
        mInfo1.clickView{
            val intent =  Intent(this,LookNegotiateActivity::class.java)
            intent.putExtra("loadType","11")
            startActivity(intent)
        }

        mInfo2.clickView{
            val intent =  Intent(this,LookNegotiateActivity::class.java)
            intent.putExtra("loadType","12")
            startActivity(intent)
        }

        mInfo3.clickView{
            val intent =  Intent(this,LookNegotiateActivity::class.java)
            intent.putExtra("loadType","13")
            startActivity(intent)
        }

        mInfo4.clickView{
            val intent =  Intent(this,LookNegotiateActivity::class.java)
            intent.putExtra("loadType","14")
            startActivity(intent)
        }

    }
}
