/*
 * Opens a share board offering WeChat, WeChat Moments and a copy-link button, then reports how the
 * share ended through toasts and point rewards. showShare and vipShare build the same web card
 * with a title, the ic_main thumbnail and a description, and they set shareType when a WeChat
 * target is picked. Each then starts a ShareAction whose callback comes from getShareListener,
 * which also stores that listener. When WeChat's reply arrives, handleResp uses shareType to pick
 * the media and calls the stored listener once. getShareListener therefore has to run before
 * handleResp, or the reply is dropped.
 */
package com.cn.cyrinix.xinyongfu.utils

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context

import androidx.appcompat.app.AppCompatActivity

import com.cn.cyrinix.xinyongfu.R
import com.umeng.analytics.MobclickAgent
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.umeng.socialize.utils.ShareBoardlistener
import com.tencent.mm.opensdk.modelbase.BaseResp

object ShareUtil{
    /**
     * -1 until showShare or vipShare picks WEIXIN or WEIXIN_CIRCLE. Nothing shown here resets it.
     */
    var shareType = -1

    /**
     * WeChat app id for the IWXAPI of WXEntryActivity, the same placeholder as WXPay's.
     */
    const val APP_ID = "YOUR_WECHAT_APP_ID"

    /**
     * The listener of the last share; WeChat's reply to it comes back through handleResp.
     */
    private var shareListener: UMShareListener? = null

    /**
     * Hands WeChat's reply (from WXEntryActivity) once to the last share's listener; shareType
     * tells a friend share (0) from a moments share (1).
     */
    fun handleResp(baseResp: BaseResp?) {
        // Returns early when no share is pending or the reply was already handled; clearing the
        // field before the call stops a second reply from reaching the same listener.
        val listener = shareListener ?: return
        shareListener = null
        // Any value other than 1, including the initial -1, is treated as a friend share (WEIXIN).
        val media = if (shareType == 1) SHARE_MEDIA.WEIXIN_CIRCLE else SHARE_MEDIA.WEIXIN
        // A null reply gives a null errCode, so it falls into the error branch with a null
        // message.
        when (baseResp?.errCode) {
            BaseResp.ErrCode.ERR_OK -> listener.onResult(media)
            BaseResp.ErrCode.ERR_USER_CANCEL -> listener.onCancel(media)
            else -> listener.onError(media, Throwable(baseResp?.errStr))
        }
    }

    /**
     * Each call builds a new listener and replaces the stored one, so only the most recent share
     * receives handleResp.
     */
    fun getShareListener(activity: Activity):UMShareListener{
        return object : UMShareListener {
            override fun onResult(share_media: SHARE_MEDIA?) {
                // Only WEIXIN and WEIXIN_CIRCLE earn points, through GetIntegral.share with "1" or
                // "2"; every other media only gets the success toast.
                if (share_media != null) {
                    when (share_media) {
                        SHARE_MEDIA.WEIXIN -> {
                            GetIntegral.share(activity, "1")
                        }
                        SHARE_MEDIA.WEIXIN_CIRCLE -> {
                            GetIntegral.share(activity, "2")
                        }
                    }
                }
                ToastUtils.showShortToastForCenter(activity, "分享成功")
            }

            override fun onError(share_media: SHARE_MEDIA?, throwable: Throwable?) {
                // The generic failure toast always shows first; for the five listed platforms it
                // is followed by a "client not installed" toast, whatever the actual error was.
                ToastUtils.showShortToastForCenter(activity, "分享失败${throwable?.message}")
                if (share_media != null) {
                    when (share_media) {
                        SHARE_MEDIA.WEIXIN -> {
                            ToastUtils.showShortToastForCenter(activity, "抱歉，您未安装微信客户端，无法进行微信分享")
                        }
                        SHARE_MEDIA.WEIXIN_CIRCLE -> {
                            ToastUtils.showShortToastForCenter(activity, "抱歉，您未安装微信客户端，无法进行朋友圈分享")
                        }
                        SHARE_MEDIA.QQ -> {
                            ToastUtils.showShortToastForCenter(activity, "抱歉，您未安装QQ客户端，无法进行QQ分享")
                        }
                        SHARE_MEDIA.QZONE -> {
                            ToastUtils.showShortToastForCenter(activity, "抱歉，您未安装QQ空间客户端，无法进行QQ空间分享")
                        }
                        SHARE_MEDIA.SINA -> {
                            ToastUtils.showShortToastForCenter(activity, "抱歉，您未安装新浪微博客户端，无法进行新浪微博分享")
                        }
                    }
                }
            }

            override fun onCancel(share_media: SHARE_MEDIA?) {
                ToastUtils.showShortToastForCenter(activity, "取消分享")
            }

            override fun onStart(share_media: SHARE_MEDIA?) {
            }
        }.also { shareListener = it }
    }

    /**
     * vip 分享功能
     */
    fun vipShare(activity:AppCompatActivity,url:String, mTitle: String, description: String) {
        val web = UMWeb(url)
        web.title = mTitle
        web.setThumb(UMImage(activity, R.drawable.ic_main))
        // A blank or whitespace-only description leaves the card without one; otherwise the
        // untrimmed text is used.
        val logo_describe = description.trim()
        if (logo_describe.isNotEmpty()) {
            web.description = description
        }

        // The board passes a null share_media for custom buttons, so the copy-link button is
        // recognised by its keyword instead.
        val boardlistener = ShareBoardlistener { snsPlatform, share_media ->

            if (share_media == null) {
                if (snsPlatform.mKeyword == "umeng_custom_copyurl") {
                    val cm = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    // 将文本内容放到系统剪贴板里。
                    cm.text = url
                    ToastUtils.showShortToastForCenter(activity, "已复制到剪切板")
                }
            } else {
                when (share_media) {
                    // shareType is set before the share starts so that handleResp can later tell a
                    // friend share from a Moments share.
                    SHARE_MEDIA.WEIXIN -> shareType = 0
                    SHARE_MEDIA.WEIXIN_CIRCLE -> shareType = 1
                }
                ShareAction(activity).setPlatform(share_media)
                        .withMedia(web)
                        .setCallback(getShareListener(activity))
                        .share()
            }
        }

        // The board lists only WEIXIN and WEIXIN_CIRCLE, plus the custom copy-link button whose
        // keyword matches the check in the board callback.
        ShareAction(activity).setDisplayList(SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE).addButton("复制链接", "umeng_custom_copyurl", "icon_copyurl", "icon_copyurl")
                .setShareboardclickCallback(boardlistener)
                .open()

    }
    /**
     * 分享功能
     */
    fun showShare(activity: Activity, url: String, mTitle: String, description: String) {
        val web = UMWeb(url)
        web.title = mTitle
        web.setThumb(UMImage(activity, R.drawable.ic_main))
        // Unlike vipShare, the description is set as given, even when it is blank.
        web.description = description

        val boardlistener = ShareBoardlistener { snsPlatform, share_media ->

            if (share_media == null) {
                if (snsPlatform.mKeyword == "umeng_custom_copyurl") {
                    val cm = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    // 将文本内容放到系统剪贴板里。
                    cm.text = url
                    ToastUtils.showShortToastForCenter(activity, "已复制到剪切板")
                }
            } else {
                // Each platform logs its own analytics event before the share; QQ and QZONE log an
                // event but leave shareType unchanged.
                when (share_media) {
                    SHARE_MEDIA.WEIXIN -> {
                        shareType = 0
                        MobclickAgent.onEvent(activity, "experienceGold_share_weChat")
                    }
                    SHARE_MEDIA.WEIXIN_CIRCLE -> {
                        shareType = 1
                        MobclickAgent.onEvent(activity, "experienceGold_share_weChatFriend")
                    }
                    SHARE_MEDIA.QQ -> MobclickAgent.onEvent(activity, "experienceGold_share_qq")
                    SHARE_MEDIA.QZONE -> MobclickAgent.onEvent(activity, "experienceGold_share_qqZone")

                }
                val action: ShareAction
                action = ShareAction(activity).setPlatform(share_media)
                        .withMedia(web)
                action.setCallback(getShareListener(activity)).share()
            }
        }

        // This board is built the same way as in vipShare, so both entry points offer the same
        // three choices.
        ShareAction(activity).setDisplayList(SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE).addButton("复制链接", "umeng_custom_copyurl", "icon_copyurl", "icon_copyurl")
                .setShareboardclickCallback(boardlistener)
                .open()

    }

}
