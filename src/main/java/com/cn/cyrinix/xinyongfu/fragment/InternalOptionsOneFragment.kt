/*
 * Shows a futures price line chart in a fragment, with daily limit labels, a notice bar and
 * navigation buttons. onViewCreated starts the price request, sets up the chart, wires the clicks
 * and then requests the notice. When the price response arrives, loadData appends rows to mData,
 * sets the labels and the left-axis scale, and calls showLineChart, which plots each row's
 * startprice at x equal to its list index. The x-axis formatter and the selection listener read
 * mData by that same index, so chart x values and list positions must stay aligned.
 */
package com.cn.cyrinix.xinyongfu.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean
import com.cn.cyrinix.xinyongfu.clickView
import com.cn.cyrinix.xinyongfu.ui.ActivityExperienceActivity
import com.cn.cyrinix.xinyongfu.ui.BuyingListActivity
import com.cn.cyrinix.xinyongfu.ui.SelloutListActivity
import com.cn.cyrinix.xinyongfu.utils.AppBigDecimal
import com.cn.cyrinix.xinyongfu.utils.NetUtil
import com.cn.cyrinix.xinyongfu.widget.ChartMakerView
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import kotlinx.android.synthetic.main.fragment_internal_options.*
import java.util.TreeMap

@SuppressLint("SetTextI18n","ValidFragment")
class InternalOptionsOneFragment constructor() : Fragment() {
    /**
     * Holds the notice response's content. It stays null until a notice request succeeds and is
     * sent as the "loadUrl" extra when the notice bar is tapped.
     */
    private  var loadUrl:String?=null
   /**
    * These axis and legend properties are lazy, so mLineChart is first read when they are first
    * used, which must be after the layout is inflated.
    */
   private val xAxis:XAxis by lazy {
          mLineChart.xAxis
    }
    private val leftYAxis:YAxis by lazy {
        mLineChart.axisLeft
    }
    private val rightYaxis:YAxis by lazy {
        mLineChart.axisRight
    }
    private val mLegend:Legend by lazy {
        mLineChart.legend
    }
   /**
    * Daily rows shared by loadData, showLineChart, the x-axis formatter and the selection
    * listener. Responses are appended with addAll, never replacing earlier rows.
    */
   val   mData =mutableListOf<InternalOptionsData>()

    @SuppressLint("SetTextI18n")
    fun   loadData(){
        val map= TreeMap<String,String> ()
        // The lambda receives the parsed InternalOptionsOutData and fills the labels, the list and
        // the chart from it.
        NetUtil.get<InternalOptionsOutData>(UrlTestBean.TestUrl + "/b2c/futures/datalist", activity!!, map, InternalOptionsOutData::class.java,{ it ->
            mYesPrice.text=it.data.yesPrice
            mHistoryLow.text=it.data.minPrice
            mHistoryHigh.text=it.data.maxPrice
            mData.addAll(it.data.futuresDayPriceList)
            // The limit labels start with the last row, so the list must be non-empty here or the
            // index size-1 is out of range.
            mMinPrice.text ="跌停"+mData[mData.size-1].minprice
            mMaxPrice.text ="涨停"+mData[mData.size-1].maxprice
            mData.forEach {
                it.startprice.toFloat()
            }
           Log.e("sdkjhfksjdfsdfsdf",mData.size.toString())
                // The axis top is maxPrice × 1.5. For "40" the maximum is 60f, and the label count
                // is 40/2*3 = 60 in integer math. For "41" the maximum is 61.5f, but the count is
                // still 20*3 = 60.
                leftYAxis.setAxisMaxValue(it.data.maxPrice.toFloat()/2*3)
                leftYAxis.setLabelCount(it.data.maxPrice.toFloat().toInt()/2*3)
            // Only ticks exactly equal to 0, dataa, 2×dataa or 3×dataa get text; all others are
            // blank. With maxPrice "40", dataa is 20, so only 0, 20, 40 and 60 are labelled. The
            // comparison is exact float equality.
            leftYAxis.valueFormatter=
                    object : ValueFormatter() {
                        override fun getFormattedValue(value: Float): String {
                            val data=it.data.maxPrice.toDouble()/2
                            val dataa=data.toInt()
                            Log.e("dsuhfkusefsefse",value.toString())
                            Log.e("skudfksiefjisefse",(1*dataa).toString())
                            if(value == 0f){
                                return  "0"
                            }else if(value == 1f*dataa){
                                return  "${(1*dataa)}"
                            }else if(value == 2f*dataa){
                                return  "${(2*dataa)}"
                            }else if(value == 3f*dataa){
                                return  "${(3*dataa)}"
                            }else{
                                return  ""
                            }

                        }
                    }
            showLineChart(mData,"",Color.parseColor("#2b5cfd"))
            // Scrolls to the right end so the latest days show. It then requests a highlight at x
            // = mData.size, one past the last entry's x of size-1, on data set 0.
            mLineChart.moveViewToX(mData.size.toFloat())
           mLineChart.highlightValue(mData.size.toFloat(),0)
           // Extends the x range 0.1 past the last entry. The forced count of 7 then spreads
           // exactly seven labels evenly across that range.
           mLineChart.xAxis.setAxisMaximum(mLineChart.data.xMax+0.1f)
           mLineChart.setExtraBottomOffset(10f)
           mLineChart.xAxis.setLabelCount(7, true)

        })


    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?{

        // Inflated with no parent, so the container is not used for this view's layout params.
        var view = View.inflate(activity, R.layout.fragment_internal_options , null)

        return view
    }

    /**
     * loadData runs before initChart, so the request is issued before the chart is configured. The
     * formatter and listener see an empty mData until the response arrives.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadData()
        initChart()
        initListener()
      getNotice()

    }

    private fun getNotice() {
        NetUtil.showToast(false)
        val map =TreeMap<String, String>()
        // The first lambda shows the bar and stores the link. The second hides the bar, leaving
        // loadUrl null after a failed fetch.
        NetUtil.get<NoticeData>(UrlTestBean.TestUrl + "/b2c/futures/futuresNotice", activity!!, map, NoticeData::class.java,{ it ->
            mNoticeLayout.visibility=View.VISIBLE
            mNoticeContent.text=it.data.title
            mNoticeContent.isSelected=true
            loadUrl=it.data.content

        },{
            mNoticeLayout.visibility=View.GONE
        })
    }

    /**
     * mBack finishes the host activity. mRules opens a fixed H5 page. The notice bar opens loadUrl
     * with type 1, reading it at tap time so it uses the latest stored value.
     */
    private fun initListener() {
        mSellOut.setOnClickListener {
            startActivity(Intent(activity, SelloutListActivity::class.java))
        }
        mBuying.setOnClickListener {
            startActivity(Intent(activity, BuyingListActivity::class.java))
        }
        mBack.setOnClickListener {
            activity!!.finish()
        }
        mRules.setOnClickListener {
            startActivity(Intent(activity, ActivityExperienceActivity::class.java)
                    .putExtra("loadUrl", UrlTestBean.H5BaseUrl+"/equity/index.html"))
        }
        mNoticeLayout.clickView {
            startActivity(Intent(activity, ActivityExperienceActivity::class.java)
                    .putExtra("loadUrl", loadUrl)
                    .putExtra("type",1))
        }
    }

    private fun initChart() {

        // 选中某点时更新该日的跌停/涨停价
        mLineChart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            // Takes the day of the row at the tapped x, then scans for a row with that day whose
            // startprice text equals e.y run through AppBigDecimal.multiply with "1" and 2. The
            // first match sets the labels. If nothing matches, the labels keep their old text.
            override fun onValueSelected(e: Entry, h: Highlight) {
                for(index in 0 until  mData.size){
                    if(mData[e.x.toInt()].days == mData[index].days){
                        if(AppBigDecimal.multiply(e.y.toString(),"1",2).toString() == mData[index].startprice.toString()){
                            mMinPrice.text ="跌停"+mData[index].minprice
                            mMaxPrice.text ="涨停"+mData[index].maxprice
                            break
                        }
                    }
                }
            }
            override fun onNothingSelected() {

            }
        })

        // 图形之间的背景填充
        mLineChart.setDrawGridBackground(false)
        mLineChart.setDrawBorders(false)//是否绘制轴线边框;默认为false
        mLineChart.setDragEnabled(true)

        var description = mLineChart.getDescription()
        description.isEnabled =false
        var xAxis:XAxis =mLineChart.getXAxis()!!
       mLineChart.setScaleEnabled(false)
        mLineChart.setHighlightPerDragEnabled(false)
        mLineChart.setPinchZoom(true)
        mLineChart.setTouchEnabled(true)
        // Scales x by 10 and y by 1 from the origin, so about a tenth of the x range is visible at
        // once. Dragging scrolls the rest.
        mLineChart.zoom(10f,1f,0f,0f)

        /**
         * 图标将要执行动画，Easing是一个时间插入器
         */
        mLineChart.animateXY(300,300, Easing.EaseInSine, Easing.EaseInSine)
        // A granularity of 1 keeps axis intervals at whole units.
        mLineChart.axisLeft.granularity = 1f

        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.axisMinimum = 0f
        xAxis.granularity = 1f
        leftYAxis.granularity = 1f
        xAxis.setDrawGridLines(false)
        xAxis.setDrawAxisLine(false)
        // Turns an x value into that row's day label. Index 0, indices at or past mData.size, and
        // empty days all yield a blank label.
        xAxis.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                Log.e("ushfusefsefsef",mData[value.toInt()].days)
                return if (value.toInt() > 0 && value.toInt() < mData.size && mData[value.toInt()]. days !="") {
                    mData[value.toInt()]. days
                } else ""
            }
        }
        mLineChart.setDragEnabled(true)
        // Draws the maker_linechart layout at the highlighted point.
        mLineChart.setMarker(ChartMakerView(activity!!,R.layout.maker_linechart))
        xAxis.setAvoidFirstLastClipping(true)
        mLineChart.setBackgroundColor(Color.WHITE)
        // Both y axes start at 0. With the right axis disabled, only the left axis draws labels.
        leftYAxis.axisMinimum = 0f
        rightYaxis.axisMinimum = 0f
        rightYaxis.isEnabled =false
        leftYAxis.setDrawAxisLine(false)
        rightYaxis.setDrawGridLines(false)
        leftYAxis.setDrawGridLines(false)
        mLegend.isEnabled =false
    }
    /**
     * Styles one line: colour, width, hollow circles, no value text and a filled area. A null mode
     * falls back to horizontal bezier, but showLineChart, the only caller here, always passes
     * LINEAR.
     */
    private fun   initLineDataSet(lineDataSet: LineDataSet, mColor:Int, mode: LineDataSet.Mode?) {
        lineDataSet.color =mColor
        lineDataSet.lineWidth=2f
        lineDataSet.circleRadius =3f
        //折线点为空心
        lineDataSet.setDrawCircleHole(true)
        //不显示点上的数值
        lineDataSet.setDrawValues(false)
        lineDataSet.setDrawFilled(true) //是否显示颜色填充区域
        lineDataSet.formLineWidth = 1f

        lineDataSet.formSize = 15f
        if (mode ==null) {
            //未指定时使用水平贝塞尔曲线
            lineDataSet.mode = LineDataSet.Mode.HORIZONTAL_BEZIER
        } else{
            // CUBIC_BEZIER: 3次贝赛尔
            // LINEAR: 折线
            //STEPPED: 步调，梯队，台阶
            lineDataSet.mode = mode
        }

    }
    /**
     * Builds one Entry per row, with x as the index and y as startprice as a Float, so three rows
     * give x values 0, 1 and 2. The result replaces the chart's data as a single data set.
     */
    fun    showLineChart(dataList :  List<InternalOptionsData>, name:String, color:Int ) {
        val entries: MutableList<Entry> = mutableListOf()
        for (index in 0 until dataList.size) {
            val a:Float=dataList[index].startprice.toFloat()
            entries.add(Entry( index.toFloat(),a));
        }
        //一个LineDataSet就是一条线
        val lineDataSet = LineDataSet(entries, name)
        initLineDataSet(lineDataSet, color, LineDataSet.Mode.LINEAR)
        val lineData = LineData(lineDataSet)
        mLineChart!!.setData(lineData)
    }
}
