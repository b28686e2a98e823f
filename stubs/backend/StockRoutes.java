// Part of the backend stand-in: the VIP stock options market (futures paths): accounts, orders, trades, top-up and withdrawal.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One market, seeded from seed.json "futures": the last deal price (prices may move 10% around it),
 * the daily prices of the chart, a notice, each user's options account and the open orders.
 * Order type "1" is a buy order (its money frozen), "2" a sell offer (its shares locked).
 * Record types as QueryOrderAdapter shows them: 0 bought, 1 sold, 23/24 top-up from balance/piggy bank, 4 withdrawal.
 */
public final class StockRoutes {
    private static final Map<BackendServer, StockRoutes> OF = new java.util.WeakHashMap<>();
    private static final BigDecimal LOT = new BigDecimal(100), LIMIT = new BigDecimal("0.1");

    /** One user's options account. */
    static class Account {
        BigDecimal cash = BigDecimal.ZERO, frozen = BigDecimal.ZERO, cost = BigDecimal.ZERO;
        int held, locked;
        final List<Map<String, String>> records = new ArrayList<>();   // newest first
    }

    private final BackendServer b;
    private final JsonObject seed;
    private BigDecimal price;
    private final Map<String, Account> accounts = new HashMap<>();     // by user id
    private final List<Map<String, String>> orders = new ArrayList<>(); // newest first
    private final Map<String, Map<String, String>> payments = new HashMap<>();   // WeChat top-ups by order number
    private final java.security.SecureRandom random = new java.security.SecureRandom();
    private int nextId = 1;

    private StockRoutes(BackendServer b) {
        this.b = b;
        seed = JsonParser.parseReader(new InputStreamReader(BackendServer.class.getResourceAsStream("/backend/seed.json"),
                StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("futures");
        price = seed.get("price").getAsBigDecimal();
        for (JsonElement e : seed.getAsJsonArray("accounts")) {
            JsonObject o = e.getAsJsonObject();
            Account a = account(o.get("userId").getAsString());
            a.cash = o.get("cash").getAsBigDecimal();
            a.held = o.get("held").getAsInt();
            a.cost = o.get("avgPrice").getAsBigDecimal().multiply(new BigDecimal(a.held));
        }
        for (JsonElement e : seed.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            String uid = o.get("userId").getAsString(), type = o.get("type").getAsString();
            BigDecimal p = o.get("price").getAsBigDecimal();
            int n = o.get("num").getAsInt();
            Account a = account(uid);
            if (type.equals("1")) a.frozen = a.frozen.add(p.multiply(new BigDecimal(n)));
            else a.locked += n;
            order(uid, type, p, n);
        }
    }

    /** Registers the paths; WeChat order paths of other business types, orders and prepay ids go on to the handler already there. */
    static void register(BackendServer b, Map<String, BackendServer.Handler> routes) {
        StockRoutes s = new StockRoutes(b);
        OF.put(b, s);
        BackendServer.Handler otherPay = routes.get("/b2c/weixin/apppay"), otherQuery = routes.get("/b2c/weixin/query"),
                otherNotify = routes.get("/b2c/weixin/notify");
        b.route("/b2c/weixin/apppay", p -> "21".equals(p.get("busitype")) || "31".equals(p.get("busitype")) || otherPay == null ? guard(s::appPay).handle(p) : otherPay.handle(p));
        b.route("/b2c/weixin/query", p -> s.payments.containsKey(p.get("orderno")) || otherQuery == null ? guard(s::paid).handle(p) : otherQuery.handle(p));
        b.route("/b2c/weixin/notify", p -> s.prepaid(p.get("prepay_id")) != null || otherNotify == null ? guard(s::notifyPaid).handle(p) : otherNotify.handle(p));
        b.route("/b2c/futures/datalist", guard(s::dataList));
        b.route("/b2c/futures/futuresNotice", guard(s::notice));
        b.route("/b2c/futures/detail", guard(s::detail));
        b.route("/b2c/futures/buylist", guard(s::buyList));
        b.route("/b2c/futures/trans", guard(s::trans));
        b.route("/b2c/futures/wantbuy", guard(s::wantBuy));
        b.route("/b2c/futures/sell", guard(s::sell));
        b.route("/b2c/futures/list", guard(s::openOrders));
        b.route("/b2c/futures/undo", guard(s::undo));
        b.route("/b2c/futures/query", guard(s::query));
        b.route("/b2c/futures/chongzhi", guard(s::topUp));
        b.route("/b2c/futures/tixian", guard(s::withdraw));
        b.route("/b2c/tvip/getVipMoney", guard(s::payMoney));
    }

    /** NetUtil reads a refusal from HTTP 200 with {code 201, message}. */
    private static BackendServer.Handler guard(BackendServer.Handler h) {
        return p -> {
            try {
                return h.handle(p);
            } catch (Refused r) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("code", 201);
                m.put("message", r.getMessage());
                return BackendServer.ok(m);
            }
        };
    }

    private static class Refused extends RuntimeException {
        Refused(String message) {
            super(message);
        }
    }

    private Account account(String uid) {
        return accounts.computeIfAbsent(uid, k -> new Account());
    }

    private static String money(BigDecimal m) {
        return m.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private BigDecimal minPrice() {
        return price.multiply(BigDecimal.ONE.subtract(LIMIT)).setScale(2, RoundingMode.HALF_UP);
    }

    private BigDecimal maxPrice() {
        return price.multiply(BigDecimal.ONE.add(LIMIT)).setScale(2, RoundingMode.HALF_UP);
    }

    private Map<String, String> order(String uid, String type, BigDecimal p, int n) {
        Map<String, String> o = new LinkedHashMap<>();
        o.put("id", String.valueOf(nextId++));
        o.put("selluid", uid);
        o.put("type", type);
        o.put("sellprice", money(p));
        o.put("sellnum", String.valueOf(n));
        o.put("curnum", String.valueOf(n));
        o.put("status", "0");
        o.put("created", now());
        o.put("updated", now());
        orders.add(0, o);
        return o;
    }

    private void record(String uid, String type, int num, BigDecimal p, BigDecimal amount, BigDecimal oldCash) {
        Map<String, String> r = new LinkedHashMap<>();
        r.put("id", String.valueOf(nextId++));
        r.put("transuid", uid);
        r.put("type", type);
        r.put("transnum", String.valueOf(num));
        r.put("transprice", money(p));
        r.put("transmoney", money(amount));
        r.put("oldmoney", money(oldCash));
        r.put("newmoney", money(account(uid).cash));
        r.put("transorderno", String.valueOf(System.currentTimeMillis()));
        r.put("created", now());
        r.put("updated", now());
        account(uid).records.add(0, r);
    }

    /** A quantity in whole lots of 100 and a price inside today's limits, else a refusal. */
    private static int lots(Map<String, String> p, String name) {
        int n = new BigDecimal(BackendServer.need(p, name)).intValueExact();
        if (n <= 0 || n % 100 != 0) throw refusal("数量必须是100的整倍数");
        return n;
    }

    private BigDecimal limited(Map<String, String> p, String name) {
        BigDecimal v = new BigDecimal(BackendServer.need(p, name));
        if (v.compareTo(minPrice()) < 0 || v.compareTo(maxPrice()) > 0) throw refusal("您输入的价格超出涨跌停限制");
        return v;
    }

    private static Refused refusal(String message) {
        return new Refused(message);
    }

    // ---- market and account (InternalOptionsOutData, NoticeData, HoldPositionsData) ----

    private BackendServer.Reply dataList(Map<String, String> p) {
        List<Map<String, String>> days = new ArrayList<>();
        BigDecimal low = null, high = null;
        for (JsonElement e : seed.getAsJsonArray("days")) {
            BigDecimal start = e.getAsJsonObject().get("price").getAsBigDecimal();
            low = low == null || start.compareTo(low) < 0 ? start : low;
            high = high == null || start.compareTo(high) > 0 ? start : high;
            Map<String, String> d = new LinkedHashMap<>();
            d.put("days", e.getAsJsonObject().get("day").getAsString());
            d.put("startprice", money(start));
            d.put("minprice", money(start.multiply(BigDecimal.ONE.subtract(LIMIT))));
            d.put("maxprice", money(start.multiply(BigDecimal.ONE.add(LIMIT))));
            d.put("dayprice", money(start.multiply(BigDecimal.ONE.add(LIMIT))));
            days.add(d);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("futuresDayPriceList", days);
        m.put("minPrice", money(low));
        m.put("maxPrice", money(high));
        m.put("yesPrice", money(price));
        return rep(m);
    }

    private BackendServer.Reply notice(Map<String, String> p) {
        return rep(seed.getAsJsonObject("notice"));
    }

    private BackendServer.Reply detail(Map<String, String> p) {
        BackendServer.User u = b.user(p);
        Account a = account(u.id);
        int shares = a.held + a.locked;
        BigDecimal avg = shares == 0 ? BigDecimal.ZERO : a.cost.divide(new BigDecimal(shares), 2, RoundingMode.HALF_UP);
        Map<String, String> m = new LinkedHashMap<>();
        m.put("uid", u.id);
        m.put("currentMoney", money(a.cash));
        m.put("buyMoney", money(a.cash));
        m.put("totalMoney", money(a.cash.add(a.frozen).add(price.multiply(new BigDecimal(shares)))));
        m.put("ciCangNum", String.valueOf(a.held));
        m.put("lockNum", String.valueOf(a.locked));
        m.put("avgPrice", money(avg));
        m.put("todayPrice", money(price));
        m.put("totalProfit", money(price.multiply(new BigDecimal(shares)).subtract(a.cost)));
        m.put("minPrice", money(minPrice()));
        m.put("maxPrice", money(maxPrice()));
        return rep(m);
    }

    // ---- orders ----

    /** Others' open orders of one type, ten a page (BuyingData); totalprice is what is left of it. */
    private BackendServer.Reply buyList(Map<String, String> p) {
        String me = b.user(p).id, type = BackendServer.need(p, "type");
        List<Map<String, String>> open = new ArrayList<>();
        for (Map<String, String> o : orders) {
            if (o.get("type").equals(type) && o.get("status").equals("0") && !o.get("selluid").equals(me)) {
                Map<String, String> row = new LinkedHashMap<>(o);
                row.put("totalprice", money(new BigDecimal(o.get("sellprice")).multiply(new BigDecimal(o.get("curnum")))));
                open.add(row);
            }
        }
        return page(open, p);
    }

    private BackendServer.Reply page(List<?> all, Map<String, String> p) {
        return rep(PayRoutes.page(all, Integer.parseInt(p.getOrDefault("pageNum", "1")), 10));
    }

    private Map<String, String> openOrder(String id) {
        for (Map<String, String> o : orders) if (o.get("id").equals(id) && o.get("status").equals("0")) return o;
        throw refusal("该委托已失效");
    }

    /** Takes buynum of another's order: buys from a sell offer, or sells into a buy order; the deal sets the price. */
    private BackendServer.Reply trans(Map<String, String> p) {
        String me = b.user(p).id;
        Map<String, String> o = openOrder(BackendServer.need(p, "oid"));
        int n = lots(p, "buynum"), left = Integer.parseInt(o.get("curnum"));
        if (o.get("selluid").equals(me)) throw refusal("不能与自己的委托成交");
        if (n > left) throw refusal("超出可成交数量");
        BigDecimal at = new BigDecimal(o.get("sellprice")), amount = at.multiply(new BigDecimal(n));
        boolean buying = o.get("type").equals("2");
        Account buyer = account(buying ? me : o.get("selluid")), seller = account(buying ? o.get("selluid") : me);
        if (buying && buyer.cash.compareTo(amount) < 0) throw refusal("余额不足");
        if (!buying && seller.held < n) throw refusal("可卖出量不足");
        BigDecimal buyerCash = buyer.cash, sellerCash = seller.cash;
        if (buying) {
            buyer.cash = buyer.cash.subtract(amount);
            seller.locked -= n;
        } else {
            buyer.frozen = buyer.frozen.subtract(amount);
            seller.held -= n;
        }
        BigDecimal sellerAvg = seller.cost.divide(new BigDecimal(seller.held + seller.locked + n), 10, RoundingMode.HALF_UP);
        seller.cost = seller.cost.subtract(sellerAvg.multiply(new BigDecimal(n)));
        seller.cash = seller.cash.add(amount);
        buyer.held += n;
        buyer.cost = buyer.cost.add(amount);
        o.put("curnum", String.valueOf(left - n));
        o.put("updated", now());
        if (left == n) o.put("status", "1");
        price = at;
        record(buying ? me : o.get("selluid"), "0", n, at, amount, buyerCash);
        record(buying ? o.get("selluid") : me, "1", n, at, amount, sellerCash);
        return rep(null);
    }

    /** A buy order at a price inside the limits; its money is frozen until it is taken or undone. */
    private BackendServer.Reply wantBuy(Map<String, String> p) {
        String me = b.user(p).id;
        BigDecimal at = limited(p, "buyprice");
        int n = lots(p, "buynum");
        Account a = account(me);
        BigDecimal amount = at.multiply(new BigDecimal(n));
        if (a.cash.compareTo(amount) < 0) throw refusal("余额不足");
        a.cash = a.cash.subtract(amount);
        a.frozen = a.frozen.add(amount);
        order(me, "1", at, n);
        return rep(null);
    }

    /** A sell offer at a price inside the limits; its shares are locked until taken or undone. */
    private BackendServer.Reply sell(Map<String, String> p) {
        String me = b.user(p).id;
        BigDecimal at = limited(p, "sellprice");
        int n = lots(p, "sellnum");
        Account a = account(me);
        if (a.held < n) throw refusal("可卖出量不足");
        a.held -= n;
        a.locked += n;
        order(me, "2", at, n);
        return rep(null);
    }

    /** The caller's open orders (a list of CancelOrderData). */
    private BackendServer.Reply openOrders(Map<String, String> p) {
        String me = b.user(p).id;
        List<Map<String, String>> mine = new ArrayList<>();
        for (Map<String, String> o : orders) if (o.get("selluid").equals(me) && o.get("status").equals("0")) mine.add(o);
        return rep(mine);
    }

    /** Withdraws the caller's open order bid: what is left of it goes back to the account. */
    private BackendServer.Reply undo(Map<String, String> p) {
        String me = b.user(p).id;
        Map<String, String> o = openOrder(BackendServer.need(p, "bid"));
        if (!o.get("selluid").equals(me)) throw refusal("该委托已失效");
        Account a = account(me);
        int left = Integer.parseInt(o.get("curnum"));
        if (o.get("type").equals("1")) {
            BigDecimal back = new BigDecimal(o.get("sellprice")).multiply(new BigDecimal(left));
            a.frozen = a.frozen.subtract(back);
            a.cash = a.cash.add(back);
        } else {
            a.locked -= left;
            a.held += left;
        }
        o.put("status", "2");
        o.put("updated", now());
        return rep(null);
    }

    /** The caller's deals and money movements, newest first (QueryStockData). */
    private BackendServer.Reply query(Map<String, String> p) {
        return page(account(b.user(p).id).records, p);
    }

    // ---- money in and out ----

    /** cnum from the balance (payway 23) or the piggy bank (24) into the options account. */
    private BackendServer.Reply topUp(Map<String, String> p) {
        BackendServer.User u = b.user(p);
        String way = BackendServer.need(p, "payway");
        BigDecimal amount = new BigDecimal(BackendServer.need(p, "cnum"));
        if (amount.compareTo(BigDecimal.ONE) < 0) throw refusal("充值金额应大于1元");
        WalletRoutes.Wallet w = WalletRoutes.of(b).wallet(u.id);
        if (way.equals("23")) {
            if (u.balance.compareTo(amount) < 0) throw refusal("余额不足");
            u.balance = u.balance.subtract(amount);
        } else if (way.equals("24")) {
            if (w.piggy.compareTo(amount) < 0) throw refusal("存钱罐余额不足");
            w.piggy = w.piggy.subtract(amount);
        } else {
            throw refusal("请选择支付方式");
        }
        credit(u.id, way, amount);
        return rep(null);
    }

    /** Puts a top-up into the options account and records it under its pay way. */
    private void credit(String userId, String way, BigDecimal amount) {
        Account a = account(userId);
        BigDecimal old = a.cash;
        a.cash = a.cash.add(amount);
        record(userId, way, 0, BigDecimal.ZERO, amount, old);
    }

    /** tnum from the options account back to the balance, at most what is free. */
    private BackendServer.Reply withdraw(Map<String, String> p) {
        BackendServer.User u = b.user(p);
        Account a = account(u.id);
        BigDecimal amount = new BigDecimal(BackendServer.need(p, "tnum"));
        if (amount.signum() <= 0 || amount.compareTo(a.cash) > 0) throw refusal("超出可提现金额");
        BigDecimal old = a.cash;
        a.cash = a.cash.subtract(amount);
        u.balance = u.balance.add(amount);
        record(u.id, "4", 0, BigDecimal.ZERO, amount, old);
        return rep(null);
    }

    /**
     * A top-up order of money: WxPayInfo for WeChat's PayReq (busitype 21; the money comes when WeChat Pay notifies),
     * or Alipay's order string (busitype 31, paytype 2).
     */
    private BackendServer.Reply appPay(Map<String, String> p) {
        BackendServer.User u = b.user(p);
        BigDecimal amount = new BigDecimal(BackendServer.need(p, "money"));
        if (amount.compareTo(BigDecimal.ONE) < 0) throw refusal("充值金额应大于1元");
        Map<String, String> o = new LinkedHashMap<>();
        o.put("uid", u.id);
        o.put("money", money(amount));
        o.put("prepayid", "wx" + Long.toHexString(random.nextLong()));
        String orderno = "FUT" + System.currentTimeMillis() + nextId++;
        payments.put(orderno, o);
        Map<String, String> d = new LinkedHashMap<>();
        d.put("orderno", orderno);
        if ("2".equals(p.get("paytype"))) {
            d.put("orderInfo", "out_trade_no=" + orderno + "&total_amount=" + o.get("money") + "&subject=options");
            return rep(d);
        }
        d.put("appid", "wx_stand_in");
        d.put("partnerid", "stand_in");
        d.put("prepayid", o.get("prepayid"));
        d.put("noncestr", Long.toHexString(random.nextLong()));
        d.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        d.put("sign", Integer.toHexString(d.hashCode()));   // nothing checks it
        d.put("money", o.get("money"));
        return rep(d);
    }

    private Map<String, String> prepaid(String prepay) {
        for (Map<String, String> o : payments.values()) if (o.get("prepayid").equals(prepay)) return o;
        return null;
    }

    /** What WeChat Pay's server posts after the payment (prepay_id, result_code): the options account gets the money once. */
    private BackendServer.Reply notifyPaid(Map<String, String> p) {
        Map<String, String> o = prepaid(BackendServer.need(p, "prepay_id"));
        if (o != null && "SUCCESS".equals(p.get("result_code")) && o.put("paid", "1") == null) {
            credit(o.get("uid"), "21", new BigDecimal(o.get("money")));
        }
        return BackendServer.ok("SUCCESS");
    }

    /** WXPayEntryActivity's check of a top-up order: paid, or refused. */
    private BackendServer.Reply paid(Map<String, String> p) {
        Map<String, String> o = payments.get(BackendServer.need(p, "orderno"));
        if (o == null || !"1".equals(o.get("paid"))) throw refusal("订单未支付");
        return rep(null);
    }

    /**
     * What the top-up sheet may spend (UserCount). StockRechargeDialog shows and checks financial_money on the row
     * that picks the balance (payway 23) and balance on the row that picks the piggy bank (24), so the two are sent that way round.
     */
    private BackendServer.Reply payMoney(Map<String, String> p) {
        BackendServer.User u = b.user(p);
        Map<String, String> m = new LinkedHashMap<>();
        m.put("financial_money", money(u.balance));
        m.put("balance", money(WalletRoutes.of(b).wallet(u.id).piggy));
        return rep(m);
    }

    private static BackendServer.Reply rep(Object data) {
        return BackendServer.ok(BackendServer.rep(data));
    }

    // ---- state a test reads ----

    public static StockRoutes of(BackendServer b) {
        return OF.get(b);
    }

    /** Shares the user holds, free and locked in sell offers. */
    public synchronized int shares(String userId) {
        return account(userId).held + account(userId).locked;
    }

    /** The user's free money in the options account. */
    public synchronized BigDecimal cash(String userId) {
        return account(userId).cash;
    }

    /** How many of the user's orders are open. */
    public synchronized long openOrders(String userId) {
        return orders.stream().filter(o -> o.get("selluid").equals(userId) && o.get("status").equals("0")).count();
    }
}
