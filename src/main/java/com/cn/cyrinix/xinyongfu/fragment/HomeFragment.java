package com.cn.cyrinix.xinyongfu.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allenliu.badgeview.BadgeFactory;
import com.allenliu.badgeview.BadgeView;
import com.baidu.location.BDLocation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.cn.cyrinix.xinyongfu.MainActivity;
import com.cn.cyrinix.xinyongfu.MyApplication;
import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.adapter.HomeFragmentAdapter;
import com.cn.cyrinix.xinyongfu.adapter.NewHomePicAdapter;
import com.cn.cyrinix.xinyongfu.bean.EventBean;
import com.cn.cyrinix.xinyongfu.bean.HomeDataBean;
import com.cn.cyrinix.xinyongfu.bean.HomePicBean;
import com.cn.cyrinix.xinyongfu.bean.InfomationBean;
import com.cn.cyrinix.xinyongfu.bean.MoneyVouncherBean;
import com.cn.cyrinix.xinyongfu.bean.NewHomePicBean;
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean;
import com.cn.cyrinix.xinyongfu.bean.VoucherMoneyBean;
import com.cn.cyrinix.xinyongfu.bean.VoucherMoneyErrorBean;
import com.cn.cyrinix.xinyongfu.listener.RequestResultListener;
import com.cn.cyrinix.xinyongfu.ui.AccountMoneyActivity;
import com.cn.cyrinix.xinyongfu.ui.CaptureActivity;
import com.cn.cyrinix.xinyongfu.ui.FindShopActivity;
import com.cn.cyrinix.xinyongfu.ui.GreenHandBiao;
import com.cn.cyrinix.xinyongfu.ui.LogActivity;
import com.cn.cyrinix.xinyongfu.ui.NewShopInfoActivity;
import com.cn.cyrinix.xinyongfu.ui.OperationInvestMoneyActivity;
import com.cn.cyrinix.xinyongfu.ui.PerFectActivity;
import com.cn.cyrinix.xinyongfu.ui.PortraitActivity;
import com.cn.cyrinix.xinyongfu.ui.QRcodeActivity;
import com.cn.cyrinix.xinyongfu.ui.ShowResultActivity;
import com.cn.cyrinix.xinyongfu.ui.SkipActivity;
import com.cn.cyrinix.xinyongfu.ui.TouristPatternActivity;
import com.cn.cyrinix.xinyongfu.ui.TransfeXinyongfuActivity;
import com.cn.cyrinix.xinyongfu.ui.VerificationBankActivity;
import com.cn.cyrinix.xinyongfu.ui.ViewPagerActivity;
import com.cn.cyrinix.xinyongfu.utils.LogUtil;
import com.cn.cyrinix.xinyongfu.utils.MyLocation;
import com.cn.cyrinix.xinyongfu.utils.RequestUtils;
import com.cn.cyrinix.xinyongfu.utils.SPUtils;
import com.cn.cyrinix.xinyongfu.utils.ShowDialogForRealName;
import com.cn.cyrinix.xinyongfu.utils.ToastUtils;
import com.cn.cyrinix.xinyongfu.widget.NewMineyCenterShowOpen;
import com.cn.cyrinix.xinyongfu.widget.NewMoneyShowPop;
import com.cn.cyrinix.xinyongfu.xlp.ui.TargetDetailsActivity;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 */

public class HomeFragment extends Fragment implements View.OnClickListener {
    private List<String> picList = new ArrayList<>();
    private RecyclerView re_mRecyclerView;
    private HomeFragmentAdapter adapter;
    private NewHomePicAdapter mAdapter;
    private LinearLayout rl_scan_pay, rl_gathering, rl_transfer, rl_remain;
    private BadgeView badgeView;
    private int state;
    private Context mContext;
    private ImageView home_tv_about;
    private Gson gson;
    private OkGo okGo;
    private MyLocation mLocation;
    private double latitude;
    private double longitude;
    private SmartRefreshLayout refresh;
    private RelativeLayout ll_find;
    private Button bt_sousuo;
    private int creditScore = 0;
    private View view;
    private List<HomePicBean.IndexAdsBean> list = new ArrayList<>();
    private boolean tourist = false;
    private List<NewHomePicBean.ListBeanX> mData = new ArrayList<>();

    @Subscribe
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.home_fragment, null, false);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView(view);
        initRefresh();

        initOnClick();
        StartWork();//开始联网
        StartLoaction();
        if (!MyApplication.getInstance().isTourist()) {
            getVoucher();
        }
        return view;
    }

    private void getVoucher() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("userId", MyApplication.getUserId_2());
        RequestUtils.startRequestPost(UrlTestBean.TestUrl + "/voucher3/getVouncherList.do", getActivity(), map, new RequestResultListener() {
            @Override
            public void onSuccess(String responseInfo, int resultCode, Response response) {
                if (response.code() == 200) {
                    final MoneyVouncherBean data = new Gson().fromJson(responseInfo, MoneyVouncherBean.class);
                    if (!data.getFlag().equals("0")) {
                        if (data.getIsRecived().equals("0")) {//显示抵扣
                            SimpleTarget moneyZoomTarget = new SimpleTarget<GlideDrawable>() {

                                @Override
                                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                    new NewMoneyShowPop(getActivity()).setDrawable(resource).setOnClickListener(new Function1<NewMoneyShowPop, Unit>() {
                                        @Override
                                        public Unit invoke(NewMoneyShowPop p) {
                                            getDiscount(data, p);//抵扣卷接口
                                            return null;
                                        }
                                    }).showPopupWindow();
                                }
                            };

                            Glide.with(getActivity()).load(data.getDiscount().getAdUrl()).into(moneyZoomTarget);
                        } else if (data.getIsRecived().equals("1")) {//显示背景
                            SimpleTarget resultTarget = new SimpleTarget<GlideDrawable>() {

                                @Override
                                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                    new NewMineyCenterShowOpen(getActivity())
                                            .setMoney(data.getMoney())
                                            .setBg(resource)
                                            .setNeedPopupFade(false)
                                            .showPopupWindow();
                                }
                            };

                            Glide.with(getActivity()).load(data.getBackUrl()).into(resultTarget);
                        }
                    }
                }
            }
        });
    }

    private void getDiscount(MoneyVouncherBean data, NewMoneyShowPop pop) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("userId", MyApplication.getUserId_2());
        map.put("discountId", data.getDiscount().getFDiscountId() + "");
        RequestUtils.startRequestPost(UrlTestBean.TestUrl + "/voucher3/reciveFinancialVouncher.do", getActivity(), map, new RequestResultListener() {
            @Override
            public void onSuccess(String responseInfo, int resultCode, Response response) {
                if (response.code() == 200) {
                    VoucherMoneyBean voucherMoneyBean = new Gson().fromJson(responseInfo, VoucherMoneyBean.class);
                    pop.dismiss();
                    SimpleTarget resultTarget = new SimpleTarget<GlideDrawable>() {
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                            new NewMineyCenterShowOpen(getActivity())
                                    .setMoney(voucherMoneyBean.getResult().getMoney())
                                    .setBg(resource)
                                    .setNeedPopupFade(false)
                                    .showPopupWindow();
                        }
                    };

                    Glide.with(getActivity()).load(voucherMoneyBean.getResult().getBackUrl()).into(resultTarget);
                } else if (response.code() == 201) {//报错了
                    VoucherMoneyErrorBean bean = new Gson().fromJson(responseInfo, VoucherMoneyErrorBean.class);
                    ToastUtils.showShortToastForCenter(getActivity(), bean.getResult().getMsg());
                }
            }
        });
    }

    private void getPicUrl() {

        String url;
        url = UrlTestBean.TestUrl + "/uindex/getShopRecommendPics.do";
        TreeMap<String, String> map = new TreeMap<>();
        map.put("citycode", "" + MyApplication.getAdCode());
        RequestUtils.startRequestPost(url, getActivity(), map, new RequestResultListener() {
            @Override
            public void onSuccess(String responseInfo, int resultCode, Response response) {
                if (response.code() == 200) {
                    NewHomePicBean homeBean = new Gson().fromJson(responseInfo, NewHomePicBean.class);
                    mData.clear();
                    if (homeBean.getList() != null) {
                        mData.addAll(homeBean.getList());
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showShortToastForCenter(getActivity(), responseInfo);
                }
            }
        });
    }

    private void initOnClick() {
        if (mAdapter != null) {
            mAdapter.setBottomPicClickListener(new NewHomePicAdapter.BottomPicClickListener() {
                @Override
                public void run(int i) {
                    onClick(i);
                }
            });
            mAdapter.setInnerItemClickListener(new NewHomePicAdapter.InnerItemClickListener() {
                @Override
                public void run(int groupPosition, int childPosition) {
                    onClick1(groupPosition, childPosition);
                }
            });

        }
        if (adapter == null) {
            return;
        }
        adapter.setOnItemClickLitener(new HomeFragmentAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {

                switch (list.get(position).getLinkType()) {
                    case 0:
                        String url = list.get(position).getLinkUrl();
                        if (url == null) {
                            return;
                        }
                        Intent intent = new Intent(getActivity(), SkipActivity.class);
                        intent.putExtra("url", url);
                        startActivity(intent);
                        break;
                    case 1:
                        if (MyApplication.getInstance().isTourist()) {//游客模式，去推荐
                            ((TouristPatternActivity) getActivity()).getBottomNavitagionBar().selectTab(1);
                            return;
                        }
                        MainActivity.instance.check(2);
                        break;
                    case 2:
                        if (MyApplication.getInstance().isTourist()) {//游客模式，去理财
                            startActivity(new Intent(getActivity(), LogActivity.class));
                            return;
                        }
                        MainActivity.instance.check(3);
                        break;
                    case 3:
                        if (MyApplication.getInstance().isTourist()) {//游客模式，去信用分
                            startActivity(new Intent(getActivity(), LogActivity.class));
                            return;
                        }
                        if (!TextUtils.isEmpty(String.valueOf(creditScore))) {
                            if (creditScore < 2) {
                                startActivity(new Intent(getActivity(), VerificationBankActivity.class));
                            } else if (creditScore == 2) {
                                startActivity(new Intent(getActivity(), PortraitActivity.class));
                            } else if (creditScore == 3) {
                                startActivity(new Intent(getActivity(), PerFectActivity.class));
                            } else if (creditScore > 3) {

                            }
                        }
                        break;
                    case 4:
                        if (MyApplication.getInstance().isTourist()) {//游客模式，去我的余额
                            startActivity(new Intent(getActivity(), LogActivity.class));
                            return;
                        }
                        startActivity(new Intent(getActivity(), AccountMoneyActivity.class));
                        break;
                    case 5:
                        if (MyApplication.getInstance().isTourist()) {//游客模式，去投资理财
                            startActivity(new Intent(getActivity(), LogActivity.class));
                            return;
                        }
                        startActivity(new Intent(getActivity(), OperationInvestMoneyActivity.class));
                        break;
                    case 6:
                        if (list != null) {
                            String shopId = list.get(position).getLinkId();
                            if (shopId != null) {
                                Intent intent1 = new Intent(getActivity(), NewShopInfoActivity.class);
                                intent1.putExtra("shopId", shopId);
                                intent1.putExtra("latitude", "" + latitude);
                                intent1.putExtra("lotitude", "" + longitude);
                                startActivity(intent1);
                            }
                        }
                        break;
                    case 7:
                        if (MyApplication.getInstance().isTourist()) {//游客模式
                            startActivity(new Intent(getActivity(), LogActivity.class));
                            return;
                        }
                        if (list != null) {
                            String financeId = list.get(position).getLinkId();
                            if (financeId != null) {
                                Intent intent2 = new Intent(getActivity(), GreenHandBiao.class);
                                intent2.putExtra("Biaoid", financeId);
                                startActivity(intent2);
                            }
                        }
                        break;
                    case 8:
                        Uri uri1 = Uri.parse("http://sj.qq.com/myapp/detail.htm?apkName=net.xinyongfu.xinyongfu_shop");
                        Intent intent1 = new Intent(Intent.ACTION_VIEW, uri1);
                        startActivity(intent1);
                        break;
                }

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });


    }

    void onClick(int position) {

        switch (mData.get(position).getList().get(mData.get(position).getList().size() - 1).getLinkType()) {
            case "0":
                String url = mData.get(position).getList().get(mData.get(position).getList().size() - 1).getLinkUrl();
                if (url == null) {
                    return;
                }
                Intent intent = new Intent(getActivity(), SkipActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
                break;
            case "1":
                if (MyApplication.getInstance().isTourist()) {//游客模式，去推荐
                    ((TouristPatternActivity) getActivity()).getBottomNavitagionBar().selectTab(1);
                    return;
                }
                MainActivity.instance.check(2);
                break;
            case "2":
                if (MyApplication.getInstance().isTourist()) {//游客模式，去理财
                    startActivity(new Intent(getActivity(), LogActivity.class));
                    return;
                }
                MainActivity.instance.check(3);
                break;
            case "3":
                if (MyApplication.getInstance().isTourist()) {//游客模式，去信用分
                    startActivity(new Intent(getActivity(), LogActivity.class));
                    return;
                }
                if (!TextUtils.isEmpty(String.valueOf(creditScore))) {
                    if (creditScore < 2) {
                        startActivity(new Intent(getActivity(), VerificationBankActivity.class));
                    } else if (creditScore == 2) {
                        startActivity(new Intent(getActivity(), PortraitActivity.class));
                    } else if (creditScore == 3) {
                        startActivity(new Intent(getActivity(), PerFectActivity.class));
                    }
                }
                break;
            case "4":
                if (MyApplication.getInstance().isTourist()) {//游客模式，去我的余额
                    startActivity(new Intent(getActivity(), LogActivity.class));
                    return;
                }
                startActivity(new Intent(getActivity(), AccountMoneyActivity.class));
                break;
            case "5":
                if (MyApplication.getInstance().isTourist()) {//游客模式，去投资理财
                    startActivity(new Intent(getActivity(), LogActivity.class));
                    return;
                }
                startActivity(new Intent(getActivity(), OperationInvestMoneyActivity.class));
                break;
            case "6":
                if (mData != null) {
                    String shopId = mData.get(position).getList().get(mData.get(position).getList().size() - 1).getShopId();
                    if (shopId != null) {
                        Intent intent1 = new Intent(getActivity(), NewShopInfoActivity.class);
                        intent1.putExtra("shopId", shopId);
                        intent1.putExtra("latitude", "" + latitude);
                        intent1.putExtra("lotitude", "" + longitude);
                        startActivity(intent1);
                    }
                }
                break;
            case "7":
                if (MyApplication.getInstance().isTourist()) {//游客模式
                    startActivity(new Intent(getActivity(), LogActivity.class));
                    return;
                }
                if (mData != null) {
                    String financeId = mData.get(position).getList().get(mData.get(position).getList().size() - 1).getLinkUrl();
                    if (financeId != null) {
                        Intent intent2 = new Intent(getActivity(), TargetDetailsActivity.class);
                        intent2.putExtra("userFinancialId", financeId);
                        startActivity(intent2);
                    }
                }

                break;
            case "8":
                Uri uri1 = Uri.parse("http://sj.qq.com/myapp/detail.htm?apkName=net.xinyongfu.xinyongfu_shop");
                Intent intent1 = new Intent(Intent.ACTION_VIEW, uri1);
                startActivity(intent1);
                break;
            case "9":
                String mallInfoId = mData.get(position).getList().get(mData.get(position).getList().size() - 1).getLinkUrl();
                Intent intent2 = new Intent(getActivity(), ShowResultActivity.class);
                intent2.putExtra("keyword", mallInfoId);
                intent2.putExtra("longitude", longitude);
                intent2.putExtra("latitude", latitude);
                intent2.putExtra("from", "from");
                startActivity(intent2);
                break;

        }
    }

    void onClick1(int groupPosition, int childPosition) {

        switch (mData.get(groupPosition).getList().get(childPosition).getLinkType()) {
            case "0":
                String url = mData.get(groupPosition).getList().get(childPosition).getLinkUrl();
                if (url == null) {
                    return;
                }
                Intent intent = new Intent(getActivity(), SkipActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
                break;
            case "1":
                if (MyApplication.getInstance().isTourist()) {//游客模式，去推荐
                    ((TouristPatternActivity) getActivity()).getBottomNavitagionBar().selectTab(1);
                    return;
                }
                MainActivity.instance.check(2);
                break;
            case "2":
                if (MyApplication.getInstance().isTourist()) {//游客模式，去理财
                    startActivity(new Intent(getActivity(), LogActivity.class));
                    return;
                }
                MainActivity.instance.check(3);
                break;
            case "3":
                if (MyApplication.getInstance().isTourist()) {//游客模式，去信用分
                    startActivity(new Intent(getActivity(), LogActivity.class));
                    return;
                }
                if (!TextUtils.isEmpty(String.valueOf(creditScore))) {
                    if (creditScore < 2) {
                        startActivity(new Intent(getActivity(), VerificationBankActivity.class));
                    } else if (creditScore == 2) {
                        startActivity(new Intent(getActivity(), PortraitActivity.class));
                    } else if (creditScore == 3) {
                        startActivity(new Intent(getActivity(), PerFectActivity.class));
                    }
                }
                break;
            case "4":
                if (MyApplication.getInstance().isTourist()) {//游客模式，去我的余额
                    startActivity(new Intent(getActivity(), LogActivity.class));
                    return;
                }
                startActivity(new Intent(getActivity(), AccountMoneyActivity.class));
                break;
            case "5":
                if (MyApplication.getInstance().isTourist()) {//游客模式，去投资理财
                    startActivity(new Intent(getActivity(), LogActivity.class));
                    return;
                }
                startActivity(new Intent(getActivity(), OperationInvestMoneyActivity.class));
                break;
            case "6":
                if (mData != null) {
                    String shopId = mData.get(groupPosition).getList().get(childPosition).getShopId();
                    if (shopId != null) {
                        Intent intent1 = new Intent(getActivity(), NewShopInfoActivity.class);
                        intent1.putExtra("shopId", shopId);
                        intent1.putExtra("latitude", "" + latitude);
                        intent1.putExtra("lotitude", "" + longitude);
                        startActivity(intent1);
                    }
                }
                break;
            case "7":
                if (MyApplication.getInstance().isTourist()) {//游客模式
                    startActivity(new Intent(getActivity(), LogActivity.class));
                    return;
                }
                if (mData != null) {
                    String financeId = mData.get(groupPosition).getList().get(childPosition).getLinkUrl();
                    if (financeId != null) {
                        Intent intent2 = new Intent(getActivity(), TargetDetailsActivity.class);
                        intent2.putExtra("userFinancialId", financeId);
                        startActivity(intent2);
                    }
                }
                break;
            case "8":
                Uri uri1 = Uri.parse("http://sj.qq.com/myapp/detail.htm?apkName=net.xinyongfu.xinyongfu_shop");
                Intent intent1 = new Intent(Intent.ACTION_VIEW, uri1);
                startActivity(intent1);
                break;
            case "9":
                String mallInfoId = mData.get(groupPosition).getList().get(childPosition).getLinkUrl();
                Intent intent2 = new Intent(getActivity(), ShowResultActivity.class);
                intent2.putExtra("keyword", mallInfoId);
                intent2.putExtra("longitude", longitude);
                intent2.putExtra("latitude", latitude);
                intent2.putExtra("from", "from");
                startActivity(intent2);
                break;

        }
    }

    private void initRefresh() {
        //上拉加载
        refresh.setEnableAutoLoadmore(false);
        // 刷新  Refresh
        refresh.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                picList.clear();
                getPicUrl();
                refresh.finishRefresh();

            }

        });
        // 加载更多  loadMore
        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {


            }
        });

        //屏蔽SmartRefreshLayout的点击事件
        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        //屏蔽SmartRefreshLayout的触摸事件
        refresh.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

    }


    private void getUnreadCount() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("userid", MyApplication.getUserId_2());
        map.put("tx", MyApplication.getTx());
        map.put("type", "0");

        RequestUtils.Get(UrlTestBean.TestUrl + "/public4/getUnreadCount.do", getActivity(), map, new RequestResultListener() {

            int wigth, hight;

            @Override
            public void onSuccess(String responseInfo, int resultCode, Response response) {
                try {
                    if (response.code() == 200) {
                        InfomationBean bean = gson.fromJson(responseInfo, InfomationBean.class);
                        state = bean.getTotalUnread();

                        if (state != 0) {
                            badgeView.setBadgeCount(state)
                                    .setTextColor(Color.WHITE)
                                    .setWidthAndHeight(13, 13)
                                    .setTextSize(8)
                                    .setBadgeGravity(53)
                                    .setShape(1)
                                    .bind(home_tv_about);
                            badgeView.setVisibility(View.VISIBLE);
                            badgeView.postInvalidate();
                        } else {
                            badgeView.setBadgeCount(0)
                                    .setTextColor(Color.WHITE)
                                    .setWidthAndHeight(10, 10)
                                    .setTextSize(7)
                                    .setBadgeGravity(53)
                                    .setShape(1)
                                    .bind(home_tv_about);
                            badgeView.setVisibility(View.GONE);
                            badgeView.postInvalidate();
                        }
                    }
                } catch (Exception e) {
                    MobclickAgent.reportError(getActivity(), e);
                }

            }

        });
    }

    private void StartWork() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("userid", MyApplication.getUserId_2());
        map.put("tx", MyApplication.getTx());
        RequestUtils.Get(UrlTestBean.TestUrl + "/home/homeInfos.do", getActivity(), map, new RequestResultListener() {

            @Override
            public void onSuccess(String responseInfo, int resultCode, Response response) {

                if (response.code() == 200) {
                    HomeDataBean bean = gson.fromJson(responseInfo, HomeDataBean.class);
                    creditScore = bean.getCreditScore();
                    MyApplication.setCreditScore(creditScore);
                    MyApplication.getInstance().setSinaStatus(bean.getSinaStatus());
                    SPUtils.put(getActivity(), "CreditScore", creditScore);
                    if (bean.getStatus() != 2) {
                        MyApplication.setoverdue(false);
                    }
                }

            }

        });
    }


    private void setListener() {
        home_tv_about.setOnClickListener(this);
        rl_scan_pay.setOnClickListener(this);
        rl_gathering.setOnClickListener(this);
        rl_transfer.setOnClickListener(this);
        rl_remain.setOnClickListener(this);
        ll_find.setOnClickListener(this);
        bt_sousuo.setOnClickListener(this);

    }

    private void initView(View view) {
        int statusBarHeight = getResources().getDimensionPixelSize(
                getResources().getIdentifier("status_bar_height",
                        "dimen", "android"));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
        View topView=view.findViewById(R.id.view);
        topView.setLayoutParams(layoutParams);

        mContext = MyApplication.getContext();
        Instence = this;
        badgeView = BadgeFactory.create(MyApplication.getContext());
        okGo = OkGo.getInstance();
        gson = new Gson();
        home_tv_about = (ImageView) view.findViewById(R.id.home_tv_about);
        re_mRecyclerView = view.findViewById(R.id.Re_mRecyclerView);
        rl_scan_pay = view.findViewById(R.id.rl_scan_pay);
        rl_gathering = view.findViewById(R.id.rl_gathering);
        rl_transfer = view.findViewById(R.id.rl_transfer);
        rl_remain = view.findViewById(R.id.rl_remain);
        refresh = view.findViewById(R.id.refresh);
        ll_find = view.findViewById(R.id.ll_find);
        bt_sousuo = view.findViewById(R.id.bt_sousuo);
        re_mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        adapter = new HomeFragmentAdapter(mContext, picList);
        mAdapter = new NewHomePicAdapter(R.layout.item_newhomepic, mData, getActivity());
        re_mRecyclerView.setAdapter(mAdapter);
        setListener();

    }


    public void StartLoaction() {
        mLocation = new MyLocation(getActivity().getApplicationContext());
        //注册监听
        mLocation.SetDataChangLinstener(new MyLocation.DataOKLinstener() {
            @Override
            public void okLinstener(String type, BDLocation loc) {
                if ("获取地址失败，请检查网络链接".equals(type)) {
                    getPicUrl();
                } else {
                    if (loc.getAdCode() != null && !loc.getAdCode().isEmpty()) {
                        MyApplication.setAdCode(Integer.parseInt(loc.getAdCode()));
                    } else {
                        MyApplication.setAdCode(0);
                    }
                    latitude = loc.getLatitude();
                    longitude = loc.getLongitude();
                    LogUtil.e("latitude", latitude + "");
                    LogUtil.e("latitude", longitude + "");

                    SPUtils.put(getActivity(), "latitude", String.valueOf(latitude));
                    SPUtils.put(getActivity(), "longitude", String.valueOf(longitude));
                    //首页获取广告
                    mLocation.StopLocation();
                    getPicUrl();

                }
            }
        });

    }

    public static HomeFragment Instence;

    @Override
    public void onDestroy() {
        //释放资源
        super.onDestroy();
        okGo.cancelTag(this);
        EventBus.getDefault().unregister(this);
        handler = null;
    }

    @Override
    public void onDestroyView() {
        //释放资源
        super.onDestroyView();
        okGo.cancelTag(this);
        handler = null;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_sousuo:
                Intent intent1 = new Intent(getActivity(), FindShopActivity.class);
                intent1.putExtra("lat", latitude);
                intent1.putExtra("lot", longitude);
                startActivity(intent1);

                break;
            case R.id.home_tv_about:
                if (MyApplication.getInstance().isTourist()) {//游客模式
                    startActivity(new Intent(getActivity(), LogActivity.class));
                    return;
                }
                startActivityForResult(new Intent(getActivity(), ViewPagerActivity.class), 121);

                break;
            case R.id.ll_find:
                Intent intent = new Intent(getActivity(), FindShopActivity.class);
                intent.putExtra("lat", latitude);
                intent.putExtra("lot", longitude);
                startActivity(intent);

                break;
            case R.id.rl_gathering:
                if (MyApplication.getInstance().isTourist()) {//游客模式
                    showTourist();
                    return;
                }
                if (MyApplication.getCreditScore() < 2) {
                    ShowDialogForRealName.show(getActivity());
                    return;
                }
                startActivity(new Intent(getContext(), QRcodeActivity.class));

                break;
            case R.id.rl_remain:
                if (MyApplication.getInstance().isTourist()) {//游客模式
                    showTourist();
                    return;
                }
                if (MyApplication.getCreditScore() < 2) {
                    ShowDialogForRealName.show(getActivity());
                    return;
                }
                startActivity(new Intent(getActivity(), AccountMoneyActivity.class));
                break;
            case R.id.rl_scan_pay:
                if (MyApplication.getInstance().isTourist()) {//游客模式
                    showTourist();
                    return;
                }
                if (MyApplication.getCreditScore() < 2) {
                    ShowDialogForRealName.show(getActivity());
                    return;
                }
                int permissionCheck = ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.CAMERA);
                if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                    // 没有相机权限，申请并提示
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.CAMERA},
                            123);
                    ToastUtils.showShortToastForCenter(getActivity(), "请去权限管理中开启相机权限");
                } else {
                    // Permission has already been granted
                    Intent CaptureActivity_intent = new Intent(getActivity(), CaptureActivity.class);
                    startActivity(CaptureActivity_intent);

                }
                break;
            case R.id.rl_transfer:
                if (MyApplication.getInstance().isTourist()) {//游客模式
                    showTourist();
                    return;
                }
                if (MyApplication.getCreditScore() < 2) {
                    ShowDialogForRealName.show(getActivity());
                    return;
                }
                startActivity(new Intent(getActivity(), TransfeXinyongfuActivity.class));

                break;
            default:
                break;
        }
    }

    void showTourist() {
        getActivity().startActivity(new Intent(getActivity(), LogActivity.class));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean eventBean) {
        if ("adCode".equals(eventBean.getMsg())) {
            getPicUrl();
        }
    }


    @Subscribe
    public void refresh(String type) {
        if (type.equals("refreshSinaStatus")) {
            StartWork();
        }

    }

    public void AutoRefresh() {
        if (Instence != null) {
            creditScore = MyApplication.getCreditScore();
            getUnreadCount();
        }
    }

    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    getUnreadCount();
                    break;
                default:
                    break;
            }
        }

    };

}
