/*
 * Drives the shop side of the app end to end against the test backend: the tourist home feed and
 * shop street, category and keyword search, the shop page's calls from its Dart side, reviews,
 * coupons, QR scanning, the H5 mall and the wealth voucher popup. Each test starts a screen, waits
 * for loaded data to appear in its views, performs clicks, and then checks the next started
 * activity's intent extras, toasts, dialogs or backend state. The private helpers turn recurring
 * lookups into one call: a tourist launch, the next started screen, visible review counts, one
 * drawn frame and the current popup.
 */
package com.cn.cyrinix.xinyongfu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cn.cyrinix.xinyongfu.AppTestCase;
import com.cn.cyrinix.xinyongfu.MainActivity;
import com.cn.cyrinix.xinyongfu.MyApplication;
import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.flutter.CustomFlutterActivity;
import com.cn.cyrinix.xinyongfu.fragment.NewShopFragment;
import com.cn.cyrinix.xinyongfu.utils.ACache;
import com.tencent.smtt.sdk.WebView;

import com.cn.cyrinix.xinyongfu.baidu.RoutePlanDemo;


import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

/** Home feed, shop street, categories and search, shop page, reviews, coupons, scan, H5 mall, voucher. */
public class ShopTest extends AppTestCase {

    /**
     * Sets the tourist flag before starting the screen, so the activity reads it on creation and
     * shows the tourist home instead of the logged-in one.
     */
    private TouristPatternActivity touristHome() {
        MyApplication.getInstance().setTourist(true);
        return start(TouristPatternActivity.class, new Intent(context(), TouristPatternActivity.class));
    }

    /**
     * Takes the next intent that the activity started and fails unless it targets the given screen
     * class; later calls see the intents that follow, so each call consumes one.
     */
    private static Intent started(android.app.Activity from, Class<?> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void homeFeedShowsCategoriesAndNearbyShopsAndItsTapsGoOn() {
        TouristPatternActivity home = touristHome();
        RecyclerView shops = home.findViewById(R.id.mShopListRv);
        // The list holds the category row and the nearby shops, so both the category names and an
        // item count of exactly 5 must appear before the taps below.
        waitFor("the categories and shops", () -> texts(shops).containsAll(Arrays.asList("美食", "超市"))
                && shops.getAdapter().getItemCount() == 5);

        RecyclerView grid = home.findViewById(R.id.mHomeClassficationRv);
        grid.getChildAt(0).performClick();
        // The home grid's first category passes its keyword as "1,美食", an index prefix followed by
        // the name.
        assertEquals("1,美食", started(home, ShowResultActivity.class).getStringExtra("keyword"));

        // Scrolling far down lays out the shop rows, so their names can be read and the holder at
        // position 1 exists.
        shops.scrollBy(0, 2000);
        assertTrue(texts(shops).containsAll(Arrays.asList("上党羊汤馆", "潞州生鲜超市")));
        shops.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent shop = started(home, CustomFlutterActivity.class);
        assertEquals("ShopDetail", shop.getStringExtra("route"));
        // Position 1 is the first shop row after the category row; shop 203 being there means the
        // list is ordered by distance.
        assertEquals("nearest first", "203", shop.getStringExtra("shopId"));

        // Scrolls back to the top so the banner is laid out again before it is clicked.
        shops.scrollBy(0, -5000);
        ViewGroup banner = home.findViewById(R.id.mHomeBanner);
        // The banner fills its pages asynchronously, so the wait lasts until its first page has a
        // child to click.
        waitFor("the banner", () -> banner.getChildAt(0) instanceof ViewGroup && ((ViewGroup) banner.getChildAt(0)).getChildAt(0) != null);
        ((ViewGroup) banner.getChildAt(0)).getChildAt(0).performClick();
        idle();
        assertTrue(home.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof NewShopFragment && !f.isHidden()));
    }

    @Test
    public void aLaterTouristLaunchWithCachedCoordinatesListsEachShopOnce() {
        // Prefills the cached location and city so this launch behaves like a later one, using the
        // stored coordinates rather than a fresh fix.
        ACache cache = ACache.get(context());
        cache.put("lat", "36.209472");
        cache.put("lng", "113.129521");
        cache.put("cityCode", "140411");
        cache.put("cityName", "潞州区");
        RecyclerView shops = touristHome().findViewById(R.id.mShopListRv);
        // The extra second, followed by the exact count of 5, catches a second load that would
        // append the same shops twice.
        waitFor("the shops", () -> shops.getAdapter().getItemCount() >= 5);
        aSecondLater();
        assertEquals(5, shops.getAdapter().getItemCount());
    }

    @Test
    public void shopStreetListsShopsAndCategoriesAndLoadsTheNextPage() {
        TouristPatternActivity home = touristHome();
        // Tab 1 is the shop street, which shows a NewShopFragment; its list is looked up inside
        // that fragment because the home screen has another view with the same id.
        home.getBottomNavitagionBar().selectTab(1);
        idle();
        RecyclerView shops = home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof NewShopFragment).findFirst().get().getView().findViewById(R.id.mShopListRv);
        waitFor("the first page and the categories", () -> shops.getAdapter().getItemCount() == 5
                && ((RecyclerView) home.findViewById(R.id.mShopClassificationRv)).getChildCount() == 2);
        RecyclerView strip = home.findViewById(R.id.mShopClassificationRv);
        // A frame lets the list lay out, so the scroll below reaches the bottom where the pull-up
        // can load the next page.
        frame();
        shops.scrollBy(0, 5000);
        // Pulling up on the list's parent asks for page two, which adds one shop and brings the
        // count from 5 to 6.
        pullUp((ViewGroup) shops.getParent());
        waitFor("the next page", () -> shops.getAdapter().getItemCount() == 6);
        frame();
        shops.scrollBy(0, 5000);
        assertTrue(texts(shops).contains("邻里便利店"));

        shops.scrollBy(0, -10000);
        // The strip's second category passes "超市" as the keyword without the index prefix that the
        // home grid uses.
        strip.getChildAt(1).performClick();
        Intent search = started(home, ShowResultActivity.class);
        assertEquals("超市", search.getStringExtra("keyword"));
    }

    @Test
    public void categoryFindsItsShopsAndAKeywordWithoutMatchShowsTheEmptyLayout() {
        // A logged-in start shows MainActivity; clicking its money view opens the category page
        // with the right-hand list.
        MyApplication.getInstance().setTourist(false);
        MainActivity main = start(MainActivity.class, new Intent(context(), MainActivity.class));
        main.findViewById(R.id.money).performClick();
        idle();
        RecyclerView right = main.findViewById(R.id.mRightRv);
        waitFor("the categories", () -> right.getAdapter() != null && right.getAdapter().getItemCount() == 4);
        // Scrolls a little and draws a frame so the holder at position 1 is bound before it is
        // clicked.
        right.scrollBy(0, 150);
        frame();
        right.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShowResultActivity result = next(main, ShowResultActivity.class);
        waitFor("the shops of the category", () -> texts(result.findViewById(R.id.recyle_sousuo_result))
                .containsAll(Arrays.asList("上党羊汤馆", "太行饺子馆")));
        // The category being the restaurant one, the supermarket must not be in its results.
        assertTrue(!texts(result.findViewById(R.id.recyle_sousuo_result)).contains("潞州生鲜超市"));

        main.findViewById(R.id.mShopTopFind).performClick();
        FindShopActivity find = next(main, FindShopActivity.class);
        ((EditText) find.findViewById(R.id.et_search)).setText("没有这家店");
        find.findViewById(R.id.tv_search).performClick();
        ShowResultActivity none = next(find, ShowResultActivity.class);
        // A keyword that matches no shop shows the empty layout's message instead of result rows.
        waitFor("the empty layout", () -> texts(none.getWindow().getDecorView()).contains("没有找到相关店铺"));
    }

    @Test
    public void shopPageDialsCopiesSharesFindsItsCityAndNavigatesAsItsDartSideAsks() {
        MyApplication.getInstance().setTourist(false);
        Intent open = new Intent(context(), CustomFlutterActivity.class).putExtra("route", "ShopDetail")
                .putExtra("shopId", "201").putExtra("lat", "36.2").putExtra("lng", "113.1");
        CustomFlutterActivity shop = start(CustomFlutterActivity.class, open);

        // The dart helper sends the named call with alternating key and value arguments, as the
        // Flutter side would; dialling starts an ACTION_DIAL intent with a tel: URI and places no
        // call.
        dart(shop, "callPhone", "mobile", "01000000001");
        Intent dial = shadowOf(shop).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:01000000001", dial.getDataString());

        // Copying the code both shows a confirmation toast and places the code as the first item
        // of the primary clip.
        dart(shop, "copyCode", "code", "201XYFshop");
        assertEquals("已成功复制到剪切板", ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) context().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("201XYFshop", clip.getPrimaryClip().getItemAt(0).getText().toString());

        dart(shop, "share", "code", "201XYFshop");
        assertEquals("201XYFshop", started(shop, InvitationPerviewActivity.class).getStringExtra("code"));

        // The expected city is whatever a new BDLocation reports, so the test checks that the
        // result passes through the location object rather than a fixed name.
        assertEquals(new com.baidu.location.BDLocation().getCity(), dart(shop, "getShopCity", "lat", "36.2", "lng", "113.1")[0]);

        // The shop's coordinates, city, address and name, plus the user's position, open the route
        // screen, whose end label starts with the shop name.
        dart(shop, "navi", "shoplat", "39.9087", "shoplng", "116.3975", "city", "北京市", "address", "示例路1号",
                "name", "老街面馆", "userLat", "36.2", "userLng", "113.1");
        RoutePlanDemo route = next(shop, RoutePlanDemo.class);
        assertTrue(((TextView) route.findViewById(R.id.tv_end)).getText().toString().startsWith("终点：老街面馆"));
    }

    @Test
    public void reviewsShowTheirCountsAndThePhotoTabOnlyReviewsWithPhotos() {
        CustomFlutterActivity shop = start(CustomFlutterActivity.class, new Intent(context(), CustomFlutterActivity.class)
                .putExtra("route", "ShopDetail").putExtra("shopId", "201"));
        dart(shop, "showComment", "id", "201");
        AllEvaluateActivity reviews = next(shop, AllEvaluateActivity.class);
        View screen = reviews.getWindow().getDecorView();
        // Shop 201 has two reviews, one of them with photos, so the tab counts read 2 and 1 and
        // the visible lists hold 2 items together.
        waitFor("the counts and reviews", () -> texts(screen).containsAll(Arrays.asList("全部(2)", "晒图(1)", "2人评论", "面很筋道，汤也好喝"))
                && shownReviews(reviews) == 2);

        // This view is the photo tab; after the click only the review with photos is shown.
        reviews.findViewById(R.id.iv_commodityInfos).performClick();
        waitFor("the reviews with photos", () -> shownReviews(reviews) == 1);
    }

    @Test
    public void aShopCouponIsGrabbedOnceAndRefusedAfterwards() {
        CustomFlutterActivity shop = start(CustomFlutterActivity.class, new Intent(context(), CustomFlutterActivity.class)
                .putExtra("route", "ShopDetail").putExtra("shopId", "201"));
        // The coupon dialog lists shop 201's one coupon; the first tap grabs it and the second, in
        // a new dialog, is refused.
        dart(shop, "showCop", "shopId", "201");
        RecyclerView coupons = ShadowDialog.getLatestDialog().findViewById(R.id.mCouponDialogRv);
        waitFor("the shop's coupon", () -> coupons.getChildCount() == 1);
        coupons.getChildAt(0).performClick();
        // The success toast is checked through the texts of its view, while the refusal further
        // down is read as the toast's text.
        waitFor("the toast", () -> ShadowToast.getLatestToast() != null
                && texts(ShadowToast.getLatestToast().getView()).contains("恭喜，抢到喽!"));
        ShadowDialog.getLatestDialog().dismiss();

        dart(shop, "showCop", "shopId", "201");
        RecyclerView again = ShadowDialog.getLatestDialog().findViewById(R.id.mCouponDialogRv);
        waitFor("the coupon, taken", () -> again.getChildCount() == 1);
        again.getChildAt(0).performClick();
        assertEquals("您已领取过该券", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aScannedShopCodeOpensThatShopAndAForeignCodeIsRefused() {
        ScanActivity scan = start(ScanActivity.class, new Intent(context(), ScanActivity.class));
        // A code that is not the platform's own is refused with a toast, and the screen stays
        // open.
        scan.onScanQRCodeSuccess("https://example.com/pay");
        assertEquals("请扫描信用付平台的二维码", ShadowToast.getTextOfLatestToast());

        // The second seeded shop's stored QR code opens shop 202's page and finishes the scanner.
        scan.onScanQRCodeSuccess(backend.list("shops").get(1).getAsJsonObject().get("qrCode").getAsString());
        assertEquals("202", started(scan, CustomFlutterActivity.class).getStringExtra("shopId"));
        assertTrue(scan.isFinishing());
    }

    @Test
    public void h5MallLoadsItsPageAndItsBridgeOpensACategory() {
        // The mall page needs the cached coordinates before it starts.
        ACache.get(context()).put("lat", "36.2");
        ACache.get(context()).put("lng", "113.1");
        ShoppingActivity mall = start(ShoppingActivity.class, new Intent(context(), ShoppingActivity.class));
        WebView web = mall.findViewById(R.id.mWebView);
        assertEquals(backend.url() + "/shopping/index.html", web.getUrl());
        // Gets the object the WebView exposes to JavaScript under the name "android" and calls its
        // category method directly.
        Object bridge = shadowOf((android.webkit.WebView) web.getView()).getJavascriptInterface("android");  // as the page calls it
        ((ShoppingActivity.Shopping) bridge).Classification1();
        // The mall's first category passes "2,美食餐饮", an index prefix followed by the name.
        assertEquals("2,美食餐饮", started(mall, ShowResultActivity.class).getStringExtra("keyword"));
    }

    /**
     * Adds up the adapter counts of the review lists in every fragment that is added, visible and
     * has a view, so a hidden tab's list is not counted.
     */
    private static int shownReviews(AllEvaluateActivity screen) {
        return screen.getSupportFragmentManager().getFragments().stream().filter(f -> f.isAdded() && !f.isHidden() && f.getView() != null)
                .mapToInt(f -> ((RecyclerView) f.getView().findViewById(R.id.all_recommend_recyle)).getAdapter().getItemCount()).sum();
    }

    /** Lets the screen draw a frame (lists lay out and report scrolling then). */
    private static void frame() {
        // Advances the main looper's clock by 100 ms so pending layout and scroll callbacks run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The popup on screen once the condition holds for its view. */
    private static View popup(String what, java.util.function.Predicate<View> condition) {
        // Waits for a popup that is showing and whose content view meets the condition; the
        // condition lets a caller skip an earlier popup or wait for one to change.
        waitFor(what, () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing()
                && condition.test(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()));
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void theWealthVoucherPopsUpIsReceivedOnceAndListed() throws Exception {
        logIn("13800000005", 4);
        start(MainActivity.class, new Intent(context(), MainActivity.class));
        // The first launch pops the unopened voucher, which shows no amount; that view is kept to
        // be tapped after the voucher has been received.
        View stale = popup("the voucher", v -> !texts(v).contains("元"));
        MainActivity main = start(MainActivity.class, new Intent(context(), MainActivity.class));
        // A second launch pops a new popup, told apart from the first by identity; tapping its
        // animation opens the voucher.
        popup("the voucher again", v -> v != stale && !texts(v).contains("元")).findViewById(R.id.AnimationView).performClick();
        // Once opened, the voucher shows its amount of 8 yuan, and the backend marks it received.
        View open = popup("the voucher opened", v -> texts(v).containsAll(Arrays.asList("8", "元")));
        assertTrue(backend.list("financialVouchers").get(0).getAsJsonObject().get("received").getAsBoolean());
        // Tapping the earlier popup after receipt gets the "already received" refusal, so a
        // voucher is received only once.
        stale.findViewById(R.id.AnimationView).performClick();
        waitFor("the refusal", () -> "您已领取过该红包".equals(ShadowToast.getTextOfLatestToast()));

        // Tapping the opened voucher leads to the voucher list, which shows the amount, the
        // minimum investment and the expiry.
        open.findViewById(R.id.AnimationView).performClick();
        NewMoneyVoucherActivity list = next(main, NewMoneyVoucherActivity.class);
        waitFor("the voucher in the list", () -> texts(list.getWindow().getDecorView()).containsAll(Arrays.asList("8", "最低投资100.0元返至存钱罐", "有效期至2099-12-31")));
    }

    @Test
    public void aScannedUserCodeOfOneselfIsRefused() throws Exception {
        // logIn returns the user's code; appending "XYFuser" makes the text that a user QR code
        // carries.
        String me = logIn("13800000001", 4);
        ScanActivity scan = start(ScanActivity.class, new Intent(context(), ScanActivity.class));
        // Scanning one's own user code is refused with a toast and starts no transfer screen.
        scan.onScanQRCodeSuccess(me + "XYFuser");
        waitFor("the refusal", () -> "不能给自己转账".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(scan).getNextStartedActivity());
    }

    @Test
    public void aScannedUserCodeOfAnUnverifiedUserShowsTheDialog() throws Exception {
        // Registers a new user with the captcha the backend issued, so that user exists but is not
        // verified.
        post("/public4/getCaptcha.do", "mobile=13800000077");
        post("/regist/userRegist.do", "mobile=13800000077&userpwd=519f033a14c227ebca8fbb4d82079784&machine=device-1077&smscode="
                + backend.lastCaptcha("13800000077"));
        String stranger = logIn("13800000077", 4);
        // Logs in as the stranger only to get its code, then switches back to the seeded user who
        // will scan it.
        logIn("13800000001", 4);
        ScanActivity scan = start(ScanActivity.class, new Intent(context(), ScanActivity.class));
        // A user code of an unverified user opens a dialog saying the transfer cannot be made, and
        // no screen starts.
        scan.onScanQRCodeSuccess(stranger + "XYFuser");
        waitFor("the dialog", () -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("对方未进行实名认证,无法转账"));
        assertEquals(null, shadowOf(scan).getNextStartedActivity());
    }

    @Test
    public void theShopDetailsBackIconClosesTheScreen() {
        ShopInfosActivity2 shop = start(ShopInfosActivity2.class, new Intent(context(), ShopInfosActivity2.class).putExtra("shopId", "201"));
        shop.findViewById(R.id.iv_back).performClick();
        assertTrue(shop.isFinishing());
    }
}
