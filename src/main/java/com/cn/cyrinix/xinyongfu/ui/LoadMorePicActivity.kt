/*
 * Shows a shop's pictures in a vertical list loaded page by page, with pull-to-refresh, load-more,
 * a favourite toggle, a pay button and a full-screen viewer. initView reads the shop id, attaches
 * the adapter and starts a refresh; refresh and load-more both go through getData, which appends
 * each item's bigUrl to picData, the list shared with the adapter. changeState sends a PUT and,
 * only after a 200 reply, flips isLike and the heart icon. Guests are sent to LogActivity instead
 * of liking or paying.
 */
package com.cn.cyrinix.xinyongfu.ui

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cn.cyrinix.xinyongfu.MyApplication
import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.adapter.LoadMorePicAdapter
import com.cn.cyrinix.xinyongfu.bean.ShopPicListBean
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean
import com.cn.cyrinix.xinyongfu.listener.DialogButton2Listener
import com.cn.cyrinix.xinyongfu.listener.RequestResultListener
import com.cn.cyrinix.xinyongfu.utils.CustomToast
import com.cn.cyrinix.xinyongfu.utils.DialogUtils
import com.cn.cyrinix.xinyongfu.utils.RequestUtils
import com.cn.cyrinix.xinyongfu.utils.ToastUtils
import com.cn.cyrinix.xinyongfu.utils.Type2ArrayList
import com.cn.cyrinix.xinyongfu.widget.pictureviewer.ImagePagerActivity
import com.cn.cyrinix.xinyongfu.widget.pictureviewer.PictureConfig
import com.cn.cyrinix.xinyongfu.xlp.ui.MerchantPayNewActivity
import com.google.gson.Gson
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.activity_load_more_pic.*
import okhttp3.Response
import java.util.TreeMap

class LoadMorePicActivity : BaseActivity() {
    /**
     * Starts false and is changed only in changeState after a 200 reply. It decides which icon
     * shows and whether un-liking asks for confirmation.
     */
    var isLike = false
    private lateinit var shopId : String
    /**
     * The adapter holds this same list, so adding to it and calling notifyDataSetChanged redraws
     * the rows; the viewer also reads from it.
     */
    private val picData = mutableListOf<String>()
    /**
     * Built on first access, which happens in initView, and wraps picData directly.
     */
    private val mAdapter by lazy {
        LoadMorePicAdapter(R.layout.item_loadmorepic,picData,this)
    }
    /**
     * Current page: reset to 1 on refresh and raised by one before each load-more.
     */
    private var page = 1
    private val urls = arrayOf<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_load_more_pic)
        initView()
        initClick()
    }
    /**
     * Sends shopid, page and type "0" as sorted TreeMap parameters. On a 200 reply it parses
     * ShopPicListBean and appends every item's bigUrl; any other code shows the body as a toast.
     * Results are only ever appended, so a refresh must clear picData first. For example, page 2
     * returning 3 items adds 3 rows after page 1's.
     */
    private fun getData(page:Int){
        val map = TreeMap<String,String>()
        map["shopid"] = shopId
        map["page"] = page.toString()
        map["type"] = 0.toString()
        RequestUtils.Get(UrlTestBean.TestUrl + "/shop/getShopPicsList.do",this,map,object :RequestResultListener{
            override fun onSuccess(s: String, id: Int, response: Response) {
                when(response.code()){
                    200 -> {
                        val bean = Gson().fromJson(s, ShopPicListBean::class.java)
                        val list = bean.list
                        for(item in list){
                            val bigUrl = item.bigUrl
                            picData.add(bigUrl)
                        }
                        mAdapter.notifyDataSetChanged()
                    }
                    else -> ToastUtils.showShortToastForCenter(this@LoadMorePicActivity,s)
                }
            }
        })
    }
    private fun initClick() {
        mBack.setOnClickListener { finish() }
        mLike.setOnClickListener {
            val instance = MyApplication.getInstance()
            // Guests cannot like a shop; they are sent to login and nothing else happens.
            if (instance.isTourist()){
                startActivity(Intent(this,LogActivity::class.java))
                return@setOnClickListener
            }
            when{
                // Un-liking asks first: button1 calls changeState and closes the dialog, while
                // button2 only closes it. Liking calls changeState with no dialog.
                isLike -> {
                    DialogUtils.canleShoucang(this,object :DialogButton2Listener{
                        override fun button1(dialog: Dialog?) {
                            changeState()
                            dialog!!.dismiss()
                        }

                        override fun button2(dialog: Dialog?) {
                            dialog!!.dismiss()
                        }

                    })
                }
                else -> {
                    changeState()
                }
            }
        }
        mGoPay.setOnClickListener {
            val instance = MyApplication.getInstance()
            if (instance.isTourist()){
                startActivity(Intent(this,LogActivity::class.java))
                return@setOnClickListener
            }
            // With an empty shop id the pay screen is not opened.
            if(shopId.isEmpty()){
                return@setOnClickListener
            }
            val intent = Intent(this,MerchantPayNewActivity::class.java)
            intent.putExtra("shopId",shopId)
            startActivity(intent)
        }
        mAdapter.setOnItemClickListener(object :BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // The viewer gets the full picData list and starts on the tapped picture, with
                // index numbers shown and downloading off.
                val config = PictureConfig.Builder()
                    .setListData(Type2ArrayList.format(picData))//图片数据List<String>
                    .setPosition(position)//图片下标（从第position张图片开始浏览）
                    .setIsShowNumber(true)//是否显示数字下标
                    .needDownload(false)//是否可以下载
                    .setPlacrHolder(R.drawable.loading)//占位图
                    .build()
                ImagePagerActivity.startActivity(this@LoadMorePicActivity, config)
            }
        })
    }
    private fun initView() {
        // shopId is lateinit and is set only here, so later uses depend on this extra having been
        // read.
        if(intent!=null){
            shopId = intent.getStringExtra("shopid")
        }
        mRecyclerView.run {
            layoutManager = LinearLayoutManager(this@LoadMorePicActivity, LinearLayoutManager.VERTICAL,false)
            adapter = mAdapter
        }
        mRefresh.autoRefresh()
        mRefresh.setOnRefreshListener(object :OnRefreshListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // A refresh clears the rows and resets to page 1 before fetching, because getData
                // appends. finishRefresh is called right after getData, not from its success
                // callback.
                picData.clear()
                mAdapter.notifyDataSetChanged()
                page = 1
                getData(1)
                mRefresh.finishRefresh()

            }

        })
        mRefresh.setOnLoadmoreListener(object :OnLoadmoreListener{
            override fun onLoadmore(refreshLayout: RefreshLayout) {
                // The page is raised before fetching, so after page 1 a load-more asks for page 2.
                // A failed reply does not lower it again.
                page+=1
                getData(page)
                mRefresh.finishLoadmore()
            }


        })
    }
    /**
     * The request carries only userid and shopid, with no target state. On a 200 reply the local
     * flag and icon flip: false becomes true with the filled icon and a toast, and true becomes
     * false with the outline icon. Any other code shows the body as a toast.
     */
    fun changeState(){
        val map = TreeMap<String,String>()
        map["userid"] = MyApplication.userId
        map["shopid"] = shopId
        RequestUtils.startRequestForPut(UrlTestBean.TestUrl + "/shop/updateShopCollectStatus.do",this,map,object :RequestResultListener{
            override fun onSuccess(s: String, id: Int, response: Response) {
                when(response.code()){
                    200 -> {
                        when{
                            isLike -> {
                                isLike = false
                                mLike.setImageResource(R.drawable.iv_shoucang)
                            }
                            else -> {
                                isLike = true
                                mLike.setImageResource(R.drawable.shoucang_true)
                                CustomToast.showToast(this@LoadMorePicActivity,"收藏成功\n您可在我的收藏中查看")

                            }
                        }
                    }
                    else -> ToastUtils.showShortToastForCenter(this@LoadMorePicActivity,s)
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
