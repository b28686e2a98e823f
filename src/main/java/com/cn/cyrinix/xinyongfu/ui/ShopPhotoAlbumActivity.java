/*
 * Shows a shop's pictures in a two-column grid, loads them page by page from the server and opens
 * a full-screen viewer when one is tapped. onCreate reads the shop id from the intent, sends the
 * first request and attaches the adapter to the shared list. Pull-to-refresh resets the page to 1
 * and empties the list, and load-more moves to the next page. Each successful response adds its
 * big-image URLs to the list the adapter shows, then rebuilds the URL array that is handed to the
 * viewer.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.cn.cyrinix.xinyongfu.MyApplication;
import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.adapter.ShopPicAdapter;
import com.cn.cyrinix.xinyongfu.bean.ShopPicListBean;
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean;
import com.cn.cyrinix.xinyongfu.listener.RequestResultListener;
import com.cn.cyrinix.xinyongfu.utils.RequestUtils;
import com.cn.cyrinix.xinyongfu.utils.ToastUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import okhttp3.Response;

/*
店铺相册管理类
  */
public class ShopPhotoAlbumActivity extends BaseActivity {
    RecyclerView recyleShopImage;
    RelativeLayout ivBackParticulars;
    SmartRefreshLayout refresh;
    /**
     * Page number sent with each request. It starts at 1, load-more raises it to 2, 3 and so on,
     * and refresh sets it back to 1.
     */
    private int page = 1;
    /**
     * Shared with the adapter: responses append to it and refresh clears it, so after
     * notifyDataSetChanged the grid shows exactly what it holds.
     */
    private List<String> list = new ArrayList<>();
    private ShopPicAdapter adapter;
    private String shopId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_image_manager);
        ButterKnife.bind(this);
        if (getIntent() != null) {
            // If the extra is missing, shopId stays null and the request later sends the text
            // "null", because of the "" + shopId concatenation.
            shopId = getIntent().getStringExtra("shopId");
        }
        ivBackParticulars.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShopPhotoAlbumActivity.this.finish();
            }
        });
        getShopPicsList();
        adapter = new ShopPicAdapter(this, list);
        // Two columns laid out vertically, so five pictures fill three rows and the last row holds
        // one cell.
        recyleShopImage.setLayoutManager(new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false));
        recyleShopImage.setAdapter(adapter);
        initRefresh();
    }

    private void initRefresh() {
        // Load-more runs only when the user pulls up at the bottom, not automatically on reaching
        // the end of the list.
        refresh.setEnableAutoLoadmore(false);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                // Clearing the list before the request keeps the new page-1 results from being
                // appended after the pages already shown.
                list.clear();
                adapter.notifyDataSetChanged();
                getShopPicsList();
                refresh.setDisableContentWhenRefresh(true);
                // The indicator closes without waiting for the response; the grid fills in when
                // the request callback runs.
                refresh.finishRefresh();
            }
        });
        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                page++;
                getShopPicsList();
                refresh.setDisableContentWhenLoading(true);
                refresh.finishLoadmore();

            }
        });
    }

    private void getShopPicsList() {
        TreeMap<String, String> map = new TreeMap<>();
        // A TreeMap keeps the keys sorted (page, shopid, tx, type), so the parameters always go
        // out in the same order; concatenating with "" turns the int page into text.
        map.put("shopid", "" + shopId);
        map.put("page", "" + page);
        map.put("type", "0");
        map.put("tx", MyApplication.getTx());
        RequestUtils.Get(UrlTestBean.TestUrl + "/shop/getShopPicsList.do", this, map, new RequestResultListener() {

            private String[] urls;

            @Override
            public void onSuccess(String response, int code_analytic, Response response1) {
                if (response1.code() == 200) {
                    ShopPicListBean shop = new Gson().fromJson(response, ShopPicListBean.class);
                    // A picSum of zero means there are no more pictures: a toast is shown, nothing
                    // is added, and page keeps the value it was advanced to.
                    if (shop.getPicSum() == 0) {
                        ToastUtils.showShortToastForCenter(ShopPhotoAlbumActivity.this, "没有更多图片啦");
                    } else {
                        for (int i = 0; i < shop.getList().size(); i++) {
                            list.add(shop.getList().get(i).getBigUrl());
                        }
                        adapter.notifyDataSetChanged();

                        // Copies the whole list, not just this page. After two pages of 10, the
                        // array holds 20 entries, so a grid position indexes straight into it.
                        urls = new String[list.size()];
                        for (int i = 0; i < list.size(); i++) {
                            urls[i] = list.get(i);
                        }
                        // Registered again on every non-empty response, so the listener captures
                        // the newest urls array.
                        adapter.setOnItemClickLitener(new ShopPicAdapter.OnItemClickLitener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                Intent intent = new Intent(ShopPhotoAlbumActivity.this, ScrollShopImaActivity.class);
                                // The viewer gets every URL plus the tapped index; for example,
                                // position 3 opens at the fourth picture.
                                intent.putExtra("urls", urls);
                                intent.putExtra("mPosition", position);
                                startActivity(intent);
                            }
                        });
                    }
                }
            }
        });
    }
}
