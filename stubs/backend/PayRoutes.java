// Part of the backend stand-in: the Mine tab, payment, transfer, order and review paths.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Handlers registered on a {@link BackendServer}; replies computed from its state. */
final class PayRoutes {
    private final BackendServer b;
    private final Map<String, String[]> openComments = new HashMap<>();   // commentId -> {userId, shopId}
    private int nextCommentId;   // past the seeded reviews' ids (1..n)
    private final Map<String, Map<String, String>> shopOrders = new HashMap<>();   // orderno -> open WeChat/Alipay order for a shop
    private final Map<String, List<String[]>> scratches = new HashMap<>();   // userId -> shop payments not scratched yet {shopId, money}
    private final java.security.SecureRandom random = new java.security.SecureRandom();

    private PayRoutes(BackendServer b) {
        this.b = b;
        nextCommentId = b.list("reviews").size() + 1;
    }

    static void register(BackendServer b) {
        PayRoutes r = new PayRoutes(b);
        b.route("/b2c/mine/user", r::mineUser);
        b.route("/b2c/mine/cartNum", r::cartNum);
        b.route("/b2c/index/getIndexShopList", r::shopList);
        b.route("/home/transfer/checkIfCertification.do", r::checkPayee);
        b.route("/public1/balancePay.do", r::balancePay);
        b.route("/voucher2/selectDiscountWithShopid.do", r::shopCoupons);
        b.route("/home/scan/scanQRCodeInfos.do", r::payeeShop);
        b.route("/b2c/custom/balanceShopping", p -> r.shopPay(p, true));
        b.route("/b2c/custom/financeBalancePay", p -> r.shopPay(p, false));
        b.route("/b2c/trans/transPay", p -> r.transPay(p, "touid"));
        b.route("/public1/financeBalancePay.do", p -> r.transPay(p, "otherid"));   // CreditRoutes adds the repayments
        b.route("/b2c/weixin2/cost", r::shopOrder);
        b.route("/b2c/weixin/query", r::shopOrderQuery);     // VipRoutes and StockRoutes pass on the orders they do not own
        b.route("/b2c/weixin/notify", r::shopOrderNotify);   // WalletRoutes passes on the prepay ids it does not own
        b.route("/voucher/getQualifications.do", r::qualifications);
        b.route("/shop/putCommentId.do", r::putCommentId);
        b.route("/shop/addComment.do", r::addComment);
        b.route("/shop/getMyComment.do", r::myComments);
        b.route("/shop/delMyComment.do", r::deleteComment);
        b.route("/shop/editMyComment.do", r::editComment);
    }

    /** The caller (BackendServer takes NetUtil's token from its API-Common header). */
    private BackendServer.User me(Map<String, String> p) {
        return b.user(p);
    }

    /** The {code, message, data} envelope of BaseRep. */
    static BackendServer.Reply rep(int code, String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("message", message);
        m.put("data", data);
        return BackendServer.ok(m);
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private BackendServer.Reply mineUser(Map<String, String> p) {
        BackendServer.User u = me(p);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("creditScore", u.name == null || u.name.isEmpty() ? 0 : 60);
        d.put("usid", u.id);
        d.put("mobile", u.mobile);
        d.put("name", u.name);
        d.put("faceUrl", u.face);
        d.put("bpicurl", "");
        d.put("isThirdAva", u.isThirdAva);
        d.put("vipOpend", "0");
        d.put("colectNum", String.valueOf(collected(u).size()));
        return rep(200, "", d);
    }

    /** Counts of the user's orders waiting for payment (1), receipt (2) and a review (3). */
    private BackendServer.Reply cartNum(Map<String, String> p) {
        BackendServer.User u = me(p);
        int[] n = new int[4];
        for (JsonElement e : b.list("orders")) {
            JsonObject o = e.getAsJsonObject();
            int s = o.get("status").getAsInt();
            if (u.id.equals(str(o, "userId")) && s >= 1 && s <= 3) n[s]++;
        }
        Map<String, String> d = new LinkedHashMap<>();
        d.put("dfkuan", String.valueOf(n[1]));
        d.put("dshuo", String.valueOf(n[2]));
        d.put("dpingj", String.valueOf(n[3]));
        return rep(200, "", d);
    }

    private List<String> collected(BackendServer.User u) {
        List<String> ids = new ArrayList<>();
        for (JsonElement e : b.list("collections")) {
            if (u.id.equals(str(e.getAsJsonObject(), "userId"))) ids.add(str(e.getAsJsonObject(), "shopId"));
        }
        return ids;
    }

    /** Shops, ten a page; scflag=1: only the caller's collected shops. Distance from userlat/userlng. */
    private BackendServer.Reply shopList(Map<String, String> p) {
        List<String> only = "1".equals(p.get("scflag")) ? collected(me(p)) : null;
        List<Map<String, Object>> all = new ArrayList<>();
        for (JsonElement e : b.list("shops")) {
            JsonObject s = e.getAsJsonObject();
            if (only != null && !only.contains(str(s, "id"))) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("shopName", str(s, "name"));
            m.put("frontPic", str(s, "frontPic"));
            m.put("discountList", new ArrayList<String>());
            m.put("distance", distance(p, s));
            m.put("shopId", str(s, "id"));
            m.put("shopStatus", "1");
            m.put("address", str(s, "address"));
            m.put("shopScore", s.has("score") ? str(s, "score") : "5.0");
            all.add(m);
        }
        return rep(200, "", page(all, Integer.parseInt(p.getOrDefault("page", "1")), 10));
    }

    /** One page (from 1) of the list, in the paging shape the app's beans read. */
    static Map<String, Object> page(List<?> all, int page, int size) {
        int pages = Math.max(1, (all.size() + size - 1) / size);
        page = Math.max(1, page);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("totalRow", all.size());
        d.put("pageNumber", page);
        d.put("firstPage", page == 1);
        d.put("lastPage", page >= pages);
        d.put("totalPage", pages);
        d.put("pageSize", size);
        d.put("list", all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size)));
        return d;
    }

    private static String distance(Map<String, String> p, JsonObject s) {
        try {
            double la1 = Math.toRadians(Double.parseDouble(p.get("userlat"))), lo1 = Math.toRadians(Double.parseDouble(p.get("userlng")));
            double la2 = Math.toRadians(s.get("lat").getAsDouble()), lo2 = Math.toRadians(s.get("lng").getAsDouble());
            double km = 6371 * Math.acos(Math.min(1, Math.sin(la1) * Math.sin(la2) + Math.cos(la1) * Math.cos(la2) * Math.cos(lo1 - lo2)));
            return String.format("%.1fkm", km);
        } catch (RuntimeException e) {
            return "";
        }
    }

    private BackendServer.User byId(String id) {
        for (BackendServer.User u : b.users()) if (u.id.equals(id)) return u;
        return null;
    }

    private boolean payPwdRight(BackendServer.User u, String paypwd) {
        String set = WalletRoutes.of(b).wallet(u.id).paypwd;   // the one the wallet keeps
        return !set.isEmpty() && set.equals(paypwd);
    }

    /** 200 {otherId, name}; 201 no such user; 202 oneself; 203 the payee has no real name. */
    private BackendServer.Reply checkPayee(Map<String, String> p) {
        BackendServer.User u = me(p), other = null;
        for (BackendServer.User o : b.users()) if (o.mobile.equals(p.get("moblie"))) other = o;
        if (other == null) return BackendServer.msg(201, "该用户不存在");
        if (other == u) return BackendServer.msg(202, "不能给自己转账");
        if (other.name == null || other.name.isEmpty()) return BackendServer.msg(203, "对方未实名");
        Map<String, String> d = new LinkedHashMap<>();
        d.put("otherId", other.id);
        d.put("name", other.name);
        return BackendServer.ok(d);
    }

    /** The pay sheet's account row (validBalance, the piggy bank) pays tradetype 6: transfer to otherid. 200 moved; 201 refused. */
    private BackendServer.Reply balancePay(Map<String, String> p) {
        BackendServer.User u = me(p), other = byId(BackendServer.need(p, "otherid"));
        BigDecimal money = new BigDecimal(BackendServer.need(p, "money"));
        if (other == null || other == u || !payPwdRight(u, p.get("paypwd")) || money.signum() <= 0 || !WalletRoutes.of(b).spendPiggy(u.id, money)) {
            return BackendServer.msg(201, "交易失败");
        }
        other.balance = other.balance.add(money);
        trade(u, "转账给" + other.name, money.negate());
        trade(other, "收到" + u.name + "转账", money);
        return BackendServer.msg(200, "转账成功");
    }

    /**
     * The pay sheet's 理财 row (finacialMoney, the account balance) transfers to the payee: touid (account 1) for
     * TransfeXinyongfuActivity, which reads the code in the body; otherid (tradetype 6) for BalancePay.transfer, which
     * reads the HTTP status. 200 moved; 201 refused.
     */
    private BackendServer.Reply transPay(Map<String, String> p, String payee) {
        boolean status = payee.equals("otherid");
        java.util.function.BiFunction<Integer, String, BackendServer.Reply> answer = (c, m) -> status ? BackendServer.msg(c, m) : rep(c, m, null);
        BackendServer.User u = me(p), other = byId(BackendServer.need(p, payee));
        BigDecimal money = new BigDecimal(BackendServer.need(p, "money"));
        if (other == null || other == u || money.signum() <= 0 || (status && !"6".equals(p.get("tradetype")))) return answer.apply(201, "交易失败");
        if (u.balance.compareTo(money) < 0) return answer.apply(201, "余额不足");
        u.balance = u.balance.subtract(money);
        other.balance = other.balance.add(money);
        trade(u, "转账给" + other.name, money.negate());
        trade(other, "收到" + u.name + "转账", money);
        return answer.apply(200, "转账成功");
    }

    /** A transfer in the user's statement (tradetype 1, WalletRoutes keeps the records and serves /public1/tradeDetail.do). */
    private void trade(BackendServer.User u, String title, BigDecimal money) {
        WalletRoutes.of(b).record(u.id, "1", "转账", title, "余额", money);
    }

    private JsonObject shop(String id) {
        for (JsonElement e : b.list("shops")) if (id != null && id.equals(str(e.getAsJsonObject(), "id"))) return e.getAsJsonObject();
        throw new BackendServer.Fail(404, "店铺不存在");
    }

    /** The user's coupons for a shop: the stand-in gives out none, so the list is empty. */
    private BackendServer.Reply shopCoupons(Map<String, String> p) {
        shop(BackendServer.need(p, "shopId"));
        return BackendServer.ok(java.util.Collections.singletonMap("list", java.util.Collections.singletonMap("list", new ArrayList<>())));
    }

    /** 200 {shopName, address, frontPic, discountRate}; 201: the shop's owner has no real name. */
    private BackendServer.Reply payeeShop(Map<String, String> p) {
        JsonObject s = shop(BackendServer.need(p, "otherid"));
        BackendServer.User owner = byId(str(s, "userId"));
        if (owner == null || owner.name == null || owner.name.isEmpty()) return BackendServer.msg(201, "对方商户未实名,无法支付");
        Map<String, String> d = new LinkedHashMap<>();
        d.put("shopName", str(s, "name"));
        d.put("address", str(s, "address"));
        d.put("frontPic", str(s, "frontPic"));
        d.put("discountRate", "");
        return BackendServer.ok(d);
    }

    /**
     * Pays a shop (otherid) from the pay sheet's account row (balanceShopping: validBalance, the piggy bank) or its
     * 理财 row (financeBalancePay: finacialMoney, the account balance): the money goes to the shop's owner.
     */
    private BackendServer.Reply shopPay(Map<String, String> p, boolean fromPiggy) {
        BackendServer.User u = me(p);
        String shopId = str(shop(BackendServer.need(p, "otherid")), "id");
        BigDecimal money = new BigDecimal(BackendServer.need(p, "money"));
        if (money.signum() <= 0 || (fromPiggy ? !WalletRoutes.of(b).spendPiggy(u.id, money) : u.balance.compareTo(money) < 0)) return rep(201, "余额不足", null);
        if (!fromPiggy) u.balance = u.balance.subtract(money);
        shopPaid(u, shopId, money);
        return rep(200, "支付成功", null);
    }

    /** The shop's owner takes the money; the payment gives the payer one scratch card. */
    private void shopPaid(BackendServer.User u, String shopId, BigDecimal money) {
        BackendServer.User owner = byId(str(shop(shopId), "userId"));
        owner.balance = owner.balance.add(money);
        scratches.computeIfAbsent(u.id, k -> new ArrayList<>()).add(new String[] {shopId, money.setScale(2).toPlainString()});
    }

    /**
     * An open order paying a shop (sid) orderMoney, less the coupon (discountType 1, discountId) if any:
     * WeChat's prepay fields (paytype 1) or Alipay's order string (paytype 2), for the app to hand to that SDK.
     */
    private BackendServer.Reply shopOrder(Map<String, String> p) {
        BackendServer.User u = me(p);
        JsonObject s = shop(BackendServer.need(p, "sid"));
        BigDecimal money = new BigDecimal(BackendServer.need(p, "orderMoney"));
        if ("1".equals(p.get("discountType"))) {
            for (JsonElement e : b.list("coupons")) {
                if (str(e.getAsJsonObject(), "id").equals(p.get("discountId"))) money = money.subtract(new BigDecimal(str(e.getAsJsonObject(), "money")));
            }
        }
        if (money.signum() <= 0) return rep(201, "请输入正确金额", null);
        String orderno = "SHOP" + System.currentTimeMillis() + shopOrders.size(), prepay = "wx" + Long.toHexString(random.nextLong());
        Map<String, String> o = new LinkedHashMap<>();
        o.put("userId", u.id);
        o.put("shopId", str(s, "id"));
        o.put("money", money.setScale(2).toPlainString());
        o.put("paytype", BackendServer.need(p, "paytype"));
        o.put("paid", "0");
        o.put("prepayid", prepay);
        shopOrders.put(orderno, o);
        Map<String, String> d = new LinkedHashMap<>();
        d.put("orderno", orderno);
        d.put("money", o.get("money"));
        d.put("shopname", str(s, "name"));
        if ("2".equals(o.get("paytype"))) {
            d.put("sid", o.get("shopId"));
            d.put("orderInfo", "out_trade_no=" + orderno + "&total_amount=" + o.get("money") + "&subject=" + str(s, "name"));
        } else {
            d.put("shopid", o.get("shopId"));
            d.put("appid", "wx_stand_in");
            d.put("partnerid", "stand_in");
            d.put("prepayid", prepay);
            d.put("noncestr", Long.toHexString(random.nextLong()));
            d.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            d.put("sign", Integer.toHexString(d.hashCode()));   // nothing checks it
        }
        return rep(200, "", d);
    }

    /** WXPayEntryActivity's check of the caller's shop order: 200 paid; 201 not paid yet or no such order. */
    private BackendServer.Reply shopOrderQuery(Map<String, String> p) {
        Map<String, String> o = shopOrders.get(BackendServer.need(p, "orderno"));
        if (o == null || !o.get("userId").equals(me(p).id)) return rep(201, "订单不存在", null);
        return "1".equals(o.get("paid")) ? rep(200, "支付成功", null) : rep(201, "订单未支付", null);
    }

    /** What WeChat Pay's server posts after paying a shop order (prepay_id, result_code): the order is paid once. */
    private BackendServer.Reply shopOrderNotify(Map<String, String> p) {
        String prepay = BackendServer.need(p, "prepay_id");
        for (Map<String, String> o : shopOrders.values()) {
            if (!prepay.equals(o.get("prepayid")) || !"SUCCESS".equals(p.get("result_code")) || "1".equals(o.get("paid"))) continue;
            o.put("paid", "1");
            shopPaid(byId(o.get("userId")), o.get("shopId"), new BigDecimal(o.get("money")));
            return BackendServer.ok("SUCCESS");
        }
        return BackendServer.msg(201, "FAIL");
    }

    /**
     * The success screen's scratch card (GuagualeBean {msg, msg1, msg2}) for the caller's latest shop payment not
     * scratched yet: it wins that shop's coupon still valid, which joins the card bag; 201 no payment or no coupon.
     */
    private BackendServer.Reply qualifications(Map<String, String> p) {
        BackendServer.User u = me(p);
        List<String[]> open = scratches.getOrDefault(u.id, new ArrayList<>());
        if (open.isEmpty()) return BackendServer.msg(201, "暂无刮奖资格");
        String[] paid = open.remove(open.size() - 1);
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        for (JsonElement e : b.list("coupons")) {
            JsonObject c = e.getAsJsonObject();
            if (!str(c, "shopId").equals(paid[0]) || str(c, "end").compareTo(today) < 0) continue;
            CardBagRoutes.of(b).hold(u.id, str(c, "id"));
            Map<String, String> d = new LinkedHashMap<>();
            d.put("msg", "本次消费" + paid[1] + "元");
            d.put("msg1", str(c, "content"));
            d.put("msg2", str(shop(paid[0]), "name") + "优惠券已放入卡包");
            return BackendServer.ok(d);
        }
        return BackendServer.msg(201, "很遗憾,您未中奖");
    }

    /** After a payment: a comment id the user may review the shop under. */
    private BackendServer.Reply putCommentId(Map<String, String> p) {
        BackendServer.User u = me(p);
        String shopId = str(shop(BackendServer.need(p, "shopId")), "id"), id = String.valueOf(nextCommentId++);
        openComments.put(id, new String[] {u.id, shopId});
        return BackendServer.ok(java.util.Collections.singletonMap("commentId", id));
    }

    /** Stores the review under an open comment id among the shop's reviews: 200 "评论成功"; 201 no text, no score or no such id. */
    private BackendServer.Reply addComment(Map<String, String> p) {
        BackendServer.User u = me(p);
        String[] open = openComments.get(p.get("commentId"));
        int score = Integer.parseInt(p.getOrDefault("cScore", "0"));
        if (open == null || !open[0].equals(u.id) || p.getOrDefault("wContent", "").isEmpty() || score < 1) {
            return new BackendServer.Reply(201, "评论失败");
        }
        openComments.remove(p.get("commentId"));
        JsonObject c = new JsonObject();
        c.addProperty("id", p.get("commentId"));
        c.addProperty("userId", u.id);
        c.addProperty("shopId", open[1]);
        c.addProperty("name", java.util.Objects.toString(u.name, ""));
        c.addProperty("mobile", u.mobile);
        c.addProperty("content", p.get("wContent"));
        c.addProperty("score", score);
        c.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        c.add("pics", pics(p));
        b.list("reviews").add(c);
        return new BackendServer.Reply(200, "评论成功");
    }

    /** The photo addresses sent as fUrl, sUrl and tUrl. */
    private static JsonArray pics(Map<String, String> p) {
        JsonArray pics = new JsonArray();
        for (String k : new String[] {"fUrl", "sUrl", "tUrl"}) if (!p.getOrDefault(k, "").isEmpty()) pics.add(p.get(k));
        return pics;
    }

    /** The caller's review with this id, or null. */
    private JsonObject myComment(BackendServer.User u, String id) {
        for (JsonElement e : b.list("reviews")) {
            JsonObject c = e.getAsJsonObject();
            if (u.id.equals(str(c, "userId")) && str(c, "id").equals(id)) return c;
        }
        return null;
    }

    /** {count, list}: the caller's reviews, ten a page, with the shop's name. */
    private BackendServer.Reply myComments(Map<String, String> p) {
        BackendServer.User u = me(p);
        List<Map<String, String>> mine = new ArrayList<>();
        for (JsonElement e : b.list("reviews")) {
            JsonObject c = e.getAsJsonObject();
            if (!u.id.equals(str(c, "userId"))) continue;
            Map<String, String> m = new LinkedHashMap<>();
            m.put("commentId", str(c, "id"));
            m.put("wContent", str(c, "content"));
            m.put("cScore", str(c, "score"));
            m.put("updateTime", str(c, "time"));
            m.put("mobile", u.mobile);
            m.put("name", str(shop(str(c, "shopId")), "name"));
            m.put("faceUrl", u.face);
            m.put("state", "1");
            JsonArray pics = c.getAsJsonArray("pics");
            for (int i = 0; i < 3; i++) m.put(new String[] {"fUrl", "sUrl", "tUrl"}[i], i < pics.size() ? pics.get(i).getAsString() : "");
            mine.add(m);
        }
        int page = Math.max(1, Integer.parseInt(p.getOrDefault("page", "1")));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("count", String.valueOf(mine.size()));
        d.put("list", mine.subList(Math.min(mine.size(), (page - 1) * 10), Math.min(mine.size(), page * 10)));
        return BackendServer.ok(d);
    }

    private BackendServer.Reply deleteComment(Map<String, String> p) {
        JsonObject c = myComment(me(p), p.get("commentId"));
        if (c == null) return BackendServer.msg(201, "删除失败");
        b.list("reviews").remove(c);
        return BackendServer.msg(200, "删除成功");
    }

    private BackendServer.Reply editComment(Map<String, String> p) {
        JsonObject c = myComment(me(p), p.get("commentId"));
        int score = Integer.parseInt(p.getOrDefault("cScore", "0"));
        if (c == null || p.getOrDefault("wContent", "").isEmpty() || score < 1) return new BackendServer.Reply(201, "修改失败");
        c.addProperty("content", p.get("wContent"));
        c.addProperty("score", score);
        c.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        c.add("pics", pics(p));
        return new BackendServer.Reply(200, "修改成功");
    }
}
