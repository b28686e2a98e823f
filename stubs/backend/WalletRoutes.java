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
        routes.put("/mine/myhome/getMyInfos.do", w::myInfos);
        routes.put("/public6/BankInfo.do", w::bankInfo);
        routes.put("/public6/ysbSupportBankList.do", w::supportBanks);
        routes.put("/b2c/tpay/queryCardIsBan", w::queryCardIsBan);
        routes.put("/b2c/pextend/bcard", w::bindCard);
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

    /** The holder's name and id number, shown locked on the add-card screen. */
    private BackendServer.Reply myInfos(Map<String, String> p) {
        BackendServer.User u = b.user(p);
        Map<String, String> m = new LinkedHashMap<>();
        m.put("name", u.name);
        m.put("idcard", "");
        m.put("mobile", u.mobile);
        return BackendServer.ok(m);
    }

    /** The seeded bank whose card prefix starts this number, or null. */
    private JsonObject bankOf(String cardNo) {
        for (JsonElement e : b.list("banks")) {
            if (cardNo.startsWith(e.getAsJsonObject().get("cardPrefix").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    private boolean bound(String cardNo) {
        return wallets.values().stream().anyMatch(w -> w.cards.stream().anyMatch(c -> c.get("bankcard").equals(cardNo)));
    }

    /** 200: {bankname, banklimitid}; 201: no supported bank issues this number. */
    private BackendServer.Reply bankInfo(Map<String, String> p) {
        JsonObject bank = bankOf(BackendServer.need(p, "bankcard"));
        if (bank == null) return BackendServer.msg(201, "暂不支持该银行卡");
        Map<String, String> m = new LinkedHashMap<>();
        m.put("bankname", bank.get("bankName").getAsString());
        m.put("banklimitid", bank.get("bankCode").getAsString());
        m.put("iconurl", "");
        return BackendServer.ok(m);
    }

    private BackendServer.Reply supportBanks(Map<String, String> p) {
        List<Map<String, String>> banks = new ArrayList<>();
        for (JsonElement e : b.list("banks")) {
            Map<String, String> m = new LinkedHashMap<>();
            m.put("bankname", e.getAsJsonObject().get("bankName").getAsString());
            m.put("sigleLimit", "单笔5万");
            m.put("dayLimit", "单日20万");
            banks.add(m);
        }
        return BackendServer.ok(Collections.singletonMap("banks", banks));
    }

    /** code 200 when the card is bound already (the caller then refuses it), 201 when it is free. */
    private BackendServer.Reply queryCardIsBan(Map<String, String> p) {
        b.user(p);
        return bound(BackendServer.need(p, "cardno")) ? rep(200, "该银行卡已存在", null) : rep(201, "该银行卡未绑定", null);
    }

    /** Binds the card to the user: 201 unsupported bank, 202 bound already. */
    private BackendServer.Reply bindCard(Map<String, String> p) {
        BackendServer.User u = b.user(p);
        String no = BackendServer.need(p, "cardno");
        JsonObject bank = bankOf(no);
        if (bank == null) return rep(201, "暂不支持该银行卡", null);
        if (bound(no)) return rep(202, "该银行卡已存在", null);
        wallet(u.id).cards.add(card(u.id, no, bank.get("bankName").getAsString(), bank.get("bankCode").getAsString(),
                BackendServer.need(p, "mobile")));
        return rep(200, "添加成功", null);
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
