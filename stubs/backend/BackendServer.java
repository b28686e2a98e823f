// Stand-in for the app's backend: a small in-memory HTTP server (JDK httpserver) seeded from seed.json.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Serves the paths in {@link #routes}; any other path answers 404. Parameters come from the query
 * and from a form-encoded body alike. Signatures (tx, key) are not checked. The callers branch on
 * the HTTP status (200 / 201 / 202 / 203 ...), so each handler picks the status its caller expects.
 */
public class BackendServer {

    /** A registered account. */
    public static class User {
        String id, mobile, userpwd, name, idCard, bankCard, face = "0", token;
        String isThirdAva = "0";   // above 3: the home page offers the wealth voucher
        BigDecimal balance = BigDecimal.ZERO;
        Set<String> machines = new LinkedHashSet<>();
    }

    /** A reply: status and body (a String is sent as text, anything else as JSON). */
    static class Reply {
        final int code;
        final Object body;

        Reply(int code, Object body) {
            this.code = code;
            this.body = body;
        }
    }

    /** Thrown by a handler or helper to answer at once with a status and a message. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    interface Handler {
        Reply handle(Map<String, String> p);
    }

    private static final Gson GSON = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();     // by mobile
    private final Map<String, User> tokens = new HashMap<>();          // every token given out
    private final Map<String, String> captchas = new HashMap<>();      // mobile -> open code
    private final Map<String, Long> captchaTimes = new HashMap<>();
    private final JsonObject data;                                     // the rest of seed.json
    private long captchaGap = 60_000;
    private int nextUserId = 1001;
    private HttpServer server;

    BackendServer() {
        InputStream in = BackendServer.class.getResourceAsStream("/backend/seed.json");
        if (in == null) throw new IllegalStateException("/backend/seed.json not on the class path");
        data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        for (User u : GSON.fromJson(data.remove("users"), User[].class)) addUser(u);

        routes.put("/public4/getkey.do", this::getKey);
        routes.put("/regist/checkMobile.do", this::checkMobile);
        routes.put("/public4/getCaptcha.do", this::getCaptcha);
        routes.put("/regist/userRegist.do", this::register);
        routes.put("/login/isFirst.do", this::isFirst);
        routes.put("/login/login.do", this::login);
        routes.put("/public3/forgetLoginPwd.do", this::forgetLoginPwd);
        PayRoutes.register(this);
        WalletRoutes.register(this, routes);   // its cards, pay password and statement serve the pay sheet too
        routes.put("/b2c/mine/closeAcct", this::closeAcct);
        routes.put("/public4/updateVersion.do", this::updateVersion);
        routes.put("/public3/queryBankName.do", this::queryBankName);
        routes.put("/public3/chkMobileBeforeLogin.do", this::chkMobileBeforeLogin);
        routes.put("/public3/updateMobileBeforeLogin.do", this::updateMobileBeforeLogin);
        Handler collected = routes.get("/b2c/index/getIndexShopList");
        ShopRoutes.register(this, routes::put);
        Handler nearby = routes.get("/b2c/index/getIndexShopList");   // scflag=1 asks for the caller's collected shops
        routes.put("/b2c/index/getIndexShopList", p -> "1".equals(p.get("scflag")) ? collected.handle(p) : nearby.handle(p));
        CardBagRoutes.register(this, routes);   // wraps /b2c/cop/receive and /home/scan/scanQRCodeInfos.do
        MineRoutes.register(this);
        VipRoutes.register(this, routes);
        StockRoutes.register(this, routes);     // after VipRoutes: passes the WeChat orders it does not own to VipRoutes
        OrderRoutes.register(this);
        WealthRoutes.register(this, routes, data.getAsJsonObject("wealth"));
        CreditRoutes.register(this, routes);   // after the others: it extends /b2c/mine/user and /public1/balancePay.do
    }

    // ---- life cycle ----

    public static BackendServer start(int port) {
        BackendServer b = new BackendServer();
        try {
            b.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        b.server.createContext("/", b::serve);
        b.server.start();
        return b;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) {
        BackendServer b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend stand-in at " + b.url());
    }

    // ---- state a test or a person reads ----

    /** The code last sent to this number and not used yet, or null. */
    public synchronized String lastCaptcha(String mobile) {
        return captchas.get(mobile);
    }

    public synchronized boolean registered(String mobile) {
        return users.containsKey(mobile);
    }

    /** The user's balance, or null for an unknown number. */
    public synchronized BigDecimal balance(String mobile) {
        User u = users.get(mobile);
        return u == null ? null : u.balance;
    }

    /** Least time between two codes for one number (default 60 s); a sooner request answers 201. */
    public synchronized void captchaGap(long millis) {
        captchaGap = millis;
    }

    /** A seeded list (shops, categories, banners, products, banks, messages). */
    public synchronized JsonArray list(String name) {
        JsonElement e = data.get(name);
        return e == null ? new JsonArray() : e.getAsJsonArray();
    }

    /** Adds a path, for the route files beside this one; every user. */
    void route(String path, Handler h) { routes.put(path, h); }
    User userByMobile(String mobile) { return users.get(mobile); }
    /** A seeded object (mine). */
    JsonObject object(String name) { return data.getAsJsonObject(name); }
    /** Moves the account to another number. */
    void moveUser(User u, String mobile) { users.remove(u.mobile); u.mobile = mobile; users.put(mobile, u); }
    /** Publishes a release: the version the update check answers, the path of its package and the package served there. */
    public synchronized void release(String version, String path, byte[] pkg) {
        JsonObject app = new JsonObject();
        app.addProperty("version", version);
        app.addProperty("address", path);
        data.add("app", app);
        if (pkg != null) routes.put(path, p -> new Reply(200, pkg));
        else routes.remove(path);
    }
    java.util.Collection<User> users() { return users.values(); }

    // ---- the account paths ----

    private Reply getKey(Map<String, String> p) {
        return ok(Collections.singletonMap("secret", Long.toHexString(random.nextLong())));
    }

    /** 200: the number is free; 201: it is registered. */
    private Reply checkMobile(Map<String, String> p) {
        return users.containsKey(need(p, "mobile")) ? new Reply(201, "该手机号已注册") : new Reply(200, "该手机号可以注册");
    }

    /** Makes a 6-digit code for the number; 201 when asked again within the gap. */
    private Reply getCaptcha(Map<String, String> p) {
        String mobile = need(p, "mobile");
        long now = System.currentTimeMillis();
        Long last = captchaTimes.get(mobile);
        if (last != null && now - last < captchaGap) return msg(201, "获取验证码太频繁,请稍后重试");
        String code = String.format("%06d", random.nextInt(1_000_000));
        captchas.put(mobile, code);
        captchaTimes.put(mobile, now);
        System.out.println("[backend] SMS code for " + mobile + ": " + code);
        return msg(200, "验证码已发送");
    }

    /** 200: registered; 201: the number exists; 203: wrong code. */
    private Reply register(Map<String, String> p) {
        String mobile = need(p, "mobile");
        if (users.containsKey(mobile)) return msg(201, "该用户已存在");
        if (!takeCaptcha(mobile, p.get("smscode"))) return msg(203, "验证码有误");
        User u = new User();
        u.id = String.valueOf(nextUserId);
        u.mobile = mobile;
        u.userpwd = need(p, "userpwd");
        u.name = "";
        addMachine(u, p.get("machine"));
        addUser(u);
        return msg(200, "注册成功");
    }

    /** 200: new device (code needed); 201: known device; 203: no such account. Body: {url} face. */
    private Reply isFirst(Map<String, String> p) {
        User u = users.get(need(p, "mobile"));
        if (u == null) return msg(203, "该帐号尚未完成注册");
        int code = u.machines.contains(p.getOrDefault("machine", "")) ? 201 : 200;
        return new Reply(code, Collections.singletonMap("url", u.face));
    }

    /** 200: {token, user_shop_id}; 201: wrong number or password; 202: wrong or missing code on a new device. */
    private Reply login(Map<String, String> p) {
        User u = users.get(need(p, "mobile"));
        if (u == null || !u.userpwd.equals(p.get("userpwd"))) return msg(201, "账户或密码错误");
        String machine = p.getOrDefault("machine", "");
        String sms = p.get("smscode");
        if (sms != null ? !takeCaptcha(u.mobile, sms) : !u.machines.contains(machine)) return msg(202, "验证码错误");
        addMachine(u, machine);
        u.token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(u.token, u);
        Map<String, String> r = new LinkedHashMap<>();
        r.put("token", u.token);
        r.put("user_shop_id", u.id);
        return ok(r);
    }

    /** 200: new password set; 201: wrong code; 202: the code was sent to another number; 403: no such account. */
    private Reply forgetLoginPwd(Map<String, String> p) {
        String mobile = need(p, "mobile"), sms = p.getOrDefault("smscode", "");
        User u = users.get(mobile);
        if (u == null) return msg(403, "密码修改失败");
        if (!takeCaptcha(mobile, sms)) {
            boolean other = captchas.entrySet().stream().anyMatch(e -> !e.getKey().equals(mobile) && e.getValue().equals(sms));
            return other ? msg(202, "手机号和验证码不匹配") : msg(201, "验证码有误");
        }
        u.userpwd = need(p, "userpwd");
        tokens.values().removeIf(o -> o == u);
        u.token = null;
        return msg(200, "密码重置成功");
    }

    /** Deletes the logged-in account and its logins: {code 200, message}. */
    private Reply closeAcct(Map<String, String> p) {
        User u = user(p);
        users.remove(u.mobile);
        tokens.values().removeIf(o -> o == u);
        return ok(rep(null));
    }

    /** The latest release (seed "app"): {version, address}, the address on this server. */
    private Reply updateVersion(Map<String, String> p) {
        JsonObject app = data.getAsJsonObject("app");
        Map<String, String> r = new LinkedHashMap<>();
        r.put("version", app.get("version").getAsString());
        r.put("address", url() + app.get("address").getAsString());
        return ok(r);
    }

    /** The seeded bank whose card prefix the number has: {data: bankName}; 201 unknown. */
    private Reply queryBankName(Map<String, String> p) {
        String card = need(p, "bankCard");
        for (JsonElement e : list("banks")) {
            JsonObject b = e.getAsJsonObject();
            if (card.startsWith(b.get("cardPrefix").getAsString())) return ok(Collections.singletonMap("data", b.get("bankName").getAsString()));
        }
        return msg(201, "未知银行");
    }

    /** Identity check before a phone change: {data: {oldMobile, userId}}; 201 when anything differs. */
    private Reply chkMobileBeforeLogin(Map<String, String> p) {
        User u = users.get(need(p, "oldMobile"));
        if (u == null || !need(p, "name").equals(u.name) || !need(p, "idCard").equals(u.idCard) || !need(p, "bankCard").equals(u.bankCard)) {
            return msg(201, "身份信息不匹配");
        }
        Map<String, String> d = new LinkedHashMap<>();
        d.put("oldMobile", u.mobile);
        d.put("userId", u.id);
        return ok(Collections.singletonMap("data", d));
    }

    /** Moves the account to the new phone (code sent to it) with the new password; 201 with the reason. */
    private Reply updateMobileBeforeLogin(Map<String, String> p) {
        User u = users.get(need(p, "oldMobile"));
        String mobile = need(p, "newMobile");
        if (u == null || !u.id.equals(p.get("userId"))) return msg(201, "用户不存在");
        if (users.containsKey(mobile)) return msg(201, "该手机号已被注册");
        if (!takeCaptcha(mobile, p.get("smsCode"))) return msg(201, "验证码有误");
        users.remove(u.mobile);
        u.mobile = mobile;
        u.userpwd = need(p, "newLoginPwd");
        users.put(mobile, u);
        return msg(200, "修改成功");
    }

    // ---- shared helpers ----

    private void addUser(User u) {
        users.put(u.mobile, u);
        nextUserId = Math.max(nextUserId, Integer.parseInt(u.id) + 1);
    }

    private static void addMachine(User u, String machine) {
        if (machine != null && !machine.isEmpty()) u.machines.add(machine);
    }

    /** True, and the code is used up, when it is the open code for this number. */
    boolean takeCaptcha(String mobile, String code) {
        if (code == null || !code.equals(captchas.get(mobile))) return false;
        captchas.remove(mobile);
        return true;
    }

    /** The reply shape NetUtil parses (bean.BaseRep): {code: 200, message, data}. */
    static Map<String, Object> rep(Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", 200);
        m.put("message", "成功");
        m.put("data", data);
        return m;
    }

    /** The logged-in user named by the token in tx ("token" or "token,sign") or in NetUtil's API-Common header: 401 unknown, 402 replaced by a newer login. */
    User user(Map<String, String> p) {
        String tx = p.getOrDefault("tx", p.getOrDefault("token", ""));
        String token = tx.contains(",") ? tx.substring(0, tx.indexOf(',')) : tx;
        User u = tokens.get(token);
        if (u == null) throw new Fail(401, "登录过期");
        if (!token.equals(u.token)) throw new Fail(402, "账号已在别的手机上登录");
        return u;
    }

    static String need(Map<String, String> p, String name) {
        String v = p.get(name);
        if (v == null || v.isEmpty()) throw new Fail(400, "缺少参数 " + name);
        return v;
    }

    static Reply ok(Object body) {
        return new Reply(200, body);
    }

    static Reply msg(int code, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", String.valueOf(code));
        m.put("msg", msg);
        return new Reply(code, m);
    }

    private void serve(HttpExchange ex) throws IOException {
        Reply r;
        try {
            Map<String, String> p = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), p);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            byte[] in = ex.getRequestBody().readAllBytes();
            if (type == null || type.contains("x-www-form-urlencoded")) parseForm(new String(in, StandardCharsets.UTF_8), p);
            else if (type.startsWith("multipart/form-data")) MineRoutes.parseMultipart(type, in, p);
            String common = ex.getRequestHeaders().getFirst("API-Common");   // NetUtil's token and uid
            if (common != null) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(common).getAsJsonObject().entrySet()) {
                    if (!e.getValue().isJsonNull()) p.putIfAbsent(e.getKey(), e.getValue().getAsString());
                }
                if (p.containsKey("token")) p.putIfAbsent("tx", p.get("token"));
            }
            Handler h = routes.get(ex.getRequestURI().toString().split("\\?", 2)[0]);   // as sent: a path such as //financial/... has no host part
            if (h == null) r = new Reply(404, "Not Found");
            else synchronized (this) {
                r = h.handle(p);
            }
        } catch (Fail f) {
            r = msg(f.code, f.getMessage());
        } catch (RuntimeException e) {
            r = msg(500, String.valueOf(e));
        }
        boolean text = r.body instanceof String, bytes = r.body instanceof byte[];
        byte[] out = bytes ? (byte[]) r.body : (text ? (String) r.body : GSON.toJson(r.body)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", bytes ? "application/octet-stream" : (text ? "text/plain" : "application/json") + ";charset=utf-8");
        ex.sendResponseHeaders(r.code, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static void parseForm(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }
}
