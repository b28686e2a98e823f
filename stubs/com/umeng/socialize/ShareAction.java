// Stand-in for the Umeng share SDK's share action and board (not served by any registry): the board shows nothing, an entry is picked with pick(keyword), and a share reports onStart; the result comes with the platform app's answer (WeChat's through the app's WXEntryActivity).
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShareAction {
    /** The board opened last and not yet picked from. */
    public static ShareAction openBoard;
    /** The link of the last share. */
    public static UMWeb lastShared;

    private SHARE_MEDIA platform;
    private UMWeb media;
    private UMShareListener callback;
    private final List<SHARE_MEDIA> displayList = new ArrayList<>();
    private final List<String> buttonKeywords = new ArrayList<>();
    private ShareBoardlistener boardListener;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb media) {
        this.media = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        displayList.addAll(Arrays.asList(platforms));
        return this;
    }

    public ShareAction addButton(String showWord, String keyword, String icon, String grayIcon) {
        buttonKeywords.add(keyword);
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        boardListener = listener;
        return this;
    }

    public void open() {
        openBoard = this;
    }

    /** Taps the board entry with this keyword: a platform's name (e.g. "WEIXIN") or an added button's keyword. */
    public void pick(String keyword) {
        openBoard = null;
        SnsPlatform sns = new SnsPlatform();
        sns.mKeyword = keyword;
        for (SHARE_MEDIA m : displayList) {
            if (m.toString().equals(keyword)) {
                boardListener.onclick(sns, m);
                return;
            }
        }
        if (!buttonKeywords.contains(keyword)) throw new IllegalArgumentException("not on the share board: " + keyword);
        boardListener.onclick(sns, null);
    }

    public void share() {
        lastShared = media;
        if (callback != null) callback.onStart(platform);
    }
}
