/*
 * Fills a ListView with shop search results, one item_sousuo_resule row per ListBean, showing
 * name, address, distance, a front picture and an optional discount. getView reuses rows through a
 * ViewHolder kept in the view tag and then rebinds every field from the list.
 */
package com.cn.cyrinix.xinyongfu.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.cyrinix.xinyongfu.MyApplication;
import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.bean.SousuoResultBean;
import com.cn.cyrinix.xinyongfu.ui.ShowResultActivity;
import com.cn.cyrinix.xinyongfu.utils.GlideUtils;

import java.util.List;

public class sousuoResultAdapter extends BaseAdapter {

    private List<SousuoResultBean.ListBean> list;
    private ShowResultActivity mContext;

    public sousuoResultAdapter(ShowResultActivity mContext, List<SousuoResultBean.ListBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        // Views are looked up only for a newly inflated row; a recycled row hands back the holder
        // saved with setTag.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_sousuo_resule, null);
            mHolder = new ViewHolder();
            mHolder.shopname = (TextView) convertView.findViewById(R.id.shopname);
            mHolder.tv_shop_address = (TextView) convertView.findViewById(R.id.tv_shop_address);
            mHolder.juli = (TextView) convertView.findViewById(R.id.juli);
            mHolder.youhui = (ImageView) convertView.findViewById(R.id.youhui);
            mHolder.youhuiMessage = (TextView) convertView.findViewById(R.id.youhuiMessage);
            mHolder.mentou = (ImageView) convertView.findViewById(R.id.mentou);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        mHolder.shopname.setText(list.get(position).getShopName());
        mHolder.tv_shop_address.setText(list.get(position).getAddress());
        mHolder.juli.setText(list.get(position).getDistance());
        // The front picture is loaded through GlideUtils with the application context rather than
        // the activity, passing mentou as the image view and R.drawable.loading as the last
        // argument.
        GlideUtils.getInstance().glideLoad(MyApplication.getContext(), list.get(position).getFrontPic(),mHolder.mentou, R.drawable.loading);
        // A null or empty discount hides the badge icon and text with INVISIBLE, which keeps their
        // space so every row keeps the same layout. Both branches set visibility, so a recycled
        // row never keeps the previous row's state.
        if (!TextUtils.isEmpty(list.get(position).getDiscount())){
            mHolder.youhui.setVisibility(View.VISIBLE);
            mHolder.youhuiMessage.setVisibility(View.VISIBLE);
            mHolder.youhuiMessage.setText(list.get(position).getDiscount());
        }else {
            mHolder.youhui.setVisibility(View.INVISIBLE);
            mHolder.youhuiMessage.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    /**
     * Caches the row's six views so they are found only once per inflated row.
     */
    public class ViewHolder {
        public TextView shopname;
        public TextView tv_shop_address;
        public TextView juli;
        public ImageView youhui;
        public ImageView mentou;
        public TextView youhuiMessage;
    }
}
