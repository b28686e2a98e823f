/*
 * Shows a finance screen with a picture banner, three balance figures and a paged list of
 * products, all filled from GET requests sent through RequestUtils. onCreate finds the views,
 * wires listeners and fires four requests. Their callbacks parse JSON with one shared Gson and
 * write into fields and views. A stored "eyes_type" preference decides whether the balances are
 * shown or masked as "****", and tapping re_eyes flips it. The list grows page by page:
 * pull-to-refresh and a "refresh" EventBus string restart at page 1, and scrolling near the end
 * fetches the next page, gated by isFinish.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.cn.cyrinix.xinyongfu.MyApplication;
import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.adapter.MOneyFragmentAdapter;
import com.cn.cyrinix.xinyongfu.bean.FinanciaBiaoBean;
import com.cn.cyrinix.xinyongfu.bean.FniancialTotalBean;
import com.cn.cyrinix.xinyongfu.bean.ManagerMoneyBean;
import com.cn.cyrinix.xinyongfu.bean.ManagerMoneyPicBean;
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean;
import com.cn.cyrinix.xinyongfu.fragment.MoneyFragment;
import com.cn.cyrinix.xinyongfu.listener.RequestResultListener;
import com.cn.cyrinix.xinyongfu.utils.DialogUtils;
import com.cn.cyrinix.xinyongfu.utils.RequestUtils;
import com.cn.cyrinix.xinyongfu.utils.SPUtils;
import com.cn.cyrinix.xinyongfu.utils.ShowDialogForRealName;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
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

public class MoneyActivity extends BaseActivity implements  View.OnClickListener {
    private SmartRefreshLayout refresh;
    private TextView investment_money_fragment;
    private LinearLayout ll_investment_money;
    private ImageView iv_wenhao;
    private LinearLayout linear_can_pay_money_fragment;
    private TextView can_pay_money_fragment;
    private TextView me_all_money_fragment;
    private RecyclerView recyleview;
    private LinearLayoutManager linearLayoutManager;
    private RelativeLayout invitefride;
    private Button bt_investment_money_fragment;
    private Button bt_can_pay_money_fragment;
    private Button bt_me_all_money_fragment;
    private ImageView iv_eyes;
    private Gson gson;
    public static MoneyFragment instanse;
    /**
     * One-based page number sent as the "page" parameter. It is reset to 1 by pull-to-refresh and
     * the "refresh" event, and incremented by the near-end scroll listener.
     */
    private int page=1;
    /**
     * Backing list handed to mfAdapter by reference, so appending or clearing here followed by
     * notifyDataSetChanged is how the list view changes.
     */
    private List<FinanciaBiaoBean.TargetsBean> list=new ArrayList<>();
    private MOneyFragmentAdapter mfAdapter;
    /**
     * Gate for loading the next page. It is false until a page arrives with at least one item, and
     * cleared as soon as a next-page request starts. After an empty page it stays false, so
     * scrolling stops loading until a refresh brings items again.
     */
    private boolean isFinish=false;
    private ConvenientBanner convenientBanner;
    private List<String> imageUrls;
    private List<ImageView> views=new ArrayList<>();
    private RelativeLayout re_eyes;
    /**
     * True means the next re_eyes tap reveals the figures, false means it masks them. The stored
     * preference "true" sets this to false and "false" sets it to true; an empty preference leaves
     * the default true.
     */
    private boolean eyes_type=true;
    private FniancialTotalBean fniancialTotalBean;
    /**
     * Cached by getMoneyData's callback and reused by the eye toggle and as an intent extra; null
     * until that callback has run.
     */
    private String financialInvest;
    private String financialMoney;
    /**
     * Read from MyApplication on create, resume and pause; the investment entry opens only when it
     * is at least 2.
     */
    private int creditScore;
    private OkGo okGo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.money_activity);
        // Transparent status bar with dark text, and content is not padded to fit system windows.
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .transparentStatusBar()  //透明状态栏，不写默认透明色
                .statusBarDarkFont(true)   //状态栏字体是深色，不写默认为亮色
                .init();

        // initview must run first: it creates gson, finds every view and registers with EventBus.
        // initRefresh and initlistener use those views, and the request callbacks use gson.
        initview();
        initRefresh();
        initlistener();
        getEarnigs();
        getMoneyData();
        getFinancialBiao();
        getPicUrl();
        // The adapter wraps the same list instance that getFinancialBiao's callback appends to.
        mfAdapter=new MOneyFragmentAdapter(this,list);
        recyleview.setAdapter(mfAdapter);
    }

    /**
     * Fetches the total income for userid and tx. An empty stored preference shows the income if
     * it is non-empty and leaves eyes_type alone. "true" shows it and sets eyes_type false.
     * "false" shows the closed-eye icon and "****".
     */
    private void getEarnigs() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("userid", MyApplication.getUserId_2());
        map.put("tx", MyApplication.getTx());
        RequestUtils.Get(UrlTestBean.TestUrl + "/financial/getFinancialtotalIncome.do", this, map, new RequestResultListener() {
            @Override
            public void onSuccess(String result, int id, Response respone) {
                if (respone.code() == 200) {
                    fniancialTotalBean = gson.fromJson(result, FniancialTotalBean.class);
                    String eyes_type1 = (String) SPUtils.get(MoneyActivity.this, "eyes_type", "");
                    if (TextUtils.isEmpty(eyes_type1)) {
                        if (!TextUtils.isEmpty(fniancialTotalBean.getTotaIncome())) {
                            me_all_money_fragment.setText(fniancialTotalBean.getTotaIncome());
                        }
                    }
                    // An empty preference matches neither equals check below, so for it only the
                    // block above acts.
                    if (eyes_type1.equals("true")) {
                        eyes_type=false;
                        if (!TextUtils.isEmpty(fniancialTotalBean.getTotaIncome())) {
                            me_all_money_fragment.setText(fniancialTotalBean.getTotaIncome());
                        }
                    } else if (eyes_type1.equals("false")) {
                        eyes_type=true;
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
        invitefride.setOnClickListener(this);
        bt_investment_money_fragment.setOnClickListener(this);
        bt_can_pay_money_fragment.setOnClickListener(this);
        bt_me_all_money_fragment.setOnClickListener(this);
        iv_eyes.setOnClickListener(this);
        re_eyes.setOnClickListener(this);
    }

    private void initRefresh() {
        // Built-in load-more is off; paging is driven by the scroll listener below instead.
        refresh.setEnableAutoLoadmore(false);//是否启用列表惯性滑动到底部时自动加载更多
        refresh.setEnableLoadmore(false);//是否启用上拉加载功能
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh empties the list and shows the empty state before page 1 is requested
                // again.
                page=1;
                list.clear();
                mfAdapter.notifyDataSetChanged();
                getFinancialBiao();
                refresh.setDisableContentWhenRefresh(true);//是否在刷新的时候禁止列表的操作
                // The refresh indicator is finished right after the request is started, not when
                // its data arrives.
                refresh.finishRefresh();
            }
        });
        recyleview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();//获取最后一个可见的item position
                if (isFinish) {
                    // Fires when the list is dragged or settling and the last visible position is
                    // within three of the end. For example, with 10 items it fires once the last
                    // visible position reaches 7.
                    if ((newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) && lastVisibleItemPosition >= mfAdapter.getItemCount() - 3) {
                        // Cleared before the request so further scroll events cannot request the
                        // same page again; the callback sets it back once a non-empty page
                        // arrives.
                        isFinish = false;
                        page++;
                        getFinancialBiao();
                    }
                }
            }
        });
    }

    /**
     * Requests one page of products for the current page, tx and userid and appends its targets to
     * list.
     */
    private void getFinancialBiao() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("page", page + "");
        map.put("tx", MyApplication.getTx());
        map.put("userid", MyApplication.getUserId_2());
        RequestUtils.Get(UrlTestBean.TestUrl + "/financial/getTargetInfos.do", MoneyActivity.this, map, new RequestResultListener() {
            @Override
            public void onSuccess(String result, int id, Response respone) {
                if (respone.code() == 200) {
                    FinanciaBiaoBean financiaBiaoBean = gson.fromJson(result, FinanciaBiaoBean.class);
                    // An empty page returns before isFinish is set, which ends paging.
                    if (financiaBiaoBean.getTargets().size() == 0) {
                        return;
                    }
                    for (int i = 0; i < financiaBiaoBean.getTargets().size(); i++) {
                        list.add(financiaBiaoBean.getTargets().get(i));
                    }
                    mfAdapter.notifyDataSetChanged();
                    isFinish=true;
                    // The click listener is set again after each page. position indexes into list,
                    // and financialMoney is read at click time, so it holds whatever getMoneyData
                    // last cached.
                    mfAdapter.setOnItemClickLitener(new MOneyFragmentAdapter.OnItemClickLitener() {
                        @Override
                        public void onItemClick(final View view, int position) {
                            if (list.size()==0)return;
                            Intent intent=new Intent(MoneyActivity.this,GreenHandBiao.class);
                            intent.putExtra("Biaoid",list.get(position).getFinancialId());
                            intent.putExtra("financialMoney",MoneyActivity.this.financialMoney);
                            startActivity(intent);
                        }
                    });
                }

            }
        });
    }

    /**
     * Fetches income, invested amount and available amount, caches the last two in fields and
     * applies the same three-way preference logic as getEarnigs. Income is only checked for
     * emptiness in the "true" branch.
     */
    private void getMoneyData() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("tx", MyApplication.getTx());
        map.put("userid", MyApplication.getUserId_2());
        RequestUtils.Get(UrlTestBean.TestUrl + "/financial/getFinancialInfos.do", this, map, new RequestResultListener() {
            @Override
            public void onSuccess(String result, int id, Response respone) {
                if (respone.code() == 200) {
                    ManagerMoneyBean managerMoneyBean = gson.fromJson(result, ManagerMoneyBean.class);
                    String financialIncome=managerMoneyBean.getFinancialIncome();
                     financialInvest = managerMoneyBean.getFinancialInvest();
                     financialMoney = managerMoneyBean.getFinancialMoney();
                    String eyes_type1 = (String) SPUtils.get(MoneyActivity.this, "eyes_type", "");
                    if (TextUtils.isEmpty(eyes_type1)) {
                        if (!TextUtils.isEmpty(financialInvest)&&!TextUtils.isEmpty(financialMoney)) {
                            investment_money_fragment.setText(financialInvest);
                            // Values longer than 10 characters show their first 9 plus "..". For
                            // example, "12345678901" (11 characters) becomes "123456789.."; a
                            // 10-character value shows whole.
                            if (financialMoney.length()>10){
                                can_pay_money_fragment.setText(financialMoney.substring(0,9)+"..");
                            }else {
                                can_pay_money_fragment.setText(financialMoney);
                            }
                        }
                    }
                    if (eyes_type1.equals("true")) {
                        eyes_type=false;
                        if (!TextUtils.isEmpty(financialIncome)&&!TextUtils.isEmpty(financialInvest)&&!TextUtils.isEmpty(financialMoney)) {
                            investment_money_fragment.setText(financialInvest);
                            if (financialMoney.length()>10){
                                can_pay_money_fragment.setText(financialMoney.substring(0,9)+"..");
                            }else {
                                can_pay_money_fragment.setText(financialMoney);
                            }
                        }
                    } else if (eyes_type1.equals("false")) {
                        eyes_type=true;
                        iv_eyes.setImageResource(R.drawable.close_eyes);
                        investment_money_fragment.setText("****");
                        can_pay_money_fragment.setText("****");
                    }


                }
            }
        });
    }

    /**
     * Builds a fresh URL list from the slide picture response for the AdCode and tx, then hands it
     * to the banner.
     */
    private void getPicUrl() {
        imageUrls = new ArrayList<>();
        TreeMap<String, String> map = new TreeMap<>();
        map.put("tx", MyApplication.getTx());
        map.put("AdCode", MyApplication.getAdCode() + "");
        RequestUtils.Get(UrlTestBean.TestUrl + "/financial/getSlidePics.do", this, map, new RequestResultListener() {
            @Override
            public void onSuccess(String result, int id, Response respone) {
                if (respone.code() == 200) {
                    ManagerMoneyPicBean managerMoneyPicBean= gson.fromJson(result, ManagerMoneyPicBean.class);
                    for (int i=0;i<managerMoneyPicBean.getLists().size();i++){
                        String s=managerMoneyPicBean.getLists().get(i).getPict_url();
                        imageUrls.add(s);
                    }
                    // With no URLs the banner is left without pages.
                    if (null == imageUrls || imageUrls.isEmpty()) {
                        return;
                    }
                    // Each page gets a NetImageLoadHolder. Pages turn every 5000 ms, and the two
                    // drawables are the indicator's normal and selected dots, centred
                    // horizontally.
                    convenientBanner.setPages(new CBViewHolderCreator<NetImageLoadHolder>() {
                        @Override
                        public NetImageLoadHolder createHolder() {
                            return new NetImageLoadHolder();
                        }
                    }, imageUrls).setPointViewVisible(true).startTurning(5000).setPageIndicator(new int[]{R.drawable.icon_point, R.drawable.icon_point_pre}).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
                    //设置点击事件
                    convenientBanner.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {

                        }
                    });
                }
            }
        });
    }

    private void initview() {
        //信用分
        creditScore = MyApplication.getCreditScore();
        gson = new Gson();
        okGo = OkGo.getInstance();
        // Paired with the unregister in onDestroy; onEvent receives posts only while registered.
        EventBus.getDefault().register(this);
        refresh = (SmartRefreshLayout) findViewById(R.id.money_refresh);
        investment_money_fragment = (TextView) findViewById(R.id.investment_money_fragment);
        ll_investment_money = (LinearLayout) findViewById(R.id.ll_investment_money);
        iv_wenhao = (ImageView) findViewById(R.id.iv_wenhao);
        linear_can_pay_money_fragment = (LinearLayout) findViewById(R.id.linear_can_pay_money_fragment);
        can_pay_money_fragment = (TextView) findViewById(R.id.can_pay_money_fragment);
        me_all_money_fragment = (TextView) findViewById(R.id.me_all_money_fragment);
        recyleview = (RecyclerView) findViewById(R.id.recyleview);
        // The same manager is kept in a field so the scroll listener can ask for the last visible
        // position.
        linearLayoutManager = new LinearLayoutManager(this);
        recyleview.setLayoutManager(linearLayoutManager);
        invitefride = (RelativeLayout) findViewById(R.id.invitefride);
        bt_investment_money_fragment = (Button) findViewById(R.id.bt_investment_money_fragment);
        bt_can_pay_money_fragment = (Button) findViewById(R.id.bt_can_pay_money_fragment);
        bt_me_all_money_fragment = (Button) findViewById(R.id.bt_me_all_money_fragment);
        // The back icon is shown and routed to onClick, which finishes the screen.
        findViewById(R.id.iv_back).setVisibility(View.VISIBLE);
        findViewById(R.id.iv_back).setOnClickListener(this);
        iv_eyes = (ImageView) findViewById(R.id.iv_eyes);
        re_eyes = (RelativeLayout) findViewById(R.id.re_eyes);
        convenientBanner = (ConvenientBanner) findViewById(R.id.convenientBanner);

    }

    @Override
    public void onClick(View v) {
        // Each button shares a case with its row or layout, so both open the same screen.
        switch (v.getId()) {
            case R.id.bt_investment_money_fragment:
            case R.id.ll_investment_money:
                // A credit score below 2 shows the real-name dialog instead of opening the
                // investment screen.
                if (creditScore >= 2) {
                    Intent intent = new Intent(MoneyActivity.this, Remaining_Manager_Money.class);
                    startActivity(intent);
                } else {
                    ShowDialogForRealName.show(MoneyActivity.this);
                }
                break;
            case R.id.bt_can_pay_money_fragment:
            case R.id.linear_can_pay_money_fragment:
                Intent intent=new Intent(MoneyActivity.this,OperationInvestMoneyActivity.class);
                // Passes the cached available amount, which is null until getMoneyData's callback
                // has run.
                intent.putExtra("financialMoney",financialMoney);
                startActivity(intent);
                break;
            case R.id.bt_me_all_money_fragment:
            case R.id.invitefride:
                Intent intent1 = new Intent(MoneyActivity.this, AccumulatedIncomeActivity.class);
                startActivity(intent1);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_wenhao:
                Intent hfg=new Intent(MoneyActivity.this, CommonProblemActivity.class);
                startActivity(hfg);
                break;
            case R.id.re_eyes:
                // Reveals the three figures from the cached bean and fields and stores "true" so
                // later loads keep them visible; the else branch masks them and stores "false".
                if (eyes_type) {
                    iv_eyes.setImageResource(R.drawable.open_eyes);
                    SPUtils.put(MoneyActivity.this, "eyes_type", "true");

                    if (fniancialTotalBean != null && !TextUtils.isEmpty(fniancialTotalBean.getTotaIncome())) {
                        me_all_money_fragment.setText(fniancialTotalBean.getTotaIncome());
                    }
                    // Unlike the income line above, these are set from the cached fields without
                    // an emptiness check.
                    investment_money_fragment.setText(financialInvest);
                    can_pay_money_fragment.setText(financialMoney);
                    eyes_type = false;
                } else {
                    iv_eyes.setImageResource(R.drawable.close_eyes);
                    SPUtils.put(MoneyActivity.this, "eyes_type", "false");
                    me_all_money_fragment.setText("****");
                    investment_money_fragment.setText("****");
                    can_pay_money_fragment.setText("****");
                    eyes_type = true;
                }
                break;


        }
    }

    /**
     * Runs on the main thread. Only the string "refresh" acts: it clears the list and reloads page
     * 1, as pull-to-refresh does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String string) {
        if (string.equals("refresh")) {
            if (list!=null){
                list.clear();
                mfAdapter.notifyDataSetChanged();
            }
            page=1;
            getFinancialBiao();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the credit score and re-requests both balance endpoints, so figures changed on
        // other screens show on return.
        creditScore = MyApplication.getCreditScore();
        getEarnigs();
        getMoneyData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Repeats the onResume work on pause.
        creditScore = MyApplication.getCreditScore();
        getEarnigs();
        getMoneyData();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus, matching the register in initview, and stops any dialog
        // DialogUtils is showing for this screen.
        EventBus.getDefault().unregister(this);
        DialogUtils.stopDialogShow(this);
    }
    //添加了Glide加载商业广告所需要的holder，如果不使用Glide加载图片可客户自定义
    public class NetImageLoadHolder implements Holder<String> {
        /**
         * Keeps the view made by createView so UpdateUI can load the URL for that position into it
         * with Glide. createView must run before UpdateUI, or image_lv is null.
         */
        private ImageView image_lv;

        @Override
        public ImageView createView(Context context) {
            image_lv = new ImageView(context);
            // FIT_XY stretches each picture to fill the banner page, ignoring its aspect ratio.
            image_lv.setScaleType(ImageView.ScaleType.FIT_XY);//需要对imageview的属性进行设置

            return image_lv;
        }

        @Override
        public void UpdateUI(final Context context, final int position, String data) {
            Glide.with(context).load(data).into(image_lv);

        }
    }
    public void transparencyBar() {
        // From API 21 on, content is laid out under the status and navigation bars, which are
        // drawn transparent. On API 19 and 20 only the translucent-status flag is set, and below
        // 19 nothing changes.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams
                    .FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= 19) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

}
