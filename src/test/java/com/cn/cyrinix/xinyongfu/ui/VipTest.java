/*
 * Robolectric tests that drive the VIP screens for a logged-in user and check what they show
 * against the test backend. Most tests start from centre(), which logs in and waits for the centre
 * to show the invitation code; screens opened from there are picked up with next(). The offer and
 * campaign pages sit in an X5 WebView whose Java bridge is reached through bridge(). payForVip and
 * payForVipWithWeChat build on vipEntry to walk from the Mine tab through the offer's dialogs. For
 * WeChat, the test posts the pay server's notification to the backend before WeChat's answer
 * reaches the app's result screen.
 */
package com.cn.cyrinix.xinyongfu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cn.cyrinix.xinyongfu.AppTestCase;
import com.cn.cyrinix.xinyongfu.MainActivity;
import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.fragment.DirectInvitationFragment;
import com.cn.cyrinix.xinyongfu.vip.IncomeDetailsActivity;
import com.cn.cyrinix.xinyongfu.vip.VipCenterNativeActivity;
import com.cn.cyrinix.xinyongfu.vip.VipWithdrawalActivity;
import com.cn.cyrinix.xinyongfu.wxapi.WXPayEntryActivity;
import com.cn.cyrinix.xinyongfu.xlp.ui.MyCardBagNewActivity;
import com.google.gson.JsonParser;
import com.tencent.smtt.sdk.WebView;
import com.umeng.socialize.ShareAction;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Become a VIP, VIP centre and rebate withdrawal, invitations and team, H5 campaigns. */
public class VipTest extends AppTestCase {

    /**
     * The decor view is the top of the activity's window, so text searches from it also reach
     * views outside the content layout.
     */
    private static View root(android.app.Activity a) {
        return a.getWindow().getDecorView();
    }

    private static VipCenterNativeActivity centre() throws Exception {
        logIn("13800000001", 60);   // as the Mine tab sets it from /b2c/mine/user
        VipCenterNativeActivity centre = start(VipCenterNativeActivity.class, new Intent(context(), VipCenterNativeActivity.class));
        // The wait ends only once the invitation code is on screen, so the centre's data has
        // arrived before callers read any of its figures.
        waitFor("the VIP centre", () -> texts(root(centre)).contains("XYF1001"));
        return centre;
    }

    /**
     * The amount is typed before the tap so that the withdrawal screen checks this value.
     */
    private static void tapAndWaitForToast(VipWithdrawalActivity out, String money, String toast) {
        ((EditText) out.findViewById(R.id.mInputMoney)).setText(money);
        out.findViewById(R.id.mOut).performClick();
        // Only the latest toast is compared, so the refusal must be the last toast shown.
        waitFor("the toast " + toast, () -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void vipCentreShowsEarningsAndARebateWithdrawalLowersThem() throws Exception {
        VipCenterNativeActivity centre = centre();
        // The balance text is read before any withdrawal, so the expected value afterwards comes
        // from what the screen showed rather than from the backend.
        String before = ((android.widget.TextView) centre.findViewById(R.id.mUserMoney)).getText().toString();
        assertTrue(texts(root(centre)).containsAll(Arrays.asList("张三", "开通时间： 2026-06-01", "V2", "199")));
        centre.findViewById(R.id.mDatiles).performClick();
        IncomeDetailsActivity details = next(centre, IncomeDetailsActivity.class);
        RecyclerView rows = details.findViewById(R.id.mIncomeDetailsRv);
        // The rebate rows arrive after the screen opens, so the masked mobile and both amounts are
        // waited for together.
        waitFor("the shop rebates", () -> texts(rows).containsAll(Arrays.asList("138****0005", "8.50", "20.00")));

        // The centre stays alive under the details screen, so the same centre instance opens the
        // withdrawal screen.
        centre.findViewById(R.id.mOut).performClick();
        VipWithdrawalActivity out = next(centre, VipWithdrawalActivity.class);
        ((EditText) out.findViewById(R.id.mInputMoney)).setText("10");
        // Tapping withdraw opens a password dialog. No button in it is pressed afterwards, so the
        // request goes out once the field holds the password.
        out.findViewById(R.id.mOut).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.pwd)).setText("123456");
        waitFor("提现成功", () -> "提现成功".equals(ShadowToast.getTextOfLatestToast()));
        // After a successful withdrawal the withdrawal screen finishes itself.
        assertTrue(out.isFinishing());
        // Subtracting ten from a value with at most two decimals needs no rounding, so setScale(2)
        // cannot throw. For example, a shown 58.5 becomes 48.50, in the two-decimal form the
        // centre prints.
        String after = new java.math.BigDecimal(before).subtract(java.math.BigDecimal.TEN).setScale(2).toPlainString();
        // The centre is not restarted, so it must refresh its balance by itself when the
        // withdrawal screen closes.
        waitFor("the centre showing " + after, () -> texts(root(centre)).contains(after));
    }

    @Test
    public void aWithdrawalOverTheRebatesIsRefused() throws Exception {
        VipCenterNativeActivity centre = centre();
        centre.findViewById(R.id.mOut).performClick();
        // 1000 is meant to exceed the centre's withdrawable rebates, so the screen refuses it with
        // its over-limit message.
        tapAndWaitForToast(next(centre, VipWithdrawalActivity.class), "1000", "超出可提现金额");
    }

    @Test
    public void aWithdrawalUnderOneYuanIsRefused() throws Exception {
        VipCenterNativeActivity centre = centre();
        centre.findViewById(R.id.mOut).performClick();
        // 0.5 is below the one-yuan minimum that the expected toast names.
        tapAndWaitForToast(next(centre, VipWithdrawalActivity.class), "0.5", "提现金额不得小于1元");
    }

    @Test
    public void theInvitationCodeIsSharedAndInvitedUsersAndShopsAreListed() throws Exception {
        VipCenterNativeActivity centre = centre();
        centre.findViewById(R.id.mInvitationButton).performClick();
        next(centre, InvitationPerviewActivity.class).findViewById(R.id.mShare).performClick();
        // Picking WeChat on the board that the share tap opened is what fills lastShared. Its link
        // must carry the user's invitation code.
        ShareAction.openBoard.pick("WEIXIN");
        assertEquals(backend.url() + "/share/index.html?code=XYF1001", ShareAction.lastShared.toUrl());

        centre.findViewById(R.id.mMyInvitationUser).performClick();
        MyInvitationUserActivity users = next(centre, MyInvitationUserActivity.class);
        RecyclerView invited = users.findViewById(R.id.mUserInvitationRv);
        // The header counts and the list rows are checked in one condition, so the wait covers
        // both loads.
        waitFor("the invited users", () -> texts(root(users)).containsAll(Arrays.asList("2人", "1人")) && texts(invited).contains("138****0005"));
        // Tapping the first invited user opens the screen listing the users that this user invited
        // in turn.
        invited.findViewHolderForAdapterPosition(0).itemView.performClick();
        IndirectUserActivity theirs = next(users, IndirectUserActivity.class);
        waitFor("the user 138****0002 invited", () -> texts(root(theirs)).contains("138****0006"));

        centre.findViewById(R.id.mMyInvitationShop).performClick();
        MyInvitationShopActivity shops = next(centre, MyInvitationShopActivity.class);
        // get() throws if the fragment is missing, so the test fails here rather than later on a
        // null view.
        Fragment team = shops.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof DirectInvitationFragment).findFirst().get();
        RecyclerView teamShops = team.getView().findViewById(R.id.mMpage);
        waitFor("my shop and the team's three", () -> texts(root(shops)).containsAll(Arrays.asList("老街面馆", "3")) && teamShops.getAdapter().getItemCount() == 3);
        team.getView().findViewById(R.id.mAllInvitation).performClick();
        ShopInvitationDetailActivity members = next(shops, ShopInvitationDetailActivity.class);
        RecyclerView rows = members.findViewById(R.id.mShopInvitationDetailRv);
        waitFor("the team", () -> texts(rows).contains("138****0005"));
        // Tapping the second member must finish the detail screen and reload the team tab with
        // only that member's shops, so the list drops from three rows to one.
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor("the shop 138****0005 invited", () -> teamShops.getAdapter().getItemCount() == 1 && texts(teamShops).contains("太行饺子馆"));
        assertTrue(members.isFinishing());
    }

    private static ActivityExperienceActivity.ActivityExperience bridge(ActivityExperienceActivity page) {
        WebView web = page.findViewById(R.id.mWebView);
        // The X5 WebView wraps a system WebView here. That WebView's shadow holds the object the
        // activity registered under the name "android", which is the object the page's script
        // calls.
        return (ActivityExperienceActivity.ActivityExperience) shadowOf((android.webkit.WebView) web.getView()).getJavascriptInterface("android");
    }

    /** The Mine tab's VIP entry, tapped; returns the screen it opens. */
    private static android.app.Activity vipEntry(MainActivity main, Class<? extends android.app.Activity> expected) {
        main.findViewById(R.id.mVipCenter).performClick();
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda keep the intent it found, because a lambda may
        // capture only effectively final locals. start then launches the expected screen from that
        // intent.
        waitFor("the VIP screen", () -> (next[0] = started(expected.getName())) != null);
        return start(expected, next[0]);
    }

    /** From the Mine tab to the VIP offer, the page's invitation code (null: none) confirmed, and this pay way picked. */
    private static void payForVip(MainActivity main, String code, String inviter, int payWay) {
        ActivityExperienceActivity page = (ActivityExperienceActivity) vipEntry(main, ActivityExperienceActivity.class);
        WebView web = page.findViewById(R.id.mWebView);
        assertEquals(backend.url() + "/VipActivity/index.html", web.getUrl());
        if (code == null) {
            // noCodePay goes straight to the confirm dialog. pay instead first asks the page's
            // script for the typed code, as the next branch checks.
            bridge(page).noCodePay();
        } else {
            bridge(page).pay();
            org.robolectric.shadows.ShadowWebView script = shadowOf((android.webkit.WebView) web.getView());
            assertEquals("code()", script.getLastEvaluatedJavascript());
            // evaluateJavascript hands its callback the JSON encoding of the script's result, so a
            // string answer has to arrive wrapped in quotes.
            script.getLastEvaluatedJavascriptCallback().onReceiveValue("\"" + code + "\"");   // the page's script answers
            // The dialog names the inviter that belongs to the code, which shows the code was
            // looked up before the payment.
            waitFor("the inviter " + inviter, () -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(inviter));
        }
        // The right-hand button confirms the offer; the pay sheet that follows is the latest
        // dialog, and the chosen pay way is tapped in it.
        ShadowDialog.getLatestDialog().findViewById(R.id.mRightText).performClick();
        ShadowDialog.getLatestDialog().findViewById(payWay).performClick();
    }

    /** payForVip with WeChat: the prepay id WeChat got. */
    private static String payForVipWithWeChat(MainActivity main, String code, String inviter) {
        payForVip(main, code, inviter, R.id.mWxPay);
        Intent[] request = new Intent[1];
        // The pay request shows up as an activity started for WeChat's package, and its extras
        // carry the prepay id.
        waitFor("WeChat's pay request", () -> (request[0] = started("com.tencent.mm")) != null);
        return request[0].getStringExtra("_wxapi_payreq_prepayid");
    }

    private static MainActivity mineTab(String mobile) throws Exception {
        logIn(mobile, 60);
        weChatInstalled();
        MainActivity main = start(MainActivity.class, new Intent(context(), MainActivity.class));
        main.findViewById(R.id.mine).performClick();
        // The Mine tab is selected and the main looper is run, so the tab's views are laid out
        // before vipEntry taps them.
        idle();
        return main;
    }

    @Test
    public void aVipPaidWithWeChatAfterAnInvitationCodeOpensTheVipCentre() throws Exception {
        MainActivity main = mineTab("13800000003");
        String prepay = payForVipWithWeChat(main, "XYF1010", "郑一 138****1010");
        // The backend records the payment before the app hears back from WeChat.
        assertEquals("SUCCESS", post("/b2c/weixin/notify", "result_code=SUCCESS&prepay_id=" + prepay));   // WeChat Pay's server to the backend
        WXPayEntryActivity result = weChatAnswers(0);
        waitFor("the payment shown as done", () -> result.findViewById(R.id.mPaySuccess).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, result.findViewById(R.id.mPayError).getVisibility());
        result.findViewById(R.id.mPaySuccessButton).performClick();
        aSecondLater();
        // The same entry, tapped again, must now start the native centre instead of the offer
        // page.
        vipEntry(main, VipCenterNativeActivity.class);
        // The inviter's second-level list on the backend must now include the payer, which ties
        // the code typed at payment to the new member.
        assertTrue(post("/b2c/tvip/twovip", "twouid=1010").contains("138****0003"));
    }

    @Test
    public void aVipPaymentCancelledInWeChatLeavesTheOffer() throws Exception {
        MainActivity main = mineTab("13800000005");
        payForVipWithWeChat(main, null, null);
        // In the WeChat SDK, result -2 means the user cancelled, so the error view shows and the
        // success view stays hidden.
        WXPayEntryActivity result = weChatAnswers(-2);
        assertEquals(View.VISIBLE, result.findViewById(R.id.mPayError).getVisibility());
        assertEquals(View.GONE, result.findViewById(R.id.mPaySuccess).getVisibility());
        aSecondLater();
        // The entry still opens the offer page, so no membership was granted.
        vipEntry(main, ActivityExperienceActivity.class);
    }

    @Test
    public void aVipPaidByAlipayWithoutTheAlipayAppFails() throws Exception {
        moveTheClockOnForAlipay();
        payForVip(mineTab("13800000005"), null, null, R.id.mAliPay);
        // With no Alipay app present, the payment ends in the app's failure toast.
        waitFor("the app's message", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static ActivityExperienceActivity campaign(String page) throws Exception {
        logIn("13800000001", 60);
        // The page address goes in the loadUrl extra, so any backend page can open in the same
        // activity.
        return start(ActivityExperienceActivity.class, new Intent(context(), ActivityExperienceActivity.class).putExtra("loadUrl", backend.url() + page));
    }

    @Test
    public void campaignPagesShareTheirLinksAndOpenTheCardBag() throws Exception {
        ActivityExperienceActivity page = campaign("/hongbaohuodong/index.html");
        ActivityExperienceActivity.ActivityExperience bridge = bridge(page);
        // The share code is fetched from the backend directly, so the expected link is built
        // without relying on the page.
        String code = JsonParser.parseString(post("/activity/invitInfo/index.do", "userShopInfoId=1001")).getAsJsonObject().get("shareUrl").getAsString();
        // Clearing the board first means the wait can succeed only on a board that this share call
        // opened, not on one left over from an earlier step.
        ShareAction.openBoard = null;
        waitFor("the red-packet share board", () -> {
            bridge.share();   // as the page's button, until the link has come
            return ShareAction.openBoard != null;
        });
        ShareAction.openBoard.pick("WEIXIN");
        assertEquals(backend.url() + "/hongbaohuodong/zhuli.html?shareUrl=" + code, ShareAction.lastShared.toUrl());

        bridge.userShare();
        // The user poster's board offers copying the link. Picking that entry puts the link on the
        // clipboard instead of sharing it.
        ShareAction.openBoard.pick("umeng_custom_copyurl");
        ClipboardManager clipboard = (ClipboardManager) context().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(backend.url() + "/VipActivity/picture/yonghutu.html?userId=1001", clipboard.getText().toString());
        bridge.shopShare();
        ShareAction.openBoard.pick("WEIXIN");
        assertEquals(backend.url() + "/VipActivity/picture/shanghutu.html?userId=1001", ShareAction.lastShared.toUrl());

        bridge.look();
        // The next activity is read from the shadow's queue of started intents rather than
        // launched.
        assertEquals(MyCardBagNewActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPageWithoutAShareLinkRefusesToShare() throws Exception {
        bridge(campaign("/equity/index.html")).share();
        // The refusal comes at once, so the toast is checked without waiting.
        assertEquals("参数错误", ShadowToast.getTextOfLatestToast());
    }
}
