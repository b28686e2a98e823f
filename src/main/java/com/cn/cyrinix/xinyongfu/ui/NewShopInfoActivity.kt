/*
 * Shows one shop's detail page: the header and pictures, a coupon strip, the user's own review,
 * product and detail galleries, nearby shops, and a tab bar that tracks the scroll position.
 * onCreate reads the shop id and user coordinates from the intent, then starts three requests
 * whose callbacks fill the views. Shop data lands in lateinit fields (coordinates, phone, name,
 * address) that click handlers read later, so those handlers guard against taps that arrive before
 * the response. Layout listeners record section heights; the scroll listener compares the scroll
 * offset with them to pick the highlighted tab and fade in the floating title bar.
 */
package com.cn.cyrinix.xinyongfu.ui

import android.animation.FloatEvaluator
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityOptionsCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.geocode.GeoCodeResult
import com.baidu.mapapi.search.geocode.GeoCoder
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult
import com.bumptech.glide.Glide
import com.cn.cyrinix.xinyongfu.MyApplication
import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.adapter.ShopListAdapter
import com.cn.cyrinix.xinyongfu.adapter.ShowShopPicAdapter1
import com.cn.cyrinix.xinyongfu.baidu.RoutePlanDemo
import com.cn.cyrinix.xinyongfu.bean.CommentCountsBean
import com.cn.cyrinix.xinyongfu.bean.GetShopInnerInfosBean
import com.cn.cyrinix.xinyongfu.bean.GoodsData
import com.cn.cyrinix.xinyongfu.bean.NewShopInfoData
import com.cn.cyrinix.xinyongfu.bean.PageNew
import com.cn.cyrinix.xinyongfu.bean.ShopInnerElseInfosBean
import com.cn.cyrinix.xinyongfu.bean.ShopListData
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean
import com.cn.cyrinix.xinyongfu.clickView
import com.cn.cyrinix.xinyongfu.listener.DialogButton2Listener
import com.cn.cyrinix.xinyongfu.utils.CustomToast
import com.cn.cyrinix.xinyongfu.utils.DialogUtils
import com.cn.cyrinix.xinyongfu.utils.DisplayUtil
import com.cn.cyrinix.xinyongfu.utils.NetUtil
import com.cn.cyrinix.xinyongfu.utils.RatingBar
import com.cn.cyrinix.xinyongfu.utils.RequestUtils
import com.cn.cyrinix.xinyongfu.utils.ToastUtils
import com.cn.cyrinix.xinyongfu.utils.Type2ArrayList
import com.cn.cyrinix.xinyongfu.view.dialog.CouponDialog
import com.cn.cyrinix.xinyongfu.widget.GlideCircleTransform
import com.cn.cyrinix.xinyongfu.widget.MyLinearLayoutManager
import com.cn.cyrinix.xinyongfu.widget.MyTextView
import com.cn.cyrinix.xinyongfu.widget.OnScrollChangedListener
import com.cn.cyrinix.xinyongfu.widget.ScrollToTopOrBottom
import com.cn.cyrinix.xinyongfu.widget.pictureviewer.ImagePagerActivity
import com.cn.cyrinix.xinyongfu.widget.pictureviewer.PictureConfig
import com.cn.cyrinix.xinyongfu.xlp.bean.CouponShopInfo
import com.cn.cyrinix.xinyongfu.xlp.ui.MerchantPayNewActivity
import com.google.gson.Gson
import com.gyf.barlibrary.ImmersionBar
import com.lzy.okgo.OkGo
import java.util.TreeMap
import kotlinx.android.synthetic.main.activity_new_shop_info.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class NewShopInfoActivity : BaseActivity() {

    /**
     * Read from the "shopId" extra in initData and sent with every shop, coupon, like and nearby
     * request, so it must be set before those requests start.
     */
    lateinit var shopId: String
    private lateinit var shopLat: String
    private lateinit var shopLng: String
    lateinit var shopName: String
    private lateinit var address: String
    internal lateinit var callPhone: String
    /**
     * Height of the floating tab bar. Each tab jump subtracts it so the target section lands just
     * below the bar instead of under it.
     */
    private var topTitleGroupsHeight = 0
    /**
     * Measured banner height. setColor uses it as the scroll distance over which the title bar
     * fades from 0 to 0.95 alpha.
     */
    private var bannerHeight = 0
    /**
     * shopNum, commentNum, picturesNum and nearbyHeight hold measured section heights, not
     * offsets. Both the tab clicks and the scroll listener compare scroll positions with them
     * directly.
     */
    private var shopNum = 0
    private var commentNum = 0
    private var picturesNum = 0
    private var nearbyHeight = 0
    /**
     * Last previous scroll offset passed to setColor; the top and bottom callbacks reset it to 0
     * and to the content height.
     */
    private var currentNum = 0
    private var index = 0
    /**
     * True when the shop is in the user's collection; it decides whether a tap on the like group
     * asks for confirmation and which icon changeState shows.
     */
    internal var isLike = false
    /**
     * Voucher count from the shop response. It stays 0 until that response arrives, so coupon taps
     * before then only show the toast.
     */
    private var mDiscountNum = 0

    /**
     * Both adapters are lazy so the backing lists exist before first use; nearAdapter is first
     * touched in initView when it is bound to the nearby list.
     */
    private val nearAdapter: ShopListAdapter by lazy {
        ShopListAdapter(R.layout.item_shopitemview, nearBydata, this)
    }
    private val mAdapter: ShowShopPicAdapter1 by lazy {
        ShowShopPicAdapter1(R.layout.item_showshoppic, this.goodsData, this)
    }
    private val evaluator: FloatEvaluator by lazy {
        FloatEvaluator()
    }

    /**
     * Banner image URLs. Set only when the shop has a slideshow, so the banner click handler
     * checks it before opening the viewer.
     */
    private lateinit var mShopSlidePic: List<String>
    /**
     * Images fed to the banner; setTopPic appends to this list and never clears it.
     */
    private val images = ArrayList<String>()
    /**
     * Filled by getNearByData, which appends without clearing; nearAdapter reads this same list
     * object.
     */
    private val nearBydata: MutableList<ShopListData> = mutableListOf()
    private val goodsData: MutableList<GoodsData> = arrayListOf()
    /**
     * Optional "distance" extra from the caller. When present it takes priority over the distance
     * the server returns.
     */
    private var distance:String? = null
    /**
     * Filled asynchronously by reverse geocoding and passed to the route screen; it stays null
     * until that result arrives.
     */
    private var city: String? = null
    private lateinit var userLng: String
    private lateinit var userLat: String

    /**
     * The order matters. initView reads the distance extra and binds the nearby adapter, initData
     * must set shopId and the user coordinates before any request uses them, and the three
     * requests then run in parallel and fill the page in whatever order they return.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_shop_info)
        // Registered here and unregistered in onDestroy so onEvent can close this page after a
        // login elsewhere.
        EventBus.getDefault().register(this)
        initView()
        initData()
        initClick()
        getShopInfo()
        getCouponContent()
        getNearByData()
    }

    /**
     * Loads the main shop record for this shop at the user's position and hands the parsed data to
     * setShopData.
     */
    private fun getShopInfo() {
        val map = TreeMap<String, String>().apply {
            this["shopid"] = shopId
            this["userlat"] = userLat
            this["userlng"] = userLng
        }
        NetUtil.get(UrlTestBean.TestUrl + "/b2c/inner/getShopInnerInfos", this, map, NewShopInfoData::class.java, {
            setShopData(it.data)
        })
    }

    /**
     * Copies the server record into the fields the click handlers use and into the views. A
     * missing slideshow falls back to the front picture. The review block shows either the user's
     * own comment or a prompt area, depending on whether the comment text is empty.
     */
    private fun setShopData(data: NewShopInfoData) {
        // The goods grid is shown in two columns only when the shop has goods pictures; otherwise
        // the whole section is hidden.
        if (data.goodsPics.isNotEmpty()) {
            goodsData.addAll(data.goodsPics)
            findViewById<LinearLayout>(R.id.mCommodityLin).visibility = View.VISIBLE
            mAdapter.bindToRecyclerView(findViewById(R.id.mCommodityRv))
            findViewById<RecyclerView>(R.id.mCommodityRv).run {
                layoutManager = GridLayoutManager(this@NewShopInfoActivity, 2)
                adapter = mAdapter
            }
        } else {
            findViewById<LinearLayout>(R.id.mCommodityLin).visibility = View.GONE
        }
        // An isCooperative value of "0" hides the bottom bar. Any other value leaves its
        // visibility as the layout defines it.
        if (data.isCooperative == "0") {
            findViewById<LinearLayout>(R.id.mShopInfoBottom).visibility = View.GONE
        }
        // Coordinates are kept as strings and turned back into doubles when the route screen is
        // opened.
        shopLat = data.shopLat.toString()
        shopLng = data.shopLng.toString()
        getShopCity(data.shopLat, data.shopLng)
        callPhone = data.clientMobile
        shopName = data.shopName
        address = data.address
        mShopName.text = data.shopName
        mBusinessTime.text = data.businessTime
        mShopAdress.text = data.address
        mShopMessage.text = data.businessScope
        // For example, a caller that passed "1.2km" keeps that text even if the server reports
        // another distance.
        mDistance.text = if (distance.isNullOrEmpty()) data.distance else distance
        // An empty or null discount shows a fixed fallback text instead.
        mYouhuiMessage.text = if (data.discount.isNullOrEmpty())
            "逛街、购物就用信用付" else data.discount
        mDiscountNum = data.voucher.count
        // A comment count of "0" hides both the count label and its arrow. Otherwise the label
        // shows the count followed by a fixed suffix.
        if (data.myCommentCount == "0") {
            findViewById<TextView>(R.id.mEvaluateNumber).visibility = View.GONE
            findViewById<ImageView>(R.id.mCommentArrowRight).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.mEvaluateNumber).text = data.myCommentCount + "条评论"
        }
        mShopRating.rating = data.cScoreAvg.toFloat()
        // A collect value of 0 means the shop is already collected; any other value shows the
        // unliked icon.
        if (data.collect == 0) {
            isLike = true
            findViewById<ImageView>(R.id.mLike).setImageResource(R.mipmap.icon_shopinner_like)
        } else {
            isLike = false
            findViewById<ImageView>(R.id.mLike).setImageResource(R.mipmap.icon_shopinner_unlike)
        }
        Glide.with(this).load(data.frontpic).into(findViewById(R.id.mMenTouFace))
        // 用户评论
        if (data.myComment.faceUrl != null) {
            // The avatar is cropped to a circle. Without a face URL, the app icon is shown in the
            // same circular crop.
            Glide.with(this).load(data.myComment.faceUrl).placeholder(R.drawable.loading)
                .error(R.drawable.icon_main)
                .transform(GlideCircleTransform(this))
                .into(findViewById(R.id.iv_commentuserHeadr))
        } else {
            Glide.with(this).load(R.drawable.icon_main).transform(GlideCircleTransform(this))
                .into(findViewById(R.id.iv_commentuserHeadr))
        }
        // A non-empty review hides the prompt area and fills the comment card. An empty review
        // shows the prompt and hides the card.
        if (!data.myComment.wContent.isNullOrEmpty()) {
            findViewById<RelativeLayout>(R.id.mPingLunTop).visibility = View.GONE
//        设置用户名字
            if (data.myComment.name.isNullOrEmpty()) {
                findViewById<TextView>(R.id.commentuser_name).text = "匿名用户"
            } else
                findViewById<TextView>(R.id.commentuser_name).text = data.myComment.name
//        设置用户星级
            findViewById<RatingBar>(R.id.iv_commentevaluateXing)
                .setStar(data.myComment.cScore.toFloat())
            // Keeps only the first ten characters of updateTime. substring needs at least ten
            // characters or it throws.
            findViewById<TextView>(R.id.tv_commentevaluateTime).text =
                data.myComment.updateTime.substring(0, 10)
            findViewById<MyTextView>(R.id.tv_commentevaluateMessage).text = data.myComment.wContent
        } else {
            findViewById<RelativeLayout>(R.id.mPingLunTop).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.mCommentContent).visibility = View.GONE
        }
        // With no slideshow images, a single static front picture is shown instead of the banner;
        // otherwise the banner is started.
        if (data.shopSlideshow.isEmpty()) {
            findViewById<ImageView>(R.id.mFontPic).visibility = View.VISIBLE
            Glide.with(this).load(data.frontpic).into(findViewById(R.id.mFontPic))
        }else {
            mShopSlidePic = data.shopSlideshow
            setTopPic(data.shopSlideshow)
        }
        setDetailesPic(data.shopPicDetails)
    }

    /**
     * Fills mCouponGroup with one chip per coupon, each labelled with the base amount and the
     * amount off. An empty list adds a single chip with fixed text instead.
     */
    private fun getCouponContent() {  // 获取优惠券的数目信息
        NetUtil.showToast(false)
        var groupWidth = 0
        var currentWidth = 0
        // This listener runs on every layout pass, so groupWidth follows the group's current width
        // rather than a single snapshot.
        mCouponGroup.viewTreeObserver.addOnGlobalLayoutListener {
            groupWidth = mCouponGroup.width
        }
        val tm = TreeMap<String, String>().apply {
            this["sid"] = shopId
        }
        // The response only adds views. The coupon count that controls taps comes from the shop
        // record's voucher count, not from this list.
        NetUtil.get(UrlTestBean.TestUrl + "/b2c/cop/defUser", this, tm, CouponShopInfo::class.java, {
            if (it.data.list.isNotEmpty()) {
                it.data.list.forEach { bean ->
                    val view = View.inflate(this, R.layout.item_coupon_new_bg, null)
                    val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT)
                    params.leftMargin = DisplayUtil.dp2px(this, 10f)
                    view.layoutParams = params
                    view.findViewById<TextView>(R.id.mDiscountContent).text =
                        "满" + bean.discountBase + "减" + bean.discountMoney
                    // Estimated chip width is the label length times 12sp plus a 10dp margin. For
                    // "满100减20" (7 characters), if sp2px gives 36 and dp2px gives 30, the width is
                    // 36*7+30 = 282 px.
                    val itemWidth = DisplayUtil.sp2px(this,12f) *
                            ("满" + bean.discountBase + "减" + bean.discountMoney).length + DisplayUtil.dp2px(this, 10f)
                    currentWidth += itemWidth
                    mCouponGroup.addView(view)
                }
            } else {
                // The fallback chip gets no explicit layout params, so it uses the group's
                // defaults and has no left margin.
                val view = View.inflate(this, R.layout.item_coupon_new_bg, null)
                view.findViewById<TextView>(R.id.mDiscountContent).text = "无优惠信息"
                mCouponGroup.addView(view)
            }
        })
    }

    /**
     * Wires every tap on the page. Actions that need an account first check for a guest user and
     * open the login screen instead; onEvent then closes this page once login succeeds.
     */
    private fun initClick() {
        mBack.setOnClickListener { finish() }
        mShowCouponList.setOnClickListener {
            if (MyApplication.getInstance().isTourist) {
                startActivity(Intent(this, LogActivity::class.java))
                return@setOnClickListener
            }
            // Both the button and the chip row behave the same way: with no vouchers a centred
            // toast is shown, otherwise the coupon dialog for this shop opens.
            if (mDiscountNum == 0)
                ToastUtils.showShortToastForCenter(this, "抱歉!该商家未发布优惠券.")
            else
                CouponDialog(this, shopId).show()
        }
        mCouponGroup.clickView {
            if (MyApplication.getInstance().isTourist) {
                startActivity(Intent(this, LogActivity::class.java))
                return@clickView
            }
            if (mDiscountNum == 0)
                ToastUtils.showShortToastForCenter(this, "抱歉!该商家未发布优惠券.")
            else
                CouponDialog(this, shopId).show()
        }
        // Opens the product preview with the picture URL, description and price. On API 21+ it
        // runs a shared-element transition from the tapped picture, using the transition name
        // "Image".
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val intent = Intent(this, ReviewShopPicActivity::class.java)
            if (Build.VERSION.SDK_INT >= 21) {
                // Drops any query string from the URL. For example, "a.jpg?w=200" becomes "a.jpg".
                intent.putExtra("url", goodsData[position].goodUrl.split("?")[0])
                intent.putExtra("desc", goodsData[position].descr)
                intent.putExtra("money", goodsData[position].price)
                val compat = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    this, adapter.getViewByPosition(position, R.id.mShopPicItemPic)!!, "Image")
                startActivity(intent, compat.toBundle())
            } else {
                intent.putExtra("url", goodsData[position].goodUrl.split("?")[0])
                intent.putExtra("desc", goodsData[position].descr)
                intent.putExtra("money", goodsData[position].price)
                startActivity(intent)
            }
        }
        // The shop tab scrolls to the very top and hides the title bar again, because setSelect(0)
        // does not change its alpha.
        mShopSelect.setOnClickListener {
            mScrollView.scrollY = 0
            setSelect(0)
            mTopTitleGroups.alpha = 0f
        }
        mCommentSelect.setOnClickListener {
            // For example, with shopNum 800 and a bar height of 100, the scroll moves to 700.
            mScrollView.scrollY = shopNum - topTitleGroupsHeight
            setSelect(1)
        }
        mInfosSelect.setOnClickListener {
            mScrollView.scrollY = commentNum - topTitleGroupsHeight
            setSelect(2)
        }
        mBanner.setOnBannerListener {
            // The viewer opens at the tapped banner position over the whole slideshow list.
            if (mShopSlidePic.isEmpty()) return@setOnBannerListener
            val config = PictureConfig.Builder()
                .setListData(Type2ArrayList.format(mShopSlidePic))
                .setPosition(it)
                .setIsShowNumber(true)
                .needDownload(false) //是否需要下载图片，true/false
                .setPlacrHolder(R.drawable.loading)
                .build()
            ImagePagerActivity.startActivity(this, config)
        }
        mNearBySelect.setOnClickListener {
            // Scrolls so the last nearbyHeight pixels of the content start just below the tab bar.
            // For example, content height 3000, nearby height 600 and bar height 100 give a scroll
            // of 2300.
            mScrollView.scrollY = mScrollView.getChildAt(0).height -
                    nearbyHeight - topTitleGroupsHeight
            setSelect(3)
        }
        mCommentContent.setOnClickListener {
            val intent = Intent(this, AllEvaluateActivity::class.java)
            intent.putExtra("shopId", shopId)
            startActivity(intent)
        }
        mGoPay.setOnClickListener {
            if (MyApplication.getInstance().isTourist) {
                startActivity(Intent(this, LogActivity::class.java))
                return@setOnClickListener
            }
            val intent = Intent(this, MerchantPayNewActivity::class.java)
            intent.putExtra("shopId", shopId)
            startActivity(intent)
        }
        re_location.setOnClickListener {
            // address is assigned only after the shop response, so a tap before that does nothing
            // rather than reading uninitialized coordinates.
            if (!::address.isInitialized) return@setOnClickListener
            val intent = Intent(this, RoutePlanDemo::class.java)
            intent.putExtra("shoplat", shopLat.toDouble())
            intent.putExtra("shoplng", shopLng.toDouble())
            intent.putExtra("curr_city", city)
            intent.putExtra("shop_address", address)
            intent.putExtra("shop_name", shopName)
            intent.putExtra("userlat", userLat.toDouble())
            intent.putExtra("userlng", userLng.toDouble())
            startActivity(intent)
        }
        mShare.setOnClickListener {
            DialogUtils.dialogSuccessTwo(this, "已复制到剪切板", "取消", "去粘贴",
                    object : DialogButton2Listener {
                        override fun queRen() {
                        }
                    })
        }
        mEvaluateNumber.setOnClickListener {
            val intent = Intent(this, AllEvaluateActivity::class.java)
            intent.putExtra("shopId", shopId)
            startActivity(intent)
        }
        mLikeGroup.setOnClickListener {
            if (MyApplication.getInstance().isTourist) {
                startActivity(Intent(this, LogActivity::class.java))
                return@setOnClickListener
            }
            // Removing a collected shop first asks for confirmation; adding one calls the server
            // straight away.
            if (isLike) {
                DialogUtils.canleShoucang(this, object : DialogButton2Listener {
                    override fun queRen() {
                        changeState()
                    }
                })
            } else {
                changeState()
            }
        }
        mCall.setOnClickListener {
            // The phone number exists only after the shop response, so earlier taps are ignored.
            if (!::callPhone.isInitialized) return@setOnClickListener
            val builder = AlertDialog.Builder(this)
            val dialog = builder.create()
            dialog.setTitle("联系商家")
            dialog.setCanceledOnTouchOutside(true)
            dialog.setMessage(callPhone)
            // ACTION_DIAL only opens the dialer with the number filled in; the user still places
            // the call.
            dialog.setButton(AlertDialog.BUTTON_POSITIVE,"拨打") {
                _, _ ->
                val uri = Uri.parse("tel:$callPhone")
                val intent = Intent(Intent.ACTION_DIAL,uri).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                startActivity(intent)
            }
            dialog.show()
        }
        // Opens another instance of this page for the tapped nearby shop. It passes the user
        // coordinates under the same extra keys initData reads, but no distance, so the new page
        // shows the server's distance.
        nearAdapter.setOnItemClickListener { adapter, view, position ->
//      启动店铺详情Activity
            val intent = Intent(this, NewShopInfoActivity::class.java)
            intent.putExtra("shopId", nearBydata[position].shopId.toString())
            intent.putExtra("latitude", userLat)
            intent.putExtra("lotitude", userLng)
            startActivity(intent)
        }
    }

    /**
     * Posts only the shop id, so the server decides the new state. The local flag and icon flip
     * only in the success callback, and a toast is shown only when a shop is added.
     */
    internal fun changeState() {
        val tm = TreeMap<String, String>().apply {
            this["shopid"] = shopId
        }
        NetUtil.post(UrlTestBean.TestUrl + "/b2c/inner/updateShopCollectStatus", this, tm, Any::class.java, {
            if (isLike) {
                isLike = false
                mLike.setImageResource(R.mipmap.icon_shopinner_unlike)
            } else {
                isLike = true
                mLike.setImageResource(R.mipmap.icon_shopinner_like)
                CustomToast.showToast(this, "收藏成功\n您可在我的收藏中查看")
            }
        })
    }

    /**
     * Requests the first page of shops for the app's current area code around the user, sent with
     * this shop's id. The results are appended to nearBydata before the list is wired and
     * refreshed.
     */
    private fun getNearByData() {
        val jsonObject: java.util.TreeMap<String, String> = java.util.TreeMap()
        jsonObject["cityCode"] = MyApplication.getAdCode().toString()
        jsonObject["mjflag"] = "0"
        jsonObject["page"] = "1"
        jsonObject["userlng"] = userLng  // 用户经度
        jsonObject["userlat"] = userLat  // 用户纬度
        jsonObject["scflag"] = "0"
        jsonObject["shopid"] = shopId
        NetUtil.get(UrlTestBean.TestUrl + "/b2c/index/getIndexShopList", this, jsonObject,
                PageNew::class.java, {
            // The list is never cleared first, so each call adds its results after any earlier
            // ones.
            for (data in it.data.list) nearBydata.add(data)
            mNearbyRecyclerView.run {
                layoutManager = MyLinearLayoutManager(this@NewShopInfoActivity,
                        LinearLayoutManager.VERTICAL, false)
                adapter = nearAdapter
            }
            nearAdapter.notifyDataSetChanged()
        })
    }

    //获取评论数据
    private fun getCommentData() {
        // Fetches comment counts for this user and shop and applies the same show/hide rule as the
        // shop record: a count of "0" hides the label and arrow.
        val mutableMap = java.util.TreeMap<String, String>()
        mutableMap["userid"] = MyApplication.userId
        mutableMap["shopId"] = shopId
        RequestUtils.Get(UrlTestBean.TestUrl+"/mall/frontStoreManage/getCommentCounts.do",this,mutableMap){
            s, _,response ->
            if (response.code() == 200){
                val bean =  Gson().fromJson(s, CommentCountsBean::class.java)
                if (bean.list.userCount == "0"){
                    findViewById<TextView>(R.id.mEvaluateNumber).visibility = View.GONE
                    findViewById<ImageView>(R.id.mCommentArrowRight).visibility = View.GONE
                }else {
                    findViewById<TextView>(R.id.mEvaluateNumber).text = bean.list.userCount+"条评论"
                }
            }
        }
    }

    /**
     * Missing extras do not fail here: calling toString() on a null string gives the text "null",
     * which is then sent as a request parameter.
     */
    private fun initData() {
        if (intent != null) {
            shopId = intent.getStringExtra("shopId").toString()
            userLng = intent.getStringExtra("lotitude").toString()
            userLat = intent.getStringExtra("latitude").toString()
        }
    }

    //获取数据
    private fun getData() {
        // Loads the shop record from the older endpoint, parses the raw body with Gson, then
        // starts the nearby request and fills the views through setData. A non-200 response shows
        // the body as a toast.
        val mutableMap = java.util.TreeMap<String, String>()
        mutableMap["userid"] = MyApplication.userId
        mutableMap["shopid"] = shopId
        mutableMap["userlng"] = userLng
        mutableMap["userlat"] = userLat
        RequestUtils.Get(UrlTestBean.TestUrl + "/shop/getShopInnerInfos.do",this, mutableMap) { s, _, response ->
            if (response.code() == 200) {
                val responseDate = Gson().fromJson(s, GetShopInnerInfosBean::class.java)
                getNearByData()
                setData(responseDate)
            } else {
                ToastUtils.showShortToastForCenter(this, s)
            }
        }
    }

    //获取其他信息
    private fun getElseInfos(){
        // Sends the shop id and user coordinates to the distance endpoint and parses a 200
        // response into ShopInnerElseInfosBean.
        val mutableMap = java.util.TreeMap<String, String>()
        mutableMap["shopid"] = shopId
        mutableMap["userlat"] = userLat + ""
        mutableMap["userlng"] = userLng + ""
        RequestUtils.Get(UrlTestBean.TestUrl + "/public2/getDistance.do",this,mutableMap){ s, _, response ->
            if (response.code() == 200){
                val bean =  Gson().fromJson(s, ShopInnerElseInfosBean::class.java)
            }
        }
    }

    /**
     * Fills the page from the older response wrapper in the same way setShopData does, minus the
     * goods grid and the rating bar.
     */
    private fun setData(data: GetShopInnerInfosBean) {
        if (data.getShopInnerInfosResponse.isCooperative == "0") {
            mShopInfoBottom.visibility = View.GONE
        }
        shopLat = data.getShopInnerInfosResponse.shopLat.toString()
        shopLng = data.getShopInnerInfosResponse.shopLng.toString()
        getShopCity(data.getShopInnerInfosResponse.shopLat,
                                    data.getShopInnerInfosResponse.shopLng)
        callPhone = data.getShopInnerInfosResponse.clientMobile
        shopName = data.getShopInnerInfosResponse.shopName
        address = data.getShopInnerInfosResponse.address
        mShopName.text = data.getShopInnerInfosResponse.shopName
        mBusinessTime.text = data.getShopInnerInfosResponse.businessTime
        mShopAdress.text = data.getShopInnerInfosResponse.address
        mDistance.text = if (distance.isNullOrEmpty()) data.getShopInnerInfosResponse.distance else distance
        // Whatever the branch below puts in mShopMessage, the line after it replaces it with
        // businessScope, so mShopMessage always ends up showing businessScope.
        mYouhuiMessage.text = data.getShopInnerInfosResponse.discount
        if (data.getShopInnerInfosResponse.discount.isNullOrEmpty())
            mYouhuiMessage.text = "逛街、购物就用信用付"
        else
            mShopMessage.text = data.getShopInnerInfosResponse.discount
        mShopMessage.text = data.getShopInnerInfosResponse.businessScope
        mDiscountNum = data.getShopInnerInfosResponse.voucher.count
        if (data.getShopInnerInfosResponse.collect == 0) {
            isLike = true
            findViewById<ImageView>(R.id.mLike).setImageResource(R.mipmap.icon_shopinner_like)
        } else {
            isLike = false
            findViewById<ImageView>(R.id.mLike).setImageResource(R.mipmap.icon_shopinner_unlike)
        }
        Glide.with(this).load(data.getShopInnerInfosResponse.frontpic).into(findViewById(R.id.mMenTouFace))
        // 用户评论
        if (data.getShopInnerInfosResponse.myComment.faceUrl != null) {
            Glide.with(this).load(data.getShopInnerInfosResponse.myComment.faceUrl).placeholder(R.drawable.loading)
                .error(R.drawable.icon_main)
                .transform(GlideCircleTransform(this))
                .into(findViewById(R.id.iv_commentuserHeadr))
        } else {
            Glide.with(this).load(R.drawable.icon_main).transform(GlideCircleTransform(this))
                .into(findViewById(R.id.iv_commentuserHeadr))
        }
        if (!data.getShopInnerInfosResponse.myComment.wContent.isNullOrEmpty()) {
            findViewById<RelativeLayout>(R.id.mPingLunTop).visibility = View.GONE
//        设置用户名字
            if (data.getShopInnerInfosResponse.myComment.name.isNullOrEmpty()) {
                findViewById<TextView>(R.id.commentuser_name).text = "匿名用户"
            } else
                findViewById<TextView>(R.id.commentuser_name).text = data.getShopInnerInfosResponse.myComment.name
//        设置用户星级
            findViewById<RatingBar>(R.id.iv_commentevaluateXing)
                .setStar(data.getShopInnerInfosResponse.myComment.cScore.toFloat())
            findViewById<TextView>(R.id.tv_commentevaluateTime).text =
                data.getShopInnerInfosResponse.myComment.updateTime.substring(0, 10)
            findViewById<MyTextView>(R.id.tv_commentevaluateMessage).text =
                    data.getShopInnerInfosResponse.myComment.wContent
        } else {
            findViewById<RelativeLayout>(R.id.mPingLunTop).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.mCommentContent).visibility = View.GONE
        }
        if (data.getShopInnerInfosResponse.shopSlideshow.isEmpty()) {
            findViewById<ImageView>(R.id.mFontPic).visibility = View.VISIBLE
            Glide.with(this).load(data.getShopInnerInfosResponse.frontpic)
                    .into(findViewById(R.id.mFontPic))
        } else {
            mShopSlidePic = data.getShopInnerInfosResponse.shopSlideshow
            setTopPic(data.getShopInnerInfosResponse.shopSlideshow)
        }
        setDetailesPic(data.getShopInnerInfosResponse.shopPicDetails)
    }

    /**
     * Asks the map SDK for the address at the shop's coordinates. The result arrives
     * asynchronously and only its city is kept, for the route screen.
     */
    private fun getShopCity(lat: Double, lng: Double) {
        val geoCoder = GeoCoder.newInstance()
        val latLng = LatLng(lat, lng)
        geoCoder.reverseGeoCode(ReverseGeoCodeOption().location(latLng))
        geoCoder.setOnGetGeoCodeResultListener(object : OnGetGeoCoderResultListener {
            override fun onGetGeoCodeResult(p0: GeoCodeResult?) {
                Log.e("sdjkfhkjsldf", "skdjhkfjsdkgjhksjdngksdjg")
            }

            // Runs later on the SDK's callback; re_location reads city whenever it is tapped, so
            // it may still be null.
            override fun onGetReverseGeoCodeResult(p0: ReverseGeoCodeResult?) {
                city = p0!!.addressDetail.city
            }

        })
    }

    /**
     * Lists the detail pictures vertically. A tap opens the full-screen viewer at that position
     * over all the detail pictures.
     */
    private fun setDetailesPic(shopPicDetails: List<String>?) {
        // A null or empty list returns early and leaves the list without an adapter.
        if (shopPicDetails == null || shopPicDetails.isEmpty()) return
        mRecyclerview.run {
            layoutManager = MyLinearLayoutManager(this@NewShopInfoActivity,
                    LinearLayoutManager.VERTICAL, false)
            val adapter = Adapter(R.layout.item_commdity, shopPicDetails.toMutableList(),
                        this@NewShopInfoActivity)
            this.adapter = adapter
            adapter.setOnItemClickListener { adapter, view, position ->
                val config = PictureConfig.Builder()
                        .setListData(Type2ArrayList.format(shopPicDetails))
                        .setPosition(position)
                        .setIsShowNumber(true)
                        .needDownload(false) //是否需要下载图片，true/false
                        .setPlacrHolder(R.drawable.loading)
                        .build()
                ImagePagerActivity.startActivity(this@NewShopInfoActivity, config)
            }
        }
    }

    /**
     * Configures and starts the auto-playing banner over the slideshow URLs. Images are appended
     * to the images list, so calling this twice would show both sets.
     */
    private fun setTopPic(shopPicDetails: List<String>) {
        if (shopPicDetails.isEmpty()) return
        shopPicDetails.forEach { images.add(it) }
        mBanner.setBannerStyle(1)
        mBanner.setImageLoader(GlideImageLoader())
        mBanner.setImages(images)
        mBanner.isAutoPlay(true)
        mBanner.setDelayTime(3000)
        mBanner.setIndicatorGravity(6)
        mBanner.start()
    }

    /**
     * Sets up the translucent status bar, sizes the top spacer and the banner, and records section
     * heights on every layout pass. It also installs the scroll listeners that drive the tab
     * highlight and the title-bar fade.
     */
    private fun initView() {
        //透明任务栏
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .init()
        distance = intent.getStringExtra("distance")
        mBack.alpha = 0.95f
        // Looks up the platform's own status_bar_height dimension by name, so mTopBar takes
        // exactly the status bar's height under the transparent bar.
        val height =
            resources.getDimensionPixelSize(
                resources.getIdentifier("status_bar_height", "dimen","android"))
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,height)

        val linearParams = mBanner.layoutParams  //取控件当前的布局参数
        linearParams.height = WindowUtil.getWidght(this)   //高度设为屏幕宽度

        mBanner.layoutParams = linearParams
        mTopBar.layoutParams = params
        mTopTitleGroups.alpha = 0f
        // Binding here is the first use of the lazy nearAdapter, which is why it happens before
        // the nearby request fills nearBydata.
        nearAdapter.bindToRecyclerView(mNearbyRecyclerView)
        mCommodityRv.isFocusable = false
        // These listeners fire after each layout. All heights stay 0 until the first pass and are
        // refreshed when loaded content changes a section's size.
        mTopTitleGroups.viewTreeObserver.addOnGlobalLayoutListener {
            topTitleGroupsHeight = mTopTitleGroups.height
        }
        mBanner.viewTreeObserver.addOnGlobalLayoutListener {
            bannerHeight = mBanner.height
        }
        mShop.viewTreeObserver.addOnGlobalLayoutListener {
            shopNum = mShop.height
        }
        mComment.viewTreeObserver.addOnGlobalLayoutListener {
            commentNum = mComment.height
        }
        mShopPictures.viewTreeObserver.addOnGlobalLayoutListener {
            picturesNum = mShopPictures.height
        }
        mNearby.viewTreeObserver.addOnGlobalLayoutListener {
            nearbyHeight = mNearby.height
        }
        // Scrolling down moves the highlight forward through tabs 1 to 3, and scrolling up moves
        // it back through 2, 1 and 0. Both directions use the previous offset oldy and redraw the
        // title-bar alpha.
        mScrollView.setScrollChangedListener(object : OnScrollChangedListener {
            override fun onChanged(x: Int, y: Int, oldx: Int, oldy: Int) {
                if (oldy < y) {    // 向下 y递增
                    currentNum = oldy
                    setColor(currentNum)
                    // For example, with a bar height of 100, shopNum 800 and commentNum 1500, an
                    // oldy of 900 gives 1000. That lies between 800 and 1500, so tab 1 is
                    // selected.
                    if (currentNum + topTitleGroupsHeight > shopNum
                                    && currentNum + topTitleGroupsHeight < commentNum) {
                        index = 1
                        setSelect(index)
                    } else if (currentNum + topTitleGroupsHeight > commentNum
                                    && currentNum + topTitleGroupsHeight < picturesNum) {
                        index = 2
                        setSelect(index)
                    } else if (currentNum + topTitleGroupsHeight > picturesNum) {
                        index = 3
                        setSelect(index)
                    }
                } else if (oldy > y) {
                    // Reaching the very top hides the bar and skips tab selection, because
                    // setSelect(0) leaves the alpha alone.
                    if (mScrollView.scrollY == 0){
                        mTopTitleGroups.alpha = 0f
                        return
                    }
                    currentNum = oldy
                    setColor(currentNum)
                    // Checked in order: the comments-to-nearby band selects tab 2, then the
                    // shop-to-pictures band selects tab 1, and anything above the comment
                    // threshold selects tab 0.
                    if (currentNum < mScrollView.getChildAt(0).height - nearbyHeight - topTitleGroupsHeight
                                    && currentNum > commentNum - topTitleGroupsHeight) {
                        index = 2
                        setSelect(index)
                    } else if (currentNum < picturesNum - topTitleGroupsHeight
                                    && currentNum > shopNum - topTitleGroupsHeight) {
                        index = 1
                        setSelect(index)
                    } else if (currentNum < commentNum - topTitleGroupsHeight) {
                        index = 0
                        setSelect(index)
                    }
                }
            }
        })

        // Called when the scroll view reports hitting either end. The top resets the fade state;
        // the bottom marks the offset as the full content height.
        mScrollView.setScrollListener(object :ScrollToTopOrBottom{
            override fun top() {
                currentNum = 0
                mTopTitleGroups.alpha = 0f
                Log.e("top","顶部")
            }

            override fun bottom() {
                currentNum = mScrollView.getChildAt(0).height
                Log.e("bottom","底部")
            }
        })
    }

    /**
     * Maps the scroll offset to the title-bar alpha: 0 at or above the top, 0.95 once past the
     * banner, and linear in between.
     */
    private fun setColor(num: Int) {
        if (num <= 0){
            mTopTitleGroups.alpha = 0f
        }else if (num >= bannerHeight) {
            mTopTitleGroups.alpha = 0.95f
        } else {
            // For example, with a banner height of 600 and num 300, ratio is 0.5 and alpha is
            // 0.475.
            val ratio = num.toFloat() / bannerHeight
            val alpha: Double = ratio * 0.95
            Log.e("num", ratio.toString())
            Log.e("alpha", alpha.toString())
            mTopTitleGroups.alpha = alpha.toFloat()
        }
    }

    /**
     * Any "loginSuccess" event closes this page, so the user comes back to a freshly created one.
     */
    @Subscribe
    fun onEvent(event:String) {
        if (event == "loginSuccess") {
            finish()
        }
    }

    //当前选项
    fun setSelect(i: Int) {
        // Each tab's first child holds an indicator view and a label. The chosen tab shows its
        // indicator and takes the first colour, the others hide theirs and take the second. Values
        // outside 0 to 3 change nothing.
        when (i) {
            0 -> {
                var linear = mShopSelect.getChildAt(0) as LinearLayout
                linear.getChildAt(0).visibility = View.VISIBLE
                (linear.getChildAt(1) as TextView).setTextColor(Color.parseColor("#4892e1"))
                linear = mCommentSelect.getChildAt(0) as LinearLayout
                linear.getChildAt(0).visibility = View.GONE
                (linear.getChildAt(1) as TextView).setTextColor(Color.parseColor("#484e57"))
                linear = mInfosSelect.getChildAt(0) as LinearLayout
                linear.getChildAt(0).visibility = View.GONE
                (linear.getChildAt(1) as TextView).setTextColor(Color.parseColor("#484e57"))
                linear = mNearBySelect.getChildAt(0) as LinearLayout
                linear.getChildAt(0).visibility = View.GONE
                (linear.getChildAt(1) as TextView).setTextColor(Color.parseColor("#484e57"))
            }
            1 -> {
                var linear = mShopSelect.getChildAt(0) as LinearLayout
                linear.getChildAt(0).visibility = View.GONE
                (linear.getChildAt(1) as TextView).setTextColor(Color.parseColor("#484e57"))
                linear = mCommentSelect.getChildAt(0) as LinearLayout
                linear.getChildAt(0).visibility = View.VISIBLE
                (linear.getChildAt(1) as TextView).setTextColor(Color.parseColor("#4892e1"))
                linear = mInfosSelect.getChildAt(0) as LinearLayout
                linear.getChildAt(0).visibility = View.GONE
                (linear.getChildAt(1) as TextView).setTextColor(Color.parseColor("#484e57"))
                linear = mNearBySelect.getChildAt(0) as LinearLayout
                linear.getChildAt(0).visibility = View.GONE
                (linear.getChildAt(1) as TextView).setTextColor(Color.parseColor("#484e57"))
                // Tabs 1 to 3 force the title bar fully shown; tab 0 leaves the alpha to its
                // caller.
                mTopTitleGroups.alpha = 0.95f
            }
            2 -> {
                var linear = mShopSelect.getChildAt(0) as LinearLayout
                linear.getChildAt(0).visibility = View.GONE
                (linear.getChildAt(1) as TextView).setTextColor(Color.parseColor("#484e57"))
                linear = mCommentSelect.getChildAt(0) as LinearLayout
                linear.getChildAt(0).visibility = View.GONE
                (linear.getChildAt(1) as TextView).setTextColor(Color.parseColor("#484e57"))
                linear = mInfosSelect.getChildAt(0) as LinearLayout
                linear.getChildAt(0).visibility = View.VISIBLE
                (linear.getChildAt(1) as TextView).setTextColor(Color.parseColor("#4892e1"))
                linear = mNearBySelect.getChildAt(0) as LinearLayout
                linear.getChildAt(0).visibility = View.GONE
                (linear.getChildAt(1) as TextView).setTextColor(Color.parseColor("#484e57"))
                mTopTitleGroups.alpha = 0.95f
            }
            3 -> {
                var linear = mShopSelect.getChildAt(0) as LinearLayout
                linear.getChildAt(0).visibility = View.GONE
                (linear.getChildAt(1) as TextView).setTextColor(Color.parseColor("#484e57"))
                linear = mCommentSelect.getChildAt(0) as LinearLayout
                linear.getChildAt(0).visibility = View.GONE
                (linear.getChildAt(1) as TextView).setTextColor(Color.parseColor("#484e57"))
                linear = mInfosSelect.getChildAt(0) as LinearLayout
                linear.getChildAt(0).visibility = View.GONE
                (linear.getChildAt(1) as TextView).setTextColor(Color.parseColor("#484e57"))
                linear = mNearBySelect.getChildAt(0) as LinearLayout
                linear.getChildAt(0).visibility = View.VISIBLE
                (linear.getChildAt(1) as TextView).setTextColor(Color.parseColor("#4892e1"))
                mTopTitleGroups.alpha = 0.95f
            }
        }
    }

    /**
     * Tears down what onCreate and initView set up. It cancels OkGo requests tagged with this
     * activity, so pending callbacks do not touch destroyed views, and unregisters from EventBus
     * to match the registration in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        ImmersionBar.with(this).destroy()
        OkGo.getInstance().cancelTag(this)
        EventBus.getDefault().unregister(this)
        System.gc()
    }

    internal fun showShare(s: String) {}

}
