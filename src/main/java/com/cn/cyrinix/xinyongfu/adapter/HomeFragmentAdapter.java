/*
 * Shows a list of carousel image URLs, one image per row, loaded through GlideUtils with
 * activity_back as the placeholder. The bound position is stored as the row view's tag and read
 * back on click, then handed to the listener set with setOnItemClickLitener.
 */
package com.cn.cyrinix.xinyongfu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cn.cyrinix.xinyongfu.MyApplication;
import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.utils.GlideUtils;

import java.util.List;

public class HomeFragmentAdapter extends RecyclerView.Adapter<HomeFragmentAdapter.MyViewHolder>{

    private Context context;
    private List<String> urls;
    private OnItemClickLitener mOnItemClickLitener;

    public HomeFragmentAdapter(Context mContext,List<String> picList) {
        this.context = mContext;
        this.urls = picList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = LayoutInflater.from(context).inflate(R.layout.item_homefragment, parent, false);

        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        // The tag is overwritten on every bind, so a recycled view always carries the position it
        // was last bound to. The click handler reads the tag instead of the method parameter.
        holder.itemView.setTag(position);//将点击的item存入到另一个临时的数据设置中
       // 展示轮播图图片
        GlideUtils.getInstance().glideLoad(MyApplication.getContext(),urls.get(position),
                holder.home_img,R.drawable.activity_back);

        //点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast unboxes the Integer stored in onBindViewHolder, which always sets the
                // tag before this handler is attached.
                int mposition= (int) holder.itemView.getTag();
                mOnItemClickLitener.onItemClick(v,mposition);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be created before any URLs are loaded.
        return urls == null ?  0 : urls.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView home_img;

        public MyViewHolder(View view) {
            super(view);
            //将控件实例化
            home_img=view.findViewById(R.id.home_img);

        }
    }
    public interface OnItemClickLitener{
        void onItemClick(View v , int position);
        /**
         * Declared in the interface, but this adapter installs no long-click handler.
         */
        void onItemLongClick(View v , int position);
    }


    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
}
