/*
 * Runs a home-screen list of nearby shops, with a header above it holding a banner carousel, four
 * promo images, an ad image and a two-row horizontal category grid. onCreateView builds the views
 * and wires the clicks, then loads the search keyword and the categories. Once a location fix
 * arrives, or the fallback coordinates are used, it requests the carousel, promo images, ad
 * picture and page 1 of shops. Each request sends TreeMap parameters through RequestUtils.Get and
 * parses the reply with Gson into bean fields that the click handlers read later. Paging state
 * (page, list, isFinsh) is shared by the pull-to-refresh listener, the list scroll listener,
 * AutoRefresh and getShopList's callback.
 */
package com.cn.cyrinix.xinyongfu.fragment;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.baidu.location.BDLocation;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.cyrinix.xinyongfu.MainActivity;
import com.cn.cyrinix.xinyongfu.MyApplication;
import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.adapter.AdapterNewAct;
import com.cn.cyrinix.xinyongfu.adapter.ClassifyAdapter;
import com.cn.cyrinix.xinyongfu.bean.ActKeyWordBean;
import com.cn.cyrinix.xinyongfu.bean.ActivityBean;
import com.cn.cyrinix.xinyongfu.bean.ClassifyBean;
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean;
import com.cn.cyrinix.xinyongfu.bean.messageBean.ShopNearbyMessageBean;
import com.cn.cyrinix.xinyongfu.listener.RequestResultListener;
import com.cn.cyrinix.xinyongfu.ui.AccountMoneyActivity;
import com.cn.cyrinix.xinyongfu.ui.FindShopActivity;
import com.cn.cyrinix.xinyongfu.ui.NewShopInfoActivity;
import com.cn.cyrinix.xinyongfu.ui.OperationInvestMoneyActivity;
import com.cn.cyrinix.xinyongfu.ui.PerFectActivity;
import com.cn.cyrinix.xinyongfu.ui.PortraitActivity;
import com.cn.cyrinix.xinyongfu.ui.ShowResultActivity;
import com.cn.cyrinix.xinyongfu.ui.SkipActivity;
import com.cn.cyrinix.xinyongfu.ui.VerificationBankActivity;
import com.cn.cyrinix.xinyongfu.utils.ActSpaceItemDecoration;
import com.cn.cyrinix.xinyongfu.utils.GlideUtils;
import com.cn.cyrinix.xinyongfu.utils.LogUtil;
import com.cn.cyrinix.xinyongfu.utils.MyLocation;
import com.cn.cyrinix.xinyongfu.utils.RequestUtils;
import com.cn.cyrinix.xinyongfu.utils.ToastUtils;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class ActFragment extends Fragment implements View.OnClickListener {

    private View view;
    private RecyclerView act_recyleview;
    private ImageView free_enter;
    private RelativeLayout re_shop_enter;
    private String CurrectAddress;
    private BDLocation mlocation;
    /**
     * Fallback coordinates sent with every location-based request until StartLoaction overwrites
     * them with a real fix; they are also passed to the shop and search screens.
     */
    private double longitude = 113.0672338107;
    private double latitude = 36.2091264845;
    private SmartRefreshLayout refresh;
    private static final int REQUEST_CODE_PICK_CITY = 233;
    /**
     * Handed to the banner in setPages, so getShopData must refill this same instance rather than
     * assign a new list, or the banner would keep showing the old URLs.
     */
    private List<String> imageUrls = new ArrayList<>();
    private List<String> picList, linkList;
    private AdapterNewAct adapter;
    private List imageList = new ArrayList();
    private Context mContext;
    private ConvenientBanner convenientBanner;
    private ImageView city_recommend, one_sousuo, four_ima;
    /**
     * Last carousel response; click2 indexes its list by banner page position, which matches
     * imageUrls because both are filled in the same order.
     */
    private ActivityBean shopCarouseBean;
    private ActivityBean activityBean;
    private LinearLayoutManager manager;
    /**
     * One-based page number sent to getShopList; pull-to-refresh, StartLoaction and AutoRefresh
     * reset it to 1, and the list scroll listener increments it.
     */
    private int page = 1;
    /**
     * Shared by reference with AdapterNewAct, so shops are appended or cleared here and then the
     * adapter is notified.
     */
    private List<ShopNearbyMessageBean.ListBean> list = new ArrayList<>();
    private TextView tv_curr_adress;
    private LinearLayout tv_address;
    private OkGo okGo;
    private Gson gson;
    private ImageView iv_zhiding;
    Unbinder unbinder;
    private TextView key_word;
    private View headerView;
    private int scrollSumY = 0;  //监听Y轴滑动的总距离
    private float maxHeight = 200f; //设置滑动到指定距离后，使标题栏完全不透明
    private ArgbEvaluator evaluator = new ArgbEvaluator();
    private RelativeLayout ll_title,ll_find;
    private int statusBarHeight;
    private boolean isAct = true;
    private boolean isDestory = true;
    private ImageView iv_activity_pic;
    private ClassifyBean classifyBean;

    /**
     * Shared by reference with classifyAdapter; getClassifyUrl appends to it and calls
     * notifyDataSetChanged.
     */
    private List<ClassifyBean.ListBean> classfy_list = new ArrayList<>();


    private ClassifyAdapter classifyAdapter;
    private ImageView act_right;
    private ImageView act_left;
    /**
     * Adapter position the category arrows scroll to. It moves in steps of 2 because the grid lays
     * out two rows per column, and the grid's scroll listener updates it whenever the grid stops.
     */
    private int movePosition = 0;
    private GridLayoutManager gridLayoutManager;
    /**
     * Static reference to the latest created fragment, assigned in initview.
     */
    public static ActFragment instence;
    /**
     * Promo image response; list items 0 to 3 feed city_recommend, free_enter, one_sousuo and
     * four_ima in that order, and onClick uses the same indexes.
     */
    private ActivityBean smallProgramNewBean;
    /**
     * Set by onClick just before click(), so that click's cases 0 and 6 know whether to read
     * smallProgramNewBean ("banner_click") or activityBean ("activity_click").
     */
    private String who_click;
    private ImageView iv_arrow_down;
    private ImageView iv_sousuo_back;


    /**
     * True when the last horizontal scroll of the category grid had a positive dx; read when the
     * grid goes idle to adjust movePosition.
     */
    private boolean isSlidingToLast;


    /**
     * Order matters: initview must run first because the listeners, requests and refresh setup all
     * touch the views, adapters and gson it creates. callPermission is what starts the
     * location-dependent requests, and initRefresh comes last because it uses refresh and adapter.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.nearby_store, container, false);
        initview();
        initelistener();
        callPermission();
        getKeyWords();
        getClassifyUrl();

        initRefresh();

        return view;
    }

    /**
     * 获取广告图片接口
     *
     */

    private void getActivityPic() {
        // Sends the user id, tx, coordinates and AdCode. On HTTP 200 it stores the parsed reply in
        // activityBean and loads the first item's picture into iv_activity_pic; an empty list
        // leaves the image as it was.
        TreeMap<String, String> stringStringTreeMap = new TreeMap<>();

        stringStringTreeMap.put("userid", MyApplication.getUserId_2());
        stringStringTreeMap.put("tx", MyApplication.getTx());
        stringStringTreeMap.put("lng", longitude + "");
        stringStringTreeMap.put("lat", latitude + "");
        stringStringTreeMap.put("AdCode", MyApplication.getAdCode() + "");
        RequestUtils.Get(UrlTestBean.TestUrl + "/shop/shopAdActivity.do", getActivity(), stringStringTreeMap, new RequestResultListener() {
            @Override
            public void onSuccess(String s, int id, Response response) {
                if (response.code() == 200) {
                    if (activityBean != null) {
                        activityBean = null;
                    }
                    // The new bean replaces the previous one, so a later tap on iv_activity_pic
                    // acts on the latest response.
                    activityBean = gson.fromJson(s, ActivityBean.class);

                    if (activityBean != null) {
                        if (activityBean.getList().size() == 0) {
                            return;
                        } else {
                            GlideUtils.getInstance().glideLoad(MyApplication.getContext(), activityBean.getList().get(0).getAdPicUrl(), iv_activity_pic, R.drawable.loading);

                        }
                    }
                }
            }
        });
    }

    /**
     * 获取新首页图片
     */
    private void getNewbannerPic() {


        // Unlike the other header requests, this one sends no coordinates, only the user id, tx
        // and AdCode.
        TreeMap<String, String> stringStringTreeMap = new TreeMap<>();

        stringStringTreeMap.put("userid", MyApplication.getUserId_2());
        stringStringTreeMap.put("tx", MyApplication.getTx());
        stringStringTreeMap.put("AdCode", MyApplication.getAdCode() + "");

        RequestUtils.Get(UrlTestBean.TestUrl + "/shop/shopSmallProgramNew.do", getActivity(), stringStringTreeMap, new RequestResultListener() {
            @Override
            public void onSuccess(String s, int id, Response response) {
                if (response.code() == 200) {
                    if (smallProgramNewBean != null) {
                        smallProgramNewBean = null;
                    }
                    smallProgramNewBean = gson.fromJson(s, ActivityBean.class);

                    if (smallProgramNewBean != null) {
                        if (smallProgramNewBean.getList().size() == 0) {
                            return;
                        } else {
                            // Each index maps to one fixed header image view; onClick reads the
                            // link type from the same index when that view is tapped.
                            GlideUtils.getInstance().glideLoad(MyApplication.getContext(), smallProgramNewBean.getList().get(0).getAdPicUrl(), city_recommend, R.drawable.loading);
                            GlideUtils.getInstance().glideLoad(MyApplication.getContext(), smallProgramNewBean.getList().get(1).getAdPicUrl(), free_enter, R.drawable.loading);
                            GlideUtils.getInstance().glideLoad(MyApplication.getContext(), smallProgramNewBean.getList().get(2).getAdPicUrl(), one_sousuo, R.drawable.loading);
                            GlideUtils.getInstance().glideLoad(MyApplication.getContext(), smallProgramNewBean.getList().get(3).getAdPicUrl(), four_ima, R.drawable.loading);

                        }
                    }
                }
            }
        });
    }



    /**
     * 获取快捷分类图片
     */

    private void getClassifyUrl() {
        // Sent once from onCreateView; classifyBean is also kept for the grid's item click, which
        // reads positions from it instead of from classfy_list.
        TreeMap<String, String> stringStringTreeMap = new TreeMap<>();

        stringStringTreeMap.put("userid", MyApplication.getUserId_2());
        stringStringTreeMap.put("tx", MyApplication.getTx());

        RequestUtils.Get(UrlTestBean.TestUrl + "/shop/shopAdGoodsClassific.do", getActivity(), stringStringTreeMap, new RequestResultListener() {
            @Override
            public void onSuccess(String s, int id, Response response) {
                if (response.code() == 200) {
                    classifyBean = gson.fromJson(s, ClassifyBean.class);
                    if (classifyBean != null) {
                        if (classifyBean.getList().size() == 0) {
                            return;
                        } else {
                            // Items are appended to classfy_list rather than swapped in, because
                            // the adapter holds that exact list object.
                            for (int i = 0; i < classifyBean.getList().size(); i++) {
                                classfy_list.add(classifyBean.getList().get(i));
                            }
                            classifyAdapter.notifyDataSetChanged();

                        }
                    }
                }
            }
        });
    }

    private void getShopData() {

        // Loads the banner carousel for the current coordinates and AdCode, keeping the parsed
        // reply in shopCarouseBean for click2.
        TreeMap<String, String> stringStringTreeMap = new TreeMap<>();
        stringStringTreeMap.put("userid", MyApplication.getUserId_2());
        stringStringTreeMap.put("lng", longitude + "");
        stringStringTreeMap.put("lat", latitude + "");
        stringStringTreeMap.put("tx", MyApplication.getTx());
        stringStringTreeMap.put("AdCode", MyApplication.getAdCode() + "");
        RequestUtils.Get(UrlTestBean.TestUrl + "/shop/shopCarouselImg.do", getActivity(), stringStringTreeMap, new RequestResultListener() {
            @Override
            public void onSuccess(String s, int id, Response response) {

                if (response.code() == 200) {
                    shopCarouseBean = gson.fromJson(s, ActivityBean.class);
                    if (imageUrls != null) {
                        // Cleared before refilling so that a repeated call after a new location
                        // fix shows only the new carousel and does not append to the old one.
                        imageUrls.clear();
                    }
                    for (int i = 0; i < shopCarouseBean.getList().size(); i++) {
                        imageUrls.add(shopCarouseBean.getList().get(i).getAdPicUrl());
                    }

                    // The banner reads imageUrls by reference, so notifying it is enough to
                    // rebuild its pages.
                    convenientBanner.notifyDataSetChanged();
                }
            }
        });
    }

    private void getKeyWords() {
        // Fetches the hint text for the search bar and sets it on key_word when the reply is HTTP
        // 200.
        TreeMap<String, String> stringStringTreeMap = new TreeMap<>();
        stringStringTreeMap.put("userid", MyApplication.getUserId_2());
        stringStringTreeMap.put("tx", MyApplication.getTx());
        RequestUtils.Get(UrlTestBean.TestUrl + "/shop/searchWord.do", getActivity(), stringStringTreeMap, new RequestResultListener() {
            @Override
            public void onSuccess(String s, int id, Response response) {

                if (response.code() == 200) {
                    ActKeyWordBean actKeyWordBean = gson.fromJson(s, ActKeyWordBean.class);
                    key_word.setText(actKeyWordBean.getKeyWord());

                }

            }
        });
    }

    private void initRefresh() {
        // Load-more is switched off, so more pages come only from act_recyleview's scroll listener
        // and not from the refresh layout's footer.
        refresh.setEnableAutoLoadmore(true);//设置是否开启自动加载
        refresh.setEnableLoadmore(false);//设置是否启用上拉加载更多
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                // Pull-to-refresh restarts at page 1 with an empty list. finishRefresh is called
                // when getShopList's response has been handled.
                page = 1;
                list.clear();
                adapter.notifyDataSetChanged();
                iv_zhiding.setVisibility(View.GONE);
                getShopList();
                // Blocks touches on the list content while the refresh is running.
                refresh.setDisableContentWhenRefresh(true);

            }
        });
    }

    private void initelistener() {
        // Every view here routes to onClick, which dispatches on the view id; the header views
        // must already be found in initview.
        ll_find.setOnClickListener(this);
        tv_address.setOnClickListener(this);
        iv_zhiding.setOnClickListener(this);
        city_recommend.setOnClickListener(this);
        one_sousuo.setOnClickListener(this);
        free_enter.setOnClickListener(this);
        four_ima.setOnClickListener(this);
        act_left.setOnClickListener(this);
        act_right.setOnClickListener(this);
        iv_activity_pic.setOnClickListener(this);
    }

    private void initview() {
        mContext = getActivity();
        // ButterKnife binds to the root view; the returned Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        // The header is inflated separately and later attached with adapter.addHeaderView, so its
        // children are looked up on headerView, not on view.
        headerView = View.inflate(getActivity(), R.layout.act_header, null);
        instence = this;
        convenientBanner = headerView.findViewById(R.id.convenientBanner);

        okGo = OkGo.getInstance();
        gson = new Gson();

        act_recyleview = view.findViewById(R.id.act_recyleview);
        ll_find = view.findViewById(R.id.ll_find);
        ll_title = view.findViewById(R.id.ll_title);
        // Title height is the platform status bar height plus 50 raw pixels (not dp). For example,
        // a 72 px status bar gives 122 px.
        RelativeLayout.LayoutParams lltitle_Params = (RelativeLayout.LayoutParams) ll_title.getLayoutParams();
        lltitle_Params.height = getResources().getDimensionPixelSize(getResources().getIdentifier("status_bar_height", "dimen", "android")) + 50;
        // The posted runnable runs after this method returns, so it applies the same params object
        // after the top margin below has also been set on it.
        ll_title.post(new Runnable() {
            @Override
            public void run() {
                ll_title.setLayoutParams(lltitle_Params);
                ll_title.invalidate();

            }
        });
        // The top margin equals the status bar height, which keeps the title content below the
        // transparent status bar.
        lltitle_Params.setMargins(0, getResources().getDimensionPixelSize(getResources().getIdentifier("status_bar_height", "dimen", "android")), 0, 0);
        ll_title.setLayoutParams(lltitle_Params);

        tv_address = view.findViewById(R.id.tv_address);
        tv_curr_adress = view.findViewById(R.id.vcndvjndk);
        refresh = view.findViewById(R.id.refresh);
        iv_zhiding = view.findViewById(R.id.iv_zhiding);
        key_word = view.findViewById(R.id.key_word);
        city_recommend = headerView.findViewById(R.id.city_recommend);
        free_enter = headerView.findViewById(R.id.free_enter);
        one_sousuo = headerView.findViewById(R.id.one_sousuo);
        four_ima = headerView.findViewById(R.id.four_ima);
        iv_arrow_down = view.findViewById(R.id.iv_arrow_down);
        iv_sousuo_back = view.findViewById(R.id.iv_sousuo_back);
        act_left = headerView.findViewById(R.id.act_left);
        act_right = headerView.findViewById(R.id.act_right);
        iv_activity_pic = headerView.findViewById(R.id.iv_activity_pic);



        RecyclerView classify_recyle = headerView.findViewById(R.id.classify_recyle);
        // With two spans and horizontal orientation, the grid has two rows and fills column by
        // column: positions 0 and 1 form the first column, 2 and 3 the second, and so on.
        gridLayoutManager = new GridLayoutManager(getActivity(), 2, LinearLayoutManager.HORIZONTAL, false);
        classify_recyle.setLayoutManager(gridLayoutManager);
        classify_recyle.addItemDecoration(new ActSpaceItemDecoration(0,0));

        classifyAdapter = new ClassifyAdapter(getActivity(), classfy_list);
        classify_recyle.setAdapter(classifyAdapter);
        classifyAdapter.setOnItemClickLitener(new ClassifyAdapter.OnItemClickLitener() {

            @Override
            public void onItemClick(View view, int position) {
                // Opens search results for the tapped category, passing its link_url as "keyword"
                // and its goodsKey as the title, together with the current coordinates.
                Intent intent = new Intent(getActivity(), ShowResultActivity.class);
                intent.putExtra("keyword", classifyBean.getList().get(position).getLink_url());
                intent.putExtra("longitude", longitude);
                intent.putExtra("latitude", latitude);
                intent.putExtra("from", "classfity");
                intent.putExtra("titleName", classifyBean.getList().get(position).getGoodsKey());
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        classify_recyle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //newState有三种状态：静止，滚动，惯性滚动
                if (newState == RecyclerView.SCROLL_STATE_IDLE) { //RecyclerView静止
                    // After a rightward scroll, one column (2 positions) is added to the first
                    // visible position. For example, if the first visible position is 4 after
                    // scrolling right, movePosition becomes 6; if the scroll was leftward, it
                    // stays 4.
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

                    if (layoutManager instanceof GridLayoutManager) {
                        //获取第一个可见view的位置,既RecyclerView的偏移量
                        if (isSlidingToLast) {
                            movePosition = ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition() + 2;
                        } else {
                            movePosition = ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Only the sign of the latest dx is kept; zero counts as not sliding toward the
                // end.
                super.onScrolled(recyclerView, dx, dy);
                //dx用来判断横向滑动方向，dy用来判断纵向滑动方向
                if (dx > 0) {
                    //大于0表示，正在向右滚动
                    isSlidingToLast = true;


                } else {
                    //小于等于0 表示停止或向左滚动
                    isSlidingToLast = false;

                }
            }
        });


        // The shop adapter shares list, and the header view goes above all shop rows.
        adapter = new AdapterNewAct(R.layout.item_shopinfo, list, getActivity());
        manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        act_recyleview.setLayoutManager(manager);
        act_recyleview.setAdapter(adapter);
        adapter.addHeaderView(headerView);
        act_recyleview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Read before the paging check because the back-to-top button logic below also
                // uses it.
                int firstVisibleItem = manager.findFirstVisibleItemPosition();
                // isFinsh allows only one page request at a time. It is cleared here before the
                // request and set again once the response has been handled.
                if (isFinsh) {
                    int lastPosition = manager.findLastVisibleItemPosition();

                    // While dragging or settling, a load starts once the last
                    // visible position is within 3 of getItemCount(), which includes the header.
                    // For example, with 1 header and 20 shops the count is 21, so a load starts at
                    // position 18.
                    if ((newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) && lastPosition >= adapter.getItemCount() - 3) {
                        isFinsh = false;
                        // The page number is raised before the request so that getShopList sends
                        // the next page.
                        page++;
                        getShopList();
                    }
                }


                // The back-to-top button appears only once scrolling has stopped with the first
                // visible position at 15 or more. For example, idle at 20 shows it, idle at 10
                // hides it, and any drag or fling hides it.
                if (firstVisibleItem <= 15) {
                    iv_zhiding.setVisibility(View.GONE);

                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (firstVisibleItem < 15) {
                        iv_zhiding.setVisibility(View.GONE);
                    } else {
                        iv_zhiding.setVisibility(View.VISIBLE);
                    }

                } else {
                    iv_zhiding.setVisibility(View.GONE);
                }


            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Running total of vertical scroll since the last reset. It feeds the title bar
                // fade and is reset by the back-to-top button, onResume and AutoRefresh.
                scrollSumY += dy;
                // Up to 60 px of scroll, the title is fully transparent with white address text
                // and a transparent status bar.
                if (scrollSumY <= 60) {   //当滑动的距离 <= 标题栏的距离时，动态设置状态栏透明度
                    ll_title.setBackgroundColor(Color.TRANSPARENT);
                    tv_curr_adress.setTextColor(Color.WHITE);
                    ImmersionBar.with(getActivity())
                            .transparentStatusBar()
                            .init();
                    iv_arrow_down.setImageResource(R.drawable.arrow_down_white);
                    iv_sousuo_back.setBackgroundResource(R.drawable.sousuo_back);
                    key_word.setTextColor(0xff999999);


                } else if (scrollSumY >= maxHeight) { //滑动到指定位置，状态栏颜色完全不透明
                    // At 200 px or more, the title is opaque white with black address text, and
                    // the status bar takes the primary color.
                    tv_curr_adress.setTextColor(Color.BLACK);
                    ll_title.setBackgroundColor(Color.WHITE);
                    iv_arrow_down.setImageResource(R.drawable.arrow_down);
                    iv_sousuo_back.setBackgroundResource(R.drawable.sousuo_backtow);
                    key_word.setTextColor(0xffffffff);
                    ImmersionBar.with(getActivity())
                            .statusBarColor(R.color.colorPrimary).init();
                } else if (dy > 60) {

                    // Between the two thresholds the colors are blended by the fraction scrollSumY
                    // / 200. For example, at 100 px the fraction is 0.5, which gives a background
                    // halfway between transparent and white.
                    int normalBgValueArgb = (int) evaluator.evaluate(scrollSumY / maxHeight, Color.TRANSPARENT, Color.WHITE); //动态计算透明度
                    int normaladdress_addressValueArgb = (int) evaluator.evaluate(scrollSumY / maxHeight, Color.WHITE, Color.BLACK); //动态计算透明度
                    int normalkeywordValueArgb = (int) evaluator.evaluate(scrollSumY / maxHeight, Color.BLACK, Color.WHITE); //动态计算透明度


                    ll_title.setBackgroundColor(normalBgValueArgb);
                    tv_curr_adress.setTextColor(normaladdress_addressValueArgb);
                    key_word.setTextColor(normalkeywordValueArgb);

                } else if (scrollSumY > 60) {
                    // Same blend as the branch above; together they cover every total from 61 to
                    // 199 px, whatever the size of dy.
                    int normalBgValueArgb = (int) evaluator.evaluate(scrollSumY / maxHeight, Color.TRANSPARENT, Color.WHITE); //动态计算透明度
                    int normaladdress_addressValueArgb = (int) evaluator.evaluate(scrollSumY / maxHeight, Color.WHITE, Color.BLACK);
                    int normalkeywordValueArgb = (int) evaluator.evaluate(scrollSumY / maxHeight, Color.BLACK, Color.WHITE);

                    ll_title.setBackgroundColor(normalBgValueArgb);
                    tv_curr_adress.setTextColor(normaladdress_addressValueArgb);
                    key_word.setTextColor(normalkeywordValueArgb);
                }
            }
        });

        // Each banner page uses a NetImageLoadHolder bound to one URL from imageUrls; pages turn
        // automatically every 5000 ms, with two indicator drawables for the inactive and active
        // dots.
        convenientBanner.setPages(new CBViewHolderCreator<NetImageLoadHolder>() {

            @Override
            public NetImageLoadHolder createHolder() {
                return new NetImageLoadHolder();
            }

        }, imageUrls)
                .setPointViewVisible(true)
                .startTurning(5000)
                .setPageIndicator(new int[]{R.drawable.icon_point, R.drawable.icon_point_pre})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        convenientBanner.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(int position) {
                // The banner position indexes shopCarouseBean's list; its link type string is
                // parsed to an int and dispatched through click2.
                int lingType = Integer.parseInt(shopCarouseBean.getList().get(position).getLingType());
                click2(lingType, position);
            }
        });


    }

    /**
     * Starts false, so scrolling cannot request more pages until the first page request is handled.
     */
    private boolean isFinsh = false;

    private void getShopList() {
        // Requests one page of shops near the current coordinates. The result is appended to list,
        // so callers that start over must clear list and set page to 1 first.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("userlng", longitude + "");
        params.put("userlat", latitude + "");
        params.put("page", page + "");
        params.put("AdCode", MyApplication.getAdCode() + "");
        params.put("tx", MyApplication.getTx());
        RequestUtils.Get(UrlTestBean.TestUrl + "/public2/getShopList.do", getActivity(), params, new RequestResultListener() {
            @Override
            public void onSuccess(String s, int id, Response response) {
                try {
                    if (response.code() == 200) {
                        ShopNearbyMessageBean shopNearbyMessageBean = gson.fromJson(s, ShopNearbyMessageBean.class);
                        // Each page's shops are appended after the ones already shown, which is
                        // how scrolling builds up the list.
                        for (int i = 0; i < shopNearbyMessageBean.getList().size(); i++) {
                            list.add(shopNearbyMessageBean.getList().get(i));
                        }
                        adapter.notifyDataSetChanged();
                        // Ends a pull-to-refresh if one is running, then reopens paging for the
                        // scroll listener.
                        refresh.finishRefresh();
                        isFinsh = true;
                        // The item click listener is set again on every successful page; it reads
                        // the tapped shop from list by the reported position.
                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                if (list.size() == 0) {
                                    return;
                                }
                                Intent intent = new Intent(getActivity(), NewShopInfoActivity.class);
                                intent.putExtra("shopId", list.get(position).getShopId());
                                intent.putExtra("latitude", latitude + "");
                                // The longitude is sent under the key "lotitude", and both
                                // coordinates are sent as strings.
                                intent.putExtra("lotitude", longitude + "");
                                intent.putExtra("mentouUrl", list.get(position).getFrontPic());
                                intent.putExtra("shopName", list.get(position).getShopName());
                                intent.putExtra("distance", list.get(position).getDistance());
                                // Request code 11; onActivityResult does nothing with the result.
                                startActivityForResult(intent, 11);


                            }
                        });

                    } else {
                        // A non-200 reply still ends the refresh and sets isFinsh, so later
                        // scrolls can request pages again.
                        ToastUtils.showShortToastForCenter(getActivity(), "请检查网络链接");
                        refresh.finishRefresh();
                        isFinsh = true;
                    }
                } catch (Exception e) {
                    // Any parsing or runtime error is reported to Umeng analytics, then the
                    // refresh and paging flag are reset as on the other paths so the list does not
                    // stay locked.
                    MobclickAgent.reportError(getActivity(), e);
                    refresh.finishRefresh();
                    isFinsh = true;
                }
            }
        });
    }

    private void callPermission() {
        // Without coarse location permission, it requests the permission with code 100 and
        // immediately loads every section with the fallback coordinates. If the user grants it,
        // onRequestPermissionsResult starts location, which reloads with real coordinates.
        if (ContextCompat.checkSelfPermission(getActivity(), "android.permission.ACCESS_COARSE_LOCATION")
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{"android.permission.ACCESS_COARSE_LOCATION"}, 100);
            getShopList();
            getShopData();
            getNewbannerPic();
            getActivityPic();
            ToastUtils.showShortToastForCenter(getActivity(), "关闭定位权限将无法获取附近商城数据");
        } else {
            LogUtil.e("sdhfkjshdkfjsdfsdf", "dhfshdfkhsjhfuksejfs");
            StartLoaction();

        }
    }

    /**
     * Counts location attempts that returned a negative latitude or longitude; after three of them
     * only a failure toast is shown.
     */
    private int sum = 0;

    /**
     * 调用百度地图
     */
    public void StartLoaction() {
        // Returns when the fragment is not attached, since both the location helper and the toasts
        // need the activity.
        if (getActivity() == null) {
            return;
        }
        MyLocation myLocation = new MyLocation(getActivity().getApplicationContext());
        myLocation.SetDataChangLinstener(new MyLocation.DataOKLinstener() {

            @Override
            public void okLinstener(String data, BDLocation bdLocation) {
                // If the location helper reports the fixed failure message, all sections load with
                // whatever coordinates are already held.
                if ("获取地址失败，请检查网络链接".equals(data)) {
                    getShopData();
                    getNewbannerPic();
                    getActivityPic();
                    getShopList();
                } else {
                    tv_curr_adress.setText(bdLocation.getCity());
                    CurrectAddress = data;
                    mlocation = bdLocation;
                    // The area code is stored in MyApplication before the requests below, so they
                    // send the new AdCode.
                    int adcode = Integer.parseInt(mlocation.getAdCode());
                    Log.e("ldhfksjhefukejfse", "" + adcode);
                    MyApplication.setAdCode(adcode);
                    Double mlatitude = mlocation.getLatitude();
                    Double mlongitude = mlocation.getLongitude();
                    if (TextUtils.isEmpty(String.valueOf(mlatitude)) || TextUtils.isEmpty(String.valueOf(mlongitude))) {
                        return;
                    } else {
                        // Resets paging and empties the list before the reload below, so shops
                        // from the old position do not stay mixed in.
                        page = 1;
                        if (list != null) {
                            list.clear();
                            act_recyleview.removeAllViews();
                            adapter.notifyDataSetChanged();
                        }

                        latitude = mlatitude;
                        longitude = mlongitude;
                        // A negative latitude or longitude counts as a failed fix and triggers up
                        // to three new attempts; the requests below still run each time with these
                        // coordinates. For example, the first negative fix sets sum to 1, shows a
                        // toast, starts another fix and then loads anyway.
                        if (latitude < 0 || longitude < 0) {
                            sum += 1;
                            if (sum <= 3) {
                                ToastUtils.showShortToastForCenter(getActivity(), "定位失败，第" + sum + "次尝试重新定位");
                                StartLoaction();
                            } else {
                                ToastUtils.showShortToastForCenter(getActivity(), "定位失败");
                            }


                        }
                        getShopData();
                        getNewbannerPic();
                        getActivityPic();
                        getShopList();


                    }
                }
            }
        });
    }

    /**
     * Banner page holder: createView makes one FIT_XY ImageView per page and keeps it, and
     * UpdateUI loads that page's URL into it.
     */
    public class NetImageLoadHolder implements Holder<String> {
        private ImageView image_lv;

        @Override
        public ImageView createView(Context context) {
            image_lv = new ImageView(context);
            image_lv.setScaleType(ImageView.ScaleType.FIT_XY);
            return image_lv;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            // Glide loads the URL into the view created by createView for this holder.
            Glide.with(context).load(data).into(image_lv);
        }
    }


    /**
     * Results from the shop detail screens, started with request code 11, are ignored here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Matches the request code 100 used in callPermission, and starts location only if the
        // first permission was granted.
        if (requestCode == 100 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            StartLoaction();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels OkGo requests tagged with this fragment, releases the ButterKnife binding and
        // unregisters from EventBus when the view is torn down.
        okGo.cancelTag(this);
        unbinder.unbind();
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_find:
                Intent intent = new Intent(getActivity(), FindShopActivity.class);
                // Coordinates are passed here as doubles under "lat" and "lot", unlike the string
                // extras sent to the shop detail screen.
                intent.putExtra("lat", latitude);
                intent.putExtra("lot", longitude);
                startActivity(intent);
                break;
            case R.id.iv_zhiding:
                // The scroll total is reset by hand because this jump to position 0 does not pass
                // its distance to onScrolled, and the title fade would otherwise use a stale
                // total.
                manager.scrollToPosition(0);
                manager.setStackFromEnd(true);
                ll_title.setBackgroundColor(Color.TRANSPARENT);
                scrollSumY = 0;
                iv_zhiding.setVisibility(View.GONE);
                break;
            case R.id.city_recommend:
                // Each promo image first checks that its response exists and is not empty, then
                // reads the link type from its fixed index and marks the tap as a banner click.
                if (smallProgramNewBean == null) {
                    return;
                } else if (smallProgramNewBean.getList().size() == 0) {
                    return;
                }

                int city_recommend = Integer.parseInt(smallProgramNewBean.getList().get(0).getLingType());
                who_click="banner_click";
                click(city_recommend, 0);
                break;
            case R.id.free_enter:
                if (smallProgramNewBean == null) {
                    return;
                } else if (smallProgramNewBean.getList().size() == 0) {
                    return;
                }

                int free_enter = Integer.parseInt(smallProgramNewBean.getList().get(1).getLingType());
                who_click="banner_click";
                click(free_enter, 1);
                break;
            case R.id.iv_activity_pic:
                // who_click is set before the checks here, so it changes even when the tap then
                // returns early.
                who_click="activity_click";
                if (activityBean == null) {
                    return;
                } else if (activityBean.getList().size() == 0) {
                    return;
                }

                int iv_activity_pic = Integer.valueOf(activityBean.getList().get(0).getLingType());

                click(iv_activity_pic, 0);
                break;
            case R.id.one_sousuo:
                if (smallProgramNewBean == null) {
                    return;
                } else if (smallProgramNewBean.getList().size() == 0) {
                    return;
                }

                int one_sousuo = Integer.parseInt(smallProgramNewBean.getList().get(2).getLingType());
                who_click="banner_click";
                click(one_sousuo, 2);
                break;
            case R.id.four_ima:
                if (smallProgramNewBean == null) {
                    return;
                } else if (smallProgramNewBean.getList().size() == 0) {
                    return;
                }

                int four_ima = Integer.parseInt(smallProgramNewBean.getList().get(3).getLingType());
                who_click="banner_click";
                click(four_ima, 3);
                break;
            case R.id.act_left:
                // Moves back one column of two items and stops at 0. For example, from 2 it goes
                // to 0, and from 0 it stays at 0.
                movePosition = Math.max(0, movePosition - 2);
                gridLayoutManager.scrollToPositionWithOffset(movePosition, 0);
                break;
            case R.id.act_right:
                // Moves forward one column only while at least 8 positions remain ahead. For
                // example, with 12 categories the moves from 0 and 2 are allowed, reaching 4, and
                // then it stops; with 8 or fewer categories it never moves.
                if (movePosition < classfy_list.size()-8) {
                    movePosition += 2;
                    gridLayoutManager.scrollToPositionWithOffset(movePosition, 0);
                }
                break;
        }
    }

    private void click(int lingType, int position) {
        // Link types: 0 opens the item's link in SkipActivity; 1, 2 and 7 call
        // MainActivity.instance.check with a tab index; 3 routes by credit score; 4 and 5 open
        // money screens; 6 opens a shop's detail; 8 opens another app.
        switch (lingType) {

            case 0:
                if (who_click.equals("banner_click")) {
                    if (smallProgramNewBean == null) {
                        return;
                    } else if (smallProgramNewBean.getList().size() == 0) {
                        return;
                    }
                    // The position indexes the bean chosen by who_click; a null link leaves the
                    // user on this screen.
                    String linkUrl = smallProgramNewBean.getList().get(position).getLinkUrl();
                    if (linkUrl == null) {
                        return;
                    }
                    Intent intent = new Intent(getActivity(), SkipActivity.class);
                    intent.putExtra("url", linkUrl);
                    startActivity(intent);

                }else if (who_click.equals("activity_click")){
                    if (activityBean == null) {
                        return;
                    }else if (activityBean.getList().size()==0) {
                        return;
                    }

                    String linkUrl = activityBean.getList().get(position).getLinkUrl();
                    if (linkUrl == null) {
                        return;
                    }
                    Intent intent = new Intent(getActivity(), SkipActivity.class);
                    intent.putExtra("url", linkUrl);
                    startActivity(intent);
                }
                break;
            case 1:
                MainActivity.instance.check(2);
                break;
            case 2:
                MainActivity.instance.check(3);
                break;
            case 3:
                // Credit score routing: below 2 opens bank verification, 2 opens the portrait
                // screen, 3 opens the perfect screen, and a score above 3 opens nothing.
                int creditScore = MyApplication.getCreditScore();
                if (TextUtils.isEmpty(String.valueOf(creditScore))) {
                    return;
                } else {
                    if (creditScore < 2) {
                        startActivity(new Intent(getActivity(), VerificationBankActivity.class));

                    } else if (creditScore == 2) {
                        startActivity(new Intent(getActivity(), PortraitActivity.class));

                    } else if (creditScore == 3) {
                        startActivity(new Intent(getActivity(), PerFectActivity.class));
                    }
                }
                break;
            case 4:
                startActivity(new Intent(getActivity(), AccountMoneyActivity.class));
                break;
            case 5:
                startActivity(new Intent(getActivity(), OperationInvestMoneyActivity.class));
                break;

            case 6:
                if (who_click.equals("banner_click")) {
                    if (smallProgramNewBean == null) {
                        return;
                    }else if (TextUtils.isEmpty(smallProgramNewBean.getList().get(position).getShopid())) {
                        return;
                    }
                        // Shop detail is opened with an empty "mentouUrl", because these beans
                        // provide no shop front picture.
                        Intent intent = new Intent(getActivity(), NewShopInfoActivity.class);
                        intent.putExtra("shopId", smallProgramNewBean.getList().get(position).getShopid());
                        intent.putExtra("latitude", latitude + "");
                        intent.putExtra("lotitude", longitude + "");
                        intent.putExtra("mentouUrl", "");
                        startActivityForResult(intent, 11);

                }else if (who_click.equals("activity_click")) {

                        if (TextUtils.isEmpty(activityBean.getList().get(position).getShopid())) {

                            return;
                        } else {
                          if (activityBean == null) {
                                return;
                            } else if (activityBean.getList().size() == 0) {
                                return;
                            }

                            Intent intent = new Intent(getActivity(), NewShopInfoActivity.class);
                            intent.putExtra("shopId", activityBean.getList().get(position).getShopid());
                            intent.putExtra("latitude", latitude + "");
                            intent.putExtra("lotitude", longitude + "");
                            intent.putExtra("mentouUrl", "");
                            startActivityForResult(intent, 11);

                    }
                }
                break;
            case 7:
                MainActivity.instance.check(3);
                break;
            case 8:
                // getLaunchIntentForPackage returns null when that package is not installed; the
                // app store web page is then opened in a browser with ACTION_VIEW.
                Intent intent2 = getActivity().getPackageManager().getLaunchIntentForPackage("net.xinyongfu.xinyongfu_shop");
                if (intent2 != null) {
                    startActivity(intent2);
                } else {
                    Uri uri = Uri.parse("http://sj.qq.com/myapp/detail.htm?apkName=net.xinyongfu.xinyongfu_shop");
                    Intent intentss = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intentss);
                }
                break;
        }
    }

    /**
     * Same link-type routing as click, for carousel pages. It has no case 0, reads shopCarouseBean
     * for case 6 and ignores who_click.
     */
    private void click2(int lingType, int position) {
        switch (lingType) {
            case 1:
                MainActivity.instance.check(2);
                break;
            case 2:
                MainActivity.instance.check(3);
                break;
            case 3:
                int creditScore = MyApplication.getCreditScore();
                if (TextUtils.isEmpty(String.valueOf(creditScore))) {
                    return;
                } else {
                    if (creditScore < 2) {
                        startActivity(new Intent(getActivity(), VerificationBankActivity.class));

                    } else if (creditScore == 2) {
                        startActivity(new Intent(getActivity(), PortraitActivity.class));

                    } else if (creditScore == 3) {
                        startActivity(new Intent(getActivity(), PerFectActivity.class));
                    }
                }
                break;
            case 4:
                startActivity(new Intent(getActivity(), AccountMoneyActivity.class));
                break;
            case 5:
                startActivity(new Intent(getActivity(), OperationInvestMoneyActivity.class));
                break;

            case 6:
                if (shopCarouseBean == null) {
                    return;
                }

                Intent intent = new Intent(getActivity(), NewShopInfoActivity.class);
                // Position is the carousel page index, which lines up with shopCarouseBean's list
                // because imageUrls was built from it in the same order.
                intent.putExtra("shopId", shopCarouseBean.getList().get(position).getShopid());
                intent.putExtra("latitude", latitude + "");
                intent.putExtra("lotitude", longitude + "");
                intent.putExtra("mentouUrl", "");
                startActivityForResult(intent, 11);
                break;
            case 7:
                MainActivity.instance.check(3);
                break;
            case 8:
                Intent intent3 = getActivity().getPackageManager().getLaunchIntentForPackage("net.xinyongfu.xinyongfu_shop");
                if (intent3 != null) {
                    startActivity(intent3);
                } else {
                    Uri uri = Uri.parse("http://sj.qq.com/myapp/detail.htm?apkName=net.xinyongfu.xinyongfu_shop");
                    Intent intentss = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intentss);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The scroll total is zeroed on return to this screen; the title colors are only
        // recomputed on the next onScrolled.
        if (scrollSumY > 0) {
            scrollSumY = 0;
        }

    }

    /**
     * Public entry point that reloads page 1 from the top: it clears the shops, scrolls to the
     * header, resets the fade total and the top button, and fetches. The adapter is notified only
     * when the response arrives.
     */
    public void AutoRefresh() {
        if (list != null) {
            list.clear();

        }
        manager.scrollToPosition(0);
        scrollSumY = 0;
        iv_zhiding.setVisibility(View.GONE);
        page = 1;
        getShopList();

    }


}
