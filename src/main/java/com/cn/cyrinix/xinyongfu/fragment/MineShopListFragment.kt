/*
 * Shows a two-column grid of shops under a header, filled page by page from the getIndexShopList
 * endpoint. The "type" argument picks the mode: type 1 loads the user's collection (scflag 1) and
 * hides mTop, and any other value loads the nearby shop list (scflag 0). Before any list request,
 * cityCode, lat and lng must be set, either by BaiduLocationUtil through locationAndGetData or by
 * fixed fallback values when the cached "consent" is not "1" or location permission is denied.
 * mData, page and those location fields are shared by the refresh, load-more, EventBus and
 * activity-result paths, and every response is appended to mData.
 */
package com.cn.cyrinix.xinyongfu.fragment

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cn.cyrinix.xinyongfu.MyApplication
import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.adapter.HomePageAdapter
import com.cn.cyrinix.xinyongfu.bean.IndexPlatmPicsData
import com.cn.cyrinix.xinyongfu.bean.PageNew
import com.cn.cyrinix.xinyongfu.bean.ShopListData
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean
import com.cn.cyrinix.xinyongfu.flutter.CustomFlutterActivity
import com.cn.cyrinix.xinyongfu.ui.FindShopActivity
import com.cn.cyrinix.xinyongfu.utils.ACache
import com.cn.cyrinix.xinyongfu.utils.BaiduLocationUtil
import com.cn.cyrinix.xinyongfu.utils.GpsUtil
import com.cn.cyrinix.xinyongfu.utils.NetUtil
import com.cn.cyrinix.xinyongfu.widget.CenterToast
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.yanzhenjie.permission.AndPermission
import com.yanzhenjie.permission.Permission
import com.yanzhenjie.permission.PermissionListener
import java.util.ArrayList
import java.util.TreeMap
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class MineShopListFragment : Fragment() {
    companion object {
        @JvmStatic
        fun newInstance(type: Int) =
                MineShopListFragment().apply {
                    // onViewCreated reads this "type" with arguments!!, so the fragment has to be
                    // created with arguments like these.
                    arguments = Bundle().apply {
                        putInt("type", type)
                    }
                }
    }

    /**
     * The adapter holds this same list, so each change to it is followed by notifyDataSetChanged;
     * item clicks look up shops here by position.
     */
    var mData: MutableList<ShopListData> = ArrayList()
    /**
     * lazy creation needs a non-null activity and first happens in onViewCreated.
     */
    private val mAdapter: HomePageAdapter by lazy { HomePageAdapter(R.layout.item_homeshopcomment, mData, activity!!) }
    /**
     * The page last requested: reset to 1 on refresh and on "collectionRefresh", and advanced
     * before each load-more.
     */
    private var page: Int = 1
    /**
     * cityCode, lat and lng stay null until location or the fallback sets them; the request
     * methods use !! on the values they send, so they must not run earlier.
     */
    private var cityCode: String? = null
    private var lat: String? = null
    private var lng: String? = null
    private lateinit var mHeader: View
    var type: Int = -1
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return View.inflate(activity, R.layout.fragment_mineshoplist, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A recreated view runs onViewCreated again while the fragment is still registered, and
        // EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        type = arguments!!.getInt("type")
        if (type == 1) {
            mHeader = View.inflate(activity, R.layout.header_top, null)
            requireView().findViewById<LinearLayout>(R.id.mTop).visibility = View.GONE
        } else {
            mHeader = View.inflate(activity, R.layout.header_top1, null)
        }
        // The adapter is bound to the RecyclerView before the header is added.
        mAdapter.bindToRecyclerView(requireView().findViewById(R.id.mShopList))
        mAdapter.addHeaderView(mHeader)
        requireView().findViewById<RecyclerView>(R.id.mShopList).apply {
            layoutManager = GridLayoutManager(activity, 2, RecyclerView.VERTICAL, false)
            adapter = mAdapter
        }
        //处理滑动冲突
        requireView().findViewById<RecyclerView>(R.id.mShopList).parent.requestDisallowInterceptTouchEvent(false)
        requireView().findViewById<RecyclerView>(R.id.mShopList).addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                //newState是滑动状态，0 是停止滑动
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val gridManager = recyclerView.layoutManager as GridLayoutManager
                    //第一条可见位置不小于10时，显示回到顶部
                    if (gridManager.findFirstVisibleItemPosition() >= 10) {
                        //设置fab显示
                        requireView().findViewById<ImageView>(R.id.mToTop).visibility = View.VISIBLE
                    } else {
                        //设置fab隐藏
                        requireView().findViewById<ImageView>(R.id.mToTop).visibility = View.GONE
                    }
                } else {
                    //设置fab隐藏
                    requireView().findViewById<ImageView>(R.id.mToTop).visibility = View.GONE
                }
            }
        })
        //如果控件被点击
        requireView().findViewById<ImageView>(R.id.mToTop).setOnClickListener {
            //滑动到第一条
            requireView().findViewById<RecyclerView>(R.id.mShopList).scrollToPosition(0)
            //设置fab不可见
            requireView().findViewById<ImageView>(R.id.mToTop).visibility = View.GONE
        }
        // Both gestures start off; locationAndGetData turns them on, and getCollectionData turns
        // load-more on only while pages remain.
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefresh).apply {
            setEnableLoadmore(false)
            setEnableRefresh(false)
            setOnRefreshListener {
                page = 1
                // The list is cleared before reloading page 1, so the new results do not stack on
                // top of the old ones.
                mData.clear()
                mAdapter.notifyDataSetChanged()
                if (type == 1) {
                    getCollectionData()
                } else {
                    getShopList(1)
                }
                // These string events go to other subscribers; onEvent here reacts only to
                // "collectionRefresh".
                EventBus.getDefault().post("wealRefresh")
                EventBus.getDefault().post("newMineRefresh")
                // The spinner is closed right away, without waiting for the network response.
                it.finishRefresh()
            }
            setOnLoadmoreListener {
                // The collection request reads this field, while the shop list gets the new value
                // passed in.
                page++
                if (type == 1) {
                    getCollectionData()
                } else {
                    getShopList(page)
                }
                it.finishLoadmore()
            }
        }
        mAdapter.setOnItemClickListener { adapter, view, position ->
            startActivity(Intent(activity, CustomFlutterActivity::class.java).apply {
                putExtra("route", "ShopDetail")
                // position indexes mData directly.
                putExtra("shopId", mData[position].shopId)
                putExtra("lat", lat)
                putExtra("lng", lng)
            })
        }
        requireView().findViewById<RelativeLayout>(R.id.mShopTopFind).setOnClickListener {
            startActivity(Intent(activity, FindShopActivity::class.java).apply {
                val lat_now = ACache.get(activity).getAsString("lat")?.toDouble()
                putExtra("lat", lat_now)
                val lng_now = ACache.get(activity).getAsString("lng")?.toDouble()
                putExtra("lot", lng_now)
            })
        }
        // With consent "1" the permission and GPS checks run first; otherwise the fallback
        // location is used and the list loads at once, with refresh and load-more left off.
        if (ACache.get(activity!!).getAsString("consent") == "1") {
            initData()
        } else {
            cityCode = "140411"
            lat = "36.209472"
            lng = "113.129521"
            if (type == 1) {
                getCollectionData()
            } else {
                getShopList(1)
            }
        }
        // The banner request does not depend on location, so it runs in either case.
        getBanner()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    public fun onEvent(event: String) {
        // The view check keeps requireView calls later in the chain from running when no view
        // exists; the list is emptied here, and the screen is redrawn when setListData runs.
        if (event == "collectionRefresh" && view != null) {
            page = 1
            mData.clear()
            locationAndGetData()
        }
    }

    /**
     * Requests the collection list for the current page field, with the city from
     * MyApplication.getAdCode() instead of the cityCode field. When the server reports totalRow 0,
     * lastPage and an empty list, the empty_mine view becomes the only footer; otherwise all
     * footers are removed.
     */
    private fun getCollectionData() {
        val map = TreeMap<String, String>()
        map["cityCode"] = "" + MyApplication.getAdCode()
        map["mjflag"] = "0"
        map["page"] = page.toString()
        map["userlng"] = lng!!
        map["userlat"] = lat!!
        map["scflag"] = "1"
        NetUtil.get(UrlTestBean.TestUrl + "/b2c/index/getIndexShopList", activity!!, map, PageNew::class.java) {
            setListData(it.data!!)
            // For example, lastPage false turns load-more on, and lastPage true turns it off.
            requireView().findViewById<SmartRefreshLayout>(R.id.mRefresh).setEnableLoadmore(!it.data!!.lastPage)
            if (it.data!!.totalRow==0 && it.data!!.lastPage  && it.data!!.list.isEmpty()) {
                val mEmptyView = View.inflate(activity, R.layout.empty_mine, null)
                mAdapter.removeAllFooterView()
                mAdapter.addFooterView(mEmptyView)
            } else {
                mAdapter.removeAllFooterView()
            }
        }
    }

    /**
     * Puts the keyword returned for the cached city into the search bar text.
     */
    private fun getBanner() {
        val map = TreeMap<String, String>()
        map["model"] = "2"
        map["modelType"] = "1"
        map["cityCode"] = ACache.get(activity).getAsString("cityCode")
        NetUtil.get(UrlTestBean.TestUrl + "/b2c/index/getIndexPlatmPics", activity!!, map, IndexPlatmPicsData::class.java) {
            requireView().findViewById<TextView>(R.id.mShopKeyWord).apply { text = it.data!!.keyWord }
        }
    }

    private fun initData() {
        // Without location permission, a request is started with code 33; success locates, and
        // denial falls back to the fixed values. With permission held, the GPS state decides.
        if (!AndPermission.hasPermission(activity!!, *Permission.LOCATION)) {
            AndPermission.with(activity!!)
                    .permission(*Permission.LOCATION)
                    .requestCode(33)
                    .callback(object : PermissionListener {
                        override fun onSucceed(requestCode: Int, grantPermissions: MutableList<String>) {
                            // Only the first granted permission is compared with the first entry
                            // of Permission.LOCATION.
                            if (requestCode == 33 && grantPermissions[0] == Permission.LOCATION[0])
                                locationAndGetData()
                        }

                        override fun onFailed(requestCode: Int, deniedPermissions: MutableList<String>) {
                            cityCode = "140411"
                            lat = "36.209472"
                            lng = "113.129521"
                            if (type == 1) {
                                getCollectionData()
                            } else {
                                getShopList(1)
                            }
                        }
                    }).start()
        } else {
            if (GpsUtil.isOPen(activity)) {
                locationAndGetData()
            } else {
                CenterToast(activity!!)
                        .setTitleText("提示")
                        .setContentText("您尚未开启gps，无法获取您的位置信息，是否前去打开？")
                        .setSubmitButtonText("好的")
                        .setOnClick {
                            val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                            // Request code 200 is picked up in onActivityResult, which locates
                            // again whatever the user changed in settings.
                            startActivityForResult(intent, 200)
                            it.dismiss()
                        }
                        .setOnCancel {
                            // Cancelling hands off to GpsUtil.openGPS.
                            GpsUtil.openGPS(activity)
                        }
                        .show()
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is not checked; the view check keeps requireView from running when there is
        // no view.
        if (requestCode == 200 && view != null) {
            locationAndGetData()
        }
    }

    /**
     * Checks consent again because the event and activity-result paths also call it. Both branches
     * turn on refresh and load-more before loading. The shop list always loads page 1, and the
     * collection loads whatever the page field holds.
     */
    fun locationAndGetData() {
        if (ACache.get(activity!!).getAsString("consent") == "1") {
            // The lambda runs when a location arrives and overwrites all three location fields
            // before the request.
            BaiduLocationUtil(activity!!).startLocation { latitude, longitude, cityCode, cityName ->
                lat = latitude
                lng = longitude
                this.cityCode = cityCode
                requireView().findViewById<SmartRefreshLayout>(R.id.mRefresh).setEnableLoadmore(true)
                requireView().findViewById<SmartRefreshLayout>(R.id.mRefresh).setEnableRefresh(true)
                if (type == 1) {
                    getCollectionData()
                } else {
                    getShopList(1)
                }
            }
        } else {
            cityCode = "140411"
            lat = "36.209472"
            lng = "113.129521"

            requireView().findViewById<SmartRefreshLayout>(R.id.mRefresh).setEnableLoadmore(true)
            requireView().findViewById<SmartRefreshLayout>(R.id.mRefresh).setEnableRefresh(true)
            if (type == 1) {
                getCollectionData()
            } else {
                getShopList(1)
            }
        }
    }

    /**
     * The parameter shadows the page field. This path does not change the load-more state or the
     * empty footer.
     */
    fun getShopList(page: Int) {
        val map = TreeMap<String, String>()
        map["cityCode"] = cityCode!!
        map["mjflag"] = "1"
        map["page"] = page.toString()
        map["userlng"] = lng!!
        map["userlat"] = lat!!
        map["scflag"] = "0"
        NetUtil.get(UrlTestBean.TestUrl + "/b2c/index/getIndexShopList", activity!!, map, PageNew::class.java) {
            setListData(it.data!!)
        }
    }

    /**
     * Appends and never replaces: a first page of 10 followed by a second page of 10 leaves 20
     * items, so callers clear mData before loading page 1.
     */
    private fun setListData(data: PageNew) {
        mData.addAll(data.list)
        mAdapter.notifyDataSetChanged()
    }

    fun getList(page: Int) {

    }
}
