// Part of the backend stand-in: the card bag (the user's coupons), points and their withdrawal, a user's receive-money code.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * seed.json "cardBag": the coupons each user holds (shop coupons of seed "coupons": unused, used, or expired once
 * past their end date; one taken at /b2c/cop/receive joins the taker's bag), each user's points, the point tasks
 * (each counted at most islimit times a day, 0 = no limit) and the rate at which points are withdrawn, to the
 * balance or to one of the user's cards (WalletRoutes' cards).
 */
public final class CardBagRoutes {
    private static final Map<BackendServer, CardBagRoutes> OF = new java.util.WeakHashMap<>();

    /** A coupon a user holds. */
    static class Holding {
        String id, userId, couponId;
        boolean used;
    }

    private final BackendServer b;
    private final Map<String, BackendServer.Handler> routes;
    private final List<Holding> holdings = new ArrayList<>();
    private final Map<String, Integer> points = new HashMap<>();   // by user id
    private final Map<String, Integer> done = new HashMap<>();     // "user/acl/day" -> times
    private final List<JsonObject> tasks = new ArrayList<>();
    private final int perYuan;
    private int nextId = 9001;

    private CardBagRoutes(BackendServer b, Map<String, BackendServer.Handler> routes) {
        this.b = b;
        this.routes = routes;
        JsonObject s = JsonParser.parseReader(new InputStreamReader(CardBagRoutes.class.getResourceAsStream("/backend/seed.json"),
                StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("cardBag");
        for (JsonElement e : s.getAsJsonArray("holdings")) {
            JsonObject o = e.getAsJsonObject();
            hold(o.get("userId").getAsString(), o.get("couponId").getAsString()).used = o.get("used").getAsBoolean();
        }
        for (Map.Entry<String, JsonElement> e : s.getAsJsonObject("points").entrySet()) points.put(e.getKey(), e.getValue().getAsInt());
        for (JsonElement e : s.getAsJsonArray("tasks")) tasks.add(e.getAsJsonObject());
        perYuan = s.get("pointsPerYuan").getAsInt();
    }

    static void register(BackendServer b, Map<String, BackendServer.Handler> routes) {
        CardBagRoutes c = new CardBagRoutes(b, routes);
        OF.put(b, c);
        routes.put("/b2c/cop/defInfosUser", c::unused);
        routes.put("/b2c/cop/defInfosUserUsed", p -> c.list(p, "used"));
        routes.put("/b2c/cop/defInfosUserTimed", p -> c.list(p, "expired"));
        routes.put("/voucher2/delByUserid.do", c::delete);
        // The experience-money voucher the unused page shows at its foot: the stand-in gives out none.
        routes.put("/voucher2/getMyOtherUsingVoucherListByUserid.do", p -> BackendServer.ok(Collections.singletonMap("result", null)));
        BackendServer.Handler receive = routes.get("/b2c/cop/receive");
        routes.put("/b2c/cop/receive", p -> c.received(p, receive.handle(p)));
        routes.put("/b2c/point/info", c::info);
        routes.put("/b2c/point/getpoint", c::earn);
        routes.put("/b2c/point/withdrawToFinance", c::toBalance);
        routes.put("/point/getbankcards.do", c::cards);
        routes.put("/point/withdrawToBankCard.do", c::toCard);
        BackendServer.Handler scan = routes.get("/home/scan/scanQRCodeInfos.do");
        routes.put("/home/scan/scanQRCodeInfos.do", p -> "0".equals(p.get("type")) ? c.payee(p) : scan.handle(p));
    }

    Holding hold(String userId, String couponId) {
        Holding h = new Holding();
        h.id = String.valueOf(nextId++);
        h.userId = userId;
        h.couponId = couponId;
        holdings.add(h);
        return h;
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private JsonObject find(String list, String id) {
        for (JsonElement e : b.list(list)) if (str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        return new JsonObject();
    }

    /** "unused", "used" or "expired". */
    private String state(Holding h) {
        if (h.used) return "used";
        String end = str(find("coupons", h.couponId), "end");
        return !end.isEmpty() && LocalDate.parse(end).isBefore(LocalDate.now()) ? "expired" : "unused";
    }

    /** A row of CouponUsedInfo / CouponUnUsedInfo: shop coupons are type 0. */
    private Map<String, String> row(Holding h) {
        JsonObject c = find("coupons", h.couponId), shop = find("shops", str(c, "shopId"));
        Map<String, String> m = new LinkedHashMap<>();
        m.put("tdiscountdetailid", h.id);
        m.put("shopid", str(c, "shopId"));
        m.put("type", "0");
        m.put("shopname", str(shop, "name"));
        m.put("frontpic", "/img/shop" + str(c, "shopId") + ".png");
        m.put("content", str(c, "content"));
        m.put("discountBase", str(c, "base"));
        m.put("discountMoney", str(c, "money"));
        m.put("discountstime", str(c, "start"));
        m.put("discountetime", str(c, "end"));
        return m;
    }

    private List<Map<String, String>> rows(String userId, String state) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Holding h : holdings) if (h.userId.equals(userId) && state(h).equals(state)) out.add(row(h));
        return out;
    }

    /** BaseRep of CouponUsedInfo: the caller's used or expired coupons. */
    private BackendServer.Reply list(Map<String, String> p, String state) {
        return BackendServer.ok(BackendServer.rep(Collections.singletonMap("list", rows(b.user(p).id, state))));
    }

    /** BaseRep of CouponUnUsedInfo: the caller's unused coupons, one group per shop. */
    private BackendServer.Reply unused(Map<String, String> p) {
        Map<String, Map<String, Object>> shops = new LinkedHashMap<>();
        for (Map<String, String> r : rows(b.user(p).id, "unused")) {
            Map<String, Object> g = shops.computeIfAbsent(r.get("shopid"), k -> new LinkedHashMap<>());
            g.put("shopname", r.get("shopname"));
            g.put("frontPic", r.get("frontpic"));
            @SuppressWarnings("unchecked")
            List<Map<String, String>> list = (List<Map<String, String>>) g.computeIfAbsent("list", k -> new ArrayList<>());
            list.add(r);
        }
        return BackendServer.ok(BackendServer.rep(Collections.singletonMap("list", new ArrayList<>(shops.values()))));
    }

    /** Removes one of the caller's coupons: 200 {msg}; 201 when it is not theirs. */
    private BackendServer.Reply delete(Map<String, String> p) {
        String uid = b.user(p).id, id = BackendServer.need(p, "tDiscountDetailId");
        return holdings.removeIf(h -> h.userId.equals(uid) && h.id.equals(id)) ? BackendServer.msg(200, "删除成功") : BackendServer.msg(201, "该券不存在");
    }

    /** A coupon the shop page gave out (body code 200) goes into the bag of the logged-in caller. */
    private BackendServer.Reply received(Map<String, String> p, BackendServer.Reply r) {
        if (r.body instanceof Map && Integer.valueOf(200).equals(((Map<?, ?>) r.body).get("code"))) {
            try {
                hold(b.user(p).id, p.get("defid"));
            } catch (BackendServer.Fail notLoggedIn) {
                // taken without a login: no bag to put it in
            }
        }
        return r;
    }

    // ---- points ----

    private int pointsOf(String userId) {
        return points.getOrDefault(userId, 0);
    }

    private int timesToday(String userId, String acl) {
        return done.getOrDefault(userId + "/" + acl + "/" + LocalDate.now(), 0);
    }

    /** The money the points are worth, down to the cent. */
    private BigDecimal money(int pts) {
        return BigDecimal.valueOf(pts).divide(BigDecimal.valueOf(perYuan), 2, RoundingMode.DOWN);
    }

    /** BaseRep of IntegralBean: points, today's points, finished tasks, withdrawable money, the tasks. */
    private BackendServer.Reply info(Map<String, String> p) {
        String uid = b.user(p).id;
        int today = 0, finished = 0;
        List<Map<String, String>> list = new ArrayList<>();
        for (JsonObject t : tasks) {
            int times = timesToday(uid, str(t, "acl")), score = t.get("score").getAsInt();
            boolean full = !str(t, "islimit").equals("0") && times >= t.get("islimit").getAsInt();
            today += times * score;
            if (full) finished++;
            Map<String, String> m = new LinkedHashMap<>();
            m.put("id", str(t, "acl"));
            m.put("acl", str(t, "acl"));
            m.put("tname", str(t, "tname"));
            m.put("reward", "+" + score + "积分");
            m.put("score", String.valueOf(score));
            m.put("islimit", str(t, "islimit"));
            m.put("tcount", String.valueOf(times));
            m.put("hasCount", String.valueOf(times * score));
            m.put("isFinish", full ? "1" : "0");
            m.put("status", "1");
            list.add(m);
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("totalPoint", String.valueOf(pointsOf(uid)));
        d.put("todayPoint", String.valueOf(today));
        d.put("finishNum", String.valueOf(finished));
        d.put("totalNum", String.valueOf(tasks.size()));
        d.put("curMoney", money(pointsOf(uid)).toPlainString());
        d.put("mList", list);
        return BackendServer.ok(BackendServer.rep(d));
    }

    /** Counts a task (acl) for the caller and adds its points, none once today's limit is reached. */
    private BackendServer.Reply earn(Map<String, String> p) {
        String uid = b.user(p).id, acl = BackendServer.need(p, "acl");
        for (JsonObject t : tasks) {
            if (!str(t, "acl").equals(acl)) continue;
            int times = timesToday(uid, acl), limit = t.get("islimit").getAsInt();
            if (limit != 0 && times >= limit) return PayRoutes.rep(200, "今日任务已完成", String.valueOf(pointsOf(uid)));
            done.put(uid + "/" + acl + "/" + LocalDate.now(), times + 1);
            points.put(uid, pointsOf(uid) + t.get("score").getAsInt());
            return PayRoutes.rep(200, "成功", String.valueOf(pointsOf(uid)));
        }
        return PayRoutes.rep(201, "没有该任务", null);
    }

    /** Takes the points worth money from the user, or refuses with the reason. */
    private String withdraw(String uid, String money) {
        BigDecimal m;
        try {
            m = new BigDecimal(money);
        } catch (RuntimeException e) {
            return "请输入正确的金额";
        }
        if (m.signum() <= 0 || m.scale() > 2) return "请输入正确的金额";
        int cost = m.multiply(BigDecimal.valueOf(perYuan)).intValueExact();
        if (cost > pointsOf(uid)) return "可提现积分不足";
        points.put(uid, pointsOf(uid) - cost);
        return null;
    }

    /** BaseRep: the points' money goes to the caller's balance. */
    private BackendServer.Reply toBalance(Map<String, String> p) {
        BackendServer.User u = b.user(p);
        String money = BackendServer.need(p, "money"), refused = withdraw(u.id, money);
        if (refused != null) return PayRoutes.rep(201, refused, null);
        u.balance = u.balance.add(new BigDecimal(money));
        return PayRoutes.rep(200, "提现成功", null);
    }

    /** The caller's cards (WalletRoutes) as SelectBankData in {flag, msg, data}. */
    @SuppressWarnings("unchecked")
    private List<Map<String, String>> walletCards(Map<String, String> p) {
        Map<String, Object> body = (Map<String, Object>) routes.get("/b2c/tpay/cardList").handle(p).body;
        return (List<Map<String, String>>) body.get("data");
    }

    private BackendServer.Reply cards(Map<String, String> p) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> c : walletCards(p)) {
            Map<String, String> m = new LinkedHashMap<>();
            m.put("icon_url", c.get("iconurl"));
            m.put("bankname", c.get("bankname"));
            m.put("bankcard", c.get("bankcard"));
            m.put("bank_id", c.get("bankCode"));
            m.put("userBankId", c.get("id"));
            out.add(m);
        }
        return flag("1", "", out);
    }

    /** {flag, msg}: the points' money goes to the card userBankId of the caller. */
    private BackendServer.Reply toCard(Map<String, String> p) {
        String card = BackendServer.need(p, "userBankId");
        if (walletCards(p).stream().noneMatch(c -> card.equals(c.get("id")))) return flag("0", "银行卡不存在", null);
        String refused = withdraw(b.user(p).id, BackendServer.need(p, "money"));
        return refused == null ? flag("1", "提现成功", null) : flag("0", refused, null);
    }

    /** UserQRBean.UserBean of the user a receive-money code (type 0) names; 201 when they have no real name. */
    private BackendServer.Reply payee(Map<String, String> p) {
        String id = BackendServer.need(p, "otherid");
        for (BackendServer.User u : b.users()) {
            if (!u.id.equals(id)) continue;
            if (u.name == null || u.name.isEmpty()) return BackendServer.msg(201, "对方未进行实名认证");
            Map<String, String> m = new LinkedHashMap<>();
            m.put("name", u.name);
            m.put("mobile", u.mobile);
            m.put("idcard", u.idCard == null ? "" : u.idCard);
            return BackendServer.ok(m);
        }
        return BackendServer.msg(404, "用户不存在");
    }

    private static BackendServer.Reply flag(String flag, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("flag", flag);
        m.put("msg", msg);
        m.put("data", data);
        return BackendServer.ok(m);
    }

    // ---- state a test reads ----

    public static CardBagRoutes of(BackendServer b) {
        return OF.get(b);
    }

    public int points(String userId) {
        synchronized (b) {
            return pointsOf(userId);
        }
    }

    /** How many coupons the user holds, any state. */
    public int held(String userId) {
        synchronized (b) {
            return (int) holdings.stream().filter(h -> h.userId.equals(userId)).count();
        }
    }
}
