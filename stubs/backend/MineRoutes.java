// Part of the backend stand-in: the Mine tab's paths (messages, profile picture, passwords, phone, feedback, service contacts, points, app log).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Messages seeded from seed.json "messages" (userId "" is a public notice), the service contacts from "mine".
 * Points are CardBagRoutes'. Passwords, pay passwords, cards and codes are the ones BackendServer and WalletRoutes keep.
 */
public final class MineRoutes {
    private static final Map<BackendServer, MineRoutes> OF = new java.util.WeakHashMap<>();

    private final BackendServer b;
    private final List<Map<String, String>> messages = new ArrayList<>();   // newsid, userId, newstitle, newstime, newscontent, newsstatus
    private final Map<String, List<String>> feedback = new HashMap<>();     // by user id
    private final List<byte[]> pictures = new ArrayList<>();
    private final List<Map<String, String>> logs = new ArrayList<>();

    private MineRoutes(BackendServer b) {
        this.b = b;
        for (JsonElement e : b.list("messages")) {
            JsonObject o = e.getAsJsonObject();
            Map<String, String> m = new LinkedHashMap<>();
            m.put("newsid", o.get("id").getAsString());
            m.put("userId", o.get("userId").getAsString());
            m.put("newstitle", o.get("title").getAsString());
            m.put("newstime", o.get("time").getAsString());
            m.put("newscontent", o.get("content").getAsString());
            m.put("newsstatus", "0");
            messages.add(m);
        }
    }

    static void register(BackendServer b) {
        MineRoutes r = new MineRoutes(b);
        OF.put(b, r);
        b.route("/home/message/getMessageList.do", r::messageList);
        b.route("/home/message/updateStatus.do", r::updateStatus);
        b.route("/home/message/updateMessageAll.do", r::updateAll);
        b.route("/uploadPic/single.do", r::upload);
        b.route("/uploadPic/more.do", r::uploadMore);
        b.route("/uploadPic/show.do", r::picture);
        b.route("/mine/myhome/updateImageInfos.do", r::updateFace);
        b.route("/mine/setting/updateUserLoginPwd.do", r::loginPwd);
        b.route("/mine/setting/updateUserPayPwd.do", r::payPwd);
        b.route("/public6/payPwdBankInfos.do", r::payPwdBankInfos);
        b.route("/public2/isbank.do", r::isBank);
        b.route("/public3/forgetPayPwd.do", r::forgetPayPwd);
        b.route("/mine/setting/changeMobile.do", r::changeMobile);
        b.route("/mine/setting/sendFeedbackInfo.do", r::sendFeedback);
        b.route("/public7/getourinfo.do", r::ourInfo);
        b.route("/b2c/applog/uploadAppLog", r::uploadLog);
    }

    // ---- messages (UserInfoBean) ----

    /** The caller's messages (newstype 1) or the public notices (2), newest first, twenty a page (page from 1): {lsit}. */
    private BackendServer.Reply messageList(Map<String, String> p) {
        BackendServer.User u = b.user(p);
        String owner = "2".equals(p.get("newstype")) ? "" : u.id;
        List<Map<String, String>> all = new ArrayList<>();
        for (Map<String, String> m : messages) if (owner.equals(m.get("userId"))) all.add(0, m);
        int page = Math.max(1, Integer.parseInt(p.getOrDefault("page", "1")));
        int from = Math.min(all.size(), (page - 1) * 20);
        return BackendServer.ok(Collections.singletonMap("lsit", all.subList(from, Math.min(all.size(), from + 20))));
    }

    /** Status "1" marks read, "3" deletes. */
    private void apply(Map<String, String> m, String status) {
        if ("3".equals(status)) messages.remove(m);
        else m.put("newsstatus", status);
    }

    /** One of the caller's messages: 201 when it is not theirs. */
    private BackendServer.Reply updateStatus(Map<String, String> p) {
        BackendServer.User u = b.user(p);
        String id = BackendServer.need(p, "newsid");
        for (Map<String, String> m : messages) {
            if (m.get("newsid").equals(id) && m.get("userId").equals(u.id)) {
                apply(m, BackendServer.need(p, "newsstatus"));
                return BackendServer.msg(200, "修改成功");
            }
        }
        return BackendServer.msg(201, "消息不存在");
    }

    /** updateNews "1": every message of the caller but the ids in newsid ("12,15,"); "0": only those ids. */
    private BackendServer.Reply updateAll(Map<String, String> p) {
        BackendServer.User u = b.user(p);
        List<String> ids = Arrays.asList(p.getOrDefault("newsid", "").split(","));
        boolean all = "1".equals(p.get("updateNews"));
        String status = BackendServer.need(p, "newsstatus");
        for (Map<String, String> m : new ArrayList<>(messages)) {
            if (m.get("userId").equals(u.id) && ids.contains(m.get("newsid")) != all) apply(m, status);
        }
        return BackendServer.msg(200, "修改成功");
    }

    // ---- profile picture ----

    /** The upload server: keeps the file part ("key" from the profile, "pic" from the ID and portrait screens) and answers {url} where it is shown; 201 when no file came. */
    private BackendServer.Reply upload(Map<String, String> p) {
        String file = p.containsKey("key") ? p.get("key") : p.get("pic");
        if (file == null) return BackendServer.msg(201, "上传失败");
        pictures.add(file.getBytes(StandardCharsets.ISO_8859_1));
        return BackendServer.ok(Collections.singletonMap("url", b.url() + "/uploadPic/show.do?id=" + pictures.size()));
    }

    /** The review photos: keeps the file parts key0..key2 and answers {list} of where each is shown, in key order; 201 when no file came. */
    private BackendServer.Reply uploadMore(Map<String, String> p) {
        List<String> urls = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            if (!p.containsKey("key" + i)) continue;
            pictures.add(p.get("key" + i).getBytes(StandardCharsets.ISO_8859_1));
            urls.add(b.url() + "/uploadPic/show.do?id=" + pictures.size());
        }
        return urls.isEmpty() ? BackendServer.msg(201, "上传失败") : BackendServer.ok(Collections.singletonMap("list", urls));
    }

    private BackendServer.Reply picture(Map<String, String> p) {
        int id = Integer.parseInt(BackendServer.need(p, "id"));
        if (id < 1 || id > pictures.size()) return new BackendServer.Reply(404, "Not Found");
        return BackendServer.ok(pictures.get(id - 1));
    }

    private BackendServer.Reply updateFace(Map<String, String> p) {
        b.user(p).face = BackendServer.need(p, "url");
        return BackendServer.msg(200, "修改成功");
    }

    // ---- passwords and phone ----

    /** 200 changed; 201 the old password is wrong. */
    private BackendServer.Reply loginPwd(Map<String, String> p) {
        BackendServer.User u = b.user(p);
        if (!u.userpwd.equals(p.get("oldpwd"))) return BackendServer.msg(201, "原密码错误");
        u.userpwd = BackendServer.need(p, "newpwd");
        return BackendServer.msg(200, "修改成功");
    }

    /** 200 changed; 201 the old pay password is wrong. */
    private BackendServer.Reply payPwd(Map<String, String> p) {
        WalletRoutes.Wallet w = WalletRoutes.of(b).wallet(b.user(p).id);
        if (!w.paypwd.equals(p.get("oldpaypwd"))) return BackendServer.msg(201, "原支付密码输入错误");
        w.paypwd = BackendServer.need(p, "newpaypwd");
        return BackendServer.msg(200, "修改成功");
    }

    /** The first bound card (ForgetPassInfoBean): {bankcard: {bankcard: last four, banknamecard, mobile}}; 201 without a card. */
    private BackendServer.Reply payPwdBankInfos(Map<String, String> p) {
        List<Map<String, String>> cards = WalletRoutes.of(b).wallet(b.user(p).id).cards;
        if (cards.isEmpty()) return BackendServer.msg(201, "请先绑定银行卡");
        Map<String, String> c = cards.get(0), m = new LinkedHashMap<>();
        String no = c.get("bankcard"), four = no.substring(no.length() - 4);
        m.put("bankcard", four);
        m.put("banknamecard", c.get("bankname") + "(尾号" + four + ")");
        m.put("mobile", c.get("mobile"));
        return BackendServer.ok(Collections.singletonMap("bankcard", m));
    }

    private Map<String, String> boundCard(BackendServer.User u, String no) {
        for (Map<String, String> c : WalletRoutes.of(b).wallet(u.id).cards) if (c.get("bankcard").equals(no)) return c;
        return null;
    }

    /** CheckValueBean: state "1" when the number is the caller's bound card ending in four, else "0" with the reason. */
    private BackendServer.Reply isBank(Map<String, String> p) {
        String no = BackendServer.need(p, "bank");
        boolean ok = boundCard(b.user(p), no) != null && no.endsWith(p.getOrDefault("four", ""));
        Map<String, String> m = new LinkedHashMap<>();
        m.put("state", ok ? "1" : "0");
        m.put("msg", ok ? "" : "银行卡号与绑定的银行卡不一致");
        return BackendServer.ok(m);
    }

    /** New pay password: 201 wrong code (sent to the card's phone), 202 wrong id number, 203 not the bound card. */
    private BackendServer.Reply forgetPayPwd(Map<String, String> p) {
        BackendServer.User u = b.user(p);
        if (!b.takeCaptcha(p.getOrDefault("mobile", ""), p.get("smscode"))) return BackendServer.msg(201, "验证码错误");
        if (u.idCard == null || !u.idCard.equalsIgnoreCase(p.get("idcard"))) return BackendServer.msg(202, "身份证号码错误");
        if (boundCard(u, p.get("bankCard")) == null) return BackendServer.msg(203, "银行卡号错误");
        WalletRoutes.of(b).wallet(u.id).paypwd = BackendServer.need(p, "paypwd");
        return BackendServer.msg(200, "支付密码修改成功");
    }

    /** Moves the caller to newmoblie: 201 with the reason (the caller shows the body as it is). */
    private BackendServer.Reply changeMobile(Map<String, String> p) {
        BackendServer.User u = b.user(p);
        String mobile = BackendServer.need(p, "newmoblie");
        String why = !u.userpwd.equals(p.get("userpwd")) ? "登录密码错误"
                : !WalletRoutes.of(b).wallet(u.id).paypwd.equals(p.get("paypwd")) ? "支付密码错误"
                : b.registered(mobile) ? "该手机号已被注册"
                : !b.takeCaptcha(mobile, p.get("smscode")) ? "验证码有误" : null;
        if (why != null) return new BackendServer.Reply(201, why);
        b.moveUser(u, mobile);
        return BackendServer.msg(200, "更换成功");
    }

    // ---- feedback, service, log ----

    private BackendServer.Reply sendFeedback(Map<String, String> p) {
        BackendServer.User u = b.user(p);
        feedback.computeIfAbsent(u.id, k -> new ArrayList<>()).add(BackendServer.need(p, "feedbackcontent"));
        return BackendServer.msg(200, "提交成功");
    }

    /** The contacts of seed "mine".service (ServiceCenterBean). */
    private BackendServer.Reply ourInfo(Map<String, String> p) {
        return BackendServer.ok(b.object("mine").get("service"));
    }

    /** Keeps a log the app sends (platm, method, content as text or file, userId). */
    private BackendServer.Reply uploadLog(Map<String, String> p) {
        Map<String, String> log = new LinkedHashMap<>();
        for (String k : new String[]{"platm", "method", "content", "userId"}) log.put(k, p.getOrDefault(k, ""));
        logs.add(log);
        return PayRoutes.rep(200, "成功", null);
    }

    // ---- state a test reads ----

    public static MineRoutes of(BackendServer b) {
        return OF.get(b);
    }

    /** The titles of the messages the user with this id still has. */
    public synchronized List<String> messages(String userId) {
        List<String> out = new ArrayList<>();
        for (Map<String, String> m : messages) if (m.get("userId").equals(userId)) out.add(m.get("newstitle"));
        return out;
    }

    /** The status ("0" unread, "1" read) of the user's message with this title, or null. */
    public synchronized String status(String userId, String title) {
        for (Map<String, String> m : messages) if (m.get("userId").equals(userId) && m.get("newstitle").equals(title)) return m.get("newsstatus");
        return null;
    }

    public synchronized List<String> feedback(String userId) {
        return feedback.getOrDefault(userId, Collections.emptyList());
    }

    /** The app logs sent, oldest first: platm, method, content (as sent, byte for byte) and userId. */
    public synchronized List<Map<String, String>> logs() {
        return new ArrayList<>(logs);
    }

    /** How many pictures were uploaded. */
    public synchronized int uploads() {
        return pictures.size();
    }

    /** The face (picture URL, "0" for none) of the user with this number. */
    public synchronized String face(String mobile) {
        return b.userByMobile(mobile).face;
    }

    /** The bytes shown at a URL this server gave out, or null. */
    public synchronized byte[] picture(String url) {
        int i = url.lastIndexOf("id=");
        return i < 0 ? null : pictures.get(Integer.parseInt(url.substring(i + 3)) - 1);
    }

    /** The pay password (as the app encodes it) of the user with this id. */
    public synchronized String payPwd(String userId) {
        return WalletRoutes.of(b).wallet(userId).paypwd;
    }

    /** Splits a multipart/form-data body into p: text parts as UTF-8, file parts as ISO-8859-1 (byte for byte). */
    static void parseMultipart(String type, byte[] body, Map<String, String> p) {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (head < 0 || name < 0 || name > head) continue;
            String key = part.substring(name + 6, part.indexOf('"', name + 6));
            String value = part.substring(head + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            boolean file = part.substring(0, head).contains("filename=");
            p.put(key, file ? value : new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }
}
