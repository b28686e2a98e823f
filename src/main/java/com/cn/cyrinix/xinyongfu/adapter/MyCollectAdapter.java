/*
 * Shows collected shops, one row per ShopsBean, with distance, image, name, address and an
 * optional discount line. The list is held by reference and binding reads it by position. Row
 * clicks go to an optional listener with the layout position taken at click time. The image load
 * needs the activity passed in, and it is skipped when none was given.
 */
package com.cn.cyrinix.xinyongfu.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.bean.ShopCollectBean;
import com.cn.cyrinix.xinyongfu.ui.MyCollectActivity;

import java.util.List;

public class MyCollectAdapter extends RecyclerView.Adapter<MyCollectAdapter.CollectViewholder> {

    private MyCollectActivity mContext;
    private List<ShopCollectBean.ShopsBean> list;

    public MyCollectAdapter(MyCollectActivity context, List<ShopCollectBean.ShopsBean> list) {
        this.mContext = context;
        this.list = list;
    }


    @NonNull
    @Override
    public CollectViewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent, so the item root's layout_ attributes are not applied.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_collect, null);
        CollectViewholder collectViewholder = new CollectViewholder(view);
        return collectViewholder;
    }

    @Override
    public void onBindViewHolder(@NonNull CollectViewholder holder, int position) {
        holder.tv_juli.setText(String.valueOf(list.get(position).getDistance()));
        // Glide shows the loading drawable while fetching and icon_main if the load fails.
        if (mContext != null) {
            Glide.with(mContext)
                    .load(list.get(position).getFrontPic())
                    .placeholder(R.drawable.loading)
                    .error(R.drawable.icon_main)
                    .into(holder.iv_shop_icon);
        }
        holder.shopname.setText(list.get(position).getShopName());
        holder.tv_shop_address.setText(list.get(position).getAddress());
        // An empty or null discount hides both the icon and the text with INVISIBLE, which keeps
        // their space in the layout; otherwise both are shown and the text is the discount.
        if (!TextUtils.isEmpty(list.get(position).getDiscount())) {
            holder.iv_youhui.setVisibility(View.VISIBLE);
            holder.tv_youhuiMessage.setVisibility(View.VISIBLE);
            holder.tv_youhuiMessage.setText(list.get(position).getDiscount());
        } else {
            holder.iv_youhui.setVisibility(View.INVISIBLE);
            holder.tv_youhuiMessage.setVisibility(View.INVISIBLE);
        }
        // Attached only if a listener is registered before the row binds; reading
        // getLayoutPosition on click keeps the position current after the list moves.
        if (null != mOnItemClickLitener) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    int position = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class CollectViewholder extends RecyclerView.ViewHolder {

        private final ImageView iv_shop_icon;
        private final TextView shopname;
        private final ImageView iv_youhui;
        private final TextView tv_youhuiMessage;
        private final TextView tv_juli;
        private final TextView tv_shop_address;

        /**
         * Some ids differ from the field names: mentou, youhui and juli back iv_shop_icon,
         * iv_youhui and tv_juli.
         */
        public CollectViewholder(View view) {
            super(view);
            iv_shop_icon = (ImageView) view.findViewById(R.id.mentou);
            shopname = (TextView) view.findViewById(R.id.shopname);
            iv_youhui = (ImageView) view.findViewById(R.id.youhui);
            tv_youhuiMessage = (TextView) view.findViewById(R.id.tv_youhuiMessage);
            tv_juli = (TextView) view.findViewById(R.id.juli);
            tv_shop_address = (TextView) view.findViewById(R.id.tv_shop_address);
        }
    }
        /**
         * Row click callback, receiving the row's item view and its position in the layout.
         */
        public interface OnItemClickLitener {
        void onItemClick(View view, int position);

    }

    private MyCollectAdapter.OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(MyCollectAdapter.OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
}
