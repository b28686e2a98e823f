/*
 * Fills a grid of bill and service shortcuts, one label and one background image per cell, taken
 * from the parallel img_text and imgs arrays. getView reuses a recycled convertView when one is
 * passed and finds the label and image views through BaseViewHolder.get. It then applies the
 * entries for the cell's position.
 */
package com.cn.cyrinix.xinyongfu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class MyGridAdapter extends BaseAdapter {
    private Context mContext;

    public MyGridAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // Reports 9 cells against 8 labels and images, so cell 8 keeps its inflated layout with no
        // text or image set.
        return 9;
    }

    @Override
    public Object getItem(int arg0) {
        // The item and its id are the position itself; no data object backs a cell.
        return arg0;
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }


    /**
     * Index i of img_text pairs with index i of imgs; each array holds 8 entries.
     */
    public String[] img_text = {"水费",
            "电费", "燃气费", "手机充值", "固话宽带", "政务服务", "物业费", "有限电视"};
    // 图片封装为一个数组
    public int[] imgs = {R.drawable.water,
            R.drawable.electricity, 0, 0, R.drawable.broadband,
            R.drawable.service,R.drawable.wy, R.drawable.t};


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        // 为GridView装载数据
        if (convertView == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.grid_item, parent, false);
        } else {
            view = convertView;
        }
        TextView tv = BaseViewHolder.get(view, R.id.tv_item);
        ImageView iv = BaseViewHolder.get(view, R.id.iv_item);
        // Positions 0 through 7 index both arrays. Position 8 skips this block and keeps the
        // layout as it is.
        if (position <= 7) {
            // 燃气费、手机充值没有图片，0 清除背景
            if (position < imgs.length) {
                iv.setBackgroundResource(imgs[position]);
            }
            tv.setText(img_text[position]);
        }
        return view;
    }
}
