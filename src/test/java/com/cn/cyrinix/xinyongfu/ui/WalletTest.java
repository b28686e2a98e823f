package com.cn.cyrinix.xinyongfu.ui;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.cn.cyrinix.xinyongfu.AppTestCase;
import com.cn.cyrinix.xinyongfu.MyApplication;
import com.cn.cyrinix.xinyongfu.R;
import com.google.gson.JsonParser;

import org.junit.Test;

import java.io.OutputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import backend.WalletRoutes;
import branevo.com.creditpay.test.TotalAssetsActivity;

/** J32–J39: bank cards, top-up, withdrawal, piggy bank, statement, total assets, for the seeded user 1001. */
public class WalletTest extends AppTestCase {
    private static final String MOBILE = "13800000001";

    /** Logs the seeded user in at the stand-in and keeps the login as LogActivity and SplashActivity do. */
    private static void loggedIn() {
        String token;
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(backend.url() + "/login/login.do").openConnection();
            c.setDoOutput(true);
            try (OutputStream os = c.getOutputStream()) {
                os.write(("mobile=" + MOBILE + "&userpwd=519f033a14c227ebca8fbb4d82079784&machine=device-1001").getBytes(StandardCharsets.UTF_8));
            }
            token = JsonParser.parseReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8))
                    .getAsJsonObject().get("token").getAsString();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        prefs("tx").edit().putString("tx", token).commit();
        prefs("userid").edit().putString("userid", "1001").commit();
        prefs("mobile").edit().putString("mobile", MOBILE).commit();
        prefs("is_log").edit().putInt("is", 3).commit();
        MyApplication.setTx(token);
        MyApplication.setUserId("1001");
        MyApplication.setMobile(MOBILE);
        MyApplication.setCreditScore(4);
    }

    private static android.content.SharedPreferences prefs(String name) {
        return context().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String money(BigDecimal m) {
        return m.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    @Test
    public void totalAssetsAddUpBalancePiggyBankAndFixedTermAndTheEyeHidesThem() {
        loggedIn();
        BigDecimal balance = backend.balance(MOBILE), piggy = WalletRoutes.of(backend).piggy("1001");
        TotalAssetsActivity screen = start(TotalAssetsActivity.class, new Intent(context(), TotalAssetsActivity.class));
        waitFor("the sums", () -> text(screen, R.id.mTvBalance).equals(money(balance)));
        assertEquals(money(balance.add(piggy).add(new BigDecimal("1000"))), text(screen, R.id.mTvTotalAsset));
        assertEquals(money(piggy), text(screen, R.id.mTvPigglyBank));
        assertEquals("1000.00", text(screen, R.id.mTvRegular));
        waitFor("the name", () -> text(screen, R.id.mTvPhoneNumber).equals(MOBILE));
        assertEquals("张三", text(screen, R.id.mTvUserName));

        screen.findViewById(R.id.mIvEyes).performClick();
        assertEquals("****", text(screen, R.id.mTvTotalAsset));
        assertEquals("****", text(screen, R.id.mTvBalance));
    }
}
