/*
 * A clickable text span that underlines its text and, when tapped, opens LoadH5Activity with the
 * stored url and title as the loadUrl and titleText extras.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 自定义可点击跳转的span
 */
class MyClickableSpanner extends ClickableSpan {
    /**
     * Context used to start the activity on click; the span holds it for as long as the span
     * lives.
     */
    private Context mContext;
    private String mJumpUrl = "";
    private String mTitleText = "";

    public MyClickableSpanner(Context context, String jumpUrl, String titleText) {
        mContext = context;
        mJumpUrl = jumpUrl;
        mTitleText = titleText;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(true); // 给 文字 加上下划线
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(mContext, LoadH5Activity.class);
        intent.putExtra("loadUrl", mJumpUrl);
        intent.putExtra("titleText", mTitleText);
        mContext.startActivity(intent);
    }
}
