/*
 * Lists notification entries from UserInfoBean, each row showing a time and a content text. A row
 * whose newsstatus equals "1" is drawn gray, and any other status uses two fixed colours. When a
 * listener is set, tapping a row turns it gray at once and reports the tap, and long presses are
 * forwarded as well. The adapter's own onClick does nothing.
 */
package com.cn.cyrinix.xinyongfu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.bean.UserInfoBean;

import java.util.List;

public class GZInformationAdapter extends RecyclerView.Adapter<GZInformationAdapter.HZInforViewHolder> implements View.OnClickListener {
    private Context mContext;
    private List<UserInfoBean.LsitBean> list;//数据集合

    public GZInformationAdapter(Context mContext, List<UserInfoBean.LsitBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @NonNull
    @Override
    public GZInformationAdapter.HZInforViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflate = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = LayoutInflater.from(mContext).inflate(R.layout.gzinformation1, parent, false);
        //实例化viewholder
        HZInforViewHolder viewHolder = new HZInforViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final GZInformationAdapter.HZInforViewHolder holder, int position) {
        holder.tv_time.setText(list.get(position).getNewstime());
        holder.tv_content.setText(list.get(position).getNewscontent());
        // equals is called on the literal, so a null status falls to the else branch instead of
        // throwing.
        if ("1".equals(list.get(position).getNewsstatus())){
            holder.tv_time.setTextColor(Color.GRAY);
            holder.tv_content.setTextColor(Color.GRAY);
        }else {
        // Both branches set the colours on every bind because a recycled holder keeps whatever
        // colours its previous row had.
        holder.tv_time.setTextColor(0xFFFF9933);
        holder.tv_content.setTextColor(0xFF369BEE);
    }

        if (mOnItemClickLitener!=null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position=holder.getLayoutPosition();
                    // Only the on-screen views turn gray; the bean's newsstatus is not changed
                    // here, so a later rebind redraws the row from the stored status.
                    holder.tv_time.setTextColor(Color.GRAY);
                    holder.tv_content.setTextColor(Color.GRAY);
                    mOnItemClickLitener.onItemClick(holder.itemView,position);
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position=holder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(holder.itemView,position);
                    // Returning false reports the long press as not consumed, so the view's normal
                    // handling can still follow.
                    return false;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class HZInforViewHolder extends RecyclerView.ViewHolder{

        private final TextView tv_tuisong;
        private final TextView tv_time;
        private final TextView tv_content;

        public HZInforViewHolder(View itemView) {
            super(itemView);
            //实例化item中的控件
            tv_tuisong=itemView.findViewById(R.id.tv_tuisong);
            tv_time=itemView.findViewById(R.id.tv_time);
            tv_content=itemView.findViewById(R.id.tv_content);

        }
    }

    @Override
    public void onClick(View v) {

    }


    public interface OnItemClickLitener{
        void onItemClick(View v , int position);
        void onItemLongClick(View v , int position);
    }

    private  OnItemClickLitener mOnItemClickLitener;


    /**
     * Must be called before rows are bound, since onBindViewHolder installs click and long-click
     * handlers only when a listener is present.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
}
