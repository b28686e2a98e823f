// Part of the backend stand-in: the wallet paths (bank cards, balance, piggy bank, statements, total assets).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Each user's piggy bank, fixed-term holdings and bound cards, seeded from seed.json "wallets". */
public final class WalletRoutes {
    private static final Map<BackendServer, WalletRoutes> OF = new java.util.WeakHashMap<>();


    /** What one user holds besides the balance. */
    static class Wallet {
        BigDecimal piggy = BigDecimal.ZERO, fixed = BigDecimal.ZERO, income = BigDecimal.ZERO;
        final List<Map<String, String>> cards = new ArrayList<>();
    }

    private final BackendServer b;
    private final Map<String, Wallet> wallets = new HashMap<>();   // by user id

    private WalletRoutes(BackendServer b) {
        this.b = b;
        for (JsonElement e : b.list("wallets")) {
            JsonObject o = e.getAsJsonObject();
            Wallet w = wallet(o.get("userId").getAsString());
            w.piggy = o.get("piggy").getAsBigDecimal();
            w.fixed = o.get("fixed").getAsBigDecimal();
            w.income = o.get("income").getAsBigDecimal();
            for (JsonElement c : o.getAsJsonArray("cards")) {
                JsonObject card = c.getAsJsonObject();
                w.cards.add(card(o.get("userId").getAsString(), card.get("bankcard").getAsString(), card.get("bankname").getAsString(),
                        card.get("bankCode").getAsString(), card.get("mobile").getAsString()));
            }
        }
    }

    static void register(BackendServer b, Map<String, BackendServer.Handler> routes) {
        WalletRoutes w = new WalletRoutes(b);
        OF.put(b, w);
        routes.put("/financial/getMoneyInfos.do", w::moneyInfos);
        routes.put("/financial/regular/getUserInfo.do", w::userInfo);
        routes.put("/home/sinaStatus.do", w::sinaStatus);
        routes.put("/b2c/tpay/cardList", w::cardList);
        routes.put("/b2c/tpay/colse", w::unbind);
    }

    private Wallet wallet(String userId) {
        return wallets.computeIfAbsent(userId, k -> new Wallet());
    }

    private static String money(BigDecimal m) {
        return m.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    private static Map<String, String> card(String uid, String no, String bankName, String bankCode, String mobile) {
        Map<String, String> c = new LinkedHashMap<>();
        c.put("id", no.substring(no.length() - 4));
        c.put("uid", uid);
        c.put("bankcard", no);
        c.put("bankname", bankName);
        c.put("bankCode", bankCode);
        c.put("mobile", mobile);
        c.put("supportKind", "8");
        c.put("cardtype", "0");
        c.put("bindCardStatus", "1");
        c.put("isvalibale", "1");
        c.put("isuse", "1");
        c.put("iconurl", "");
        return c;
    }

    /** NetUtil's envelope: HTTP 200 with {code, message, data}. */
    private static BackendServer.Reply rep(int code, String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("message", message);
        m.put("data", data);
        return BackendServer.ok(m);
    }

    // ---- total assets (TotalAssetsBean, UserInfoBean) ----

    private BackendServer.Reply moneyInfos(Map<String, String> p) {
        BackendServer.User u = b.user(p);
        Wallet w = wallet(u.id);
        Map<String, String> m = new LinkedHashMap<>();
        m.put("totalMoney", money(u.balance.add(w.piggy).add(w.fixed)));
        m.put("totalIncome", money(w.income));
        m.put("balance", money(u.balance));
        m.put("piggyBalance", money(w.piggy));
        m.put("financialMoney", money(w.fixed));
        return BackendServer.ok(Collections.singletonMap("userMoney", m));
    }

    private BackendServer.Reply userInfo(Map<String, String> p) {
        BackendServer.User u = b.user(p);
        Map<String, String> m = new LinkedHashMap<>();
        m.put("name", u.name);
        m.put("mobile", u.mobile);
        m.put("faceUrl", u.face);
        return BackendServer.ok(Collections.singletonMap("userShopInfo", m));
    }

    // ---- bank cards ----

    /** Sina safe-card status: "1" once a card is bound, else "0". */
    private BackendServer.Reply sinaStatus(Map<String, String> p) {
        BackendServer.User u = b.user(p);
        return BackendServer.ok(Collections.singletonMap("status", wallet(u.id).cards.isEmpty() ? "0" : "1"));
    }

    private BackendServer.Reply cardList(Map<String, String> p) {
        return rep(200, "", wallet(b.user(p).id).cards);
    }

    private BackendServer.Reply unbind(Map<String, String> p) {
        String no = BackendServer.need(p, "cardno");
        boolean removed = wallet(b.user(p).id).cards.removeIf(c -> c.get("bankcard").equals(no));
        return removed ? rep(200, "删除成功", null) : rep(201, "该银行卡不存在", null);
    }

    // ---- state a test reads ----

    /** The wallet paths of this stand-in. */
    public static WalletRoutes of(BackendServer b) {
        return OF.get(b);
    }

    /** The piggy-bank money of the user with this id. */
    public synchronized BigDecimal piggy(String userId) {
        return wallet(userId).piggy;
    }

    /** The card numbers bound by the user with this id. */
    public synchronized List<String> cards(String userId) {
        List<String> out = new ArrayList<>();
        for (Map<String, String> c : wallet(userId).cards) out.add(c.get("bankcard"));
        return out;
    }
}
