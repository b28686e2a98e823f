/*
 * Shows the details of one investment record and links to two explanatory pages. onCreate inflates
 * the layout, binds the views, and then calls init. init sets up an over-scroll container, copies
 * six values from the launching Intent, and starts a GET request whose success callback fills the
 * text fields from the parsed response plus those Intent values. init also draws two indented
 * notice paragraphs and turns tv_test and tv_test2 into taps that open TransferSpecActivity with
 * finalId and a type of "1" or "2". Tapping the back view finishes the activity.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cn.cyrinix.xinyongfu.MyApplication;
import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.bean.InvestDetailInfosBean;
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean;
import com.cn.cyrinix.xinyongfu.listener.RequestResultListener;
import com.cn.cyrinix.xinyongfu.utils.RequestUtils;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.TreeMap;

import okhttp3.Response;

public class InvestDetails extends BaseActivity implements View.OnClickListener {


    /**
     * These fields are assigned by InvestDetails$$ViewBinder during ButterKnife.bind and must stay
     * non-private for it.
     */
    RelativeLayout ivBack;
    RelativeLayout linearLayout;
    TextView biaoName;
    TextView tvState;
    TextView tvEarnings;
    TextView tvFinancing;
    TextView tvSumberDay;
    LinearLayout JHGFBBHJ;
    TextView touziShijian;
    ProgressBar pbProgressbar1;
    TextView daoqiShijian;
    TextView JIGBH;
    TextView usedlimit;
    TextView KCLDH;
    TextView tvStartings;
    TextView LFIFBHDJ;
    TextView dmekfjen;
    TextView tvDeadline;
    TextView tv_test;
    TextView tv_test2;
    TextView tv_risk_type;
    TextView tv_invest_state;

    /**
     * Copied from Intent extras in init; an extra that was not supplied leaves its field null.
     */
    private String financialDetailId;
    private String name;
    private String status;
    private String payMoney;
    private String financialInterest;
    private String finalId;
   private ScrollView scroll_green;
    private TwinklingRefreshLayout twink_refesh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.investdetails);
        // Binding must come before init, which immediately dereferences ivBack, tv_risk_type,
        // tv_test and tv_test2.
        ButterKnife.bind(this);
        init();
    }

    private void init() {

        scroll_green = (ScrollView) findViewById(R.id.scroll_green);
        twink_refesh = (TwinklingRefreshLayout) findViewById(R.id.twink_refesh);
        // scroll_green becomes the content that the refresh layout moves when it bounces.
        twink_refesh.setTargetView(scroll_green);
        twink_refesh.setEnableRefresh(false);//设置是否可以下拉刷新
        twink_refesh.setEnableLoadmore(false);//设置是否可以上拉加载
        // With refresh and load-more both disabled, pure scroll mode leaves only the elastic
        // over-scroll bounce.
        twink_refesh.setPureScrollModeOn();
        twink_refesh.setEnableOverScroll(true);//是否启用越界回弹

        // The request is started only after all six extras are read, because its parameters and
        // its callback both use them.
        if (getIntent() != null) {
            financialDetailId = getIntent().getStringExtra("financialDetailId");
            name = getIntent().getStringExtra("BiaoName");
            status = getIntent().getStringExtra("status");
            payMoney = getIntent().getStringExtra("payMoney");
            financialInterest = getIntent().getStringExtra("financialInterest");
            finalId = getIntent().getStringExtra("finalId");
            // The request is asynchronous, so the callback reads status, payMoney and
            // financialInterest when the response arrives, not now.
            getInvestDetailInfos();
        }

        ivBack.setOnClickListener(this);

        // 前两个字符设为透明色，作为首行缩进
        SpannableStringBuilder builder = new SpannableStringBuilder("缩进信用付理财平台作为该产品的网络平台,不参与投资,不承担投资风险,请仔细阅读:");
        // The placeholder "缩进" keeps its width but is not drawn. The end index 2 must match that
        // two-character prefix.
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.TRANSPARENT);
        // With INCLUSIVE_EXCLUSIVE, text inserted at index 0 also becomes transparent, but text
        // inserted at index 2 does not.
        builder.setSpan(blueSpan, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_risk_type.setText(builder);

        SpannableStringBuilder builder1 = new SpannableStringBuilder("缩进本产品投资于金融资产收益权，该金融资产是符合监管要求的优质债权等低风险资产。上述金融资产由专业投资团队按照严谨规范的投资流程进行投资管理，建立了良好的风险控制机制并设计了多重的安全保障，在力求资金安全的前提下追求稳健的投资收益。");
        ForegroundColorSpan blueSpan1 = new ForegroundColorSpan(Color.TRANSPARENT);
        // This applies the same two-character transparent indent, so the end index 2 again matches
        // the prefix.
        builder1.setSpan(blueSpan1, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_invest_state.setText(builder1);

        /*转让说明*/
        SpannableString span = new SpannableString(tv_test.getText().toString().trim());
        // The span covers the whole trimmed text, so every character opens the transfer page;
        // setText then replaces the layout text with this trimmed copy.
        span.setSpan(new NoUnderLineSpan("", this,"1"), 0, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_test.setText(span);
        // Without LinkMovementMethod, taps never reach the span's onClick and the text is only
        // recoloured.
        tv_test.setMovementMethod(LinkMovementMethod.getInstance());

        /*风险提示*/
        SpannableString span2 = new SpannableString(tv_test2.getText().toString().trim());
        // Type "2" is what distinguishes this risk notice from the transfer notice, which uses
        // "1", in the extras sent to TransferSpecActivity.
        span2.setSpan(new NoUnderLineSpan1("", this,"2"), 0, span2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_test2.setText(span2);
        tv_test2.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * The TreeMap sends parameters sorted by key: financialDetailId, tx, userid.
     */
    private void getInvestDetailInfos() {

        TreeMap<String, String> map = new TreeMap<>();
        map.put("userid", MyApplication.getUserId_2());
        map.put("financialDetailId", financialDetailId);
        map.put("tx", MyApplication.getTx());
        RequestUtils.Get(UrlTestBean.TestUrl + "/financial/regular/getInvestDetailInfos.do", this, map, new RequestResultListener() {
            @Override
            public void onSuccess(String result, int requestCode, Response responseEntity) {
                // Only HTTP 200 updates the screen; any other code leaves the layout's placeholder
                // text.
                if (responseEntity.code() == 200) {
                    Gson gson = new Gson();
                    InvestDetailInfosBean detailBean = gson.fromJson(result, InvestDetailInfosBean.class);
                    biaoName.setText(name);
                    // Maps status "0" to purchased, "1" to accruing interest and "2" to repaid;
                    // any other value leaves tvState unchanged.
                    if (status.equals("0")) {
                        tvState.setText("已购买");
                    } else if (status.equals("1")) {
                        tvState.setText("计息中");
                    } else if (status.equals("2")) {
                        tvState.setText("已回款");
                    }
                    // Units are appended here, so a rate of "6.5" shows "6.5%" and 90 days shows
                    // "90天".
                    tvEarnings.setText(detailBean.getRate() + "%");
                    tvFinancing.setText(detailBean.getDays() + "天");
                    touziShijian.setText(detailBean.getEndDate());
                    // payMoney is shown twice: usedlimit gets "1000" as it is, and tvSumberDay
                    // gets "1000元".
                    usedlimit.setText(payMoney);
                    tvSumberDay.setText(payMoney + "元");
                    daoqiShijian.setText(detailBean.getFinishDate());
                    tvStartings.setText(financialInterest);
                    tvDeadline.setText(detailBean.getTotalMoney());
                }
            }
        });

    }

    /**
     * Only ivBack registers this listener; the id check keeps any other caller from closing the
     * screen.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    //自定义转让说明点击事件
    private class NoUnderLineSpan extends URLSpan {
        /**
         * This is an inner class, so onClick reads the activity's finalId at tap time rather than
         * when the span is created.
         */
        private Context mContext;
        private String type;
        public NoUnderLineSpan(String url, Context context, String type) {
            super(url);
            this.mContext = context;
            this.type=type;
        }
        /**
         * super applies the default link colour and underline first, so the colour and underline
         * settings must come after it to take effect.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor("#00B2EE")); // 特殊文字颜色设置
            ds.setUnderlineText(false);
        }
        @Override
        public void onClick(View widget) {
            // Opens TransferSpecActivity with biaoId set to finalId and type set to "1", as passed
            // in init.
            Intent intent=new Intent(mContext,TransferSpecActivity.class);
            intent.putExtra("biaoId", finalId);
            intent.putExtra("type", type);
            mContext.startActivity(intent);
        }
    }
    //自定义风险提示点击事件
    private class NoUnderLineSpan1 extends URLSpan {
        /**
         * Behaves the same as NoUnderLineSpan; init gives it type "2" for the risk notice.
         */
        private Context mContext;
        private String type;

        public NoUnderLineSpan1(String url, Context context,String type) {
            super(url);
            this.mContext = context;
            this.type=type;

        }
        @Override
        public void updateDrawState(TextPaint ds) {
            // As in NoUnderLineSpan, the overrides follow super so that super's underline does not
            // return.
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor("#00B2EE")); // 特殊文字颜色设置
            ds.setUnderlineText(false);
        }
        @Override
        public void onClick(View widget) {
            // Sends the same biaoId as the transfer link, so only the type extra tells the target
            // page which notice to show.
            Intent intent=new Intent(mContext,TransferSpecActivity.class);
            intent.putExtra("biaoId", finalId);
            intent.putExtra("type", type);
            mContext.startActivity(intent);
        }
    }

}
