/*
 * Binds the inner grid of a home page group: each cell loads its entry's picUrl into mItemItemIv
 * through GlideUtils, passing the loaderror drawable.
 */
package com.cn.cyrinix.xinyongfu.adapter

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.bean.NewHomePicBean
import com.cn.cyrinix.xinyongfu.utils.GlideUtils

/***
 * 首页内层adapter
 */

class NewHomePicItemAdapter(layoutId:Int,data: MutableList<NewHomePicBean.ListBeanX.ListBean>,val context: Context):
    BaseQuickAdapter<NewHomePicBean.ListBeanX.ListBean, BaseViewHolder>(layoutId,data){

    override fun convert(helper: BaseViewHolder, item: NewHomePicBean.ListBeanX.ListBean) {


        // Only the picture is bound here; taps are handled by the item click listener that
        // NewHomePicAdapter attaches.
        GlideUtils.getInstance().glideLoad(context,item.picUrl,helper.getView(R.id.mItemItemIv),R.drawable.loaderror)

    }
}
