/*
 * Shows a progress dialog as soon as it is constructed, with a fixed default upload message that
 * setMsg can later replace with a string or a string resource id.
 */
package com.cn.cyrinix.xinyongfu.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cn.cyrinix.xinyongfu.R;

/**
 * 显示上传进度
 */
public class ProgersssDialog extends Dialog {
	private TextView txt;
	private Context context;
	
	public ProgersssDialog(Context context) {
		super(context, R.style.progress_dialog);
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(R.layout.progress_dialog, null);
		txt=(TextView)v.findViewById(R.id.progress_dialog_txt);
		txt.setText("正在上传,请稍候...");
		setContentView(v);
		// The dialog is shown from inside the constructor, so the caller only has to dismiss it.
		this.show();
	}
	
	public void setMsg(String msg){
		this.txt.setText(msg);
	}
	
	/**
	 * The int is passed to TextView.setText as a string resource id, not shown as a number.
	 */
	public void setMsg(int msg){
		this.txt.setText(msg);
	}
	
}
