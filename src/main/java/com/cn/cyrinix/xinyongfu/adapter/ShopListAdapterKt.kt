/*
 * Lays out discount tags along one horizontal row appended to a given group. The row ends with an
 * ellipsis tag once the estimated width of the next tag would run past the available space.
 */
package com.cn.cyrinix.xinyongfu.adapter

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.utils.DisplayUtil

/**
 * Starts at index i and skips blank entries. Each tag's width is estimated as 8dp plus 11sp per
 * character, and the running total is checked against surplusScreenWidth.
 */
private fun addTwo(i: Int, discounts: MutableList<String>, discountGroup: LinearLayout, surplusScreenWidth: Int, context: Context) {

    val linearLayout = LinearLayout(context)
    val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
    // The 4dp top margin separates this row from whatever the group already holds.
    params.topMargin = DisplayUtil.dp2px(context,4f)
    linearLayout.orientation = LinearLayout.HORIZONTAL
    linearLayout.layoutParams = params
    discountGroup.addView(linearLayout)

    var textWidth = 0
    for (x in i until discounts.size){
        if (discounts[x].trim().isNotEmpty()){
            // Example, assuming dp2px(8) is 16, sp2px(11) is 22 and surplusScreenWidth is 300: a
            // 4-character tag costs 104 and a 5-character one costs 126. After both, 230 is used,
            // so a following 4-character tag faces a gap of 70, which is not above 104, and the
            // row ends here.
            if (surplusScreenWidth-textWidth<= DisplayUtil.dp2px(context,8f) + DisplayUtil.sp2px(context,11f)*discounts[x].length){

                // When the gap is also narrower than a 3-character tag (82 in the example, so 70
                // qualifies), the last tag added is removed first to make room for the ellipsis.
                if (surplusScreenWidth-textWidth<DisplayUtil.dp2px(context,8f) + DisplayUtil.sp2px(context,11f)*3){
                    linearLayout.removeViewAt(linearLayout.childCount-1)
                    val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                    params.leftMargin = DisplayUtil.dp2px(context,7f)
                    val textView = View.inflate(context, R.layout.item_shop_discount, null) as TextView
                    textView.layoutParams = params
                    textView.text = "···"
                    linearLayout.addView(textView)

                }else{
                    val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                    params.leftMargin = DisplayUtil.dp2px(context,7f)
                    val textView = View.inflate(context, R.layout.item_shop_discount, null) as TextView
                    textView.layoutParams = params
                    textView.text = "···"
                    linearLayout.addView(textView)
                }


                // Entries after this point are never shown on the row.
                return
            }else{
                textWidth+=DisplayUtil.dp2px(context,8f) + DisplayUtil.sp2px(context,11f)*discounts[x].length
                // Only the entry at index i goes without the 7dp left margin; if that entry is
                // blank, the first visible tag still gets the margin.
                if (x == i){
                    val textView = View.inflate(context, R.layout.item_shop_discount, null) as TextView
                    textView.text = discounts[x]
                    linearLayout.addView(textView)
                }else{
                    val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                    params.leftMargin = DisplayUtil.dp2px(context,7f)
                    val textView = View.inflate(context, R.layout.item_shop_discount, null) as TextView
                    textView.layoutParams = params
                    textView.text = discounts[x]
                    linearLayout.addView(textView)

                }

            }
        }
    }


}
