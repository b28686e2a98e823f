/*
 * Binds shop list items: a front picture resized to a square once laid out, then name, score,
 * distance, star rating and one row of discount tags. Each tag's width is estimated from its
 * character count against surplusScreenWidth, which is computed once per adapter. Tags that don't
 * fit are skipped, except a too-wide first tag, which is cut short and ends with "...". The tag
 * container is cleared on every bind because holders are reused.
 */
package com.cn.cyrinix.xinyongfu.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.bean.ShopListData
import com.cn.cyrinix.xinyongfu.screenWidth
import com.cn.cyrinix.xinyongfu.utils.CornerTransform
import com.cn.cyrinix.xinyongfu.utils.DisplayUtil
import com.iarcuschin.simpleratingbar.SimpleRatingBar

/**
 * 首页商家信息
 */
class HomePageAdapter(layoutId: Int, data: List<ShopListData>, val context: Context) :
    BaseQuickAdapter<ShopListData, BaseViewHolder>(layoutId, data) {
    //控件的剩余宽度

    val surplusScreenWidth = (context.screenWidth() - DisplayUtil.dp2px(context, 7f) * 4) / 2

    /**
     * surplusScreenWidth is half the screen less four 7dp gaps. With a 1080px screen and dp2px(7)
     * = 21 it is (1080 - 84) / 2 = 498px, the budget for one row of tags.
     */
    override fun convert(helper: BaseViewHolder, item: ShopListData) {
        val transform = CornerTransform(context, DisplayUtil.dp2px(context, 5f))
        transform.setExceptCorner(false, false, true, true)
        Glide.with(context).load(item.frontPic).bitmapTransform(transform)
                .into(helper.getView<ImageView>(R.id.mShopFont))
        helper.setText(R.id.mShopName, item.shopName)
            .setText(R.id.mShopScore, item.shopScore)
            .setText(R.id.mShopDistance, item.distance)
        val mShopStar = helper.getView<SimpleRatingBar>(R.id.mShopRating)
        // shopScore is a string, shown as text above and parsed here into the rating bar's float
        // value.
        mShopStar.rating = item.shopScore.toFloat()
        val view = helper.getView<ImageView>(R.id.mShopFont)
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {

            override fun onGlobalLayout() {
                // The listener removes itself on its first call, then sets the height equal to the
                // measured width.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val width = helper.getView<ImageView>(R.id.mShopFont).width


                val layoutParams = helper.getView<ImageView>(R.id.mShopFont).layoutParams

                layoutParams.height = width

                helper.getView<ImageView>(R.id.mShopFont).layoutParams = layoutParams
            }
        })
        val mHomeDiscount = helper.getView<LinearLayout>(R.id.mHomeDiscount)
        // With no tags the container is emptied and binding ends; without the clear, a reused
        // holder would still show the previous shop's tags.
        if (item.discountList == null || item.discountList!!.size == 0) {
            mHomeDiscount.removeAllViews()
            return
        }
        var size = 0
        mHomeDiscount.removeAllViews()
        val linearLayout = LinearLayout(context)
        val linearLayoutLayoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        linearLayout.orientation = LinearLayout.HORIZONTAL
        linearLayout.layoutParams = linearLayoutLayoutParams
        mHomeDiscount.addView(linearLayout)
        // Each tag costs dp2px(8) plus sp2px(11) per character. At 24 and 33, a four-character tag
        // costs 156, so three fit in 498 (size 468). A fourth is skipped because 30 is not more
        // than 156, but a later shorter tag can still fit. Blank tags are skipped yet keep their
        // index.
        for (i in 0 until item.discountList!!.size) {
            if (item.discountList!![i].trim().isNotEmpty()) {
                //如果剩余的空间大于一个标签的长度则显示
                if (surplusScreenWidth - size > DisplayUtil.dp2px(context, 8f) + DisplayUtil.sp2px(context, 11f) * item.discountList!![i].length) {
                    //记录已占用的空间
                    size += DisplayUtil.sp2px(context, 11f) * item.discountList!![i].length + DisplayUtil.dp2px(context, 8f)
                    // Only index 0 goes without the 7dp left margin, and that margin is not
                    // counted in size.
                    if (i != 0) {
                        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        layoutParams.leftMargin = DisplayUtil.dp2px(context, 7f)
                        val inflate = View.inflate(context, R.layout.item_shop_discount1, null)
                        val view1 = inflate as TextView
                        view1.text = item.discountList!![i]
                        view1.layoutParams = layoutParams
                        linearLayout.addView(inflate)
                    } else {
                        val inflate = View.inflate(context, R.layout.item_shop_discount1, null)
                        (inflate as TextView).text = item.discountList!![i]
                        linearLayout.addView(inflate)
                    }
                } else if (i == 0) {
                    // Characters are counted at sp2px(11) each until the total reaches the budget
                    // less dp2px(8). At 33px against 474 this stops at index 14, showing 13
                    // characters plus "...".
                    var size1 = 0
                    //已累计的文字宽度
                    var usedWidth = 0
                    for (index in 0 until item.discountList!![0].length) {
                        usedWidth += DisplayUtil.sp2px(context, 11f)
                        if (usedWidth >= surplusScreenWidth - DisplayUtil.dp2px(context, 8f)) {
                            size1 = index
                            break
                        }
                    }
                    val substring = item.discountList!![i].substring(0, size1 - 1)
                    val inflate = View.inflate(context, R.layout.item_shop_discount1, null)
                    (inflate as TextView).text = "$substring..."
                    linearLayout.addView(inflate)
                }
            }
        }
    }
}
