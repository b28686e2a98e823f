/*
 * Shows one shop's detail page: a header with an image banner, name, address, hours, rating,
 * distance, discount and the newest comment, above a list of recommended shops. onCreateView reads
 * the shop id, door-image url and user coordinates from the arguments, binds views, builds the
 * header and list, then fires five GET requests whose callbacks fill the views. The shop-info and
 * comment callbacks share two flags so that reverse geocoding of the shop's coordinates starts
 * once both have arrived. Clicks toggle the favourite state or open payment, dialing, full reviews
 * or another shop page, and list scrolling is reported to the host activity through
 * ShopinfosListener.
 */
package com.cn.cyrinix.xinyongfu.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.cyrinix.xinyongfu.MyApplication;
import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.adapter.RecommendShopAdapter;
import com.cn.cyrinix.xinyongfu.bean.CommentBean;
import com.cn.cyrinix.xinyongfu.bean.CommentCountsBean;
import com.cn.cyrinix.xinyongfu.bean.RecommendShopBean;
import com.cn.cyrinix.xinyongfu.bean.GetShopInnerInfosBean;
import com.cn.cyrinix.xinyongfu.bean.ShopInnerElseInfosBean;
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean;
import com.cn.cyrinix.xinyongfu.listener.DialogButton2Listener;
import com.cn.cyrinix.xinyongfu.listener.RequestResultListener;
import com.cn.cyrinix.xinyongfu.listener.ShopinfosListener;
import com.cn.cyrinix.xinyongfu.ui.AllEvaluateActivity;
import com.cn.cyrinix.xinyongfu.ui.MerchantPayActivity;
import com.cn.cyrinix.xinyongfu.ui.ScrollShopImaActivity;
import com.cn.cyrinix.xinyongfu.ui.ShopInfosActivty;
import com.cn.cyrinix.xinyongfu.utils.CustomToast;
import com.cn.cyrinix.xinyongfu.utils.DialogUtils;
import com.cn.cyrinix.xinyongfu.utils.GlideUtils;
import com.cn.cyrinix.xinyongfu.utils.RatingBar;
import com.cn.cyrinix.xinyongfu.utils.RequestUtils;
import com.cn.cyrinix.xinyongfu.utils.ToastUtils;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import okhttp3.Response;

/**
 * 商家信息
 */
public class ShopInfosFragment extends Fragment implements View.OnClickListener{
    private View view;
    /**
     * Set by ButterKnife.bind in onCreateView, which fills the four package-visible view fields
     * below, and released in onDestroyView.
     */
    Unbinder unbinder;
    RecyclerView recommendRecyle;
    private ConvenientBanner convenientBanner;
    private TextView tv_shopname,tv_shopAdress,tv_businessTime,tv_youhuiMessage,tv_shopMessage,tv_evaluateNumber,user_phone,tv_evaluateTime,tv_evaluateMessage,
    tv_distance,user_name,tv_no_evaluate;
    private ImageView iv_shopPhone,iv_evaluate1,iv_evaluate2,iv_evaluate3,iv_share;
    private RoundedImageView iv_userHeadr;
    private LinearLayout ll_evaluatePic,ll_evaluate;
    ImageView ivShoucang;
    ImageView ivChakan;
    private RatingBar iv_xing,iv_evaluateXing;
    Button btGoPay;
    private ImageView ivMentou;
    private View headerView;
    /**
     * Filled from the shop-info response and read by getShopCity.
     */
    private double shopLng,shopLat;//定位地址的经纬度
    private String clientMobile,curr_city,shopName,address,mentouUrl;
    /**
     * Local favourite state: starts false, becomes true when the shop-info response reports
     * collect 0, and flips on each toggle in onClick.
     */
    private boolean isShoucang=false;
    private LinearLayout ll_chakan;
    /**
     * The host activity, cast in onAttach; it receives the cumulative and the per-event vertical
     * scroll offsets.
     */
    private ShopinfosListener listener;
    private RecommendShopAdapter recommendShopAdapter;
    /**
     * Backing list shared with recommendShopAdapter; the recommend callback appends to it, and
     * item clicks read from it by position.
     */
    private List<RecommendShopBean.ListBean> recommendList=new ArrayList<>();
    TextView tvNoRecommend;
    /**
     * Running total of vertical scroll since the list was set up, e.g. scrolls of 30 then -10
     * leave 20.
     */
    private int scrollSumY;
    private RelativeLayout re_location;
    private String shopId;
    /**
     * Banner image urls; appended by the shop-info callback and copied to an array when a banner
     * page is clicked.
     */
    private ArrayList<String> picUrl=new ArrayList<>();
    /**
     * Comment page number sent by getComment; nothing here changes it from 1.
     */
    private int page=1;
    private double latitude,longitude;
    /**
     * Handshake between the shop-info and comment callbacks: each sets its flag and calls
     * getShopCity only if the other flag is already set. Whichever response arrives second
     * triggers it, and it needs a non-empty comment list to run at all.
     */
    private boolean shopInfoLoaded,hasComment;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the RecyclerView inside it holds the page, and the separately
        // inflated header is added to its adapter in initview.
        view = inflater.inflate(R.layout.shopinfos, null, false);
        // Arguments must be present; missing doubles default to 0. The keys, including lotitude,
        // match the extras a recommended-shop click puts on the Intent for ShopInfosActivty.
        shopId=  getArguments().getString("shopId");
        mentouUrl= getArguments().getString("mentouUrl");
        latitude=getArguments().getDouble("latitude",0);
        longitude=getArguments().getDouble("lotitude",0);
        // Binding must come before initview and initlistener, which use recommendRecyle,
        // ivShoucang and btGoPay.
        unbinder = ButterKnife.bind(this, view);
        initview();
        initlistener();
        // Requests start only after initview has created the adapter and header views their
        // callbacks update; their responses may arrive in any order.
        getRecommendShop();
        getShopInnerInfos();
        getElseInfos();
        frontStoreManage();
        getComment();
        return view;
    }

    /**
     * 获取商铺的评论
     */
    private void getComment() {
        // TreeMap keeps the parameters in key order.
        TreeMap<String,String> params=new TreeMap<>();
        params.put("tx",MyApplication.getTx());
        params.put("userid",MyApplication.getUserId_2());
        params.put("shopId",shopId);
        params.put("page", page+"");
        RequestUtils.Get(UrlTestBean.TestUrl + "/mall/frontStoreManage/getComment.do", getActivity(),
                params, new RequestResultListener() {
                    @Override
                    public void onSuccess(String result, int rsp0, Response response) {
                        // Only HTTP 200 is handled; other codes leave the comment area as laid
                        // out.
                        if (response.code() == 200) {
                            CommentBean commentBean=new Gson().fromJson(result,CommentBean.class);
                            if (commentBean!=null){
                                // An empty list hides the comment block and shows the no-comment
                                // text; hasComment stays false, so neither callback starts
                                // getShopCity.
                                if (commentBean.getList().size()==0){
                                    ll_evaluate.setVisibility(View.GONE);
                                    tv_no_evaluate.setVisibility(View.VISIBLE);
                                }else {
                                    // Only the first comment of the page is shown in the header.
                                    GlideUtils.getInstance().glideLoad(getActivity(),commentBean.getList().get(0).getFaceUrl(),iv_userHeadr, R.drawable.loading);
                                    // The mobile is masked by formatMobile, e.g. 1234567 becomes
                                    // 123********.
                                    user_phone.setText(formatMobile(commentBean.getList().get(0).getMobile()));
                                    // The score arrives as a string and is parsed to a float for
                                    // the star bar, e.g. "4.5" gives 4.5f.
                                    iv_evaluateXing.setStar(Float.parseFloat(commentBean.getList().get(0).getCScore()));
                                    String time=commentBean.getList().get(0).getUpdateTime();
                                    // Keeps the first ten characters, e.g. the yyyy-MM-dd part of
                                    // a value in yyyy-MM-dd HH:mm:ss form.
                                    tv_evaluateTime.setText(time.substring(0,10));
                                    tv_evaluateMessage.setText(commentBean.getList().get(0).getWContent());
                                    user_name.setText(formatName(commentBean.getList().get(0).getName()));
                                    // Each of the three picture slots is made visible only when
                                    // its url is non-empty; otherwise it keeps its layout
                                    // visibility.
                                    if(!TextUtils.isEmpty(commentBean.getList().get(0).getFUrl())){
                                        iv_evaluate1.setVisibility(View.VISIBLE);
                                        GlideUtils.getInstance().glideLoad(getActivity(), commentBean.getList().get(0).getFUrl(), iv_evaluate1, R.drawable.loading);
                                    }

                                    if(!TextUtils.isEmpty(commentBean.getList().get(0).getSUrl())){
                                        iv_evaluate2.setVisibility(View.VISIBLE);
                                        GlideUtils.getInstance().glideLoad(getActivity(), commentBean.getList().get(0).getSUrl(), iv_evaluate2, R.drawable.loading);
                                    }
                                    if(!TextUtils.isEmpty(commentBean.getList().get(0).getTUrl())){
                                        iv_evaluate3.setVisibility(View.VISIBLE);
                                        GlideUtils.getInstance().glideLoad(getActivity(), commentBean.getList().get(0).getTUrl(), iv_evaluate3, R.drawable.loading);
                                    }
                                    // Marks the comment as loaded; if shop info came first,
                                    // geocoding starts now.
                                    hasComment=true;
                                    if (shopInfoLoaded){
                                        getShopCity();
                                    }
                                }

                            }

                        }
                    }
                });
    }

    /**
     * Fetches the comment total and the average score for the header rating.
     */
    private void frontStoreManage() {
        TreeMap<String,String> params=new TreeMap<>();
        params.put("tx",MyApplication.getTx());
        params.put("userid",MyApplication.getUserId_2());
        params.put("shopId",shopId);
        RequestUtils.Get(UrlTestBean.TestUrl + "/mall/frontStoreManage/getCommentCounts.do", getActivity(),
                params, new RequestResultListener() {
                    @Override
                    public void onSuccess(String result, int rsp0, Response response) {
                        if (response.code() == 200) {
                            CommentCountsBean commentCountsBean=new Gson().fromJson(result,CommentCountsBean.class);
                            if (commentCountsBean!=null){
                                String count=commentCountsBean.getList().getUserCount();
                                // e.g. a userCount of "12" shows as 12条评论.
                                tv_evaluateNumber.setText(count+"条评论");
                                String score=commentCountsBean.getList().getCScoreAvg();
                                // The average also arrives as a string and is parsed to a float
                                // for the shop's star bar.
                                iv_xing.setStar(Float.parseFloat(score));
                            }

                        }
                    }
                });
    }

    /**
     * Asks the server for the user-to-shop distance and discount text, sending the coordinates
     * read from the arguments (0 when absent).
     */
    private void getElseInfos() {
        TreeMap<String,String> params1=new TreeMap<>();
        params1.put("shopid",shopId);
        params1.put("userlat",latitude+"");
        params1.put("userlng",longitude+"");
        RequestUtils.Get(UrlTestBean.TestUrl + "/public2/getDistance.do", getActivity(),
                params1, new RequestResultListener() {
                    @Override
                    public void onSuccess(String result, int rsp0, Response response) {
                        if (response.code() == 200) {
                            ShopInnerElseInfosBean elseInfosBean=new Gson().fromJson(result,ShopInnerElseInfosBean.class);
                            if (elseInfosBean!=null){
                                // Both strings are shown as received, without formatting.
                                tv_youhuiMessage.setText(elseInfosBean.getDiscount());
                                tv_distance.setText(elseInfosBean.getDistance());
                            }
                        }
                    }
                });
    }

    /**
     * Loads the shop's core data; its callback fills the banner or door image, the header texts,
     * the favourite icon and the coordinates.
     */
    private void getShopInnerInfos() {
        TreeMap<String,String> params=new TreeMap<>();
        params.put("userid", MyApplication.getUserId_2());
        params.put("shopid",shopId+"");
        params.put("userlat",latitude+"");
        params.put("userlng",longitude+"");
        params.put("tx", MyApplication.getTx());
        RequestUtils.Get(UrlTestBean.TestUrl+ "/shop/getShopInnerInfos.do", getActivity(), params, new RequestResultListener() {
            @Override
            public void onSuccess(String s, int requestTag, Response response) {
                if (response.code() == 200) {
                    // The body is trimmed before parsing.
                    GetShopInnerInfosBean shopInfosBean = new Gson().fromJson(s.trim(), GetShopInnerInfosBean.class);
                    // Slideshow urls are appended to picUrl, which is not cleared here.
                    for (int i = 0; i < shopInfosBean.getGetShopInnerInfosResponse().getShopSlideshow().size(); i++) {
                        picUrl.add(shopInfosBean.getGetShopInnerInfosResponse().getShopSlideshow().get(i));
                    }
                    // With at least one image the banner is shown and auto-turns every 5000 ms
                    // while the door image is hidden; with none, the door image from the arguments
                    // is shown instead.
                    if (picUrl!=null&&!picUrl.isEmpty()){
                        // setPages makes a NetImageLoadHolder per page; the indicator array lists
                        // the normal dot first and the selected dot second.
                        convenientBanner.setPages(new CBViewHolderCreator<NetImageLoadHolder>() {
                            @Override
                            public NetImageLoadHolder createHolder() {
                                return new NetImageLoadHolder();
                            }
                        }, picUrl).setPointViewVisible(true).startTurning(5000)
                                .setPageIndicator(new int[]{R.drawable.icon_point, R.drawable.icon_point_pre})
                                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
                        convenientBanner.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                // Copies the urls to an array so ScrollShopImaActivity can open
                                // the full set at the clicked position.
                                String[] urls=new String[picUrl.size()];
                                for (int i=0;i<picUrl.size();i++){
                                    urls[i]=picUrl.get(i);
                                }
                                Intent intent=new Intent(getActivity(), ScrollShopImaActivity.class);
                                intent.putExtra("urls",urls);
                                intent.putExtra("mPosition",position);
                                intent.putExtra("title","店内详情图");
                                startActivity(intent);
                            }
                        });
                        ivMentou.setVisibility(View.GONE);
                    }else {
                        ivMentou.setVisibility(View.VISIBLE);
                        // Glide requests are paused only when the activity is both destroyed and
                        // finishing; otherwise the door image loads with source-data disk caching.
                        if (getActivity().isDestroyed() && getActivity().isFinishing()) {
                            Glide.with(getActivity()).pauseRequests();
                        } else {
                            Glide.with(getActivity())
                                    .load(mentouUrl)
                                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                    .into(ivMentou);
                        }
                    }
                    address = shopInfosBean.getGetShopInnerInfosResponse().getAddress();
                    shopName=shopInfosBean.getGetShopInnerInfosResponse().getShopName();
                    String business_scope = shopInfosBean.getGetShopInnerInfosResponse().getBusinessScope();
                    String business_time = shopInfosBean.getGetShopInnerInfosResponse().getBusinessTime();
                    clientMobile=shopInfosBean.getGetShopInnerInfosResponse().getClientMobile();
                    shopInfosBean.getGetShopInnerInfosResponse().getCollect();
                    // A collect value of 0 marks the shop as already favourited, so the icon and
                    // isShoucang are set to match; any other value keeps the default icon and
                    // false.
                    if (shopInfosBean.getGetShopInnerInfosResponse().getCollect()==0){
                        ivShoucang.setImageResource(R.drawable.shoucang_true);
                        isShoucang=true;
                    }
                    //经纬度
                    shopLat=shopInfosBean.getGetShopInnerInfosResponse().getShopLat();
                    shopLng=shopInfosBean.getGetShopInnerInfosResponse().getShopLng();
                    // Coordinates are stored before the flag, so getShopCity, whether started here
                    // or by the comment callback, reads them already set.
                    shopInfoLoaded=true;
                    if (hasComment){
                        getShopCity();
                    }
                    tv_shopname.setText(shopInfosBean.getGetShopInnerInfosResponse().getShopName());
                    tv_shopAdress.setText(address);
                    tv_businessTime.setText(business_time);
                    // The first character is made transparent so the scope text starts one
                    // character in, e.g. 餐饮 becomes 缩餐饮 with the first glyph invisible.
                    SpannableStringBuilder ss = new SpannableStringBuilder("缩"+business_scope);
                    ss.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    tv_shopMessage.setText(ss);
                }
            }

        });
    }


    /**
     * Fetches shops recommended for this page, shown in the list under the header.
     */
    private void getRecommendShop() {
        TreeMap<String,String> params=new TreeMap<>();
        params.put("tx",MyApplication.getTx());
        params.put("userid",MyApplication.getUserId_2());
        params.put("shopid",shopId);
        params.put("userlat",latitude+"");
        params.put("userlng",longitude+"");
        RequestUtils.Get(UrlTestBean.TestUrl + "/public2/getRecommendShopList.do", getActivity(),
                params, new RequestResultListener() {
                    @Override
                    public void onSuccess(String result, int rsp0, Response response) {
                        if (response.code() == 200) {
                            RecommendShopBean recommendShopBean=new Gson().fromJson(result,RecommendShopBean.class);
                            // No recommendations hides the RecyclerView and shows tvNoRecommend;
                            // otherwise the results are appended to the shared list and the
                            // adapter redrawn.
                            if (recommendShopBean.getList().size()==0){
                                recommendRecyle.setVisibility(View.GONE);
                                tvNoRecommend.setVisibility(View.VISIBLE);
                            }else {
                                for (int i=0;i<recommendShopBean.getList().size();i++){
                                    recommendList.add(recommendShopBean.getList().get(i));
                                }
                                recommendShopAdapter.notifyDataSetChanged();
                            }

                        }
                    }
                });
    }

    private void initview() {
        // The header has its own inflated layout, so its views are found here rather than by
        // ButterKnife.
        headerView=View.inflate(getActivity(), R.layout.shopinfos_header,null);
        convenientBanner=headerView.findViewById(R.id.convenientBanner);
        tv_shopname=headerView.findViewById(R.id.tv_shopname);
        iv_xing=headerView.findViewById(R.id.iv_xing);
        // Both star bars are display-only.
        iv_xing.setClickable(false);
        tv_shopAdress=headerView.findViewById(R.id.tv_shopAdress);
        tv_businessTime=headerView.findViewById(R.id.tv_businessTime);
        iv_shopPhone=headerView.findViewById(R.id.iv_shopPhone);
        tv_youhuiMessage=headerView.findViewById(R.id.tv_youhuiMessage);
        tv_shopMessage=headerView.findViewById(R.id.tv_shopMessage);
        tv_evaluateNumber=headerView.findViewById(R.id.tv_evaluateNumber);
        iv_userHeadr=headerView.findViewById(R.id.iv_userHeadr);
        user_phone=headerView.findViewById(R.id.user_phone);
        ll_evaluatePic=headerView.findViewById(R.id.ll_evaluatePic);
        ll_evaluate=headerView.findViewById(R.id.ll_evaluate);
        tv_no_evaluate=headerView.findViewById(R.id.tv_no_evaluate);
        iv_evaluate1=headerView.findViewById(R.id.iv_evaluate1);
        iv_evaluate2=headerView.findViewById(R.id.iv_evaluate2);
        iv_evaluate3=headerView.findViewById(R.id.iv_evaluate3);
        iv_evaluateXing=headerView.findViewById(R.id.iv_evaluateXing);
        iv_evaluateXing.setClickable(false);
        tv_evaluateTime=headerView.findViewById(R.id.tv_evaluateTime);
        tv_evaluateMessage=headerView.findViewById(R.id.tv_evaluateMessage);
        ll_chakan=headerView.findViewById(R.id.ll_chakan);
        ivMentou=headerView.findViewById(R.id.ivMentou);
        tv_distance=headerView.findViewById(R.id.tv_Distance);
        re_location=headerView.findViewById(R.id.re_location);
        user_name=headerView.findViewById(R.id.user_name);
        LinearLayoutManager manager=new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false);
        // The adapter wraps recommendList itself, so appending to that list and calling
        // notifyDataSetChanged is how rows are updated.
        recommendShopAdapter=new RecommendShopAdapter(R.layout.item_recommend, recommendList,getActivity());
        recommendRecyle.setLayoutManager(manager);
        recommendRecyle.setAdapter(recommendShopAdapter);
        // The header becomes the adapter's first row, so it scrolls together with the
        // recommendations.
        recommendShopAdapter.addHeaderView(headerView);
        recommendShopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens another shop page, passing this page's door-image url and user coordinates
                // under the same keys read in onCreateView.
                Intent intent=new Intent(getActivity(),ShopInfosActivty.class);
                intent.putExtra("shopId",recommendList.get(position).getShopId());
                intent.putExtra("mentouUrl",mentouUrl);
                intent.putExtra("latitude",latitude);
                intent.putExtra("lotitude",longitude);
                startActivity(intent);
            }
        });
        recommendRecyle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                 // dy accumulates into scrollSumY; listener must already be set, which onAttach
                 // does before any view exists.
                 scrollSumY+=dy;
                 listener.setDy(scrollSumY,dy);
            }
        });
    }

    /**
     * 初始化监听事件
     */
    private void initlistener() {
        ivShoucang.setOnClickListener(this);
        btGoPay.setOnClickListener(this);
        iv_shopPhone.setOnClickListener(this);
        ll_chakan.setOnClickListener(this);
        re_location.setOnClickListener(this);
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
       // The host activity must implement ShopinfosListener or this cast throws
       // ClassCastException.
       listener= (ShopinfosListener) activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_shoucang:
                // Removing a favourite asks for confirmation first, while adding one happens at
                // once with a toast; in both paths the icon and flag change before revamptype
                // sends its request.
                if (isShoucang){
                    DialogUtils.canleShoucang(getActivity(), new DialogButton2Listener() {
                        @Override
                        public void button1(Dialog dialog) {
                            ivShoucang.setImageResource(R.drawable.iv_shoucang);
                            isShoucang=false;
                            revamptype();
                            dialog.dismiss();
                        }

                        @Override
                        public void button2(Dialog dialog) {
                            dialog.dismiss();
                        }
                    });
                }else {
                    ivShoucang.setImageResource(R.drawable.shoucang_true);
                    isShoucang=true;
                    CustomToast.showToast(getActivity()
                            , "收藏成功\n您可在我的收藏中查看");
                    revamptype();
                }

                break;
            case R.id.bt_goPay:
                Intent intent=new Intent(getActivity(), MerchantPayActivity.class);
                intent.putExtra("shopId",shopId);
                startActivity(intent);
                break;
            case R.id.iv_shopPhone:
                // Shows the shop mobile from the shop-info response; until that response arrives
                // the value is null.
                AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
                dialog.setTitle("联系商家");
                dialog.setMessage(clientMobile);
                dialog.setButton(AlertDialog.BUTTON_POSITIVE, "拨打", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // ACTION_DIAL opens the dialer with the number filled in rather than
                        // placing the call.
                        Intent intent1 = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+clientMobile));
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent1);
                    }
                });
                dialog.show();
                break;
            case R.id.ll_chakan:
                // Full reviews for this shop open in AllEvaluateActivity.
                Intent intent1=new Intent(getActivity(), AllEvaluateActivity.class);
                intent1.putExtra("shopId",shopId);
                startActivity(intent1);
                break;
        }
    }

    //修改收藏
    private void revamptype(){
        // The request carries only user id, shop id and tx, no target state, and its result is not
        // read.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("userid", MyApplication.getUserId_2());
        params.put("shopid", shopId+"");
        params.put("tx", MyApplication.getTx());
        RequestUtils.startRequestForPut(UrlTestBean.TestUrl+ "/shop/updateShopCollectStatus.do", getActivity(), params, new RequestResultListener() {
            @Override
            public void onSuccess(String result, int requestTag, Response response) {
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the four ButterKnife fields; a second call would throw, as InnerUnbinder allows
        // only one unbind.
        unbinder.unbind();
    }


    private String formatMobile(String mobile) {
        // Keeps the first three characters and appends eight asterisks whatever the length, e.g.
        // 1234567 gives 123********.
        String s1 = mobile.substring(0, 3);
        return s1 + "********";
    }

    private String formatName(String name) {
        // An empty or null name shows as an empty string; otherwise the result is the first
        // character plus two asterisks, e.g. Lin gives L**.
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        String s1 = name.substring(0, 1);
        return s1 + "**";
    }
    /**
     * Banner page holder: createView makes one stretched ImageView and UpdateUI loads that page's
     * url into it, so createView must run first for the same holder.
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
            Glide.with(context).load(data).into(image_lv);
        }

    }

    //根据经纬度获取定位的城市
    private void getShopCity() {
        // Reverse geocodes the shop's coordinates with the Baidu map SDK and stores the city in
        // curr_city when it is non-empty.
        LatLng latLng = new LatLng(shopLat, shopLng);
        // 创建 GeoCoder 实例对象
        final GeoCoder geoCoder = GeoCoder.newInstance();
        // 发起反地理编码请求(经纬度->地址信息)
        ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption();
        reverseGeoCodeOption.location(latLng);

        geoCoder.reverseGeoCode(reverseGeoCodeOption);
        //设置反地理编码位置坐标监听器
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                // Any exception while reading the result shows a short centered toast; the
                // GeoCoder, created fresh on each call, is destroyed after the result either way.
                try {
                    String cityShop=reverseGeoCodeResult.getAddressDetail().city;
                    if (!TextUtils.isEmpty(cityShop)){
                        curr_city=reverseGeoCodeResult.getAddressDetail().city;

                    }
                } catch (Exception e) {
                    ToastUtils.showShortToastForCenter(getActivity(), "");
                }
                geoCoder.destroy();

            }
        });

    }

}
