/*
 * Removes duplicate bank cards from two kinds of card list. For each card number it keeps the
 * first card found, keeps the original order, and returns a new list, leaving the input unchanged.
 */
package com.cn.cyrinix.xinyongfu.utils

import android.util.Log
import com.cn.cyrinix.xinyongfu.bean.UserPayWayBean
import com.cn.cyrinix.xinyongfu.widget.BFCardListData

object ListUtil {

    fun distinct(mutableList: MutableList<BFCardListData>) : MutableList<BFCardListData> {
        val set = HashSet<String>()
        val list = ArrayList<BFCardListData>()

        for (card in mutableList) {
            // HashSet.add returns false for a number already seen, so for cards A, B, A only the
            // first A and B are kept.
            if (set.add(card.bankcard)) list.add(card)
        }

        Log.e("data", list.toString())
        return list
    }

    fun distinct2(mutableList: MutableList<UserPayWayBean.BankCardListBean>) : MutableList<UserPayWayBean.BankCardListBean> {
        val set = HashSet<String>()
        val list = ArrayList<UserPayWayBean.BankCardListBean>()

        for (card in mutableList) {
            // The same first-wins rule, keyed on bankCard.
            if (set.add(card.bankCard)) list.add(card)
        }
        return list
    }

}
