/*
 * Shows one new-user investment product and gates its buy button on a server-time countdown.
 * onCreate binds the views and reads the product id from the intent into the static biaoid. It
 * then calls getSingleTargetInfos, and onResume calls it again. That request fills the title,
 * rate, amounts, dates and progress from the first target in the response. When the product's
 * status is not "0", timeStart fetches the server time and compares it with the product's start
 * time. If the start is still ahead, the buy button is hidden and a countdown runs: a background
 * thread posts one message per second to timeHandler, which decrements time_value on the main
 * thread, and computeTime shows the button again at zero. The thread and the handler share isRun
 * and time_value. A buy click checks the credit score and goes through SinaUpData before it opens
 * Liji_Pay.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.cn.cyrinix.xinyongfu.MyApplication;
import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.bean.SingleTargetInfosBean;
import com.cn.cyrinix.xinyongfu.bean.TimeBean;
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean;
import com.cn.cyrinix.xinyongfu.listener.RequestResultListener;
import com.cn.cyrinix.xinyongfu.utils.DateUtils;
import com.cn.cyrinix.xinyongfu.utils.RequestUtils;
import com.cn.cyrinix.xinyongfu.utils.Result;
import com.cn.cyrinix.xinyongfu.utils.ShowDialogForRealName;
import com.cn.cyrinix.xinyongfu.utils.SinaUpData;
import com.cn.cyrinix.xinyongfu.utils.ToastUtils;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.TreeMap;

import okhttp3.Response;

public class GreenHandBiao extends BaseActivity implements View.OnClickListener {
    /**
     * Set in onCreate and cleared in onDestroy only if it still points at this screen, so an older
     * instance being destroyed cannot wipe a newer one.
     */
    public  static AppCompatActivity instance;
    RelativeLayout iv_back;
    LinearLayout xinshou_already;
    Button liji_pay;
    TextView tv_earnings,tv_financing,tv_deadline,tv_residuemoney,tv_touzi_xianzhi,tv_people,tv_miao,biaoTitle;
    TextView tv_startings;
    /**
     * Static so the static span classes below can read it in onClick; each onCreate overwrites it
     * from the "Biaoid" extra, so it holds the id of the most recently created screen.
     */
    public  static String biaoid;
    private SingleTargetInfosBean singleTargetInfosBean;
    TextView tvTishi;
    TextView tvDay;
    LinearLayout llDaojishi;
    private String startMoney;
    /**
     * Taken from the intent as-is and only forwarded to Liji_Pay; it is not filled from the
     * fetched product data.
     */
    private String financialMoney;
    private ScrollView scroll_green;
    private TwinklingRefreshLayout twink_refesh;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xinshou_content);
        // Must follow setContentView, because the binder looks up views in the inflated layout,
        // and must precede initview, which uses re_LHB.
        ButterKnife.bind(this);
        instance=this;
        initview();
        initSetText();
        getSingleTargetInfos();
    }
    private void initview() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.color_white) //指定状态栏的颜色
                .statusBarDarkFont(true)
                .init();
        biaoid=getIntent().getStringExtra("Biaoid");
        financialMoney=getIntent().getStringExtra("financialMoney");
        // The "from" extra hides re_LHB only when, after trimming, it equals "投资金额"; an absent or
        // empty extra leaves it visible.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("from"))){
            if ("投资金额".equals(getIntent().getStringExtra("from").trim())){
                re_LHB.setVisibility(View.GONE);
            }
        }
        TextView tv_test= (TextView) findViewById(R.id.tv_test);
        TextView tv_test2= (TextView) findViewById(R.id.tv_test2);
        // The span covers the whole trimmed text, so tapping anywhere in tv_test opens
        // TransferSpecActivity with type "1"; tv_test2 below does the same with type "2".
        SpannableString ss = new SpannableString(tv_test.getText().toString().trim());
        NoUnderLineSpan noUnderLineSpan=new NoUnderLineSpan("", GreenHandBiao.this,"1");
        ss.setSpan(noUnderLineSpan, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_test.setText(ss);
        //设置文本内容可点击
        tv_test.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableString ss2 = new SpannableString(tv_test2.getText().toString().trim());
        NoUnderLineSpan1 noUnderLineSpan1=new NoUnderLineSpan1("", GreenHandBiao.this,"2");
        ss2.setSpan(noUnderLineSpan1, 0, ss2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_test2.setText(ss2);
        tv_test2.setMovementMethod(LinkMovementMethod.getInstance());
    }
    /**
     * Seconds left in the countdown; Daojishi sets it and timeHandler decrements it, both on the
     * main thread.
     */
    private long time_value;
    private  long format_time;
    private String startdata;
    /**
     * Null until the first successful load, which is why the buy callback checks it before opening
     * the payment screen.
     */
    private SingleTargetInfosBean.TargetsBean targetsBean;
     ProgressBar pb_progressbar;
     TextView baifenbi;
     TextView end_data;//截止日期
     TextView today_invest;
     TextView begin_interest;
     TextView expire_return;
    RelativeLayout re_LHB;

    /**
     * Returns without a request when no id came in the intent, so the screen then keeps its layout
     * defaults; otherwise it sends the id as userFinancialId.
     */
    private void getSingleTargetInfos() {
        if (TextUtils.isEmpty(biaoid)){
            return;
        }
        TreeMap treeMap = new TreeMap();
        treeMap.put("userFinancialId", biaoid);
        RequestUtils.Get(UrlTestBean.TestUrl + "/financial/getSingleTargetInfos.do", this, treeMap, new RequestResultListener() {

            @Override
            public void onSuccess(String response, int code, Response resp) {
                if (code == 200) {
                    Gson gson = new Gson();
                    singleTargetInfosBean = gson.fromJson(response, SingleTargetInfosBean.class);
                    if (singleTargetInfosBean==null){
                        return;
                    }
                    // Only the first target is used, so the response is expected to contain at
                    // least one.
                    targetsBean = singleTargetInfosBean.getTargets().get(0);
                    biaoTitle.setText(targetsBean.getFinancialName());
                    tv_earnings.setText(targetsBean.getRate());
                    tv_financing.setText(targetsBean.getStartMoney()+"元");
                    tv_deadline.setText(targetsBean.getDays()+"天");
                    tv_residuemoney.setText("剩余可投 : "+targetsBean.getRemainMoney()+"元");
                    tv_people.setText(targetsBean.getBuyamount());
                    tv_startings.setText("项目总额 : "+targetsBean.getFinancialMoney()+"元");
                    today_invest.setText(targetsBean.getStartDate());
                    begin_interest.setText(targetsBean.getEndDate());
                    expire_return.setText(targetsBean.getFinishDate());
                    end_data.setText(targetsBean.getFinishDate());
                    tv_touzi_xianzhi.setText(targetsBean.getStartMoney() + "元起投,以" + targetsBean.getStartMoney() + "元整数倍递增");
                    // The ratio string drives both the bar and the label: "45.7" gives progress 45
                    // (intValue truncates) and the text "45.7%".
                    Double d = Double.valueOf(singleTargetInfosBean.getTargets().get(0).getRatio());
                    int number = new Double(d).intValue();
                    pb_progressbar.setProgress(number);
                    baifenbi.setText(singleTargetInfosBean.getTargets().get(0).getRatio() + "%");
                    // Status "0" hides the buy button and shows tvTishi with no countdown; any
                    // other status asks timeStart whether the start time has been reached.
                    if ("0".equals(targetsBean.getFinancialStatus())){
                        liji_pay.setVisibility(View.GONE);
                        tvTishi.setVisibility(View.VISIBLE);
                    }else {
                        timeStart(targetsBean.getStartDateTwo());
                    }
                }else {
                    ToastUtils.showShortToastForCenter(GreenHandBiao.this,"获取信息失败，请检查网络链接或稍后重试");
                }
            }
        });
    }

    /**
     * Compares the product's start time with the server's clock rather than the device's, so a
     * wrong phone clock does not change the result; an empty start date skips the check entirely.
     */
    private void timeStart(final String startdata) {
        if (TextUtils.isEmpty(startdata)){
            return;
        }
        TreeMap treeMap = new TreeMap();
        treeMap.put("tx",MyApplication.getTx());
        treeMap.put("userid",MyApplication.getUserId_2());
        RequestUtils.Get(UrlTestBean.TestUrl + "/public7/getTime.do", this, treeMap, new RequestResultListener() {
            @Override
            public void onSuccess(String response, int code, Response resp) {
                if (resp.code() == 200) {
                    Gson gson = new Gson();
                    TimeBean bean = gson.fromJson(response, TimeBean.class);
                    String time = bean.getTime();
                    // Both strings are reduced to digits so one "yyyyMMddHHmmss" pattern can parse
                    // them.
                    String str1 = SubStringData(startdata);
                    String str2 = SubStringData(time);
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                    // Both values are parsed in the same fixed zone, so their difference does not
                    // depend on the device's time zone.
                    sdf.setTimeZone(TimeZone.getTimeZone("GMT+08"));
                    try {
                        // Dividing by 1000 turns milliseconds into whole seconds, the unit
                        // time_value and DateUtils.formatTime use.
                        long date1 = sdf.parse(str1).getTime() / 1000;
                        long date2 = sdf.parse(str2).getTime() / 1000;
                        long value = date1 - date2;
                        if (value > 0) {
                            liji_pay.setVisibility(View.GONE);
                            llDaojishi.setVisibility(View.VISIBLE);
                            // For a start 90 seconds after server time, value is 90 and the
                            // countdown begins at 91; the first tick a second later shows 90.
                            Daojishi(value+1);
                        } else {
                            // Start already reached: stopping isRun ends the tick loop after its
                            // current sleep, and the buy button is shown.
                            isRun=false;
                            liji_pay.setVisibility(View.VISIBLE);
                            llDaojishi.setVisibility(View.GONE);
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    /**
     * Shows the first value immediately instead of waiting a second; on a later refetch the thread
     * is already running and simply continues from the new time_value.
     */
    private void Daojishi(long value) {
        time_value = value;
        String hhmmss = DateUtils.formatTime(time_value);
        tvDay.setText(hhmmss);
        if (!thread.isAlive()) {
            thread.start();
        }
    }

    /**
     * Runs once per tick on the main thread; at zero or below it shows the buy button, hides the
     * countdown and stops the loop.
     */
    private void computeTime() {
        String hhmmss = DateUtils.formatTime(time_value);
        tvDay.setText(hhmmss);
        if (time_value<=0){
            liji_pay.setVisibility(View.VISIBLE);
            llDaojishi.setVisibility(View.GONE);
            isRun=false;
        }
    }

    /**
     * Shared stop flag: cleared by timeStart, computeTime and onDestroy, and read by the worker
     * thread before each sleep.
     */
    private boolean isRun=true;
    Thread thread = new Thread(new Runnable() {

        @Override
        public void run() {
            // The worker only sleeps and posts messages; all view updates happen in timeHandler on
            // the main thread.
            while (isRun) {
                try {
                    Thread.sleep(1000);
                    Message msg = Message.obtain();
                    msg.what = 1;
                    timeHandler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    });

    /**
     * Created without a Looper argument while the activity is constructed, so it runs on the main
     * thread and may touch views.
     */
    private Handler timeHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                time_value--;
                computeTime();
            }
        }
    };
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                timeHandler.removeCallbacks(null);
                finish();
                break;
            case R.id.xinshou_already://列表
                Intent intent = new Intent(this, Xinshou_Nvestrecord.class);
                intent.putExtra("biaoid",biaoid);
                startActivity(intent);
                break;
            case R.id.liji_pay://立即支付
                // A credit score below 2 shows the real-name dialog and stops; the payment screen
                // is reached only through the SinaUpData callback below.
                if (MyApplication.getCreditScore()<2){
                    ShowDialogForRealName.show(this);
                    return;
                }
                // go() is the callback handed to SinaUpData; checkValue receives the app's Sina
                // status and this activity.
                SinaUpData.INSTANCE.result(new Result() {
                    @Override
                    public void go() {
                        // Returns without a payment screen if the product details have not loaded
                        // yet.
                        if (targetsBean==null){
                            return;
                        }
                        Intent intent = new Intent(GreenHandBiao.this, Liji_Pay.class);
                        intent.putExtra("biaoId",biaoid);
                        intent.putExtra("startmoney",  targetsBean.getStartMoney());
                        intent.putExtra("financialMoney", financialMoney);
                        startActivity(intent);
                    }
                }).checkValue(MyApplication.getInstance().getSinaStatus(),this);
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending ticks so computeTime does not run after teardown.
        if(timeHandler!=null){
            timeHandler.removeCallbacksAndMessages(null);
        }
        if (instance == this) {
            instance = null;
        }
        // Cancels OkGo requests carrying this activity as their tag.
        OkGo.getInstance().cancelTag(this);
        // Ends the worker loop once its current sleep finishes.
        isRun=false;
        // RESULT_OK is returned to the caller.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initlistener();
        getSingleTargetInfos();
    }
    /**
     * Strips spaces, hyphens and colons, so a "yyyy-MM-dd HH:mm:ss" string becomes
     * "yyyyMMddHHmmss"; a null argument throws.
     */
    public String SubStringData(String data) {
        String reg1 = " ";
        String reg2 = "-";
        String reg3 = ":";
        data = data.replace(reg1, "");
        data = data.replace(reg2, "");
        String strRet = data.replace(reg3, "");
        return strRet;
    }
    /**
     * Formats the current time to whole seconds and parses it back, so the returned milliseconds
     * have no sub-second part; on a parse failure it returns the previous format_time.
     */
    private long getNetTime() {
        SimpleDateFormat dff = new SimpleDateFormat(
                "yyyyMMddHHmmss");
        dff.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        String ncTime=dff.format(new Date());//获取当前系统时间
        try {
            format_time=dff.parse(ncTime).getTime();
            return format_time;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return format_time;
    }
    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        super.onBackPressed();
        timeHandler.removeCallbacks(null);
        finish();
    }

    /**
     * With refresh and load-more both off, the TwinklingRefreshLayout only adds an overscroll
     * bounce to the scroll view.
     */
    private void initSetText() {
        scroll_green = (ScrollView) findViewById(R.id.scroll_green);
        twink_refesh = (TwinklingRefreshLayout) findViewById(R.id.twink_refesh);
        twink_refesh.setTargetView(scroll_green);
        twink_refesh.setEnableRefresh(false);
        twink_refesh.setEnableLoadmore(false);
        twink_refesh.setPureScrollModeOn();
        twink_refesh.setEnableOverScroll(true);
    }
    /**
     * Depends on the ButterKnife fields being bound, so it must not run before onCreate's bind.
     */
    private void initlistener() {
        iv_back.setOnClickListener(this);
        xinshou_already.setOnClickListener(this);
        liji_pay.setOnClickListener(this);
    }
    /**
     * Recolours the link text and turns off URLSpan's underline. The empty url is never opened,
     * because onClick starts TransferSpecActivity with the static biaoid and this span's type.
     */
    public static class NoUnderLineSpan extends URLSpan {
        private Context mContext;
        private String type;
        public NoUnderLineSpan(String url, Context context,String type) {
            super(url);
            mContext = context;
            this.type=type;
        }
        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor("#8fc1ff"));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            Intent intent=new Intent(mContext,TransferSpecActivity.class);
            intent.putExtra("biaoId",biaoid);
            intent.putExtra("type",type);
            mContext.startActivity(intent);
        }
    }
    /**
     * Same drawing and click behaviour as NoUnderLineSpan; only the type string passed in (here
     * "2") tells TransferSpecActivity which page to show.
     */
    public static class NoUnderLineSpan1 extends URLSpan {
        private Context mContext;
        private String type;
        public NoUnderLineSpan1(String url, Context context,String type) {
            super(url);
            mContext = context;
            this.type=type;
        }
        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor("#8fc1ff"));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            Intent intent=new Intent(mContext,TransferSpecActivity.class);
            intent.putExtra("biaoId",biaoid);
            intent.putExtra("type",type);
            mContext.startActivity(intent);
        }
    }
}
