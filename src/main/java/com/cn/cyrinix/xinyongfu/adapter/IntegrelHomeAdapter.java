/*
 * Binds IntegrelAdaperBean items into RecyclerView cells inflated from item_integral_exchange.
 * Each ViewHolder looks up its picture and price views once, and each bind copies one bean's
 * bitmap and points text into them.
 */
package com.cn.cyrinix.xinyongfu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cn.cyrinix.xinyongfu.R;

import java.util.List;

/**
 * 积分兑换 grid: each goods picture with the points it costs.
 */
public class IntegrelHomeAdapter extends RecyclerView.Adapter<IntegrelHomeAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Kept by reference with no copy, so changes to the caller's list appear only after the caller
     * notifies the adapter.
     */
    private List<IntegrelAdaperBean> mDatas;

    public IntegrelHomeAdapter(Context context, List<IntegrelAdaperBean> datas) {
        this.mContext = context;
        this.mDatas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with parent and attachToRoot false gives the cell its parent's layout params
        // without adding it, because RecyclerView attaches it itself.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_integral_exchange, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.iv_pic.setImageBitmap(mDatas.get(position).getBitmap());
        // A null money prints as null积分, because string concatenation turns null into the text
        // null.
        holder.tv_money.setText(mDatas.get(position).getMoney() + "积分");
    }

    @Override
    public int getItemCount() {
        // Throws NullPointerException if the adapter was built with a null list.
        return mDatas.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView iv_pic;
        private final TextView tv_money;

        ViewHolder(View view) {
            super(view);
            iv_pic = view.findViewById(R.id.iv_pic);
            tv_money = view.findViewById(R.id.tv_money);
        }
    }
}
