/*
 * Shows a QR code that encodes the current user's id followed by a plus sign. onCreate binds the
 * image view and back button, reads the id from MyApplication, then calls startWork, which passes
 * the text to createBitmap and puts the result into the ImageView. createBitmap asks ZXing for a
 * 500 by 500 bit matrix and copies it pixel by pixel into an ARGB bitmap, black for set modules
 * and white for the rest.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cn.cyrinix.xinyongfu.MyApplication;
import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.bean.QRcodeBean;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.yolanda.nohttp.rest.Request;

import java.util.Hashtable;

public class My_QR_codeActivity extends BaseActivity {
	// 生成的宽高
	private static  int QR_WIDTH = 500;
	private static  int QR_HEIGHT = 500;
	private ImageView img_qRcode;
	private RelativeLayout iv_back;
	private String idcard;
	private Gson gson;
	private Request<String> request;
	private QRcodeBean qRcodeBean;
	private Object userid;
	private  String userId;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_qr_code);
		img_qRcode = findViewById(R.id.img_QRcode);
		iv_back=findViewById(R.id.iv_back);
		userId = MyApplication.getUserId_2();
		qRcodeBean =new QRcodeBean();
		gson=new Gson();
		iv_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				My_QR_codeActivity.this.finish();
			}
		});
		startWork();
	}

	private void startWork() {
		// If the id is null, string concatenation gives "null+", and a code is still generated for
		// that text.
		String text=userId+"+";
		Bitmap qrCodeBitmap = createBitmap(text);
		img_qRcode.setImageBitmap(qrCodeBitmap);

	}
	/**
	 * Returns null when ZXing throws WriterException, and startWork then sets a null image on the
	 * view.
	 */
	private Bitmap createBitmap(String content) {
		BitMatrix matrix = null;
		Bitmap bitmap = null;
		try {
			Hashtable<EncodeHintType, String> hashtable=new Hashtable<>();
			// The UTF-8 hint lets ZXing encode non-ASCII characters in the content.
			hashtable.put(EncodeHintType.CHARACTER_SET, "utf-8");
			matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, QR_WIDTH, QR_HEIGHT,hashtable);
			// The buffer is row-major with index y * QR_WIDTH + x, so pixel (3, 2) lands at 2 *
			// 500 + 3 = 1003; setPixels reads it back with stride QR_WIDTH.
			int[] pixels = new int[QR_WIDTH * QR_HEIGHT];
			for (int y = 0; y < QR_HEIGHT; y++) {
				for (int x = 0; x < QR_WIDTH; x++) {
					if (matrix.get(x, y)) {
						pixels[y * QR_WIDTH + x] =  Color.BLACK;
					} else {
						pixels[y * QR_WIDTH + x] = Color.WHITE;
					}
				}
			}
			bitmap = Bitmap.createBitmap(QR_WIDTH, QR_HEIGHT,
					Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, QR_WIDTH, 0, 0, QR_WIDTH, QR_HEIGHT);
		} catch (WriterException e) {
			e.printStackTrace();
		}
		return bitmap;
	}
}
