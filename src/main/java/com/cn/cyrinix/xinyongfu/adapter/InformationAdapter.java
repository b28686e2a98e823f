package com.cn.cyrinix.xinyongfu.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.bean.UserInfoBean;

import java.util.List;

/**
 * Message list adapter. In edit mode each row shows a checkbox, and its checked state is kept by
 * position in bosList.
 */
public class InformationAdapter extends RecyclerView.Adapter<InformationAdapter.MyHolder> {
    private  List<UserInfoBean.LsitBean> mList;
    private Context mContext;
    /**
     * Runs parallel to mList. Entry i is the checked state of row i, and the bind casts it to
     * Boolean, so it must hold Booleans and be at least as long as mList.
     */
    private final List bosList;
    private boolean isVisivibel=false;
    private boolean isAnimation = false;

    public InformationAdapter(Context context, List<UserInfoBean.LsitBean> mList, List boolist) {
        this.mList = mList;
        mContext = context;
        this.bosList=boolist;

    }

    //用于全选的操作

    public void setCheck(boolean tag){
        for(int i=0;i<mList.size();i++){
            bosList.set(i,tag);
            notifyDataSetChanged();
        }
    }
    /**
     * Changes one row's flag, then rebinds every row so the checkbox and background follow the new
     * state.
     */
    public void setItemCheck(int position,boolean tag){
        bosList.set(position,tag);
        notifyDataSetChanged();
    }
    /**
     * Only stores the flag. Rows already on screen change only after the caller triggers a rebind.
     */
    public void setIsVisible(boolean type){
        isVisivibel=type;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null parent, the item root's layout_ attributes from the XML are not applied.
        View view = View.inflate(mContext, R.layout.item_information_main1, null);
        MyHolder myHolder = new MyHolder(view);
        return myHolder;
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, int position) {
        // The click listeners read the position back from this tag, so it is reset on every bind
        // of a recycled view.
        holder.itemView.setTag(holder.getPosition());
        holder.tv_tuisong.setText(mList.get(position).getNewstitle());
        holder.tv_time.setText(mList.get(position).getNewstime());
        holder.tv_content.setText(mList.get(position).getNewscontent());
        // Both branches set the background, so a recycled row does not keep the previous row's
        // highlight.
        if(isVisivibel){
            holder.cb_box.setVisibility(View.VISIBLE);
            holder.cb_box.setChecked((Boolean) bosList.get(position));
            if((Boolean) bosList.get(position)){
                holder.re_news.setBackgroundColor(0xffe9f0f9);
            }else{
                holder.re_news.setBackgroundColor(0xfffff);
            }
        }else{
            holder.cb_box.setVisibility(View.GONE);
            holder.re_news.setBackgroundColor(0xfffff);
        }

        // Status "1" marks the message as read: grey text and no unread marker.
        if("1".equals(mList.get(position).getNewsstatus())){
            holder.tv_tuisong.setTextColor(Color.GRAY);
            holder.tv_time.setTextColor(Color.GRAY);
            holder.tv_content.setTextColor(Color.GRAY);
            holder.read.setVisibility(View.GONE);

        }else{
            holder.tv_tuisong.setTextColor(holder.defTuisong);
            holder.tv_time.setTextColor(holder.defTime);
            holder.tv_content.setTextColor(holder.defContent);
            holder.read.setVisibility(View.VISIBLE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The title is greyed and the marker hidden before the callback runs. The callback
                // is used without a null check, so setOnItemClickLitener must be called before any
                // click.
                holder.tv_tuisong.setTextColor(Color.GRAY);
                holder.read.setVisibility(View.GONE);
                mOnItemClickLitener.onItemClick(v,  (int) v.getTag());

            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener()
        {
            @Override
            public boolean onLongClick(View v)
            {

                mOnItemClickLitener.onItemLongClick(v,  (int) v.getTag());
                // Returning false leaves the long press unconsumed, so the click listener can also
                // fire when the press ends.
                return false;
            }
        });

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {

        TextView tv_tuisong, tv_time, tv_content;
        ImageView read; private final CheckBox cb_box;
        private final RelativeLayout re_news;
        private final ColorStateList defTuisong, defTime, defContent;
        public MyHolder(View itemView) {
            super(itemView);
            tv_tuisong = (TextView) itemView.findViewById(R.id.tv_tuisong);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            defTuisong = tv_tuisong.getTextColors();
            defTime = tv_time.getTextColors();
            defContent = tv_content.getTextColors();
            read = (ImageView) itemView.findViewById(R.id.read);
            cb_box=itemView.findViewById(R.id.cb_box);
            re_news=itemView.findViewById(R.id.re_news);
        }
    }
    public interface OnItemClickLitener
    {
        void onItemClick(View view, int position);
        void onItemLongClick(View view,int position);
    }
    //接口回调
    private OnItemClickLitener mOnItemClickLitener;
    public void setOnItemClickLitener(OnItemClickLitener mListener) {
        this.mOnItemClickLitener = mListener;
    }

}
