/*
 * Manages up to four shop pictures held in image_1 to image_4. Tapping any picture opens a dialog
 * offering camera or gallery; the chosen image comes back through onActivityResult, is shrunk and
 * placed in a free slot. A long press shows the jianhao_N views over filled slots. Tapping
 * jianhao_N empties that slot, shifts each later picture one place left and toggles jianhao_N and
 * jiahao_N visibility to match. The ImageView drawables are the only record of which slots hold
 * pictures, so every step tests getDrawable() against null.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.utils.BitmapUtils;
import com.cn.cyrinix.xinyongfu.utils.ImageTools;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Manager_shop extends BaseActivity implements View.OnClickListener, View.OnLongClickListener{
	private ImageView iv_back;
	private TextView redact;
	private ImageView image_1;
	private ImageView image_2;
	private ImageView image_3;
	private ImageView image_4;
	private ImageView jianhao_1;
	private ImageView jianhao_2;
	private ImageView jianhao_3;
	private ImageView jianhao_4;
	private RelativeLayout shop_kb;
	private ImageView jiahao_1;
	private ImageView jiahao_2;
	private ImageView jiahao_3;
	private ImageView jiahao_4;
	private Drawable drawable;
	private boolean show = false;
	/**
	 * Folder under external storage that receives camera shots; Cream creates it when it is
	 * missing.
	 */
	private File mars_file;
	/**
	 * Target of the current camera shot: Cream sets it and onActivityResult reads its path, so it
	 * must still name the same file when the camera returns.
	 */
	private File file_go;
	/**
	 * Request codes that let onActivityResult tell a camera result (9) from a gallery result (11);
	 * they must stay distinct.
	 */
	protected static final int FETCH_CAMERA_IMAGE = 9;
	protected static final int FETCH_CONTENT_IMAGE = 11;
	private Bitmap bitmap1;
	/**
	 * Gallery pictures have each side divided by this with integer division, so a 4003 by 3000
	 * picture is requested at 800 by 600.
	 */
	private static final int SCALE = 5;// 照片缩小比例
	private Bitmap smallBitmap;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.manager_shop);
		BaseActivity.getInstance().addActivity(this);
		initview();
	}
	/**
	 * Must run after setContentView, because findViewById searches the inflated layout; the
	 * jiahao_N views get no listener here.
	 */
	private void initview() {
		//找到控件
		iv_back=(ImageView) findViewById(R.id.iv_back);
		redact=(TextView) findViewById(R.id.redact);
		image_1=(ImageView) findViewById(R.id.image_1);
		image_2=(ImageView) findViewById(R.id.image_2);
		image_3=(ImageView) findViewById(R.id.image_3);
		image_4=(ImageView) findViewById(R.id.image_4);
		jianhao_1=(ImageView) findViewById(R.id.jianhao_1);
		jianhao_2=(ImageView) findViewById(R.id.jianhao_2);
		jianhao_3=(ImageView) findViewById(R.id.jianhao_3);
		jianhao_4=(ImageView) findViewById(R.id.jianhao_4);
		shop_kb=(RelativeLayout) findViewById(R.id.shop_KB);
		jiahao_1=(ImageView) findViewById(R.id.jiahao_1);
		jiahao_2=(ImageView) findViewById(R.id.jiahao_2);
		jiahao_3=(ImageView) findViewById(R.id.jiahao_3);
		jiahao_4=(ImageView) findViewById(R.id.jiahao_4);
		//注册点击事件
		image_1.setOnClickListener(this);
		image_2.setOnClickListener(this);
		shop_kb.setOnClickListener(this);
		image_3.setOnClickListener(this);
		image_4.setOnClickListener(this);
		jianhao_1.setOnClickListener(this);
		jianhao_2.setOnClickListener(this);
		jianhao_3.setOnClickListener(this);
		jianhao_4.setOnClickListener(this);
		iv_back.setOnClickListener(this);
		redact.setOnClickListener(this);
		image_1.setOnLongClickListener(this);
		image_2.setOnLongClickListener(this);
		image_3.setOnLongClickListener(this);
		image_4.setOnLongClickListener(this);
	}
	@Override
	public void onClick(View v) {
		// All four picture taps open the same dialog, so the tapped slot does not decide where the
		// new picture lands.
		switch (v.getId()) {
		// Back, redact and shop_KB all hide the four jianhao_N views; back and redact also close
		// the screen, and redact calls updata first.
		case R.id.iv_back:
			jianhao_1.setVisibility(View.GONE);
			jianhao_2.setVisibility(View.GONE);
			jianhao_3.setVisibility(View.GONE);
			jianhao_4.setVisibility(View.GONE);
			finish();
			break;
		case R.id.redact:
			updata();
			jianhao_1.setVisibility(View.GONE);
			jianhao_2.setVisibility(View.GONE);
			jianhao_3.setVisibility(View.GONE);
			jianhao_4.setVisibility(View.GONE);
			finish();
			break;
		case R.id.shop_KB:
			jianhao_1.setVisibility(View.GONE);
			jianhao_2.setVisibility(View.GONE);
			jianhao_3.setVisibility(View.GONE);
			jianhao_4.setVisibility(View.GONE);
			break;
		case R.id.image_1:
			dialog();
			break;
		case R.id.image_2:
			dialog();
			break;
		case R.id.image_3:
			dialog();
			break;
		case R.id.image_4:
			dialog();
			break;
		// Removes slot 1 and closes the gap. The checks run from slot 2 up to slot 4 so each
		// picture is copied left before the next one overwrites its old slot; run backwards, slot
		// 4 would reach slot 2 and slot 3's picture would be lost. Trace with A,B,C,D: slot 1 gets
		// B, slot 2 gets C, slot 3 gets D, slot 4 is emptied. With only A,B: slot 1 gets B and
		// slot 2 is emptied because slot 3 is empty.
		case R.id.jianhao_1:
			//1.删除图片Imageview;
			image_1.setImageDrawable(null);
			//2.隐藏加号;
			jiahao_1.setVisibility(View.GONE);
			//3.判断第2个图片是否存在;
			if(image_2.getDrawable()!=null){
				//4.将第二个图片显示在第一个位置;
				BitmapDrawable bd =(BitmapDrawable) image_2.getDrawable();
				// The cast holds for pictures placed by setImageBitmap, which wraps the bitmap in
				// a BitmapDrawable; the same Bitmap is briefly shown in two slots until the later
				// one is cleared.
				image_1.setImageBitmap(bd.getBitmap());
				//5.判断第三图片是否存在;
				if(image_3.getDrawable()==null){
					//6.删除第二个图片;
					image_2.setImageDrawable(null);
					//7.隐藏减号，显示加号;
					jianhao_2.setVisibility(View.GONE);
					jiahao_2.setVisibility(View.VISIBLE);
				}
			}
			//3.判断第3个图片是否存在;
			if(image_3.getDrawable()!=null){
				//4.将第3个图片显示在第2个位置;
				BitmapDrawable bd =(BitmapDrawable) image_3.getDrawable();
				image_2.setImageBitmap(bd.getBitmap());
				jianhao_2.setVisibility(View.VISIBLE);
				jiahao_2.setVisibility(View.GONE);
				//5.判断第4个图片是否存在;
				if(image_4.getDrawable()==null){
					//6.删除第3个图片;
					image_3.setImageDrawable(null);
					//7.隐藏减号，显示加号;
					jianhao_3.setVisibility(View.GONE);
					jiahao_3.setVisibility(View.VISIBLE);
					jiahao_2.setVisibility(View.GONE);
				}
			}
			//3.判断第4个图片是否存在;
			if(image_4.getDrawable()!=null){
				//4.将第4个图片显示在第3个位置;
				BitmapDrawable bd =(BitmapDrawable) image_4.getDrawable();
				image_3.setImageBitmap(bd.getBitmap());
				jianhao_4.setVisibility(View.GONE);
				image_4.setImageDrawable(null);
				jiahao_4.setVisibility(View.VISIBLE);
				jiahao_3.setVisibility(View.GONE);
			}
			//6.判断第1个图片是否存在;
			if(image_1.getDrawable()==null){
				//隐藏减号
				jianhao_1.setVisibility(View.GONE);;
				//显示加号
				jiahao_1.setVisibility(View.VISIBLE);
				// Slot 1 is still empty here when slot 2 was empty, as when slot 1 held the only
				// picture; all four jiahao_N views are then shown.
				jiahao_2.setVisibility(View.VISIBLE);
				jiahao_3.setVisibility(View.VISIBLE);
				jiahao_4.setVisibility(View.VISIBLE);
			}
			break;
			// Removes slot 2 and shifts slots 3 and 4 left, lower slot first. Trace with A,B,C and
			// slot 4 empty: slot 2 gets C, slot 3 is emptied, jianhao_2 stays visible and jiahao_3
			// shows.
			case R.id.jianhao_2:
				//1.删除图片Imageview;
				image_2.setImageDrawable(null);
				//2.隐藏减号,显示加号;
				jiahao_2.setVisibility(View.VISIBLE);
				jianhao_2.setVisibility(View.GONE);
				//3.判断第3个图片是否存在;
				if(image_3.getDrawable()!=null){
					//4.将第3个图片显示在第2个位置;
					BitmapDrawable bd =(BitmapDrawable) image_3.getDrawable();
					image_2.setImageBitmap(bd.getBitmap());
					//显示减号
					jianhao_3.setVisibility(View.VISIBLE);
					//显示加号
					jiahao_3.setVisibility(View.VISIBLE);
					//显示减号
					jianhao_2.setVisibility(View.VISIBLE);
					jiahao_2.setVisibility(View.GONE);
					//5.判断第4个图片是否存在;
					if(image_4.getDrawable()==null){
						//6.删除第3个图片;
						image_3.setImageDrawable(null);
						//7.隐藏减号，显示加号;
						jianhao_3.setVisibility(View.GONE);
						//显示加号
						jiahao_3.setVisibility(View.VISIBLE);
						//隐藏加号
						jiahao_2.setVisibility(View.GONE);
						//显示减号
						jianhao_2.setVisibility(View.VISIBLE);
					}
				}
				//3.判断第4个图片是否存在;
				if(image_4.getDrawable()!=null){
					//4.将第4个图片显示在第3个位置;
					BitmapDrawable bd =(BitmapDrawable) image_4.getDrawable();
					image_3.setImageBitmap(bd.getBitmap());
					//隐藏减号
					jianhao_4.setVisibility(View.GONE);
					//删除第4个位置的图片
					image_4.setImageDrawable(null);
					//显示加号
					jiahao_4.setVisibility(View.VISIBLE);
					//隐藏加号
					jiahao_3.setVisibility(View.GONE);
				}
				break;
			// If slot 4 holds a picture it moves into slot 3, slot 4 is emptied and jianhao_3
			// stays visible.
			case R.id.jianhao_3:
				//删除第3个位置的图片
				image_3.setImageDrawable(null);
				//显示加号
				jiahao_3.setVisibility(View.VISIBLE);
				//隐藏减号
				jianhao_3.setVisibility(View.GONE);
				//判断第4个位置是否有图片
				if(image_4.getDrawable()!=null){
					//第四个位置图片移动到第3个位置上
					BitmapDrawable bm =(BitmapDrawable) image_4.getDrawable();
					image_3.setImageBitmap(bm.getBitmap());
					//隐藏减号
					jianhao_4.setVisibility(View.GONE);
					//删除第4个位置图片
					image_4.setImageDrawable(null);	
					//显示加号
					jiahao_4.setVisibility(View.VISIBLE);
					//显示减号
					jianhao_3.setVisibility(View.VISIBLE);
					//隐藏加号
					jiahao_3.setVisibility(View.GONE);
				}
				
				break;
			case R.id.jianhao_4:
				//删除第4个位置的图片
				image_4.setImageDrawable(null);
				//显示加号
				jiahao_4.setVisibility(View.VISIBLE);
				//隐藏减号
				jianhao_4.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}
	/**
	 * The positive button runs Cream and the negative runs photoAlbum; both results arrive in
	 * onActivityResult. Closing the dialog any other way starts nothing.
	 */
	protected void dialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("请选择相机或是相册?");
		builder.setTitle("提示");
		builder.setPositiveButton("相机", new DialogInterface.OnClickListener(){
			public void onClick(DialogInterface dialog, int which) {
				Cream();
				dialog.dismiss();
			}
		});
		builder.setNegativeButton("相册", new DialogInterface.OnClickListener(){
			public void onClick(DialogInterface dialog, int which) {
				photoAlbum();
				dialog.dismiss();
			}
		});
		builder.create().show();
	}
	/**
	 * Names the shot by the current time from year down to seconds plus .jpg, and passes its file
	 * Uri as EXTRA_OUTPUT so the camera writes the photo there instead of returning it in the
	 * Intent. The storage-state check only guards creating the folder and empty file; the camera
	 * starts either way. Two shots in the same second share one name.
	 */
	private void Cream() {
		//调用相机
		String path = Environment.getExternalStorageDirectory().getPath();
		mars_file = new File(path + "/my_camera");
		String fileNmae = "/" +new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date()) + ".jpg";
		file_go = new File(mars_file, fileNmae);
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) 
		{
			if (!mars_file.exists()) 
			{
				mars_file.mkdirs();// 如果文件不存在，创建文件夹
			} 
			if (!file_go.exists()) 
			{
				try {
					file_go.createNewFile();// 创建文件
				} catch (IOException e) 
				{}
			} 
		} 
		// 表明调用属性
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				Uri uri = Uri.fromFile(file_go);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
				startActivityForResult(intent, FETCH_CAMERA_IMAGE);
	}
	/**
	 * The picked picture's content Uri comes back as the result Intent's data.
	 */
	private void photoAlbum() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");// INTENT 属性
		startActivityForResult(intent, FETCH_CONTENT_IMAGE);
	}
	// 回调函数
		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) 
		{
			// The photo is read back from file_go's path. Slot 1 is used if empty; otherwise the
			// first matching fill pattern decides, e.g. slots 1 and 2 filled with 3 and 4 empty
			// puts it in slot 3. With all four slots filled no branch matches and the photo is not
			// shown.
			if (requestCode == FETCH_CAMERA_IMAGE && resultCode == RESULT_OK) 
			{
				smallBitmap = BitmapUtils.getSmallBitmap(file_go.getAbsolutePath());// 小图片
				if(image_1.getDrawable()==null)
				{// 将图片显示到Image上
					image_1.setImageBitmap(smallBitmap);
				}else
				if(image_1.getDrawable()!=null && image_2.getDrawable()==null && image_3.getDrawable()==null && image_4.getDrawable()==null)
				{
					image_2.setImageBitmap(smallBitmap);
				}else
				if(image_1.getDrawable()!=null && image_2.getDrawable()!=null && image_3.getDrawable()==null && image_4.getDrawable()==null)
				{
					image_3.setImageBitmap(smallBitmap);
				}else
				if(image_1.getDrawable()!=null && image_2.getDrawable()!=null && image_3.getDrawable()!=null && image_4.getDrawable()==null)
				{
					image_4.setImageBitmap(smallBitmap);
				}else
				if(image_1.getDrawable()!=null && image_4.getDrawable()!=null && image_3.getDrawable()!=null && image_2.getDrawable()==null)
				{
					image_2.setImageBitmap(smallBitmap);
				}else
				if(image_1.getDrawable()!=null && image_4.getDrawable()!=null && image_2.getDrawable()!=null && image_3.getDrawable()==null)
				{
					image_3.setImageBitmap(smallBitmap);
				}
				else
				if(image_1.getDrawable()!=null && image_4.getDrawable()!=null && image_3.getDrawable()!=null && image_2.getDrawable()==null)
				{
					image_2.setImageBitmap(smallBitmap);
				}
				else
				if(image_1.getDrawable()!=null && image_4.getDrawable()!=null && image_2.getDrawable()==null)
				{
					image_2.setImageBitmap(smallBitmap);
				}
			}
			// Only gap-free fill patterns are tested here, so the picture is dropped when all four
			// slots are full or a gap sits before the last picture. An exception while decoding or
			// scaling is printed and the slots stay as they were.
			if (requestCode == FETCH_CONTENT_IMAGE && resultCode == RESULT_OK) {
				ContentResolver resolver = getContentResolver();
				Uri originalUri = data.getData(); // 获得图片的uri
				try {
					Bitmap originalBitmap = MediaStore.Images.Media.getBitmap(resolver, originalUri);
					Bitmap smalladdBitmap= ImageTools.zoomBitmap(originalBitmap, originalBitmap.getWidth()/SCALE, originalBitmap.getHeight()/SCALE);
					if(image_1.getDrawable()==null)
					{// 将图片显示到Image上
						image_1.setImageBitmap(smalladdBitmap);
					}else
						if(image_1.getDrawable()!=null && image_2.getDrawable()==null && image_3.getDrawable()==null && image_4.getDrawable()==null)
						{
							image_2.setImageBitmap(smalladdBitmap);
						}else
							if(image_1.getDrawable()!=null && image_2.getDrawable()!=null && image_3.getDrawable()==null && image_4.getDrawable()==null)
							{
								image_3.setImageBitmap(smalladdBitmap);
							}else
								if(image_1.getDrawable()!=null && image_2.getDrawable()!=null && image_3.getDrawable()!=null && image_4.getDrawable()==null)
								{
									image_4.setImageBitmap(smalladdBitmap);
								}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					
				}
			}	
		}
		//显示添加和删除图标
		private void showdeleteImage(){
			// Which jianhao_N views appear depends on the highest filled slot: slot 4 shows all
			// four, slot 3 shows 1 to 3, slot 2 shows 1 and 2, slot 1 alone shows 1. Nothing is
			// hidden here, and with no pictures nothing changes.
			image_1.setFocusable(false);
			image_2.setFocusable(false);
			image_3.setFocusable(false);
			image_4.setFocusable(false);
			//4个图片全部有，显示全部减号
			if(image_4.getDrawable()!=null){
				//显示减号
				jianhao_1.setVisibility(View.VISIBLE);
				jianhao_2.setVisibility(View.VISIBLE);
				jianhao_3.setVisibility(View.VISIBLE);
				jianhao_4.setVisibility(View.VISIBLE);
			}else if(image_3.getDrawable()!=null && image_4.getDrawable()==null){
				//1，2，3有图
				//显示减号
				jianhao_1.setVisibility(View.VISIBLE);
				jianhao_2.setVisibility(View.VISIBLE);
				jianhao_3.setVisibility(View.VISIBLE);
			}else if(image_2.getDrawable()!=null && image_4.getDrawable()==null && image_3.getDrawable()==null){
				//1，2有图
				//显示减号
				jianhao_1.setVisibility(View.VISIBLE);
				jianhao_2.setVisibility(View.VISIBLE);
			}else if(image_1.getDrawable()!=null && image_4.getDrawable()==null && 
					image_3.getDrawable()==null &&image_2.getDrawable()==null){
				//1有图
				//显示减号
				jianhao_1.setVisibility(View.VISIBLE);
			}
		}
		@Override
		public boolean onLongClick(View v) {
			showdeleteImage();
			// Returning true consumes the long press, so releasing it does not also fire onClick
			// and open the dialog.
			return true;
		}
		//将内存中的图片缓存释放;
		@Override
		public void onDetachedFromWindow() {
			// Clearing the four slots drops the ImageViews' references to their bitmaps.
			super.onDetachedFromWindow();
			//将bitmap对象释放掉
			image_4.setImageDrawable(null);
			image_3.setImageDrawable(null);
			image_2.setImageDrawable(null);
			image_1.setImageDrawable(null);
		}
		private void updata(){
			
		}

	}
