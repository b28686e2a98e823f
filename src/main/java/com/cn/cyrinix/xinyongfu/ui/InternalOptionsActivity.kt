/*
 * Hosts two fragments in a NoScrollViewPager switched by the mOnePage and mTwoPage buttons,
 * opening on the second page. Each button selects its page and recolors both buttons so the
 * selected one is white with black text and the other blue with white text, then sets the status
 * bar color. The first button also calls checkFirst on the TransactionFragment, and the second
 * posts "refreshStock" on the default EventBus. The adapter writes the fragments it attaches back
 * into mFragments so those calls reach the live instances.
 */
package com.cn.cyrinix.xinyongfu.ui

import android.graphics.Color
import android.os.Bundle
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.fragment.InternalOptionsOneFragment
import com.cn.cyrinix.xinyongfu.fragment.TransactionFragment
import com.cn.cyrinix.xinyongfu.widget.NoScrollViewPager
import com.gyf.barlibrary.ImmersionBar
import kotlinx.android.synthetic.main.activity_internal_options.*
import org.greenrobot.eventbus.EventBus
import java.util.ArrayList

//场内选项
class InternalOptionsActivity : BaseActivity() {

    /**
     * Order matters: index 0 is InternalOptionsOneFragment and index 1 is TransactionFragment, and the click
     * handlers cast mFragments[1].
     */
    private val mFragments: MutableList<Fragment> = ArrayList()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_internal_options)

        // initData must run before initView, because the adapter reads mFragments for its count
        // and items.
        initData()
        initView()
        initListener()
    }

    private fun initListener() {
        mOnePage.setOnClickListener {
            mViewpager.setCurrentItem(0)
            mOnePage.setBackgroundColor(Color.parseColor("#ffffff"))
            mOnePage.setTextColor(Color.BLACK)
            mTwoPage.setBackgroundColor(Color.parseColor("#2b5cfd"))
            mTwoPage.setTextColor(Color.WHITE)
            // Blue status bar while the first page shows; selecting the second page switches it
            // back to white.
            ImmersionBar.with(this).statusBarColor("#2b5cfd").fitsSystemWindows(true).statusBarDarkFont(true).init()

            (mFragments[1] as TransactionFragment).checkFirst()
        }
        mTwoPage.setOnClickListener {
            mViewpager.setCurrentItem(1)
            mTwoPage.setBackgroundColor(Color.parseColor("#ffffff"))
            mTwoPage.setTextColor(Color.BLACK)
            mOnePage.setBackgroundColor(Color.parseColor("#2b5cfd"))
            mOnePage.setTextColor(Color.WHITE)
            ImmersionBar.with(this).statusBarColor("#ffffff").fitsSystemWindows(true).statusBarDarkFont(true).init()

            // Sent as a plain String event, so it reaches subscribers on the default bus that take
            // a String.
            EventBus.getDefault().post("refreshStock")
        }
    }

    private fun initData() {
        mFragments.add(InternalOptionsOneFragment())
        mFragments.add(TransactionFragment())
    }

    private fun initView() {
        ImmersionBar.with(this).statusBarColor("#ffffff").fitsSystemWindows(true).statusBarDarkFont(true).init()
        mViewpager.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return mFragments[position]
            }

            // The FragmentManager may hand back a fragment it already holds under this page's tag
            // instead of calling getItem, so the list entry is replaced to keep mFragments[1]
            // pointing at the attached instance.
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val fragment = super.instantiateItem(container, position) as Fragment
                mFragments[position] = fragment
                return fragment
            }

            override fun getCount(): Int {
                // Always 2, from the two entries added in initData.
                return mFragments.size
            }
        }
        // Opens on TransactionFragment, matching the white status bar set at the top of this
        // method.
        mViewpager.setCurrentItem(1)
    }
}
