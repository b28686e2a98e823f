/*
 * Shows nearby shops in a RecyclerView from ShopNearbyMessageBean.ListBean items: a front picture,
 * name, distance, address and an optional discount line. The constructor keeps the caller's list,
 * which getItemCount and every bind read directly. Row clicks go to an OnItemClickLitener
 * registered before binding, with the position taken when the row is tapped.
 */
package com.cn.cyrinix.xinyongfu.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cn.cyrinix.xinyongfu.MyApplication;
import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.bean.messageBean.ShopNearbyMessageBean;
import com.cn.cyrinix.xinyongfu.utils.GlideUtils;

import java.util.List;

public class ActFragmentAdapter extends RecyclerView.Adapter<ActFragmentAdapter.ActViewHolder> {


    private FragmentActivity mContext;
    private List<ShopNearbyMessageBean.ListBean> list;
    private OnItemClickLitener mOnItemClickLitener;

    public ActFragmentAdapter(FragmentActivity mContext, List<ShopNearbyMessageBean.ListBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    @Override
    public ActViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The null root drops the item root's layout_ attributes relative to the RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_shopinfo, null);
        ActViewHolder actViewHolder = new ActViewHolder(view);
        return actViewHolder;
    }

    @Override
    public void onBindViewHolder(ActViewHolder holder, int position) {
        GlideUtils.getInstance().glideLoad(MyApplication.getContext(),list.get(position).getFrontPic(), holder.mentou, R.drawable.loading);
        holder.shopname.setText(list.get(position).getShopName());
        // The distance is shown as the raw number, with no unit or rounding; String.valueOf turns
        // it into text, since an int passed straight to setText would be taken as a string
        // resource id.
        holder.juli.setText(String.valueOf(list.get(position).getDistance()));
        holder.tv_shop_address.setText(list.get(position).getAddress());
        // The badge image and the message are shown or hidden together, and a null discount counts
        // as empty. The else branch must reset both to GONE because a recycled holder may still
        // show a previous row's discount.
        if (!TextUtils.isEmpty(list.get(position).getDiscount())) {
            holder.youhuiMessage.setVisibility(View.VISIBLE);
            holder.youhui.setVisibility(View.VISIBLE);
            holder.youhuiMessage.setText(list.get(position).getDiscount());
        } else {
            holder.youhuiMessage.setVisibility(View.GONE);
            holder.youhui.setVisibility(View.GONE);
        }

        // Clicks are wired only when a listener is set at bind time; rows bound before
        // setOnItemClickLitener stay unclickable until they are rebound.
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * Caches the row's six views once per holder.
     */
    public class ActViewHolder extends RecyclerView.ViewHolder {
        private final ImageView mentou;
        private final TextView shopname;
        private final TextView youhuiMessage;
        private final TextView juli;
        private final ImageView youhui;
        private final TextView tv_shop_address;

        public ActViewHolder(View view) {
            super(view);
            mentou = (ImageView) view.findViewById(R.id.mentou);
            shopname = (TextView) view.findViewById(R.id.shopname);
            youhuiMessage = (TextView) view.findViewById(R.id.youhuiMessage);
            juli = (TextView) view.findViewById(R.id.juli);
            youhui = (ImageView) view.findViewById(R.id.youhui);
            tv_shop_address = (TextView) view.findViewById(R.id.tv_shop_address);
        }
    }
}
