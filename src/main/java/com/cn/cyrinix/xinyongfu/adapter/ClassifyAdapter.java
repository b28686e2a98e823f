/*
 * Binds a list of classification entries to a RecyclerView, one image per row, loaded by URL
 * through GlideUtils with a loading placeholder. Rows are inflated from classify_recyle_item. Taps
 * are forwarded to an optional OnItemClickLitener that the owner registers with
 * setOnItemClickLitener.
 */
package com.cn.cyrinix.xinyongfu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cn.cyrinix.xinyongfu.MyApplication;
import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.bean.ClassifyBean;
import com.cn.cyrinix.xinyongfu.utils.GlideUtils;

import java.util.List;

public class ClassifyAdapter extends RecyclerView.Adapter<ClassifyAdapter.ClassifyViewHolder>{
    private final FragmentActivity mContext;
    private final List<ClassifyBean.ListBean> list;


    /**
     * Keeps the caller's list object itself, so later changes to it appear only after the owner
     * calls one of the adapter's notify methods.
     */
    public ClassifyAdapter(FragmentActivity activity, List<ClassifyBean.ListBean> classfy_list) {
      this.mContext=activity;
      this.list=classfy_list;
    }

    @Override
    public ClassifyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflate = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passes the parent so the row gets its layout params, with attachToRoot false because
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.classify_recyle_item, parent, false);
        ClassifyViewHolder classifyViewHolder = new ClassifyViewHolder(view);
        return classifyViewHolder;
    }

    @Override
    public void onBindViewHolder(final ClassifyViewHolder holder, final int position) {
        GlideUtils.getInstance().glideLoad(MyApplication.getContext(),
                list.get(position).getAdGoodsClassificUrl(),holder.classify_item,R.drawable.loading);

        // The click handler is attached only if a listener was set before this row was bound; rows
        // bound earlier get no click handler until they are bound again.
        if (mOnItemClickLitener!=null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the holder's layout position at click time rather than the bound
                    // position, so the index matches the row's current place after inserts or
                    // moves.
                    int mposition=holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView,mposition);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    class ClassifyViewHolder extends RecyclerView.ViewHolder{
        private final ImageView classify_item;

        public ClassifyViewHolder(View itemView) {
            super(itemView);
          classify_item=itemView.findViewById(R.id.classify_item);
        }
    }

    /**
     * Only onItemClick is ever triggered by this adapter; no long-click handler is installed.
     */
    public interface OnItemClickLitener{
        void onItemClick(View v , int position);
        void onItemLongClick(View v , int position);
    }

    private  OnItemClickLitener mOnItemClickLitener;


    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
}
