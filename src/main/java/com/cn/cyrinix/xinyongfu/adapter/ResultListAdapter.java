/*
 * ListView adapter for city search results, showing each City's name in one TextView. changeData
 * swaps the contents and refreshes the list. getView reuses rows through a ResultViewHolder stored
 * as the view's tag.
 */
package com.cn.cyrinix.xinyongfu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.bean.City;

import java.util.List;

public class ResultListAdapter extends BaseAdapter {

    private Context mContext;
    private List<City> mCities;


    public ResultListAdapter(Context context, List<City> cities) {
        mCities = cities;
        mContext = context;
    }

    /**
     * Replaces the contents in place when a list already exists, so the list given to the
     * constructor is changed too. When no list exists, it adopts the given list instance instead
     * of copying it.
     */
    public void changeData(List<City> cities){
        if (mCities==null){
            mCities = cities;
        }else {
            mCities.clear();
            mCities.addAll(cities);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty rather than failing.
        return mCities==null ? 0 : mCities.size();
    }

    @Override
    public City getItem(int position) {
        return mCities==null ? null : mCities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ResultViewHolder holder = null;
        // Inflates only when no row is recycled. The holder is stored as the view's tag and read
        // back on reuse, so each row's TextView is looked up once.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.cp_item_search_result_listview, parent, false);
            holder = new ResultViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.tv_item_result_listview_name);
            convertView.setTag(holder);
        } else {
            holder = (ResultViewHolder) convertView.getTag();
        }

        holder.name.setText(mCities.get(position).getName());//将地名加载进TextView
        return convertView;
    }


    public static class ResultViewHolder {
        TextView name;
    }

}
