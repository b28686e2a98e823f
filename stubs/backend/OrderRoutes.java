// Part of the backend stand-in: instalment payments on the user's credit line, shop orders and the cart, the wealth-voucher popup.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Credit lines come from seed.json "installmentCredit" ({userId, credit, used}); a paid instalment order adds to "used".
 * Shop orders come from seed.json "orders" ({orderno, userId, shopId, money, status}): status 1 waits for payment,
 * 2 for receipt, 3 for a review, 4 is done (PayRoutes counts them for the Mine tab's badges).
 * Wealth vouchers offered to a user come from seed.json "financialVouchers"; receiving one sets its "received".
 */
final class OrderRoutes {
    private final BackendServer b;

    private OrderRoutes(BackendServer b) {
        this.b = b;
    }

    static void register(BackendServer b) {
        OrderRoutes r = new OrderRoutes(b);
        b.route("/public2/installmentOrder.do", r::installmentOrder);
        b.route("/public2/installmentPay.do", r::installmentPay);
        b.route("/b2c/custom/installmentPay", r::installmentShopPay);
        b.route("/b2c/cart/pay", r::payOrder);
        b.route("/b2c/aliCartConsume/consume", r::aliPayOrder);
        b.route("/b2c/cart/cartcomment", r::commentOrder);
        b.route("/voucher3/getVouncherList.do", r::voucherOffer);
        b.route("/voucher3/reciveFinancialVouncher.do", r::receiveVoucher);
        b.route("/voucher3/getVouncherInfos.do", r::voucherInfos);
        b.route("/img/voucher.png", p -> new BackendServer.Reply(200, picture()));
    }

    private static JsonObject line(BackendServer b, String userId) {
        for (JsonElement e : b.list("installmentCredit")) {
            if (userId.equals(e.getAsJsonObject().get("userId").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    /** What is left of the user's credit line (0 without one); the pay sheet shows it. */
    static BigDecimal installmentCredit(BackendServer b, String userId) {
        JsonObject l = line(b, userId);
        return l == null ? BigDecimal.ZERO : l.get("credit").getAsBigDecimal().subtract(l.get("used").getAsBigDecimal());
    }

    /** The money and period count, checked against the credit line; a Fail (201, text) when they don't fit. */
    private BigDecimal checked(BackendServer.User u, String money, String periods) {
        BigDecimal m = new BigDecimal(money);
        int n = Integer.parseInt(periods);
        if (m.compareTo(new BigDecimal(2)) < 0 || n < 1) throw new BackendServer.Fail(201, "分期金额不得小于2元");
        if (m.compareTo(installmentCredit(b, u.id)) > 0) throw new BackendServer.Fail(201, "可用分期额度不足");
        return m;
    }

    /** The repayment schedule (PersimionDetallBean): equal monthly parts, the last one takes the cents left over. */
    private BackendServer.Reply installmentOrder(Map<String, String> p) {
        String periods = BackendServer.need(p, "installmentsum");
        BigDecimal money = checked(b.user(p), BackendServer.need(p, "installmentmoney"), periods);
        int n = Integer.parseInt(periods);
        BigDecimal part = money.divide(BigDecimal.valueOf(n), 2, RoundingMode.DOWN);
        Calendar day = Calendar.getInstance();
        List<Map<String, String>> list = new ArrayList<>();
        for (int i = 1; i <= n; i++) {
            day.add(Calendar.MONTH, 1);
            Map<String, String> m = new LinkedHashMap<>();
            m.put("installmentNum", i + "/" + n + "期");
            m.put("repayMoney", (i < n ? part : money.subtract(part.multiply(BigDecimal.valueOf(n - 1)))).toPlainString());
            m.put("repayDate", new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()));
            list.add(m);
        }
        return BackendServer.ok(java.util.Collections.singletonMap("list", list));
    }

    /** Spends the credit: the payee gets the money now, the user owes it in instalments. */
    private void pay(BackendServer.User u, BackendServer.User payee, BigDecimal money) {
        JsonObject l = line(b, u.id);
        l.addProperty("used", l.get("used").getAsBigDecimal().add(money));
        payee.balance = payee.balance.add(money);
    }

    private BackendServer.User byId(String id) {
        for (BackendServer.User o : b.users()) if (o.id.equals(id)) return o;
        return null;
    }

    /** Transfer to a user (otherid) on the credit line, with the encoded pay password: 200, or 201 and the reason as text. */
    private BackendServer.Reply installmentPay(Map<String, String> p) {
        try {
            BackendServer.User u = b.user(p), payee = byId(BackendServer.need(p, "otherid"));
            if (payee == null || payee == u) return new BackendServer.Reply(201, "收款人有误");
            if (!WalletRoutes.of(b).payPwdRight(u.id, p.get("paypwd"))) return new BackendServer.Reply(201, "支付密码错误,请重新输入");
            pay(u, payee, checked(u, BackendServer.need(p, "installmentmoney"), BackendServer.need(p, "installmentsum")));
            return new BackendServer.Reply(200, "分期成功");
        } catch (BackendServer.Fail f) {
            return new BackendServer.Reply(f.code, f.getMessage());
        }
    }

    /** Pays a shop (otherid) on the credit line; the money goes to the shop's owner (BaseRep). */
    private BackendServer.Reply installmentShopPay(Map<String, String> p) {
        BackendServer.User u = b.user(p);
        String shopId = BackendServer.need(p, "otherid"), owner = null;
        for (JsonElement e : b.list("shops")) {
            if (shopId.equals(e.getAsJsonObject().get("id").getAsString())) owner = e.getAsJsonObject().get("userId").getAsString();
        }
        if (owner == null) return PayRoutes.rep(201, "店铺不存在", null);
        try {
            pay(u, byId(owner), checked(u, BackendServer.need(p, "money"), BackendServer.need(p, "installmentCount")));
        } catch (BackendServer.Fail f) {
            return PayRoutes.rep(f.code, f.getMessage(), null);
        }
        return PayRoutes.rep(200, "支付成功", null);
    }

    /** The caller's order with this number. */
    private JsonObject order(BackendServer.User u, String orderno) {
        for (JsonElement e : b.list("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("orderno").getAsString().equals(orderno) && u.id.equals(o.get("userId").getAsString())) return o;
        }
        throw new BackendServer.Fail(404, "订单不存在");
    }

    /** Pays an order waiting for payment; paytype 1 from the piggy bank (the sheet's "余额" row), 2 from the balance. */
    private BackendServer.Reply payOrder(Map<String, String> p) {
        BackendServer.User u = b.user(p);
        JsonObject o = order(u, BackendServer.need(p, "orderno"));
        if (o.get("status").getAsInt() != 1) return PayRoutes.rep(201, "订单不是待付款状态", null);
        BigDecimal money = o.get("money").getAsBigDecimal();
        boolean piggy = "1".equals(p.get("paytype"));
        if (piggy ? !WalletRoutes.of(b).spendPiggy(u.id, money) : u.balance.compareTo(money) < 0) return PayRoutes.rep(201, "余额不足", null);
        if (!piggy) u.balance = u.balance.subtract(money);
        for (JsonElement e : b.list("shops")) {
            JsonObject s = e.getAsJsonObject();
            if (!s.get("id").getAsString().equals(o.get("shopId").getAsString())) continue;
            BackendServer.User owner = byId(s.get("userId").getAsString());
            owner.balance = owner.balance.add(money);
        }
        o.addProperty("status", 2);
        return PayRoutes.rep(200, "支付成功", null);
    }

    /** An Alipay order for the caller's order waiting for payment (orderNo): {orderno, orderInfo} for the Alipay SDK. */
    private BackendServer.Reply aliPayOrder(Map<String, String> p) {
        JsonObject o = order(b.user(p), BackendServer.need(p, "orderNo"));
        if (o.get("status").getAsInt() != 1) return PayRoutes.rep(201, "订单不是待付款状态", null);
        Map<String, String> d = new LinkedHashMap<>();
        d.put("orderno", o.get("orderno").getAsString());
        d.put("orderInfo", "out_trade_no=" + d.get("orderno") + "&total_amount="
                + o.get("money").getAsBigDecimal().setScale(2, RoundingMode.HALF_UP).toPlainString() + "&subject=" + d.get("orderno"));
        return PayRoutes.rep(200, "", d);
    }

    /** Reviews a received order: the text and score are kept on it and it is done; 201 when empty, unrated or not awaiting a review. */
    private BackendServer.Reply commentOrder(Map<String, String> p) {
        JsonObject o = order(b.user(p), BackendServer.need(p, "orderno"));
        int score = Integer.parseInt(p.getOrDefault("score", "0"));
        if (o.get("status").getAsInt() != 3 || p.getOrDefault("wContent", "").isEmpty() || score < 1) return PayRoutes.rep(201, "评论失败", null);
        o.addProperty("comment", p.get("wContent"));
        o.addProperty("score", score);
        o.addProperty("status", 4);
        return PayRoutes.rep(200, "评论成功", null);
    }

    /** The voucher offered to the user (the app sends its id as userId), or null. */
    private JsonObject voucher(Map<String, String> p) {
        for (JsonElement e : b.list("financialVouchers")) {
            if (e.getAsJsonObject().get("userId").getAsString().equals(p.get("userId"))) return e.getAsJsonObject();
        }
        return null;
    }

    /** MoneyVouncherBean: flag "0" when none is offered, else the voucher, received or not, with its pictures on this server. */
    private Map<String, Object> voucherBean(JsonObject v) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("flag", v == null ? "0" : "1");
        if (v == null) return m;
        Map<String, Object> d = new LinkedHashMap<>();
        for (String k : new String[] {"fDiscountId", "financialId", "discountBase", "discountName", "etime", "rule", "backgroundColor"}) d.put(k, v.get(k));
        d.put("discountMoney", v.get("money"));
        d.put("adUrl", b.url() + "/img/voucher.png");
        d.put("detailUrl", b.url() + "/img/voucher.png");
        m.put("isRecived", v.get("received").getAsBoolean() ? "1" : "0");
        m.put("money", v.get("money").getAsString());
        m.put("backUrl", b.url() + "/img/voucher.png");
        m.put("effectiveTime", "有效期至" + v.get("etime").getAsString());
        m.put("discount", d);
        return m;
    }

    private BackendServer.Reply voucherOffer(Map<String, String> p) {
        return BackendServer.ok(voucherBean(voucher(p)));
    }

    /** 200 {result: {flag, money, backUrl}}; 201 {result: {flag 0, msg}} when not offered or already received. */
    private BackendServer.Reply receiveVoucher(Map<String, String> p) {
        JsonObject v = voucher(p);
        Map<String, String> r = new LinkedHashMap<>();
        r.put("flag", "0");
        if (v == null || !v.get("fDiscountId").getAsString().equals(p.get("discountId"))) r.put("msg", "该红包不存在");
        else if (v.get("received").getAsBoolean()) r.put("msg", "您已领取过该红包");
        if (r.containsKey("msg")) return new BackendServer.Reply(201, java.util.Collections.singletonMap("result", r));
        v.addProperty("received", true);
        WealthRoutes.of(b).give(v.get("userId").getAsString(), v.get("fDiscountId").getAsString(), v.get("money").getAsString(), v.get("discountBase").getAsString());
        r.put("flag", "1");
        r.put("money", v.get("money").getAsString());
        r.put("backUrl", b.url() + "/img/voucher.png");
        return BackendServer.ok(java.util.Collections.singletonMap("result", r));
    }

    /** The received voucher (MoneyVouncherInfosBean); 201 and a text when the user holds none. */
    private BackendServer.Reply voucherInfos(Map<String, String> p) {
        JsonObject v = voucher(p);
        if (v == null || !v.get("received").getAsBoolean()) return new BackendServer.Reply(201, "暂无理财红包");
        return BackendServer.ok(voucherBean(v));
    }

    /** The vouchers' picture: a plain red card (the stand-in has no art of its own). */
    private static byte[] picture() {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(120, 150, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = img.getGraphics();
        g.setColor(new java.awt.Color(0xf81e37));
        g.fillRect(0, 0, 120, 150);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(img, "png", out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
