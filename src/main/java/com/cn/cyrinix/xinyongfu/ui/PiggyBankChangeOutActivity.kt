/*
 * Hosts the two transfer-out pages of the piggy bank in a ViewPager with a sliding tab bar, and
 * keeps the amount passed in by the caller. The money extra is read once in initView and exposed
 * through getMoney, which substitutes a zero amount when nothing usable was passed.
 */
package com.cn.cyrinix.xinyongfu.ui

import android.os.Bundle
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.fragment.ChangeOutToBalanceFragment
import com.cn.cyrinix.xinyongfu.fragment.ChangeOutToBankCardFragment
import com.flyco.tablayout.SlidingTabLayout

/**
 * 零钱包的转出界面
 */
class PiggyBankChangeOutActivity : BaseActivity() {

    /**
     * Order here must match titles: index 0 is the bank-card page and index 1 is the balance page.
     */
    private val fragments = mutableListOf<Fragment>()
    private val titles = arrayOf("转出到银行卡","转出到余额")
    private var money:String?=null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_piggy_bank_change_out)

        initView()
    }

    private fun initView(){
        val mBack :ImageView = findViewById(R.id.mBack)
        mBack.setOnClickListener {
            finish()
        }

        // Without the extra, money stays null and getMoney reports 0.00.
        if(intent.getStringExtra("money")!=null){

            money = intent.getStringExtra("money")

        }

        fragments.add(ChangeOutToBankCardFragment())
        fragments.add(ChangeOutToBalanceFragment())

        val mViewPager :ViewPager = findViewById(R.id.mViewPager)
        // The adapter hands out the prebuilt fragment instances by position instead of creating
        // new ones.
        mViewPager.adapter = object :FragmentPagerAdapter(supportFragmentManager){
            override fun getItem(position: Int): Fragment {
                return fragments[position]
            }

            override fun getCount(): Int {
               return fragments.size
            }
        }

        val mTabLayout : SlidingTabLayout = findViewById(R.id.mTabLayout)
        mTabLayout.setViewPager(mViewPager,titles)
    }

    /**
     * An absent or empty amount yields "0.00", while a value such as "12.50" is returned
     * unchanged.
     */
    fun getMoney():String{
        return if (money == null||money!!.isEmpty()){
            "0.00"
        }else{
            money!!
        }

    }

}
