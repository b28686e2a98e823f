/*
 * Collects written feedback and posts it, with the user id and tx, to the sendFeedbackInfo
 * endpoint. A success reply opens a thank-you dialog whose button closes the screen. The class
 * also holds emoji helpers: isEmojiCharacter(char) flags single UTF-16 units, and removeEmoji and
 * the CharSequence overload apply that test across a string. The TextChange watcher uses these
 * helpers on each edit.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.cn.cyrinix.xinyongfu.MyApplication;
import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean;
import com.cn.cyrinix.xinyongfu.listener.DialogButtonListener;
import com.cn.cyrinix.xinyongfu.listener.RequestResultListener;
import com.cn.cyrinix.xinyongfu.utils.DialogUtils;
import com.cn.cyrinix.xinyongfu.utils.LimitInputTextWatcher;
import com.cn.cyrinix.xinyongfu.utils.RequestUtils;
import com.cn.cyrinix.xinyongfu.utils.ToastUtils;
import com.lzy.okgo.OkGo;

import java.util.TreeMap;

import okhttp3.Response;

/**
 * <p>Title:意见反馈</p>
 */

public class FeedbackActivity extends BaseActivity implements View.OnClickListener{

	private EditText et_feedback;
	private Button btn_commit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		BaseActivity.getInstance().addActivity(this);
		
		et_feedback = (EditText) findViewById(R.id.et_feedback);
		btn_commit = (Button) findViewById(R.id.btn_commit);
		
		btn_commit.setOnClickListener(this);
		findViewById(R.id.iv_back_particulars).setOnClickListener(this);
		et_feedback.addTextChangedListener(new LimitInputTextWatcher(et_feedback));
	}



	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back_particulars:
			finish();
			break;
		case R.id.btn_commit:
			// Trimming first means whitespace-only input such as "   " counts as empty, so only a
			// toast shows and no request is sent.
			if (TextUtils.isEmpty(et_feedback.getText().toString().trim())) {
				ToastUtils.showShortToastForCenter(this, "请输入您的反馈信息");
			} else {


				TreeMap<String,String> params = new TreeMap<>();
				params.put("userid",MyApplication.getUserId_2());
				// Sends the trimmed text, so surrounding spaces and line breaks never reach the
				// server.
				params.put("feedbackcontent",et_feedback.getText().toString().trim());
				params.put("tx",MyApplication.getTx());
				RequestUtils.startRequestPost(UrlTestBean.TestUrl+"/mine/setting/sendFeedbackInfo.do", this, params, new RequestResultListener() {
					@Override
					public void onSuccess(String result, int RequestWhat, Response mResponse) {
							startDialog();

					}
				});
			}
			break;
	}
	}

	/**
	 * 
	 * 弹出dialog
	 */
	private void startDialog() {
		DialogUtils.dialogSuccessOne(this, "您的反馈已成功提交,非常感谢!", "确定", new DialogButtonListener() {
			@Override
			public void button(Dialog dialog) {
				dialog.dismiss();
				FeedbackActivity.this.finish();
			}
		});
	}

	/**
	 * 删除表情符
	 */
	private String removeEmoji(CharSequence message) {
		// Builds the result one char at a time, skipping each char that isEmojiCharacter(char)
		// flags. An emoji beyond 0xFFFF arrives as two surrogate chars, both flagged, so "a😀"
		// becomes "a".
		String newMessage = "";
		for (int i = 0; i < message.length(); i++) {
			char codePoint = message.charAt(i);
			if (!isEmojiCharacter(codePoint)) {
				newMessage = newMessage + codePoint;
			}
		}
		return newMessage;
	}

	/**
	 * 是否包含Emoji
	 */
	private boolean isEmojiCharacter(CharSequence message) {
		for (int i = 0; i < message.length(); i++) {
			if (isEmojiCharacter(message.charAt(i))) {
				return true;
			}
		}
		return false;
	}

	void i(String msg) {
	}

	void d(String text) {
	}

	void e(String text) {
	}



	private class TextChange implements TextWatcher{
		private EditText et;

		public TextChange(EditText et) {
			this.et = et;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
									  int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
								  int count) {
			// Only the chars just inserted are checked; count is 0 for a pure deletion, which
			// returns before any rewrite.
			CharSequence input = s.subSequence(start, start + count);
			if(count==0){
				return;
			}
			if (isEmojiCharacter(input)) {
				show("not input emoji");
				et.setText(removeEmoji(s));
			}
			if(s.length()>3) {
				show("超过输入的最大限制");
				// Keeps only the text before the insertion point: with "abc" shown and "d" typed
				// at the end, start is 3, so the field goes back to "abc".
				et.setText(s.subSequence(0, start));
			}

			// Moves the cursor to the end after every non-deleting edit, including the rewrites
			// above.
			et.setSelection(et.getText().toString().length());

		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	}

	private void show(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		OkGo.getInstance().cancelTag(this);
	}
	/**
	 * 是否是Emoji
	 *
	 * @param codePoint 比较的单个字符
	 */
	public static boolean isEmojiCharacter(char codePoint) {
		// Flags a char outside the listed ranges (0x0, tab, line feed, carriage return,
		// 0x20–0xD7FF, 0xE000–0xFFFD), and also 0x263A. A Java char never exceeds 0xFFFF, so
		// characters above that reach this test as surrogate halves in 0xD800–0xDFFF, which are
		// flagged; 'A' (0x41) is not flagged.
		return !((codePoint == 0x0) || (codePoint == 0x9) ||
				(codePoint == 0xA) || (codePoint == 0xD) ||
				((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
				((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) ||
				((codePoint >= 0x10000) && (codePoint <= 0x10FFFF)))||(codePoint==0x263a);
	}

}
