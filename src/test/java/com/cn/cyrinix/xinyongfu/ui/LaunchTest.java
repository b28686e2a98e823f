/*
 * Exercises SplashActivity's launch paths, which two SharedPreferences files steer: "first" holds
 * 1 once consent is given, and "is" in "is_log" holds the login state that picks the next screen.
 * A first launch shows the agreement dialog, then the guide and the tourist home; later launches
 * skip the dialog. shown() and tab() read which fragment fills the shell's container after each
 * step, calling idle so fragment transactions run first. A frozen-account message sent to
 * MainActivity's static handler is checked to write 2 into "is_log".
 */
package com.cn.cyrinix.xinyongfu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.cn.cyrinix.xinyongfu.AppTestCase;
import com.cn.cyrinix.xinyongfu.MainActivity;
import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.fragment.ClassificationFragment;
import com.cn.cyrinix.xinyongfu.fragment.MineShopListFragment;
import com.cn.cyrinix.xinyongfu.fragment.NewHomeFragment;
import com.cn.cyrinix.xinyongfu.fragment.NewShopFragment;
import com.cn.cyrinix.xinyongfu.view.dialog.ServiceAgreementDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** First launch, consent, guide pages, tourist home; later launches; the logged-in shell and its tabs. */
public class LaunchTest extends AppTestCase {

    private static Intent launcher() {
        return new Intent(context(), SplashActivity.class);
    }

    @Test
    public void firstLaunchAsksForConsentThenShowsTheGuideAndTheTouristHome() {
        SplashActivity splash = start(SplashActivity.class, launcher());
        // The agreement dialog appears after startup work, so the test waits before taking it.
        waitFor("the agreement dialog", () -> ShadowDialog.getLatestDialog() instanceof ServiceAgreementDialog);
        Dialog agreement = ShadowDialog.getLatestDialog();

        agreement.findViewById(R.id.mRight).performClick();
        // Without the tick the accept button leaves the dialog open and stores nothing.
        assertTrue("without the tick the dialog stays", agreement.isShowing());

        ((CheckBox) agreement.findViewById(R.id.mCheckbox)).setChecked(true);
        // Simulated time moves on a second between the tick and the second click.
        aSecondLater();
        agreement.findViewById(R.id.mRight).performClick();
        // Consent is stored as 1 in "first", the value later launches check.
        assertEquals(1, context().getSharedPreferences("first", Context.MODE_PRIVATE).getInt("first", 0));

        WelcomeActivity welcome = next(splash, WelcomeActivity.class);
        welcome.findViewById(R.id.mWelcomeGo).performClick();
        TouristPatternActivity tourist = next(welcome, TouristPatternActivity.class);
        // Runs pending work so the tourist screen has committed its home fragment before shown()
        // looks.
        idle();
        assertTrue(shown(tourist) instanceof NewHomeFragment);
    }

    /** A later launch, consent given, with this login state; the splash screen once it has started the next one. */
    private static SplashActivity laterLaunch(int isLog) {
        // commit() writes synchronously, so both values are in place before the splash screen
        // reads them.
        context().getSharedPreferences("first", Context.MODE_PRIVATE).edit().putInt("first", 1).commit();
        context().getSharedPreferences("is_log", Context.MODE_PRIVATE).edit().putInt("is", isLog).commit();
        SplashActivity splash = start(SplashActivity.class, launcher());
        // The splash screen starts the next screen only after a delay, so the test waits for it.
        waitFor("the next screen", () -> shadowOf(splash).peekNextStartedActivity() != null);
        return splash;
    }

    @Test
    public void laterLaunchWithConsentGoesStraightOnAsTourist() {
        SplashActivity splash = laterLaunch(1);
        // With consent already stored, no dialog is shown at all.
        assertNull(ShadowDialog.getLatestDialog());
        next(splash, TouristPatternActivity.class);
    }

    @Test
    public void storedLoginOpensTheShellWhoseTabsShowTheirFragments() {
        logIn("13800000001", 60);
        // State 3 with a stored login takes the splash screen to MainActivity instead of the
        // tourist home.
        SplashActivity splash = laterLaunch(3);
        MainActivity main = next(splash, MainActivity.class);
        View top = main.findViewById(R.id.mHomeTop);
        // The home header is ready once its background is a ColorDrawable of exactly 0xfff81e37.
        waitFor("the home colours", () -> top.getBackground() instanceof ColorDrawable && ((ColorDrawable) top.getBackground()).getColor() == 0xfff81e37);
        // No toast at all was shown during this launch.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(shown(main) instanceof NewHomeFragment);
        assertTrue(tab(main, R.id.user) instanceof NewShopFragment);
        assertTrue(tab(main, R.id.money) instanceof ClassificationFragment);
        assertTrue(tab(main, R.id.mine) instanceof MineShopListFragment);
        // Home is tapped last to check that switching back shows the home fragment again.
        assertTrue(tab(main, R.id.home) instanceof NewHomeFragment);
    }

    @Test
    public void aFreezeMessageMarksTheLoginAndShowsTheFrozenAccountDialog() {
        logIn("13800000001", 60);
        MainActivity main = start(MainActivity.class, new Intent(context(), MainActivity.class));
        // The handler is static on MainActivity; the empty message with what 2 is the freeze
        // message this test sends.
        MainActivity.handlerExit.sendEmptyMessage(2);
        idle();
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("您的账号已被冻结"));
        // The freeze rewrites the stored login state to 2.
        assertEquals(2, main.getSharedPreferences("is_log", Context.MODE_PRIVATE).getInt("is", 0));
    }

    /** Taps this tab of the shell; the fragment it then shows. */
    private static Fragment tab(MainActivity main, int id) {
        // The click's fragment transaction runs only after idle, so shown() sees the new tab.
        main.findViewById(id).performClick();
        idle();
        return shown(main);
    }

    /** The one fragment of the screen's container that is added and not hidden. */
    private static Fragment shown(FragmentActivity screen) {
        // Returns null when no fragment qualifies, and the last one in list order if several do.
        Fragment found = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            // Only fragments placed in one of the two containers count, which leaves out the
            // shell's other fragments.
            if (f.isAdded() && !f.isHidden() && f.getId() != 0 && f.getView() != null
                    && (f.getId() == R.id.fragment || f.getId() == R.id.mFrameLayout)) {
                found = f;
            }
        }
        return found;
    }
}
