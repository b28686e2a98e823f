/*
 * Shows the user's collected shops as a paged list with pull-to-refresh and load-more. onCreate
 * binds the views, reads cached coordinates, sets up the adapter over the list field and requests
 * page 1. getCollectShopList sends the current page, appends the returned shops, disables
 * load-more on the last page and shows the empty layout when the first page is also the last and
 * empty. Refresh, load-more and the two failure callbacks all change the shared page counter, and
 * the failure callbacks step it back so the same page is asked for again.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.cyrinix.xinyongfu.MyApplication;
import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.adapter.ShopListAdapter;
import com.cn.cyrinix.xinyongfu.adapter.SpaceItemDecoration;
import com.cn.cyrinix.xinyongfu.bean.BaseRep;
import com.cn.cyrinix.xinyongfu.bean.PageNew;
import com.cn.cyrinix.xinyongfu.bean.ShopCollectBean;
import com.cn.cyrinix.xinyongfu.bean.ShopListData;
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean;
import com.cn.cyrinix.xinyongfu.flutter.CustomFlutterActivity;
import com.cn.cyrinix.xinyongfu.utils.ACache;
import com.cn.cyrinix.xinyongfu.utils.NetUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class MyCollectActivity extends BaseActivity implements View.OnClickListener {

    RelativeLayout ivBackParticulars;
    RecyclerView collectRecyle;
    SmartRefreshLayout refresh;

    private LinearLayoutManager manager;
    private ShopCollectBean shopCollectBean;
    private String longitude;
    private String latitude;
    /**
     * Page number sent to the server. It starts at 1, load-more raises it, refresh resets it, and
     * failures lower it but never below 1.
     */
    private int page=1;
    /**
     * Rows shown by the adapter. Refresh clears this list and each response appends to it, and
     * notifyDataSetChanged follows each change.
     */
    private List<ShopListData> list=new ArrayList<>();
    private ShopListAdapter adapter;
    private boolean isFinish=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.collect);
        ButterKnife.bind(this);
        // Chooses the empty-state layout used when showEmptyView runs below for an empty first
        // page.
        mEmptyLayout = R.layout.layout_collectionempty;
        setRootView(findViewById(R.id.refresh));
        ivBackParticulars.setOnClickListener(this);

        // Either coordinate can be null when nothing is cached; because they are later joined to
        // "", a missing value is sent as the text "null".
        longitude = ACache.get(this).getAsString("lng");
        latitude = ACache.get(this).getAsString("lat");
        adapter=new ShopListAdapter(R.layout.item_shopitemview,list,this);
        collectRecyle.addItemDecoration(new SpaceItemDecoration(4));
        manager=new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        collectRecyle.setLayoutManager(manager);
        collectRecyle.setAdapter(adapter);
        initRefresh();
        getCollectShopList();
    }

    private boolean isFirst=true;

    private void initRefresh() {
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                // Clearing the rows and resetting page before the request stops refresh from
                // appending page 1 onto the old rows. Load-more is turned back on because an
                // earlier last page may have disabled it.
                list.clear();
                adapter.notifyDataSetChanged();
                page=1;
                refresh.setEnableLoadmore(true);
                getCollectShopList();
                refresh.finishRefresh();
            }
        });
        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {

                // Moves to the next page before the request; if the request fails, the failure
                // callbacks step page back.
                page=page+1;
                getCollectShopList();
                refreshlayout.finishLoadmore();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(MyCollectActivity.this, CustomFlutterActivity.class);
                intent.putExtra("route", "ShopDetail");
                // position indexes the same list the adapter shows, so the tapped row's shop id is
                // sent as the shopId extra.
                intent.putExtra("shopId", list.get(position).getShopId());
                intent.putExtra("lat", "" + latitude);
                intent.putExtra("lng", "" + longitude);
                startActivity(intent);
            }
        });
        collectRecyle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int lastVisibleItemPosition = manager.findLastVisibleItemPosition();
            }
        });

    }
    private void callPermission() {
        // Only when coarse location is not yet granted, it asks for it with request code 100 and
        // reloads the list at once, without waiting for the answer.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            //进行权限请求
            requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 100);

            getCollectShopList();
        }
    }

    private void getCollectShopList() {
        // TreeMap keeps the request parameters sorted by key.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("cityCode",""+MyApplication.getAdCode());
        treeMap.put("mjflag","0");
        treeMap.put("page",""+page);
        treeMap.put("userlng",""+longitude);
        treeMap.put("userlat",""+latitude);
        treeMap.put("scflag","1");
        NetUtil.INSTANCE.get(UrlTestBean.TestUrl + "/b2c/index/getIndexShopList", this, treeMap, PageNew.class,
                new Function1<BaseRep<PageNew>, Unit>() {
                    @Override
                    public Unit invoke(BaseRep<PageNew> pageNewBaseRep) {
                        // On the last page load-more is turned off, so no further page can be
                        // requested.
                        if (pageNewBaseRep.getData().getLastPage()) {
                            refresh.setEnableLoadmore(false);
                        }
                        // The empty view appears only for an empty page that is both first and
                        // last; an empty later page just appends nothing to the rows already
                        // shown.
                        if (pageNewBaseRep.getData().getLastPage() && pageNewBaseRep.getData().getList().size() == 0
                                && pageNewBaseRep.getData().getFirstPage()) {
                            showEmptyView();
                        } else {
                            list.addAll(pageNewBaseRep.getData().getList());
                            adapter.notifyDataSetChanged();
                        }
                        return null;
                    }
                }, new Function1<BaseRep<PageNew>, Unit>() {
                    @Override
                    public Unit invoke(BaseRep<PageNew> pageNewBaseRep) {
                        // Failure with a response: steps page back so the next load-more asks for
                        // the same page again, and page 1 stays at 1.
                        if (page > 1) {
                            page = page - 1;
                        }
                        return null;
                    }
                }, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        // Failure without a response does the same step back as the callback
                        // above.
                        if (page > 1) {
                            page = page - 1;
                        }
                        return null;
                    }
                });


    }

    @Override
    public void onClick(View v) {
        // Only the back container is registered with this listener, and tapping it closes the
        // screen.
        if (v.getId() == R.id.iv_back_particulars) {
            finish();
        }
    }



    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes ACTION_DOWN touches that reach the activity, which are those no view handled;
        // other actions get the default handling.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        return super.onTouchEvent(event);
    }
}
