/*
 * Shows a shopping home screen with a banner carousel and a category grid in a list header, above
 * a paged list of shops. Loading starts from onViewCreated, pull-to-refresh, a city event or
 * cityChanged. Each of these resets page to 1 and clears the lists, then takes the city code and
 * coordinates from fixed defaults or from a location fix, and calls getBanner and getShopListNew.
 * getBanner also fires the category request, and load-more raises page and appends the next page.
 * The cached "consent" flag and the isChange flag decide whether a location result may replace a
 * city the user has chosen.
 */
package com.cn.cyrinix.xinyongfu.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.adapter.ClassificationAdapter
import com.cn.cyrinix.xinyongfu.adapter.ShopListAdapter
import com.cn.cyrinix.xinyongfu.bean.BannerData
import com.cn.cyrinix.xinyongfu.bean.BannerListData
import com.cn.cyrinix.xinyongfu.bean.CityData1
import com.cn.cyrinix.xinyongfu.bean.IndexPlatmPicsData
import com.cn.cyrinix.xinyongfu.bean.PageNew
import com.cn.cyrinix.xinyongfu.bean.ShopListData
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean
import com.cn.cyrinix.xinyongfu.flutter.CustomFlutterActivity
import com.cn.cyrinix.xinyongfu.listener.RequestResultListener
import com.cn.cyrinix.xinyongfu.ui.FindShopActivity
import com.cn.cyrinix.xinyongfu.ui.ShowResultActivity
import com.cn.cyrinix.xinyongfu.utils.ACache
import com.cn.cyrinix.xinyongfu.utils.BaiduLocationUtil
import com.cn.cyrinix.xinyongfu.utils.GlideImageLoader1
import com.cn.cyrinix.xinyongfu.utils.GpsUtil
import com.cn.cyrinix.xinyongfu.utils.JumpLinkUtil
import com.cn.cyrinix.xinyongfu.utils.NetUtil
import com.cn.cyrinix.xinyongfu.utils.RequestUtils
import com.cn.cyrinix.xinyongfu.utils.ToastUtils
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import com.google.gson.Gson
import com.umeng.analytics.MobclickAgent
import com.yanzhenjie.permission.AndPermission
import com.yanzhenjie.permission.Permission
import com.youth.banner.Banner

import java.util.TreeMap

import kotlinx.android.synthetic.main.fragment_newshop.*

import okhttp3.Response

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NewShopFragment : Fragment() {
    /**
     * Set in onAttach by casting the host activity, so the host must implement MyListener or the
     * cast throws.
     */
    private var listener: MyListener? = null

    /**
     * Assigned in onViewCreated and rebuilt on every pull-to-refresh; it is hidden when the
     * response for the first page arrives.
     */
    private lateinit var skeletonScreen: SkeletonScreen
    private var bannerSkeletonScreen: SkeletonScreen? = null

    private var cityCode: String? = null
    private var locationAddress: String? = null
    private var cityName: String? = null
    private var lat: String? = null
    private var lng: String? = null
    /**
     * Becomes true once a city is chosen through onEvent or with a non-null code in cityChanged.
     * While it is true, location results and the no-permission fallback keep the chosen cityCode.
     */
    private var isChange: Boolean=false
    //分类
    private val mClassiData = ArrayList<BannerData>()
    private val bannerData = ArrayList<String>()
    /**
     * Lazy because activity is only reachable after attach; activity!! throws if this is first
     * read while detached.
     */
    private val mClassiAdapter by lazy {
        ClassificationAdapter(
            R.layout.item_classification,
            mClassiData,
            activity!!
        )
    }
    //商家列表
    private val mShopListData = ArrayList<ShopListData>()
    private val mShopListAdapter by lazy { ShopListAdapter(R.layout.item_shopitemview, mShopListData, activity!!) }
    /**
     * Page number sent as the "page" parameter, starting at 1; every reload resets it and
     * load-more increments it.
     */
    private var page = 1
    /**
     * Inflated once per fragment instance and holds the banner and the category grid. It outlives
     * a recreated view, so initView adds it only when it has no parent.
     */
    private val header by lazy {
        View.inflate(activity, R.layout.header_newshop, null)
    }
    private var hasNextPage = false
    private val REQUEST_CODE_PICK_CITY = 2000
    private val banner by lazy {
        header.findViewById<View>(R.id.mShopBanner) as Banner
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return View.inflate(activity, R.layout.fragment_newshop, null)
    }

    /**
     * Registered here and unregistered in onStop, so city events arrive only while the fragment is
     * started. Sticky events posted while it is stopped are delivered on the next registration.
     */
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    /**
     * The fragment's fields survive view recreation, so page and both lists are reset before the
     * new view is filled, otherwise old items would be appended to.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        page = 1
        mClassiData.clear()
        mShopListData.clear()
        initView()
        initListener()

        // Placeholder rows cover the shop list until a response with firstPage set hides them.
        skeletonScreen = Skeleton.bind(mShopListRv)
            .adapter(mShopListAdapter)
            .load(R.layout.layout_default_item_skeleton)
            .shimmer(false)
            .show()
        // Until the cache holds "1" for "consent", no permission or location work happens; fixed
        // default city code and coordinates are used instead.
        if (ACache.get(activity!!).getAsString("consent") != "1") {
            cityCode = "140411"
            lat = "36.209472"
            lng = "113.129521"
            getBanner()
            getShopListNew()
        } else {
            getData()
        }

    }

    /**
     * Without location permission it loads with the default coordinates, and also with the default
     * city code unless the user picked a city. With permission it stores consent "1", so later
     * loads come here, and it loads only through locationAndGetData when GpsUtil reports GPS on.
     */
    private fun getData() {
        if (!AndPermission.hasPermission(activity!!, *Permission.LOCATION)) {
            if (!isChange) {
                cityCode = "140411"
            }
            lat = "36.209472"
            lng = "113.129521"
            getBanner()
            getShopListNew()
        } else {
            ACache.get(activity!!).put("consent", "1")
            if (GpsUtil.isOPen(activity)) {
                locationAndGetData()

            }
        }
    }

    /**
     * Starts a location request whose callback stores the fix in fields and in ACache under "lat",
     * "lng", "cityName" and "cityCode", then reloads the banner and the shops.
     */
    fun locationAndGetData() {
        BaiduLocationUtil(activity!!).startLocation { latitude, longitude, cityCode, cityName ->
            if (!isAdded || view == null) {
                return@startLocation
            }
            this.lat = "$latitude"
            this.lng = "$longitude"
            this.locationAddress = cityName
            ACache.get(activity).put("lat",latitude)
            ACache.get(activity).put("lng",longitude)
            ACache.get(activity).put("cityName",cityName)
            ACache.get(activity).put("cityCode",cityCode)
            mShopRefresh.setEnableLoadmore(true)
            // A city picked by the user keeps its code and label, while the coordinates still come
            // from the fix.
            if (!isChange) {
                this.cityCode = cityCode
                mLocationAddress.text = locationAddress
            }

            getBanner()
            getShopListNew()
        }
    }
     /**
      * Sends the request parameters as a sorted TreeMap. cityCode, lng and lat must already be
      * set, or the !! operators throw.
      */
     private fun getShopListNew() {
         val request= TreeMap<String,String>()
         request["cityCode"]=cityCode!!
         request["mjflag"]="0"
         request["page"]=page.toString()
         request["userlng"]=lng!!
         request["userlat"]=lat!!
         request["scflag"]="0"
         // The parsed PageNew reaches the lambda. Only a first-page response hides the skeleton,
         // and every page is appended.
         NetUtil.get(UrlTestBean.TestUrl+"/b2c/index/getIndexShopList",activity!!,request,PageNew::class.java,{
             if (it.data.firstPage) {
                 skeletonScreen.hide()
             }
             setShopList(it.data)
         })
    }

    /**
     * Requests the carousel images for the current city and, through getClassiData, the category
     * list with cityCode as its only parameter.
     */
    private fun getBanner() {
        val request= TreeMap<String,String>()
        request["model"]="2"
        request["modelType"]="1"
        request["cityCode"]=cityCode!!
        getClassiData(TreeMap(mapOf("cityCode" to cityCode!!)))
        NetUtil.get(UrlTestBean.TestUrl+"/b2c/index/getIndexPlatmPics",activity!!,request,IndexPlatmPicsData::class.java,{
            initBanner(it.data)
        })
    }

    /**
     * Appends rather than replaces, so every caller that reloads page 1 clears mShopListData
     * first. Load-more stays enabled only while the response is not the last page.
     */
    private fun setShopList(data: PageNew) {
        if (data.lastPage) {
            mShopRefresh.setEnableLoadmore(false)
        } else {
            mShopRefresh.setEnableLoadmore(true)
        }
        mShopListData.addAll(data.list)
        mShopListAdapter.notifyDataSetChanged()
    }

    /**
     * On HTTP 200 the body is parsed with Gson into BannerListData; any other code shows the raw
     * body as a centred toast.
     */
    private fun getClassiData(request:TreeMap<String,String>) {
        RequestUtils.Get(UrlTestBean.TestUrl +"/shop/queryPlatmShopClassifyPageList.do",activity,request,object : RequestResultListener {
            override fun onSuccess(s: String, i: Int, response: Response) {
                if (response.code() == 200) {
                    val data = Gson().fromJson(s, BannerListData::class.java)
                    setClassificationData(data)
                } else {
                    ToastUtils.showShortToastForCenter(activity, s)
                }
            }
        })
    }

    /**
     * Appends like setShopList, relying on callers to clear mClassiData before a reload.
     */
    private fun setClassificationData(data: BannerListData) {
        mClassiData.addAll(data.list)
        mClassiAdapter.notifyDataSetChanged()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = activity as MyListener
    }

    /**
     * For a non-empty list it sets the Glide loader, a 5000 ms autoplay delay and a click handler,
     * then starts the carousel and shows the search keyword. The keyword text changes only in that
     * branch.
     */
    private fun initBanner(data: IndexPlatmPicsData) {
        if (data.indexRoundPlatmPicsRespList.isEmpty()) {
            banner.update(data.indexRoundPlatmPicsRespList)
        } else {
            banner.setImageLoader(GlideImageLoader1())
            banner.setImages(data.indexRoundPlatmPicsRespList).setDelayTime(5000).isAutoPlay(true)
            banner.setOnBannerListener {
                // it is the index of the clicked image, which picks the entry passed to
                // JumpLinkUtil along with the current coordinates.
                JumpLinkUtil.jump(activity!!,data.indexRoundPlatmPicsRespList[it],lat!!,lng!!)
                MobclickAgent.onEvent(activity,"shopping_banner")
            }
            banner.start()
            mShopKeyWord.text = data.keyWord
        }
    }

    private fun initListener() {
        // Repeats the onViewCreated load with a fresh skeleton. finishRefresh runs right away, so
        // the skeleton, not the refresh indicator, covers the wait for the responses.
        mShopRefresh.setOnRefreshListener {
            skeletonScreen = Skeleton.bind(mShopListRv)
                .adapter(mShopListAdapter)
                .load(R.layout.layout_default_item_skeleton)
                .shimmer(false)
                .show()
            page = 1
            mClassiData.clear()
            mShopListData.clear()
            mShopListAdapter.notifyDataSetChanged()
            if (ACache.get(activity!!).getAsString("consent") != "1") {
                cityCode = "140411"
                lat = "36.209472"
                lng = "113.129521"
                getBanner()
                getShopListNew()
            } else {
                getData()
            }
            it.finishRefresh()
        }
        // Coordinates go to FindShopActivity as doubles under the keys "lat" and "lot".
        mShopTopFind.setOnClickListener {
            val intent = Intent(activity, FindShopActivity::class.java)
            intent.putExtra("lat",lat?.toDouble())
            intent.putExtra("lot",lng?.toDouble())
            startActivity(intent)
        }

        mLocationAddress.setOnClickListener {
        }
        // page is raised before the request, so the next response is appended as the following
        // page; the footer closes immediately.
        mShopRefresh.setOnLoadmoreListener {
            page++
            getShopListNew()
            it.finishLoadmore()
        }
        // The category's linkUrl is passed as the search "keyword", with "from" set to
        // "classfity".
        mClassiAdapter.setOnItemClickListener { adapter, view, position ->
            val intent=Intent(activity,ShowResultActivity::class.java)
            intent.putExtra("keyword",mClassiData[position].linkUrl)
            intent.putExtra("longitude",lng?.toDouble())
            intent.putExtra("latitude",lat?.toDouble())
            intent.putExtra("from","classfity")
            startActivity(intent)
        }
        // Shop detail is a Flutter route, and its coordinates are sent as strings, unlike the
        // other screens, which receive doubles.
        mShopListAdapter.setOnItemClickListener { _, _, position ->
            val intent = Intent(activity,CustomFlutterActivity::class.java)
            intent.putExtra("route","ShopDetail")
            intent.putExtra("shopId", mShopListData[position].shopId)
            intent.putExtra("lat",lat)
            intent.putExtra("lng",lng)
            startActivity(intent)
            MobclickAgent.onEvent(activity,"shopping_shop")
        }
        mShopToTop.setOnClickListener {
            mShopListRv.scrollToPosition(0)
            mShopToTop.visibility = View.GONE
        }

        //监听滚动到顶部的模块
        mShopListRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Image loading is paused during any scroll motion and resumed once the list is idle.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(activity).resumeRequests()//开启图片加载
                } else {
                    Glide.with(activity).pauseRequests()//关闭图片加载
                }

                // The back-to-top button shows only when scrolling has stopped with adapter
                // position 10 or later first on screen; any motion hides it.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val manager = recyclerView.layoutManager as LinearLayoutManager
                    if (manager.findFirstVisibleItemPosition() >= 10) {
                        mShopToTop.visibility = View.VISIBLE
                    }else{
                        mShopToTop.visibility = View.GONE
                    }
                }else{
                    mShopToTop.visibility = View.GONE
                }
            }
        })
    }

    /**
     * Load-more starts disabled and is turned on only by setShopList or a location fix. Categories
     * use a three-column grid inside the header.
     */
    private fun initView() {
        if (locationAddress != null) {
            mLocationAddress.text = locationAddress
        }
        mShopRefresh.setEnableLoadmore(false)
        header.findViewById<RecyclerView>(R.id.mShopClassificationRv).layoutManager = GridLayoutManager(activity, 3)
        header.findViewById<RecyclerView>(R.id.mShopClassificationRv).adapter = mClassiAdapter
        mShopListRv.isNestedScrollingEnabled = false
        mShopListRv.layoutManager = LinearLayoutManager(activity)
        mShopListRv.adapter = mShopListAdapter
        mShopListAdapter.bindToRecyclerView(mShopListRv)
        header.let {
            // A view can have only one parent, so the header is added only while it is not
            // attached.
            if (it.parent == null) {
                mShopListAdapter.addHeaderView(it)
            }
        }
    }

    /**
     * Being sticky, a CityData1 posted before registration is still delivered; it is removed after
     * handling so the next onStart does not deliver it again. An empty code becomes "0".
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEvent(event: CityData1) {
        isChange = true
        if (event.cityCode.isNullOrEmpty()) {
            cityCode = "0"
        } else {
            cityCode = event.cityCode
        }
        locationAddress = event.cityName
        mLocationAddress.text = locationAddress
        page = 1
        mClassiData.clear()
        mClassiAdapter.notifyDataSetChanged()
        mShopListData.clear()
        mShopListAdapter.notifyDataSetChanged()
        EventBus.getDefault().removeStickyEvent(event)
        getData()
    }

    /**
     * A null cityCode sets isChange to false, so getData puts back a located or default code. When
     * the fragment is detached, only the fields and lists are reset and no request is made.
     */
    fun cityChanged(cityCode: String?, cityName: String) {
        isChange = cityCode != null
        locationAddress = cityName
        this.cityCode = cityCode
        page = 1
        mClassiData.clear()
        mShopListData.clear()
        if (isAdded) {
            mClassiAdapter.notifyDataSetChanged()
            mShopListAdapter.notifyDataSetChanged()
            getData()
        }
    }

    /**
     * Does nothing when the code equals the current one. It has no isAdded check, so it needs an
     * attached fragment, because getData reads activity!!.
     */
    fun cityChanged1(cityCode: String?, cityName: String) {
        if (cityCode!=this.cityCode) {
            isChange = cityCode != null
            locationAddress = cityName
            this.cityCode = cityCode
            page = 1
            mClassiData.clear()
            mClassiAdapter.notifyDataSetChanged()
            mShopListData.clear()
            mShopListAdapter.notifyDataSetChanged()
            getData()
        }
    }

    /**
     * A result for request code 200 reloads through getData, which checks permission and GPS
     * again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_PICK_CITY && Activity.RESULT_OK == resultCode) {
            if (data != null) {

            }
        } else if(requestCode==200){
            getData()
        }
    }

    /**
     * Matches the registration in onStart.
     */
    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
