/*
 * Shows a sectioned list of ScrollBean entries. Header entries are bound by convertHead with the
 * section title. Content entries are bound by convert, which reads the wrapped t payload for a
 * label and a Glide-loaded icon.
 */
package com.cn.cyrinix.xinyongfu.adapter

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.bean.ScrollBean

class ScrollRightAdapter(layoutResId:Int,sectionHeadResId:Int,
                         data:List<ScrollBean>, val context: Context
                         ):
    BaseSectionQuickAdapter<ScrollBean,BaseViewHolder>(layoutResId,sectionHeadResId,data){

    override fun convertHead(helper: BaseViewHolder, item: ScrollBean) {

        helper.setText(R.id.mRightTitle, item.header)
    }

    override fun convert(helper: BaseViewHolder, item: ScrollBean) {
        // Content rows carry their data in t rather than in header; header rows go to convertHead
        // instead of this method.
        val t=item.t
        helper.setText(R.id.mRightText,t.text)

        Glide.with(context).load(t.url)
            .into(helper.getView<ImageView>(R.id.mClassicationIcon))
    }

}
