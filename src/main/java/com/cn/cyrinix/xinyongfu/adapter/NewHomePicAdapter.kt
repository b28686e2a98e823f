/*
 * Builds the home page's outer list, where each group row shows a title, a two-column grid of
 * pictures and one bottom picture. The group's last list entry becomes the bottom image, and every
 * entry before it goes into a new NewHomePicItemAdapter for the grid. Taps go out through two
 * listener interfaces: each reports the outer row position, and grid taps also report the inner
 * index. Both listeners must be set before any tap.
 */
package com.cn.cyrinix.xinyongfu.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.bean.NewHomePicBean
import com.cn.cyrinix.xinyongfu.utils.GlideUtils

/***
 * 首页外层适配器
 */
class NewHomePicAdapter(layoutId:Int,data:MutableList<NewHomePicBean.ListBeanX>, val context: Context)
    :BaseQuickAdapter<NewHomePicBean.ListBeanX,BaseViewHolder>(layoutId,data){

    override fun convert(helper: BaseViewHolder, item: NewHomePicBean.ListBeanX) {

        // A group with a null or empty list skips all binding and leaves the row's views and
        // listeners as they were.
        if (item.list==null){
            return
        }
        if (item.list.size!=0){
            helper.setText(R.id.mItemTitle,item.groupName)
            //底部图片（列表最后一项）
            val mHomeBottomIv=helper.getView<ImageView>(R.id.mBottomIv)

            GlideUtils.getInstance().glideLoad(context,item.list!!.get(item.list.size-1).picUrl,mHomeBottomIv, R.drawable.loaderror)

                // The position is read at tap time, so it matches the current data. If no listener
                // has been set, the lateinit field throws UninitializedPropertyAccessException
                // here.
                mHomeBottomIv.setOnClickListener {
                    mBottomPicClickListener.run(helper.getAdapterPosition())
                }
            //除最后一项外的item
            val mItemRv=helper.getView<View>(R.id.mItemRv) as RecyclerView

            mItemRv.setFocusableInTouchMode(false)
            mItemRv.requestFocus()
            val listInnerItem =ArrayList<NewHomePicBean.ListBeanX.ListBean>()
            val adapter=NewHomePicItemAdapter(R.layout.item_itemrv,listInnerItem,context)

            // The grid keeps its layout manager across recycling, so one is created only on the
            // first bind. A new adapter is still built on every bind.
            if (mItemRv.layoutManager==null){
                mItemRv.layoutManager= GridLayoutManager(context,2)
            }

            // Copies every entry except the last. With five entries, indexes 0 to 3 go to the grid
            // and index 4 is the bottom image; a single entry leaves the grid empty.
            var i=0
            while (i<item.list!!.size-1){
                val item=item.list!!.get(i)
                listInnerItem.add(item)
                i++
            }

            mItemRv.adapter =adapter
            // Entries were copied in order from index 0, so the grid position equals the index in
            // item.list and callers can look up item.list[innerPosition].
            adapter.setOnItemClickListener { adapter, view, position ->
                mInnerItemClickListener.run(helper.getAdapterPosition(),position)
            }

        }

    }
    interface InnerItemClickListener{
        fun run(position: Int,innerPosition:Int)
    }
    /**
     * Set through setInnerItemClickListener; because it is lateinit, a grid tap before that call
     * throws.
     */
    private lateinit var mInnerItemClickListener: NewHomePicAdapter.InnerItemClickListener

     fun setInnerItemClickListener(listener:NewHomePicAdapter.InnerItemClickListener) {
        mInnerItemClickListener=listener
    }

    interface BottomPicClickListener{
        fun run(position: Int)
    }

    private lateinit var mBottomPicClickListener: NewHomePicAdapter.BottomPicClickListener

    fun setBottomPicClickListener(listener:NewHomePicAdapter.BottomPicClickListener) {
        mBottomPicClickListener=listener
    }
}
