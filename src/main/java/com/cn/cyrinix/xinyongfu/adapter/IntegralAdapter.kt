/*
 * Binds each points task row: title, reward, a subtitle of points earned against the cap, and an
 * icon and status button chosen by the task's acl string. Taps on the status button are delivered
 * as child clicks to the adapter's listener. Cap fields are strings, and a capped task shows as
 * done only when tcount equals islimit and islimit is not "0".
 */
package com.cn.cyrinix.xinyongfu.adapter

import android.graphics.Color
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.bean.IntegralItem

/**
 * 积分
 */
class IntegralAdapter(layoutId: Int, data: List<IntegralItem>) : BaseQuickAdapter<IntegralItem, BaseViewHolder>(layoutId, data) {

    override fun convert(helper: BaseViewHolder, item: IntegralItem) {

        helper.setText(R.id.mItemTitle, item.tname)
                .setText(R.id.mItemInfo, "(" + item.reward + ")")

        // islimit "0" means no cap and is shown as 无上限; any other value is printed as the cap,
        // e.g. hasCount 20 and islimit 5 give 已获20分/上限5次.
        if (item.islimit != "0") {
            helper.setText(R.id.mItemSubtitle, "已获" + item.hasCount + "分/上限" + item.islimit + "次")
        } else {
            helper.setText(R.id.mItemSubtitle, "已获" + item.hasCount + "分/" + "无上限")
        }
        // Registering mItemStatus as a child click view lets the item-child click listener set on
        // the adapter receive taps on this button along with the row position.
        helper.addOnClickListener(R.id.mItemStatus)


        val tv = helper.getView<TextView>(R.id.mItemStatus)
        // Any acl not listed below changes neither the icon nor the status view, so a reused
        // holder keeps what it showed before.
        when (item.acl) {
            "login" -> {
                // A login task is always shown as done, without checking its count.
                helper.setImageResource(R.id.mItemIcon, R.mipmap.icon_integral_login)
                tv.text = "已完成"
                tv.setTextColor(Color.parseColor("#999999"))
                tv.setBackgroundResource(R.drawable.shape_integral_outline_grey)
            }
            "costmoney" -> {
                helper.setImageResource(R.id.mItemIcon, R.mipmap.icon_integral_pay)
                // Counts are compared as strings: tcount "3" with islimit "3" is done, while
                // islimit "0" keeps the red button whatever tcount is.
                if (item.tcount == item.islimit && item.islimit != "0") {
                    tv.text = "已完成"
                    tv.setTextColor(Color.parseColor("#999999"))
                    tv.setBackgroundResource(R.drawable.shape_integral_outline_grey)
                } else {
                    tv.text = "去消费"
                    tv.setTextColor(Color.parseColor("#ff4646"))
                    tv.setBackgroundResource(R.drawable.shape_integral_outline_red)
                }
            }
            "shareapp" -> {
                // Sharing never shows as done; its button always stays red.
                helper.setImageResource(R.id.mItemIcon, R.mipmap.icon_integral_share)
                tv.text = "去分享"
                tv.setTextColor(Color.parseColor("#ff4646"))
                tv.setBackgroundResource(R.drawable.shape_integral_outline_red)
            }
            "comment" -> {
                helper.setImageResource(R.id.mItemIcon, R.mipmap.icon_integral_common)
                if (item.tcount == item.islimit && item.islimit != "0") {
                    tv.text = "已完成"
                    tv.setTextColor(Color.parseColor("#999999"))
                    tv.setBackgroundResource(R.drawable.shape_integral_outline_grey)
                } else {
                    tv.text = "去评论"
                    tv.setTextColor(Color.parseColor("#ff4646"))
                    tv.setBackgroundResource(R.drawable.shape_integral_outline_red)
                }

            }
            "guangjie" -> {
                helper.setImageResource(R.id.mItemIcon, R.mipmap.icon_integral_shopping)
                if (item.tcount == item.islimit && item.islimit != "0") {
                    tv.text = "已完成"
                    tv.setTextColor(Color.parseColor("#999999"))
                    tv.setBackgroundResource(R.drawable.shape_integral_outline_grey)
                } else {
                    tv.text = "去逛逛"
                    tv.setTextColor(Color.parseColor("#ff4646"))
                    tv.setBackgroundResource(R.drawable.shape_integral_outline_red)
                }

            }
            "getquan" -> {
                helper.setImageResource(R.id.mItemIcon, R.mipmap.icon_integral_getcoupon)
                if (item.tcount == item.islimit && item.islimit != "0") {
                    tv.text = "已完成"
                    tv.setTextColor(Color.parseColor("#999999"))
                    tv.setBackgroundResource(R.drawable.shape_integral_outline_grey)
                } else {
                    tv.text = "去领券"
                    tv.setTextColor(Color.parseColor("#ff4646"))
                    tv.setBackgroundResource(R.drawable.shape_integral_outline_red)
                }

            }
            else -> {

            }
        }
    }
}
