/*
 * Shows a shop's pictures as a vertical list that pages in more items as the user scrolls near the
 * end and restarts from page one on pull-to-refresh. getData requests one page, appends the large
 * image URLs to picList, which the adapter displays, and sets isFinsh so the scroll listener may
 * request the next page. Tapping a picture opens the viewer with every URL loaded so far and the
 * tapped position.
 */
package com.cn.cyrinix.xinyongfu.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cn.cyrinix.xinyongfu.MyApplication;
import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.adapter.CommodityAdapter;
import com.cn.cyrinix.xinyongfu.bean.ShopPicListBean;
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean;
import com.cn.cyrinix.xinyongfu.listener.RequestResultListener;
import com.cn.cyrinix.xinyongfu.ui.ScrollShopImaActivity;
import com.cn.cyrinix.xinyongfu.utils.RequestUtils;
import com.cn.cyrinix.xinyongfu.utils.ToastUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import okhttp3.Response;

public class CommodityInfosFragment extends Fragment {


    private LinearLayoutManager manager;
    private SmartRefreshLayout refresh;

    private  CommodityAdapter adapter;
    private String shopId;
    private List<String>picList=new ArrayList<>();
    private int page=1;
    /**
     * True while a further page may be requested. The scroll listener clears it before fetching
     * and only a non-empty response sets it again, so scrolling does not start a second request
     * while one is pending.
     */
    private boolean isFinsh=false;
    Unbinder unbinder;
    private View view;

    RecyclerView ivCommodityRecyle;
    private RecyclerView commodity_recyle;
    private double latitude;
    private double longitude;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.commodity,null,false);
        shopId=getArguments().getString("shopId");

        // The list is looked up directly here, and ButterKnife binds the same id into
        // ivCommodityRecyle further down; the rest of the code uses this reference.
        commodity_recyle = view.findViewById(R.id.iv_commodity_recyle);
        manager = new LinearLayoutManager(getActivity());
        adapter = new CommodityAdapter(getActivity(), picList);
        commodity_recyle.setLayoutManager(manager);
        commodity_recyle.setAdapter(adapter);
        // initRefresh must run before getData, because the response handler calls finishRefresh on
        // the refresh field that initRefresh assigns.
        initRefresh();
        getData();
        unbinder = ButterKnife.bind(this, view);
        commodity_recyle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

                super.onScrollStateChanged(recyclerView, newState);

                manager.findFirstVisibleItemPosition();
                if (isFinsh) {
                    //滚动到底部
                    int lastPosition = manager.findLastVisibleItemPosition();
                    // Loads the next page while the user is dragging or the list is settling and
                    // the last visible row is within three of the end; with 20 items, row 17 or
                    // later triggers it.
                    if ((newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING)
                            && lastPosition >= adapter.getItemCount() - 3) {
                        isFinsh = false;
                        page++;
                        //加载下一页数据
                        getData();

                    }
                }
            }
        });



        return view;
    }

    private void initRefresh() {
        refresh = (SmartRefreshLayout) view.findViewById(R.id.refresh);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
              // Refresh restarts at page 1 with an emptied list before fetching again.
              page=1;
                picList.clear();
                adapter.notifyDataSetChanged();
                getData();
                refresh.setDisableContentWhenRefresh(true);//是否在刷新的时候禁止对内容的操作
            }
        });
        }

    private void getData() {
        TreeMap treeMap = new TreeMap();
        treeMap.put("shopid", ""+shopId);
        treeMap.put("page", ""+page);
        treeMap.put("type", "0");
        treeMap.put("tx", MyApplication.getTx());
        RequestUtils.Get(UrlTestBean.TestUrl+"/shop/getShopPicsList.do", getActivity(), treeMap, new RequestResultListener() {
            @Override
            public void onSuccess(String result, int requestType, okhttp3.Response response) {
                Gson gson = new Gson();
                // The refresh indicator is ended on every response, before the status code is
                // checked.
                refresh.finishRefresh();
                if (response.code() == 200){
                    ShopPicListBean shopPicListBean=gson.fromJson(result,ShopPicListBean.class);
                    // A picture count of zero means there are no more pictures: a toast is shown
                    // if the fragment is still attached, and isFinsh stays false, so scrolling
                    // stops asking for pages.
                    if (shopPicListBean.getPicSum()==0){
                        if (getActivity() != null) {
                            ToastUtils.showShortToastForCenter(getActivity().getApplicationContext(),"没有更多图片啦");
                        }
                    }else {
                        for (int i = 0; i < shopPicListBean.getList().size(); i++) {
                            picList.add(shopPicListBean.getList().get(i).getBigUrl());
                        }

                        isFinsh = true;
                        refresh.finishRefresh();
                        adapter.notifyDataSetChanged();

                        // Copies every URL loaded so far, so after two pages of 10 the viewer
                        // receives all 20 and the tapped position indexes into the whole list.
                        final String[] urls = new String[picList.size()];
                        for (int i = 0; i <picList.size() ; i++) {
                            urls[i] = picList.get(i);
                        }

                        // The click listener is replaced on each non-empty page, so it holds the
                        // snapshot taken after the latest page.
                        adapter.setOnItemClickLitener(new CommodityAdapter.OnItemClickLitener() {
                            @Override
                            public void onItemClick(final View view, final int position) {

                                Intent intent =new Intent(getActivity(), ScrollShopImaActivity.class);
                                intent.putExtra("urls",urls);
                                intent.putExtra("mPosition",position);
                                startActivity(intent);

                            }
                        });


                    }
                }

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the ButterKnife-bound field is cleared; views held through findViewById stay
        // referenced.
        unbinder.unbind();
    }


}
