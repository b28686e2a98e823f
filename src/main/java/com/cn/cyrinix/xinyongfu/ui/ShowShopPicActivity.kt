/*
 * Shows a shop's goods in a two-column grid, loaded page by page from the goods query endpoint for
 * the shop id passed in the launching intent. onCreate styles the status bar, sets up the grid and
 * adapter, attaches listeners, then requests the first page. Pull-to-refresh resets page and
 * clears the shared mData list, and load-more increments page; both then call getData, which
 * appends returned items to mData and notifies the adapter. Tapping an item opens
 * ReviewShopPicActivity with its url, description and price.
 */
package com.cn.cyrinix.xinyongfu.ui

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.app.ActivityOptionsCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.adapter.ShowShopPicAdapter
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean
import com.cn.cyrinix.xinyongfu.convertJson
import com.cn.cyrinix.xinyongfu.listener.RequestResultListener
import com.cn.cyrinix.xinyongfu.utils.RequestUtils
import com.cn.cyrinix.xinyongfu.utils.ToastUtils
import com.google.gson.Gson
import com.gyf.barlibrary.ImmersionBar
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import java.util.TreeMap
import kotlinx.android.synthetic.main.activity_show_shop_pic.*
import okhttp3.Response

class ShowShopPicActivity : BaseActivity() {
    /**
     * The adapter renders this same list, so every change here must be followed by an adapter
     * notify call.
     */
    private val mData: MutableList<ProductItemData> = ArrayList()
    private val mAdapter by lazy {
        ShowShopPicAdapter(R.layout.item_showshoppic, mData, this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_show_shop_pic)
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor("#ffffff")
                .fitsSystemWindows(true)
                .init()
        initView()
        initListener()
        getData()
    }

    private fun initListener() {
        // On Lollipop and later the tapped item's picture is shared with the next screen under the
        // transition name "Image"; the !! throws if no view is found at that position.
        mAdapter.setOnItemClickListener { adapter, _, position ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val intent = Intent(this, ReviewShopPicActivity::class.java)
                intent.putExtra("url", mData[position].goodUrl)
                intent.putExtra("desc", mData[position].descr)
                intent.putExtra("money", mData[position].price)
                val imageView: View? = adapter.getViewByPosition(position, R.id.mShopPicItemPic)
                val options: ActivityOptionsCompat =
                        ActivityOptionsCompat.makeSceneTransitionAnimation(this, imageView!!, "Image")
                startActivity(intent, options.toBundle())
            } else {
                val intent = Intent(this, ReviewShopPicActivity::class.java)
                intent.putExtra("url", mData[position].goodUrl)
                intent.putExtra("desc", mData[position].descr)
                intent.putExtra("money", mData[position].price)
                startActivity(intent)
            }
        }
        mShopPicRefresh.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Resetting page makes the next request fetch the first page, and clearing before
                // the request leaves the grid empty until results arrive.
                page = 1
                mData.clear()
                mAdapter.notifyDataSetChanged()
                // Load-more is turned back on because an earlier last page may have turned it off.
                mShopPicRefresh.setEnableLoadmore(true)
                getData()
                refreshLayout.finishRefresh()
            }
        })
        mShopPicRefresh.setOnLoadmoreListener(object : OnLoadmoreListener {
            override fun onLoadmore(refreshLayout: RefreshLayout) {
                // For example, after page 1 has loaded this sets page to 2, and getData appends
                // that batch after the existing items.
                page++
                getData()
                refreshLayout.finishLoadmore()
            }
        })
    }

    /**
     * One-based page number, sent as the "page" query parameter.
     */
    private var page = 1

    fun getData() {
        val map = TreeMap<String, String>()
        // The request requires the "shopid" extra; !! throws if the launching intent lacks it.
        map["shopId"] = intent.getStringExtra("shopid")!!
        map.put("page", page.toString())
        RequestUtils.Get(UrlTestBean.TestUrl + "/goods/query.do", this, map,
                object : RequestResultListener {
                    override fun onSuccess(response1: String, id: Int, response: Response) {
                        // The list changes only for an HTTP 200 response whose flag is "1"; any
                        // other flag shows msg as a toast.
                        if (response.code() == 200) {
                            val gson = Gson()
                            val data = gson.convertJson(response1, ProductDataPage::class.java)
                            if (data.flag == "1") {
                                if (data.data != null) {
                                    if (data.data!!.allRow != "0") {
                                        // start is the size before appending, so with 10 items
                                        // shown and 10 returned the insert covers positions 10 to
                                        // 19.
                                        val start = mAdapter.getData().size
                                        mData.addAll(data.data!!.list)
                                        mAdapter.notifyItemRangeInserted(
                                                start,
                                                data.data!!.list.size
                                        )
                                        //判断是否有下一页
                                        if (!data.data!!.hasNextPage) {
                                            mShopPicRefresh.setEnableLoadmore(false)
                                        }
                                    } else {
                                        // An allRow of "0" means the shop has no goods, so
                                        // load-more is turned off.
                                        mShopPicRefresh.setEnableLoadmore(false)
                                    }
                                } else {
                                    // A missing data block disables both refresh and load-more.
                                    mShopPicRefresh.setEnableLoadmore(false)
                                    mShopPicRefresh.setEnableRefresh(false)
                                }
                            } else {
                                ToastUtils.showShortToastForCenter(
                                        this@ShowShopPicActivity,
                                        data.msg
                                )
                            }
                        }
                    }
                })
    }

    private fun initView() {
        setSupportActionBar(mShowShopPicToolBar)
        (mShowShopPicToolBar.getChildAt(1) as TextView).text = "店内图片"
        mShowShopPicRv.layoutManager = GridLayoutManager(this, 2)
        mShowShopPicRv.adapter = mAdapter
        // Binding lets getViewByPosition find item views for the shared-element transition.
        mAdapter.bindToRecyclerView(mShowShopPicRv)
    }
}
