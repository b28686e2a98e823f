/*
 * Shows a finance home screen with three account amounts, a scrolling list of products and an
 * image banner, each filled from its own GET request built on a TreeMap of tx and userid or
 * AdCode. onCreateView inflates and wires the views, starts all four requests and then attaches
 * the adapter. Success callbacks parse JSON with the shared Gson and write to the views and to
 * fields that onClick later reads. The saved "eyes_type" preference and the eyes_type field decide
 * whether amounts appear as numbers or as "****". The product list is paged through page, isFinish
 * and listRequest, and EventBus events or AutoRefresh restart it at page 1.
 */
package com.cn.cyrinix.xinyongfu.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.cn.cyrinix.xinyongfu.MyApplication;
import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.adapter.MOneyFragmentAdapter;
import com.cn.cyrinix.xinyongfu.bean.EventBean;
import com.cn.cyrinix.xinyongfu.bean.FinanciaBiaoBean;
import com.cn.cyrinix.xinyongfu.bean.FniancialTotalBean;
import com.cn.cyrinix.xinyongfu.bean.ManagerMoneyBean;
import com.cn.cyrinix.xinyongfu.bean.ManagerMoneyPicBean;
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean;
import com.cn.cyrinix.xinyongfu.listener.RequestResultListener;
import com.cn.cyrinix.xinyongfu.ui.AccumulatedIncomeActivity;
import com.cn.cyrinix.xinyongfu.ui.CommonProblemActivity;
import com.cn.cyrinix.xinyongfu.ui.GreenHandBiao;
import com.cn.cyrinix.xinyongfu.ui.OperationInvestMoneyActivity;
import com.cn.cyrinix.xinyongfu.ui.Remaining_Manager_Money;
import com.cn.cyrinix.xinyongfu.utils.DialogUtils;
import com.cn.cyrinix.xinyongfu.utils.LogUtil;
import com.cn.cyrinix.xinyongfu.utils.RequestUtils;
import com.cn.cyrinix.xinyongfu.utils.SPUtils;
import com.cn.cyrinix.xinyongfu.utils.ShowDialogForRealName;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the click listener for every tappable view wired in initlistener, so each of their ids
 * needs a case in onClick.
 */
public class MoneyFragment extends Fragment implements View.OnClickListener {

    /**
     * Holds the most recently created view's fragment; onDestroy clears it only when it still
     * points at the fragment being destroyed.
     */
    public static MoneyFragment instanse;
    private LinearLayout ll_investment_money;
    private TextView me_all_money_fragment, investment_money_fragment, can_pay_money_fragment;
    private Button bt_investment_money_fragment, bt_can_pay_money_fragment, bt_me_all_money_fragment;
    private LinearLayout linear_can_pay_money_fragment;
    /**
     * Gates the two investment entries in onClick at a value of 2 or more, and is re-read from
     * MyApplication in onResume, onPause and AutoRefresh.
     */
    private int creditScore;
    private RecyclerView recyleview;
    private LinearLayoutManager linearLayoutManager;
    private MOneyFragmentAdapter mfAdapter;
    /**
     * Owned by this fragment and shared by reference with mfAdapter, so every change here is
     * followed by notifyDataSetChanged.
     */
    private List<FinanciaBiaoBean.TargetsBean> list = new ArrayList<>();
    /**
     * Starts at 1, rises by one per scroll-triggered load, and is reset to 1 before any full
     * reload.
     */
    private int page = 1;
    private SmartRefreshLayout refresh;
    private FniancialTotalBean fniancialTotalBean;
    private Gson gson;
    private boolean eyes_type = true;
    private RelativeLayout re_eyes;
    private ImageView iv_eyes, iv_wenhao;
    /**
     * Stored by getMoneyData so onClick can reveal them again and pass financialMoney on to the
     * next screen.
     */
    private String financialInvest, financialMoney;
    private ConvenientBanner convenientBanner;
    private List<String> imageUrls;
    /**
     * Set true only after a non-empty page is appended and false when a scroll load starts, so at
     * most one scroll load is in flight at a time.
     */
    private boolean isFinish = false;
    /**
     * Counts list requests; each response compares its own number with this one to tell whether a
     * newer request has replaced it.
     */
    private int listRequest;
    private OkGo okGo;

    @Subscribe
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Views are created first because initRefresh and initlistener attach to the views that
        // initview finds.
        super.onCreate(savedInstanceState);
        View inflate = inflater.inflate(R.layout.money_fragment, null, false);
        initview(inflate);
        initRefresh();
        initlistener();
        // These requests start before mfAdapter is assigned below, and the list callback calls
        // mfAdapter.notifyDataSetChanged, so it must not run before that assignment.
        getEarnigs();
        getMoneyData();
        getFinancialBiao();
        getPicUrl();
        mfAdapter = new MOneyFragmentAdapter(getActivity(), list);
        recyleview.setAdapter(mfAdapter);
        return inflate;
    }

    //请求获得的累计收益
    private void getEarnigs() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("userid", MyApplication.getUserId_2());
        map.put("tx", MyApplication.getTx());
        RequestUtils.Get(UrlTestBean.TestUrl + "/financial/getFinancialtotalIncome.do", getActivity(), map, new RequestResultListener() {
            @Override
            public void onSuccess(String result, int id, Response response) {

                if (response.code() == 200) {
                    // Kept in a field because onClick reads getTotaIncome() again when amounts are
                    // revealed.
                    fniancialTotalBean = gson.fromJson(result, FniancialTotalBean.class);
                    // The saved "eyes_type" means "true" when amounts are shown and "false" when
                    // masked, while the field eyes_type means the opposite: true when the next tap
                    // will reveal them. An empty value, meaning nothing saved yet, shows the
                    // amount and sets the field so the next tap masks it.
                    String savedEyesType = (String) SPUtils.get(getActivity(), "eyes_type", "");
                    // This check has no else, so an empty value then falls through to the equals
                    // tests below; neither one matches, and nothing more happens.
                    if (TextUtils.isEmpty(savedEyesType)) {
                        eyes_type = false;
                        if (!TextUtils.isEmpty(fniancialTotalBean.getTotaIncome())) {
                            me_all_money_fragment.setText(fniancialTotalBean.getTotaIncome());
                        }
                    }
                    if (savedEyesType.equals("true")) {
                        eyes_type = false;
                        if (!TextUtils.isEmpty(fniancialTotalBean.getTotaIncome())) {
                            me_all_money_fragment.setText(fniancialTotalBean.getTotaIncome());
                        }
                    } else if (savedEyesType.equals("false")) {
                        eyes_type = true;
                        iv_eyes.setImageResource(R.drawable.close_eyes);
                        me_all_money_fragment.setText("****");
                    }
                }
            }
        });
    }

    private void initlistener() {
        ll_investment_money.setOnClickListener(this);
        linear_can_pay_money_fragment.setOnClickListener(this);
        iv_wenhao.setOnClickListener(this);
        bt_investment_money_fragment.setOnClickListener(this);
        bt_can_pay_money_fragment.setOnClickListener(this);
        bt_me_all_money_fragment.setOnClickListener(this);
        iv_eyes.setOnClickListener(this);
        re_eyes.setOnClickListener(this);
    }

    /**
     * Paging is done by the scroll listener below rather than by the layout's load-more, so
     * load-more is turned off here.
     */
    private void initRefresh() {
        refresh.setEnableLoadmore(false);
        //刷新的时候
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resets to page 1 and clears the list before the request, so the reload replaces
                // the list instead of adding to it.
                page = 1;
                list.clear();
                mfAdapter.notifyDataSetChanged();
                getFinancialBiao();
                refresh.setDisableContentWhenRefresh(true);
                // Runs right after the request is started, so the refresh indicator ends without
                // waiting for the response.
                refresh.finishRefresh();
            }
        });
        //滑动到倒数第三项附近时加载下一页
        recyleview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Read on every state change, but used only when isFinish allows another load.
                int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();

                if (isFinish) {
                    // Only the dragging and settling scroll states pass, so an idle state never
                    // triggers a load.
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                        // Loads when the last visible position reaches the third item from the
                        // end; with 20 items, position 17 gives 17 >= 17 and page 2 is requested.
                        if (lastVisibleItemPosition >= (mfAdapter.getItemCount() - 3)) {
                            // Cleared before the request so that further drag or settle events
                            // cannot request the same page again.
                            isFinish = false;
                            ++page;
                            getFinancialBiao();
                        }
                    }
                }
            }
        });


    }

    private void getFinancialBiao() {
        // Each call takes a new number, so if a refresh starts request 3 while request 2 is still
        // pending, the response to request 2 is thrown away.
        final int request = ++listRequest;
        TreeMap<String, String> map = new TreeMap<>();
        map.put("page", "" + page);
        map.put("tx", MyApplication.getTx());
        map.put("userid", MyApplication.getUserId_2());
        RequestUtils.Get(UrlTestBean.TestUrl + "/financial/getTargetInfos.do", getActivity(), map, new RequestResultListener() {
            @Override
            public void onSuccess(String result, int id, Response response) {
                if (request != listRequest) {
                    return;
                }
                if (response.code() == 200) {
                    FinanciaBiaoBean bean = gson.fromJson(result, FinanciaBiaoBean.class);
                    // An empty page returns before isFinish is set, so scrolling stops asking for
                    // pages until a reload returns a non-empty page.
                    if (bean.getTargets().size() == 0) {
                        return;
                    }
                    // Appends instead of replacing, because the list keeps every page loaded since
                    // the last reset to page 1.
                    for (int i = 0; i < bean.getTargets().size(); i++) {
                        list.add(bean.getTargets().get(i));
                    }
                    mfAdapter.notifyDataSetChanged();
                    isFinish = true;
                    //跳到标详情界面
                    mfAdapter.setOnItemClickLitener(new MOneyFragmentAdapter.OnItemClickLitener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // Guards against a click that arrives after a refresh or event has
                            // cleared the list.
                            if (list.size() == 0) {
                                return;
                            }
                            Intent intent = new Intent(getActivity(), GreenHandBiao.class);
                            intent.putExtra("Biaoid", list.get(position).getFinancialId());
                            intent.putExtra("financialMoney", financialMoney);
                            intent.putExtra("from", "理财首页");
                            intent.putExtra("financialMoney", financialMoney);
                            startActivity(intent);
                        }
                    });
                }
            }
        });
    }

    private void getMoneyData() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("tx", MyApplication.getTx());
        map.put("userid", MyApplication.getUserId_2());
        RequestUtils.Get(UrlTestBean.TestUrl + "/financial/getFinancialInfos.do", getActivity(), map, new RequestResultListener() {
            @Override
            public void onSuccess(String result, int id, Response response) {
                if (response.code() == 200) {
                    ManagerMoneyBean bean = gson.fromJson(result, ManagerMoneyBean.class);
                    String financialIncome = bean.getFinancialIncome();
                    financialInvest = bean.getFinancialInvest();
                    financialMoney = bean.getFinancialMoney();

                    // Follows the same three saved states as getEarnigs, but for the invested and
                    // spendable amounts.
                    String savedEyesType = (String) SPUtils.get(getActivity(), "eyes_type", "");
                    if (TextUtils.isEmpty(savedEyesType)) {
                        eyes_type = false;

                        // Both values must be non-empty before either is shown, so if one is empty
                        // the text views keep what they showed before.
                        if (!TextUtils.isEmpty(financialInvest) && !TextUtils.isEmpty(financialMoney)) {
                            investment_money_fragment.setText(financialInvest);
                            // Shortens only past 10 characters: an 11-character value shows its
                            // first 9 characters plus "..", while a 10-character value is shown in
                            // full.
                            if (financialMoney.length() > 10) {
                                can_pay_money_fragment.setText(financialMoney.substring(0, 9) + "..");
                            } else {
                                can_pay_money_fragment.setText(financialMoney);
                            }


                        }
                    }
                    if (savedEyesType.equals("true")) {
                        eyes_type = false;
                        // In this state financialIncome must also be non-empty before the amounts
                        // are written, although it is not itself displayed.
                        if (!TextUtils.isEmpty(financialIncome) && !TextUtils.isEmpty(financialInvest) && !TextUtils.isEmpty(financialMoney)) {
                            investment_money_fragment.setText(financialInvest);
                            if (financialMoney.length() > 10) {
                                can_pay_money_fragment.setText(financialMoney.substring(0, 9) + "..");
                            } else {
                                can_pay_money_fragment.setText(financialMoney);
                            }
                        }
                    } else if (savedEyesType.equals("false")) {
                        eyes_type = true;
                        iv_eyes.setImageResource(R.drawable.close_eyes);
                        investment_money_fragment.setText("****");
                        can_pay_money_fragment.setText("****");
                    }
                }
            }
        });
    }

    //获取轮播图片
    private void getPicUrl() {
        // A new list is made on each call, so the banner from an earlier call keeps its own list.
        imageUrls = new ArrayList<>();
        TreeMap<String, String> map = new TreeMap<>();
        map.put("tx", MyApplication.getTx());
        map.put("AdCode", "" + MyApplication.getAdCode());
        RequestUtils.Get(UrlTestBean.TestUrl + "/financial/getSlidePics.do", getActivity(), map, new RequestResultListener() {
            @Override
            public void onSuccess(String result, int id, Response response) {
                if (response.code() == 200) {
                    ManagerMoneyPicBean bean = gson.fromJson(result, ManagerMoneyPicBean.class);
                    if (imageUrls != null) {
                        imageUrls.clear();
                    }
                    for (int i = 0; i < bean.getLists().size(); i++) {
                        String pictUrl = bean.getLists().get(i).getPict_url();
                        imageUrls.add(pictUrl);
                    }

                    // An empty result skips setPages, so the banner keeps any pages it already
                    // had.
                    if (imageUrls != null && !imageUrls.isEmpty()) {
                        convenientBanner.setPages(new CBViewHolderCreator<NetImageLoadHolder>() {
                            @Override
                            public NetImageLoadHolder createHolder() {
                                return new NetImageLoadHolder();
                            }
                        }, imageUrls)
                                //设置两个点图片作为翻页指示器，不设置则没有指示器
                                .setPointViewVisible(true)//设置指示器是否可见
                                .startTurning(5000)//设置是否自动翻页
                                .setPageIndicator(new int[]{R.drawable.icon_point, R.drawable.icon_point_pre})//设置指示图片
                                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);//设置指示图片的位置
                    }

                }
            }
        });

    }

    /**
     * Each holder owns one ImageView, made in createView, and UpdateUI loads the image URL for a
     * position into that same view, so createView must run before UpdateUI on a holder.
     */
    public class NetImageLoadHolder implements Holder<String> {
        private ImageView image_lv;

        @Override
        public ImageView createView(Context context) {
            image_lv = new ImageView(context);
            // FIT_XY stretches each picture to fill the banner without keeping its aspect ratio.
            image_lv.setScaleType(ImageView.ScaleType.FIT_XY);
            return image_lv;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            Glide.with(context).load(data).into(image_lv);
        }
    }

    //初始化控件
    private void initview(View inflate) {
        creditScore = MyApplication.getCreditScore();
        // Must be set before any request callback, because every callback parses with this Gson.
        gson = new Gson();
        //使用工具类
        okGo = OkGo.getInstance();
        instanse = this;
        //接收事件
        EventBus.getDefault().register(this);
        refresh = (SmartRefreshLayout) inflate.findViewById(R.id.money_refresh);
        refresh.setEnableAutoLoadmore(true);
        investment_money_fragment = (TextView) inflate.findViewById(R.id.investment_money_fragment);
        ll_investment_money = (LinearLayout) inflate.findViewById(R.id.ll_investment_money);
        iv_wenhao = (ImageView) inflate.findViewById(R.id.iv_wenhao);
        linear_can_pay_money_fragment = (LinearLayout) inflate.findViewById(R.id.linear_can_pay_money_fragment);
        can_pay_money_fragment = (TextView) inflate.findViewById(R.id.can_pay_money_fragment);
        me_all_money_fragment = (TextView) inflate.findViewById(R.id.me_all_money_fragment);
        recyleview = (RecyclerView) inflate.findViewById(R.id.recyleview);
        linearLayoutManager = new LinearLayoutManager(getContext());
        recyleview.setLayoutManager(linearLayoutManager);
        bt_investment_money_fragment = (Button) inflate.findViewById(R.id.bt_investment_money_fragment);
        bt_can_pay_money_fragment = (Button) inflate.findViewById(R.id.bt_can_pay_money_fragment);
        bt_me_all_money_fragment = (Button) inflate.findViewById(R.id.bt_me_all_money_fragment);
        iv_eyes = (ImageView) inflate.findViewById(R.id.iv_eyes);
        re_eyes = (RelativeLayout) inflate.findViewById(R.id.re_eyes);
        convenientBanner = (ConvenientBanner) inflate.findViewById(R.id.convenientBanner);

    }

    //关闭加载对话框
    @Override
    public void onDestroy() {
        super.onDestroy();
        DialogUtils.stopDialogShow(getActivity());
        // A newer fragment may already have replaced instanse, and that reference must not be
        // cleared.
        if (instanse == this) {
            instanse = null;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_investment_money:
                //剩余投资额，跳下一界面
                //进入存留管家跟面
                if (creditScore >= 2) {
                    Intent intent = new Intent(getActivity(), Remaining_Manager_Money.class);
                    startActivity(intent);
                } else {
                    ShowDialogForRealName.show(getActivity());
                }
                break;
            case R.id.iv_wenhao:
                //进入常见问题界面
                Intent intent = new Intent(getActivity(), CommonProblemActivity.class);
                startActivity(intent);
                break;
            case R.id.bt_investment_money_fragment:
                if (creditScore >= 2) {
                    Intent intent10 = new Intent(getActivity(), Remaining_Manager_Money.class);
                    startActivity(intent10);
                } else {
                    ShowDialogForRealName.show(getActivity());
                }
                break;
            case R.id.bt_can_pay_money_fragment:
                Intent intent2 = new Intent(getActivity(), OperationInvestMoneyActivity.class);
                // Passes the value from the last getMoneyData response; if that response has not
                // arrived, the extra is null.
                intent2.putExtra("financialMoney", financialMoney);
                startActivity(intent2);
                break;
            case R.id.bt_me_all_money_fragment:
                //累计收益的跳转界面
                //进入累计收益快管家界面
                Intent intent100 = new Intent(getActivity(), AccumulatedIncomeActivity.class);
                startActivity(intent100);
                break;
            case R.id.linear_can_pay_money_fragment:
                Intent intent_1 = new Intent(getActivity(), OperationInvestMoneyActivity.class);
                intent_1.putExtra("financialMoney", financialMoney);
                startActivity(intent_1);
                break;
            case R.id.iv_eyes:
            case R.id.re_eyes:
                // A true eyes_type reveals the amounts and saves "true"; otherwise it masks them
                // and saves "false". Then it flips the field so the next tap does the opposite.
                if (eyes_type) {
                    iv_eyes.setImageResource(R.drawable.open_eyes);
                    SPUtils.put(getActivity(), "eyes_type", "true");
                    //数据替换
                    if (fniancialTotalBean != null && !TextUtils.isEmpty(fniancialTotalBean.getTotaIncome())) {
                        // Uses the total from the last getEarnigs response only if one has arrived
                        // with a non-empty value; otherwise the text stays as it is.
                        me_all_money_fragment.setText(fniancialTotalBean.getTotaIncome());
                    }
                    investment_money_fragment.setText(financialInvest);
                    // Here financialMoney is shown in full, without the 10-character shortening
                    // that getMoneyData applies.
                    can_pay_money_fragment.setText(financialMoney);
                    eyes_type = false;
                } else {
                    iv_eyes.setImageResource(R.drawable.close_eyes);
                    SPUtils.put(getActivity(), "eyes_type", "false");
                    me_all_money_fragment.setText("****");
                    investment_money_fragment.setText("****");
                    can_pay_money_fragment.setText("****");
                    eyes_type = true;
                }
                break;
        }
    }


    //销毁
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //销毁事件
        EventBus.getDefault().unregister(this);
    }

    //处理事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean eventBean) {

        LogUtil.e("moneyfffff", eventBean.getMsg());
        // A "refresh" message rebuilds the product list from page 1, and an "adCode" message
        // reloads only the banner, which depends on MyApplication.getAdCode().
        if (eventBean.getMsg().equals("refresh")) {
            // mfAdapter is checked before use because the view may not have been created when the
            // event arrives.
            if (list != null) {
                list.clear();
                if (mfAdapter != null) {
                    mfAdapter.notifyDataSetChanged();
                }
            }
            page = 1;
            getFinancialBiao();
        }
        if (eventBean.getMsg().equals("adCode")) {
            getPicUrl();
        }

    }

    //防止从其他界面回来是没有刷新数据
    @Override
    public void onResume() {
        super.onResume();
        // The score is read again here because other screens can change it; the amounts are then
        // fetched again.
        creditScore = MyApplication.getCreditScore();
        getEarnigs();
        getMoneyData();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Also fetches again on pause, so the amounts are requested both when leaving and when
        // returning.
        creditScore = MyApplication.getCreditScore();
        getEarnigs();
        getMoneyData();
    }

    /**
     * Does the same reset as onEvent's "refresh" and also reloads the score and the amounts, but
     * not the banner.
     */
    public void AutoRefresh() {
        creditScore = MyApplication.getCreditScore();
        if (list != null) {
            list.clear();
            if (mfAdapter != null) {
                mfAdapter.notifyDataSetChanged();
            }
        }
        page = 1;
        getFinancialBiao();
        getEarnigs();
        getMoneyData();
    }
}
