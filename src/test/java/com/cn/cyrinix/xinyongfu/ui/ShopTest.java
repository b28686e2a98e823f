package com.cn.cyrinix.xinyongfu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cn.cyrinix.xinyongfu.AppTestCase;
import com.cn.cyrinix.xinyongfu.MyApplication;
import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.flutter.CustomFlutterActivity;
import com.cn.cyrinix.xinyongfu.fragment.NewShopFragment;

import org.junit.Test;

import java.time.Duration;
import java.util.Arrays;

/** J11, J13–J17, J20, J26, J12: home feed, shop street, categories and search, shop page, reviews, coupons, scan, H5 mall, voucher. */
public class ShopTest extends AppTestCase {

    private TouristPatternActivity touristHome() {
        MyApplication.getInstance().setTourist(true);
        return start(TouristPatternActivity.class, new Intent(context(), TouristPatternActivity.class));
    }

    private static Intent started(android.app.Activity from, Class<?> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void homeFeedShowsCategoriesAndNearbyShopsAndItsTapsGoOn() {
        TouristPatternActivity home = touristHome();
        RecyclerView shops = home.findViewById(R.id.mShopListRv);
        waitFor("the categories and shops", () -> texts(shops).containsAll(Arrays.asList("美食", "超市"))
                && shops.getAdapter().getItemCount() == 5);

        RecyclerView grid = home.findViewById(R.id.mHomeClassficationRv);
        grid.getChildAt(0).performClick();
        assertEquals("1,美食", started(home, ShowResultActivity.class).getStringExtra("keyword"));

        shops.scrollBy(0, 2000);
        assertTrue(texts(shops).containsAll(Arrays.asList("上党羊汤馆", "潞州生鲜超市")));
        shops.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent shop = started(home, CustomFlutterActivity.class);
        assertEquals("ShopDetail", shop.getStringExtra("route"));
        assertEquals("nearest first", "203", shop.getStringExtra("shopId"));

        shops.scrollBy(0, -5000);
        ViewGroup banner = home.findViewById(R.id.mHomeBanner);
        ((ViewGroup) banner.getChildAt(0)).getChildAt(0).performClick();
        idle();
        assertTrue(home.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof NewShopFragment && !f.isHidden()));
    }

    /** Lets the screen draw a frame (lists lay out and report scrolling then). */
    private static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
