/*
 * Shows the user's invitation team from one GET request: two labels get head counts and a
 * RecyclerView lists the invited users. onCreate styles the status bar, then initView sets up the
 * toolbar, sizes the banner and attaches the adapter, and getData fills the shared list. Tapping a
 * row opens IndirectUserActivity for that user.
 */
package com.cn.cyrinix.xinyongfu.ui

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean
import com.cn.cyrinix.xinyongfu.screenWidth
import com.cn.cyrinix.xinyongfu.utils.NetUtil
import com.gyf.barlibrary.ImmersionBar
import java.util.TreeMap

class MyInvitationUserActivity : BaseActivity() {

    /**
     * The adapter is built over this same list instance, so getData adds to it in place and then
     * notifies; handing the adapter a new list would leave it showing the old one.
     */
    private val mData: MutableList<UserData> = mutableListOf()
    private val mAdapter by lazy { UserInvitationDetailAdapter(R.layout.item_invitationdetail, mData) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_invitation_user)
        ImmersionBar.with(this).
                fitsSystemWindows(true).
                statusBarColor("#ffffff").
                statusBarDarkFont(true).
                init()
        initView()
        getData()
    }


    fun getData() {
        val map = TreeMap<String, String>()
        // The empty TreeMap sends no query parameters, and the callback reads the response parsed
        // as UserInvitationData.
        NetUtil.get("${UrlTestBean.TestUrl}/b2c/tvip/uservip", this, map, UserInvitationData::class.java, {
            // Counts get a 人 suffix, so an mNum of 5 shows as "5人".
            findViewById<TextView>(R.id.mOneNum).text = "${it.data.mNum}人"
            findViewById<TextView>(R.id.mTwoNum).text = "${it.data.oneNum}人"
            mData.addAll(it.data.mPage)
            mAdapter.notifyDataSetChanged()
        })

    }


    private fun initView() {
        val mMyInvitationUserTb = findViewById<Toolbar>(R.id.mMyInvitationUserTb)
        setSupportActionBar(mMyInvitationUserTb)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // the toolbar's second child is its title TextView
        val text = mMyInvitationUserTb.getChildAt(1) as TextView
        text.text = "我的团队"

        val mMyInvitationUserBanner = findViewById<ImageView>(R.id.mMyInvitationUserBanner)
        val layoutParams = mMyInvitationUserBanner.layoutParams
        layoutParams.width=ViewGroup.LayoutParams.MATCH_PARENT
        // The banner keeps a fixed aspect ratio: on a 1080 px wide screen its height is 1080 /
        // 2.13 = 507.04, truncated to 507.
        layoutParams.height=(screenWidth()/2.13).toInt()

        val mUserInvitationRv=findViewById<RecyclerView>(R.id.mUserInvitationRv)
        mUserInvitationRv.layoutManager=LinearLayoutManager(this)
        mUserInvitationRv.adapter=mAdapter
        // The click position indexes mData directly, which works because the adapter renders that
        // same list.
        mAdapter.setOnItemClickListener { _, _, i ->
            val intent = Intent(this, IndirectUserActivity::class.java)
            intent.putExtra("mobile",mData[i].mobile)
            intent.putExtra("id",mData[i].userInfoId)
            startActivity(intent)
        }
    }

    /**
     * Every menu item, including the toolbar's up arrow, closes the screen.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        finish()
        return super.onOptionsItemSelected(item)
    }
}
