/*
 * Screen for adding an item with a picture, price and description. Tapping the add_shop image
 * opens a dialog offering the camera or the photo album; each choice starts an external activity
 * for a result, with request code 10 for the camera and 11 for the album, and those results arrive
 * in onActivityResult. The back icon finishes the screen.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.cn.cyrinix.xinyongfu.R;

public class AddShop extends BaseActivity implements View.OnClickListener {

    private ImageView iv_back;
    private ImageView add_shop;
    private EditText et_price;
    private EditText shop_describe;
    private Button user_btn_exit;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addshop);
        BaseActivity.getInstance().addActivity(this);

        initview();

    }

    private void initview() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        add_shop = (ImageView) findViewById(R.id.add_shop);
        et_price = (EditText) findViewById(R.id.et_price);
        shop_describe = (EditText) findViewById(R.id.shop_describe);
        user_btn_exit = (Button) findViewById(R.id.user_btn_exit);

        iv_back.setOnClickListener(this);
        add_shop.setOnClickListener(this);
        et_price.setOnClickListener(this);
        shop_describe.setOnClickListener(this);
        user_btn_exit.setOnClickListener(this);

    }

    private void photoAlbum() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, 11);

    }

    private void Cream() {
        // Launches a camera app for a result under request code 10.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, 10);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.add_shop:
                dialog();
                break;
        }
    }

    private void dialog(){
        // The positive button is the camera and the negative button the album; each dismisses the
        // dialog after starting its activity.
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        builder.setMessage("请选择相机或是相册?");
        builder.setTitle("提示");
        builder.setPositiveButton("相机", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Cream();
                dialog.dismiss();

            }
        });
        builder.setNegativeButton("相册", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                photoAlbum();
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
