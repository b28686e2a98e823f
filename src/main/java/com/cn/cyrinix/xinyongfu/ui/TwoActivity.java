/*
 * Shows an image passed in as encoded bytes in the "bitmap" intent extra and lets the user save it
 * to the gallery. Tapping the image opens a confirm dialog. Confirming reads the shown bitmap
 * back, writes it as a JPEG under external storage through saveFile, and then has the media
 * scanner index the file through UpdataPhoto. Tapping the surrounding layout closes the screen.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.cn.cyrinix.xinyongfu.R;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class TwoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Resolved once when the class loads. A case-insensitive match on the mounted state picks the
     * external storage root, and any other state falls back to the fixed path.
     */
    private static final String SAVE_PIC_PATH = Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED) ? Environment.getExternalStorageDirectory().getAbsolutePath() : "/mnt/sdcard";//保存到SD卡
    private static final String SAVE_REAL_PATH = SAVE_PIC_PATH + "/good/savePic";
    private Context context;
    private ImageView two_iv_code;
    private RelativeLayout rl_click;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);

        // The application context is kept for the media-scan broadcast in UpdataPhoto.
        context = getApplicationContext();
        BaseActivity.getInstance().addActivity(this);
        setContentView(R.layout.activity_two);
        two_iv_code = (ImageView) findViewById(R.id.two_iv_code);
        rl_click = (RelativeLayout) findViewById(R.id.rl_click);
        if (getIntent() != null) {
            byte[] data = getIntent().getByteArrayExtra("bitmap");
            // Decodes the whole byte array, from offset 0 to data.length, with BitmapFactory.
            Bitmap bm = BitmapFactory.decodeByteArray(data, 0, data.length);
            two_iv_code.setImageBitmap(bm);
        }

        // Image taps go to this activity's onClick, which shows the save dialog.
        two_iv_code.setOnClickListener(this);
        rl_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 将Bitmap 图片保存到本地路径，并在系统的.图库 中更新
     *
     * @param fileName
     * @param subforder
     * @throws IOException
     */
    public void saveFile(Bitmap bm, String fileName, String subforder) throws IOException {
        // subforder is appended with no separator, so "" gives SAVE_REAL_PATH itself and "/x"
        // gives .../good/savePic/x.
        String path = SAVE_REAL_PATH + subforder;
        File foder = new File(path);
        if (!foder.exists()) {
            foder.mkdirs();
        }
        File myCaptureFile = new File(path, fileName);
        // FileOutputStream truncates an existing file, so saving under the same name overwrites
        // the earlier picture.
        if (!myCaptureFile.exists()) {
            myCaptureFile.createNewFile();
        }
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
        try {
            // The second argument is the JPEG quality, 80 on a 0–100 scale.
            bm.compress(Bitmap.CompressFormat.JPEG, 80, bos);
            bos.flush();
        } finally {
            bos.close();
        }
        //保存图片后刷新相册
        UpdataPhoto(myCaptureFile);
    }

    /**
     * 通知系统进行图片更新
     *
     * @param file
     */
    public void UpdataPhoto(File file) {
        //通知系统图片数据有了，可以从相册中获取了
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        context.sendBroadcast(intent);
    }

    @Override
    public void onClick(View v) {
        new AlertDialog.Builder(this).setMessage("是否保存到相册").setPositiveButton("确定", new DialogInterface.OnClickListener() {//添加"确定"按钮
            @Override
            public void onClick(DialogInterface dialog, int which) {//确定按钮的响应事件
                // setImageBitmap in onCreate wraps the bitmap in a BitmapDrawable, which makes
                // this cast hold.
                Bitmap java2s = ((BitmapDrawable) two_iv_code.getDrawable()).getBitmap();
                try {
                    // The fixed name and empty subfolder mean every save writes the same file,
                    // .../good/savePic/1234165.jpg.
                    saveFile(java2s, "1234165.jpg", "");
                } catch (IOException e) {
                    Toast.makeText(TwoActivity.this,"保存失败，请重试",Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {//取消按钮的响应事件
            }
        }).show();//在按键响应事件中显示此对话框
    }
    /**
     * Decodes a drawable resource through the given activity's Resources.
     */
    public static Bitmap getBitmapFromResources(AppCompatActivity act, int resId) {
        Resources res = act.getResources();
        Bitmap bmp = BitmapFactory.decodeResource(res, resId);
        return bmp;
    }
}
