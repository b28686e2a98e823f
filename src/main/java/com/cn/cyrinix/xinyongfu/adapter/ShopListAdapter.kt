/*
 * Binds each ShopListData to a shop row. GlideUtils loads the front picture with an error
 * placeholder, and the text fields are set in one chain. The rating bar is filled from the score
 * string, and at most one discount tag is inflated into the discount group.
 */
package com.cn.cyrinix.xinyongfu.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.bean.ShopListData
import com.cn.cyrinix.xinyongfu.screenWidth
import com.cn.cyrinix.xinyongfu.utils.DisplayUtil
import com.cn.cyrinix.xinyongfu.utils.GlideUtils
import com.iarcuschin.simpleratingbar.SimpleRatingBar

/**
 * 商圈列表适配器
 */
class ShopListAdapter(layoutId: Int, data: List<ShopListData>,val context:Context) : BaseQuickAdapter<ShopListData, BaseViewHolder>(layoutId,data) {
    /**
     * Screen width minus 150dp and three 12dp gaps, in pixels, computed once when the adapter is
     * built.
     */
    val surplusScreenWidth = context.screenWidth() - DisplayUtil.dp2px(context,150f) - DisplayUtil.dp2px(context,12f)*3

    override fun convert(helper: BaseViewHolder, item: ShopListData) {
        GlideUtils.getInstance().glideLoad1(context,item.frontPic,helper.getView<ImageView>(R.id.mShopFont),R.drawable.loaderror)
        helper.setText(R.id.mShopName,item.shopName)
                .setText(R.id.mShopAddress,item.address)
                .setText(R.id.mShopDistance,item.distance)
                .setText(R.id.mShopComment,item.shopScore)

        val mSimpleRatingBar = helper.getView<SimpleRatingBar>(R.id.mShopScore)
        // shopScore is a string that is parsed to a float; a null score shows zero stars.
        if (item.shopScore !=null){
            mSimpleRatingBar.rating = item.shopScore.toFloat()
        } else {
            mSimpleRatingBar.rating = 0f
        }


        val discountGroup = helper.getView<LinearLayout>(R.id.mDiscountGroup)

        // Holders are reused, so without this clear the tags from earlier items would pile up in
        // the group.
        discountGroup.removeAllViews()
        // Only the first discount is shown, at wrap-content size; an empty list leaves the group
        // empty.
        if (item.discountList.isNotEmpty()) {
            val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            val textView = View.inflate(context, R.layout.item_shop_discount, null) as TextView
            textView.layoutParams = params
            textView.text = item.discountList[0]
            discountGroup.addView(textView)
        }
    }
}
