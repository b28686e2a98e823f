/*
 * Shows a two-pane category browser: a left list of catalogs and a right three-column grid of
 * their industries, with a floating section title above the grid. onViewCreated wires the left
 * list, starts the network fetch and installs click handlers. When the fetch returns, convertData
 * flattens the catalogs into one right-hand list of header and item rows and records where each
 * header sits. initRight then attaches the grid and a scroll listener that keeps the floating
 * title and the left selection in step with the right scroll position.
 */
package com.cn.cyrinix.xinyongfu.fragment

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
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
import com.cn.cyrinix.xinyongfu.ui.FindShopActivity
import com.cn.cyrinix.xinyongfu.ui.ShowResultActivity
import com.cn.cyrinix.xinyongfu.utils.ACache
import com.cn.cyrinix.xinyongfu.utils.NetUtil
import kotlinx.android.synthetic.main.activity_all_classification.*
import java.util.TreeMap

class ClassificationFragment:Fragment(){
    private val mData = mutableListOf<AllClassicationData>()
    private val mLeftData = mutableListOf<leftData>()
    private val mRightData = mutableListOf<ScrollBean>()
    /**
     * Index in mRightData of each header row, in catalog order. For catalogs A (2 items), B (none)
     * and C (1 item), mRightData is [A, a1, a2, "", C, c1] and this list is [0, 3, 4].
     */
    private val mTPosition = mutableListOf<Int>()
    /**
     * Adapter position of the first visible right row the scroll listener last saw; it decides the
     * floating title text.
     */
    private var first = 0
    private val mLeftAdapter by lazy { ScrollLeftAdapter(R.layout.item_classicationleft,mLeftData) }
    private val mRightAdapter by lazy {
        ScrollRightAdapter(R.layout.item_scrollright,R.layout.item_right_title,mRightData,activity!!)
    }
    private val rightManager by lazy { GridLayoutManager(activity,3) }
    private var isSelected = false
    /**
     * Read from right_title on each scroll state change, so it stays 0 until the first state
     * change.
     */
    private var tHeight = 0 //悬浮标签的高度

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated with no parent, so the layout's own root layout params are not applied against
        // a container.
        return View.inflate(activity, R.layout.activity_all_classification,null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
        click()
    }

    private fun click() {
        mLeftAdapter.setOnItemChildClickListener { _, view, position ->
                if (view.id == R.id.mRoot){
                        // position indexes mData directly because convertData adds exactly one
                        // left entry per catalog, in the same order.
                        if (mData[position].industry.size > 0){
                            isSelected = true
                            select(position)
                            // mTPosition[position] is that catalog's header row; offset 0 puts the
                            // header at the top of the grid.
                            rightManager.scrollToPositionWithOffset(mTPosition[position],0)
                        }else{
                            val intent = Intent(activity,ShowResultActivity::class.java)
                            intent.putExtra("keyword",mLeftData[position].name)
                            // Coordinates come from the cached strings "lng" and "lat".
                            intent.putExtra("longitude",ACache.get(activity).getAsString("lng").toDouble())
                            intent.putExtra("latitude",ACache.get(activity).getAsString("lat").toDouble())
                            intent.putExtra("from","allClassication")
                            startActivity(intent)
                        }
                }
        }
        mShopTopFind.setOnClickListener {
            val intent = Intent(activity,FindShopActivity::class.java)
            // FindShopActivity takes the same cached coordinates under the extra keys "lat" and
            // "lot".
            intent.putExtra("lat",ACache.get(activity).getAsString("lat").toDouble())
            intent.putExtra("lot",ACache.get(activity).getAsString("lng").toDouble())
            startActivity(intent)
        }
        mRightAdapter.setOnItemClickListener { _, _, position ->
            if (mRightData[position].isHeader) return@setOnItemClickListener
            val intent = Intent(activity,ShowResultActivity::class.java)
            intent.putExtra("keyword",(mRightData[position].t as ScrollBean.ScrollItemBean).text)
            intent.putExtra("longitude",ACache.get(activity).getAsString("lng").toDouble())
            intent.putExtra("latitude",ACache.get(activity).getAsString("lat").toDouble())
            intent.putExtra("from","allClassication")
            startActivity(intent)
        }
    }

    /**
     * Runs once, after convertData has filled mRightData; it reads mRightData[first], so the list
     * must not be empty.
     */
    fun initRight() {
        mRightRv.layoutManager = rightManager
        mRightRv.adapter = mRightAdapter
        mRightRv.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                // Adds 3dp of spacing on the left, right and bottom of every grid cell.
                outRect.set(dpToPx(activity!!,3f),0,dpToPx(activity!!,3f),dpToPx(activity!!,3f))
            }
        })
        //初始化悬浮标题
        if (mRightData[first].isHeader) {
            right_title.text =  mRightData[first].header
        }
        mRightRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                tHeight = right_title.height
                if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    isSelected = true
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    isSelected = false
                }
            }
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The next header pushes the floating title up once its top is within tHeight;
                // a header at top 30 with tHeight 40 puts the title at y -10.
                val next = mTPosition.firstOrNull { it > first }
                // next is null once first is at or past the last header, and the title's y is then
                // left unchanged.
                if (next != null) {
                    val view = rightManager.findViewByPosition(next)
                    if (view != null && view.top <= tHeight) {
                        right_title.y = (view.top - tHeight).toFloat()
                    } else {
                        right_title.y = 0f
                    }
                }
                val mFirst = rightManager.findFirstVisibleItemPosition()
                // findFirstVisibleItemPosition returns -1 when nothing is laid out, so that case
                // is skipped.
                if (first != mFirst && mFirst >= 0) {
                    first = mFirst
                    right_title.y = 0f
                    if (mRightData[first].isHeader) {
                        right_title.text = mRightData[first].header
                    } else {
                        // Item rows store their catalog name in type, so the title still shows the
                        // section name mid-section.
                        right_title.text = (mRightData[first].t as ScrollBean.ScrollItemBean).type
                    }
                }
                //左边根据右边滚动而滚动
                for (i in 0.. (mLeftData.size - 1)) {
                    // Left entries are matched to the title by name, so a catalog's left entry is
                    // highlighted while its section is at the top.
                    if (mLeftData[i].name == right_title.text) {
                        select(i)
                    }
                }
            }
        })
        mRightAdapter.notifyDataSetChanged()
    }

    private fun initView() {
        mLeftRv.layoutManager = LinearLayoutManager(activity)
        mLeftRv.adapter = mLeftAdapter
        if(ACache.get(activity).getAsString("KeyWord") != null){
            mKeyWord.text = ACache.get(activity).getAsString("KeyWord")
        }
    }

     /**
      * Sends an empty parameter map. The callback appends to mData, so each call adds the catalogs
      * again.
      */
     fun initData() {
         NetUtil.getJsonArray(
                 UrlTestBean.TestUrl+"/b2c/index/getIndustry",
                 activity!!, TreeMap(),
                 AllClassicationData::class.java, {
             mData.addAll(it.data)
             convertData()
         })
     }

    /**
     * Builds every derived list from mData. Each catalog gets one left entry and one header row,
     * followed by one item row per industry.
     */
    fun convertData() {
        for ((index,bean) in mData.withIndex()) {
            // Only the first catalog starts highlighted on the left.
            if (index == 0) {
                mLeftData.add(leftData(bean.catalog, true))
            } else {
                mLeftData.add(leftData(bean.catalog , false))
            }
            val s = bean.catalog
            if (bean.industry.size > 0){
                mRightData.add(ScrollBean(true,bean.catalog))
                for (classication in bean.industry) {
                    mRightData.add(ScrollBean(ScrollBean.ScrollItemBean(classication.name,s, classication.url)))
                }
            }else{
                // Catalogs with no industries still get an empty header, so header count matches
                // catalog count and mTPosition stays aligned with left positions.
                mRightData.add(ScrollBean(true, ""))
                for (classication in bean.industry) {
                    mRightData.add(ScrollBean(ScrollBean.ScrollItemBean(classication.name,s, classication.url)))
                }
            }
        }
        // Collects header positions after the flat list is complete, in ascending order.
        for ((i, bean) in mRightData.withIndex()) {
            if (bean.isHeader) {
                mTPosition.add(i)
            }
        }
        mLeftAdapter.notifyDataSetChanged()
        initRight()
    }

    fun getDimens(context: Context, id: Int): Float {
        val metrics = context.resources.displayMetrics
        // getDimension returns pixels, so dividing by density gives the value in dp.
        return context.resources.getDimension(id)/ metrics.density
    }

    fun dpToPx(context: Context, dp: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 before truncating rounds to the nearest pixel: 3dp at density 2.75 gives 8.25
        // + 0.5 = 8.75, which becomes 8.
        return (dp * scale + 0.5f).toInt()
    }

    /**
     * Clears every flag, then marks one entry, so at most one left entry is selected; position
     * must be a valid left index.
     */
    fun select(position: Int) {
        for (classication in mLeftData) {
            classication.isSelected = false
        }
        mLeftData[position].isSelected = true
        mLeftAdapter.notifyDataSetChanged()
    }
}
