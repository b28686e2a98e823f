/*
 * Displays one image and tells the caller which control closed the screen. The picture comes
 * either from a picker result Intent, loaded through the content resolver and halved, or from a
 * file path, decoded with downsampling. The bitmapbl extra hides the delete text. Each exit sets
 * result code 1000 before finishing: back control flag 0, delete text flag 1.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.utils.ImageTools;

import java.io.FileNotFoundException;
import java.io.IOException;

public class LookBitmapActivity extends BaseActivity implements View.OnClickListener {
	private ImageView iv_back_look, iv_look;
	private TextView tv_delete_look;
	private SharedPreferences UserSp;
	private String bitmapUrl, Url;
	private ProgressDialog myDialog;
	private Bitmap bitmap;
	/**
	 * A picker result Intent from the BitmapData extra. When it is present, it is used instead of
	 * bitmapUrl.
	 */
	private Intent BitmapData;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_look_bitmap);
		BaseActivity.getInstance().addActivity(this);
		tv_delete_look = (TextView) findViewById(R.id.tv_delete_look);
		iv_back_look = (ImageView) findViewById(R.id.iv_back_look);
		iv_look = (ImageView) findViewById(R.id.iv_look);
		iv_back_look.setOnClickListener(this);
		tv_delete_look.setOnClickListener(this);
		bitmapUrl = getIntent().getStringExtra("bitmapUrl");
		BitmapData = (Intent) getIntent().getParcelableExtra("BitmapData");
		boolean bitmapbl = getIntent().getBooleanExtra("bitmapbl", false);
		if (bitmapbl == true) {
			tv_delete_look.setVisibility(View.GONE);
		}
		if(BitmapData == null){
			bitmap = getimage(bitmapUrl);
			iv_look.setImageBitmap(bitmap);
		}else{
			iv_look.setImageBitmap(setPhotoIvToBitmap(BitmapData));
		}
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back_look:
			Intent intent = new Intent();
			intent.putExtra("flag", 0);
			setResult(1000, intent);
			break;
		case R.id.tv_delete_look:
			Intent intent2 = new Intent();
			intent2.putExtra("flag", 1);
			setResult(1000, intent2);
			break;

		default:
			break;
		}
		// Runs for every clicked view, including unmatched ids, so the screen always closes after
		// a click.
		finish();

	}

	/**
	 * 监听back键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent();
			// setFlags sets Intent flags, not the flag extra. The hardware back key therefore
			// returns no flag value at all.
			intent.setFlags(0);
			setResult(1000, intent);
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}

	}

	/**
	 * 将从相册或相机获取的bitmap转为ImageView所可以接收的bitmap
	 */
	public Bitmap setPhotoIvToBitmap(Intent picdata) {
		if (picdata == null) {
			return null;
		}
		ContentResolver resolver = getContentResolver();
		Uri originalUri = picdata.getData();
		try {
			Bitmap bm = MediaStore.Images.Media.getBitmap(resolver, originalUri);
			if (bm == null) {
				return null;
			}
			// Halves each dimension, so a 2000x1500 photo becomes 1000x750. The full-size bitmap
			// is then recycled and only the zoomed result is returned.
			Bitmap zoomBitmap = ImageTools.zoomBitmap(bm, bm.getWidth() / 2, bm.getHeight() / 2);
			bm.recycle();
			return zoomBitmap;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Read failures are printed and fall through to here, so the ImageView is given null.
		return null;
	}

	/**
	 * 将文件路径的图片转成bitmap，并做缩放优化
	 */
	public static Bitmap getimage(String srcPath) {
		BitmapFactory.Options newOpts = new BitmapFactory.Options();
		// The first pass reads only the dimensions into outWidth and outHeight, without allocating
		// pixels.
		newOpts.inJustDecodeBounds = true;
		Bitmap bitmap1 = BitmapFactory.decodeFile(srcPath, newOpts);
		newOpts.inJustDecodeBounds = false;
		int w = newOpts.outWidth;
		int h = newOpts.outHeight;
		float hh = 1080F;
		float ww = 1920F;
		int be = 1;
		// Landscape images wider than 1080 are sampled by width/1080, so 4000x3000 gives 3.
		// Portrait images taller than 1920 use height/1920, so 3000x4000 gives 2. Square images
		// keep 1.
		if (w > h && w > hh) {
			be = (int) (newOpts.outWidth / hh);
		} else if (w < h && h > ww) {
			be = (int) (newOpts.outHeight / ww);
		}
		if (be <= 0) {
			be = 1;
		}
		newOpts.inSampleSize = be;
		// The second pass decodes the actual pixels using the computed sample size.
		bitmap1 = BitmapFactory.decodeFile(srcPath, newOpts);
		return bitmap1;
	}
}
