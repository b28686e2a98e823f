/*
 * Lists shops matching a search keyword or a category in a paged RecyclerView with pull-to-refresh
 * and load-more. The "from" extra picks the request: the industry endpoint with the keyword as
 * shoptype, or the shop-list endpoint with the keyword as a text query. Both request methods share
 * the page field and the user's coordinates. Each response appends its items to mData, turns off
 * load-more on the last page, or shows the empty view when the first page is also empty. A scroll
 * listener shows a back-to-top button once the list has moved past the tenth item.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.cyrinix.xinyongfu.MyApplication;
import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.adapter.ShopListAdapter;
import com.cn.cyrinix.xinyongfu.adapter.sousuoResultAdapter;
import com.cn.cyrinix.xinyongfu.bean.PageNew;
import com.cn.cyrinix.xinyongfu.bean.ShopListData;
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean;
import com.cn.cyrinix.xinyongfu.flutter.CustomFlutterActivity;
import com.cn.cyrinix.xinyongfu.utils.NetUtil;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class ShowResultActivity extends BaseActivity {
    private RecyclerView recyle_sousuo_result;
    private String keyword;
    private RelativeLayout iv_back;
    private sousuoResultAdapter adapter;
    /**
     * The 1-based page number is shared by both request methods; load-more raises it before the
     * request, and failures lower it again.
     */
    private int page = 1;
    private ArrayList list = new ArrayList();
    private Gson gson;
    private double latitude;
    private double longitude;
    private String from;
    /**
     * The back-to-top button is shown once the list is scrolled past item 10.
     */
    private ImageView zhiding;
    private boolean isScroll = false;
    private boolean isFinish = false;
    private ShopListAdapter mAdapter;
    /**
     * The backing list of mAdapter; pages are appended to it, and it is cleared on refresh.
     */
    private List<ShopListData> mData;
    private SmartRefreshLayout refresh;
    private LinearLayoutManager manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.showresult);
        ImmersionBar.with(this).
                statusBarColor(R.color.color_white).
                fitsSystemWindows(true).
                statusBarDarkFont(true).
                init();

        TextView mTitleName = findViewById(R.id.title_name);
        mData = new ArrayList<>();
        mAdapter = new ShopListAdapter(R.layout.item_shopitemview, mData, this);
        manager = new LinearLayoutManager(this);
        if (getIntent() != null) {
            // The coordinates default to 0.0 when the extras are missing and are sent as strings
            // with every request.
            longitude = getIntent().getDoubleExtra("longitude", 0.000000);
            latitude = getIntent().getDoubleExtra("latitude", 0.000000);
            from = getIntent().getStringExtra("from");
        }
        gson = new Gson();
        recyle_sousuo_result = findViewById(R.id.recyle_sousuo_result);
        recyle_sousuo_result.setLayoutManager(manager);
        recyle_sousuo_result.setAdapter(mAdapter);
        iv_back = findViewById(R.id.iv_back);
        refresh = findViewById(R.id.refresh);
        zhiding = findViewById(R.id.mIvToTop);
        zhiding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyle_sousuo_result.smoothScrollToPosition(0);
            }
        });

        adapter = new sousuoResultAdapter(ShowResultActivity.this, list);
        recyle_sousuo_result.setAdapter(mAdapter);
        mEmptyLayout = R.layout.layout_search_none;
        setRootView(refresh);
        // The value of "from" chooses the request: "home" and "allClassication" query by industry
        // with the keyword as shoptype, and any other value searches by keyword text.
        if (from.equals("home")) {
            keyword = getIntent().getStringExtra("keyword");
            // Home passes a comma-separated keyword and only its second part is used, so "a,b"
            // shows and queries "b".
            mTitleName.setText(keyword.split(",")[1]);
            keyword = keyword.split(",")[1];
            mTitleName.setVisibility(View.VISIBLE);
            getClassicationData();
        } else if (from.equals("allClassication")) {
            keyword = getIntent().getStringExtra("keyword");
            mTitleName.setText(keyword);
            mTitleName.setVisibility(View.VISIBLE);
            getClassicationData();
        } else {
            keyword = getIntent().getStringExtra("keyword");
            mTitleName.setText(keyword);
            mTitleName.setVisibility(View.VISIBLE);
            getShopList(0);
        }
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initRefresh();
    }

    private void getClassicationData() {
        TreeMap treeMap = new TreeMap();
        // The request parameters go into a TreeMap, so they are kept in key order.
        treeMap.put("cityCode", "" + MyApplication.getAdCode());
        treeMap.put("mjflag", "0");
        treeMap.put("page", "" + page);
        treeMap.put("userlng", "" + longitude);
        treeMap.put("userlat", "" + latitude);
        treeMap.put("scflag", "0");
        treeMap.put("shoptype", keyword);

        NetUtil.INSTANCE.get(UrlTestBean.TestUrl + "/b2c/index/getIndexShopListByIndustry", ShowResultActivity.this, treeMap, PageNew.class, rep -> {
            // A last page disables load-more; the empty view is shown only when the response is
            // both the first and the last page and has no items, otherwise the items are appended.
            if (rep.getData().getLastPage()) {
                refresh.setEnableLoadmore(false);
            }
            if (rep.getData().getLastPage() && rep.getData().getList().size() == 0 && rep.getData().getFirstPage()) {
                showEmptyView();
            } else {
                setData(rep.getData());
            }
            return null;
        }, error -> {
            // On failure the page counter is stepped back, never below 1, so the next load-more
            // asks for the same page again; for example, if page 3 fails the counter returns to 2
            // and the next pull requests 3.
            if (page > 1) {
                page--;
            }
            return null;
        }, () -> {
            if (page > 1) {
                page--;
            }
            return null;
        });
    }

    /**
     * 查询店铺列表
     *
     * @param type 0通过关键字(query)查询    1 通过shopType查询
     */
    private void getShopList(int type) {
        TreeMap treeMap = new TreeMap();
        treeMap.put("cityCode", "" + MyApplication.getAdCode());
        treeMap.put("mjflag", "0");
        treeMap.put("page", "" + page);
        treeMap.put("userlng", "" + longitude);
        treeMap.put("userlat", "" + latitude);
        treeMap.put("scflag", "0");
        // A type of 0 sends the keyword as a free-text query; any other value sends it as
        // shoptype.
        if (type == 0) {
            treeMap.put("query", keyword);
        } else {
            treeMap.put("shoptype", keyword);
        }

        NetUtil.INSTANCE.get(UrlTestBean.TestUrl + "/b2c/index/getIndexShopList", ShowResultActivity.this, treeMap, PageNew.class, rep -> {
            if (rep.getData().getLastPage()) {
                refresh.setEnableLoadmore(false);
            }
            if (rep.getData().getLastPage() && rep.getData().getList().size() == 0 && rep.getData().getFirstPage()) {
                showEmptyView();
            } else {
                setData(rep.getData());
            }
            return null;
        }, error -> {
            if (page > 1) {
                page--;
            }
            return null;
        }, () -> {
            if (page > 1) {
                page--;
            }
            return null;
        });
    }

    private void initRefresh() {
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh resets to page 1, empties the list and re-enables load-more before
                // requesting from the same source that onCreate used.
                page = 1;
                mData.clear();
                mAdapter.notifyDataSetChanged();
                refreshLayout.setEnableLoadmore(true);
                if (from.equals("home")) {
                    getClassicationData();
                } else if (from.equals("allClassication")) {
                    getClassicationData();
                } else {
                    getShopList(0);
                }
                // finishRefresh is called right after the request is issued, not when its response
                // arrives.
                refresh.setDisableContentWhenRefresh(true);
                refresh.finishRefresh();
            }
        });
        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The page is incremented before the request; the fetch callbacks undo this on
                // failure.
                page++;
                if (from.equals("home")) {
                    getClassicationData();
                } else if (from.equals("allClassication")) {
                    getClassicationData();
                } else {
                    getShopList(0);
                }
                refreshLayout.finishLoadmore();
            }
        });

        recyle_sousuo_result.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        isScroll = false;
                        // When scrolling stops, the first visible position decides the back-to-top
                        // button: a position above 10 shows it, and 10 or less hides it.
                        int position = manager.findFirstVisibleItemPosition();
                        if (position > 10) {
                            if (zhiding.getVisibility() == View.GONE) {
                                zhiding.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (zhiding.getVisibility() == View.VISIBLE) {
                                zhiding.setVisibility(View.GONE);
                            }
                        }

                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        isScroll = true;
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    private void setData(PageNew pageNew) {
        // Appends the new page and rebinds the item click listener on each call; a click opens the
        // Flutter shop detail route with the shop id and the coordinates as strings.
        mData.addAll(pageNew.getList());
        mAdapter.notifyDataSetChanged();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(ShowResultActivity.this, CustomFlutterActivity.class);
                intent.putExtra("route", "ShopDetail");
                intent.putExtra("shopId", mData.get(position).getShopId());
                intent.putExtra("lat", "" + latitude);
                intent.putExtra("lng", "" + longitude);
                startActivity(intent);
            }
        });

    }

}
