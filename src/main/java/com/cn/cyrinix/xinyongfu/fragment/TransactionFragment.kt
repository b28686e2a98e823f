/*
 * Hosts three child fragments (holdings, cancel order, query order) in a ViewPager linked to a tab
 * layout, with a back button that finishes the host activity. initData fills the titles and
 * fragments before initView builds the adapter, since the adapter reads both lists by index.
 */
package com.cn.cyrinix.xinyongfu.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.cn.cyrinix.xinyongfu.R
import kotlinx.android.synthetic.main.fragment_transaction.*
import java.util.ArrayList

class TransactionFragment :Fragment(){

    private val mTitle = ArrayList<String>()
    private val mFragments = ArrayList<Fragment>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initView()
    }

    /**
     * Selects the first tab; it uses mTransactionVp, so call it only after the view has been
     * created.
     */
    fun checkFirst(){
        mTransactionVp.currentItem=0
    }

    private fun initData() {
        // Clearing first means a recreated view rebuilds the lists instead of doubling them.
        mTitle.clear()
        mFragments.clear()
        mTitle.add("持仓")
        mTitle.add("撤单")
        mTitle.add("查询")

        mFragments.add(HoldPositionsFragment())
        mFragments.add(CancelOrderFragment())
        mFragments.add(QueryOrderFragment())

    }


    private fun initView() {
        // With three pages, a limit of 3 keeps every page alive while it is off screen.
        mTransactionVp.offscreenPageLimit=3
        // The child fragment manager is used because the pages are nested inside this fragment.
        mTransactionVp.adapter=object :FragmentPagerAdapter(childFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return mFragments[position]
            }

            override fun getCount(): Int {
                return mFragments.size
            }

            override fun getPageTitle(position: Int): CharSequence? {
                return mTitle[position]
            }
        }

        // The tab labels come from getPageTitle.
        mTransactionTb.setupWithViewPager(mTransactionVp)
        mBack.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View) {
                activity!!.finish()
            }
        })


    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return View.inflate(activity, R.layout.fragment_transaction,null)
    }
}
