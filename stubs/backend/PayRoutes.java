// Part of the backend stand-in: the Mine tab, payment, transfer, order and review paths.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Handlers registered on a {@link BackendServer}; replies computed from its state. */
final class PayRoutes {
    private final BackendServer b;

    private PayRoutes(BackendServer b) {
        this.b = b;
    }

    static void register(BackendServer b) {
        PayRoutes r = new PayRoutes(b);
        b.route("/b2c/mine/user", r::mineUser);
        b.route("/b2c/mine/cartNum", r::cartNum);
        b.route("/b2c/index/getIndexShopList", r::shopList);
    }

    /** The caller: tx in the parameters, or the token of the API-Common header (NetUtil's calls). */
    private BackendServer.User me(Map<String, String> p) {
        if (p.containsKey("tx") || !p.containsKey("API-Common")) return b.user(p);
        JsonElement t = JsonParser.parseString(p.get("API-Common")).getAsJsonObject().get("token");
        Map<String, String> q = new HashMap<>(p);
        q.put("tx", t == null || t.isJsonNull() ? "" : t.getAsString());
        return b.user(q);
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
        d.put("isThirdAva", "0");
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
        int page = Math.max(1, Integer.parseInt(p.getOrDefault("page", "1"))), size = 10;
        int pages = Math.max(1, (all.size() + size - 1) / size);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("totalRow", all.size());
        d.put("pageNumber", page);
        d.put("firstPage", page == 1);
        d.put("lastPage", page >= pages);
        d.put("totalPage", pages);
        d.put("pageSize", size);
        d.put("list", all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size)));
        return rep(200, "", d);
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
}
