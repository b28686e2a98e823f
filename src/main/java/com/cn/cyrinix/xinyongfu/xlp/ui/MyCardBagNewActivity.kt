package com.cn.cyrinix.xinyongfu.xlp.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.ui.BaseActivity
import com.cn.cyrinix.xinyongfu.xlp.ui.fragment.CouponOutOfDateFragment
import com.cn.cyrinix.xinyongfu.xlp.ui.fragment.CouponUnusedFragment
import com.cn.cyrinix.xinyongfu.xlp.ui.fragment.CouponUsedFragment
import kotlinx.android.synthetic.main.activity_my_card_bag_new.*

/**
 * 我的卡包: the user's coupons, unused / used / expired, one page each.
 */
class MyCardBagNewActivity : BaseActivity() {
    private val fragments = listOf<Fragment>(CouponUnusedFragment(), CouponUsedFragment(), CouponOutOfDateFragment())
    private val titles = arrayOf("未使用", "已使用", "已过期")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_card_bag_new)
        mViewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return fragments[position]
            }

            override fun getCount(): Int {
                return fragments.size
            }
        }
        // All pages stay alive: CouponUnusedFragment registers on EventBus in onViewCreated and only
        // unregisters in onDestroy, so a recreated view would register it twice.
        mViewPager.offscreenPageLimit = fragments.size
        mTabLayout.setViewPager(mViewPager, titles)
        mBack.setOnClickListener { finish() }
    }
}
