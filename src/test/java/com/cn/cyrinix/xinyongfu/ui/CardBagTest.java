/*
 * Drives the card bag, points withdrawal, the receive-money QR code and the About and web-link
 * screens under Robolectric against the test backend. Each test logs in with logIn, starts a
 * screen, acts through clicks, and uses waitFor because backend replies reach the views
 * asynchronously. Backend state is read through CardBagRoutes and backend.balance before and after
 * each action, so every assertion checks a change such as one coupon fewer or a balance raised by
 * 0.05. The tall screen qualifier lets the lists lay out the rows that the tests look up by
 * position.
 */
package com.cn.cyrinix.xinyongfu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cn.cyrinix.xinyongfu.AppTestCase;
import com.cn.cyrinix.xinyongfu.MyApplication;
import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.bean.BannerData;
import com.cn.cyrinix.xinyongfu.utils.CodeUtils;
import com.cn.cyrinix.xinyongfu.utils.GetIntegral;
import com.cn.cyrinix.xinyongfu.utils.JumpLinkUtil;
import com.cn.cyrinix.xinyongfu.xlp.ui.MyCardBagNewActivity;
import com.cn.cyrinix.xinyongfu.xlp.ui.fragment.CouponOutOfDateFragment;
import com.cn.cyrinix.xinyongfu.xlp.ui.fragment.CouponUnusedFragment;
import com.cn.cyrinix.xinyongfu.xlp.ui.fragment.CouponUsedFragment;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.Arrays;

import backend.CardBagRoutes;

/** The card bag, points withdrawal, the receive-money code, About and web links; the seeded user 1001. */
@Config(qualifiers = "h3000dp")
public class CardBagTest extends AppTestCase {
    /**
     * The login of the seeded user whose routes are queried by the id "1001".
     */
    private static final String MOBILE = "13800000001";

    /**
     * Returns the root view of the first attached fragment of the given class; get() throws if the
     * activity has no such fragment, so a missing page fails here instead of as a null view later.
     */
    private static View page(FragmentActivity screen, Class<?> fragment) {
        return screen.getSupportFragmentManager().getFragments().stream().filter(fragment::isInstance).findFirst().get().getView();
    }

    @Test
    public void theCardBagShowsUnusedUsedAndExpiredCouponsAndDeletesOne() {
        logIn(MOBILE, 4);
        // The count is taken before the screen starts, so the deletion is checked as a drop of
        // exactly one, whatever number of coupons is seeded.
        int held = CardBagRoutes.of(backend).held("1001");
        MyCardBagNewActivity bag = start(MyCardBagNewActivity.class, new Intent(context(), MyCardBagNewActivity.class));
        View unused = page(bag, CouponUnusedFragment.class), used = page(bag, CouponUsedFragment.class);
        View expired = page(bag, CouponOutOfDateFragment.class);
        // The three pages load on their own, so this waits until all three show their shop and
        // coupon texts; only the unused page is expected to show the bracketed threshold.
        waitFor("the three pages", () -> texts(unused).containsAll(Arrays.asList("老街面馆", "满50减5", "[满50元可用]"))
                && texts(used).containsAll(Arrays.asList("老街面馆", "满50减5"))
                && texts(expired).containsAll(Arrays.asList("邻里便利店", "满100减10")));
        // An expired coupon's shop must not also appear among the unused ones.
        assertTrue(!texts(unused).contains("邻里便利店"));

        RecyclerView usedList = used.findViewById(R.id.mRecyclerview);
        // A long click on the first used coupon's background is the only action taken; no
        // confirmation is clicked before the deletion toast is awaited.
        usedList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mItemBg).performLongClick();
        waitFor("the deletion", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(held - 1, CardBagRoutes.of(backend).held("1001"));
    }

    @Test
    public void pointsAreWithdrawnToACardAndToTheBalance() {
        logIn(MOBILE, 4);
        CardBagRoutes bag = CardBagRoutes.of(backend);
        BigDecimal balance = backend.balance(MOBILE);
        // Points become money by moving the decimal point two places, e.g. 1234 points give
        // "12.34" and 5 points give "0.05", the text awaited later.
        String money = BigDecimal.valueOf(bag.points("1001")).movePointLeft(2).toPlainString();
        MineIntegralActivity centre = start(MineIntegralActivity.class, new Intent(context(), MineIntegralActivity.class));
        waitFor("the points", () -> texts(centre.getWindow().getDecorView()).contains("可提现" + money + "元"));
        centre.findViewById(R.id.mWithdrawal).performClick();
        IntegralWithdrawalActivity toCard = next(centre, IntegralWithdrawalActivity.class);
        // The card picker dialog must list both cards of this user before the first one is chosen.
        toCard.findViewById(R.id.mCheckBankCard).performClick();
        RecyclerView cards = ShadowDialog.getLatestDialog().findViewById(R.id.mSelectBankRv);
        waitFor("the cards", () -> cards.getChildCount() == 2);
        cards.getChildAt(0).performClick();
        toCard.findViewById(R.id.mSubmit).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.pwd)).setText("123456");
        // No submit button is pressed after the pay password is typed, so the text entry alone
        // leads to the success dialog awaited here.
        dialogSaying("提现成功");
        assertEquals(0, bag.points("1001"));
        // A withdrawal to a card leaves the wallet balance as it was.
        assertEquals("the money went to the card", balance, backend.balance(MOBILE));

        // A share is credited with 5 points; a fresh screen is then started so it shows the new
        // total.
        GetIntegral.INSTANCE.share(centre, "1");
        waitFor("the points of a share", () -> bag.points("1001") == 5);
        MineIntegralActivity again = start(MineIntegralActivity.class, new Intent(context(), MineIntegralActivity.class));
        waitFor("the new points", () -> texts(again.getWindow().getDecorView()).contains("可提现0.05元"));
        again.findViewById(R.id.mWithdrawal).performClick();
        IntegralWithdrawalActivity toBalance = next(again, IntegralWithdrawalActivity.class);
        // Unlike the first withdrawal no card is chosen, and the balance check below shows this
        // path pays into the balance.
        toBalance.findViewById(R.id.mSubmit).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.pwd)).setText("123456");
        dialogSaying("提现成功");
        assertEquals(0, bag.points("1001"));
        // The 5 points arrive as 0.05 added to the balance captured at the start.
        assertEquals(balance.add(new BigDecimal("0.05")), backend.balance(MOBILE));
    }

    @Test
    public void theReceiveMoneyCodeScansAsATransferToItsOwner() {
        // Only the user id is set, without a login, and the QR screen renders that user's code,
        // which CodeUtils decodes from the image view.
        MyApplication.setUserId("1002");
        QRcodeActivity qr = start(QRcodeActivity.class, new Intent(context(), QRcodeActivity.class));
        String code = CodeUtils.readImage((ImageView) qr.findViewById(R.id.img_QRcode));
        assertEquals("1002XYFuser", code);

        // The scan is made as user 1001; onScanQRCodeSuccess is called directly with the decoded
        // text.
        logIn(MOBILE, 4);
        ScanActivity scan = start(ScanActivity.class, new Intent(context(), ScanActivity.class));
        scan.onScanQRCodeSuccess(code);
        // The transfer screen starts only after a reply about the other user, so the test waits;
        // peek leaves the intent queued for the get that follows.
        waitFor("the transfer screen", () -> shadowOf(scan).peekNextStartedActivity() != null);
        Intent transfer = shadowOf(scan).getNextStartedActivity();
        assertEquals(TransfeXinyongfuActivity1.class.getName(), transfer.getComponent().getClassName());
        assertEquals("1002", transfer.getStringExtra("otherId"));
        // The owner's name in the extras comes from the backend's record for user 1002.
        assertEquals("李四", transfer.getStringExtra("otherName"));
    }

    @Test
    public void aboutAndAWebLinkOpen() {
        logIn(MOBILE, 4);
        SettingActivity settings = start(SettingActivity.class, new Intent(context(), SettingActivity.class));
        settings.findViewById(R.id.ll_about).performClick();
        AboutUsActivity about = next(settings, AboutUsActivity.class);
        assertTrue(texts(about.getWindow().getDecorView()).contains("关于我们"));

        // A page of the test backend, so the WebView's recorded URL can be compared exactly.
        String url = backend.url() + "/html/notice.html";
        JumpLinkUtil.INSTANCE.jump(about, new BannerData("", url, "0"), "", "");
        SkipActivity web = next(about, SkipActivity.class);
        // The shadow WebView records the last URL it was asked to load.
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
