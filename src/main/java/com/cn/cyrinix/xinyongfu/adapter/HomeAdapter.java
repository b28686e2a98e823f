/*
 * Binds merchant entries (AdaperBean) to rows showing a photo, address, favorable text, distance
 * and real name. The photo arrives as a Base64 string, which is decoded to bytes and handed to
 * Glide. An optional OnItemClickLitener receives clicks and long presses, using the holder's
 * current layout position. The adapter's own onClick is empty.
 */
package com.cn.cyrinix.xinyongfu.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cn.cyrinix.xinyongfu.MyApplication;
import com.cn.cyrinix.xinyongfu.R;

import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.MyViewHolder> implements View.OnClickListener{

    private List<AdaperBean> mList;
    private Context mContext;
    private Bitmap bitmap;

    public HomeAdapter(Context mContext, List<AdaperBean> mList) {
        this.mList = mList;//构造器传递商户信息集合
        this.mContext = mContext;//构造器传递上下文
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View.inflate with a null root gives the row no layout params, so RecyclerView falls back
        // to its layout manager's default ones.
        View view = View.inflate(mContext, R.layout.item_recycle, null);

        MyViewHolder viewHoder =  new MyViewHolder(view);
        return viewHoder;
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        //向控件中添加控件内容
        holder.iv_photo.setImageBitmap(null);
        // The photo is cleared first so that a recycled row does not show the previous merchant's
        // image while the new one loads. Base64.decode throws IllegalArgumentException if the
        // string is not valid Base64.
        byte[] photo1 = Base64.decode(mList.get(position).getBitmap(), Base64.DEFAULT);
        // Loads the decoded bytes directly. DiskCacheStrategy.SOURCE tells Glide to cache the
        // original data on disk rather than the resized result.
        Glide.with(MyApplication.getContext()).load(photo1)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.iv_photo);
        holder.tv_address.setText(mList.get(position).getAddress());
        holder.tv_favorable.setText(mList.get(position).getFavorable());
        holder.tv_distance.setText(mList.get(position).getDistance());
        holder.tv_address_info.setText(mList.get(position).getRealname());//赋值给控件
        //点击事件
        if (mOnItemClickLitener != null){//如果设置了监听
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView,position);//调用当前的模式，在Activity之中会回调
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Reads the layout position at press time, so the index stays correct after
                    // the list shifts without this row being rebound.
                    int position = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(holder.itemView,position);
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
    //内部类定义变量，并且slelfinflater将控件转化为对象
     class MyViewHolder extends RecyclerView.ViewHolder{
        TextView tv_address;
        TextView tv_favorable;
        TextView tv_distance;
        ImageView iv_photo;
        TextView tv_address_info;
        public MyViewHolder(View view) {
            super(view);
            tv_address = (TextView) view.findViewById(R.id.tv_address);
            tv_favorable = (TextView) view.findViewById(R.id.tv_favorable);
            tv_distance = (TextView) view.findViewById(R.id.tv_distance);
            iv_photo = (ImageView) view.findViewById(R.id.iv_photo);
            tv_address_info = (TextView) view.findViewById(R.id.tv_address_info);
        }
    }

    public interface OnItemClickLitener{
        void onItemClick(View v , int position);
        void onItemLongClick(View v , int position);
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener){
        this.mOnItemClickLitener = mOnItemClickLitener;
    }


    @Override
    public void onClick(View v) {

    }
}
