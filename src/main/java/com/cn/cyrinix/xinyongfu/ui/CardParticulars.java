/*
 * Shows the details of one card. onCreate binds the views through ButterKnife, reads the shop and
 * card strings from the launching Intent, takes latitude and longitude from SPUtils, fills the
 * labels and wires the back and pay buttons. When shopId is non-empty, it encodes the user id,
 * shopId and cardId into a QR bitmap on an io thread. The shared observer receives that bitmap on
 * the main thread and puts it into ivCardReCode.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cn.cyrinix.xinyongfu.MyApplication;
import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.utils.SPUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Hashtable;

public class CardParticulars extends BaseActivity {
    // Views below are bound by CardParticulars$$ViewBinder
    RelativeLayout ivBack;
    RelativeLayout linearLayout;
    TextView tvShopName;
    TextView tvCardMessage;
    TextView tvCardDate;
    TextView tvCardStatus;
    ImageView ivCardReCode;
    Button btGoPay;
    private String status;
    private String cardData1;
    private String cardData2;
    private String cardMessage;
    private String shopName;
    private String shopId;
    private String cardId;
    private String latitude;
    private String longitude;
    //二维码的宽高
    private static int QR_WIDTH = 500;
    /**
     * Both sizes also fix the length of the pixel buffer, 500*500 = 250000 ints, and the row
     * stride passed to setPixels.
     */
    private static int QR_HEIGHT = 500;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_particulars);
        // Binding has to come after setContentView, so that the eight required ids already exist
        // in the inflated card_particulars layout.
        ButterKnife.bind(this);
        if (getIntent() != null) {
            shopName = getIntent().getStringExtra("shopName");
            cardData1 = getIntent().getStringExtra("cardData1");
            cardData2 = getIntent().getStringExtra("cardData2");
            cardMessage = getIntent().getStringExtra("cardMessage");
            status = getIntent().getStringExtra("status");
            shopId = getIntent().getStringExtra("shopId");
            cardId = getIntent().getStringExtra("cardId");
            // The coordinates come from stored preferences with an empty-string default, not from
            // the Intent, and they are used only when forwarding to the pay screen.
            latitude = (String) SPUtils.get(this,"latitude","");
            longitude = (String) SPUtils.get(this,"longitude","");
        }

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The pay button opens NewShopInfoActivity with shopId and the stored coordinates, and
        // this activity stays on the back stack.
        btGoPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(CardParticulars.this,NewShopInfoActivity.class);
                intent.putExtra("shopId",shopId);
                intent.putExtra("latitude",latitude);
                intent.putExtra("lotitude",longitude);
                startActivity(intent);
            }
        });

        tvShopName.setText("商家名称："+shopName);
        tvCardMessage.setText("名单内容："+cardMessage);
        // The validity line joins cardData1 and cardData2 as a range, with 至 between them.
        tvCardDate.setText("有效期限："+cardData1+"至"+cardData2);
        // "0", "1" and "2" map to unused, used and expired; any other value, including null,
        // leaves tvCardStatus with its layout text.
        if ("0".equals(status)){
            tvCardStatus.setText("未使用");
        }else if ("1".equals(status)){
            tvCardStatus.setText("已使用");
        }else if ("2".equals(status)){
            tvCardStatus.setText("已过期");
        }
        // The QR code is built only when shopId is non-empty; otherwise ivCardReCode keeps
        // whatever the layout gives it.
        if (!TextUtils.isEmpty(shopId)){
            Observable.create(new ObservableOnSubscribe<Bitmap>() {
                @Override
                public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                    // Runs on an io thread because encoding and filling 250000 pixels is heavy;
                    // the payload joins three parts with '&', so the values u, s and c give
                    // "u&s&c".
                    Bitmap bitmap=createBitmap(MyApplication.getUserId_2()+"&"+shopId+"&"+cardId);

                    emitter.onNext(bitmap);
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }
    }
    /**
     * Encodes the string as a UTF-8 QR code of QR_WIDTH by QR_HEIGHT and copies the BitMatrix into
     * an ARGB_8888 bitmap, with set modules opaque black and the rest opaque white; it returns
     * null when encode throws WriterException.
     */
    private Bitmap createBitmap(String string){
        //生成二维码
        Bitmap bmp = null;

        try {
            //配置参数
            Hashtable<EncodeHintType,String> hst=new Hashtable<EncodeHintType, String>();
            hst.put(EncodeHintType.CHARACTER_SET,"utf-8");

            //调用encode的方法
            QRCodeWriter writer = new QRCodeWriter();
            BitMatrix bitMatrix = writer.encode(string, BarcodeFormat.QR_CODE,QR_WIDTH, QR_HEIGHT,hst);


            //存放bitMatrix每一个（x,y）的点的像素信息
            int[] pixels = new int[QR_WIDTH * QR_HEIGHT];
            for (int y = 0; y < QR_HEIGHT; y++) {
                for (int x = 0; x < QR_WIDTH; x++) {
                    if (bitMatrix.get(x, y)) {
                        // Row-major index: pixel (x, y) sits at y*QR_WIDTH + x, so (3, 2) maps to
                        // 2*500+3 = 1003, which matches the stride given to setPixels.
                        pixels[y * QR_WIDTH + x] = 0xff000000;
                    } else {
                        pixels[y * QR_WIDTH + x] = 0xffffffff;
                    }

                }

            }
            bmp = Bitmap.createBitmap(QR_WIDTH, QR_HEIGHT,Bitmap.Config.ARGB_8888);
            bmp.setPixels(pixels, 0, QR_WIDTH, 0, 0, QR_WIDTH, QR_HEIGHT);

        }catch (WriterException e){
            e.printStackTrace();
        }
        return bmp;
    }
    /**
     * Only onNext does anything, and because of observeOn it runs on the main thread, where the
     * ImageView may be touched.
     */
    Observer<Bitmap> observer=new Observer<Bitmap>() {
        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(Bitmap o) {
            ivCardReCode.setImageBitmap(o);
        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onComplete() {

        }
    };
    private boolean isRun=true;
}
