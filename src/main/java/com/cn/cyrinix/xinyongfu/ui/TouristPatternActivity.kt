/*
 * The activity runs a guest-mode screen. A bottom navigation bar swaps a home fragment and a shop
 * fragment inside one frame layout, and the other two tabs open LogActivity. On creation it posts
 * a TouristBean carrying the "tourist" extra, then asks the server for the latest version using
 * the channel meta-data. If the server version is newer, a dialog downloads the package, shows its
 * progress and installs it only when its package name and signature set match this app. City data
 * from sendData is stored and handed to whichever fragment is shown next, and a "loginSuccess"
 * string event closes the activity.
 */
package com.cn.cyrinix.xinyongfu.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.ashokvarma.bottomnavigation.BottomNavigationBar
import com.ashokvarma.bottomnavigation.BottomNavigationItem
import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.bean.TouristBean
import com.cn.cyrinix.xinyongfu.bean.UpdateBean
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean
import com.cn.cyrinix.xinyongfu.fragment.MineFragment
import com.cn.cyrinix.xinyongfu.fragment.MyListener
import com.cn.cyrinix.xinyongfu.fragment.NewHomeFragment
import com.cn.cyrinix.xinyongfu.fragment.NewShopFragment
import com.cn.cyrinix.xinyongfu.listener.DownloadListener
import com.cn.cyrinix.xinyongfu.listener.RequestResultListener
import com.cn.cyrinix.xinyongfu.utils.AppApplicationMgr
import com.cn.cyrinix.xinyongfu.utils.MyDownloadManager
import com.cn.cyrinix.xinyongfu.utils.RequestUtils
import com.cn.cyrinix.xinyongfu.utils.ToastUtils
import com.cn.cyrinix.xinyongfu.utils.VersionCompare
import com.google.gson.Gson
import com.gyf.barlibrary.ImmersionBar
import com.lzy.okgo.request.BaseRequest
import com.yanzhenjie.permission.AndPermission
import com.yanzhenjie.permission.Permission
import java.io.File
import java.util.TreeMap
import okhttp3.Call
import okhttp3.Response
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class TouristPatternActivity : BaseActivity(), MyListener {
    /**
     * Created only by showUpdateDialog when a download begins, and dismissed on download success,
     * download error or destroy.
     */
    private var progressDialog: ProgressDialog? = null
    private var thisCurrentSize: Long = 0
    /**
     * Defaults to true when the intent has no "tourist" extra.
     */
    private  var mTourist = false
    private  var cityCode: String? = null
    private var cityName: String? = null
    /**
     * Stays false until sendData stores a city, so the cityName!! reads in showFragment(Int) are
     * reached only after cityName has been set.
     */
    private var isSend: Boolean = false
    /**
     * Lazy, so the manager is first fetched on use, after the activity has been created.
     */
    private val mFragmentManager: FragmentManager by lazy {
        supportFragmentManager
    }
    private var mHomeFragment: NewHomeFragment? = null
    private var mShopFragment: NewShopFragment? = null
    private var mMineFragment: Fragment? = null

    /**
     * Holds the fragments in the order of their first display, and showFragment(Fragment) hides
     * every entry but the target.
     */
    private val mFragments = mutableListOf<Fragment>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tourist_pattern)
        EventBus.getDefault().register(this)
        ImmersionBar.with(this).statusBarColor(R.color.color_white).
            fitsSystemWindows(true).statusBarDarkFont(true).init()
        // Runs before the navigation bar is built, so the home fragment is already shown when
        // setFirstSelectedPosition(0) marks the first tab.
        showFragment(0)
        mTourist=intent.getBooleanExtra("tourist",true)
        // A plain post, not a sticky one, so only subscribers registered at this moment receive
        // the tourist flag.
        EventBus.getDefault().post(TouristBean(mTourist))
        initView()
        try {
            val channelIdStr = packageManager.getApplicationInfo(
                packageName,
                PackageManager.GET_META_DATA
            ).metaData.get("UMENG_CHANNEL")!!.toString()
            // An empty channel value falls back to "0", and a NameNotFoundException below does the
            // same.
            if (channelIdStr.isNotEmpty()){
                cheakUpDate(channelIdStr)
            }else{
                cheakUpDate("0")
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            cheakUpDate("0")
        }

    }

    private fun cheakUpDate(channelIdStr: String) {
        // A TreeMap keeps the parameters ordered by key, so chid comes before type.
        val params = TreeMap<String, String>()
        params["type"] = "0"
        params["chid"] = channelIdStr
        RequestUtils.Get(UrlTestBean.TestUrl + "/public4/updateVersion.do", this,params, object :
            RequestResultListener {
            override fun onSuccess(string: String, requestCode: Int, response: Response) {
                // Only a 200 response body is parsed, and its version and address go straight into
                // versionCompare.
                if (response.code() == 200) {
                    val bean = Gson().fromJson(string, UpdateBean::class.java)
                    versionCompare(bean.version, bean.address)
                }
            }
        })
    }
    private fun versionCompare(version: String, address: String) {
        val manager = this.packageManager
        try {
            val info = manager.getPackageInfo(this.packageName, 0)
            val oldVersionName = info.versionName
            // The dialog appears only when compareVersion returns exactly 1 for (server version,
            // installed versionName). Any other result, including equal versions, shows nothing.
            if (VersionCompare.compareVersion(version, oldVersionName) == 1) {
                showDialogForUpdate(address)
            }
        } catch (e1: PackageManager.NameNotFoundException) {
            e1.printStackTrace()
        }
    }

    private fun initView() {
        // The items are added in order, so positions 0 to 3 in onTabSelected map to home, shop,
        // category and mine.
        findViewById<BottomNavigationBar>(R.id.mBottomNavigationBar)
            .setMode(BottomNavigationBar.MODE_FIXED)
            .setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC)
            .setActiveColor("#4680fd")
            .addItem(BottomNavigationItem(R.drawable.icon_home_blue, "首页").setInactiveIcon(
                ContextCompat.getDrawable(this, R.drawable.icon_home_black)))
            .addItem(BottomNavigationItem(R.drawable.icon_shop_blue, "逛街").setInactiveIcon(
                ContextCompat.getDrawable(this, R.drawable.icon_shop_black)))
            .addItem(BottomNavigationItem(R.drawable.icon_classi_blue, "分类").setInactiveIcon(
                ContextCompat.getDrawable(this, R.drawable.icon_classi_black)))
            .addItem(BottomNavigationItem(R.drawable.icon_mine_blue, "我的").setInactiveIcon(
                ContextCompat.getDrawable(this, R.drawable.icon_mine_black)))
            .setFirstSelectedPosition(0)
            .initialise()
        findViewById<BottomNavigationBar>(R.id.mBottomNavigationBar)
            .setTabSelectedListener(object : BottomNavigationBar.OnTabSelectedListener {
                override fun onTabReselected(position: Int) {
                }

                override fun onTabUnselected(position: Int) {
                }

                // Positions 0 and 1 swap the visible fragment and reapply the white status bar.
                // Positions 2 and 3 open LogActivity and leave the shown fragment unchanged.
                override fun onTabSelected(position: Int) {
                    when (position) {
                        0 -> {
                            showFragment(0)
                            ImmersionBar.with(this@TouristPatternActivity)
                                .statusBarColor(R.color.color_white)
                                .fitsSystemWindows(true)
                                .statusBarDarkFont(true).init()
                        }
                        1 ->{
                            showFragment(1)
                            ImmersionBar.with(this@TouristPatternActivity)
                                .statusBarColor(R.color.color_white)
                                .fitsSystemWindows(true)
                                .statusBarDarkFont(true).init()
                        }
                        2 -> startActivity(Intent(this@TouristPatternActivity,LogActivity::class.java))
                        3 -> startActivity(Intent(this@TouristPatternActivity,LogActivity::class.java))
                    }
                }

            })
    }

    /**
     * 处理登陆成功
     */
    @Subscribe
    fun onEvent(event: String) {
        // Any other string posted on the bus is ignored.
        if (event == "loginSuccess") {
            finish()
        }
    }

    /**
     * 返回底部导航栏
     */
    val bottomNavitagionBar: BottomNavigationBar
        get() = findViewById(R.id.mBottomNavigationBar)

    /**
     * 保存定位城市信息
     */
    override fun sendData(cityCode: String, cityName: String) {
        // The values are only stored here. They reach a fragment at the next showFragment(0) or
        // showFragment(1), not at once.
        this.isSend = true
        this.cityCode = cityCode
        this.cityName = cityName
    }
    /**
     * Each hide and the final show are separate committed transactions, and commit is
     * asynchronous, so the changes apply on a later main-thread pass.
     */
    fun showFragment(fragment: Fragment) {
        for (tempFragment in mFragments) {
            //如果fragment不等于传入的fragment，就隐藏
            if (fragment != tempFragment) {
                mFragmentManager?.beginTransaction()?.hide(tempFragment)?.commit()
            }
        }
        mFragmentManager?.beginTransaction()
            ?.show(fragment)
            ?.commit()
    }

    /**
     * 添加fragment
     */
    fun addFragment(fragment: Fragment) {
        // The isAdded check skips re-adding the same instance, and the list grows only when an add
        // is issued.
        if (!fragment.isAdded) {
            mFragmentManager?.beginTransaction()?.add(R.id.mFrameLayout, fragment)?.commit()
            mFragments.add(fragment)
        }
    }

    /**
     * 显示fragment
     */
    @SuppressLint("CheckResult")
    fun showFragment(position: Int) {
        // Each case creates its fragment once and reuses it afterwards, so the fragment's state
        // survives tab switches. Case 2 forwards no city and leaves the status bar alone.
        when (position) {
            0 -> {
                if (mHomeFragment == null) {
                    mHomeFragment = NewHomeFragment()
                }
                addFragment(mHomeFragment!!)
                showFragment(mHomeFragment!!)
                if (isSend) {
                    mHomeFragment?.cityChanged(cityCode, cityName!!)
                }
                ImmersionBar.with(this!!).statusBarColor(R.color.color_white).
                    fitsSystemWindows(true).statusBarDarkFont(true).init()
            }
            1 -> {
                if (mShopFragment == null) {
                    mShopFragment = NewShopFragment()
                }
                addFragment(mShopFragment!!)
                showFragment(mShopFragment!!)
                if (isSend) {
                    // Whether the shop fragment is added decides which of its two city methods
                    // receives the stored code and name.
                    if (mShopFragment!!.isAdded){
                        mShopFragment?.cityChanged1(cityCode, cityName!!)
                    }else{
                        mShopFragment?.cityChanged(cityCode, cityName!!)
                    }
                }
                ImmersionBar.with(this!!).statusBarColor(R.color.color_white).
                    fitsSystemWindows(true).statusBarDarkFont(true).init()
            }
            2 -> {
                if (mMineFragment == null) {
                    mMineFragment = MineFragment()
                }
                addFragment(mMineFragment!!)
                showFragment(mMineFragment!!)
            }

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // The progress dialog is dismissed so it is not left on a destroyed window if a download
        // is still running.
        progressDialog?.dismiss()
    }

    /**
     * 显示更新对话框，点击后下载安装包
     */
    private fun showDialogForUpdate(address: String) {
        val dialog = Dialog(this, R.style.MyDialog)
        val view = View.inflate(this, R.layout.dialog_update, null)
        // This is reset each time the update dialog is built.
        thisCurrentSize = 0
        // The storage permission request starts as soon as the dialog is built. The download below
        // does not wait for its outcome, and a failed download toasts a hint about storage
        // permission.
        AndPermission.with(this)
            .permission(*Permission.STORAGE)
            .start()
        view.findViewById<View>(R.id.update).setOnClickListener {
            dialog.dismiss()
            // The update dialog is closed before the download starts, and onBefore then opens the
            // progress dialog in its place.
            MyDownloadManager.start(address, this@TouristPatternActivity, object :
                DownloadListener {
                override fun onBefore(request: BaseRequest<*>) {
                    showUpdateDialog()

                }

                override fun onSuccess(file: File, call: Call, response: Response) {
                    progressDialog?.dismiss()
                    ToastUtils.showShortToastForCenter(this@TouristPatternActivity, "下载完成")
                    // The file is installed only if its package name and signatures match this
                    // app; otherwise it is deleted and a failure toast is shown.
                    if (isSignedLikeThisApp(file.path)) {
                        AppApplicationMgr.installApk(this@TouristPatternActivity,file.path)
                    } else {
                        file.delete()
                        ToastUtils.showShortToastForCenter(this@TouristPatternActivity, "安装包校验失败")
                    }
                }

                override fun onError(call: Call, response: Response?, e: Exception) {
                    progressDialog?.dismiss()
                    ToastUtils.showShortToastForCenter(this@TouristPatternActivity, "下载未完成，请检查是否开启存储权限")
                }

                override fun downloadProgress(currentSize: Long, totalSize: Long, progress: Float, networkSpeed: Long) {
                    // The progress fraction is scaled to the ProgressDialog default range of 0 to
                    // 100. For example, 0.375 becomes 37.5, and toInt truncates it to 37.
                    val value = (progress * 100f).toInt()
                    progressDialog?.progress=value
                }
            })
        }
            // With cancelable set to false, the back key and outside touches cannot close the
            // dialog.
            dialog.setCancelable(false)
        dialog.setContentView(view)
        dialog.show()
    }

    /**
     * 安装包须与当前应用包名一致且签名相同
     */
    @Suppress("DEPRECATION")
    private fun isSignedLikeThisApp(apkPath: String): Boolean {
        // Signatures are compared as sets, so their order does not matter. A null or empty
        // signature array on either side gives false. An archive that cannot be parsed yields
        // null, fails the package name check and also gives false. A NameNotFoundException returns
        // false as well.
        return try {
            val archive = packageManager.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES)
            val installed = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
            val archiveSignatures = archive?.signatures
            val installedSignatures = installed.signatures
            archive?.packageName == packageName &&
                !archiveSignatures.isNullOrEmpty() &&
                !installedSignatures.isNullOrEmpty() &&
                archiveSignatures.toSet() == installedSignatures.toSet()
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Each call builds a new dialog and replaces the stored reference. Its horizontal style shows
     * the bar that downloadProgress fills.
     */
    fun showUpdateDialog(){
        progressDialog = ProgressDialog(this)
        progressDialog?.setCancelable(false)
        progressDialog?.setTitle("正在下载")
        progressDialog?.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
        progressDialog?.show()
    }



    companion object {
        val instanse = this
    }
}
