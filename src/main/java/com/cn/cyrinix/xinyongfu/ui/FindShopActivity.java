/*
 * Lets the user type a shop keyword and opens ShowResultActivity with it. onCreate wires the back
 * and search buttons, then asks /shop/searchWord.do, with the user id and tx, for a suggested
 * word; that reply fills both the box's hint and the hintWord field. A tap on search uses the
 * typed text, falls back to hintWord when the box is empty, and passes the caller's position on to
 * the results screen.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.cn.cyrinix.xinyongfu.MyApplication;
import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.bean.ActKeyWordBean;
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean;
import com.cn.cyrinix.xinyongfu.listener.RequestResultListener;
import com.cn.cyrinix.xinyongfu.utils.RequestUtils;
import com.cn.cyrinix.xinyongfu.utils.ToastUtils;
import com.google.gson.Gson;

import java.util.TreeMap;

import okhttp3.Response;

/**
 * 搜索商家: takes a keyword and shows the matching shops in ShowResultActivity. Callers hand the
 * position as "lat" and "lot" (longitude); the suggested keyword of /shop/searchWord.do is the
 * hint, searched when the box is left empty.
 */
public class FindShopActivity extends BaseActivity implements View.OnClickListener {
    private EditText et_search;
    /**
     * Null until the keyword request returns a keyword; onClick reads it as the fallback search
     * term.
     */
    private String hintWord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_shop);
        et_search = findViewById(R.id.et_search);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_search).setOnClickListener(this);
        getKeyWord();
    }

    private void getKeyWord() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("userid", MyApplication.getUserId_2());
        map.put("tx", MyApplication.getTx());
        RequestUtils.Get(UrlTestBean.TestUrl + "/shop/searchWord.do", this, map, new RequestResultListener() {
            @Override
            public void onSuccess(String result, int code, Response response) {
                if (response.code() == 200) {
                    // Only a 200 reply is parsed. hintWord is assigned even when the reply's
                    // keyword is null, but the hint only changes for a non-null word.
                    hintWord = new Gson().fromJson(result, ActKeyWordBean.class).getKeyWord();
                    if (hintWord != null) {
                        et_search.setHint(hintWord);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
                String keyword = et_search.getText().toString().trim();
                // Text that trims to empty falls back to the hint word. If that is also null or
                // empty, for example because the request has not returned yet, a toast asks for
                // input and nothing opens.
                if (keyword.isEmpty()) {
                    keyword = hintWord;
                }
                if (keyword == null || keyword.isEmpty()) {
                    ToastUtils.showShortToastForCenter(this, "请输入搜索内容");
                    return;
                }
                Intent intent = new Intent(this, ShowResultActivity.class);
                intent.putExtra("keyword", keyword);
                // A missing "lat" or "lot" extra is passed on as 0.
                intent.putExtra("latitude", getIntent().getDoubleExtra("lat", 0));
                intent.putExtra("longitude", getIntent().getDoubleExtra("lot", 0));
                intent.putExtra("from", "find");
                startActivity(intent);
                break;
        }
    }
}
