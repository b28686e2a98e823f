// Part of the backend stand-in: the wallet paths (bank cards, balance, piggy bank, statements, total assets, top-ups), and the payment gateway (natepay) of the piggy bank's WeChat deposit.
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

/**
 * Each user's piggy bank, fixed-term holdings, pay password (encoded as the app sends it, PayPassEncryptUtils;
 * the seeded one is 123456) and bound cards, seeded from seed.json "wallets".
 */
public final class WalletRoutes {
    private static final Map<BackendServer, WalletRoutes> OF = new java.util.WeakHashMap<>();


    /** What one user holds besides the balance. */
    static class Wallet {
        BigDecimal piggy = BigDecimal.ZERO, fixed = BigDecimal.ZERO, income = BigDecimal.ZERO;
        String paypwd = "";
        final List<Map<String, String>> cards = new ArrayList<>();
        final List<Map<String, Object>> records = new ArrayList<>();   // money movements, newest first
    }

    private final BackendServer b;
    private final Map<String, Wallet> wallets = new HashMap<>();   // by user id
    private final Map<String, String> cardCodes = new HashMap<>(); // card number -> SMS code sent to its phone
    private final Map<String, Map<String, Object>> charges = new HashMap<>();   // WeChat top-ups by order number
    private final java.security.SecureRandom random = new java.security.SecureRandom();

    private WalletRoutes(BackendServer b) {
        this.b = b;
        for (JsonElement e : b.list("wallets")) {
            JsonObject o = e.getAsJsonObject();
            Wallet w = wallet(o.get("userId").getAsString());
            w.piggy = o.get("piggy").getAsBigDecimal();
            w.fixed = o.get("fixed").getAsBigDecimal();
            w.income = o.get("income").getAsBigDecimal();
            w.paypwd = o.get("paypwd").getAsString();
            for (JsonElement r : o.getAsJsonArray("records")) w.records.add(new com.google.gson.Gson().fromJson(r, Map.class));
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
        routes.put("/auth_user/ysbAndBankSendSms.do", w::cardSms);
        routes.put("/financial/getFinancialInfos.do", w::financialInfos);
        routes.put("/public1/payWayChange.do", w::payWays);
        routes.put("/public3/isPayPwd.do", w::isPayPwd);
        routes.put("/home/accountBalance/reqLianlianWithdrawChange2.do", w::withdraw);
        routes.put("/public1/tradeDetail.do", w::tradeDetail);
        routes.put("/home/accountBalance/getBalanceInfos.do", w::piggyInfos);
        routes.put("/b2c/trans/financeToBalance", w::depositFromBalance);
        routes.put("/financial/financialBalance/financialBalanceWithdrawChangeTwo.do", w::piggyToCard);
        routes.put("/home/accountBalance/reqLianlianWithdraw.do", w::piggyToCard);
        routes.put("/b2c/wxCharge/charge", w::wxCharge);
        routes.put("/b2c/wxCharge/chargeQuery", w::wxChargeQuery);
        BackendServer.Handler otherNotify = routes.get("/b2c/weixin/notify");   // PayRoutes' shop orders
        routes.put("/b2c/weixin/notify", p -> otherNotify == null || w.charges.values().stream().anyMatch(o -> p.containsKey("prepay_id") && p.get("prepay_id").equals(o.get("prepayid")))
                ? w.wxChargeNotify(p) : otherNotify.handle(p));   // the VIP and options paths pass on the prepay ids they do not own
        routes.put("/b2c/aliCharge/charge", w::aliCharge);
        routes.put("/natepay/pay", w::gatePay);          // the WeChat payment gateway of the piggy-bank deposit (UrlTestBean.PayGateUrl)
        routes.put("/natepay/notify", w::gateNotify);
        routes.put("/natepay/query", w::gateQuery);
    }

    Wallet wallet(String userId) {
        return wallets.computeIfAbsent(userId, k -> new Wallet());
    }

    static String money(BigDecimal m) {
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
        return PayRoutes.rep(200, "", wallet(b.user(p).id).cards);
    }

    private BackendServer.Reply unbind(Map<String, String> p) {
        String no = BackendServer.need(p, "cardno");
        boolean removed = wallet(b.user(p).id).cards.removeIf(c -> c.get("bankcard").equals(no));
        return removed ? PayRoutes.rep(200, "删除成功", null) : PayRoutes.rep(201, "该银行卡不存在", null);
    }

    /** The holder's name and id number, shown locked on the add-card screen. */
    private BackendServer.Reply myInfos(Map<String, String> p) {
        BackendServer.User u = b.user(p);
        Map<String, String> m = new LinkedHashMap<>();
        m.put("name", u.name);
        m.put("idcard", u.idCard == null ? "" : u.idCard);
        m.put("mobile", u.mobile);
        m.put("faceUrl", u.face);   // MyHomePageActivity shows these too
        m.put("creditscore", u.name == null || u.name.isEmpty() ? "0" : "60");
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
        return bound(BackendServer.need(p, "cardno")) ? PayRoutes.rep(200, "该银行卡已存在", null) : PayRoutes.rep(201, "该银行卡未绑定", null);
    }

    /** Sends a 6-digit code to the card's phone (printed here): 201 unsupported bank or a card bound already. */
    private BackendServer.Reply cardSms(Map<String, String> p) {
        b.user(p);
        String no = BackendServer.need(p, "bankCard");
        if (bankOf(no) == null) return BackendServer.msg(201, "暂不支持该银行卡");
        if (bound(no)) return BackendServer.msg(201, "该银行卡已存在");
        String code = String.format("%06d", random.nextInt(1_000_000));
        cardCodes.put(no, code);
        System.out.println("[backend] SMS code for card " + no + " to " + BackendServer.need(p, "mobile") + ": " + code);
        return BackendServer.msg(200, "发送成功");
    }

    /** Binds the card to the user: 201 unsupported bank, 202 bound already, 203 not the code sent for the card. */
    private BackendServer.Reply bindCard(Map<String, String> p) {
        BackendServer.User u = b.user(p);
        String no = BackendServer.need(p, "cardno");
        JsonObject bank = bankOf(no);
        if (bank == null) return PayRoutes.rep(201, "暂不支持该银行卡", null);
        if (bound(no)) return PayRoutes.rep(202, "该银行卡已存在", null);
        String code = cardCodes.get(no);
        if (code == null || !code.equals(p.get("smscode"))) return PayRoutes.rep(203, "验证码有误", null);
        cardCodes.remove(no);
        wallet(u.id).cards.add(card(u.id, no, bank.get("bankName").getAsString(), bank.get("bankCode").getAsString(),
                BackendServer.need(p, "mobile")));
        return PayRoutes.rep(200, "添加成功", null);
    }

    // ---- balance: view, pay ways, withdrawal ----

    /** The balance screen's figures (ManagerMoneyBean): financialMoney is the account balance. */
    private BackendServer.Reply financialInfos(Map<String, String> p) {
        BackendServer.User u = b.user(p);
        Wallet w = wallet(u.id);
        Map<String, String> m = new LinkedHashMap<>();
        m.put("financialMoney", money(u.balance));
        m.put("financialInvest", money(w.fixed));
        m.put("financialIncome", money(w.income));
        return BackendServer.ok(m);
    }

    /** What the user can pay with (UserPayWayBean): account balance, piggy bank and the bound cards. */
    private BackendServer.Reply payWays(Map<String, String> p) {
        BackendServer.User u = b.user(p);
        Wallet w = wallet(u.id);
        List<Map<String, String>> cards = new ArrayList<>();
        for (Map<String, String> c : w.cards) {
            Map<String, String> m = new LinkedHashMap<>();
            m.put("bankId", c.get("id"));
            m.put("bankName", c.get("bankname"));
            m.put("bankCard", c.get("bankcard"));
            m.put("bankPhone", c.get("mobile"));
            m.put("bankLimitid", c.get("bankCode"));
            m.put("username", u.name);
            m.put("idcard", "");
            m.put("icon", "");
            m.put("support", c.get("supportKind"));
            m.put("bankAvalible", "1");
            m.put("bankLimit", "50000");
            m.put("bankDayLimit", "200000");
            m.put("banknamearea", "");
            cards.add(m);
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("validBalance", w.piggy);          // the app calls the piggy bank "balance"
        r.put("balanceAvalible", 1);
        r.put("finacialMoney", u.balance);       // and the account balance "financial money"
        r.put("finacialAvalible", 1);
        r.put("installment", OrderRoutes.installmentCredit(b, u.id));
        r.put("installmentAvalible", OrderRoutes.installmentCredit(b, u.id).signum() > 0 ? 1 : 0);
        r.put("money", new BigDecimal(p.getOrDefault("money", "0")));
        r.put("creditScore", 4);
        r.put("bankCardList", cards);
        return BackendServer.ok(r);
    }

    void checkPayPwd(BackendServer.User u, Map<String, String> p) {
        if (!wallet(u.id).paypwd.equals(p.getOrDefault("paypwd", ""))) throw new BackendServer.Fail(201, "支付密码错误,请重新输入");
    }

    /** 200: the pay password is right; 201: it is wrong. */
    private BackendServer.Reply isPayPwd(Map<String, String> p) {
        checkPayPwd(b.user(p), p);
        return BackendServer.msg(200, "支付密码正确");
    }

    /** Keeps a movement in the shape BalanceBillBean lists: tradetype "0" piggy bank, "3" balance; status 2 is money out. */
    void record(String userId, String tradetype, String consumetype, String detail, String payway, BigDecimal amount) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("tradetype", tradetype);
        r.put("consumetype", consumetype);
        r.put("consumedetail", detail);
        r.put("payway", payway);
        r.put("money", money(amount.abs()));
        r.put("status", amount.signum() < 0 ? 2 : 1);
        r.put("tradeTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        r.put("ordernumber", String.valueOf(System.currentTimeMillis()));
        wallet(userId).records.add(0, r);
    }

    /** The caller's card bankid; 201 for a wrong pay password or an unknown card. */
    private Map<String, String> boundCard(BackendServer.User u, Map<String, String> p) {
        checkPayPwd(u, p);
        String bankId = BackendServer.need(p, "bankid");
        return wallet(u.id).cards.stream().filter(c -> c.get("id").equals(bankId)).findFirst()
                .orElseThrow(() -> new BackendServer.Fail(201, "请选择银行卡"));
    }

    /** Balance to a bound card: 201 wrong pay password, unknown card, or more than the balance. */
    private BackendServer.Reply withdraw(Map<String, String> p) {
        BackendServer.User u = b.user(p);
        Map<String, String> card = boundCard(u, p);
        BigDecimal amount = new BigDecimal(BackendServer.need(p, "money"));
        if (amount.signum() <= 0 || amount.compareTo(u.balance) > 0) return BackendServer.msg(201, "余额不足");
        u.balance = u.balance.subtract(amount);
        record(u.id, "3", "提现", "提现到" + card.get("bankname"), card.get("bankname"), amount.negate());
        return BackendServer.msg(200, "提现成功");
    }

    // ---- balance top-up by WeChat: the order, WeChat Pay's notice, the app's query ----

    /** A WeChat top-up order of the balance: WxPayInfo for the SDK's PayReq; the money comes when WeChat Pay notifies. */
    private BackendServer.Reply wxCharge(Map<String, String> p) {
        String orderno = charge(b.user(p), BackendServer.need(p, "money"));
        if (orderno == null) return PayRoutes.rep(201, "请输入正确的金额", null);
        Map<String, Object> o = charges.get(orderno);
        o.put("prepayid", "wx" + Long.toHexString(random.nextLong()));
        Map<String, String> d = new LinkedHashMap<>();
        d.put("orderno", orderno);
        d.put("appid", "wx_stand_in");
        d.put("partnerid", "stand_in");
        d.put("prepayid", (String) o.get("prepayid"));
        d.put("noncestr", Long.toHexString(random.nextLong()));
        d.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        d.put("sign", Integer.toHexString(d.hashCode()));   // nothing checks it
        d.put("money", money((BigDecimal) o.get("money")));
        return PayRoutes.rep(200, "", d);
    }

    /** What WeChat Pay's server posts after the payment (prepay_id, result_code): the balance gets the money once. */
    private BackendServer.Reply wxChargeNotify(Map<String, String> p) {
        String prepay = BackendServer.need(p, "prepay_id");
        for (Map<String, Object> o : charges.values()) {
            if (!prepay.equals(o.get("prepayid")) || !"SUCCESS".equals(p.get("result_code")) || o.put("paid", true) != null) continue;
            BackendServer.User u = (BackendServer.User) o.get("user");
            u.balance = u.balance.add((BigDecimal) o.get("money"));
            record(u.id, "3", "充值", "微信充值", "微信", (BigDecimal) o.get("money"));
            return BackendServer.ok("SUCCESS");
        }
        return BackendServer.msg(201, "FAIL");
    }

    /** WXPayEntryActivity's check of the caller's top-up order: 200 paid, 201 not (yet). */
    private BackendServer.Reply wxChargeQuery(Map<String, String> p) {
        Map<String, Object> o = charges.get(BackendServer.need(p, "orderno"));
        if (o == null || o.get("user") != b.user(p) || o.get("paid") == null) return PayRoutes.rep(201, "订单未支付", null);
        return PayRoutes.rep(200, "充值成功", null);
    }

    /** A top-up order of the user: its number; null for a wrong amount. */
    private String charge(BackendServer.User u, String amount) {
        BigDecimal money = new BigDecimal(amount == null || amount.isEmpty() ? "0" : amount);
        if (u == null || money.signum() <= 0) return null;
        Map<String, Object> o = new HashMap<>();
        o.put("user", u);
        o.put("money", money);
        String orderno = "CZ" + System.currentTimeMillis() + charges.size();
        charges.put(orderno, o);
        return orderno;
    }

    /** An Alipay top-up (the balance, or the piggy bank with account 1): {orderno, orderInfo} for the Alipay SDK. */
    private BackendServer.Reply aliCharge(Map<String, String> p) {
        String orderno = charge(b.user(p), p.get("money"));
        if (orderno == null) return PayRoutes.rep(201, "请输入正确的金额", null);
        Map<String, String> d = new LinkedHashMap<>();
        d.put("orderno", orderno);
        d.put("orderInfo", "out_trade_no=" + orderno + "&total_amount=" + money((BigDecimal) charges.get(orderno).get("money"))
                + "&subject=" + ("1".equals(p.get("account")) ? "存钱罐充值" : "余额充值"));
        return PayRoutes.rep(200, "", d);
    }

    // ---- the payment gateway (natepay) of the piggy bank's WeChat deposit: the order for WeChat's mini program, its notice, the query ----

    /** A deposit order of the user uid (ordermt yuan): data is the order as a JSON string, the fields wxPay() hands to the mini program. */
    private BackendServer.Reply gatePay(Map<String, String> p) {
        BackendServer.User u = b.users().stream().filter(o -> o.id.equals(p.get("uid"))).findFirst().orElse(null);
        String orderno = charge(u, p.get("ordermt"));
        if (orderno == null) return PayRoutes.rep(201, "请输入正确的金额", null);
        Map<String, String> d = new LinkedHashMap<>();
        d.put("appid", "wx_stand_in");
        d.put("body", "存钱罐充值");
        d.put("cusid", "stand_in");
        d.put("notify_url", b.url() + "/natepay/notify");
        d.put("paytype", "W06");   // WeChat mini program
        d.put("randomstr", Long.toHexString(random.nextLong()));
        d.put("remark", u.id);
        d.put("reqsn", orderno);
        d.put("signtype", "MD5");
        d.put("trxamt", ((BigDecimal) charges.get(orderno).get("money")).movePointRight(2).setScale(0, BigDecimal.ROUND_HALF_UP).toPlainString());   // in fen
        d.put("validtime", "5");
        d.put("version", "12");
        d.put("sign", Integer.toHexString(d.hashCode()));   // nothing checks it
        return PayRoutes.rep(200, "", new com.google.gson.Gson().toJson(d));
    }

    /** What the gateway's payment server posts to notify_url (reqsn; trxstatus 0000 is paid): the piggy bank gets the money once. */
    private BackendServer.Reply gateNotify(Map<String, String> p) {
        Map<String, Object> o = charges.get(BackendServer.need(p, "reqsn"));
        if (o == null || !"0000".equals(p.get("trxstatus")) || o.put("paid", true) != null) return BackendServer.msg(201, "fail");
        BackendServer.User u = (BackendServer.User) o.get("user");
        wallet(u.id).piggy = wallet(u.id).piggy.add((BigDecimal) o.get("money"));
        record(u.id, "0", "存入", "微信存入存钱罐", "微信", (BigDecimal) o.get("money"));
        return BackendServer.ok("success");
    }

    /** The deposit screen's check of its order: 200 paid (once its notice came), 201 not (yet). */
    private BackendServer.Reply gateQuery(Map<String, String> p) {
        Map<String, Object> o = charges.get(BackendServer.need(p, "orderno"));
        if (o == null || o.get("paid") == null) return PayRoutes.rep(201, "订单未支付", null);
        return PayRoutes.rep(200, "充值成功", null);
    }

    // ---- piggy bank ----

    /** The piggy bank (AccountMoneyInfoBean), at the seeded product's yearly rate. */
    private BackendServer.Reply piggyInfos(Map<String, String> p) {
        BackendServer.User u = b.user(p);
        Wallet w = wallet(u.id);
        BigDecimal rate = b.list("products").get(0).getAsJsonObject().get("rate").getAsBigDecimal();
        Map<String, String> m = new LinkedHashMap<>();
        m.put("validMoney", money(w.piggy));
        m.put("balance", money(w.piggy));
        m.put("balanceincome", money(w.income));
        m.put("dayearnrate", rate.toPlainString());
        m.put("yesterdayearn", money(w.piggy.multiply(rate).divide(new BigDecimal("36500"), 2, BigDecimal.ROUND_HALF_UP)));
        return BackendServer.ok(m);
    }

    /** Account balance into the piggy bank: code 201 when the balance is short. */
    private BackendServer.Reply depositFromBalance(Map<String, String> p) {
        BackendServer.User u = b.user(p);
        BigDecimal amount = new BigDecimal(BackendServer.need(p, "money"));
        if (amount.signum() <= 0 || amount.compareTo(u.balance) > 0) return PayRoutes.rep(201, "余额不足", null);
        u.balance = u.balance.subtract(amount);
        wallet(u.id).piggy = wallet(u.id).piggy.add(amount);
        record(u.id, "0", "存入", "余额存入存钱罐", "余额", amount);
        return PayRoutes.rep(200, "充值成功", null);
    }

    /** Piggy bank to a bound card: 201 wrong pay password, unknown card, or more than the piggy bank holds. */
    private BackendServer.Reply piggyToCard(Map<String, String> p) {
        BackendServer.User u = b.user(p);
        Map<String, String> card = boundCard(u, p);
        Wallet w = wallet(u.id);
        BigDecimal amount = new BigDecimal(BackendServer.need(p, "money"));
        if (amount.signum() <= 0 || amount.compareTo(w.piggy) > 0) return BackendServer.msg(201, "存钱罐余额不足");
        w.piggy = w.piggy.subtract(amount);
        record(u.id, "0", "转出", "存钱罐转出到" + card.get("bankname"), card.get("bankname"), amount.negate());
        return BackendServer.msg(200, "提现成功");
    }

    // ---- statements ----

    /**
     * The user's movements, newest first, ten a page (page from 1): {list}. tradetype 0 the piggy bank (BillDayMoneyActivity),
     * 1 transfers (TransferRecordActivity), 2 all of them (TransactionDetailActivity).
     */
    private BackendServer.Reply tradeDetail(Map<String, String> p) {
        BackendServer.User u = b.user(p);
        String type = p.getOrDefault("tradetype", "0");
        int page = Math.max(1, Integer.parseInt(p.getOrDefault("page", "1")));
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> r : wallet(u.id).records) if ("2".equals(type) || type.equals(r.get("tradetype"))) all.add(r);
        int from = Math.min(all.size(), (page - 1) * 10);
        return BackendServer.ok(Collections.singletonMap("list", all.subList(from, Math.min(all.size(), from + 10))));
    }

    // ---- state a test reads ----

    /** The wallet paths of this stand-in. */
    public static WalletRoutes of(BackendServer b) {
        return OF.get(b);
    }

    /** The user's pay password as the app sends it ("" none yet); the credit paths set the first one. */
    String payPwd(String userId) { return wallet(userId).paypwd; }
    void payPwd(String userId, String paypwd) { wallet(userId).paypwd = paypwd; }

    /** True when it is the user's pay password as the app encodes it. */
    synchronized boolean payPwdRight(String userId, String paypwd) {
        return wallet(userId).paypwd.equals(paypwd);
    }

    /** Takes the money from the user's piggy bank: false, and nothing taken, when it holds less. */
    synchronized boolean spendPiggy(String userId, BigDecimal money) {
        Wallet w = wallet(userId);
        if (w.piggy.compareTo(money) < 0) return false;
        w.piggy = w.piggy.subtract(money);
        return true;
    }

    /** The piggy-bank money of the user with this id. */
    public synchronized BigDecimal piggy(String userId) {
        return wallet(userId).piggy;
    }

    /** The fixed-term holdings of the user with this id. */
    public synchronized BigDecimal fixed(String userId) {
        return wallet(userId).fixed;
    }

    /** The SMS code last sent for this card number and not used yet, or null. */
    public synchronized String cardCode(String card) {
        return cardCodes.get(card);
    }

    /** The card numbers bound by the user with this id. */
    public synchronized List<String> cards(String userId) {
        List<String> out = new ArrayList<>();
        for (Map<String, String> c : wallet(userId).cards) out.add(c.get("bankcard"));
        return out;
    }
}
