/*
 * Runs the home screen: it picks a city and coordinates, then loads the header pictures, the
 * category grid and a paged shop list for that city. The city and coordinates come from the cache,
 * a Baidu location fix, a city pick or a fixed fallback city. onViewCreated sets up views and
 * listeners first, then branches on tourist status and location permission, and most branches
 * write lat, lng, cityName and cityCode to ACache before asking for page 1. The fields cityCode,
 * lat, lng, page and isChange are shared by the network callbacks, pull-to-refresh, load-more, the
 * sticky CityData event and cityChanged. After the profile loads, logged-in users can also be
 * offered a voucher: the private listener and Glide target classes at the bottom chain a list
 * request, an image load, a popup and a claim request.
 */
package com.cn.cyrinix.xinyongfu.fragment

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.location.LocationClient
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cn.cyrinix.xinyongfu.MyApplication
import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.adapter.AdvertisementAdapter
import com.cn.cyrinix.xinyongfu.adapter.HomeClassificationAdapter
import com.cn.cyrinix.xinyongfu.adapter.HomePageAdapter
import com.cn.cyrinix.xinyongfu.bean.BannerData
import com.cn.cyrinix.xinyongfu.bean.CityData
import com.cn.cyrinix.xinyongfu.bean.ClassificationData
import com.cn.cyrinix.xinyongfu.bean.HomeClassifationData
import com.cn.cyrinix.xinyongfu.bean.HomeColorData
import com.cn.cyrinix.xinyongfu.bean.IndexPlatmPicsData
import com.cn.cyrinix.xinyongfu.bean.MoneyVouncherBean
import com.cn.cyrinix.xinyongfu.bean.PageNew
import com.cn.cyrinix.xinyongfu.bean.ShopListData
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean
import com.cn.cyrinix.xinyongfu.bean.User
import com.cn.cyrinix.xinyongfu.clickView
import com.cn.cyrinix.xinyongfu.flutter.CustomFlutterActivity
import com.cn.cyrinix.xinyongfu.listener.RequestResultListener
import com.cn.cyrinix.xinyongfu.screenWidth
import com.cn.cyrinix.xinyongfu.statusBarHeight
import com.cn.cyrinix.xinyongfu.ui.FindShopActivity
import com.cn.cyrinix.xinyongfu.ui.LogActivity
import com.cn.cyrinix.xinyongfu.ui.QRcodeActivity
import com.cn.cyrinix.xinyongfu.ui.ScanActivity
import com.cn.cyrinix.xinyongfu.ui.TransfeXinyongfuActivity
import com.cn.cyrinix.xinyongfu.ui.ViewPagerActivity
import com.cn.cyrinix.xinyongfu.utils.ACache
import com.cn.cyrinix.xinyongfu.utils.BaiduLocationUtil
import com.cn.cyrinix.xinyongfu.utils.GlideImageLoader1
import com.cn.cyrinix.xinyongfu.utils.GpsUtil
import com.cn.cyrinix.xinyongfu.utils.JumpLinkUtil
import com.cn.cyrinix.xinyongfu.utils.NetUtil
import com.cn.cyrinix.xinyongfu.utils.RequestUtils
import com.cn.cyrinix.xinyongfu.utils.SPUtils
import com.cn.cyrinix.xinyongfu.utils.ToastUtils
import com.cn.cyrinix.xinyongfu.widget.CenterToast
import com.cn.cyrinix.xinyongfu.widget.NewMoneyShowPop
import com.cn.cyrinix.xinyongfu.xlp.ui.MyCardBagNewActivity
import com.google.gson.Gson
import com.umeng.analytics.MobclickAgent
import com.yanzhenjie.permission.AndPermission
import com.yanzhenjie.permission.Permission
import com.yanzhenjie.permission.PermissionListener
import com.youth.banner.Banner
import com.youth.banner.listener.OnBannerListener
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.TreeMap
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.fragment_newhomefragment.*
import kotlinx.android.synthetic.main.header_newhomefragment.view.*
import okhttp3.Response
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import android.app.Dialog
import android.content.pm.PackageManager
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.GlideDrawable
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.cn.cyrinix.xinyongfu.bean.VoucherMoneyBean
import com.cn.cyrinix.xinyongfu.bean.VoucherMoneyErrorBean
import com.cn.cyrinix.xinyongfu.bean.VoucherMoneyResult
import com.cn.cyrinix.xinyongfu.listener.DialogButton2Listener
import com.cn.cyrinix.xinyongfu.utils.DialogUtils
import com.cn.cyrinix.xinyongfu.widget.HomeBubbleDialog
import com.cn.cyrinix.xinyongfu.widget.NewMineyCenterShowOpen

/**
 * Home screen. A shop grid whose header holds banners, shortcut buttons and a category grid. It is
 * fed by either a location fix or the fixed fallback city "潞州区" (code 140411).
 */
class NewHomeFragment : Fragment() {
    /**
     * Set in onAttach to the host activity cast to MyListener.
     */
    private var listener: MyListener? = null
    /**
     * Inflated in initView and added as the first row of the shop list. The synthetic
     * header_newhomefragment properties such as mHomeCenterBanner are reached through this view.
     */
    internal lateinit var headerView: View
    /**
     * Picture URLs of the round banner entries, appended by setData.
     */
    private val bannerData = mutableListOf<String>()
    /**
     * Ad entries backing mAdvertisementAdapter, appended by setData and cleared on refresh, on a
     * CityData event and on cityChanged.
     */
    private val AdvertisementData = mutableListOf<BannerData>()
    private val mAdvertisementAdapter by lazy {
        // Built on first use, which must come after attach because activity is unwrapped with !!.
        AdvertisementAdapter(R.layout.item_hometop, AdvertisementData, activity!!)
    }
    /**
     * Shop rows backing mShopListAdapter. setListData appends to it, and a page-1 response clears
     * it first.
     */
    private val mData = mutableListOf<ShopListData>()
    private val mShopListAdapter by lazy {
        HomePageAdapter(R.layout.item_homeshopcomment, mData, activity!!)
    }
    private lateinit var banner: Banner
    internal lateinit var mHomebannerbg: TextView
    /**
     * Only compared in onActivityResult.
     */
    private val REQUEST_CODE_PICK_CITY = 1000
    /**
     * Becomes true after a CityData event, and after cityChanged with a non-null code. While it is
     * true, locationAndGetData updates only the coordinates and leaves the shown city alone.
     */
    private var isChange = false
    /**
     * Sent with every shop-list, picture and category request. getShopList and getHomePic unwrap
     * it with !!, so it must be set first.
     */
    internal var cityCode: String? = null
    /**
     * Last shop-list page asked for. Load-more increments it; refresh, a CityData event and
     * cityChanged reset it to 1.
     */
    private var page = 1
    private lateinit var disSubscribe: Disposable
    /**
     * Category entries for the five-column header grid. They are filled either by
     * getClassification or by setData from shopPlatmPicsRespList.
     */
    private val mHomeClassifationData: MutableList<ClassificationData> = mutableListOf()
    private val mHomeClassifyAdapter: HomeClassificationAdapter by lazy {
        HomeClassificationAdapter(
            R.layout.item_home_classification,
            mHomeClassifationData,
            activity!!
        )
    }
    internal var lat: String? = null
    internal var lng: String? = null
    /**
     * Inflated without a parent. The synthetic properties from fragment_newhomefragment resolve
     * against this view once onCreateView returns it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return View.inflate(activity, R.layout.fragment_newhomefragment, null)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before any BaiduLocationUtil call below, so the location SDK is allowed to start.
        LocationClient.setAgreePrivacy(true)
        // initView must come before initListener, because the listeners are attached to headerView
        // and to the adapters that initView creates and binds.
        initView()
        getMyInfo()
        initListener()
        // Coordinates cached from an earlier run let the shop list load before any new fix
        // arrives.
        if (ACache.get(activity!!).getAsString("lat") != null && ACache.get(activity).getAsString("lng") != null) {
            lat = ACache.get(activity!!).getAsString("lat")
            lng = ACache.get(activity).getAsString("lng")
            cityCode = ACache.get(activity).getAsString("cityCode")
            mLocationAddress.text = ACache.get(activity).getAsString("cityName")
            // A fallback or location branch below may ask for page 1 again. Each page-1 response
            // clears mData before appending, so the later response replaces the cached-location
            // rows instead of doubling them.
            getShopList(1)
        }
        // Tourists never ask for location. They always get the fallback city, and it is written to
        // ACache so later reads see the same values. The same fallback block appears in four
        // places (here, no permission, permission denied, refresh without consent), so a change to
        // the default city must be made in all of them.
        if (MyApplication.getInstance().isTourist()) {
            // The mInfoTv1 header text is hidden for tourists on every path that knows the user is
            // a tourist.
            headerView.findViewById<View>(R.id.mInfoTv1).visibility = View.GONE
            mTopTips.visibility = View.GONE
            // 游客使用默认城市
            cityCode = "140411"
            mLocationAddress.text = "潞州区"
            lat = "36.209472"
            lng = "113.129521"
            ACache.get(activity).put("lat", lat)
            ACache.get(activity).put("lng", lng)
            ACache.get(activity).put("cityName", "潞州区")
            ACache.get(activity).put("cityCode", cityCode)
            // Load-more is switched on here. setListData turns it off again when the first
            // response is already the last page.
            mHomeRefresh.setEnableLoadmore(true)
            // Only this branch and the no-permission branch below ask for categories directly.
            // Other paths get them from setData, which fills them only when round pictures are
            // present.
            getClassification(cityCode!!)
            getShopList(1)
            getHomePic()
        } else {
            // Only logged-in users fetch the server color theme. Tourists keep the layout's
            // colors.
            getColor()
            // "notOpen" = "1" is stored when the user dismisses the tip, which keeps it hidden on
            // later launches.
            if (!AndPermission.hasPermission(activity!!, *Permission.LOCATION)) {
                if (ACache.get(activity!!).getAsString("notOpen") != null &&
                    ACache.get(activity!!).getAsString("notOpen") == "1"
                ) {
                    mTopTips.visibility = View.GONE
                } else {
                    mTopTips.visibility = View.VISIBLE
                }
                // 没有定位权限时使用默认城市
                cityCode = "140411"
                mLocationAddress.text = "潞州区"
                lat = "36.209472"
                lng = "113.129521"
                ACache.get(activity).put("lat", lat)
                ACache.get(activity).put("lng", lng)
                ACache.get(activity).put("cityName", "潞州区")
                ACache.get(activity).put("cityCode", cityCode)
                mHomeRefresh.setEnableLoadmore(true)
                getClassification(cityCode!!)
                getShopList(1)
                getHomePic()
            } else {
                mTopTips.visibility = View.GONE
                getData()
            }
            // Dismissing the tip makes the hiding last across launches. The tap does not request
            // permission or load data.
            mNotOpen.clickView {
                mTopTips.visibility = View.GONE
                ACache.get(activity!!).put("notOpen", "1")
            }
            // Opening starts the permission and location flow in getData. The tip is hidden at
            // once, whatever the outcome.
            mOpen.clickView {
                getData()
                mTopTips.visibility = View.GONE
            }
        }
    }

    /**
     * Asks for HomeColorData with type "0" and recolors the top bar, the search area and the
     * banner background from its color field. This runs only on the logged-in path of
     * onViewCreated.
     */
    private fun getColor() {
        val map = TreeMap<String, String>()
        map["type"] = "0"
        NetUtil.get(
            UrlTestBean.TestUrl + "/b2c/index/updateVersion",
            activity!!,
            map,
            HomeColorData::class.java
        ) {
            // The server color is a comma-separated list that needs at least two entries. The
            // first colors the top bar and search area. The gradient runs first, then second, then
            // white. A malformed entry makes Color.parseColor throw IllegalArgumentException.
            val split = it.data.color.split(",")
            mHomeTop.setBackgroundColor(Color.parseColor(split[0]))
            mHomeSearchGroup.setBackgroundColor(Color.parseColor(split[0]))
            // GradientDrawable defaults to a top-to-bottom orientation, so the banner background
            // fades downward into white.
            val mGradientDrawable = GradientDrawable().apply {
                colors =
                    intArrayOf(Color.parseColor(split[0]), Color.parseColor(split[1]), Color.parseColor("#ffffff"))
            }
            mHomebannerbg.background = mGradientDrawable
        }
    }

    /**
     * Registration here is paired with unregister in onStop, so city events are only handled while
     * the fragment is started.
     */
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    /**
     * Picks one of three routes: ask for location permission, show a prompt to turn GPS on, or
     * take a fix now. Only the granted route and the GPS-on route reach locationAndGetData, which
     * loads the list and pictures.
     */
    fun getData() {
        // Clears a last-page footer left by an earlier list, since a new list is about to load.
        mShopListAdapter.removeAllFooterView()
        // Only coarse location is checked. Request code 33 must match the check in onSucceed.
        if (!AndPermission.hasPermission(activity!!, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            // Asks for the whole LOCATION group. The answer arrives in the PermissionListener
            // below, not in onRequestPermissionsResult.
            AndPermission.with(activity!!).permission(Permission.LOCATION).requestCode(33)
                .callback(object : PermissionListener {
                    override fun onSucceed(requestCode: Int, grantPermissions: MutableList<String>) {
                        // Only the first granted permission is compared against the first LOCATION
                        // entry.
                        if (requestCode == 33 && grantPermissions[0] == Permission.LOCATION[0]) {
                            // "consent" decides later whether a pull-to-refresh locates again or
                            // falls back to the default city.
                            ACache.get(activity!!).put("consent", "1")
                            locationAndGetData()
                        }
                    }

                    // A denial stores consent "0". After that, pull-to-refresh reloads the
                    // fallback city instead of calling getData.
                    override fun onFailed(requestCode: Int, deniedPermissions: MutableList<String>) {
                        ACache.get(activity!!).put("consent", "0")
                        cityCode = "140411"
                        mLocationAddress.text = "潞州区"
                        lat = "36.209472"
                        lng = "113.129521"
                        ACache.get(activity).put("lat", lat)
                        ACache.get(activity).put("lng", lng)
                        ACache.get(activity).put("cityName", "潞州区")
                        ACache.get(activity).put("cityCode", cityCode)
                        mHomeRefresh.setEnableLoadmore(true)
                        // Unlike the tourist and no-permission branches in onViewCreated, this
                        // path does not call getClassification.
                        getShopList(1)
                        getHomePic()
                        if (MyApplication.getInstance()
                                .isTourist()
                        ) {
                            headerView.findViewById<View>(R.id.mInfoTv1).visibility = View.GONE
                        }
                    }
                }).start()
        } else {
            // Consent is stored as "1" as soon as permission is held, even when GPS then turns out
            // to be off.
            ACache.get(activity!!).put("consent", "1")
            // Permission is granted but GPS is off. The dialog's confirm button opens system
            // location settings; cancel calls GpsUtil.openGPS.
            if (GpsUtil.isOPen(activity)) {
                locationAndGetData()
            } else {
                CenterToast(activity!!)
                    .setTitleText("提示")
                    .setContentText("您尚未开启gps，无法获取您的位置信息，是否前去打开？")
                    .setSubmitButtonText("好的")
                    .setOnClick {
                        var intent =
                            Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        // onActivityResult has no branch for request code 200, so coming back from
                        // the settings screen does not start a location fix by itself.
                        startActivityForResult(intent, 200);
                        it.dismiss()
                    }
                    .setOnCancel {
                        GpsUtil.openGPS(activity)
                    }.show()
            }
        }
    }


    /**
     * Needs cityCode, lat and lng already set, because each is unwrapped with !!. The page count
     * starts at 1.
     */
    fun getShopList(page: Int) {
        val map = TreeMap<String, String>()
        map["cityCode"] = cityCode!!
        map["mjflag"] = "1"
        map["page"] = page.toString()
        map["userlng"] = lng!!
        map["userlat"] = lat!!
        map["scflag"] = "0"
        NetUtil.get(
            UrlTestBean.TestUrl + "/b2c/index/getIndexShopList",
            activity!!,
            map,
            PageNew::class.java
        ) {
            // The check uses the page parameter, not the field. Old rows stay on screen until the
            // page-1 response arrives and clears them.
            if (page == 1) mData.clear()
            setListData(it.data)
        }
    }

    /**
     * Rows are appended, never replaced, so callers clear mData before reloading page 1. The last
     * page turns off load-more and adds an empty footer. Any other page removes that footer again.
     */
    internal fun setListData(data: PageNew) {
        // For example, a last page adds footer_empty and blocks further load-more. The next
        // non-last page, such as page 1 after a refresh, removes it again.
        if (data.lastPage) {
            mHomeRefresh.setEnableLoadmore(false)
            mShopListAdapter.addFooterView(View.inflate(activity, R.layout.footer_empty, null))
        } else {
            mHomeRefresh.setEnableLoadmore(true)
            mShopListAdapter.removeAllFooterView()
        }
        mData.addAll(data.list)
        mShopListAdapter.notifyDataSetChanged()
    }

    /**
     * Asks for the header pictures of the current city, with the model and modelType values sent
     * as they stand. The parsed IndexPlatmPicsData goes to setData, which fills the keyword, both
     * banners and the categories.
     */
    fun getHomePic() {
        val map = TreeMap<String, String>()
        map["model"] = "1"
        map["modelType"] = "1,2,5"
        map["cityCode"] = cityCode!!
        NetUtil.get(
            UrlTestBean.TestUrl + "/b2c/index/getIndexPlatmPics",
            activity!!,
            map,
            IndexPlatmPicsData::class.java
        ) {
            setData(it.data)
        }
    }

    fun locationAndGetData() {
        // Takes a single fix. Inside the callback, the parameters lat, lng and cityCode hide the
        // fields of the same names. The coordinates are therefore written through
        // this@NewHomeFragment, and this.cityCode means the field.
        BaiduLocationUtil(activity!!)
            .startLocation { lat, lng, cityCode, cityName ->
                this@NewHomeFragment.lat = lat
                this@NewHomeFragment.lng = lng
                // Once the user has picked a city (isChange), a new fix only updates the
                // coordinates and keeps the chosen city. ACache still receives the located city
                // and code.
                if (!isChange) {
                    this.cityCode = cityCode
                    mLocationAddress.text = cityName
                }
                ACache.get(activity).put("lat", lat)
                ACache.get(activity).put("lng", lng)
                ACache.get(activity).put("cityName", cityName)
                ACache.get(activity).put("cityCode", cityCode)
                // Load-more is switched on here. The list and the pictures are reloaded, but the
                // category grid is not; setData refreshes it only when round pictures come back.
                mHomeRefresh.setEnableLoadmore(true)
                getShopList(1)
                getHomePic()
                if (MyApplication.getInstance()
                        .isTourist()
                ) {
                    headerView.findViewById<View>(R.id.mInfoTv1).visibility = View.GONE
                }
            }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement MyListener, or this cast throws ClassCastException.
        listener = activity as MyListener
    }

    /**
     * Must run from onViewCreated or later, because synthetic properties such as mHomeTop,
     * mHomeRefresh and mShopListRv are looked up through the fragment's view.
     */
    private fun initView() {
        headerView = View.inflate(activity, R.layout.header_newhomefragment, null)
        if (!MyApplication.getInstance().isTourist()) {
            // Non-tourists get a top bar exactly as tall as the status bar.
            mHomeTop.layoutParams.height = activity!!.statusBarHeight()
        }
        // Load-more stays off until one of the data paths switches it on.
        mHomeRefresh.setEnableLoadmore(false)
        mHomebannerbg = headerView.findViewById(R.id.mHomebannerbg)
        banner = headerView.findViewById(R.id.mHomeBanner)
        // The banner params are assigned back after the change. The background params are changed
        // in place.
        val layoutParams = banner.layoutParams
        // Heights follow the screen width. At 1080 px: banner 443, background 486, center banner
        // 251 (0.2333 × 1080 = 251.96, truncated).
        layoutParams.height = (activity!!.screenWidth() * 0.411).toInt()
        banner.layoutParams = layoutParams
        val mHomebannerbgLayoutParams = mHomebannerbg.layoutParams
        mHomebannerbgLayoutParams.height = (activity!!.screenWidth() * 0.45).toInt()
        val mHomeCenterBannerLayoutParams = headerView.mHomeCenterBanner.layoutParams
        mHomeCenterBannerLayoutParams.height = (activity!!.screenWidth() * 0.2333).toInt()
        headerView.mHomeCenterBanner.layoutParams = mHomeCenterBannerLayoutParams
        with(headerView.mHomeClassficationRv) {
            // Categories are laid out five per row. The shop list below uses two columns.
            layoutManager = GridLayoutManager(activity, 5)
            adapter = mHomeClassifyAdapter
            isFocusableInTouchMode = false
        }
        with(mShopListRv) {
            layoutManager = GridLayoutManager(activity, 2, RecyclerView.VERTICAL, false)
            adapter = mShopListAdapter
            // The adapter is bound before the header is added, so the header is the first row of
            // the list.
            mShopListAdapter.bindToRecyclerView(this)
            mShopListAdapter.addHeaderView(headerView)
        }
        // Tourists are sent to LogActivity. Others open ViewPagerActivity for request code 121.
        headerView.mHomeMyInfo.setOnClickListener {
            if (MyApplication.getInstance()
                    .isTourist()
            ) {
                startActivity(Intent(activity, LogActivity::class.java))
            } else {
                val intent = Intent(activity, ViewPagerActivity::class.java)
                startActivityForResult(intent, 121)
            }
        }
    }

    /**
     * Loads the same IndexPlatmPicsData from another endpoint. The raw body is parsed with Gson,
     * and any status other than 200 shows the body text as a centered toast.
     */
    private fun getSearchAndRoundAndAdPics(cityCode: String) {
        val map = TreeMap<String, String>()
        map["cityCode"] = cityCode
        RequestUtils.Get(UrlTestBean.TestUrl + "/uindex/getSearchAndRoundAndAdPics.do", activity, map, object : RequestResultListener {
            override fun onSuccess(result: String?, id: Int, response: Response?) {
                if (response?.code() == 200) {
                    val data = Gson().fromJson(result, IndexPlatmPicsData::class.java)
                    setData(data)
                } else {
                    ToastUtils.showShortToastForCenter(activity, result)
                }
            }
        })
    }

    /**
     * bannerData and AdvertisementData are added to, never cleared here. If there are no round
     * pictures, only the top banner is updated, with the empty list. The center banner and the
     * category grid keep their old contents.
     */
    internal fun setData(data: IndexPlatmPicsData) {
        mHomeKeyWord.text = data.keyWord
        ACache.get(activity).put("KeyWord", data.keyWord)
        // bannerData keeps only the URLs, while the banners below are given the whole response
        // objects.
        data.indexRoundPlatmPicsRespList.forEach {
            bannerData.add(it.picUrl)
        }
        data.indexADPlatmPicsRespList.forEach {
            AdvertisementData.add(it)
        }
        if (data.indexRoundPlatmPicsRespList.isEmpty()) {
            banner.update(data.indexRoundPlatmPicsRespList)
        } else {
            // The center banner shows the ad list, and the click position below indexes into that
            // same list.
            headerView.mHomeCenterBanner.apply {
                //设置banner样式
                setBannerStyle(1)
                //设置图片加载器
                setImageLoader(GlideImageLoader1())
                //设置图片集合
                setImages(data.indexADPlatmPicsRespList)
                //设置轮播间隔
                setDelayTime(5000)
                //设置是否自动轮播（不设置则默认自动）
                isAutoPlay(true)
                setOnBannerListener(object : OnBannerListener {
                    override fun OnBannerClick(position: Int) {
                        // Clicking needs lat and lng set, because both are unwrapped with !!.
                        JumpLinkUtil.jump(
                            activity!!,
                            data.indexADPlatmPicsRespList[position],
                            lat!!, lng!!
                        )
                        MobclickAgent.onEvent(activity, "home_centerBanner")
                    }
                })
                //banner设置方法全部调用完毕时最后调用
                start()
            }
            // The top banner shows the round-picture list. As with the center banner, the click
            // position indexes into that list.
            banner.apply {
                //设置banner样式
                setBannerStyle(1)
                //设置图片加载器
                setImageLoader(GlideImageLoader1())
                //设置图片集合
                setImages(data.indexRoundPlatmPicsRespList)
                //设置指示器位置（当banner模式中有指示器时）
                setIndicatorGravity(6)
                //设置轮播间隔
                setDelayTime(5000)
                //设置是否自动轮播（不设置则默认自动）
                isAutoPlay(true)
                setOnBannerListener(object : OnBannerListener {
                    override fun OnBannerClick(position: Int) {
                        JumpLinkUtil.jump(
                            activity!!,
                            data.indexRoundPlatmPicsRespList[position],
                            lat!!, lng!!
                        )
                        MobclickAgent.onEvent(activity, "home_banner")
                    }

                })
                //banner设置方法全部调用完毕时最后调用
                start()
            }
            // Categories are replaced rather than appended, unlike bannerData and
            // AdvertisementData above.
            mHomeClassifationData.clear()
            mHomeClassifationData.addAll(data.shopPlatmPicsRespList)
            mHomeClassifyAdapter.notifyDataSetChanged()
        }
    }

    /**
     * A 200 response replaces the whole category list. Any other status is ignored and the old
     * categories stay.
     */
    private fun getClassification(cityCode: String) {
        val map = TreeMap<String, String>()
        map["cityCode"] = cityCode
        RequestUtils.Get(
            UrlTestBean.TestUrl + "/uindex/getIndexClassifyPageList.do",
            activity,
            map,
            object : RequestResultListener {
                override fun onSuccess(result: String?, id: Int, response: Response?) {
                    if (response?.code() == 200) {
                        val data = Gson().fromJson(result, HomeClassifationData::class.java)
                        mHomeClassifationData.clear()
                        mHomeClassifationData.addAll(data.list)
                        mHomeClassifyAdapter.notifyDataSetChanged()
                    }
                }
            })
    }

    /**
     * Loads the user profile and stores creditScore, usid, isThirdAva and vipOpend in
     * MyApplication, ACache and SPUtils. Then it decides whether to fetch the voucher.
     */
    private fun getMyInfo() {
        if (MyApplication.getInstance().isTourist()) {
            // For tourists, NetUtil toasts are switched off before the user request below.
            NetUtil.showToast(false)
        }
        val map = TreeMap<String, String>()
        NetUtil.get(
            UrlTestBean.TestUrl + "/b2c/mine/user",
            activity!!,
            map,
            User::class.java
        ) {
            val creditScore = it.data.creditScore
            MyApplication.setCreditScore(creditScore)
            ACache.get(activity).put("usid", it.data.usid)
            SPUtils.put(activity, "usid", it.data.usid)
            SPUtils.put(activity , "CreditScore" , creditScore)
            ACache.get(activity).put("isThirdAva", it.data.isThirdAva)
            SPUtils.put(activity, "vipOpend", it.data.vipOpend)
            if (it.data.isThirdAva.toDouble() <= 3
                || MyApplication.getInstance().isTourist() ||
                MyApplication.userId == "30026"
            ) {
            }else{
                getVoucher()
            }
        }
    }

    /**
     * Attaches every click, scroll, refresh and load-more handler. It relies on initView having
     * built headerView and bound the adapters.
     */
    private fun initListener() {
        mShopListAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                MobclickAgent.onEvent(activity, "home_shop")
                val intent = Intent(activity, CustomFlutterActivity::class.java)
                intent.putExtra("route", "ShopDetail")
                // The tapped shop's id and the current coordinates open the ShopDetail route in
                // the Flutter activity. lat and lng can be null here.
                intent.putExtra("shopId", mData[position].shopId)
                intent.putExtra("lat", lat)
                intent.putExtra("lng", lng)
                startActivity(intent)
            }
        })

        mHomeClassifyAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                // linkUrl and title are joined with a comma into one BannerData field for
                // JumpLinkUtil. lat and lng must be set, because both are unwrapped with !!.
                JumpLinkUtil.jump(
                    activity!!,
                    BannerData(
                        mHomeClassifationData[position].picUrl,
                        mHomeClassifationData[position].linkUrl + "," + mHomeClassifationData[position].title,
                        mHomeClassifationData[position].linkType
                    ), lat!!, lng!!
                )
                // Positions 0–8 log home_classify_1 to _9 and position 9 logs "more". Positions
                // past 9 log nothing.
                when (position) {
                    0 -> MobclickAgent.onEvent(activity, "home_classify_1")
                    1 -> MobclickAgent.onEvent(activity, "home_classify_2")
                    2 -> MobclickAgent.onEvent(activity, "home_classify_3")
                    3 -> MobclickAgent.onEvent(activity, "home_classify_4")
                    4 -> MobclickAgent.onEvent(activity, "home_classify_5")
                    5 -> MobclickAgent.onEvent(activity, "home_classify_6")
                    6 -> MobclickAgent.onEvent(activity, "home_classify_7")
                    7 -> MobclickAgent.onEvent(activity, "home_classify_8")
                    8 -> MobclickAgent.onEvent(activity, "home_classify_9")
                    9 -> MobclickAgent.onEvent(activity, "home_classify_more")
                }
            }
        })

        mHomeInfo.setOnClickListener {
            val intent = Intent(activity, ViewPagerActivity::class.java)
            startActivity(intent)
            MobclickAgent.onEvent(activity, "home_message")
        }

        mShopListRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val layoutManager = recyclerView.layoutManager as GridLayoutManager
                    val findFirstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                    // The back-to-top button shows only when scrolling stops with the first
                    // visible row at position 10 or later. That count includes the header row. The
                    // button is hidden during any scroll.
                    if (findFirstVisibleItemPosition >= 10) {
                        mHomeToTop.visibility = View.VISIBLE
                    } else {
                        mHomeToTop.visibility = View.GONE
                    }
                } else {
                    mHomeToTop.visibility = View.GONE
                }
            }

        })

        // Position 0 is the header row, so this goes back to the very top.
        mHomeToTop.setOnClickListener {
            mShopListRv.scrollToPosition(0)
            it.visibility = View.GONE
        }

        headerView.mHomeMySxxyf.setOnClickListener {
            if (MyApplication.getInstance().isTourist()) {
                showTourist()
                return@setOnClickListener
            }
            startActivity(Intent(activity, MyCardBagNewActivity::class.java))
        }

        // Tapping the city label opens no picker here. Without coarse location permission it only
        // shows the location tip again.
        mLocationAddress.setOnClickListener {
            if (!AndPermission.hasPermission(activity!!, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                mTopTips.visibility = View.VISIBLE
            }
            MobclickAgent.onEvent(activity, "home_city")
        }

        headerView.mHomeScan.setOnClickListener {
            if (MyApplication.getInstance().isTourist()) {
                showTourist()
                return@setOnClickListener
            }
            // Request code 123 is also the one
            // onRequestPermissionsResult checks before opening ScanActivity.
            if (ContextCompat.checkSelfPermission(activity!!, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                // The toast shows at once, next to the system dialog, before the user answers.
                requestPermissions(arrayOf(Manifest.permission.CAMERA), 123);
                ToastUtils.showShortToastForCenter(activity, "请去权限管理中开启相机权限")
            } else {
                val intent = Intent(activity, ScanActivity::class.java)
                startActivity(intent)
            }
        }
        headerView.mReceivables.setOnClickListener {
            if (MyApplication.getInstance().isTourist()) {
                showTourist()
                return@setOnClickListener
            }
            startActivity(Intent(context, QRcodeActivity::class.java))
        }

        headerView.mHomeTransfer.setOnClickListener {
            if (MyApplication.getInstance().isTourist()) {
                showTourist()
                return@setOnClickListener
            }
            startActivity(Intent(activity, TransfeXinyongfuActivity::class.java))
        }

        mHomeSearch.setOnClickListener {
            val intent = Intent(activity, FindShopActivity::class.java)
            // Coordinates go as Double extras, and longitude uses the key "lot". Both are null
            // when no location is known.
            intent.putExtra("lat", lat?.toDouble())
            intent.putExtra("lot", lng?.toDouble())
            startActivity(intent)
            MobclickAgent.onEvent(activity, "home_search")
        }

        mHomeRefresh.setOnLoadmoreListener {
            // The page is advanced before its request. Load-more is finished at once rather than
            // when the response arrives.
            page++
            getShopList(page)
            // The footer is removed right away. If the new page turns out to be the last,
            // setListData adds it back when the response arrives.
            mShopListAdapter.removeAllFooterView()
            it.finishLoadmore()
        }

        mHomeRefresh.setOnRefreshListener {
            // Refresh starts over from page 1. With consent "1" it locates again; otherwise it
            // reloads the default city. The spinner stops at once, not when the data arrives.
            page = 1
            mData.clear()
            // bannerData is not cleared here, while the ad list and categories are.
            AdvertisementData.clear()
            mHomeClassifationData.clear()
            mShopListAdapter.notifyDataSetChanged()
            mAdvertisementAdapter.notifyDataSetChanged()
            mHomeClassifyAdapter.notifyDataSetChanged()
            if (ACache.get(activity!!).getAsString("consent") == "1") {
                getData()
            } else {
                cityCode = "140411"
                mLocationAddress.text = "潞州区"
                lat = "36.209472"
                lng = "113.129521"
                ACache.get(activity).put("lat", lat)
                ACache.get(activity).put("lng", lng)
                ACache.get(activity).put("cityName", "潞州区")
                ACache.get(activity).put("cityCode", cityCode)
                mHomeRefresh.setEnableLoadmore(true)
                getShopList(1)
                getHomePic()
            }
            it.finishRefresh()
        }

        // The handler holds this fragment and builds the bubble menu on each tap.
        mHomeAdd.setOnClickListener(HomeAddClickListener(this))
    }

    /**
     * Sticky, so a CityData posted before onStart registers this fragment is still delivered. It
     * is removed after handling so it is not delivered again on the next onStart. A null or empty
     * city code becomes "0".
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: CityData) {
        isChange = true
        // An empty code is sent to the server as "0" rather than left null.
        if (event.cityCode.isNullOrEmpty()) cityCode = "0" else cityCode = event.cityCode
        mLocationAddress.text = event.cityName
        // Unlike cityChanged, this path leaves the category list as it is until new pictures
        // arrive.
        page = 1
        mData.clear()
        mShopListAdapter.notifyDataSetChanged()
        AdvertisementData.clear()
        mAdvertisementAdapter.notifyDataSetChanged()
        EventBus.getDefault().removeStickyEvent(event)
        // isChange is already true, so the fix taken in getData updates only the coordinates. For
        // example, an event with code "" and name "A" keeps cityCode "0" and the label "A".
        getData()
    }

    /**
     * Pairs with the register call in onStart. Registering twice without this would throw in
     * EventBus.
     */
    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (::disSubscribe.isInitialized) disSubscribe.dispose()
    }

    /**
     * The first tick comes after five minutes, not at once, and then every five minutes. Each tick
     * only refreshes the cached location; the list and header are not reloaded. disSubscribe is
     * only set once this has been called.
     */
    fun startLocationTimer() {
        Log.e("siuheiufhisefsef", "开始执行")
        // Observable.interval emits on a background scheduler. observeOn moves each tick to the
        // main thread before startLocation touches the activity.
        Observable.interval(5, TimeUnit.MINUTES)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    disSubscribe = d
                }

                override fun onNext(t: Long) {
                    startLocation()
                }

                // Under the Rx contract, an error ends the sequence, so no more ticks follow.
                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }

                override fun onComplete() {

                }
            })
    }

    private fun startLocation() {
        // Ticks can arrive after the fragment has detached, so activity is checked first.
        if (activity != null) {
            // The refresh is skipped unless every LOCATION permission is held.
            if (AndPermission.hasPermission(activity!!, *Permission.LOCATION)) {
                BaiduLocationUtil(activity!!)
                    .startLocation { lat, lng, cityCode, cityName ->
                        ACache.get(activity).put("lat", lat)
                        ACache.get(activity).put("lng", lng)
                        ACache.get(activity).put("cityName", cityName)
                        ACache.get(activity).put("cityCode", cityCode)
                    }
            }
        }
    }

    fun cityChanged(cityCode: String?, cityName: String) {
        // Picking the city already shown does nothing. A null code counts as different from a set
        // one.
        if (cityCode != this.cityCode) {
            // A null code sets isChange false, so the fix in getData then supplies both the city
            // and its label. For example, cityChanged(null, "X") while cityCode is "140411" clears
            // the lists, and the located city then replaces "X".
            isChange = cityCode != null
            mLocationAddress.text = cityName
            this.cityCode = cityCode
            page = 1
            mData.clear()
            mShopListAdapter.notifyDataSetChanged()
            AdvertisementData.clear()
            mAdvertisementAdapter.notifyDataSetChanged()
            mHomeClassifationData.clear()
            mHomeClassifyAdapter.notifyDataSetChanged()
            getData()
        }
    }

    /**
     * Sends a tourist to the login screen instead of the feature they tapped.
     */
    internal fun showTourist() {
        activity!!.startActivity(Intent(activity, LogActivity::class.java))
    }

    fun requestPermission() {

    }

    /**
     * Only the first result is checked, which covers the single CAMERA request made with code 123
     * by the scan button.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 123 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startActivity(Intent(activity, ScanActivity::class.java))
        }
    }

    override  fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A successful result for request 123 opens the scanner.
        if (requestCode == REQUEST_CODE_PICK_CITY && resultCode == Activity.RESULT_OK && data != null) {
        } else if (requestCode == 123 && resultCode == Activity.RESULT_OK) {
            val intent = Intent(activity, ScanActivity::class.java)
            startActivity(intent)
        }
    }

    /**
     * Posts the user id from MyApplication.getUserId_2. VoucherListener decides from the response
     * whether a popup is shown.
     */
    internal fun getVoucher() {
        val hashMap = TreeMap<String?, String?>()
        val userId: String = MyApplication.getUserId_2()
        hashMap["userId"] = userId
        RequestUtils.startRequestPost(
            UrlTestBean.TestUrl + "/voucher3/getVouncherList.do",
            activity,
            hashMap,
            VoucherListener(this)
        )
    }

    /**
     * pop is passed on so that DiscountListener can dismiss it once the claim succeeds.
     */
    internal fun getDiscount(data: MoneyVouncherBean, pop: NewMoneyShowPop?) {
        val map = TreeMap<String?, String?>()
        val userId: String = MyApplication.getUserId_2()
        map["userId"] = userId
        // The discount id is converted to a string by concatenation with "".
        map["discountId"] = "" + data.discount.fDiscountId
        RequestUtils.startRequestPost(
            UrlTestBean.TestUrl + "/voucher3/reciveFinancialVouncher.do",
            activity,
            map,
            DiscountListener(this, pop)
        )
    }

    /**
     * Declared as a fun interface so that a Kotlin lambda can be passed wherever a sendData is
     * expected.
     */
    fun interface sendData {
        fun send(list: List<ShopListData>)
    }


    /**
     * Acts only on a 200 status and a flag other than "0". isRecived "0" loads the ad image for a
     * claim popup, "1" loads backUrl for an already-received popup, and any other value shows
     * nothing.
     */
    private class VoucherListener(var fragment: NewHomeFragment):RequestResultListener{
        override fun onSuccess(json: String?, requestCode: Int, response: Response) {
            if (response.code()==200) {
                val voucherBean = Gson().fromJson(json, MoneyVouncherBean::class.java)

                if (voucherBean.flag != "0") {
                    if (voucherBean.isRecived=="0") {
                        // The target keeps this listener so it can reach the fragment's activity
                        // once the image is ready.
                        val target = VoucherReadyTarget(this, voucherBean)
                        Glide.with(fragment.activity).load(voucherBean.discount.adUrl).into(target)
                    } else if (voucherBean.isRecived=="1") {
                        val target = VoucherReceivedTarget(this, voucherBean)
                        Glide.with(fragment.activity).load(voucherBean.backUrl).into(target)
                    }

                }
            }
        }

    }

    /**
     * Shown when the voucher was already received: the amount is drawn over the loaded background
     * image.
     */
    private class VoucherReceivedTarget(var listener: VoucherListener,var data: MoneyVouncherBean):SimpleTarget<GlideDrawable>(){
        override fun onResourceReady(resource: GlideDrawable, glideAnimation: GlideAnimation<in GlideDrawable>) {

            NewMineyCenterShowOpen(listener.fragment.activity!!)
                    .setMoney(data.money)
                    .setBg(resource)
                    .setNeedPopupFade(false)
                    .showPopupWindow()
        }

    }

    /**
     * Shown for a voucher that has not been claimed yet. The popup's click handler passes the
     * popup itself to getDiscount, so the claim response can close it.
     */
    private class VoucherReadyTarget(var listener: VoucherListener,var data: MoneyVouncherBean):SimpleTarget<GlideDrawable>(){
        override fun onResourceReady(resource: GlideDrawable, glideAnimation: GlideAnimation<in GlideDrawable>) {
            NewMoneyShowPop(listener.fragment.activity!!)
                    .setDrawable(resource)
                    .setOnClickListener {
                        listener.fragment.getDiscount(data,it)

                    }
                    .showPopupWindow()
        }

    }

    /**
     * A 200 status closes the claim popup and loads the result's backUrl into a DiscountTarget. A
     * 201 status shows the error message as a toast. Any other status does nothing.
     */
    private class DiscountListener(var fragment: NewHomeFragment,var pop:NewMoneyShowPop?):RequestResultListener{
        override fun onSuccess(json: String?, requestCode: Int, response: Response) {
            if (response.code()==200) {
                // Destructuring takes component1 of VoucherMoneyBean, which for a data class is
                // its first constructor property.
                val (discountMoney) = Gson().fromJson(json, VoucherMoneyBean::class.java)

                pop?.dismiss()
                Glide.with(fragment.activity).load(discountMoney.backUrl).into(DiscountTarget(this,discountMoney))
            } else if (response.code()==201) {

                val (discountMoneyError) = Gson().fromJson(json, VoucherMoneyErrorBean::class.java)

                ToastUtils.showShortToastForCenter(fragment.activity, discountMoneyError.msg)

            }
        }

    }

    /**
     * Shows the claimed amount on the loaded background. activity is unwrapped with !!, so the
     * fragment must still be attached when the image arrives.
     */
    private class DiscountTarget(var listener: DiscountListener,var result: VoucherMoneyResult): SimpleTarget<GlideDrawable>(){
        override fun onResourceReady(resource: GlideDrawable, glideAnimation: GlideAnimation<in GlideDrawable>) {

            NewMineyCenterShowOpen(listener.fragment.activity!!)
                    .setMoney(result.money)
                    .setBg(resource)
                    .setNeedPopupFade(false)
                    .showPopupWindow()
        }
    }
    /**
     * fragment is nullable in type but always set by the only constructor. That is why each use
     * unwraps it with !!.
     */
    private class HomeAddClickListener : View.OnClickListener {
        var fragment : NewHomeFragment? = null
        constructor(fragment: NewHomeFragment){
            this.fragment = fragment
        }
        override fun onClick(v: View?) {
            MobclickAgent.onEvent(fragment!!.activity, "home_add")
            // Opens a bubble menu anchored on the mHomeAdd view of the fragment, with scan,
            // receivables, transfer and card-bag actions. Each action logs its own MobclickAgent
            // event.
            HomeBubbleDialog(fragment!!.activity as Context)
                    .setScanClickListener { dialogInterface ->
                        if (ContextCompat.checkSelfPermission(fragment!!.activity!!, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

                            // Without camera permission, an explanation dialog comes first.
                            // Pressing "允许" asks AndPermission for CAMERA with no callback, so the
                            // scanner opens only when the user taps scan again.
                            DialogUtils.dialogWaringTwo(fragment!!.activity!!, "授权后，您可以实现上传照片，或者拍照等功能。\n允许信用付拍摄照片或录制视频吗？", "拒绝", "允许", object : DialogButton2Listener {
                                override fun button1(dialog: Dialog) {
                                    dialog.dismiss()
                                }

                                override fun button2(dialog: Dialog) {

                                    dialog.dismiss()
                                    AndPermission.with(fragment!!.activity!!).permission(Permission.CAMERA).start()
                                }

                            })

                        } else {
                            fragment!!.startActivity(Intent(fragment!!.activity, ScanActivity::class.java))
                            MobclickAgent.onEvent(fragment!!.activity, "home_add_scan")

                        }
                        // The bubble closes after either scan branch.
                        dialogInterface.dismiss()
                    }
                    .setReceivablesClickListener { dialogInterface ->
                        val application = MyApplication.getInstance()
                        // For tourists, each action returns before dismissing, so the bubble stays
                        // open behind the login screen.
                        if (application.isTourist) {
                            fragment!!.showTourist()
                            return@setReceivablesClickListener
                        }
                        fragment!!.startActivity(Intent(fragment!!.context, QRcodeActivity::class.java))
                        MobclickAgent.onEvent(fragment!!.activity, "home_add_receipt")
                        dialogInterface.dismiss()
                    }
                    .setTransferClickListener { dialogInterface ->
                        val application = MyApplication.getInstance()
                        if (application.isTourist) {
                            fragment!!.showTourist()
                            return@setTransferClickListener
                        }
                        fragment!!.startActivity(Intent(fragment!!.activity, TransfeXinyongfuActivity::class.java))
                        MobclickAgent.onEvent(fragment!!.activity, "home_add_transfer")
                        dialogInterface.dismiss()
                    }
                    .setRedBagClickListener { dialogInterface ->
                        val application = MyApplication.getInstance()
                        if (application.isTourist) {
                            fragment!!.showTourist()
                            return@setRedBagClickListener
                        }
                        fragment!!.startActivity(Intent(fragment!!.activity, MyCardBagNewActivity::class.java))
                        MobclickAgent.onEvent(fragment!!.activity, "home_add_card")
                        dialogInterface.dismiss()
                    }
                    .setClickedView(fragment!!.view!!.findViewById<ImageView>(R.id.mHomeAdd)).show()
        }

    }
}
