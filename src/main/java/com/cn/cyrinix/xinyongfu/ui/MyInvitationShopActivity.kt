/*
 * Builds the team-performance screen: a banner sized from the screen width, a toolbar with a
 * custom title and two tab pages. It then fetches three counts from the server and writes them
 * into TextViews. The tab titles and fragments live in two parallel lists that the pager adapter
 * reads at the same position.
 */
package com.cn.cyrinix.xinyongfu.ui

import android.os.Bundle
import android.view.MenuItem
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.screenWidth
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean
import com.cn.cyrinix.xinyongfu.fragment.DirectInvitationFragment
import com.cn.cyrinix.xinyongfu.fragment.MyInvitationShopFragment
import com.cn.cyrinix.xinyongfu.utils.NetUtil
import com.google.android.material.tabs.TabLayout
import com.gyf.barlibrary.ImmersionBar
import java.util.TreeMap

/**
 * 我的团队
 */
class MyInvitationShopActivity : BaseActivity() {
    /**
     * mTitle[i] labels mFragments[i], so both lists must grow together or getPageTitle fails for a
     * page with no title.
     */
    private val mTitle = mutableListOf<String>()
    private val mFragments = mutableListOf<Fragment>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_invitation)
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor("#ffffff")
                .statusBarDarkFont(true)//使用该属性,必须指定状态栏颜色
                .init()
        initView()
        getData()
    }

    private fun initView() {
        //设置banner宽高
        findViewById<ImageView>(R.id.mMyInvitationBanner).layoutParams.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            // Keeps a 1.866:1 width-to-height ratio: on a 1080-pixel-wide screen, 1080 / 1.866 ≈
            // 578.8, which is truncated to 578.
            height = (this@MyInvitationShopActivity.screenWidth() / 1.866).toInt()
        }
        setSupportActionBar(findViewById<Toolbar>(R.id.mMyInvitationShopTb))
        //设置返回键
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        (findViewById<ViewGroup>(R.id.mMyInvitationShopTb).getChildAt(1) as TextView).text = "团队业绩"
        //设置tab对应的fragment
        findViewById<ViewPager>(R.id.mInvitationShopVp).offscreenPageLimit = 3
        // Titles are added in the same order as their fragments. The offscreen limit of 3 set
        // above exceeds the two pages, so both fragments stay alive once created.
        mTitle.add("我的业绩")
        mTitle.add("团队业绩")
        mFragments.add(MyInvitationShopFragment())
        mFragments.add(DirectInvitationFragment())
        //设置viewpager适配器
        findViewById<ViewPager>(R.id.mInvitationShopVp).adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(p0: Int): Fragment {
                return mFragments[p0]
            }

            override fun getCount(): Int {
                return mFragments.size
            }

            override fun getPageTitle(position: Int): CharSequence? {
                return mTitle[position]
            }


        }
        // Creates one tab per pager page and takes each tab's text from getPageTitle.
        findViewById<TabLayout>(R.id.mInvitationShopTab).setupWithViewPager(findViewById<ViewPager>(R.id.mInvitationShopVp))
    }

    fun getData() {
        val params = TreeMap<String, String>()
        params["type"] = "2"
        // Sends type "2". NetUtil.get parses the response into ShopInvitationData, and the
        // callback writes mNum, oneNum and twoNum into the matching TextViews.
        NetUtil.get<ShopInvitationData>(UrlTestBean.TestUrl + "/b2c/tvip/shopvip", this, params, ShopInvitationData::class.java, {
            findViewById<TextView>(R.id.mNum).text = it.data.mNum.toString()
            findViewById<TextView>(R.id.mOneNum).text = it.data.oneNum.toString()
            findViewById<TextView>(R.id.mTwoNum).text = it.data.twoNum.toString()
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Any menu item, including the home-up arrow enabled in initView, closes the screen.
        finish()
        return super.onOptionsItemSelected(item)
    }

}
