/*
 * Shows investment records on two swipeable pages, held investments and repaid ones, with a tab
 * strip above them. onCreate sets the layout, then initData builds the pages and binds the tabs,
 * then initView wires the back button and the analytics events fired on tab selection. The order
 * of the titles array must match the order of the fragments list, because tabs and pages are
 * paired by index.
 */
package com.cn.cyrinix.xinyongfu.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.fragment.InvestmentFragment
import com.cn.cyrinix.xinyongfu.fragment.ReimbursementFragment
import com.flyco.tablayout.listener.OnTabSelectListener
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.activity_investment_records.*

class InvestmentRecordsActivity : BaseActivity(){
    private val fragments = mutableListOf<Fragment>()
    private val titles = arrayOf("投资中","已回款")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_investment_records)
        initData()
        initView()
    }
    private fun initData() {
        fragments.add(InvestmentFragment())
        fragments.add(ReimbursementFragment())
        // The adapter serves fragments straight from the list, so its page count is the list size,
        // two here.
        mViewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return fragments[position]
            }

            override fun getCount(): Int {
                return fragments.size
            }

        }
        // Runs after the adapter is set, so the tabs have pages to bind to; titles[0] labels
        // fragments[0], and so on.
        mTabLayout.setViewPager(mViewPager, titles)
    }
    private fun initView() {
        mBack.setOnClickListener {
            finish()
        }
        mTabLayout.setOnTabSelectListener(object :OnTabSelectListener{
            override fun onTabReselect(position: Int) {
            }

            override fun onTabSelect(position: Int) {
                // Position 0 logs "regular_Investing" and position 1 logs "regular_repaid"; any
                // other position logs nothing, and reselecting a tab logs nothing either.
                when (position){
                    0 -> {
                        MobclickAgent.onEvent(this@InvestmentRecordsActivity,"regular_Investing")
                    }
                    1 -> {
                        MobclickAgent.onEvent(this@InvestmentRecordsActivity,"regular_repaid")

                    }
                }
            }
        })
    }
}
