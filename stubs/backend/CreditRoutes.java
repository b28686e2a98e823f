// Part of the backend stand-in: the credit line (real name and pay password, the application, instalment bills, repayment, transaction list).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Each user's credit account, seeded from seed.json "credit" (one entry an account): the credit score the app routes by (below 2 no real
 * name, 2 named, 3 portrait given, 4 application under review), the credit limit, the instalment plans with their
 * monthly terms, and the transactions the user sees. Repayment takes the terms from the account the pay sheet's row shows.
 */
public final class CreditRoutes {
    private static final Map<BackendServer, CreditRoutes> OF = new java.util.WeakHashMap<>();

    /** One instalment plan: paid[i] and due[i] belong to term i+1. */
    static class Plan {
        String id, userId, createtime;
        int type;                                   // 0 消费分期, 1 信用提现
        BigDecimal money, interest;                 // per term: money + interest
        boolean[] paid;
        String[] due;                               // yyyy-MM-dd of each term
    }

    private final BackendServer b;
    private final Map<String, BackendServer.Handler> routes;
    private final Map<String, Integer> scores = new HashMap<>();          // by user id; else the Mine tab's own score
    private final Map<String, BigDecimal> limits = new HashMap<>();
    private final Map<String, Map<String, String>> applications = new HashMap<>();
    private final List<Plan> plans = new ArrayList<>();
    private final List<Map<String, String>> trades = new ArrayList<>();    // newest first, with "userId"

    private CreditRoutes(BackendServer b, Map<String, BackendServer.Handler> routes) {
        this.b = b;
        this.routes = routes;
        for (JsonElement e : b.list("credit")) {
            JsonObject a = e.getAsJsonObject();
            String userId = a.get("userId").getAsString();
            if (a.has("creditScore")) scores.put(userId, a.get("creditScore").getAsInt());
            limits.put(userId, a.get("limit").getAsBigDecimal());
            for (JsonElement pe : a.getAsJsonArray("plans")) {
                JsonObject o = pe.getAsJsonObject();
                Plan p = new Plan();
                p.id = o.get("id").getAsString();
                p.userId = userId;
                p.createtime = o.get("createtime").getAsString();
                p.type = o.get("type").getAsInt();
                p.money = o.get("termMoney").getAsBigDecimal();
                p.interest = o.get("termInterest").getAsBigDecimal();
                p.paid = new boolean[o.get("terms").getAsInt()];
                p.due = new String[p.paid.length];
                Calendar c = Calendar.getInstance();
                c.add(Calendar.MONTH, o.get("firstDueInMonths").getAsInt());
                for (int i = 0; i < p.paid.length; i++, c.add(Calendar.MONTH, 1)) {
                    p.paid[i] = i < o.get("paidTerms").getAsInt();
                    p.due[i] = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
                }
                plans.add(p);
            }
            for (JsonElement te : a.getAsJsonArray("trades")) {
                Map<String, String> t = new LinkedHashMap<>();
                t.put("userId", userId);
                for (Map.Entry<String, JsonElement> f : te.getAsJsonObject().entrySet()) t.put(f.getKey(), f.getValue().getAsString());
                trades.add(t);
            }
        }
    }

    /** Adds the credit paths; /b2c/mine/user, /public1/balancePay.do and /public1/financeBalancePay.do keep their replies and gain the credit parts. */
    static void register(BackendServer b, Map<String, BackendServer.Handler> routes) {
        CreditRoutes c = new CreditRoutes(b, routes);
        OF.put(b, c);
        BackendServer.Handler mineUser = routes.get("/b2c/mine/user"), balancePay = routes.get("/public1/balancePay.do"),
                financePay = routes.get("/public1/financeBalancePay.do");
        routes.put("/b2c/mine/user", p -> c.withScore(mineUser.handle(p), p));
        routes.put("/public1/balancePay.do", p -> p.containsKey("installmentid") ? c.repay(p, true) : balancePay.handle(p));
        routes.put("/public1/financeBalancePay.do", p -> p.containsKey("installmentid") ? c.repay(p, false) : financePay.handle(p));
        routes.put("/home/applyMoney/setUserPayPwd.do", c::setPayPwd);
        routes.put("/b2c/tpay/trueName", c::trueName);
        routes.put("/home/homeInfos.do", c::homeInfos);
        routes.put("/home/applyMoney/completeUserInfos.do", c::completeUserInfos);
        routes.put("/home/nextRepayment/getInfoList.do", c::nextRepayments);
        routes.put("/b2c/trade/tradeDetail", c::tradeDetail);
    }

    private static String money(BigDecimal m) {
        return m.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    // ---- credit score ----

    /** The Mine tab's reply with the user's credit score, where this account has one. */
    @SuppressWarnings("unchecked")
    private BackendServer.Reply withScore(BackendServer.Reply r, Map<String, String> p) {
        Integer score = scores.get(b.user(p).id);
        if (score != null) ((Map<String, Object>) ((Map<String, Object>) r.body).get("data")).put("creditScore", score);
        return r;
    }

    @SuppressWarnings("unchecked")
    private int score(Map<String, String> p) {
        Map<String, Object> body = (Map<String, Object>) routes.get("/b2c/mine/user").handle(p).body;
        return ((Number) ((Map<String, Object>) body.get("data")).get("creditScore")).intValue();
    }

    // ---- real name and pay password ----

    /** The first pay password (type 0): 200 stored; 201 one is set already and the user is named (before the real name it is taken again). */
    private BackendServer.Reply setPayPwd(Map<String, String> p) {
        BackendServer.User u = b.user(p);
        String pwd = BackendServer.need(p, "paypwd");
        WalletRoutes w = WalletRoutes.of(b);
        if (!w.payPwd(u.id).isEmpty() && score(p) >= 2) return BackendServer.msg(201, "支付密码已设置");
        w.payPwd(u.id, pwd);
        JsonObject o = new JsonObject();                 // the transfer paths read this list
        o.addProperty("userId", u.id);
        o.addProperty("paypwd", pwd);
        b.list("payPasswords").add(o);
        return BackendServer.msg(200, "支付密码设置成功");
    }

    /** Name and 18-character ID number: the user becomes named (score 2); code 201 a wrong number or one named already. */
    private BackendServer.Reply trueName(Map<String, String> p) {
        BackendServer.User u = b.user(p);
        String name = BackendServer.need(p, "name"), idCard = BackendServer.need(p, "idcard").toUpperCase();
        if (!idCard.matches("\\d{17}[\\dX]")) return PayRoutes.rep(201, "身份证号码格式有误", null);
        for (BackendServer.User o : b.users()) {
            if (o != u && idCard.equals(o.idCard)) return PayRoutes.rep(201, "该身份证号已被认证", null);
        }
        u.name = name;
        u.idCard = idCard;
        scores.put(u.id, Math.max(2, scores.getOrDefault(u.id, 0)));
        return PayRoutes.rep(200, "实名成功", new LinkedHashMap<>());
    }

    // ---- the application ----

    /** Portrait photos (handId, idFrontUrl, idBackUrl) raise the score to 3; the personal details to 4 (under review). */
    private BackendServer.Reply completeUserInfos(Map<String, String> p) {
        BackendServer.User u = b.user(p);
        int score = score(p);
        Map<String, String> form = applications.computeIfAbsent(u.id, k -> new LinkedHashMap<>());
        if (p.containsKey("idFrontUrl") || p.containsKey("handId")) {
            if (score < 2) return BackendServer.msg(201, "请先实名认证");
            for (String k : new String[] {"handId", "idFrontUrl", "idBackUrl"}) form.put(k, BackendServer.need(p, k));
            scores.put(u.id, 3);
            return BackendServer.msg(200, "上传成功");
        }
        if (score != 3) return BackendServer.msg(201, "请先完成肖像认证");
        for (Map.Entry<String, String> e : p.entrySet()) if (!e.getKey().equals("tx")) form.put(e.getKey(), e.getValue());
        scores.put(u.id, 4);
        return BackendServer.msg(200, "资料已成功提交审核");
    }

    // ---- the credit line and its bills ----

    private List<Plan> plans(String userId) {
        List<Plan> out = new ArrayList<>();
        for (Plan p : plans) if (p.userId.equals(userId)) out.add(p);
        return out;
    }

    private static BigDecimal term(Plan p) {
        return p.money.add(p.interest);
    }

    /** "0" to be paid, "1" paid, "2" overdue. */
    private static String status(Plan p, int i) {
        if (p.paid[i]) return "1";
        return p.due[i].compareTo(new SimpleDateFormat("yyyy-MM-dd").format(new Date())) < 0 ? "2" : "0";
    }

    private static int firstOpen(Plan p) {
        for (int i = 0; i < p.paid.length; i++) if (!p.paid[i]) return i;
        return -1;
    }

    /** HomeDataBean: limit, used and free credit, this month's amount, the score; status 2 when a term is overdue. */
    private BackendServer.Reply homeInfos(Map<String, String> p) {
        BackendServer.User u = b.user(p);
        BigDecimal used = BigDecimal.ZERO, month = BigDecimal.ZERO, limit = limits.getOrDefault(u.id, BigDecimal.ZERO);
        boolean overdue = false;
        for (Plan plan : plans(u.id)) {
            for (int i = 0; i < plan.paid.length; i++) if (!plan.paid[i]) used = used.add(plan.money);
            int open = firstOpen(plan);
            if (open >= 0) {
                month = month.add(term(plan));
                overdue |= status(plan, open).equals("2");
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("creditMoney", money(limit));
        m.put("validMoney", money(limit.subtract(used)));
        m.put("creditUsed", money(used));
        m.put("returnMonth", money(month));
        m.put("creditScore", score(p));
        m.put("status", overdue ? 2 : 1);
        m.put("sinaStatus", "1");
        return BackendServer.ok(m);
    }

    private static Map<String, Object> termRow(Plan p, int i) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("installmentDetailId", p.id + "-" + (i + 1));
        m.put("installmentNum", String.valueOf(i + 1));
        m.put("installmentSum", String.valueOf(p.paid.length));
        m.put("repayDate", p.due[i]);
        m.put("repayMoney", money(term(p)));
        m.put("interest", money(p.interest));
        m.put("overdue", "0");
        m.put("installmentType", String.valueOf(p.type));
        m.put("status", status(p, i));
        return m;
    }

    /** This month's bill (MonthReturnMessageBean): the first open term of each plan. */
    private BackendServer.Reply nextRepayments(Map<String, String> p) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Plan plan : plans(b.user(p).id)) {
            int open = firstOpen(plan);
            if (open >= 0) {
                Map<String, Object> row = termRow(plan, open);
                row.put("repayMoney", term(plan).doubleValue());
                list.add(row);
            }
        }
        return BackendServer.ok(java.util.Collections.singletonMap("list", list));
    }

    /**
     * Terms paid (tradetype 7, installmentid "planId-n,...") from what the pay sheet's row shows: the account row
     * (balancePay.do, validBalance) from the piggy bank, the 理财 row (financeBalancePay.do, finacialMoney) from the
     * account balance. The 理财 row's paypwd is a plain MD5 this stand-in does not keep; PayPasswordDialog checked the
     * password at /public3/isPayPwd.do just before. 201 wrong pay password, a term out of order, or too little money
     * (the 理财 row's BalancePay shows the reply as it comes: plain text).
     */
    private BackendServer.Reply repay(Map<String, String> p, boolean fromPiggy) {
        BackendServer.User u = b.user(p);
        java.util.function.Function<String, BackendServer.Reply> no = m -> fromPiggy ? BackendServer.msg(201, m) : new BackendServer.Reply(201, m);
        try {
            if (fromPiggy) routes.get("/public3/isPayPwd.do").handle(p);
        } catch (BackendServer.Fail f) {
            return no.apply(f.getMessage());
        }
        Map<Plan, boolean[]> asked = new LinkedHashMap<>();
        BigDecimal sum = BigDecimal.ZERO;
        for (String id : BackendServer.need(p, "installmentid").split(",")) {
            Plan plan = plans(u.id).stream().filter(x -> id.startsWith(x.id + "-")).findFirst().orElse(null);
            int n = plan == null ? 0 : Integer.parseInt(id.substring(plan.id.length() + 1));
            if (plan == null || n < 1 || n > plan.paid.length || plan.paid[n - 1]) return no.apply("账单不存在或已还");
            asked.computeIfAbsent(plan, x -> x.paid.clone())[n - 1] = true;
            sum = sum.add(term(plan));
        }
        for (boolean[] after : asked.values()) {
            for (int i = 1; i < after.length; i++) if (after[i] && !after[i - 1]) return no.apply("请按顺序还款");
        }
        if (fromPiggy ? !WalletRoutes.of(b).spendPiggy(u.id, sum) : u.balance.compareTo(sum) < 0) return no.apply("余额不足");
        if (!fromPiggy) u.balance = u.balance.subtract(sum);
        for (Map.Entry<Plan, boolean[]> e : asked.entrySet()) e.getKey().paid = e.getValue();
        Map<String, String> t = new LinkedHashMap<>();
        t.put("userId", u.id);
        t.put("consumetype", "还款");
        t.put("consumedetail", "信用付账单还款");
        t.put("payway", fromPiggy ? "存钱罐" : "余额");
        t.put("money", money(sum));
        t.put("tradeDate", now().substring(0, 10));
        t.put("tradeTime", now().substring(11));
        t.put("ordernumber", "R" + System.currentTimeMillis());
        t.put("discount", "无优惠");
        t.put("status", "1");
        trades.add(0, t);
        return BackendServer.msg(200, "还款成功");
    }

    /** tradetype 3: open plans, ten a page; 4: the open terms of one plan (installmentId); 2: the user's transactions, ten a page. */
    private BackendServer.Reply tradeDetail(Map<String, String> p) {
        BackendServer.User u = b.user(p);
        String type = BackendServer.need(p, "tradetype");
        List<Object> all = new ArrayList<>();
        if (type.equals("3")) {
            for (Plan plan : plans(u.id)) {
                int open = firstOpen(plan);
                if (open < 0) continue;
                BigDecimal left = BigDecimal.ZERO;
                for (int i = open; i < plan.paid.length; i++) if (!plan.paid[i]) left = left.add(term(plan));
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("installmentId", plan.id);
                m.put("createtime", plan.createtime);
                m.put("type", plan.type);
                m.put("installmentsum", String.valueOf(plan.paid.length));
                m.put("installmentMoney", money(plan.money.multiply(BigDecimal.valueOf(plan.paid.length))));
                m.put("totalReturn", money(term(plan).multiply(BigDecimal.valueOf(plan.paid.length))));
                m.put("totalinterest", money(plan.interest.multiply(BigDecimal.valueOf(plan.paid.length))));
                m.put("unreturnAmount", money(left));
                m.put("overdue", "0");
                m.put("status", status(plan, open).equals("2") ? "1" : "0");
                all.add(m);
            }
        } else if (type.equals("4")) {
            String id = BackendServer.need(p, "installmentId");
            for (Plan plan : plans(u.id)) {
                if (plan.id.equals(id)) for (int i = 0; i < plan.paid.length; i++) if (!plan.paid[i]) all.add(termRow(plan, i));
            }
            return PayRoutes.rep(200, "", PayRoutes.page(all, 1, Math.max(1, all.size())));
        } else {
            for (Map<String, String> t : trades) if (u.id.equals(t.get("userId"))) all.add(t);
        }
        return PayRoutes.rep(200, "", PayRoutes.page(all, Integer.parseInt(p.getOrDefault("page", "1")), 10));
    }

    // ---- state a test reads ----

    public static CreditRoutes of(BackendServer b) {
        return OF.get(b);
    }

    /** The score this account holds, or null when it keeps the Mine tab's own. */
    public synchronized Integer creditScore(String userId) {
        return scores.get(userId);
    }

    /** True once the user has a pay password. */
    public synchronized boolean hasPayPwd(String userId) {
        return !WalletRoutes.of(b).payPwd(userId).isEmpty();
    }

    /** How many pictures were uploaded. */

    /** What the user handed in for the application. */
    public synchronized Map<String, String> application(String userId) {
        return applications.getOrDefault(userId, new HashMap<>());
    }

    /** The paid flags of one plan's terms. */
    public synchronized boolean[] paid(String planId) {
        return plans.stream().filter(x -> x.id.equals(planId)).findFirst().get().paid.clone();
    }

    /** The user's transactions, newest first. */
    public synchronized List<Map<String, String>> trades(String userId) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> t : trades) if (userId.equals(t.get("userId"))) out.add(t);
        return out;
    }
}
