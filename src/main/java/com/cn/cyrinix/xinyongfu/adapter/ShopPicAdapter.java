/*
 * Shows a list of image URLs as a RecyclerView grid of pictures, each loaded through GlideUtils
 * with a loading placeholder. An optional item-click listener gets the tapped row view and its
 * current layout position.
 */
package com.cn.cyrinix.xinyongfu.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.cn.cyrinix.xinyongfu.MyApplication;
import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.ui.ShopPhotoAlbumActivity;
import com.cn.cyrinix.xinyongfu.utils.GlideUtils;

import java.util.List;

public class ShopPicAdapter extends RecyclerView.Adapter<ShopPicAdapter.ShopPicViewHolder> {
    private List<String> list;
    private ShopPhotoAlbumActivity mContext;
    private OnItemClickLitener mOnItemClickLitener;

    public ShopPicAdapter(ShopPhotoAlbumActivity mContext, List<String> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public ShopPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mLayoutInflater = (LayoutInflater) mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);

        //创建RecyclerView 创建的时候的布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_piclist_gride, parent, false);

        //首先得有一个ItemView
        ShopPicViewHolder shopPicViewHolder = new ShopPicViewHolder(view);


        return shopPicViewHolder;
    }

    @Override
    public void onBindViewHolder(final ShopPicViewHolder holder, int position) {
        // Loads with the application context and the loading drawable passed to GlideUtils.
        GlideUtils.getInstance().glideLoad(MyApplication.getContext(), list.get(position)
                , holder.iv_list, R.drawable.loading);
        // The listener is attached only while a row is being bound, so it has to be set before
        // rows bind; rows bound earlier get no click until they are bound again.
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, not when the row was bound, so
                    // it stays right after items move.
                    int layoutPosition = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, layoutPosition);
                }
            });

        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ShopPicViewHolder extends RecyclerView.ViewHolder {
        private final ImageView iv_list;

        public ShopPicViewHolder(View itemView) {
            super(itemView);
            iv_list = itemView.findViewById(R.id.iv_list);
        }
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

    }

}
