/*
 * Builds address-management rows whose edit and delete controls report back through
 * OnItemClickLitener, and whose checkbox recolors the selection label. The row count is fixed at
 * two and binding does not read mList, so each row shows what the layout holds apart from the
 * colors and click handlers set here. Click handlers are attached only when a listener was
 * registered before the row is bound, so a listener set later reaches only rows bound after that.
 */
package com.cn.cyrinix.xinyongfu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.bean.ManagerAddaessBean;

import java.util.List;

public class MAddaessAdapter extends RecyclerView.Adapter<MAddaessAdapter.MyViewHolder> implements View.OnClickListener {
    private List<ManagerAddaessBean> mList;
    private Context mContext;

    public MAddaessAdapter(Context mContext, List<ManagerAddaessBean> mList) {
        this.mList = mList;
        this.mContext = mContext;
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.item_manager_address, null);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // A new listener replaces the previous one on each bind, so a recycled holder does not
        // keep a handler from its old position; checked gives the label 0xFF2587D9 and unchecked
        // gives 0xFF666666, applied only when the state changes, since binding does not set the
        // checked state.
        holder.cb_select_address.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    holder.tv_select_address.setTextColor(0xFF2587D9);
                } else {
                    holder.tv_select_address.setTextColor(0xFF666666);
                }
            }
        });
        // The text and icon forms of each action share one callback: both edit views call
        // onComplieClick and both delete views call onDeleteClick.
        if (mOnItemClickLitener != null) {
            holder.tv_complie_maddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // The position is read when the click happens rather than captured at bind, so
                    // it matches the row's current place in the layout.
                    int position = holder.getLayoutPosition();
                    mOnItemClickLitener.onComplieClick(holder.itemView, position);
                }
            });
            holder.tv_delete_maddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    int position = holder.getLayoutPosition();
                    mOnItemClickLitener.onDeleteClick(holder.itemView, position);
                }
            });
            holder.iv_complie_maddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    int position = holder.getLayoutPosition();
                    mOnItemClickLitener.onComplieClick(holder.itemView, position);
                }
            });
            holder.iv_delete_maddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    int position = holder.getLayoutPosition();
                    mOnItemClickLitener.onDeleteClick(holder.itemView, position);
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // Two rows are reported whatever the size of mList.
        return 2;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Holds the row's views, found once at creation so binding does no further lookups.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_address;
        TextView tv_select_address;
        TextView tv_name;
        TextView tv_phoneNumber;
        TextView tv_complie_maddress;
        TextView tv_delete_maddress;
        ImageView iv_complie_maddress;
        ImageView iv_delete_maddress;
        CheckBox cb_select_address;

        public MyViewHolder(View view) {
            super(view);
            tv_address = (TextView) view.findViewById(R.id.tv_address);
            tv_select_address = (TextView) view.findViewById(R.id.tv_select_address);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_phoneNumber = (TextView) view.findViewById(R.id.tv_phoneNumber);
            tv_complie_maddress = (TextView) view.findViewById(R.id.tv_complie_maddress);
            tv_delete_maddress = (TextView) view.findViewById(R.id.tv_delete_maddress);
            iv_complie_maddress = (ImageView) view.findViewById(R.id.iv_complie_maddress);
            iv_delete_maddress = (ImageView) view.findViewById(R.id.iv_delete_maddress);
            cb_select_address = (CheckBox) view.findViewById(R.id.cb_select_address);
        }
    }

    /**
     * Callback for a row's edit and delete actions; each receives the row's item view and its
     * layout position at click time.
     */
    public interface OnItemClickLitener {
        void onComplieClick(View view, int position);

        void onDeleteClick(View view, int position);
    }

    private MAddaessAdapter.OnItemClickLitener mOnItemClickLitener;

    /**
     * Must be called before rows are bound for their controls to get click handlers.
     */
    public void setOnItemClickLitener(MAddaessAdapter.OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
}
