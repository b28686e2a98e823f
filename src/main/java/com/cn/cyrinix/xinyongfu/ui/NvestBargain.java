/*
 * Shows an investment agreement page from the server in a WebView, with zoom enabled and a large
 * default font size. The back icon finishes the activity, and onCreate also registers the activity
 * in BaseActivity's shared instance.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean;

public class NvestBargain extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nvestbargain);
		BaseActivity.getInstance().addActivity(this);

		WebView webview= (WebView)findViewById(R.id.webview);

		WebSettings webSettings = webview.getSettings();
		webSettings.setSupportZoom(true);
		webSettings.setDefaultFontSize(50);
		// Returning true consumes long presses, so the WebView's default long-press handling does
		// not start.
		webview.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View view) {
				return true;
			}
		});

		// The page path is appended to the same base URL that NewPorActivity uses for API
		// requests.
		webview.loadUrl(UrlTestBean.TestUrl+"/html/protocol/xyf_XYlicaitouzi.html");


		ImageView iv_back_particulars= (ImageView)findViewById(R.id.iv_back_particulars);

		iv_back_particulars.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NvestBargain.this.finish();
			}
		});

	}
}
