/*
 * Shows one page of messages of type "2" in a list and opens a detail screen when an item is
 * tapped. onCreate runs before onCreateView, so the list exists before the adapter is built around
 * it. The request also starts in onCreate. The adapter shares that list, so parsed items are
 * appended to it and notifyDataSetChanged redraws them. Refresh and load-more are disabled, so
 * page stays at 1.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cn.cyrinix.xinyongfu.MyApplication;
import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.adapter.GZInformationAdapter;
import com.cn.cyrinix.xinyongfu.adapter.SpaceItemDecoration;
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean;
import com.cn.cyrinix.xinyongfu.bean.UserInfoBean;
import com.cn.cyrinix.xinyongfu.listener.RequestResultListener;
import com.cn.cyrinix.xinyongfu.utils.RequestUtils;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import okhttp3.Response;

public class GZFragment extends Fragment {
    private TwinklingRefreshLayout refresh;
    private RecyclerView recyclerView;
    private GZInformationAdapter adapter;
    /**
     * The same instance is held by the adapter, so items must be added to this list and never
     * replace it.
     */
    private List<UserInfoBean.LsitBean> list;
    private int page;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.media_player, container, false);
        initView(view);
        initOnClick();
        return view;
    }

    private void initOnClick() {
        // A tap sends the title, time and content of the item at that position as extras to
        // MessageDetailsActivity.
        adapter.setOnItemClickLitener(new GZInformationAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getContext(), MessageDetailsActivity.class);
                intent.putExtra("title", list.get(position).getNewstitle());
                intent.putExtra("time", list.get(position).getNewstime());
                intent.putExtra("body", list.get(position).getNewscontent());
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    private void initView(View view) {
        refresh = (TwinklingRefreshLayout) view.findViewById(R.id.refresh);
        // Both pull gestures are off, so the request made in onCreate is the only load.
        refresh.setEnableRefresh(false);
        refresh.setEnableLoadmore(false);
        recyclerView = (RecyclerView) view.findViewById(R.id.publicinforecyleview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(5));
        // Built with the list already created in onCreate, so the adapter sees every later
        // addition to it.
        adapter = new GZInformationAdapter(getContext(), list);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        getDataForNet();
    }

    private void initData() {
        page = 1;
        list = new ArrayList<>();
    }

    private void getDataForNet() {
        //拿网络上的数据
        TreeMap<String, String> mapxinxi = new TreeMap<String, String>();
        mapxinxi.put("newstype", "2");
        mapxinxi.put("page", page + "");
        mapxinxi.put("tx", MyApplication.getTx());
        mapxinxi.put("userid", MyApplication.getUserId_2());
        RequestUtils.Get(UrlTestBean.TestUrl + "/home/message/getMessageList.do", getActivity(),
                mapxinxi, new RequestResultListener() {
                    @Override
                    public void onSuccess(String result, int id, Response response) {
                        // Only an HTTP 200 body is parsed; any other code leaves the list
                        // unchanged.
                        if (response.code() == 200) {
                            Gson gson = new Gson();
                            UserInfoBean ufb = gson.fromJson(result, UserInfoBean.class);
                            // An empty result returns early and skips the redraw.
                            if (ufb.getLsit().size() == 0) {
                                return;
                            }
                            for (int i = 0; i < ufb.getLsit().size(); i++) {
                                list.add(ufb.getLsit().get(i));
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }
}
