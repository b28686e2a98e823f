// Part of the backend stand-in: the shop paths (home feed, shop street, categories, search, reviews, coupons, scan).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

/** Shops, categories and banners come from seed.json; shop lists are sorted by distance from userlat/userlng. */
class ShopRoutes {
    static final int PAGE_SIZE = 4;

    private final BackendServer b;
    /** Ids of the shop coupons taken (the app sends no user with these calls: one device, one holder). */
    private final java.util.Set<String> taken = new java.util.HashSet<>();

    private ShopRoutes(BackendServer b) {
        this.b = b;
    }

    static void register(BackendServer b, BiConsumer<String, BackendServer.Handler> route) {
        ShopRoutes s = new ShopRoutes(b);
        route.accept("/b2c/index/getIndexShopList", s::shopList);
        route.accept("/b2c/index/getIndexPlatmPics", p -> rep(s.platmPics()));
        route.accept("/uindex/getSearchAndRoundAndAdPics.do", p -> BackendServer.ok(s.platmPics()));   // the same, plain (RequestUtils caller)
        route.accept("/b2c/index/updateVersion", s::homeColor);
        route.accept("/uindex/getIndexClassifyPageList.do", s::classifyList);
        route.accept("/b2c/index/getIndexShopListByIndustry", s::shopList);
        route.accept("/shop/queryPlatmShopClassifyPageList.do", s::classifyStrip);
        route.accept("/b2c/index/getIndustry", s::industries);
        route.accept("/mall/frontStoreManage/getCommentPicCounts.do", s::commentPicCounts);
        route.accept("/mall/frontStoreManage/getCommentCounts.do", s::commentCounts);
        route.accept("/mall/frontStoreManage/getComment.do", s::comments);
        route.accept("/b2c/cop/defUser", s::shopCoupons);
        route.accept("/b2c/cop/receive", s::receiveCoupon);
        route.accept("/shop/searchWord.do", p -> BackendServer.ok(java.util.Collections.singletonMap("keyWord", s.categoryName("1"))));
    }

    /** {code, message, data} as NetUtil parses it (BaseRep). */
    static BackendServer.Reply rep(Object data) {
        return BackendServer.ok(BackendServer.rep(data));
    }

    private static double num(Map<String, String> p, String name, double dflt) {
        try {
            return Double.parseDouble(p.get(name));
        } catch (RuntimeException e) {
            return dflt;
        }
    }

    /** PageNew of ShopListData, nearest first; query (part of the name, or a category name) and shoptype (category name or id) narrow it. */
    BackendServer.Reply shopList(Map<String, String> p) {
        double lat = num(p, "userlat", 0), lng = num(p, "userlng", 0);
        String query = p.getOrDefault("query", ""), type = p.getOrDefault("shoptype", "");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : b.list("shops")) {
            JsonObject s = e.getAsJsonObject();
            String cat = s.get("categoryId").getAsString();
            if (!type.isEmpty() && !type.equals(cat) && !type.equals(categoryName(cat))) continue;
            if (!query.isEmpty() && !s.get("name").getAsString().contains(query) && !query.equals(categoryName(cat))) continue;
            found.add(s);
        }
        found.sort((x, y) -> Double.compare(km(x, lat, lng), km(y, lat, lng)));
        int page = Math.max(1, (int) num(p, "page", 1)), total = found.size();
        int totalPage = Math.max(1, (total + PAGE_SIZE - 1) / PAGE_SIZE);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (JsonObject s : found.subList(Math.min(total, (page - 1) * PAGE_SIZE), Math.min(total, page * PAGE_SIZE))) {
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("shopName", s.get("name").getAsString());
            r.put("frontPic", "/img/shop" + s.get("id").getAsString() + ".png");
            r.put("discountList", new ArrayList<String>());
            r.put("distance", String.format("%.1fkm", km(s, lat, lng)));
            r.put("shopId", s.get("id").getAsString());
            r.put("shopStatus", "1");
            r.put("address", s.get("address").getAsString());
            r.put("shopScore", "5.0");
            rows.add(r);
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("totalRow", total);
        d.put("pageNumber", page);
        d.put("firstPage", page == 1);
        d.put("lastPage", page >= totalPage);
        d.put("totalPage", totalPage);
        d.put("pageSize", PAGE_SIZE);
        d.put("list", rows);
        return rep(d);
    }

    /** IndexPlatmPicsData: top (round) and centre (AD) banners, the category grid, the search box's word. */
    Map<String, Object> platmPics() {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("indexADPlatmPicsRespList", banners("centre"));
        d.put("indexRoundPlatmPicsRespList", banners("top"));
        d.put("keyWord", b.list("categories").size() > 0 ? categoryName("1") : "");
        d.put("shopPlatmPicsRespList", categoryLinks());
        d.put("thirdList", new JsonArray());
        return d;
    }

    /** BaseRep of HomeColorData: the home page's colours of this type (seed homeColors), "top,gradient"; 201 an unknown type. */
    BackendServer.Reply homeColor(Map<String, String> p) {
        JsonElement color = b.object("homeColors").get(BackendServer.need(p, "type"));
        if (color == null) return BackendServer.msg(201, "无此配色");
        return rep(java.util.Collections.singletonMap("color", color.getAsString()));
    }

    /** HomeClassifationData: {list} of category links, plain (RequestUtils caller). */
    BackendServer.Reply classifyList(Map<String, String> p) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("list", categoryLinks());
        return BackendServer.ok(d);
    }

    /** BannerListData: the shop street's category strip, each linking to a search by the category's name. */
    BackendServer.Reply classifyStrip(Map<String, String> p) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> c : categoryLinks()) {
            c.put("linkUrl", c.remove("title"));
            list.add(c);
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("list", list);
        d.put("keyWord", categoryName("1"));
        return BackendServer.ok(d);
    }

    /** BaseRep of AllClassicationData: each category a catalog holding itself as its one industry. */
    BackendServer.Reply industries(Map<String, String> p) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : b.list("categories")) {
            String name = e.getAsJsonObject().get("name").getAsString();
            Map<String, String> industry = new LinkedHashMap<>();
            industry.put("name", name);
            industry.put("url", "/img/category" + e.getAsJsonObject().get("id").getAsString() + ".png");
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("catalog", name);
            c.put("industry", java.util.Collections.singletonList(industry));
            list.add(c);
        }
        return rep(list);
    }

    /** The shop's reviews; withPics keeps those with at least one photo. */
    private List<JsonObject> reviews(String shopId, boolean withPics) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : b.list("reviews")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("shopId").getAsString().equals(shopId) && (!withPics || r.getAsJsonArray("pics").size() > 0)) out.add(r);
        }
        return out;
    }

    /** CommentNumBean: all reviews and those with photos. */
    BackendServer.Reply commentPicCounts(Map<String, String> p) {
        String shopId = BackendServer.need(p, "shopId");
        Map<String, String> d = new LinkedHashMap<>();
        d.put("userCount", String.valueOf(reviews(shopId, false).size()));
        d.put("userPicCount", String.valueOf(reviews(shopId, true).size()));
        return BackendServer.ok(d);
    }

    /** CommentCountsBean: {list: {userCount, cScoreAvg}}. */
    BackendServer.Reply commentCounts(Map<String, String> p) {
        List<JsonObject> all = reviews(BackendServer.need(p, "shopId"), false);
        double sum = 0;
        for (JsonObject r : all) sum += r.get("score").getAsDouble();
        Map<String, String> c = new LinkedHashMap<>();
        c.put("userCount", String.valueOf(all.size()));
        c.put("cScoreAvg", String.format("%.1f", all.isEmpty() ? 0 : sum / all.size()));
        return BackendServer.ok(java.util.Collections.singletonMap("list", c));
    }

    /** CommentBean: a page of ten reviews, urlState 1 = only those with photos (fUrl, sUrl, tUrl). */
    BackendServer.Reply comments(Map<String, String> p) {
        List<JsonObject> found = reviews(BackendServer.need(p, "shopId"), "1".equals(p.get("urlState")));
        int page = Math.max(1, (int) num(p, "page", 1));
        List<Map<String, String>> rows = new ArrayList<>();
        for (JsonObject r : found.subList(Math.min(found.size(), (page - 1) * 10), Math.min(found.size(), page * 10))) {
            Map<String, String> m = new LinkedHashMap<>();
            m.put("commentId", r.get("id").getAsString());
            m.put("wContent", r.get("content").getAsString());
            m.put("cScore", r.get("score").getAsString());
            m.put("updateTime", r.get("time").getAsString());
            m.put("mobile", r.get("mobile").getAsString());
            m.put("name", r.get("name").getAsString());
            m.put("faceUrl", "0");
            m.put("state", "1");
            String[] keys = {"fUrl", "sUrl", "tUrl"};
            JsonArray pics = r.getAsJsonArray("pics");
            for (int i = 0; i < keys.length; i++) m.put(keys[i], i < pics.size() ? pics.get(i).getAsString() : "");
            rows.add(m);
        }
        return BackendServer.ok(java.util.Collections.singletonMap("list", rows));
    }

    /** BaseRep of CouponShopInfo: the shop's coupons, isgetted 1 once taken. */
    BackendServer.Reply shopCoupons(Map<String, String> p) {
        String sid = BackendServer.need(p, "sid");
        List<Map<String, String>> list = new ArrayList<>();
        for (JsonElement e : b.list("coupons")) {
            JsonObject c = e.getAsJsonObject();
            if (!c.get("shopId").getAsString().equals(sid)) continue;
            Map<String, String> m = new LinkedHashMap<>();
            m.put("shopid", sid);
            m.put("discountMoney", c.get("money").getAsString());
            m.put("discountBase", c.get("base").getAsString());
            m.put("discountstime", c.get("start").getAsString());
            m.put("discountetime", c.get("end").getAsString());
            m.put("isgetted", taken.contains(c.get("id").getAsString()) ? "1" : "0");
            m.put("tDiscountId", c.get("id").getAsString());
            m.put("discountContent", c.get("content").getAsString());
            list.add(m);
        }
        return rep(java.util.Collections.singletonMap("list", list));
    }

    /** Takes a coupon (type 0): code 201 in the body when it was taken already. */
    BackendServer.Reply receiveCoupon(Map<String, String> p) {
        String id = BackendServer.need(p, "defid");
        if (!taken.add(id)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("code", 201);
            m.put("message", "您已领取过该券");
            m.put("data", null);
            return BackendServer.ok(m);
        }
        return rep(id);
    }

    private List<Map<String, String>> banners(String place) {
        List<Map<String, String>> out = new ArrayList<>();
        for (JsonElement e : b.list("banners")) {
            JsonObject o = e.getAsJsonObject();
            if (!place.equals(o.get("place").getAsString())) continue;
            Map<String, String> m = new LinkedHashMap<>();
            m.put("picUrl", o.get("picUrl").getAsString());
            m.put("linkUrl", o.get("linkUrl").getAsString());
            m.put("linkType", o.get("linkType").getAsString());
            out.add(m);
        }
        return out;
    }

    /** Each category as a link of type 9 (shop search by category; the home grid appends ",title"). */
    private List<Map<String, String>> categoryLinks() {
        List<Map<String, String>> out = new ArrayList<>();
        for (JsonElement e : b.list("categories")) {
            JsonObject o = e.getAsJsonObject();
            Map<String, String> m = new LinkedHashMap<>();
            m.put("linkType", "9");
            m.put("linkUrl", o.get("id").getAsString());
            m.put("picUrl", "/img/category" + o.get("id").getAsString() + ".png");
            m.put("title", o.get("name").getAsString());
            out.add(m);
        }
        return out;
    }

    String categoryName(String id) {
        for (JsonElement e : b.list("categories")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject().get("name").getAsString();
        }
        return "";
    }

    static double km(JsonObject s, double lat, double lng) {
        double dLat = Math.toRadians(s.get("lat").getAsDouble() - lat), dLng = Math.toRadians(s.get("lng").getAsDouble() - lng);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(s.get("lat").getAsDouble())) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }
}
