/*
 * Feeds a view pager fixed pages, pairing the fragment and title found at the same index.
 */
package com.cn.cyrinix.xinyongfu.xlp.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * 标题 对应fragment
 *
 */
class CardBagFragmentPagerAdapter(fm: FragmentManager, val titles: Array<String>, val fragments: List<Fragment>) : FragmentPagerAdapter(fm) {
    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    /**
     * Page count comes from titles alone, so fragments needs at least as many entries.
     */
    override fun getCount(): Int {
        return titles.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }
}
