/*
 * Applies server-supplied theme colors to the home screen: the header and search bar get the first
 * color, and the banner gets a top-to-bottom gradient from the first color through the second to
 * white.
 */
package com.cn.cyrinix.xinyongfu.fragment

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.LinearLayout

import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.bean.BaseRep
import com.cn.cyrinix.xinyongfu.bean.HomeColorData

class GetColorCallback(private val fragment: NewHomeFragment) : Function1<BaseRep<HomeColorData>, Unit> {

    override fun invoke(it: BaseRep<HomeColorData>) {
        // "color" holds comma-separated hex colors: the first tints the header, the first two start the banner gradient
        val list = it.data.color.split(",")
        fragment.view!!.findViewById<View>(R.id.mHomeTop).setBackgroundColor(Color.parseColor(list[0]))
        fragment.view!!.findViewById<LinearLayout>(R.id.mHomeSearchGroup).setBackgroundColor(Color.parseColor(list[0]))

        val gradientDrawable = GradientDrawable()
        // Needs at least two entries that Color.parseColor accepts, or indexing or parsing throws;
        // for example "#ff0000,#00ff00" gives red, then green, then white.
        gradientDrawable.colors = intArrayOf(Color.parseColor(list[0]), Color.parseColor(list[1]), Color.parseColor("#ffffff"))
        fragment.mHomebannerbg.background = gradientDrawable

    }
}
