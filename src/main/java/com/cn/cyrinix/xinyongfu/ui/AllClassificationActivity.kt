/*
 * Shows a two-pane category browser: a left list of catalogs and a right three-column grid of
 * headers and items, filled from one network response. initData fetches the catalogs. convertData
 * flattens them into left entries, right rows and the grid index of each header in mTPosition.
 * initRight then sets up the grid and its scroll listener. A left click either scrolls the grid to
 * that catalog's header or opens ShowResultActivity. Right-side scrolling moves the floating title
 * and selects the left entry whose name matches it.
 */
package com.cn.cyrinix.xinyongfu.ui

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.adapter.ScrollLeftAdapter
import com.cn.cyrinix.xinyongfu.adapter.ScrollRightAdapter
import com.cn.cyrinix.xinyongfu.adapter.leftData
import com.cn.cyrinix.xinyongfu.bean.AllClassicationData
import com.cn.cyrinix.xinyongfu.bean.ScrollBean
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean
import com.cn.cyrinix.xinyongfu.utils.ACache
import com.cn.cyrinix.xinyongfu.utils.NetUtil

import java.util.ArrayList
import java.util.TreeMap

class AllClassificationActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_all_classification)
        initView()
        initData()
        click()
    }

    /**
     * 点击事件
     */
    private fun click() {
        // Only clicks on the mRoot child react; position indexes mData, mLeftData and mTPosition
        // alike, because convertData adds exactly one left entry and one header per catalog, in
        // the same order.
        mLeftAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.mRoot) {
                if (mData.get(position).industry.size > 0) {
                    isSelected = true
                    select(position)
                    rightManager.scrollToPositionWithOffset(mTPosition.get(position), 0)
                } else {
                    val intent = Intent(this@AllClassificationActivity, ShowResultActivity::class.java)
                    intent.putExtra("keyword", mLeftData.get(position).name)
                    intent.putExtra("longitude", (ACache.get(this@AllClassificationActivity).getAsString("lng").toDouble()))
                    intent.putExtra("latitude", (ACache.get(this@AllClassificationActivity).getAsString("lat").toDouble()))
                    intent.putExtra("from", "allClassication")
                    startActivity(intent)
                }
            }
        }
        // Here position indexes mRightData, and the keyword is the tapped item's own text rather
        // than its catalog name.
        mRightAdapter.setOnItemClickListener { adapter, view, position ->
            val intent = Intent(this@AllClassificationActivity, ShowResultActivity::class.java)
            intent.putExtra("keyword", mRightData.get(position).t.getText())
            intent.putExtra("longitude", (ACache.get(this@AllClassificationActivity).getAsString("lng").toDouble()))
            intent.putExtra("latitude", (ACache.get(this@AllClassificationActivity).getAsString("lat").toDouble()))
            intent.putExtra("from", "allClassication")
            startActivity(intent)
        }
    }

    /**
     * 数据源
     */
    private val mData: MutableList<AllClassicationData> = ArrayList()
    private val mLeftData: MutableList<leftData> = ArrayList()
    private val mRightData: MutableList<ScrollBean> = ArrayList()
    /**
     * Grid index of each catalog's header, in catalog order, used as the scroll target for left
     * clicks.
     */
    private val mTPosition: MutableList<Int> = ArrayList()

    private val mLeftAdapter by lazy {
        ScrollLeftAdapter(R.layout.item_classicationleft, mLeftData)
    }
    private val mRightAdapter by lazy {
        ScrollRightAdapter(R.layout.item_scrollright, R.layout.item_right_title, mRightData, this)
    }

    private val rightManager by lazy {
        GridLayoutManager(this@AllClassificationActivity, 3)
    }

    /**
     * 控制数据更新
     */
    private var isSelected = false

    /**
     * 记录右侧当前可见Item的位置
     */
    private var first = 0


    fun initRight() {
        findViewById<RecyclerView>(R.id.mRightRv).apply {
            layoutManager = rightManager
            adapter = mRightAdapter
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    super.getItemOffsets(outRect, view, parent, state)
                    outRect.set(dpToPx(this@AllClassificationActivity, 3f), 0, dpToPx(this@AllClassificationActivity, 3f), dpToPx(this@AllClassificationActivity, 3f))
                }

            })
        }
        // first is still 0 here, so mRightData must not be empty; convertData always puts a header
        // at index 0 when it has data.
        if (mRightData.get(first).isHeader) {
            findViewById<TextView>(R.id.right_title).text = mRightData.get(first).header
        }
        findViewById<RecyclerView>(R.id.mRightRv).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // tHeight stays 0 until the first scroll-state change, so before then the title is
                // pushed only once a header's top reaches 0.
                tHeight = findViewById<TextView>(R.id.right_title).height
                if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    isSelected = true
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    isSelected = false
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // In the three-column grid the next header need not be the item right after first.
                val next = (first + 1 until mRightData.size).firstOrNull { mRightData.get(it).isHeader }
                if (next != null) {
                    // findViewByPosition returns null while that header is not laid out, and the
                    // title's position is then left as it was.
                    val tView = rightManager.findViewByPosition(next)
                    if (tView != null) {
                        // Pushes the floating title up as the next header reaches it. For example,
                        // top 30 and tHeight 40 give y = -10; above tHeight it stays at 0.
                        if (tView.top <= tHeight) {
                            findViewById<TextView>(R.id.right_title).y = (tView.top - tHeight).toFloat()
                        }else{
                            findViewById<TextView>(R.id.right_title).y = 0f
                        }
                    }
                }
                //左边/右边切换控制逻辑
                val position = rightManager.findFirstVisibleItemPosition()
                // On a new first visible row the title snaps back to y = 0 and shows the header
                // text, or for an item its type, which convertData set to the catalog name, so
                // scrolling into catalog A's items still shows A.
                if (first != position) {
                    if (position >= 0) {
                        first = position
                        findViewById<TextView>(R.id.right_title).y = 0f
                        if (mRightData.get(first).isHeader) {
                            findViewById<TextView>(R.id.right_title).text = mRightData.get(first).header
                        } else {
                            findViewById<TextView>(R.id.right_title).text = mRightData.get(first).t.getType()
                        }
                    }
                }
                // The left entry is chosen by matching the title text against catalog names; if
                // names repeat, the last match ends up selected, and a blank header matches only a
                // blank name.
                for (i in 0 until mLeftData.size) {
                    if (mLeftData.get(i).name == findViewById<TextView>(R.id.right_title).text) {
                        select(i)
                    }
                }
            }
        })
        mRightAdapter.notifyDataSetChanged()
    }

    private fun initView() {
        findViewById<View>(R.id.mAllClassifationTb).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.mShopTopFind).visibility = View.GONE
        initToolBar(findViewById<Toolbar>(R.id.mAllClassifationTb), "全部分类")
        whiteBar()
        findViewById<RecyclerView>(R.id.mLeftRv).apply {
            layoutManager = LinearLayoutManager(this@AllClassificationActivity)
            adapter = mLeftAdapter
        }
    }

    /**
     * The request sends an empty parameter map, and the callback appends to mData before
     * convertData builds both lists from it.
     */
    fun initData() {
        showPregress()
        val map = TreeMap<String, String>()
        NetUtil.getJsonArray(UrlTestBean.TestUrl + "/b2c/index/getIndustry", this, map, AllClassicationData::class.java) {
            mData.addAll(it.data)
            convertData()
        }
    }

    private var tHeight = 0

    /**
     * 转换数据
     */
    fun convertData() {
        mData.forEachIndexed { index, allClassicationData ->
            if (index == 0) {
                // Only the first catalog starts out selected on the left.
                mLeftData.add(leftData(allClassicationData.catalog, true))
            } else {
                mLeftData.add(leftData(allClassicationData.catalog, false))
            }
            val type = allClassicationData.catalog

            //有子分类时标题为分类名，否则为空标题
            if (allClassicationData.industry.size > 0) {
                mRightData.add(ScrollBean(true, allClassicationData.catalog))
                allClassicationData.industry.forEach {

                    mRightData.add(ScrollBean(ScrollBean.ScrollItemBean(it.name, type, it.url)))
                }
            } else {
                mRightData.add(ScrollBean(true, ""))
                allClassicationData.industry.forEach {
                    mRightData.add(ScrollBean(ScrollBean.ScrollItemBean(it.name, type, it.url)))
                }
            }
        }
        // Header indices are collected in row order, so mTPosition stays aligned with mLeftData.
        mRightData.forEachIndexed { index, s ->
            if (s.isHeader) {
                mTPosition.add(index)
            }
        }
        mLeftAdapter.notifyDataSetChanged()
        initRight()
    }

    /**
     * Returns the dimension in dp: 6 px at density 2 gives 3.
     */
    fun getDimens(context: Context, id: Int): Float {
        val displayMetrics = context.resources.displayMetrics
        return context.resources.getDimension(id) / displayMetrics.density
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 2.75 gives 8.25 +
     * 0.5 = 8.75, then 8.
     */
    fun dpToPx(context: Context, dp: Float): Int {
        val scale = context.resources.displayMetrics.density
        return (dp * scale + 0.5f).toInt()
    }

    /**
     * 选中当前
     *
     * @param index
     */
    fun select(index: Int) {
        // Every flag is cleared first so only one entry is selected; index must be within
        // mLeftData.
        for (e in mLeftData) {
            e.isSelected = false
        }
        mLeftData.get(index).isSelected = true
        mLeftAdapter.notifyDataSetChanged()
    }
}
