/*
 * Shows a list of picture URLs as image rows, one ImageView per URL, loaded through GlideUtils
 * with activity_back as the placeholder. Tapping the picture reports the row's position to the
 * listener set through setOnItemClickLitener.
 */
package com.cn.cyrinix.xinyongfu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.utils.GlideUtils;

import java.util.List;

public class CommodityAdapter extends RecyclerView.Adapter<CommodityAdapter.MyViewHolder> {
    private final Context context;
    private final List<String> urls;
    private OnItemClickLitener mOnItemClickLitener;

    /**
     * Stores the URL list as given; getItemCount reads its size, so the list must not be null.
     */
    public CommodityAdapter(Context mContext, List<String> picList) {
        this.context=mContext;
        this.urls=picList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = LayoutInflater.from(context).inflate(R.layout.item_commdity, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        GlideUtils.getInstance().glideLoad(context,urls.get(position),holder.iv_pic,R.drawable.activity_back);
     //点击事件监听
        holder.iv_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when the row was bound, not the holder's current
                // position, and the listener is called without a null check.
                mOnItemClickLitener.onItemClick(v,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return urls.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{

        private final ImageView iv_pic;

        public MyViewHolder(View view) {
            super(view);
            iv_pic = (ImageView) view.findViewById(R.id.iv_pic);
        }
    }
    /**
     * This interface carries only a click callback, unlike the adapters in the same package that
     * also declare a long-click method.
     */
    public interface OnItemClickLitener{
        void onItemClick(View v , int position);
    }


    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
}
