/*
 * Shows a list of targets fetched from the server and opens a details screen when one is tapped.
 * onCreate sets up the toolbar and list, requests the data, then attaches the click handler. The
 * adapter and the click handler both read the same dataTarget list, which getData refills in
 * place. Tapping an item of type "4" first asks the server about experience money and branches on
 * the HTTP status.
 */
package com.cn.cyrinix.xinyongfu.ui

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cn.cyrinix.xinyongfu.MyApplication
import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.adapter.TargetRecyclerViewAdapter
import com.cn.cyrinix.xinyongfu.bean.BiaoTypeEvent
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean
import com.cn.cyrinix.xinyongfu.bean.messageBean.MessageBean
import com.cn.cyrinix.xinyongfu.utils.RequestUtils
import com.cn.cyrinix.xinyongfu.utils.ToastUtils
import com.cn.cyrinix.xinyongfu.widget.SelectDialog
import com.cn.cyrinix.xinyongfu.xlp.bean.WealthTargetBean
import com.cn.cyrinix.xinyongfu.xlp.ui.TargetDetailsActivity
import com.google.gson.Gson
import com.gyf.barlibrary.ImmersionBar
import org.greenrobot.eventbus.EventBus
import java.util.ArrayList
import java.util.TreeMap

class MoreTargetActivity : BaseActivity() {
    /**
     * The adapter holds this list by reference, so getData clears and refills it rather than
     * replacing it.
     */
    private val dataTarget: MutableList<WealthTargetBean.TargetsBean> = ArrayList()
    /**
     * Lazy, so it is built on first access in initView, after setContentView; initListener reuses
     * the same instance.
     */
    private val mTargetAdapter: TargetRecyclerViewAdapter by lazy {
        TargetRecyclerViewAdapter(R.layout.item_wealth_target_new, dataTarget, this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_more_target)
        ImmersionBar.with(this).statusBarColor(R.color.color_white).apply {
            fitsSystemWindows(true)
            statusBarDarkFont(true)
            init()
        }
        // initView must run before getData so the adapter is attached to the RecyclerView by the
        // time the response calls notifyDataSetChanged.
        initView()
        getData()
        initListener()

        val map = mutableMapOf<String, String>()
        //渠道号 获取渠道号
        try {
            val appInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
            // A missing APP_CHANNEL entry becomes the empty string here and is stored as "0"; a
            // failed package lookup stores the text "null" instead.
            val channelId = "${appInfo.metaData["APP_CHANNEL"]?:""}"
            if (channelId.isNotEmpty()) {
                map["channelId"] = channelId
            } else {
                map["channelId"] = "0"
            }

        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            map["channelId"] = "null"
        }
        //设备id
        val mobile: String = MyApplication.mobile
        map["phoneId"] = mobile
    }

    private fun initListener() {
        mTargetAdapter.setOnItemClickListener { adapter, view, position ->
            if (dataTarget[position].type == "3"){
                EventBus.getDefault().postSticky(BiaoTypeEvent("1"))
                startActivity(Intent(this@MoreTargetActivity,TargetDetailsActivity::class.java).putExtra("userFinancialId",dataTarget[position].financialId))
            }else if (dataTarget[position].type == "4"){
                checkTarget(dataTarget[position].financialId)
            }else{
                EventBus.getDefault().postSticky(BiaoTypeEvent("0"))
                startActivity(Intent(this@MoreTargetActivity,TargetDetailsActivity::class.java).putExtra("userFinancialId",dataTarget[position].financialId))
            }
            when (dataTarget[position].days) {
                "30" -> {
                }
                "48" -> {
                }
                "90" -> {
                }
                "180" -> {
                }
                "365" -> {
                }
            }
        }
    }
    private fun checkTarget(financialId: String) {
        val map = TreeMap<String, String>()
        map["userId"] = MyApplication.userId
        RequestUtils.Get(UrlTestBean.TestUrl + "/financial/isExperienceMoney.do", this, map) { rep, code, response ->
            if (response.code() == 200) {
                startActivity(Intent(this@MoreTargetActivity,TargetDetailsActivity::class.java).putExtra("userFinancialId",financialId).putExtra("isExperienceMoney",true))
            } else if (response.code() == 201) {
                SelectDialog(this)
                        .setOnclickListener {
                            it.dismiss()
                            //跳转体验金
                            val intent = Intent(this, ActivityExperienceActivity::class.java)
                            intent.putExtra("loadUrl", "${UrlTestBean.H5BaseUrl}/hongbaohuodong/index.html")
                            startActivity(intent)
                        }.show()
            } else {
                ToastUtils.showShortToastForCenter(this, rep)
            }
        }
    }

    private fun getData() {
        val map = TreeMap<String, String>()
        map["userid"] = MyApplication.userId
        RequestUtils.Get(UrlTestBean.TestUrl + "/financial/getTargetInfos_new.do", this, map) { rep, code, response ->
            Log.i("getTargetInfos_new", rep)
            // Only 200 and 201 are handled; any other code leaves the list unchanged and shows
            // nothing.
            when (code) {
                200 -> {
                    val wealthTarget = Gson().fromJson(rep, WealthTargetBean::class.java)
                    // Clearing first means a repeated call replaces the items instead of appending
                    // duplicates.
                    dataTarget.clear()
                    for (data in wealthTarget.targets) {
                        dataTarget.add(data)
                    }
                    mTargetAdapter.notifyDataSetChanged()
                }
                201 -> {
                    val msg = Gson().fromJson(rep, MessageBean::class.java)
                    ToastUtils.showShortToastForCenter(this, msg.msg)
                }
            }
        }
    }

    private fun initView() {
        //初始化toolbar
        findViewById<Toolbar>(R.id.mMoreTargetToolBar).run {
            setSupportActionBar(this)
            //更改toolbar的title文字
            (this@MoreTargetActivity.findViewById<ViewGroup>(R.id.mMoreTargetToolBar).getChildAt(1) as TextView).apply {
                text = "资管计划"
            }
            supportActionBar?.apply {
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowTitleEnabled(false)
            }
        }
        //初始化rv
        findViewById<RecyclerView>(R.id.mMoreTargetRv).apply {
            layoutManager = LinearLayoutManager(this@MoreTargetActivity)
            adapter = mTargetAdapter
            isFocusableInTouchMode = false
        }
    }

}
