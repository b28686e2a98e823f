/*
 * Shows a payment-success screen for a shop, taking the shop name, amount and shopId from intent
 * extras and stamping the current device time. On open it also sends a PUT to putCommentId.do and
 * keeps the returned commentId. That commentId gates the go-comment button, which forwards shopId
 * and commentId to CommitShopCommentActivity. Tapping clicktoguaguale hides guagualetop and fills
 * the guaguale view's texts from the getQualifications response. The order in onCreate matters,
 * because initData must set shopId before putCommentId sends it.
 */
package com.cn.cyrinix.xinyongfu.ui

import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View

import com.cn.cyrinix.xinyongfu.MyApplication
import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.bean.CommentIdBean
import com.cn.cyrinix.xinyongfu.bean.GuagualeBean
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean
import com.cn.cyrinix.xinyongfu.listener.RequestResultListener
import com.cn.cyrinix.xinyongfu.utils.RequestUtils
import com.google.gson.Gson

import java.text.SimpleDateFormat
import java.util.Date
import java.util.TreeMap

import kotlinx.android.synthetic.main.activity_shop_pay_success_new.*

import okhttp3.Response

import org.greenrobot.eventbus.EventBus

class ShopPaySuccessNewActivity : BaseActivity(){

    private var shopName:String? = null
    private var mMoney:String? = null
    private var shopId:String? = null
    /**
     * Stays null until putCommentId receives a 200 reply, and while it is null mGoComment ignores
     * taps.
     */
    private var commentId:String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shop_pay_success_new)

        initData()
        initView()
        initOnClick()
        putCommentId()
    }

    private fun initOnClick() {
        clicktoguaguale.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val params = TreeMap<String, String>()
                params["userid"] = MyApplication.getUserId_2()
                RequestUtils.startRequestPost(UrlTestBean.TestUrl + "/voucher/getQualifications.do",
                    this@ShopPaySuccessNewActivity, params, object : RequestResultListener {
                        override fun onSuccess(result: String?, id: Int, response: Response) {
                            // Only a 200 reply is parsed; if the listener is called with any other
                            // code, the center text falls back to the no-win message.
                            if (response.code() == 200) {
                                val gualaguale =
                                    Gson().fromJson(result, GuagualeBean::class.java)
                                guaguale.setTitleText(gualaguale.msg)
                                guaguale.setCenterText(gualaguale.msg1)
                                guaguale.setBottomText(gualaguale.msg2)
                            }else{
                                guaguale.setCenterText("很遗憾,您未中奖")
                            }
                        }
                    })
                // Runs right after the request is started, without waiting for the reply, so
                // guaguale shows the initView text until the response arrives.
                guagualetop.visibility = View.GONE
            }
        })

        mGoComment.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Covers both a pending request and a failed one, since either leaves commentId
                // null.
                if (commentId != null) {
                    val intent = Intent(this@ShopPaySuccessNewActivity, CommitShopCommentActivity::class.java)
                    intent.putExtra("shopId",shopId)
                    intent.putExtra("commentId",commentId)
                    startActivity(intent)
                    // Closing here means going back from the comment screen skips this page.
                    finish()
                }
            }

        })
        mOver.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }

        })
    }

    private fun putCommentId() {
        val params = TreeMap<String, String>()
        params["userId"] = MyApplication.getUserId_2()
        // With a null shopId, the Kotlin String?.plus call sends the literal text "null" rather
        // than omitting the field.
        params["shopId"] = shopId + ""
        params["tx"] = MyApplication.getTx()
        RequestUtils.startRequestForPut(UrlTestBean.TestUrl + "/shop/putCommentId.do", this, params,
            object : RequestResultListener {
                override fun onSuccess(result: String?, id: Int, response: Response) {
                    if (response.code() == 200) {
                        val commentIdBean = Gson().fromJson(result, CommentIdBean::class.java)
                        commentId = commentIdBean.commentId
                    }
                }
            })
    }

    private fun initView() {
         mShopName.setText(shopName)
         mPayMoney.setText(mMoney)
         guaguale.setCenterText("很遗憾，您未中奖")
         // While guaguale is touched, mScrollView is told not to intercept, so drags reach the
         // view instead of scrolling the page.
         guaguale.setOnTouchListener(object : View.OnTouchListener {
             override fun onTouch(v: View?, event: MotionEvent): Boolean {
                 when (event.action) {
                     MotionEvent.ACTION_DOWN -> mScrollView.requestDisallowInterceptTouchEvent(true)
                     MotionEvent.ACTION_MOVE -> mScrollView.requestDisallowInterceptTouchEvent(true)
                     MotionEvent.ACTION_UP -> mScrollView.requestDisallowInterceptTouchEvent(true)
                 }
                 // Returning false leaves the event unconsumed, so guaguale's own touch handling
                 // still runs.
                 return false
             }

         })
        // Posts a plain String event, once per onCreate, for any subscriber listening for
        // "refreshUnusedList".
        EventBus.getDefault().post("refreshUnusedList")
    }

    private fun initData() {

        val intent = intent
        shopName = intent.getStringExtra("shopName")
        mMoney = intent.getStringExtra("money")
        shopId = intent.getStringExtra("shopId")
        // The pattern gives a 24-hour year-month-day hour:minute:second string in the device's
        // default time zone.
        val df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")//设置日期格式
        val time = df.format(Date())
        // Shows when this screen opened, which is not necessarily when the server recorded the
        // payment.
        mPayTime.setText(time)
    }
}
