// Part of the backend stand-in: the wealth paths (products, buying with the pay password and a voucher, trial money, investments, news).
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Products, each user's trial-money tickets, vouchers and investments, seeded from seed.json "wealth". A purchase
 * takes the money from the account balance (User.balance) or from the piggy bank (the pay sheet's two rows, see
 * WalletRoutes.payWays) and adds it to the wallet's fixed-term holdings. Refusals answer 201 with the reason as
 * plain text, which the buying screens show as it comes.
 */
public final class WealthRoutes {
    private static final Map<BackendServer, WealthRoutes> OF = new java.util.WeakHashMap<>();
    private static final BigDecimal MAX = new BigDecimal("200000");
    private final BackendServer b;
    private final WalletRoutes w;
    private final JsonObject seed;
    private final Map<String, JsonObject> products = new LinkedHashMap<>();           // by financialId
    private final Map<String, Integer> tickets = new HashMap<>();                     // userId -> trial-money tickets
    private final List<Map<String, String>> vouchers = new ArrayList<>();             // userId, discountId, discountMoney, discountBase
    private final List<Map<String, String>> investments = new ArrayList<>();          // newest first
    private int nextDetailId = 1;

    @SuppressWarnings("unchecked")
    private WealthRoutes(BackendServer b, JsonObject seed) {
        this.b = b;
        this.w = WalletRoutes.of(b);
        this.seed = seed;
        for (JsonElement e : seed.getAsJsonArray("products")) products.put(e.getAsJsonObject().get("financialId").getAsString(), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("tickets")) tickets.put(str(e, "userId"), e.getAsJsonObject().get("count").getAsInt());
        for (JsonElement e : seed.getAsJsonArray("vouchers")) vouchers.add(new Gson().fromJson(e, Map.class));
        for (JsonElement e : seed.getAsJsonArray("investments")) {
            Map<String, String> i = new Gson().fromJson(e, Map.class);
            investments.add(i);
            nextDetailId = Math.max(nextDetailId, Integer.parseInt(i.get("financialDetailId")) + 1);
        }
    }

    static void register(BackendServer b, Map<String, BackendServer.Handler> routes, JsonObject seed) {
        WealthRoutes r = new WealthRoutes(b, seed);
        OF.put(b, r);
        routes.put("//financial/regular/getFinaInfo.do", r::news);
        routes.put("/financial/getTargetInfos_new.do", r::targets);
        routes.put("/financial/getSingleTargetInfos_new.do", r::target);
        routes.put("/public7/getfinancialrate.do", r::rate);
        routes.put("/financial/getFinancialTime.do", r::time);
        routes.put("/voucher3/getVouncherForPay.do", r::voucherForPay);
        routes.put("/public3/financialPay.do", p -> r.buy(p, false));
        routes.put("/public3/balanceFinancialPay.do", p -> r.buy(p, true));
        routes.put("/financial/isExperienceMoney.do", r::hasTrialMoney);
        routes.put("/financial/getExperienceMoneyTargetInfos.do", r::trialTarget);
        routes.put("/public3/financialExpPay.do", r::trialBuy);
        routes.put("/financial/regular/getInvestInfoListNew.do", r::investmentList);
        routes.put("/financial/regular/getInvestDetailInfosNew.do", r::investmentDetail);
        routes.put("/financial/getSingleTargetInfos.do", r::noviceTarget);
        routes.put("/public7/getTime.do", p -> BackendServer.ok(Collections.singletonMap("time",
                java.time.LocalDateTime.now(java.time.ZoneId.of("GMT+08:00")).format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")))));
        routes.put("/financial/getInvestRecord.do", r::investRecord);
    }

    private static String str(JsonElement o, String name) {
        JsonElement e = o.getAsJsonObject().get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static BackendServer.Reply refuse(String why) {
        return new BackendServer.Reply(201, why);
    }

    private JsonObject product(Map<String, String> p, String name) {
        JsonObject t = products.get(BackendServer.need(p, name));
        if (t == null) throw new BackendServer.Fail(201, "该产品不存在");
        return t;
    }

    /** Interest starts tomorrow and runs for the product's days. */
    private static LocalDate start() {
        return LocalDate.now().plusDays(1);
    }

    /** What the money earns over the product's term at its yearly rate (percent). */
    private static BigDecimal income(JsonObject t, BigDecimal money) {
        return money.multiply(new BigDecimal(str(t, "rate"))).multiply(new BigDecimal(str(t, "days")))
                .divide(new BigDecimal("36500"), 2, RoundingMode.DOWN);
    }

    /** A product in the shape both target beans read. */
    private Map<String, Object> describe(JsonObject t) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : new String[]{"financialId", "financialName", "type", "rate", "days", "startMoney"}) m.put(k, str(t, k));
        m.put("financialStatus", "1");
        m.put("startDate", start().toString());
        m.put("finishDate", start().plusDays(Long.parseLong(str(t, "days"))).toString());
        m.put("recommendUrl", "");
        for (String k : new String[]{"idcardUrl", "businessUrl", "licenseUrl", "servicesUrl", "serviceeUrl"}) m.put(k, "");
        return m;
    }

    // ---- browsing ----

    /** The wealth news (MoneyNewsBean): {list: [{title, finaUrl, redirectUrl}]}. */
    private BackendServer.Reply news(Map<String, String> p) {
        List<Map<String, String>> list = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("news")) {
            Map<String, String> m = new LinkedHashMap<>();
            m.put("title", str(e, "title"));
            m.put("finaUrl", "");
            m.put("redirectUrl", b.url() + str(e, "page"));
            list.add(m);
        }
        return BackendServer.ok(Collections.singletonMap("list", list));
    }

    private BackendServer.Reply targets(Map<String, String> p) {
        b.user(p);
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonObject t : products.values()) list.add(describe(t));
        return BackendServer.ok(Collections.singletonMap("targets", list));
    }

    private BackendServer.Reply target(Map<String, String> p) {
        b.user(p);
        return BackendServer.ok(Collections.singletonMap("targets", describe(product(p, "userFinancialId"))));
    }

    /** What one yuan earns over the product's term: {financialrate}. */
    private BackendServer.Reply rate(Map<String, String> p) {
        JsonObject t = product(p, "financialid");
        BigDecimal r = new BigDecimal(str(t, "rate")).multiply(new BigDecimal(str(t, "days"))).divide(new BigDecimal("36500"), 6, RoundingMode.DOWN);
        return BackendServer.ok(Collections.singletonMap("financialrate", r.toPlainString()));
    }

    /** When interest starts and the money comes back, for a term of the given days. */
    private BackendServer.Reply time(Map<String, String> p) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("startDate", start().toString());
        m.put("finishDate", start().plusDays(Long.parseLong(BackendServer.need(p, "days"))).toString());
        return BackendServer.ok(m);
    }

    // ---- buying ----

    /** A voucher the user received (OrderRoutes' popup), usable on a purchase from here on. */
    synchronized void give(String userId, String discountId, String money, String base) {
        Map<String, String> v = new LinkedHashMap<>();
        v.put("userId", userId);
        v.put("discountId", discountId);
        v.put("discountMoney", money);
        v.put("discountBase", base);
        vouchers.add(v);
    }

    private Map<String, String> unusedVoucher(String userId, String id) {
        for (Map<String, String> v : vouchers) {
            if (v.get("userId").equals(userId) && !"1".equals(v.get("used")) && (id == null || v.get("discountId").equals(id))) return v;
        }
        return null;
    }

    /** The user's first unused voucher: {dicount: {flag "1", discountId, discountMoney, discountBase}}, flag "0" when none. */
    private BackendServer.Reply voucherForPay(Map<String, String> p) {
        Map<String, String> v = unusedVoucher(b.user(p).id, null);
        Map<String, String> d = new LinkedHashMap<>();
        d.put("flag", v == null ? "0" : "1");
        if (v != null) for (String k : new String[]{"discountId", "discountMoney", "discountBase"}) d.put(k, v.get(k));
        return BackendServer.ok(Collections.singletonMap("dicount", d));
    }

    /** Takes the money from the piggy bank or the balance; null, or the reason it can't. */
    private String pay(BackendServer.User u, boolean fromPiggy, BigDecimal money, String what) {
        WalletRoutes.Wallet wallet = w.wallet(u.id);
        BigDecimal has = fromPiggy ? wallet.piggy : u.balance;
        if (money.compareTo(has) > 0) return "余额不足";
        if (fromPiggy) wallet.piggy = has.subtract(money);
        else u.balance = has.subtract(money);
        w.record(u.id, fromPiggy ? "0" : "3", "投资", what, fromPiggy ? "存钱罐" : "余额", money.negate());
        return null;
    }

    private void hold(BackendServer.User u, JsonObject t, BigDecimal money, String status) {
        Map<String, String> i = new LinkedHashMap<>();
        i.put("userId", u.id);
        i.put("financialDetailId", String.valueOf(nextDetailId++));
        i.put("financialId", str(t, "financialId"));
        i.put("money", WalletRoutes.money(money));
        i.put("startDate", start().toString());
        i.put("finishDate", start().plusDays(Long.parseLong(str(t, "days"))).toString());
        i.put("state", "0");
        i.put("status", status);
        i.put("createTime", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
        investments.add(0, i);
        w.wallet(u.id).fixed = w.wallet(u.id).fixed.add(money);
    }

    /** Buys the product: a multiple of its start money, at most 200000, a voucher only from its threshold (its money goes to the piggy bank). */
    private BackendServer.Reply buy(Map<String, String> p, boolean fromPiggy) {
        BackendServer.User u = b.user(p);
        w.checkPayPwd(u, p);
        JsonObject t = product(p, "financialid");
        BigDecimal money = new BigDecimal(BackendServer.need(p, "money")), start = new BigDecimal(str(t, "startMoney"));
        if (money.signum() <= 0 || money.remainder(start).signum() != 0) return refuse("请输入起投金额的整倍数金额,起投金额为" + str(t, "startMoney"));
        if (money.compareTo(MAX) > 0) return refuse("单笔最高可投20万");
        Map<String, String> v = null;
        if ("1".equals(p.get("isVoucher"))) {
            v = unusedVoucher(u.id, BackendServer.need(p, "voucherId"));
            if (v == null) return refuse("理财红包不可用");
            if (money.compareTo(new BigDecimal(v.get("discountBase"))) < 0) return refuse("投资金额不得小于理财红包门槛金额");
        }
        String no = pay(u, fromPiggy, money, "购买" + str(t, "financialName"));
        if (no != null) return refuse(no);
        hold(u, t, money, "1");
        if (v != null) {
            v.put("used", "1");
            WalletRoutes.Wallet wallet = w.wallet(u.id);
            wallet.piggy = wallet.piggy.add(new BigDecimal(v.get("discountMoney")));
            w.record(u.id, "0", "返现", "理财红包返现", "理财红包", new BigDecimal(v.get("discountMoney")));
        }
        return BackendServer.msg(200, "投资成功");
    }

    // ---- trial money ----

    private int tickets(BackendServer.User u) {
        return tickets.getOrDefault(u.id, 0);
    }

    /** 200: the user has trial money; 201: none. */
    private BackendServer.Reply hasTrialMoney(Map<String, String> p) {
        return tickets(b.user(p)) > 0 ? BackendServer.msg(200, "有体验金") : BackendServer.msg(201, "暂无体验金");
    }

    /** The trial product with the user's tickets (ActivityData); rate is what one yuan earns over the term. */
    private BackendServer.Reply trialTarget(Map<String, String> p) {
        BackendServer.User u = b.user(p);
        JsonObject t = product(p, "userFinancialId");
        if (tickets(u) == 0) return refuse("暂无体验金");
        Map<String, Object> m = describe(t);
        m.put("experienceCount", String.valueOf(tickets(u)));
        m.put("discountMoney", str(t, "discountMoney"));
        m.put("rate", new BigDecimal(str(t, "rate")).multiply(new BigDecimal(str(t, "days"))).divide(new BigDecimal("36500"), 6, RoundingMode.DOWN).toPlainString());
        return BackendServer.ok(m);
    }

    /** Invests the start money of a trial product: tickets pay expCount × discountMoney, the rest comes from the balance or the piggy bank. */
    private BackendServer.Reply trialBuy(Map<String, String> p) {
        BackendServer.User u = b.user(p);
        w.checkPayPwd(u, p);
        JsonObject t = product(p, "financialid");
        int count = Integer.parseInt(BackendServer.need(p, "expCount"));
        BigDecimal start = new BigDecimal(str(t, "startMoney"));
        BigDecimal cost = start.subtract(new BigDecimal(str(t, "discountMoney")).multiply(BigDecimal.valueOf(count)));
        if (count < 1 || count > tickets(u)) return refuse("体验金不足");
        if (new BigDecimal(BackendServer.need(p, "costMoney")).compareTo(cost) != 0) return refuse("支付金额有误");
        String no = pay(u, "1".equals(p.get("isBalance")), cost, "购买" + str(t, "financialName"));
        if (no != null) return refuse(no);
        tickets.put(u.id, tickets(u) - count);
        hold(u, t, start, "4");
        return BackendServer.msg(200, "投资成功");
    }

    // ---- my investments ----

    /** The user's investments in one state ("0" holding, "2" repaid), ten a page from 1 (InvestmentBean). */
    private BackendServer.Reply investmentList(Map<String, String> p) {
        BackendServer.User u = b.user(p);
        String state = p.getOrDefault("state", "0");
        List<Map<String, String>> all = new ArrayList<>();
        for (Map<String, String> i : investments) {
            if (!i.get("userId").equals(u.id) || !i.get("state").equals(state)) continue;
            JsonObject t = products.get(i.get("financialId"));
            BigDecimal money = new BigDecimal(i.get("money"));
            Map<String, String> m = new LinkedHashMap<>();
            m.put("financialId", i.get("financialId"));
            m.put("financialDetailId", i.get("financialDetailId"));
            m.put("financialName", str(t, "financialName"));
            m.put("type", str(t, "type"));
            m.put("status", i.get("status"));
            m.put("payMoney", WalletRoutes.money(money));
            m.put("totalMoney", WalletRoutes.money(money.add(income(t, money))));
            m.put("startDate", i.get("startDate"));
            m.put("finishDate", i.get("finishDate"));
            m.put("activityRule", str(t, "activityRule"));
            all.add(m);
        }
        int page = Math.max(1, Integer.parseInt(p.getOrDefault("page", "1"))), from = Math.min(all.size(), (page - 1) * 10);
        return BackendServer.ok(Collections.singletonMap("list", all.subList(from, Math.min(all.size(), from + 10))));
    }

    /** One of the user's investments (InvestmentNewBean); 201 for another's or an unknown one. */
    private BackendServer.Reply investmentDetail(Map<String, String> p) {
        BackendServer.User u = b.user(p);
        String id = BackendServer.need(p, "financialDetailId");
        for (Map<String, String> i : investments) {
            if (!i.get("financialDetailId").equals(id) || !i.get("userId").equals(u.id)) continue;
            JsonObject t = products.get(i.get("financialId"));
            Map<String, Object> m = describe(t);
            BigDecimal money = new BigDecimal(i.get("money"));
            m.put("startDate", i.get("startDate"));
            m.put("finishDate", i.get("finishDate"));
            m.put("endDate", i.get("finishDate"));
            m.put("totalMoney", WalletRoutes.money(money.add(income(t, money))));
            m.put("remainMoney", i.get("money"));
            return BackendServer.ok(m);
        }
        return refuse("该投资不存在");
    }

    // ---- novice products (GreenHandBiao) ----

    private List<Map<String, String>> investmentsIn(String financialId) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> i : investments) if (i.get("financialId").equals(financialId)) out.add(i);
        return out;
    }

    /** The product with what has been sold of it: {targets: [one]} (SingleTargetInfosBean). */
    private BackendServer.Reply noviceTarget(Map<String, String> p) {
        JsonObject t = product(p, "userFinancialId");
        Map<String, Object> m = describe(t);
        BigDecimal total = new BigDecimal(str(t, "financialMoney")), sold = BigDecimal.ZERO;
        for (Map<String, String> i : investmentsIn(str(t, "financialId"))) sold = sold.add(new BigDecimal(i.get("money")));
        m.put("financialMoney", str(t, "financialMoney"));
        m.put("remainMoney", WalletRoutes.money(total.subtract(sold)));
        m.put("ratio", sold.multiply(new BigDecimal("100")).divide(total, 1, RoundingMode.DOWN).toPlainString());
        m.put("buyamount", String.valueOf(investmentsIn(str(t, "financialId")).size()));
        m.put("startDateTwo", str(t, "saleStart"));
        m.put("endDate", m.get("startDate"));
        return BackendServer.ok(Collections.singletonMap("targets", Collections.singletonList(m)));
    }

    /** Who bought the product, newest first, ten a page from 1: {details: [{mobile, pay_money, createtime}]}. */
    private BackendServer.Reply investRecord(Map<String, String> p) {
        List<Map<String, String>> all = new ArrayList<>();
        for (Map<String, String> i : investmentsIn(BackendServer.need(p, "financialid"))) {
            Map<String, String> m = new LinkedHashMap<>();
            m.put("mobile", b.users().stream().filter(u -> u.id.equals(i.get("userId"))).findFirst().map(u -> u.mobile).orElse("00000000000"));
            m.put("pay_money", i.get("money"));
            m.put("createtime", i.getOrDefault("createTime", i.get("startDate")));
            all.add(m);
        }
        int page = Math.max(1, Integer.parseInt(p.getOrDefault("page", "1"))), from = Math.min(all.size(), (page - 1) * 10);
        return BackendServer.ok(Collections.singletonMap("details", all.subList(from, Math.min(all.size(), from + 10))));
    }

    // ---- state a test reads ----

    /** The wealth paths of this stand-in. */
    public static WealthRoutes of(BackendServer b) {
        return OF.get(b);
    }

    /** The holdings of the user with this id, as "product money". */
    public synchronized List<String> holdings(String userId) {
        List<String> out = new ArrayList<>();
        for (Map<String, String> i : investments) {
            if (i.get("userId").equals(userId) && i.get("state").equals("0")) out.add(str(products.get(i.get("financialId")), "financialName") + " " + i.get("money"));
        }
        return out;
    }
}
