/*
 * Shows the result screen after paying a shop: the amount and shop name from the intent, a button
 * back to the main screen, a comment button and a scratch card. onCreate binds views, fills the
 * texts and at once requests a comment id with a PUT. The comment button does nothing until that
 * reply sets commentId. Tapping the overlay image calls onViewClicked, which asks the server for
 * the user's scratch result and writes it onto the Guaguaka, whose default text is set in
 * onCreate.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cn.cyrinix.xinyongfu.MainActivity;
import com.cn.cyrinix.xinyongfu.MyApplication;
import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.bean.CommentIdBean;
import com.cn.cyrinix.xinyongfu.bean.GuagualeBean;
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean;
import com.cn.cyrinix.xinyongfu.listener.RequestResultListener;
import com.cn.cyrinix.xinyongfu.utils.RequestUtils;
import com.cn.cyrinix.xinyongfu.widget.Guaguaka;
import com.google.gson.Gson;

import java.util.TreeMap;

import okhttp3.Response;

public class ShopPaySuccessActivity extends BaseActivity implements View.OnClickListener {
    RelativeLayout ivBackParticulars;
    Button btBackShouye;
    Button btGoComment;
    TextView mPayMoney;
    TextView mShopName;
    Guaguaka guaguale;
    ScrollView mScroll;
    ImageView clicktoguaguale;
    RelativeLayout guagualetop;
    private String shopId, mMoney, shopName, commentId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_pay_success);
        ButterKnife.bind(this);
        if (getIntent() != null) {
            shopId = getIntent().getStringExtra("shopId");
            // The intent must carry "money"; without it toString is called on null and onCreate
            // throws.
            mMoney = getIntent().getStringExtra("money").toString();
            shopName = getIntent().getStringExtra("shopName");
            mPayMoney.setText(mMoney);
            mShopName.setText(shopName);
        }
        ivBackParticulars.setOnClickListener(this);
        btBackShouye.setOnClickListener(this);
        btGoComment.setOnClickListener(this);
        putCommentId();
        guaguale.setCenterText("很遗憾,您未中奖");
        // Each down, move and up event stops mScroll from taking the gesture, so dragging on the
        // card scratches instead of scrolling. Returning false leaves the event to the card's own
        // handling.
        guaguale.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mScroll.requestDisallowInterceptTouchEvent(true);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        mScroll.requestDisallowInterceptTouchEvent(true);
                        break;
                    case MotionEvent.ACTION_UP:
                        mScroll.requestDisallowInterceptTouchEvent(true);
                        break;
                }
                return false;
            }
        });
    }

    private void putCommentId() {
        // TreeMap keeps the parameters sorted by key. shopId + "" turns a null id into the text
        // "null" rather than a null value.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("userId", MyApplication.getUserId_2());
        map.put("shopId", shopId + "");
        map.put("tx", MyApplication.getTx());
        RequestUtils.startRequestForPut(UrlTestBean.TestUrl + "/shop/putCommentId.do", this, map, new RequestResultListener() {
            @Override
            public void onSuccess(String strResult, int code, Response response) {
                // commentId is set only on HTTP 200; any other reply leaves it null, and the
                // comment button keeps returning early.
                if (response.code() == 200) {
                    CommentIdBean commentIdBean = new Gson().fromJson(strResult, CommentIdBean.class);
                    commentId = commentIdBean.getCommentId();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_particulars:
                finish();
                break;
            case R.id.bt_back_shouye:
                Intent intent = new Intent(this, MainActivity.class);
                // Opens MainActivity with checkId "2" and closes this screen, so back does not
                // return to the payment result.
                intent.putExtra("checkId", "2");
                startActivity(intent);
                finish();
                break;
            case R.id.bt_goComment://去评论
                // Guards against a tap before putCommentId has answered, or after it failed.
                if (TextUtils.isEmpty(commentId)) return;
                Intent intent1 = new Intent(this, CommitShopCommentActivity.class);
                intent1.putExtra("shopId", shopId);
                intent1.putExtra("commentId", commentId);
                startActivity(intent1);
                break;
            default:
                break;
        }
    }




    /**
     * Sends the user id under the key "userid" to the qualifications endpoint. On 200 the reply's
     * msg, msg1 and msg2 become the card's title, center and bottom text; otherwise the center
     * text falls back to the no-prize message.
     */
    public void onViewClicked() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("userid", MyApplication.getUserId_2());
        RequestUtils.startRequestPost(UrlTestBean.TestUrl + "/voucher/getQualifications.do", this, map, new RequestResultListener() {
            @Override
            public void onSuccess(String strResult, int code, Response response) {
                if (response.code() == 200) {
                    GuagualeBean guagualeBean = new Gson().fromJson(strResult, GuagualeBean.class);
                    guaguale.setTitleText(guagualeBean.getMsg());
                    guaguale.setCenterText(guagualeBean.getMsg1());
                    guaguale.setBottomText(guagualeBean.getMsg2());
                } else {
                    guaguale.setCenterText("很遗憾,您未中奖");
                }
            }
        });
        // Runs right after the request is sent, not in the callback, so the overlay is gone before
        // the result arrives, and the card shows its default text until then.
        guagualetop.setVisibility(View.GONE);

    }
}
