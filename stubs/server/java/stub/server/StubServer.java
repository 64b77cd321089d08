// Stand-in for the app's backend servers, which can't be had (REST API, web pages, data service, barcode lookup, CA test platform): one table of endpoints, one dispatcher, answers computed from the requests and an in-memory state.
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Paths, field names and shapes come from the app's own code: the Retrofit services in
 * app/network/api and model/loader (envelope {status, msg, data}, status 1 = BaseResponse.SUCCESS),
 * the OkHttpManager call sites (data service and barcode lookup answer bare beans), the calib
 * module ({success, message, result}) and UrlConfig (plain HTML pages). Content only the real
 * server holds comes from stubs/server/seed.json. Tests: {@code StubServer.start(0)}, then
 * System.setProperty("shianxia.server", server.url()); {@link #smsCode} reads an issued SMS code.
 */
public final class StubServer {

    static final int OK = 1, BAD_INPUT = 1001, WRONG_CODE = 1002, NOT_FOUND = 1004, FORBIDDEN = 1005,
            LOGGED_OUT = 1007, DONE_ALREADY = 1010, PHONE_EXISTS = 1074;

    /** What /user/updateinfo may change (AccountInfo's profile fields). */
    static final String[] PROFILE = {"name", "avatar", "gender", "birthday", "desc", "height", "weight"};

    /** The token and the parameters every request carries (PhoneUtils.getDefaultParams): not part of a record. */
    static final List<String> COMMON = java.util.Arrays.asList("token", "platform", "os_version", "model", "app_version", "channel", "udid");

    /** How an endpoint's answer is wrapped. */
    enum Kind { API, RAW, CA, HTML }

    interface Handler { Object on(Req q) throws Exception; }

    static final class Route {
        final Kind kind; final Handler handler;
        Route(Kind kind, Handler handler) { this.kind = kind; this.handler = handler; }
    }

    /** A refused request: error status (or HTTP status for RAW) and message. */
    static final class Fail extends RuntimeException {
        final int code;
        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private final HttpServer http;
    private final Map<String, Route> routes = new LinkedHashMap<>();
    private final JsonObject seed;
    private final SecureRandom random = new SecureRandom();
    private int seq = 1000;
    // in-memory state
    private final Map<String, String> smsCodes = new HashMap<>();
    /**
     * In this stub all accounts, tokens and user records live only in these maps and the store, so
     * they are lost when the server stops or restarts, unlike the real backend, which keeps its
     * accounts between runs.
     */
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, List<JsonObject>> store = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, String> fileTypes = new HashMap<>();
    private final Map<String, JsonObject> caJobs = new HashMap<>();
    /** The signing stand-in on this server: the CA platform issues invitation codes and sign jobs into it. */
    private final stub.signet.SignetServer signet;
    /** This server's own address as the current request reached it (links and pictures point here). */
    private String base = "";

    private StubServer(int port) throws IOException {
        seed = loadSeed();
        for (JsonElement n : seed.getAsJsonArray("notices")) list("notice").add(n.getAsJsonObject().deepCopy());
        for (JsonElement s : seed.getAsJsonArray("ca_samples")) list("ca_sample").add(s.getAsJsonObject().deepCopy());
        table();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::dispatch);
        signet = stub.signet.SignetServer.attach(http); // signing SDK server (MSSPServer/m/, m2/)
        http.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "stub-server"); t.setDaemon(true); return t; }));
        http.start();
    }

    public static StubServer start(int port) throws IOException { return new StubServer(port); }

    public String url() { return "http://127.0.0.1:" + http.getAddress().getPort(); }

    public void stop() { http.stop(0); }

    /** Copies of what the stand-in holds of one kind ("feedback", "wish", ...), as a test reads the server's side. */
    public synchronized List<JsonObject> records(String kind) { return view(list(kind), JsonObject::deepCopy); }

    /** The last SMS code issued for a phone number (what the user would read on the phone). */
    public synchronized String smsCode(String phone) { return smsCodes.get(phone); }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stand-in backend on " + s.url() + "  (-Dshianxia.server=" + s.url() + ")");
    }

    // ------------------------------------------------------------------ the table of endpoints

    private void api(String path, Handler h) { routes.put(path, new Route(Kind.API, h)); }
    private void raw(String path, Handler h) { routes.put(path, new Route(Kind.RAW, h)); }
    private void ca(String name, Handler h) { routes.put("/openApi/" + name, new Route(Kind.CA, h)); }
    private void html(String path, Handler h) { routes.put(path, new Route(Kind.HTML, h)); }

    private void table() {
        // --- account
        api("/sms/send", this::smsSend);
        api("/user/login_mobile_act", q -> { String phone = phone(q.need("mobilephone")); checkCode(phone, q.need("code")); return login(userByPhone(phone, true)); });
        // each third-party authorisation code is used once; the stand-in of the WeChat SDK has no lasting identity, so every sign-in is a new account until a phone is bound (merge below)
        api("/user/otherlogin", q -> { String key = q.need("partid") + ":" + q.need("code"); if (findUser("partid", key) != null) throw new Fail(WRONG_CODE, "授权码已失效，请重新授权");
            return login(userBy("partid", key, true)); });
        api("/user/userinfo", q -> q.user());
        api("/user/updateinfo", q -> { JsonObject u = q.user(); if (q.p.containsKey("gender") && !q.opt("gender").matches("[012]")) throw new Fail(BAD_INPUT, "性别参数错误");
            if (q.p.containsKey("name") && q.opt("name").isEmpty()) throw new Fail(BAD_INPUT, "昵称不能为空");
            for (String k : PROFILE) if (q.p.containsKey(k)) u.addProperty(k, q.opt(k)); return u; });
        api("/user/updatemobile", this::changeMobile);
        api("/user/editmobile", this::changeMobile);
        api("/user/update_pushinfo", q -> { JsonObject u = q.user(); u.addProperty("jid", q.opt("jid")); u.addProperty("udid", q.opt("udid")); return null; });
        api("/user/uploadpic", this::upload);
        api("/user/checkin", this::checkIn);
        api("/user/score_list", q -> { JsonObject r = page(q, mine(q, "scorelog")); JsonObject u = q.user(); boolean c = checkedIn(u);
            JsonObject h = obj("score", str(u, "score"), "ischeckin", c); r.add("header", h); r.addProperty("ischeckin", c); return r; });
        // a signed-in user gets each notice once (the app keeps what it fetched in its own store)
        api("/user/noticelist_app", q -> { String uid = q.optUser() == null ? "" : str(q.optUser(), "uid");
            List<JsonObject> out = filter("notice", n -> (!n.has("to") || str(n, "to").equals(uid)) && !(n.has("seen") && n.getAsJsonObject("seen").has(uid)));
            JsonArray a = arr(view(out, n -> { JsonObject v = n.deepCopy(); v.remove("seen"); return v; }));
            if (!uid.isEmpty()) for (JsonObject n : out) { if (!n.has("seen")) n.add("seen", new JsonObject()); n.getAsJsonObject("seen").addProperty(uid, true); }
            return obj("list", a); });
        api("/user/feedback", q -> { q.need("content"); JsonObject r = add("feedback", q.record("content", "mobilephone", "email")); if (q.optUser() != null) r.addProperty("uid", str(q.optUser(), "uid")); return null; });
        api("/user/report", q -> { q.need("id"); add("user_report", q.record("id", "type")).addProperty("uid", str(q.user(), "uid")); return null; });
        // recommended links
        api("/user/url_submit", q -> { q.need("url"); add("url", owned(q, "url", "source", "reason")); return null; });
        api("/user/url_list", q -> obj("item_list", arr(view(mine(q, "url"), this::urlItem))));
        api("/user/url_detail", q -> { JsonObject r = own(q, "url"); return obj("urlinfo", r, "process", process(r)); });
        api("/user/url_delete", q -> delete(q, "url"));
        // questions and answers
        api("/question/list", q -> page(q, view(list("question"), this::questionView)));
        api("/question/search", q -> page(q, view(search(list("question"), q.opt("keyword"), "title"), this::questionView)));
        api("/question/create", q -> { q.need("title"); JsonObject r = owned(q, "title"); r.add("pics", pics(q.opt("pics"))); add("question", r); return questionView(r); });
        api("/question/detail", q -> questionView(find("question", q.need("id"))));
        api("/question/delete", q -> delete(q, "question"));
        api("/user/myquestion", q -> page(q, view(mine(q, "question"), this::questionView)));
        api("/question/comment_list", q -> comments(q, "question"));
        api("/question/comment_submit", q -> comment(q, "question"));
        api("/question/comment_del", q -> delete(q, "comment"));
        api("/question/comment_like", this::like);
        api("/user/mycomment", q -> page(q, view(filter("comment", c -> str(c, "uid").equals(str(q.user(), "uid")) && str(c, "on").equals("question")),
                c -> { JsonObject v = commentView(c, q.optUser()); JsonObject qu = findOrNull("question", str(c, "target")); v.add("question", qu == null ? JsonNull.INSTANCE : questionView(qu)); return v; })));
        // news and activities
        api("/index/category", q -> obj("category", seed.get("category")));
        api("/index/category_show", q -> { String id = q.need("id"); return page(q, view(seedFilter("news", n -> str(n, "category").equals(id)), this::newsView)); });
        api("/index/news_search", q -> page(q, view(search(seedList("news"), q.opt("keyword"), "title", "content"), this::newsView)));
        api("/index/news_show", q -> { JsonObject n = seedFind("news", q.need("id")); bump("view", str(n, "id")); JsonObject v = newsView(n); v.addProperty("newsType", "1"); return v; });
        api("/index/news_pics", q -> obj("pics", pics(abs(seedFind("news", q.need("id")).get("pics").deepCopy()).toString())));
        api("/index/news_comment_list", q -> comments(q, "news"));
        api("/index/news_comment_submit", q -> comment(q, "news"));
        api("/index/news_comment_del", q -> delete(q, "comment"));
        api("/index/news_comment_like", this::like);
        api("/activity/list", q -> page(q, view(seedList("activities"), this::activityView)));
        api("/activity/detail", q -> activityView(seedFind("activities", q.need("id"))));
        api("/activity/pics", q -> obj("pics", pics("[\"" + base + str(seedFind("activities", q.need("id")), "pic") + "\"]")));
        api("/activity/comment_list", q -> comments(q, "activity"));
        api("/activity/comment_submit", q -> comment(q, "activity"));
        api("/activity/comment_like", this::like);
        api("/activity/submit", q -> { String id = str(seedFind("activities", q.need("id")), "id"); q.need("name"); q.need("mobilephone"); String uid = str(q.user(), "uid");
            if (!filter("signup", s -> str(s, "uid").equals(uid) && str(s, "target").equals(id)).isEmpty()) throw new Fail(DONE_ALREADY, "您已报名该活动");
            JsonObject r = owned(q, "name", "mobilephone"); r.addProperty("target", id); add("signup", r); return null; });
        api("/user/myact", q -> page(q, view(mine(q, "signup"), s -> activityView(seedFind("activities", str(s, "target"))))));
        api("/index/rollpic", q -> obj("roll", abs(q, seed.get("roll").deepCopy(), "pic", "url")));
        api("/index/site_config", q -> obj("config", abs(q, seed.get("site_config").deepCopy(), "upgrade_url")));
        // supermarkets
        api("/nearby/get_score", q -> { String k = q.need("keyID"); List<JsonObject> s = filter("market_score", r -> str(r, "keyID").equals(k)); double sum = 0; String mine = "-1";
            for (JsonObject r : s) { sum += Double.parseDouble(str(r, "score")); if (q.optUser() != null && str(r, "uid").equals(str(q.optUser(), "uid"))) mine = str(r, "score"); }
            return obj("avg_score", s.isEmpty() ? "0" : String.format("%.1f", sum / s.size()), "my_score", mine); });
        api("/nearby/add_score", q -> { String k = q.need("keyID"); double sc; try { sc = Double.parseDouble(q.need("score")); } catch (NumberFormatException e) { sc = 0; } if (!(sc >= 1 && sc <= 5)) throw new Fail(BAD_INPUT, "评分须为1到5");
            String uid = str(q.user(), "uid"); list("market_score").removeIf(r -> str(r, "uid").equals(uid) && str(r, "keyID").equals(k)); add("market_score", owned(q, "keyID", "score")); return null; });
        api("/nearby/is_collect", q -> { String k = q.need("keyID"); return obj("is_collect", !mineWhere(q, "collect", "keyID", k).isEmpty()); });
        api("/nearby/add_collect", q -> { String k = q.need("keyID"); if (mineWhere(q, "collect", "keyID", k).isEmpty()) add("collect", owned(q, "keyID", "market_name", "address", "longitude", "latitude")); return null; });
        api("/nearby/collect_del", q -> { String k = q.need("keyID"); if (!list("collect").removeAll(mineWhere(q, "collect", "keyID", k))) throw new Fail(NOT_FOUND, "未收藏"); return null; });
        api("/nearby/my_collect_list", q -> page(q, mine(q, "collect")));
        api("/nearby/product_upload", q -> { q.need("keyID"); q.need("product_name"); JsonObject r = owned(q, "keyID", "product_url", "product_name", "product_spec", "product_price"); r.addProperty("status", 0); add("product", r); return null; });
        api("/nearby/product_list", q -> { String k = q.need("keyID"); return page(q, filter("product", r -> str(r, "keyID").equals(k))); });
        api("/nearby/my_product_list", q -> page(q, mine(q, "product")));
        api("/nearby/product_delete", q -> delete(q, "product"));
        api("/address/support_test", q -> { q.need("company_name"); JsonObject r = owned(q, "latitude", "longitude", "company_name", "address", "leavingmessage", "phone"); r.addProperty("type", "1"); return wish(r); });
        // foods: wishes, follows, uploads, exposure reports, diet
        api("/food/support_test", q -> { q.need("food_name"); JsonObject r = owned(q); r.addProperty("type", "0"); return wish(r); });
        api("/food/my_support_test", q -> { String t = q.opt("type"); return page(q, view(filter("wish", w -> str(w, "uid").equals(str(q.user(), "uid")) && (t.isEmpty() || str(w, "type").equals(t))), this::wishView)); });
        api("/food/support_detail", q -> { JsonObject w = wishView(own(q, "wish")); w.add("process", process(w));
            w.add("tips", arr(obj("type", "1", "content", "票数达到" + 50 + "即安排检测"))); return w; });
        api("/food/islike_companyfood", q -> { String f = q.opt("food_name"), c = q.need("company_name");
            return obj("food", mineWhere(q, "like_food", "food_name", f, "company_name", c).isEmpty() ? 0 : 1, "company", mineWhere(q, "like_company", "company_name", c).isEmpty() ? 0 : 1); });
        api("/food/like", q -> { String f = q.need("food_name"), c = q.need("company_name"); if (mineWhere(q, "like_food", "food_name", f, "company_name", c).isEmpty()) add("like_food", owned(q)); return null; });
        api("/food/company_like", q -> { String c = q.need("company_name"); if (mineWhere(q, "like_company", "company_name", c).isEmpty()) add("like_company", owned(q)); return null; });
        api("/food/dislike", q -> { list("like_food").removeAll(mineWhere(q, "like_food", "food_name", q.need("food_name"), "company_name", q.need("company_name"))); return null; });
        api("/food/company_dislike", q -> { list("like_company").removeAll(mineWhere(q, "like_company", "company_name", q.need("company_name"))); return null; });
        api("/food/my_like", q -> page(q, mine(q, "like_food")));
        api("/food/mycompany_like", q -> page(q, view(mine(q, "like_company"), r -> { JsonObject f = firstFood("company_name", str(r, "company_name"));
            if (f != null) { r.addProperty("province", str(f, "province")); r.addProperty("city", str(f, "city")); } return r; })));
        api("/food/submit", q -> { q.need("food_name"); JsonObject r = owned(q); r.add("pics", pics(q.opt("pics") + "," + q.opt("front_image") + "," + q.opt("back_image"))); add("myfood", r); return null; });
        api("/user/myfood", q -> page(q, mine(q, "myfood")));
        api("/user/myfood_detail", q -> { JsonObject r = own(q, "myfood").deepCopy(); r.add("process", process(r)); return r; });
        api("/user/myfood_delete", q -> delete(q, "myfood"));
        api("/food/report_type", q -> obj("list", seed.get("exposure_types")));
        api("/food/report_submit", q -> { q.need("food_name"); String t = q.need("report_type"); JsonObject type = null;
            for (JsonElement e : seed.getAsJsonArray("exposure_types")) if (str(e.getAsJsonObject(), "id").equals(t)) type = e.getAsJsonObject();
            if (type == null) throw new Fail(BAD_INPUT, "曝光类型不存在"); JsonObject r = owned(q); r.addProperty("report_type_str", str(type, "name")); r.add("pics", pics(q.opt("pics"))); add("exposure", r); return null; });
        // Every exposure report is listed as "审核中" (under review) here, whereas the real server
        // reports each one's actual review outcome.
        api("/food/food_report_list", q -> obj("item_list", arr(view(mine(q, "exposure"), r -> obj("report_id", str(r, "id"), "food_name", str(r, "food_name"), "report_desc", str(r, "food_desc"),
                "report_type_str", str(r, "report_type_str"), "status_str", "审核中", "create_time", str(r, "create_time"))))));
        api("/food/report_detail", q -> { JsonObject r = own(q, "exposure"); return obj("food_info", obj("food_name", str(r, "food_name"), "address", str(r, "address"), "food_desc", str(r, "food_desc"),
                "report_type_str", str(r, "report_type_str"), "pics", r.get("pics")), "process", process(r)); });
        api("/food/report_delete", q -> delete(q, "exposure"));
        api("/index/foodlist", q -> obj("list", abs(q, seed.get("nutrition").deepCopy(), "pic")));
        api("/user/survey_list", q -> { String day = q.need("daytime"); JsonArray out = new JsonArray();
            for (JsonObject m : mineWhere(q, "meal", "daytime", day)) out.addAll(m.getAsJsonArray("items")); return obj("list", out); });
        api("/user/survey_submit", q -> { String day = q.need("daytime"), t = q.need("type"); JsonArray items;
            try { items = JsonParser.parseString(q.need("jsondata")).getAsJsonArray(); } catch (RuntimeException e) { throw new Fail(BAD_INPUT, "jsondata格式错误"); }
            for (JsonElement i : items) i.getAsJsonObject().addProperty("type", Integer.parseInt(t));
            list("meal").removeAll(mineWhere(q, "meal", "daytime", day, "type", t)); JsonObject m = owned(q, "daytime", "type"); m.add("items", items); if (items.size() > 0) add("meal", m); return null; });
        // report checks
        api("/report/orgs", q -> seed.get("report_orgs"));
        api("/report/submit", q -> { q.need("name"); JsonObject r = owned(q, "name"); r.add("pics", pics(q.opt("pics"))); add("report", r); return null; });
        api("/report/my_list", q -> page(q, view(mine(q, "report"), r -> obj("id", str(r, "id"), "name", str(r, "name"), "time", str(r, "create_time")))));
        api("/report/my_detail", q -> { JsonObject r = own(q, "report"); JsonArray p = r.getAsJsonArray("pics");
            return obj("name", str(r, "name"), "pic", p, "process", process(r)); });
        api("/report/delete", q -> delete(q, "report"));
        api("/report/fetch", q -> { JsonObject r = report(q.need("code")); if (r == null) throw new Fail(NOT_FOUND, "未找到该报告");
            JsonObject o = r.deepCopy(); o.addProperty("rainbowcode", str(r, "code")); o.addProperty("validate_result", "1"); o.addProperty("report_path", q.base + str(r, "report_path")); return o; });

        // --- data service (bare beans)
        raw("/api/food/GetGsData", this::supermarkets);
        raw("/api/food/GetMoreInfo", this::supermarketDetail);
        raw("/api/food/fuzzy_search", q -> { String kw = q.opt("search_txt"), type = q.opt("type_name"), city = q.opt("city");
            return rows(q, view(seedFilter("foods", f -> (kw.isEmpty() || str(f, "food_name").contains(kw) || str(f, "good_name").contains(kw) || str(f, "company_name").contains(kw))
                    && matches(type, f, "food_types") && matches(city, f, "city")), this::foodRow)); });
        raw("/api/food/info", q -> { JsonObject f = food(q.need("food_name"), q.opt("companyName"));
            if (f == null) throw new Fail(404, "no such food"); return obj("data", arr(foodExt(q, f))); });
        raw("/api/food/test_list", q -> { JsonObject f = food(q.need("food_name"), q.opt("companyName")); return rows(q, f == null ? new ArrayList<JsonObject>() : tests(f)); });
        raw("/api/food/sample_detail", q -> { String no = q.need("sample_no"); JsonArray items = new JsonArray();
            for (JsonObject f : seedList("foods")) for (JsonElement t : f.getAsJsonArray("test")) if (str(t.getAsJsonObject(), "sample_no").equals(no))
                for (JsonElement i : t.getAsJsonObject().getAsJsonArray("items")) { JsonArray a = i.getAsJsonArray();
                    items.add(obj("item_name", a.get(0).getAsString(), "test_value", a.get(1).getAsString(), "test_standard", a.get(2).getAsString(), "test_result", a.get(3).getAsString().equals("合格") ? 1 : 0)); }
            return obj("total", items.size(), "rows", items); });
        raw("/api/food/recommend", q -> { String fn = q.need("food_name"), city = q.opt("city"), self = q.opt("companyname"); JsonObject named = food(fn, "");
            String kind = named == null ? fn : str(named, "food_name");   // the same food (by its common name) from other companies
            return rows(q, view(seedFilter("foods", f -> str(f, "food_name").equals(kind) && !str(f, "company_name").equals(self) && matches(city, f, "city")), this::foodRow)); });
        raw("/api/food/food_types", q -> obj("data", seed.get("food_types")));
        raw("/api/food/home_test_list", q -> { String type = q.opt("type_name"), city = q.opt("city"); boolean good = !"0".equals(q.opt("food_quality"));
            return rows(q, view(seedFilter("foods", f -> matches(type, f, "food_types") && matches(city, f, "city") && (good == (failed(f) == 0))), this::foodRow)); });
        raw("/api/food/GetFoodInfoByCompany", q -> { String c = q.need("companyName");
            return rows(q, view(seedFilter("foods", f -> str(f, "company_name").equals(c)), f -> obj("food_name", str(f, "food_name"), "company_name", c, "product_adress", str(f, "address")))); });
        raw("/barcode/getInfoByCode/", q -> { JsonObject f = firstFood("barcode", q.rest); if (f == null) return obj("result", JsonNull.INSTANCE);
            return obj("result", obj("barcode", str(f, "barcode"), "productName", str(f, "good_name"), "brandNameInformation", str(f, "brand"), "specifications", str(f, "spec"),
                    "partyContactName", str(f, "company_name"), "partyContactAddress", str(f, "address"), "keyword", str(f, "food_name"), "gpcCategoryCode", str(f, "gpc"),
                    "imageLink", arr(new JsonPrimitive(q.base + "/img/" + str(f, "barcode") + ".png")))); });
        raw("/erpt/getReportImge_time", q -> { JsonObject r = report(q.need("rainbowCode")); q.need("cipherText"); q.need("random");
            return obj("result", r == null ? obj("status", 1, "msg", "报告不存在") : obj("status", 0, "data", String.valueOf(System.currentTimeMillis() / 1000))); });

        // --- CA test platform ({success, message, result})
        ca("validateUserInfo", q -> { JsonObject u = caUser("phone", q.need("u_phone")); return obj("result", obj("uid", str(u, "uid"), "roleId", u.get("roleId"))); });
        ca("validateAccountInfo", q -> { JsonObject u = caUser("account", q.need("u_name")); if (!str(u, "password").equals(q.opt("u_password"))) throw new Fail(0, "账号或密码错误");
            return obj("result", obj("uid", str(u, "uid"), "roleId", u.get("roleId"))); });
        ca("getSampleInfoForApp", this::caSamples);
        ca("registeredCAUser", q -> { JsonObject u = caUser("uid", q.need("uid")); q.need("uname"); q.need("idcard");
            u.addProperty("uname", q.p.get("uname")); u.addProperty("idcard", q.p.get("idcard")); u.addProperty("msspId", "mssp-" + str(u, "uid")); return obj("result", str(u, "msspId")); });
        ca("getInvitationCode", q -> { JsonObject u = caUser("uid", q.need("uid")); q.need("uname"); q.need("creditCode");
            String code = "INV" + (100000 + random.nextInt(900000)); u.addProperty("invitationCode", code); u.addProperty("creditCode", q.p.get("creditCode"));
            signet.acceptEnterpriseCode(code, q.p.get("uname"), q.p.get("creditCode"), q.opt("phone")); return obj("result", code); });
        ca("previewReport", q -> { JsonObject s = caSample(q, "id"); String base = q.base + "/web/report/" + str(s, "id");
            return obj("fxReportUrl", base + "?part=fx", "jdReportUrl", base + "?part=jd"); });
        ca("getSignConfigForApp", q -> { caUser("uid", q.need("uid")); return obj("signConfigs", seed.get("sign_configs")); });
        // sign jobs go into the signing stand-in, for the user's personal (signReportByAPP) or enterprise (getRandom) certificate
        ca("getRandom", q -> { JsonObject u = caUser("uid", q.need("uid")); JsonObject job = obj("random", Long.toHexString(random.nextLong()), "signJobId", "job" + (++seq));
            String msspId = signet.msspIdOf(str(u, "creditCode")); if (msspId == null) throw new Fail(0, "请先下载企业证书");
            signet.putSignGroup(str(job, "signJobId"), msspId, "单位签章", Base64.getEncoder().encodeToString(str(job, "random").getBytes(StandardCharsets.UTF_8))); caJobs.put(str(job, "signJobId"), job); return obj("result", job); });
        ca("signReportByAPP", q -> { JsonObject s = caSample(q, "sampleId"); int st = s.get("sampleBillState").getAsInt();
            if (st != 2 && st != 4 && st != 5) throw new Fail(0, "当前状态不能签章"); if (q.opt("msspId").isEmpty()) throw new Fail(0, "请先下载个人证书");
            String id = "job" + (++seq); signet.putSignGroup(id, q.opt("msspId"), "报告签名", reportData(s)); caJobs.put(id, obj("sampleId", str(s, "id"))); return obj("result", id); });
        ca("getReportByAPP", q -> { JsonObject s = caSample(q, "sampleId"); JsonObject job = caJobs.get(q.need("groupId"));
            if (job == null || !str(job, "sampleId").equals(str(s, "id"))) throw new Fail(0, "签章任务不存在");
            if (signet.signedItems(q.need("groupId")) == null) throw new Fail(0, "报告尚未签名");
            int st = s.get("sampleBillState").getAsInt(); s.addProperty("sampleBillState", st == 2 ? 12 : st == 4 ? 5 : 7); return obj("result", s.get("sampleBillState")); });
        ca("sealReportByAPP", q -> { JsonObject s = caSample(q, "sampleId"); JsonObject job = caJobs.remove(q.need("signJobIDId"));
            if (job == null || !str(job, "random").equals(q.need("random"))) throw new Fail(0, "随机数已失效，请重试");
            if (signet.signedItems(q.need("signJobIDId")) == null) throw new Fail(0, "签章尚未完成");
            if (s.get("sampleBillState").getAsInt() != 12) throw new Fail(0, "当前状态不能盖章"); s.addProperty("sampleBillState", 4); return obj("result", 4); });

        // --- web pages and files
        html("/web/help/", q -> page("帮助 " + q.rest, "帮助说明第" + q.rest + "篇。"));
        html("/web/news/", q -> { JsonObject n = seedFind("news", q.rest); return page(str(n, "title"), str(n, "content")); });
        html("/web/activity/", q -> { JsonObject a = seedFind("activities", q.rest); return page(str(a, "title"), str(a, "content")); });
        html("/web/report/", q -> { JsonObject s = caSample(q, null); return page("报告 " + str(s, "sampleCode"), str(s, "sampleName") + " 状态 " + s.get("sampleBillState")); });
        html("/erpt/getReportImge", q -> { JsonObject r = report(q.need("rainbowCode")); if (r == null) throw new Fail(404, "报告不存在");
            return page(str(r, "report_code"), str(r, "food_name") + " " + str(r, "check_result") + " " + str(r, "check_organizationName")); });
        html("/h5", q -> page("分享", "请在应用中查看。"));
        html("/report/pdf/", q -> { JsonObject f = firstFood("barcode", q.rest); if (f == null) throw new Fail(404, "报告不存在");
            StringBuilder t = new StringBuilder("Test report " + str(f, "barcode")); for (JsonObject o : tests(f)) t.append(" / ").append(str(o, "sample_no")).append(' ').append(str(o, "sample_date"));
            return pdf(t.toString()); });
    }

    // ------------------------------------------------------------------ the dispatcher

    private void dispatch(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.length() > 1 && path.endsWith("/") && !routes.containsKey(path)) path = path.substring(0, path.length() - 1);
        Route route = routes.get(path);
        String rest = "";
        int oa = path.indexOf("/openApi/");
        if (route == null && oa >= 0) route = routes.get(path.substring(oa));
        if (route == null) for (Map.Entry<String, Route> e : routes.entrySet())
            if (e.getKey().endsWith("/") && path.startsWith(e.getKey())) { route = e.getValue(); rest = path.substring(e.getKey().length()); break; }
        byte[] body; String type = "application/json; charset=utf-8"; int http = 200;
        try {
            if (route == null) {
                byte[] f; synchronized (this) { f = files.get(path); }
                if (f != null) { send(ex, 200, fileTypes.get(path), f); return; }
                // Any /img/ or /download/ path with no uploaded file is answered with the same 1x1
                // grey PNG and status 200, even for names that were never issued, unlike the real
                // server, which serves each picture's own image.
                if (path.startsWith("/img/") || path.startsWith("/download/")) { send(ex, 200, "image/png", PNG); return; }
                send(ex, 404, "text/plain; charset=utf-8", ("no endpoint " + path).getBytes(StandardCharsets.UTF_8)); return;
            }
            Req q = new Req(ex, rest);
            Object out;
            try {
                JsonElement data;
                synchronized (this) { // one request at a time; the answer is copied before the state can change again
                    base = q.base;
                    out = route.handler.on(q);
                    data = out instanceof JsonElement ? ((JsonElement) out).deepCopy() : out == null ? JsonNull.INSTANCE : GSON.toJsonTree(out);
                }
                if (route.kind == Kind.API) out = obj("status", OK, "msg", "成功", "data", data);
                else if (route.kind == Kind.CA) { JsonObject o = data.isJsonObject() ? data.getAsJsonObject() : new JsonObject(); o.addProperty("success", true); o.addProperty("message", ""); out = o; }
                else if (route.kind == Kind.RAW) out = data;
            } catch (Fail f) {
                if (route.kind == Kind.API) out = obj("status", f.code, "msg", f.getMessage());
                else if (route.kind == Kind.CA) out = obj("success", false, "message", f.getMessage());
                else { http = f.code == NOT_FOUND ? 404 : f.code >= 400 && f.code < 600 ? f.code : 400; out = route.kind == Kind.HTML ? page("出错了", f.getMessage()) : obj("msg", f.getMessage()); }
            }
            if (out instanceof byte[]) { type = "application/pdf"; body = (byte[]) out; }
            else if (route.kind == Kind.HTML) { type = "text/html; charset=utf-8"; body = out.toString().getBytes(StandardCharsets.UTF_8); }
            else body = GSON.toJson(out instanceof JsonElement ? (JsonElement) out : GSON.toJsonTree(out)).getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            http = 500; type = "text/plain; charset=utf-8"; body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        send(ex, http, type, body);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream o = ex.getResponseBody()) { o.write(body); }
    }

    /** One request: its parameters from the query, a form, a JSON body or multipart parts. */
    final class Req {
        final Map<String, String> p = new HashMap<>();
        final Map<String, byte[]> parts = new HashMap<>();
        final Map<String, String> partNames = new HashMap<>();
        final String base, rest;

        Req(HttpExchange ex, String rest) throws IOException {
            this.rest = rest;
            String host = ex.getRequestHeaders().getFirst("Host");
            base = "http://" + (host != null ? host : "127.0.0.1:" + http.getAddress().getPort());
            form(ex.getRequestURI().getRawQuery());
            byte[] b = readAll(ex.getRequestBody());
            String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            String text = new String(b, StandardCharsets.UTF_8).trim();
            if (ct.startsWith("multipart/")) multipart(b, ct.substring(ct.indexOf("boundary=") + 9).replace("\"", ""));
            else if (text.startsWith("{")) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet())
                    p.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().isJsonNull() ? "" : e.getValue().toString());
            } else form(text);
        }

        private void form(String s) throws IOException {
            if (s == null || s.isEmpty()) return;
            for (String kv : s.split("&")) { int i = kv.indexOf('='); if (i > 0) p.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8")); }
        }

        private void multipart(byte[] b, String boundary) {
            String all = new String(b, StandardCharsets.ISO_8859_1);
            for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
                int h = part.indexOf("\r\n\r\n"); if (h < 0) continue;
                String head = part.substring(0, h), content = part.substring(h + 4);
                if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
                java.util.regex.Matcher n = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head), fn = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                if (!n.find()) continue;
                byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                if (fn.find()) { parts.put(n.group(1), bytes); partNames.put(n.group(1), fn.group(1)); }
                else p.put(n.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }

        String opt(String k) { String v = p.get(k); return v == null ? "" : v.trim(); }

        String need(String k) { String v = opt(k); if (v.isEmpty() || v.equals("null")) throw new Fail(BAD_INPUT, "缺少参数 " + k); return v; }

        int num(String k) { try { return Integer.parseInt(need(k)); } catch (NumberFormatException e) { throw new Fail(BAD_INPUT, "参数 " + k + " 须为数字"); } }

        JsonObject optUser() { String uid = tokens.get(opt("token")); return uid == null ? null : users.get(uid); }

        JsonObject user() { JsonObject u = optUser(); if (u == null) throw new Fail(LOGGED_OUT, "登录已失效，请重新登录"); return u; }

        /** A new record of the named fields (all fields when none are named), with id and time. */
        JsonObject record(String... keys) {
            JsonObject r = new JsonObject();
            r.addProperty("id", String.valueOf(++seq));
            if (keys.length == 0) for (Map.Entry<String, String> e : p.entrySet()) { if (!COMMON.contains(e.getKey())) r.addProperty(e.getKey(), e.getValue()); }
            if (r.has("pics")) r.add("pics", pics(str(r, "pics")));
            else for (String k : keys) r.addProperty(k, opt(k));
            long now = System.currentTimeMillis() / 1000;
            r.addProperty("create_time", String.valueOf(now));
            r.addProperty("created_time", String.valueOf(now));
            return r;
        }
    }

    // ------------------------------------------------------------------ account

    private Object smsSend(Req q) {
        String phone = phone(q.need("mobilephone"));
        if (!phone.matches("1\\d{10}")) throw new Fail(BAD_INPUT, "手机号格式错误");
        String code = String.valueOf(100000 + random.nextInt(900000));
        smsCodes.put(phone, code);
        // The code is only printed to this server's standard output and kept for smsCode, whereas
        // the real SMS service texts it to the phone, so a test has to read it through smsCode.
        System.out.println("stub-server: SMS code for " + phone + " is " + code);
        JsonObject owner = findUser("mobilephone", phone), me = q.optUser();
        if ("2".equals(q.opt("template")) && owner != null && owner != me) throw new Fail(PHONE_EXISTS, "该手机号已注册");
        return obj("mobilephone", phone);
    }

    /** SMS code requests send the number DES-encrypted (app.util.DesEncryptor: CBC, zero IV), other calls plain. */
    private static String phone(String v) {
        if (v.matches("\\d+")) return v;
        try {
            Cipher c = Cipher.getInstance("DES/CBC/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec("CHANGEME".getBytes(StandardCharsets.US_ASCII), "DES"), new javax.crypto.spec.IvParameterSpec(new byte[8]));
            return new String(c.doFinal(Base64.getMimeDecoder().decode(v.replace('-', '+').replace('_', '/'))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new Fail(BAD_INPUT, "手机号格式错误");
        }
    }

    private void checkCode(String phone, String code) {
        if (!code.equals(smsCodes.get(phone))) throw new Fail(WRONG_CODE, "验证码错误");
        smsCodes.remove(phone);
    }

    private JsonObject findUser(String key, String value) {
        for (JsonObject u : users.values()) if (str(u, key).equals(value)) return u;
        return null;
    }

    private JsonObject userByPhone(String phone, boolean create) {
        JsonObject u = userBy("mobilephone", phone, create);
        if (str(u, "name").isEmpty()) u.addProperty("name", "用户" + phone.substring(phone.length() - 4));
        return u;
    }

    private JsonObject userBy(String key, String value, boolean create) {
        JsonObject u = findUser(key, value);
        if (u == null && create) {
            String uid = String.valueOf(++seq);
            u = obj("uid", uid, "name", "", "avatar", "", "gender", "0", "birthday", "", "desc", "", "expert", "0", "score", "0", "height", "", "weight", "", "mobilephone", "");
            u.addProperty(key, value);
            users.put(uid, u);
        }
        return u;
    }

    private JsonObject login(JsonObject u) {
        tokens.values().remove(str(u, "uid"));
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        tokens.put(token, str(u, "uid"));
        u.addProperty("token", token);
        return u;
    }

    private Object changeMobile(Req q) {
        JsonObject u = q.user();
        String phone = phone(q.need("mobilephone"));
        checkCode(phone, q.need("code"));
        JsonObject other = findUser("mobilephone", phone);
        if (other != null && other != u) { // the phone's account is merged into this one (the app warned with 1074)
            String from = str(other, "uid"), to = str(u, "uid");
            for (List<JsonObject> l : store.values()) for (JsonObject r : l) if (str(r, "uid").equals(from)) r.addProperty("uid", to);
            u.addProperty("score", String.valueOf(Integer.parseInt(str(u, "score")) + Integer.parseInt(str(other, "score"))));
            for (String k : PROFILE) if (str(u, k).isEmpty() || str(u, k).equals("0")) u.addProperty(k, str(other, k));
            users.remove(from);
            tokens.values().remove(from);
        }
        u.addProperty("mobilephone", phone);
        return null;
    }

    private Object upload(Req q) {
        JsonObject u = q.user();
        byte[] f = q.parts.get("file");
        if (f == null || f.length == 0) throw new Fail(BAD_INPUT, "缺少图片");
        String name = q.partNames.get("file").replaceAll("[^A-Za-z0-9._-]", "_");
        String path = "/uploads/" + (++seq) + "_" + name;
        files.put(path, f);
        fileTypes.put(path, name.endsWith(".png") ? "image/png" : "image/jpeg");
        JsonObject r = q.record("type");
        r.addProperty("uid", str(u, "uid"));
        r.addProperty("url", q.base + path);
        add("upload", r);
        return obj("url", q.base + path);
    }

    private boolean checkedIn(JsonObject u) {
        long day = System.currentTimeMillis() / 86400000L;
        return str(u, "checkin_day").equals(String.valueOf(day));
    }

    private Object checkIn(Req q) {
        JsonObject u = q.user();
        if (checkedIn(u)) throw new Fail(DONE_ALREADY, "今天已经签到过了");
        u.addProperty("checkin_day", String.valueOf(System.currentTimeMillis() / 86400000L));
        int score = 5;
        u.addProperty("score", String.valueOf(Integer.parseInt(str(u, "score").isEmpty() ? "0" : str(u, "score")) + score));
        JsonObject log = q.record();
        log.addProperty("uid", str(u, "uid"));
        log.addProperty("msg", "每日签到");
        log.addProperty("score", String.valueOf(score));
        add("scorelog", log);
        return obj("encourage", obj("msg", "签到成功", "score", String.valueOf(score)));
    }

    // ------------------------------------------------------------------ content views

    private JsonObject userinfo(String uid) {
        JsonObject u = users.get(uid);
        if (u == null) return obj("uid", uid, "name", "", "avatar", "", "expert", "0");
        return obj("uid", uid, "name", str(u, "name"), "avatar", str(u, "avatar"), "expert", str(u, "expert"));
    }

    private JsonObject questionView(JsonObject r) {
        JsonObject v = r.deepCopy();
        v.add("userinfo", userinfo(str(r, "uid")));
        List<JsonObject> cs = filter("comment", c -> str(c, "target").equals(str(r, "id")) && str(c, "on").equals("question"));
        v.addProperty("comment_nums", String.valueOf(cs.size()));
        JsonObject best = best(cs);
        v.add("best_answer", best == null ? JsonNull.INSTANCE : commentView(best, null));
        return v;
    }

    /** The best answer is the most liked one (at least one like). */
    private JsonObject best(List<JsonObject> cs) {
        JsonObject best = null;
        for (JsonObject c : cs) if (likes(c, "1") > 0 && (best == null || likes(c, "1") > likes(best, "1"))) best = c;
        return best;
    }

    private JsonObject newsView(JsonObject n) {
        // Every news item gets the same fixed create_time here, unlike the real list, which
        // carries each item's own publication time.
        JsonObject v = obj("id", str(n, "id"), "title", str(n, "title"), "author", str(n, "author"), "url", base + "/web/news/" + str(n, "id"), "create_time", "1690000000");
        v.add("pics", pics(abs(n.get("pics").deepCopy()).toString()));
        int n_pics = v.getAsJsonArray("pics").size();
        v.addProperty("type", n_pics == 0 ? "1" : n_pics < 3 ? "2" : "3"); // list layout: no picture, one picture, three pictures
        v.addProperty("view_nums", String.valueOf(n.get("view_nums").getAsInt() + count("view", str(n, "id"))));
        v.addProperty("comment_nums", String.valueOf(filter("comment", c -> str(c, "on").equals("news") && str(c, "target").equals(str(n, "id"))).size()));
        return v;
    }

    private JsonObject activityView(JsonObject a) {
        JsonObject v = a.deepCopy();
        v.remove("content");
        v.addProperty("url", base + "/web/activity/" + str(a, "id"));
        v.addProperty("link", base + "/web/activity/" + str(a, "id"));
        v.addProperty("view_nums", str(a, "view_nums"));
        v.addProperty("pic", base + str(a, "pic"));
        v.addProperty("create_time", "1690000000");
        v.addProperty("comment_nums", String.valueOf(filter("comment", c -> str(c, "on").equals("activity") && str(c, "target").equals(str(a, "id"))).size()));
        return v;
    }

    private Object comments(Req q, String on) {
        String id = q.need("id");
        if (on.equals("question")) find("question", id); else seedFind(on.equals("news") ? "news" : "activities", id);
        List<JsonObject> cs = filter("comment", c -> str(c, "on").equals(on) && str(c, "target").equals(id));
        JsonObject best = on.equals("question") ? best(cs) : null;
        if (best != null) cs.remove(best); // the detail carries the best answer (best_answer), the app puts it first
        JsonObject me = q.optUser();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : cs) { JsonObject v = commentView(c, me); v.addProperty("is_best", c == best); out.add(v); }
        return page(q, out);
    }

    private JsonObject commentView(JsonObject c, JsonObject me) {
        JsonObject v = c.deepCopy();
        v.remove("likes");
        v.add("userinfo", userinfo(str(c, "uid")));
        JsonObject reply = findOrNull("comment", str(c, "reply_id"));
        v.add("reply_user", reply == null ? JsonNull.INSTANCE : userinfo(str(reply, "uid")));
        v.addProperty("like_nums", String.valueOf(likes(c, "1")));
        v.addProperty("dislike_nums", String.valueOf(likes(c, "2")));
        String mine = me == null || !c.getAsJsonObject("likes").has(str(me, "uid")) ? "0" : str(c.getAsJsonObject("likes"), str(me, "uid"));
        v.addProperty("islike", mine);
        v.addProperty("newsType", str(c, "on").equals("activity") ? "2" : "1");
        return v;
    }

    private Object comment(Req q, String on) {
        String id = q.need("id");
        JsonObject target = on.equals("question") ? find("question", id) : seedFind(on.equals("news") ? "news" : "activities", id);
        JsonObject u = q.user();
        q.need("content");
        String reply = q.opt("reply_id");
        JsonObject replied = reply.isEmpty() || reply.equals("0") ? null : find("comment", reply);
        JsonObject c = owned(q, "content", "reply_id");
        c.addProperty("on", on);
        c.addProperty("target", id);
        c.add("likes", new JsonObject());
        add("comment", c);
        String owner = replied != null ? str(replied, "uid") : on.equals("question") ? str(target, "uid") : "";
        if (!owner.isEmpty() && !owner.equals(str(u, "uid"))) {
            JsonObject n = q.record();
            n.addProperty("id", id); // a notice's id names what it opens (PushHelper.dispatchMessage)
            n.addProperty("to", owner);
            n.addProperty("type", on.equals("question") ? "2" : "3");
            n.addProperty("title", str(u, "name") + (replied != null ? " 回复了你" : " 回答了你的问题"));
            n.addProperty("intro", str(c, "content"));
            n.addProperty("desc", str(c, "content"));
            n.addProperty("link", id);
            n.addProperty("created_at", str(n, "create_time"));
            add("notice", n);
        }
        return commentView(c, u);
    }

    /** opt "1" like, "2" dislike, "0" neither: the user's one state on a comment. */
    private Object like(Req q) {
        JsonObject c = find("comment", q.need("id"));
        String opt = q.need("opt");
        if (!opt.matches("[012]")) throw new Fail(BAD_INPUT, "参数 opt 错误");
        String uid = str(q.user(), "uid");
        if (opt.equals("0")) c.getAsJsonObject("likes").remove(uid); else c.getAsJsonObject("likes").addProperty(uid, opt);
        return null;
    }

    private int likes(JsonObject c, String opt) {
        int n = 0;
        for (Map.Entry<String, JsonElement> e : c.getAsJsonObject("likes").entrySet()) if (e.getValue().getAsString().equals(opt)) n++;
        return n;
    }

    private JsonObject urlItem(JsonObject r) {
        // Every recommended link stays at status "0" (under review) in this stub, and nothing ever
        // moves it on, whereas on the real server staff review submissions and their status
        // changes.
        return obj("url_id", str(r, "id"), "url", str(r, "url"), "reason", str(r, "reason"), "status", "0", "status_str", "审核中", "create_time", str(r, "create_time"));
    }

    /** A submission's review steps: submitted, then waiting for review. */
    private JsonArray process(JsonObject r) {
        // The steps always end at "under review" in this stub, whatever the record, unlike the
        // real service, where a reviewer advances each submission beyond that step.
        JsonElement pics = r.has("pics") ? r.get("pics") : new JsonArray();
        return arr(obj("name", "已提交", "time", str(r, "create_time"), "status", "1", "tips", "", "pics", pics, "original", str(r, "url")),
                obj("name", "审核中", "time", str(r, "create_time"), "status", "0", "tips", "工作人员将尽快审核", "pics", new JsonArray(), "original", ""));
    }

    private Object wish(JsonObject r) {
        r.addProperty("status", "0");
        add("wish", r);
        return obj("wishid", str(r, "id"));
    }

    /** Votes: wishes for the same food (or unit); rank among all wishes by votes. */
    private JsonObject wishView(JsonObject w) {
        JsonObject v = w.deepCopy();
        String key = str(w, "food_name") + "|" + str(w, "company_name");
        int votes = filter("wish", o -> (str(o, "food_name") + "|" + str(o, "company_name")).equals(key)).size();
        Map<String, Integer> all = new HashMap<>();
        for (JsonObject o : list("wish")) all.merge(str(o, "food_name") + "|" + str(o, "company_name"), 1, Integer::sum);
        int rank = 1;
        for (int n : all.values()) if (n > votes) rank++;
        v.addProperty("like_nums", String.valueOf(votes));
        v.addProperty("ranking_nums", String.valueOf(rank));
        JsonObject f = food(str(w, "food_name"), str(w, "company_name"));
        v.addProperty("pdf", "");
        if (f != null && !f.getAsJsonArray("test").isEmpty()) { v.addProperty("status", "1"); v.addProperty("pdf", base + "/report/pdf/" + str(f, "barcode")); }
        return v;
    }

    // ------------------------------------------------------------------ data service

    private JsonObject food(String name, String company) {
        for (JsonObject f : seedList("foods"))
            if ((str(f, "food_name").equals(name) || str(f, "good_name").equals(name)) && (company.isEmpty() || str(f, "company_name").equals(company))) return f;
        return null;
    }

    private JsonObject firstFood(String key, String value) {
        for (JsonObject f : seedList("foods")) if (str(f, key).equals(value)) return f;
        return null;
    }

    private static int failed(JsonObject f) {
        int n = 0;
        for (JsonElement t : f.getAsJsonArray("test")) if (t.getAsJsonObject().get("test_result").getAsInt() == 0) n++;
        return n;
    }

    private List<JsonObject> tests(JsonObject f) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : f.getAsJsonArray("test")) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            t.remove("items");
            for (String k : new String[]{"barcode", "food_name", "good_name", "company_name", "province", "city", "approval_no"}) t.addProperty(k, str(f, k));
            t.addProperty("id", str(t, "sample_no"));
            t.addProperty("product_adress", str(f, "address"));
            t.addProperty("samplecount", "1");
            out.add(t);
        }
        return out;
    }

    private JsonObject foodRow(JsonObject f) {
        List<JsonObject> t = tests(f);
        int bad = failed(f);
        return obj("barcode", str(f, "barcode"), "food_name", str(f, "food_name"), "company_name", str(f, "company_name"), "company_name1", str(f, "company_name"),
                "food_types", str(f, "food_types"), "province", str(f, "province"), "city", str(f, "city"), "qualified_count", t.size() - bad, "unqualified_count", bad,
                "testing_count", t.size(), "last_test_time", t.isEmpty() ? "" : str(t.get(0), "sample_date"), "sp_s_14", str(f, "standard"));
    }

    private JsonObject foodExt(Req q, JsonObject f) {
        JsonObject v = foodRow(f);
        for (String k : new String[]{"good_name", "certificate_code", "standard"}) v.addProperty(k, str(f, k));
        v.add("food_image", obj("pic1", q.base + "/img/" + str(f, "barcode") + "_1.png", "pic2", q.base + "/img/" + str(f, "barcode") + "_2.png"));
        JsonArray t = new JsonArray();
        for (JsonObject o : tests(f)) t.add(o);
        v.add("test", t);
        return v;
    }

    private Object supermarkets(Req q) {
        String kw = q.opt("keyword"), city = q.opt("city");
        List<JsonObject> ms = seedFilter("supermarkets", m -> (kw.isEmpty() || str(m, "supermarket").contains(kw) || str(m, "address").contains(kw)) && matches(city, m, "city"));
        if (!q.opt("longitude").isEmpty()) {
            double lon = Double.parseDouble(q.opt("longitude")), lat = Double.parseDouble(q.opt("latitude"));
            ms.removeIf(m -> km(lat, lon, m.get("latitude").getAsDouble(), m.get("longitude").getAsDouble()) > 10);
            ms.sort((a, b) -> Double.compare(km(lat, lon, a.get("latitude").getAsDouble(), a.get("longitude").getAsDouble()), km(lat, lon, b.get("latitude").getAsDouble(), b.get("longitude").getAsDouble())));
        }
        JsonArray data = new JsonArray();
        for (JsonObject m : ms) data.add(obj("supermarket", str(m, "supermarket"), "address", str(m, "address"), "province", str(m, "province"), "city", str(m, "city"),
                "longitude", m.get("longitude"), "latitude", m.get("latitude"), "QUALIFIED_COUNT", str(m, "qualified_count"), "UNQUALIFIED_COUNT", str(m, "unqualified_count"),
                "LAST_TEST_TIME", str(m, "last_test_time")));
        return obj("data", data);
    }

    private Object supermarketDetail(Req q) {
        String name = q.need("supermarket");
        JsonObject m = null;
        for (JsonObject o : seedList("supermarkets")) if (str(o, "supermarket").equals(name)) m = o;
        if (m == null) return obj("status", "0", "msg", "无数据", "data", new JsonArray());
        JsonArray batches = new JsonArray();
        for (JsonElement e : m.getAsJsonArray("batches")) {
            JsonObject b = e.getAsJsonObject().deepCopy();
            JsonArray p = b.remove("problem").getAsJsonArray();
            b.addProperty("cyid", str(b, "cybh"));
            b.add("JyxminfoList", arr(obj("xiangmu", p.get(0).getAsString(), "jiance", p.get(1).getAsString(), "bianzhun", p.get(2).getAsString(), "reason", p.get(3).getAsString())));
            b.add("hcczInfo", obj("jibenxinxi", str(m, "supermarket") + " " + str(b, "spmc"), "zhenggaicuoshi", "已下架", "chufaqingkuan", "立案调查", "qitaqingk", ""));
            batches.add(b);
        }
        JsonObject d = obj("supermarket", name, "address", str(m, "address"), "addressX", str(m, "address"), "province", str(m, "province"),
                "qualified_count", str(m, "qualified_count"), "unqualified_count", str(m, "unqualified_count"), "last_test_time", str(m, "last_test_time"));
        d.add("YpmxfoList", batches);
        return obj("status", "1", "msg", "", "data", arr(d));
    }

    private static double km(double lat1, double lon1, double lat2, double lon2) {
        double r = Math.PI / 180, a = Math.sin((lat2 - lat1) * r / 2), b = Math.sin((lon2 - lon1) * r / 2);
        return 12742 * Math.asin(Math.sqrt(a * a + Math.cos(lat1 * r) * Math.cos(lat2 * r) * b * b));
    }

    /** An empty filter, or a name that contains or is contained in the record's value ("北京" ~ "北京市"). */
    private static boolean matches(String want, JsonObject o, String key) {
        String have = str(o, key);
        return want.isEmpty() || have.contains(want) || (!have.isEmpty() && want.contains(have));
    }

    private JsonObject report(String code) {
        for (JsonObject r : seedList("reports")) if (str(r, "code").equals(code) || str(r, "report_code").equals(code)) return r;
        return null;
    }

    // ------------------------------------------------------------------ CA platform

    private JsonObject caUser(String key, String value) {
        for (JsonElement e : seed.getAsJsonArray("ca_users")) if (str(e.getAsJsonObject(), key).equals(value)) return e.getAsJsonObject();
        throw new Fail(0, "用户不存在");
    }

    private JsonObject caSample(Req q, String idKey) {
        String uid = idKey == null ? "" : str(caUser("uid", q.need("uid")), "uid");
        String id = idKey == null ? q.rest : q.need(idKey);
        for (JsonObject s : list("ca_sample")) if (str(s, "id").equals(id) && (uid.isEmpty() || str(s, "uid").equals(uid))) return s;
        throw new Fail(0, "样品不存在");
    }

    /** What the signers of a report sign: its code and sample, Base64. */
    private static String reportData(JsonObject s) {
        return Base64.getEncoder().encodeToString(("报告 " + str(s, "sampleCode") + " " + str(s, "sampleName")).getBytes(StandardCharsets.UTF_8));
    }

    private Object caSamples(Req q) {
        String uid = str(caUser("uid", q.need("uid")), "uid"), code = q.opt("sampleCode"), name = q.opt("sampleName");
        long from = q.opt("startDate").isEmpty() ? Long.MIN_VALUE : day(q.opt("startDate")), to = q.opt("endDate").isEmpty() ? Long.MAX_VALUE : day(q.opt("endDate")) + 86400000L - 1;
        List<JsonObject> all = filter("ca_sample", s -> str(s, "uid").equals(uid) && str(s, "sampleCode").contains(code) && str(s, "sampleName").contains(name)
                && day(str(s, "sampleDate")) >= from && day(str(s, "sampleDate")) <= to);
        int offset = q.opt("offset").isEmpty() ? 0 : q.num("offset"), limit = q.opt("limit").isEmpty() ? 10 : q.num("limit");
        JsonArray data = new JsonArray();
        for (int i = offset; i < all.size() && i < offset + limit; i++) {
            JsonObject v = all.get(i).deepCopy();
            v.addProperty("takeSampleDate", day(str(v, "sampleDate")));
            for (String k : new String[]{"sampleDate", "fillDate"}) v.addProperty(k, day(str(v, k)));
            data.add(v);
        }
        return obj("data", data, "total", all.size());
    }

    /** A day ("2023-05-10" or "2023年05月10日") as epoch millis, China time. */
    private static long day(String s) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(\\d{4})\\D+(\\d{1,2})\\D+(\\d{1,2})").matcher(s);
        if (!m.find()) throw new Fail(0, "日期格式错误: " + s);
        return java.time.LocalDate.of(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)))
                .atStartOfDay(java.time.ZoneId.of("Asia/Shanghai")).toInstant().toEpochMilli();
    }

    // ------------------------------------------------------------------ store helpers

    private List<JsonObject> list(String kind) { return store.computeIfAbsent(kind, k -> new ArrayList<>()); }

    /** Newest first. */
    private JsonObject add(String kind, JsonObject r) { list(kind).add(0, r); return r; }

    private List<JsonObject> filter(String kind, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : list(kind)) if (p.test(r)) out.add(r);
        return out;
    }

    private JsonObject owned(Req q, String... keys) {
        JsonObject r = q.record(keys);
        r.addProperty("uid", str(q.user(), "uid"));
        return r;
    }

    private List<JsonObject> mine(Req q, String kind) {
        String uid = str(q.user(), "uid");
        return filter(kind, r -> str(r, "uid").equals(uid));
    }

    /** The user's records whose fields equal the given key/value pairs. */
    private List<JsonObject> mineWhere(Req q, String kind, String... kv) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : mine(q, kind)) {
            boolean ok = true;
            for (int i = 0; i < kv.length; i += 2) ok &= str(r, kv[i]).equals(kv[i + 1]);
            if (ok) out.add(r);
        }
        return out;
    }

    private JsonObject findOrNull(String kind, String id) {
        for (JsonObject r : list(kind)) if (str(r, "id").equals(id)) return r;
        return null;
    }

    private JsonObject find(String kind, String id) {
        JsonObject r = findOrNull(kind, id);
        if (r == null) throw new Fail(NOT_FOUND, "内容不存在或已删除");
        return r;
    }

    /** One of the user's own records, by "id". */
    private JsonObject own(Req q, String kind) {
        JsonObject r = find(kind, q.need("id"));
        if (!str(r, "uid").equals(str(q.user(), "uid"))) throw new Fail(FORBIDDEN, "无权查看");
        return r;
    }

    private Object delete(Req q, String kind) {
        JsonObject r = find(kind, q.need("id"));
        if (!str(r, "uid").equals(str(q.user(), "uid"))) throw new Fail(FORBIDDEN, "只能删除自己的内容");
        list(kind).remove(r);
        if (kind.equals("question")) list("comment").removeIf(c -> str(c, "on").equals("question") && str(c, "target").equals(str(r, "id")));
        return null;
    }

    private void bump(String kind, String id) { JsonObject r = new JsonObject(); r.addProperty("id", id); list(kind).add(r); }

    private int count(String kind, String id) { return filter(kind, r -> str(r, "id").equals(id)).size(); }

    private static List<JsonObject> search(List<JsonObject> all, String kw, String... keys) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : all) for (String k : keys) if (str(r, k).contains(kw)) { out.add(r); break; }
        return out;
    }

    private List<JsonObject> seedList(String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(key)) out.add(e.getAsJsonObject());
        return out;
    }

    private List<JsonObject> seedFilter(String key, Predicate<JsonObject> p) {
        List<JsonObject> out = seedList(key);
        out.removeIf(p.negate());
        return out;
    }

    private JsonObject seedFind(String key, String id) {
        for (JsonObject o : seedList(key)) if (str(o, "id").equals(id)) return o;
        throw new Fail(NOT_FOUND, "内容不存在");
    }

    private static List<JsonObject> view(List<JsonObject> in, java.util.function.Function<JsonObject, JsonObject> f) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : in) out.add(f.apply(o));
        return out;
    }

    /**
     * One page of a list: page (from 1) and page_size (default 10); a cursor names the last item
     * the client holds, and the page then starts after it (new items don't shift it).
     */
    private static JsonObject page(Req q, List<JsonObject> all) {
        int page = q.opt("page").matches("\\d+") ? Math.max(1, Integer.parseInt(q.opt("page"))) : 1;
        int size = q.opt("page_size").matches("\\d+") && !q.opt("page_size").equals("0") ? Integer.parseInt(q.opt("page_size")) : 10;
        int from = (page - 1) * size;
        String cursor = q.opt("cursor");
        if (page > 1 && !cursor.isEmpty()) for (int i = 0; i < all.size(); i++) if (str(all.get(i), "id").equals(cursor)) from = i + 1;
        JsonArray items = new JsonArray();
        for (int i = from; i < all.size() && i < from + size; i++) items.add(all.get(i));
        String last = items.size() > 0 ? str(items.get(items.size() - 1).getAsJsonObject(), "id") : cursor;
        return obj("page", String.valueOf(page), "totalpage", String.valueOf(Math.max(1, (all.size() + size - 1) / size)), "totalnum", String.valueOf(all.size()), "cursor", last, "list", items);
    }

    /** Data-service paging: pageindex (from 1) and pagesize, answered as {total, rows}. */
    private static JsonObject rows(Req q, List<JsonObject> all) {
        int index = q.opt("pageindex").matches("\\d+") ? Math.max(1, Integer.parseInt(q.opt("pageindex"))) : 1;
        int size = q.opt("pagesize").matches("\\d+") ? Math.max(1, Integer.parseInt(q.opt("pagesize"))) : 20;
        JsonArray rows = new JsonArray();
        for (int i = (index - 1) * size; i < all.size() && i < index * size; i++) rows.add(all.get(i));
        return obj("total", all.size(), "rows", rows);
    }

    /** Picture list from the "pics" field: a JSON array (of urls or {small, original}) or comma-separated urls. */
    private static JsonArray pics(String s) {
        JsonArray out = new JsonArray();
        List<String> urls = new ArrayList<>();
        if (s.trim().startsWith("[")) {
            for (JsonElement e : JsonParser.parseString(s).getAsJsonArray())
                urls.add(e.isJsonObject() ? str(e.getAsJsonObject(), e.getAsJsonObject().has("original") ? "original" : "url") : e.getAsString());
        } else for (String u : s.split(",")) urls.add(u);
        for (String u : urls) if (!u.trim().isEmpty()) out.add(obj("small", u.trim(), "original", u.trim()));
        return out;
    }

    /** Seed paths in a list of strings made absolute on this server. */
    private JsonElement abs(JsonElement e) {
        JsonArray out = new JsonArray();
        for (JsonElement i : e.getAsJsonArray()) out.add(i.getAsString().startsWith("/") ? base + i.getAsString() : i.getAsString());
        return out;
    }

    /** Seed paths ("/img/..") made absolute on this server. */
    private static JsonElement abs(Req q, JsonElement e, String... keys) {
        if (e.isJsonArray()) for (JsonElement i : e.getAsJsonArray()) abs(q, i, keys);
        else if (e.isJsonObject()) for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
            if (en.getValue().isJsonPrimitive() && en.getValue().getAsString().startsWith("/") && java.util.Arrays.asList(keys).contains(en.getKey()))
                en.setValue(new JsonPrimitive(q.base + en.getValue().getAsString()));
            else abs(q, en.getValue(), keys);
        }
        return e;
    }

    private static String page(String title, String text) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>" + esc(title) + "</h1><p>" + esc(text) + "</p></body></html>";
    }

    /** A one-page PDF showing a line of (ASCII) text. */
    private static byte[] pdf(String text) {
        String content = "BT /F1 10 Tf 20 70 Td (" + text.replaceAll("[^ -~]", "?").replace("\\", "").replace("(", "").replace(")", "") + ") Tj ET";
        String[] objs = {"<</Type/Catalog/Pages 2 0 R>>", "<</Type/Pages/Kids[3 0 R]/Count 1>>",
                "<</Type/Page/Parent 2 0 R/MediaBox[0 0 595 144]/Contents 4 0 R/Resources<</Font<</F1 5 0 R>>>>>>",
                "<</Length " + content.length() + ">>stream\n" + content + "\nendstream", "<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>"};
        StringBuilder b = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objs.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objs.length; i++) {
            xref.append(String.format("%010d 00000 n \n", b.length()));
            b.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int start = b.length();
        b.append(xref).append("trailer<</Size ").append(objs.length + 1).append("/Root 1 0 R>>\nstartxref\n").append(start).append("\n%%EOF\n");
        return b.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private static String esc(String s) { return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"); }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : v == null ? JsonNull.INSTANCE
                    : v instanceof Number ? new JsonPrimitive((Number) v) : v instanceof Boolean ? new JsonPrimitive((Boolean) v) : new JsonPrimitive(v.toString()));
        }
        return o;
    }

    static JsonArray arr(Object first, Object... more) {
        JsonArray a = new JsonArray();
        if (first instanceof List) { for (Object o : (List<?>) first) a.add((JsonElement) o); return a; }
        a.add((JsonElement) first);
        for (Object o : more) a.add((JsonElement) o);
        return a;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** stubs/server/seed.json, from the class path or the source tree. */
    private static JsonObject loadSeed() throws IOException {
        InputStream in = StubServer.class.getResourceAsStream("/stub/server/seed.json");
        if (in == null) {
            File f = new File("stubs/server/seed.json");
            for (File d = new File("").getAbsoluteFile(); !f.exists() && d != null; d = d.getParentFile()) f = new File(d, "stubs/server/seed.json");
            in = Files.newInputStream(f.toPath());
        }
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) { return JsonParser.parseReader(r).getAsJsonObject(); }
    }

    /** A 1x1 grey PNG for seed pictures (their art isn't had). */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAAAAAA6fptVAAAACklEQVR4nGNoAAAAggCBd81ytgAAAABJRU5ErkJggg==");
}
