/*
 * Feeds a grid with city names taken from the history stored in ACache under the key
 * "histortyCity". The constructor parses that JSON with Gson into HistortyCityData and copies its
 * list into mData. getView then shows each entry's name in a reused row that keeps its TextView in
 * a HotCityViewHolder stored as the view's tag.
 */
package com.cn.cyrinix.xinyongfu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.bean.CityDatas;
import com.cn.cyrinix.xinyongfu.bean.HistortyCityData;
import com.cn.cyrinix.xinyongfu.utils.ACache;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门城市和历史城市记录的Adapter
 *
 */

public class HotCityGridAdapter extends BaseAdapter {

    // 热门城市
    private List<String> mCities;

    private Context mContext;
    private List<CityDatas> mData;


    /**
     * If the cache has no entry, mData stays an empty list and getCount returns 0.
     */
    public  HotCityGridAdapter(Context context){
        this.mContext = context;
        mData = new ArrayList<CityDatas>();
        //获取本地缓存的历史城市

        if(ACache.get(mContext).getAsString("histortyCity")!=null){
            String histortyCity = ACache.get(mContext).getAsString("histortyCity");
            //解析缓存的历史城市
            HistortyCityData histortyCityData = new Gson().fromJson(histortyCity, HistortyCityData.class);
            //把历史城市加入到数据集合之中
            mData.addAll(histortyCityData.getList());
        }

    }


    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Returns the live list, so a caller that changes it must call notifyDataSetChanged for the
     * grid to redraw.
     */
    public List<CityDatas> getData(){
        return mData;
    }

    @Override
    public CityDatas getItem(int position) {
        return mData == null ? null : mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position itself as the id, so ids do not stay with a city when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HotCityViewHolder holder;
        // New rows are inflated and their TextView looked up once. Reused rows get the holder back
        // from the tag, which skips findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.cp_item_hot_city_gridview, parent, false);
            holder = new HotCityViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.tv_hot_city_name);
            convertView.setTag(holder);
        }else {
            holder = (HotCityViewHolder) convertView.getTag();
        }
        holder.name.setText(mData.get(position).getName());
        return convertView;
    }

    public static class HotCityViewHolder{
        TextView name;
    }
}
