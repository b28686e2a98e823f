/*
 * Runs a camera QR scanner and also decodes QR images picked from the gallery, and sends both
 * through the same marker check. Text containing the user marker loses its last seven characters
 * and goes to the scan-info endpoint, whose response code decides between the transfer screen, a
 * real-name dialog or resumed scanning. Text with the shop marker opens the shop detail page in
 * the Flutter activity instead. The camera and spotting start in onStart and the camera stops in
 * onStop. onDestroy disposes any pending gallery decode before it releases the scanner view.
 */
package com.cn.cyrinix.xinyongfu.ui

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Vibrator
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.view.View

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import cn.bingoogolapple.qrcode.core.QRCodeView

import com.cn.cyrinix.xinyongfu.MyApplication
import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.bean.UserQRBean
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean
import com.cn.cyrinix.xinyongfu.flutter.CustomFlutterActivity
import com.cn.cyrinix.xinyongfu.listener.RequestResultListener
import com.cn.cyrinix.xinyongfu.utils.ACache
import com.cn.cyrinix.xinyongfu.utils.QRCodeDecoder
import com.cn.cyrinix.xinyongfu.utils.RequestUtils
import com.cn.cyrinix.xinyongfu.utils.ToastUtils
import com.google.gson.Gson
import com.gyf.barlibrary.ImmersionBar
import com.lzy.imagepicker.ImagePicker
import com.lzy.imagepicker.bean.ImageItem
import com.lzy.imagepicker.ui.ImageGridActivity
import com.umeng.analytics.MobclickAgent

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.TreeMap

import kotlinx.android.synthetic.main.activity_scan.*
import kotlinx.android.synthetic.main.dialog_error.view.*

import okhttp3.Response

/**
 * Registers itself as the scanner delegate in initView, so the scanner callbacks below arrive only
 * after onCreate has run initView.
 */
class ScanActivity : BaseActivity(), QRCodeView.Delegate {
    /**
     * Set only by the dark branch of the brightness callback and cleared in onStop, so it tracks
     * whether the light was turned on during the current camera session.
     */
    private var isFlashOn = false
    /**
     * Handle for the gallery decode subscription, kept so onDestroy can cancel a decode still
     * running on the io thread.
     */
    private var decodeDisposable: Disposable? = null

    override fun onScanQRCodeSuccess(result: String) {
        Log.e("kushekfuhksefsefsefes", result)
        vibrate()

        // Both markers are seven characters long, so dropping the last seven characters leaves the
        // id: "10086XYFuser" becomes "10086". Because contains succeeded, the text has at least
        // seven characters and the substring end cannot go negative.
        if (result.contains("XYFuser")) {
            val str_sub = result.substring(0, result.length - 7)
            startNetWork(str_sub)
            // Spotting stays stopped while the request runs; the network callback restarts it for
            // a self-transfer, for a 201 once its dialog closes, and for any other code.
            mZXingView.stopSpot()
        } else {
            if (result.contains("XYFshop")) {
                val str_sub = result.substring(0, result.length - 7)
                var intent = Intent(this, CustomFlutterActivity::class.java)
                intent.apply {
                    putExtra("route", "ShopDetail")
                    putExtra("shopId", str_sub)
                    putExtra("lat", ACache.get(this@ScanActivity).getAsString("lat"))
                    putExtra("lng", ACache.get(this@ScanActivity).getAsString("lng"))
                }
                startActivity(intent)
                finish()
                mZXingView.stopSpot()
            } else {
                // Text with neither marker only shows a hint toast; this branch does not stop
                // spotting.
                ToastUtils.showShortToastForCenter(this, "请扫描信用付平台的二维码")
            }
        }
    }

    /**
     * The flashlight turns on when the scene is dark and stays on until the camera stops, because
     * its own light makes the scene read as bright.
     */
    override fun onCameraAmbientBrightnessChanged(isDark: Boolean) {
        if (isDark) {
            mZXingView.openFlashlight()
            isFlashOn = true
        } else if (!isFlashOn) {
            mZXingView.closeFlashlight()
        }
    }

    private fun vibrate() {
        val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // Vibrates for 200 milliseconds as scan feedback.
        vibrator.vibrate(200)
    }

    override fun onScanQRCodeOpenCameraError() {
        Log.e("suhefuhsuefsefs", "error")
    }

    fun initView() {
        setSupportActionBar(mScanToolBar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The layout is drawn under a transparent status bar, so mScanTopView is then resized to
        // the status bar height to keep the toolbar below it.
        ImmersionBar.with(this).transparentBar().fitsSystemWindows(false).init()

        mZXingView.setDelegate(this)

        // 设置状态栏高度
        var layoutParams = mScanTopView.layoutParams
        layoutParams.height = getStatusBarHeight()
        mScanTopView.layoutParams = layoutParams
    }

    override fun onStart() {
        super.onStart()
        mZXingView.startCamera()
        // Starts the camera first, then begins spotting with the scan box shown;
        // onScanQRCodeSuccess stops spotting again for recognised codes.
        mZXingView.startSpotAndShowRect()
    }

    override fun onStop() {
        mZXingView.stopCamera()
        // Clearing the flag lets the next camera session close the light again when the scene
        // turns bright.
        isFlashOn = false
        super.onStop()
    }

    override fun onDestroy() {
        // The pending decode is disposed first so its main-thread callback cannot run showResult2
        // on a destroyed screen.
        decodeDisposable?.dispose()
        mZXingView.onDestroy()
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scan)
        initView()
        initListener()
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // Every menu item, including the up arrow enabled in initView, closes the screen.
        finish()
        return super.onOptionsItemSelected(item)
    }

    private fun initListener() {
        mPictures.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (ContextCompat.checkSelfPermission(this@ScanActivity,
                                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // When the read permission is missing, it is requested with code 123 and the
                    // picker is not opened on this tap; the user has to tap again once it is
                    // granted.
                    ActivityCompat.requestPermissions(this@ScanActivity,
                            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 123)
                    ToastUtils.showShortToastForCenter(this@ScanActivity, "请去权限管理开启读写权限,否则无法访问相册")
                } else {
                    //jumppicactivity
                    val imagePicker = ImagePicker.getInstance()
                    // Limiting the pick to one image lets onActivityResult decode only images[0];
                    // request code 3333 is the one onActivityResult matches.
                    imagePicker.selectLimit = 1
                    val intent = Intent(this@ScanActivity, ImageGridActivity::class.java)
                    startActivityForResult(intent, 3333)
                    MobclickAgent.onEvent(this@ScanActivity, "scan_photo")
                }
            }
        })
    }

    protected fun getStatusBarHeight(): Int {
        // Reads the platform's own status_bar_height dimension; when the lookup finds nothing it
        // returns 0 and the method returns 0, leaving the top view with no height.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        var result = 0
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId)
        }
        return result
    }

    private fun startNetWork(str_sub: String) {
        // 转账接口调用，到转账界面
        var map = TreeMap<String, String>()
        map.put("otherid", str_sub)
        map.put("type", "0")

        val tx = MyApplication.getTx()
        map.put("tx", tx)

        RequestUtils.Get(UrlTestBean.TestUrl + "/home/scan/scanQRCodeInfos.do", this@ScanActivity, map, object : RequestResultListener {
            override fun onSuccess(result: String, id: Int, response: Response) {
                // A 200 response opens the transfer screen and a 201 shows the real-name dialog.
                // Any other code resumes scanning.
                if (response.code() == 200) {
                    val qrOtherBean = Gson().fromJson(result, UserQRBean.UserBean::class.java)
                    val otherMobile = qrOtherBean.getMobile()
                    val otherName = qrOtherBean.getName()
                    val otherId = qrOtherBean.getIdcard()

                    // A code carrying the logged-in user's own id is refused and scanning resumes
                    // instead of opening a transfer to oneself.
                    if (str_sub.equals(MyApplication.getUserId_2())) {
                        ToastUtils.showShortToastForCenter(this@ScanActivity, "不能给自己转账")
                        mZXingView.startSpot()
                    } else {
                        val intent = Intent(this@ScanActivity, TransfeXinyongfuActivity1::class.java)
                        intent.putExtra("otherMobile", otherMobile)
                        intent.putExtra("otherName", otherName)
                        intent.putExtra("otherId", str_sub)
                        startActivity(intent)
                        finish()
                    }
                } else if (response.code() == 201) {
                    var dialog = Dialog(this@ScanActivity, R.style.MyDialog)
                    var inflate = View.inflate(this@ScanActivity, R.layout.dialog_error, null)
                    inflate.tv.text = "对方未进行实名认证,无法转账"
                    inflate.ok.setOnClickListener {
                        dialog.dismiss()
                    }
                    dialog.setContentView(inflate)
                    // Scanning resumes whenever the dialog closes, whether through the OK button
                    // or any other dismissal.
                    dialog.setOnDismissListener { mZXingView.startSpot() }
                    dialog.show()
                } else {
                    mZXingView.startSpot()
                }
            }
        })
    }

    /**
     * Handles text decoded from a gallery image with the same marker routing as a live scan; null
     * or empty text, and text with neither marker, are ignored without a toast.
     */
    private fun showResult2(result: String?) {
        if (!TextUtils.isEmpty(result)) {
            // 转账接口调用，到转账界面
            if (result!!.contains("XYFuser")) {
                val str_sub = result.substring(0, result.length - 7)
                startNetWork(str_sub)

            } else {
                if (result.contains("XYFshop")) {
                    val str_sub = result.substring(0, result.length - 7)
                    var intent = Intent(this, CustomFlutterActivity::class.java)
                    intent.apply {
                        putExtra("route", "ShopDetail")
                        putExtra("shopId", str_sub)
                        putExtra("lat", ACache.get(this@ScanActivity).getAsString("lat"))
                        putExtra("lng", ACache.get(this@ScanActivity).getAsString("lng"))
                    }
                    startActivity(intent)
                    finish()
                    mZXingView.stopSpot()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 3333) {
            // Only a completed pick is handled; any other result code leaves the screen unchanged.
            if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
                //相册
                if (data != null) {
                    val images = data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS) as ArrayList<ImageItem>

                    // Decoding runs on the io scheduler and the result arrives on the main thread,
                    // where showResult2 may start activities. An exception thrown while decoding
                    // reaches onError, and so does a null decode result, because the RxJava 2
                    // emitter rejects null values with an error; either way the user sees the
                    // cannot-recognise toast.
                    Observable.create(object : ObservableOnSubscribe<String> {
                        override fun subscribe(emitter: ObservableEmitter<String>) {
                            var decodeQRCode = QRCodeDecoder.syncDecodeQRCode(images[0].path)
                            emitter.onNext(decodeQRCode)
                        }

                    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<String> {
                        override fun onComplete() {}
                        override fun onSubscribe(d: Disposable) {
                            // Stored so onDestroy can cancel the decode if the screen goes away
                            // first.
                            decodeDisposable = d
                        }
                        override fun onNext(t: String) {
                            showResult2(t)
                        }

                        override fun onError(e: Throwable) {
                            e.printStackTrace()
                            ToastUtils.showShortToastForCenter(this@ScanActivity, "无法识别到二维码")
                        }

                    })
                }
            }
        }
    }
}
