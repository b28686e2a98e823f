package com.cn.cyrinix.xinyongfu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cn.cyrinix.xinyongfu.R;

/**
 * The agreements list of NegotiateActivity. A row's position is the loadType of the page that
 * LookNegotiateActivity shows for it ("0" 用户协议, "1" 隐私协议, other 注册协议).
 */
public class NegotiateAdapter extends BaseAdapter {
    private Context mContext;
    private String[] titles = {"信用付用户协议", "信用付隐私协议", "信用付用户注册协议"};

    public NegotiateAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Object getItem(int position) {
        return titles[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_negotiate, null);
        }
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(titles[position]);
        return convertView;
    }
}
