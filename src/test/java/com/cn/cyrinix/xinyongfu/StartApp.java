package com.cn.cyrinix.xinyongfu;

import android.app.Dialog;
import android.content.Intent;

import com.cn.cyrinix.xinyongfu.ui.SplashActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start command (mvn -B test -Dtest=StartApp): launches the app's launcher under
 * Robolectric with the backend stand-in in-process and prints what the screen shows.
 */
public class StartApp extends AppTestCase {
    @Test
    public void start() {
        SplashActivity splash = start(SplashActivity.class, new Intent(context(), SplashActivity.class));
        System.out.println("backend stand-in: " + backend.url());
        System.out.println("screen " + splash.getClass().getSimpleName() + ": " + texts(splash.getWindow().getDecorView()));
        waitFor("the first screen's dialog", () -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("dialog " + dialog.getClass().getSimpleName() + ": " + texts(dialog.getWindow().getDecorView()));
    }
}
