/*
 * Shows the daily-earning account screen: totals, yesterday's earnings, an annualised rate and a
 * six-day chart of the daily rate. setTotalData, setDayearnrate and setYesterDay each send a
 * signed POST to the same URL and fill text views from the JSON reply in their own listener. The
 * daily rate is also kept as a stored history of up to six values plus the date of the last save.
 * That history is copied into fls and drawn by initDate. Clicks open other screens, and the
 * transfer-out screen receives sumMoney, which the totals reply sets.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.bean.DayInterestRateBean;
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean;
import com.cn.cyrinix.xinyongfu.bean.UserId;
import com.cn.cyrinix.xinyongfu.bean.WActionBean;
import com.cn.cyrinix.xinyongfu.bean.messageBean.DayEarNrateMessageBean;
import com.cn.cyrinix.xinyongfu.bean.messageBean.ErrorBean;
import com.cn.cyrinix.xinyongfu.bean.messageBean.IncomeMessageBean;
import com.cn.cyrinix.xinyongfu.bean.messageBean.TotalMoneyMessageBean;
import com.cn.cyrinix.xinyongfu.bean.messageBean.YesterDayMessageBean;
import com.cn.cyrinix.xinyongfu.bean.paramsBean.DayGoldBean;
import com.cn.cyrinix.xinyongfu.bean.paramsBean.UserBean;
import com.cn.cyrinix.xinyongfu.utils.ContextUtils;
import com.cn.cyrinix.xinyongfu.utils.DateUtils;
import com.cn.cyrinix.xinyongfu.utils.Md5Utils;
import com.cn.cyrinix.xinyongfu.utils.NetWorkUtils;
import com.cn.cyrinix.xinyongfu.view.linechart.Line;
import com.cn.cyrinix.xinyongfu.view.linechart.LineChartView;
import com.cn.cyrinix.xinyongfu.view.linechart.LinePoint;
import com.google.gson.Gson;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.Arrays;

public class DayGoldActivity extends BaseActivity implements View.OnClickListener {

    private TextView day_tv_all, day_tv_money, day_tv_sum, day_tv_income, day_tv_withdraw, tv_turn_out, tv_currdate, tv_lastdate, tv_MoneyIntoActivity, tv_bill_day_money;
    private RelativeLayout day_rl_back, day_rl_all;
    //日赚钱
    private DayGoldBean DGB;
    private Gson gson;
    private NetWorkUtils NWUtlis;
    /**
     * Each of the three request methods reassigns this, so it only refers to the most recently
     * built request. The listeners never read it.
     */
    private Request<String> request;
    private IncomeMessageBean IMB;
    private ErrorBean EB;
    /**
     * Daily rate from the last rate reply; it is set to 0 when that reply's processId is not "0".
     */
    private float Dayearnrate;
    private double totaldayearninterest, totaldayearnmoney;
    //折线图
    private LineChartView chart;
    private Line chartLine;

    /**
     * One slot per charted day, oldest first after reversal. Both the rate listener and initDate
     * write it, and initDate zeroes it after use so stale values never carry into the next draw.
     */
    private float[] fls = new float[6];
    private DayInterestRateBean DIRB;
    /**
     * Count of stored daily rates, read only in onCreate; 0 when nothing was stored. Later replies
     * in the same activity still see this value.
     */
    private int Number = 0;
    private TotalMoneyMessageBean TMMB;
    private ArrayList<LinePoint> points;
    private int remainlimit = 0;
    private double sumMoney=0;
    private float[] aFloat={0.50f,0.50f,0.50f,0.50f,0.50f,2.99f};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_day_gold);
        BaseActivity.getInstance().addActivity(this);
        System.out.println("执行吗 + onCreate");
        NWUtlis = NetWorkUtils.GetInstance();
        gson = new Gson();
        totaldayearninterest = getIntent().getDoubleExtra("totaldayearninterest", 0.0);
        totaldayearnmoney = getIntent().getDoubleExtra("totaldayearnmoney", 0.0);
        // Stored rate history read back through ContextUtils under the interestRate/data keys;
        // null when nothing has been saved yet.
        DIRB = (DayInterestRateBean) ContextUtils.getObjFromSp(getBaseContext(), "interestRate", "data");
        if (DIRB != null) {
            Number = DIRB.number;
        }
        day_rl_back = (RelativeLayout) findViewById(R.id.day_rl_back);
        day_rl_all = (RelativeLayout) findViewById(R.id.day_rl_all);
        day_tv_money = (TextView) findViewById(R.id.day_tv_money);
        day_tv_income = (TextView) findViewById(R.id.day_tv_income);
        day_tv_withdraw = (TextView) findViewById(R.id.day_tv_withdraw);
        day_tv_all = (TextView) findViewById(R.id.day_tv_all);
        day_tv_sum = (TextView) findViewById(R.id.day_tv_sum);
        tv_turn_out = (TextView) findViewById(R.id.tv_turn_out);
        tv_lastdate = (TextView) findViewById(R.id.tv_lastdate);
        tv_currdate = (TextView) findViewById(R.id.tv_currdate);
        tv_MoneyIntoActivity = (TextView) findViewById(R.id.tv_MoneyIntoActivity);
        tv_bill_day_money = (TextView) findViewById(R.id.tv_bill_day_money);
        //折线图
        chart = (LineChartView) findViewById(R.id.chart);
        chart.setViewPort(0, 0, 5, 10,aFloat);
        chart.setGridSize(1,0,2,1);

        day_rl_back.setOnClickListener(this);
        day_rl_all.setOnClickListener(this);
        tv_MoneyIntoActivity.setOnClickListener(this);
        tv_turn_out.setOnClickListener(this);
        tv_bill_day_money.setOnClickListener(this);
        tv_currdate.setText(DateUtils.getCurrentDate());
        // 86400 * 1000 * 6 = 518,400,000 ms, which still fits in an int. The label is therefore
        // the date six days before today, matching the six chart slots.
        tv_lastdate.setText(DateUtils.getDateToString(System.currentTimeMillis() - 86400 * 1000 * 6));

        remainlimit = getIntent().getIntExtra("remainlimit", remainlimit);
        // onResume runs after onCreate, so on first display each of these requests is sent twice,
        // and the last reply to arrive decides the views.
        setTotalData();//总交易金额
        setDayearnrate();//获取日万份收益
        setYesterDay();//昨日收益

    }

    /**
     * Fetches today's daily rate and shows it annualised. It updates the stored six-day history at
     * most once per calendar date, then redraws the chart from that history.
     */
    private void setDayearnrate() {
        request = NWUtlis.PostString(UrlTestBean.TestUrl, getApplication());
        request.add("wAction", WActionBean.DayEarNrate);
        String wParam = "{}";
        request.add("wParam", wParam);
        // The signature is the uppercase MD5 of action + wParam + "1" + WActionBean.Md5, so wParam
        // here must be the exact string sent above.
        String wSign = WActionBean.DayEarNrate + wParam + "1" + WActionBean.Md5;
        wSign = Md5Utils.encode(wSign).toUpperCase();
        request.add("wSign", wSign);
        NWUtlis.StartRequest(request, new OnResponseListener() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, Response response) {
                DayEarNrateMessageBean DENMB = gson.fromJson(response.get().toString(), DayEarNrateMessageBean.class);
                // Any processId other than "0" leaves the income text and the chart untouched.
                if ("0".equals(DENMB.getProcessId())) {
                    Dayearnrate = (float) DENMB.getDayearnrate();
                } else {
                    Dayearnrate = 0;
                    return;
                }

                String newdate = DateUtils.getCurrentDate();
                // The rate is shown as a yearly percentage: a daily rate of 0.0001 gives
                // 0.0001*100*365 = 3.65 before UpdateDate2 formats it.
                day_tv_income.setText(DateUtils.UpdateDate2(""+(Dayearnrate*100)*365)+"%");

                // With no history at creation, a fresh one-entry history dated today is saved, and
                // control falls through to the chart code below.
                if (Number == 0) {
                    DIRB = new DayInterestRateBean();
                    DIRB.number = 1;
                    if (DIRB.arrayList == null) {
                        DIRB.arrayList = new ArrayList<>();
                    }
                    DIRB.arrayList.add(Dayearnrate);
                    DIRB.Date = newdate;
                    ContextUtils.saveObj2SP(getBaseContext(), DIRB, "interestRate", "data");
                } else {
                    // The history was already saved today, so the chart is drawn from the stored
                    // values without adding today's rate again.
                    if (newdate.equals(DIRB.Date)) {

                        for (int i = 0; i < DIRB.number; i++) {
                            fls[i] = DIRB.arrayList.get(i);
                        }
                        // Swaps the ends toward the middle across all six slots. With three stored
                        // rates [a,b,c] the array [a,b,c,0,0,0] becomes [0,0,0,c,b,a], putting the
                        // newest-stored value at the left.
                        for (int i = 0,j=fls.length-1; i < j; i++,j--) {
                            float n = fls[j];
                            fls[j] = fls[i];
                            fls[i] = n;
                        }
                        initDate();
                        return;
                    } else {//存储一周日期
                        DIRB.Date = newdate;
                        // With six days stored, the oldest entry (index 0) is dropped before
                        // today's is appended, so the list never grows beyond six.
                        if (Number == 6) {
                            DIRB.arrayList.remove(0);
                            DIRB.arrayList.add(Dayearnrate);
                            ContextUtils.saveObj2SP(getBaseContext(), DIRB, "interestRate", "data");
                        } else {
                            DIRB.number = Number + 1;
                            DIRB.arrayList.add(Dayearnrate);
                            ContextUtils.saveObj2SP(getBaseContext(), DIRB, "interestRate", "data");
                        }
                    }
                }

                //折线图
                for (int i = 0; i < DIRB.number; i++) {
                    // Copies each stored rate into fls; both branches assign the same value.
                    if (DIRB.arrayList.get(i) == 0.5) {
                        fls[i] = DIRB.arrayList.get(i);
                    } else {
                        fls[i] = DIRB.arrayList.get(i);
                    }
                }
                // Same reversal as in the same-day branch, applied to the history just saved.
                for (int i = 0,j=fls.length-1; i < j; i++,j--) {
                    float n = fls[j];
                    fls[j] = fls[i];
                    fls[i] = n;
                }
                initDate();
            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {

            }

            @Override
            public void onFinish(int what) {

            }
        });

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes all three values whenever the screen comes back to the foreground, for example
        // after returning from a screen opened in onClick.
        setTotalData();
        setDayearnrate();
        setYesterDay();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onResume follows onRestart, so returning to this screen sends each request twice.
        setTotalData();
        setDayearnrate();
        setYesterDay();
    }
    //要显示的昨日日赚钱的金额
    public void setYesterDay() {
        // The userid is sent as the JSON of a UserBean. The signature is built from a second
        // serialization of the same bean, so both strings must stay identical.
        UserBean UB = new UserBean();
        UB.userid = UserId.getUserId(this);
        request = NWUtlis.PostString(UrlTestBean.TestUrl, getApplication());
        request.add("wAction", WActionBean.YesterDayMoney);
        request.add("wParam", new Gson().toJson(UB).toString());
        String wSign = WActionBean.YesterDayMoney + new Gson().toJson(UB).toString() + "1" + WActionBean.Md5;
        wSign = Md5Utils.encode(wSign).toUpperCase();
        request.add("wSign", wSign);
        NWUtlis.StartRequest(request, new OnResponseListener() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, Response response) {
                YesterDayMessageBean YDMB = gson.fromJson(response.get().toString(), YesterDayMessageBean.class);
                if ("0".equals(YDMB.getProcessId())) {
                    // An empty total shows "0.00". A reply whose processId is not "0" leaves the
                    // previous text in place.
                    if (TextUtils.isEmpty(YDMB.getTotalInterest())) {
                        day_tv_money.setText("0.00");
                    } else {
                        day_tv_money.setText(DateUtils.UpdateDate2("" + YDMB.getTotalInterest()));
                    }
                }
            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {

            }

            @Override
            public void onFinish(int what) {

            }
        });
    }

    //查询用户数据并显示日赚钱的金额
    private void setTotalData() {
        // Loads the user's total earned interest and principal, shows both and their sum, and
        // stores the sum in sumMoney for the transfer-out screen.
        UserBean UB = new UserBean();
        UB.userid = UserId.getUserId(this);

        request = NWUtlis.PostString(UrlTestBean.TestUrl, getApplication());
        request.add("wAction", WActionBean.UserDataQueryInfo);
        request.add("wParam", new Gson().toJson(UB).toString());
        String Md5 = WActionBean.UserDataQueryInfo + new Gson().toJson(UB).toString() + "1" + WActionBean.Md5;
        Md5 = Md5Utils.encode(Md5).toUpperCase();
        request.add("wSign", Md5);
        NWUtlis.StartRequest(request, new OnResponseListener() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, Response response) {
                String s = response.get().toString();
                // The reply type is judged by its length. Under 70 characters it is not a data
                // reply: lengths 49 and below 45 are ignored, and the rest are read as an
                // ErrorBean and toasted.
                if (s.length() < 70) {
                    if (response.get().toString().length() == 49) {

                    } else if (response.get().toString().length() < 45) {

                    } else {


                        EB = gson.fromJson(response.get().toString(), ErrorBean.class);
                        // The toast shows the error message from its third character onward.
                        String substring = EB.getErrorMsg().substring(2, EB.getErrorMsg().length());
                        Toast.makeText(DayGoldActivity.this, substring, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    IMB = gson.fromJson(response.get().toString(), IncomeMessageBean.class);
                    if ("0".equals(IMB.getProcessId())) {
                        String sum = "" + IMB.getUser().getTotaldayearninterest();
                        day_tv_sum.setText(DateUtils.UpdateDate2(sum));
                        day_tv_all.setText(DateUtils.UpdateDate2("" + IMB.getUser().getTotaldayearnmoney()));
                        double totaldayearninterest1 = IMB.getUser().getTotaldayearninterest();
                        double totaldayearnmoney1 = IMB.getUser().getTotaldayearnmoney();
                        // Each value is formatted by UpdateDate2 and parsed back before adding, so
                        // the sum shown and passed on is of the displayed values.
                        double v = Double.valueOf(DateUtils.UpdateDate2("" + totaldayearninterest1));
                        double v1 = Double.valueOf(DateUtils.UpdateDate2("" + totaldayearnmoney1));
                        double v2 = v + v1;
                        sumMoney = v2;
                        day_tv_withdraw.setText(DateUtils.UpdateDate2("" + v2));
                    }
                }

            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
            }

            @Override
            public void onFinish(int what) {

            }
        });

    }

    //折线图属性
    private void initDate() {
        // Turns the six fls slots into chart points at x = 0..5. It either attaches a new line on
        // the first call or swaps the points of the existing one.
        points = new ArrayList<LinePoint>();
        for (int i = 0; i < 6; i++) {
            // An empty slot is drawn at height 5; a rate is scaled to an annual percentage, e.g.
            // 0.0001 becomes 3.65.
            if (fls[i] == 0.0f) {
                fls[i] = 5.0f;
            } else {
                fls[i] = fls[i]*365*100;
            }
            LinePoint point = new LinePoint(this, i, fls[i]);
            points.add(point);
        }
        // Clears fls so the next reply starts from all-zero slots; the reversal only fills the
        // first number entries before it.
        Arrays.fill(fls, 0f);
        // generateLine(0, 4, 1, 0, 1) first creates five points at x 0..4 with y truncated from
        // [0,1) to 0. setPoints is then given the six built points.
        Line line = generateLine(0, 4, 1, 0, 1).setColor(-13264399).setFilled(true).setFilledColor(0x333599F1).setPoints(points).setStrokeWidth(1);
        for (LinePoint point : line.getPoints()) {
            point.setVisible(true);
            point.setType(LinePoint.Type.CIRCLE);
            point.getStrokePaint().setColor(-13264399);
            // Runs once per point but always targets the last point, labelling it with its y
            // value.
            initPointText(line.getPoint(line.getPointsCount() - 1));

        }

        // Only the first draw adds a line to the chart; later draws reuse chartLine and
        // invalidate, so repeated replies do not stack lines.
        if (chartLine == null) {
            chart.addLine(line);
            chartLine = line;
        } else {
            chartLine.setPoints(points);
            chart.invalidate();
        }

        // Tapping a point hides every label, then shows only the tapped point's y value in the
        // highlight colour.
        chart.setOnPointClickListener(new LineChartView.OnChartPointClickListener() {
            @Override
            public void onPointClick(LinePoint point, Line line) {

                for (LinePoint p : line.getPoints()) {
                    p.setRadius(5);
                    p.setTextVisible(false);
                    p.setTextColorWrite();
                }
                point.setTextColorBlue();
                point.setRadius(5);
                point.setTextVisible(true);
                point.setText(String.valueOf(point.getY()));
                point.getTextPaint().setColor(-13264399);
            }
        });
    }

    /**
     * sets the style of a certain point
     *
     * @param pointB the point to highlight
     */
    public void initPointText(LinePoint pointB) {
        pointB.setTextColorBlue();
        pointB.setRadius(5);
        pointB.setTextVisible(true);
        pointB.setText(String.valueOf(pointB.getY()));
        pointB.getTextPaint().setColor(-13264399);
    }


    private Line generateLine(int start_x, int max_num, int interval, int lower_y, int upper_y) {
        Line line = new Line(this);

        // Adds a point at x = start_x, start_x + interval, up to max_num inclusive. Its y is
        // lower_y plus a random fraction of the range, truncated to int.
        for (int i = start_x; i <= max_num; i += interval) {
            line.addPoint(new LinePoint(this, i, (int) (lower_y + Math.random() * (upper_y - lower_y))));
        }
        return line;
    }

    //点击事件
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.day_rl_back://返回
                DayGoldActivity.this.finish();
                break;
            // Opens transfer-out with the total from setTotalData; sumMoney stays 0 if that reply
            // has not succeeded yet. This screen is finished, so back does not return here.
            case R.id.tv_turn_out:
                intent=new Intent(DayGoldActivity.this, TurnOutActivity.class);
                intent.putExtra("sumMoney",sumMoney);//总资产
                intent.putExtra("flag",3);//手动转出
                intent.putExtra("key","8");//日赚钱
                startActivity(intent);
                finish();
                break;
            case R.id.tv_MoneyIntoActivity:
                // This screen stays open underneath, so returning triggers onRestart and onResume,
                // which refresh the data.
                startActivity(new Intent(DayGoldActivity.this, MoneyIntoActivity.class));
                break;
            case R.id.tv_bill_day_money://日赚钱账单
                startActivity(new Intent(this,BillDayMoneyActivity.class));
                break;
        }
    }


    /**
     * These lifecycle overrides only call the superclass and add no behaviour.
     */
    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
