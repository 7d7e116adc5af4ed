// Stand-in for the app's API server, which can't be had: an in-memory server doing the real work (see the class comment).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Stand-in for the bluelive app's API server, which can't be had. An in-memory HTTP server (JDK HttpServer + Gson)
 * that does the real work: SMS and third-party login, members and profiles, follows, visits, posts, likes, collects,
 * comments and replies, reports, tags, attributes, nearby and online members, uploads (stored and served back under
 * /files/), orders (never paid). Every call is {@code POST /api/<callName>} with a form body (multipart for the
 * fileUpload* calls) and an optional {@code Authorization: <token>} header; every answer is the envelope
 * {@code {"code":0,"msg":"ok","data":…}}, code 1 with a Chinese message on failure. Nothing is canned: answers come
 * from what earlier calls stored (plus the seeded report items, tags and attribute choices).
 */
public final class StubServer {
    private static final long SMS_TTL_MS = 5 * 60_000L, ONLINE_MS = 10 * 60_000L;
    private static final Map<String, String> LAST_SMS = new ConcurrentHashMap<>();
    private static final String[] PROFILE = {"avatar", "user_bg", "attribute", "hobby", "like_hobby", "age", "height",
            "weight", "birthday", "nickname", "sign"};
    private static final String[] MEMBER_KEYS = {"member_id", "accout", "nickname", "avatar", "user_bg", "attribute",
            "hobby", "like_hobby", "age", "height", "weight", "birthday", "sign", "characteristic", "isAttribute",
            "lulu_code"};
    /** Set only by uploadLocation; answered as null until then. */
    private static final String[] LOCATION_KEYS = {"location", "longitude", "latitude", "city", "province"};
    private static final String[] INTERESTS = {"旅游", "美食", "电影", "健身", "音乐", "摄影", "游戏", "阅读", "运动",
            "宠物", "动漫", "购物"};
    private static final String[] TAGS = {"日常", "旅行", "美食", "运动", "摄影", "音乐", "萌宠", "穿搭"};
    private static final String[][] REPORT_TYPES = {{"2", "会员"}, {"3", "动态"}, {"4", "评论"}};
    private static final String[] REPORT_ITEMS = {"色情低俗", "广告骚扰", "政治敏感", "违法犯罪", "诈骗信息", "人身攻击",
            "其他"};

    /** A refused call: its message goes to the client with code 1. */
    static final class Fail extends RuntimeException {
        Fail(String msg) { super(msg, null, false, false); }
    }

    static final class Member {
        final Map<String, String> f = new HashMap<>();
        final Map<String, Long> following = new LinkedHashMap<>(); // followed member id -> time
        String id, mobile, token;
        long created = System.currentTimeMillis(), updated = created, active = created;
        int vip, comfromShare, userBgShare, emoteShare;

        String get(String k) { return f.getOrDefault(k, ""); }
    }

    static final class Third { String id, type, openid, nickname, avatar, memberId; }
    static final class Sms { String code, verifyId; long time; }
    static final class Post {
        final Set<String> likes = new LinkedHashSet<>(), collects = new LinkedHashSet<>();
        String id, memberId, title, info, video, pic, lng, lat, province, city, tags, notice;
        int type, attribute;
        long created;
    }
    static final class Comment {
        final Set<String> likes = new HashSet<>();
        String id, videoId, memberId, authorId, content, pid;
        long created;
    }
    static final class Visit { String from, to; long time; }
    static final class Upload { byte[] bytes; String type; }

    /** One request: its fields (form body + query) and the member its token names, if any. */
    final class Req {
        final Map<String, String> q;
        final Member me;
        final String contentType;
        final byte[] body;

        Req(Map<String, String> q, Member me, String contentType, byte[] body) {
            this.q = q; this.me = me; this.contentType = contentType; this.body = body;
        }

        /** Trimmed value, "" when absent (the app sends the text "null" for missing values). */
        String s(String k) {
            String v = q.get(k);
            v = v == null ? "" : v.trim();
            return v.equals("null") ? "" : v;
        }

        String need(String k) {
            String v = s(k);
            if (v.isEmpty()) throw new Fail("缺少参数：" + k);
            return v;
        }

        /** The acting member: the token's, else the first of the given fields that names a member. */
        Member viewer(String... keys) {
            if (me != null) return me;
            for (String k : keys) if (members.containsKey(s(k))) return members.get(s(k));
            return null;
        }

        Member login(String... keys) {
            Member m = viewer(keys);
            if (m == null) throw new Fail("请先登录");
            return m;
        }

        /** The member named by the first non-empty field, else the token's. */
        Member subject(String... keys) {
            for (String k : keys) {
                if (s(k).isEmpty() || s(k).equals("0")) continue;
                Member m = members.get(s(k));
                if (m == null) throw new Fail("用户不存在");
                return m;
            }
            if (me == null) throw new Fail("请先登录");
            return me;
        }
    }

    private final HttpServer http;
    private final ExecutorService pool;
    private final int port;
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final SecureRandom rnd = new SecureRandom();
    private final String secret = hex(16);
    private long seq = 10000;
    private final Map<String, Member> members = new LinkedHashMap<>();
    private final Map<String, Sms> sms = new HashMap<>();
    private final Map<String, Third> thirds = new LinkedHashMap<>();
    private final Map<String, Post> posts = new LinkedHashMap<>();
    private final Map<String, Comment> comments = new LinkedHashMap<>();
    private final List<Visit> visits = new ArrayList<>();
    private final Map<String, Upload> uploads = new HashMap<>();
    private final List<Map<String, Object>> reports = new ArrayList<>(), notices = new ArrayList<>(),
            flashes = new ArrayList<>();
    private final Map<String, Map<String, Object>> orders = new LinkedHashMap<>();
    private final List<Map<String, Object>> reportItems = new ArrayList<>();

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        this.port = http.getAddress().getPort();
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        for (String[] t : REPORT_TYPES)
            for (String title : REPORT_ITEMS)
                reportItems.add(map("report_item_id", String.valueOf(reportItems.size() + 1), "report_type_id", t[0],
                        "title", title));
    }

    /** Starts a server on 127.0.0.1:port (0 picks a free port; see {@link #port()}). */
    public static StubServer start(int port) {
        try {
            StubServer s = new StubServer(port);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public int port() { return port; }

    /** The last code "sent" by getSendSms to this mobile (null if none). */
    public static String lastSmsCode(String mobile) { return LAST_SMS.get(mobile); }

    /** Test hook, standing for the operator's console: sets the status of the member with this mobile ("0" = disabled). */
    public synchronized void setMemberStatus(String mobile, String status) { byMobile(mobile).f.put("status", status); }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("StubServer listening on http://127.0.0.1:" + s.port() + "/");
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/")) { serveFile(ex, path.substring(7)); return; }
            if (path.startsWith("/pay/")) { payPage(ex, path.substring(5)); return; }
            if (!path.startsWith("/api/") || !ex.getRequestMethod().equals("POST")) {
                send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            byte[] body = ex.getRequestBody().readAllBytes();
            String ct = Objects.toString(ex.getRequestHeaders().getFirst("Content-Type"), "");
            Map<String, String> q = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), q);
            if (!ct.startsWith("multipart/")) parseForm(new String(body, StandardCharsets.UTF_8), q);
            String auth = Objects.toString(ex.getRequestHeaders().getFirst("Authorization"), "").trim();
            if (auth.startsWith("Bearer ")) auth = auth.substring(7).trim();
            Map<String, Object> env = new LinkedHashMap<>();
            synchronized (this) {
                Member me = null;
                for (Member m : members.values()) if (!auth.isEmpty() && m.token.equals(auth)) me = m;
                if (me != null) me.active = System.currentTimeMillis();
                try {
                    Object data = call(path.substring(5), new Req(q, me, ct, body));
                    env.put("code", 0); env.put("msg", "ok"); env.put("data", data);
                } catch (Fail e) {
                    env.put("code", 1); env.put("msg", e.getMessage()); env.put("data", null);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    env.put("code", 1); env.put("msg", "服务器内部错误"); env.put("data", null);
                }
            }
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(env).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) ex.getResponseBody().write(bytes);
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        Upload u;
        synchronized (this) { u = uploads.get(name); }
        if (u == null) send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
        else send(ex, 200, u.type, u.bytes);
    }

    private void payPage(HttpExchange ex, String id) throws IOException {
        Map<String, Object> o;
        synchronized (this) { o = orders.get(id); }
        // Every known order shows as unpaid, because no code here ever moves an order's status
        // past "0" or sets a member's vip.
        String html = o == null ? "<html><body>订单不存在</body></html>"
                : "<html><head><meta charset=\"utf-8\"><title>订单支付</title></head><body><h3>订单 " + id
                + "</h3><p>金额：" + o.get("amount") + " 元</p><p>类型：" + o.get("order_type")
                + "</p><p>状态：未支付</p></body></html>";
        send(ex, o == null ? 404 : 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- calls

    private Object call(String name, Req r) {
        switch (name) {
            // login
            case "verificationCode": r.need("ticket"); r.need("randstr"); return "1";
            case "getSendSms": return sendSms(r);
            case "getMobileLogin": {
                String mobile = checkSms(r);
                Member m = byMobile(mobile);
                if (m == null) m = newMember(mobile, "", "");
                m.active = System.currentTimeMillis();
                return member(m, m);
            }
            case "getThirdLogin": return thirdLogin(r);
            case "bindThridMobile": return bindThirdMobile(r);
            case "bindThridLogin": return bindThirdLogin(r);
            case "getUserSig": {
                Member m = r.login("member_id");
                return md5(secret + ":" + m.id + ":" + m.token);
            }
            // members
            case "getMemberView": {
                Member m = r.subject("member_id", "user_id");
                return member(m, r.me);
            }
            case "subMemberInfo": return subMemberInfo(r);
            case "setLuLuCode": return setLuLuCode(r);
            case "changeShare": {
                Member m = r.login("member_id");
                String type = r.need("type");
                if (type.equals("1")) m.comfromShare = 1;
                else if (type.equals("2")) m.userBgShare = 1;
                else throw new Fail("分享类型不正确");
                return type;
            }
            case "delAccount": return delAccount(r.login("member_id"));
            case "uploadLocation": return uploadLocation(r);
            case "isVipData": {
                Member m = r.login("member_id");
                long n = orders.values().stream().filter(o -> m.id.equals(o.get("member_id"))).count();
                return map("member_id", m.id, "is_vip", m.vip, "order_num", n);
            }
            case "getBlackMember": {
                Member m = r.login("member_id");
                List<Object> out = new ArrayList<>();
                reports.stream().filter(x -> m.id.equals(x.get("member_id")) && "2".equals(x.get("relation_type_id")))
                        .map(x -> members.get((String) x.get("relation_id"))).filter(Objects::nonNull).distinct()
                        .forEach(b -> out.add(member(b, m)));
                return out;
            }
            case "deleteAnnounce": {
                Member m = r.login("member_id");
                int before = notices.size();
                notices.removeIf(n -> m.id.equals(n.get("member_id")));
                return map("num", before - notices.size());
            }
            case "sendFlash": {
                Member m = r.login("user_id");
                String url = r.need("url"), to = r.s("member_id");
                if (!to.isEmpty() && !members.containsKey(to)) throw new Fail("用户不存在");
                Map<String, Object> fl = map("flash_id", nextId(), "url", url, "from_id", m.id, "to_id", to,
                        "create_time", String.valueOf(System.currentTimeMillis() / 1000));
                flashes.add(fl);
                return map("flash_id", fl.get("flash_id"), "url", url);
            }
            case "getSplashList": { // SplashBean: the newest post's cover, or null when nothing is posted
                List<Post> all = newest(p -> !p.pic.isEmpty());
                return all.isEmpty() ? null : map("pic", all.get(0).pic, "url", all.get(0).video, "video_id", all.get(0).id);
            }
            // files
            case "fileUpload": case "fileUploadNoShenhe": case "fileUploadCover": case "fileUploadFace":
                return upload(r);
            // posts
            case "publishVideo": return publish(r);
            case "updateVideo": {
                Post p = post(r.need("video_id"));
                owner(r, p);
                String a = r.s("attribute"), t = r.s("attributeType");
                if (a.isEmpty()) a = t.equals("bind") ? "1" : t.equals("unbind") ? "0" : "";
                if (!a.equals("0") && !a.equals("1")) throw new Fail("缺少参数：attributeType");
                p.attribute = Integer.parseInt(a);
                return p.id;
            }
            case "deleteVideo": {
                List<String> done = new ArrayList<>();
                for (String id : split(r.need("video_ids"))) {
                    Post p = post(id);
                    owner(r, p);
                    posts.remove(id);
                    comments.values().removeIf(c -> c.videoId.equals(id));
                    done.add(id);
                }
                return String.join(",", done);
            }
            case "getVideoList": {
                if (!r.s("listType").equals("同城")) return videos(r, p -> true);
                Member v = r.viewer("user_id");
                String city = r.s("city").isEmpty() && v != null ? v.get("city") : r.s("city");
                String prov = r.s("province");
                return videos(r, p -> !city.isEmpty() && city.equals(p.city)
                        && (prov.isEmpty() || p.province.isEmpty() || prov.equals(p.province)));
            }
            case "getLikeVideoList": {
                Member v = r.viewer("user_id");
                Set<String> hobby = new HashSet<>(split(r.s("hobby").isEmpty() && v != null ? v.get("hobby") : r.s("hobby")));
                return videos(r, p -> split(members.get(p.memberId).get("hobby")).stream().anyMatch(hobby::contains));
            }
            case "getAttentionVideoList": {
                Member v = r.viewer("user_id");
                return videos(r, p -> v != null && v.following.containsKey(p.memberId));
            }
            case "getVideoMyList": {
                Member owner = r.subject("member_id", "user_id");
                return videos(r, p -> p.memberId.equals(owner.id));
            }
            case "getVideoLikeList": {
                Member u = r.subject("user_id", "member_id");
                return videos(r, p -> p.likes.contains(u.id));
            }
            case "getVideoCollectList": {
                Member u = r.subject("user_id", "member_id");
                return videos(r, p -> p.collects.contains(u.id));
            }
            case "getVideoRecommendList": {
                Member v = r.viewer("user_id");
                List<Post> all = newest(p -> true);
                all.sort(Comparator.comparingInt((Post p) -> -p.likes.size()));
                return page(all, r, 10).stream().map(p -> video(p, v)).collect(Collectors.toCollection(ArrayList::new));
            }
            case "getRefreshVideo": return video(post(r.need("video_id")), r.viewer("member_id", "user_id"));
            case "getVideoLike": case "getVideoCollect": {
                Post p = post(r.need("video_id"));
                Member m = r.login("user_id", "member_id");
                Set<String> set = name.equals("getVideoLike") ? p.likes : p.collects;
                if (!set.remove(m.id)) set.add(m.id);
                return null;
            }
            // comments
            case "getCommentAdd": return commentAdd(r);
            case "getCommentList": {
                String vid = r.need("video_id");
                Member v = r.viewer("user_id");
                List<Comment> top = comments.values().stream().filter(c -> c.videoId.equals(vid) && c.pid.equals("0"))
                        .collect(Collectors.toCollection(ArrayList::new));
                Collections.reverse(top);
                return listOf(page(top, r, 20), c -> comment(c, v));
            }
            case "getCommentChildList": {
                String pid = r.need("pid");
                Member v = r.viewer("user_id");
                List<Comment> kids = comments.values().stream().filter(c -> c.pid.equals(pid))
                        .collect(Collectors.toCollection(ArrayList::new));
                return listOf(page(kids, r, 20), c -> comment(c, v));
            }
            case "getCommentLike": {
                Comment c = comments.get(r.need("comment_id"));
                if (c == null) throw new Fail("评论不存在");
                Member m = r.login("user_id");
                if (!c.likes.remove(m.id)) c.likes.add(m.id);
                return String.valueOf(c.likes.size());
            }
            // follows and visits
            case "setMemberAttention": {
                Member m = r.login();
                Member t = members.get(r.need("member_id"));
                if (t == null) throw new Fail("用户不存在");
                if (t == m) throw new Fail("不能关注自己");
                if (m.following.remove(t.id) == null) m.following.put(t.id, System.currentTimeMillis());
                List<String> ids = new ArrayList<>(m.following.keySet());
                Collections.reverse(ids);
                return ids;
            }
            case "comfromMember": {
                Member t = members.get(r.need("member_id"));
                if (t == null) throw new Fail("用户不存在");
                Member v = r.me;
                if (v != null && v != t) {
                    Visit vi = new Visit();
                    vi.from = v.id; vi.to = t.id; vi.time = System.currentTimeMillis();
                    visits.add(vi);
                }
                return String.valueOf(visits.stream().filter(x -> x.to.equals(t.id)).count());
            }
            case "getAttentionList": case "getFollowMemeberList": {
                Member s = r.subject("member_id", "user_id");
                List<String> ids = new ArrayList<>(s.following.keySet());
                Collections.reverse(ids);
                return memberPage(ids, r);
            }
            case "getFanList": {
                Member s = r.subject("member_id", "user_id");
                List<String> ids = members.values().stream().filter(m -> m.following.containsKey(s.id))
                        .sorted(Comparator.comparingLong((Member m) -> -m.following.get(s.id)))
                        .map(m -> m.id).collect(Collectors.toCollection(ArrayList::new));
                return memberPage(ids, r);
            }
            case "getVistList": case "getMySeeList": {
                Member s = r.subject("member_id", "user_id");
                boolean mine = name.equals("getVistList");
                LinkedHashSet<String> ids = new LinkedHashSet<>();
                for (int i = visits.size() - 1; i >= 0; i--) {
                    Visit v = visits.get(i);
                    if ((mine ? v.to : v.from).equals(s.id)) ids.add(mine ? v.from : v.to);
                }
                return memberPage(new ArrayList<>(ids), r);
            }
            // reports, tags, attributes
            case "getReportType": {
                List<Object> list = new ArrayList<>();
                for (String[] t : REPORT_TYPES) list.add(map("report_type_id", t[0], "cn_name", t[1]));
                return map("list", list);
            }
            case "getReportList": {
                String t = r.s("report_type_id");
                return map("list", reportItems.stream().filter(i -> t.isEmpty() || t.equals(i.get("report_type_id")))
                        .collect(Collectors.toCollection(ArrayList::new)));
            }
            case "reportAdd": return reportAdd(r);
            case "getTagsList": {
                List<Object> list = new ArrayList<>();
                for (int i = 0; i < TAGS.length; i++) list.add(map("tags_id", String.valueOf(i + 1), "title", TAGS[i]));
                return map("list", list);
            }
            case "getAttribute": {
                List<Object> h = new ArrayList<>(), w = new ArrayList<>(), in = new ArrayList<>();
                for (int i = 150; i <= 200; i++) h.add(attr(String.valueOf(i)));
                for (int i = 40; i <= 150; i++) w.add(attr(String.valueOf(i)));
                for (String s : INTERESTS) in.add(attr(s));
                return map("heightArr", h, "weightArr", w, "interestsArr", in);
            }
            // nearby
            case "getNearMember": case "getOnLineMember": return near(r, name.equals("getOnLineMember"));
            // order
            case "Order/createOrder": return createOrder(r);
            default: throw new Fail("接口不存在：" + name);
        }
    }

    // ---------------------------------------------------------------- login

    private String sendSms(Req r) {
        String mobile = r.need("mobile");
        if (!mobile.matches("1\\d{10}")) throw new Fail("手机号格式不正确");
        Sms s = new Sms();
        s.code = String.format("%06d", rnd.nextInt(1_000_000));
        s.verifyId = hex(8);
        s.time = System.currentTimeMillis();
        sms.put(mobile, s);
        LAST_SMS.put(mobile, s.code);
        // No SMS is sent: the code only goes to standard output and to LAST_SMS, where lastSmsCode
        // lets a test read it.
        System.out.println("SMS " + mobile + " " + s.code);
        return s.verifyId;
    }

    /** Checks mobile + verify + verify_id against the stored code; uses the code up; answers the mobile. */
    private String checkSms(Req r) {
        String mobile = r.need("mobile"), code = r.s("verify"), vid = r.s("verify_id");
        if (code.isEmpty()) throw new Fail("请输入验证码");
        if (vid.isEmpty()) throw new Fail("请先获取验证码");
        Sms s = sms.get(mobile);
        if (s == null || !s.verifyId.equals(vid)) throw new Fail("请先获取验证码");
        if (System.currentTimeMillis() - s.time > SMS_TTL_MS) { sms.remove(mobile); throw new Fail("验证码已过期，请重新获取"); }
        if (!s.code.equals(code)) throw new Fail("验证码错误");
        sms.remove(mobile);
        return mobile;
    }

    private Member byMobile(String mobile) {
        for (Member m : members.values()) if (mobile.equals(m.mobile)) return m;
        return null;
    }

    private Member newMember(String mobile, String nickname, String avatar) {
        Member m = new Member();
        m.id = nextId();
        m.mobile = mobile;
        m.token = hex(16);
        for (String k : MEMBER_KEYS) m.f.put(k, "");
        m.f.put("member_id", m.id);
        m.f.put("accout", mobile);
        m.f.put("nickname", nickname.isEmpty() ? "用户" + m.id : nickname);
        m.f.put("avatar", avatar);
        m.f.put("status", "1");
        m.f.put("is_prohibit", "0");
        members.put(m.id, m);
        return m;
    }

    private Object thirdLogin(Req r) {
        String type = r.need("login_type"), openid = r.need("openid");
        Third t = null;
        for (Third x : thirds.values()) if (x.type.equals(type) && x.openid.equals(openid)) t = x;
        if (t == null) {
            t = new Third();
            t.id = nextId(); t.type = type; t.openid = openid;
            thirds.put(t.id, t);
        }
        t.nickname = r.s("nickname");
        t.avatar = r.s("avatar");
        Member m = t.memberId == null ? null : members.get(t.memberId);
        if (m == null) return map("member_id", null, "third_login_id", t.id, "token", "", "memberInfo", null);
        m.active = System.currentTimeMillis();
        return map("member_id", m.id, "third_login_id", t.id, "token", m.token, "memberInfo", member(m, m));
    }

    private Object bindThirdMobile(Req r) {
        Third t = thirds.get(r.need("third_login_id"));
        if (t == null) throw new Fail("第三方登录信息不存在");
        String mobile = checkSms(r);
        Member m = byMobile(mobile);
        if (t.memberId != null && members.containsKey(t.memberId) && (m == null || !t.memberId.equals(m.id)))
            throw new Fail("该第三方账号已绑定其他手机号");
        if (m == null) m = newMember(mobile, t.nickname, t.avatar);
        t.memberId = m.id;
        m.active = System.currentTimeMillis();
        return member(m, m);
    }

    private Object bindThirdLogin(Req r) {
        Member m = r.login("member_id");
        String type = r.need("login_type"), openid = r.need("openid");
        for (Third x : thirds.values())
            if (x.type.equals(type) && x.openid.equals(openid)) {
                if (x.memberId != null && members.containsKey(x.memberId) && !x.memberId.equals(m.id))
                    throw new Fail("该第三方账号已绑定其他用户");
                x.memberId = m.id;
                return x.id;
            }
        Third t = new Third();
        t.id = nextId(); t.type = type; t.openid = openid; t.memberId = m.id;
        t.nickname = r.s("nickname"); t.avatar = r.s("avatar");
        thirds.put(t.id, t);
        return t.id;
    }

    // ---------------------------------------------------------------- members

    private Object subMemberInfo(Req r) {
        Member m = r.subject("member_id");
        if (r.me != null && r.me != m) throw new Fail("无权修改他人资料");
        int n = 0;
        for (String k : PROFILE) {
            if (!r.q.containsKey(k)) continue;
            String v = r.s(k);
            if (k.equals("nickname") && v.isEmpty()) throw new Fail("昵称不能为空");
            if ((k.equals("age") || k.equals("height") || k.equals("weight")) && !v.isEmpty() && num(v) == null)
                throw new Fail("资料格式不正确：" + k);
            m.f.put(k, v);
            n++;
        }
        if (n == 0) throw new Fail("没有要修改的资料");
        m.updated = System.currentTimeMillis();
        return m.id;
    }

    private Object setLuLuCode(Req r) {
        Member m = r.login("member_id");
        String code = r.need("lulu_code");
        for (Member x : members.values())
            if (x != m && code.equals(x.get("lulu_code"))) throw new Fail("该号码已被使用");
        m.f.put("lulu_code", code);
        return member(m, m);
    }

    private Object delAccount(Member m) {
        members.remove(m.id);
        for (Third t : thirds.values()) if (m.id.equals(t.memberId)) t.memberId = null;
        posts.values().removeIf(p -> p.memberId.equals(m.id));
        comments.values().removeIf(c -> c.memberId.equals(m.id) || !posts.containsKey(c.videoId));
        for (Member x : members.values()) x.following.remove(m.id);
        for (Post p : posts.values()) { p.likes.remove(m.id); p.collects.remove(m.id); }
        for (Comment c : comments.values()) c.likes.remove(m.id);
        visits.removeIf(v -> v.from.equals(m.id) || v.to.equals(m.id));
        sms.remove(m.mobile);
        return m.id;
    }

    private Object uploadLocation(Req r) {
        Member m = r.login("member_id");
        String lng = r.s("longitude"), lat = r.s("latitude");
        if (num(lng) == null || num(lat) == null) throw new Fail("位置信息不完整");
        m.f.put("longitude", lng);
        m.f.put("latitude", lat);
        for (String k : new String[]{"city", "province"}) if (!r.s(k).isEmpty()) m.f.put(k, r.s(k));
        if (!r.s("address").isEmpty()) m.f.put("location", r.s("address"));
        m.updated = m.active = System.currentTimeMillis();
        return String.valueOf(m.updated / 1000);
    }

    private Map<String, Object> base(Member m) {
        Map<String, Object> u = new LinkedHashMap<>(m.f);
        for (String k : LOCATION_KEYS) u.putIfAbsent(k, null);
        u.put("password", "");
        u.put("status", m.get("status"));
        u.put("is_prohibit", m.get("is_prohibit"));
        u.put("create_time", String.valueOf(m.created / 1000));
        u.put("update_time", m.updated / 1000);
        u.put("is_vip", m.vip);
        u.put("myAttention", String.valueOf(m.following.size()));
        u.put("myFan", String.valueOf(members.values().stream().filter(x -> x.following.containsKey(m.id)).count()));
        u.put("myLike", String.valueOf(posts.values().stream().filter(p -> p.memberId.equals(m.id))
                .mapToInt(p -> p.likes.size()).sum()));
        return u;
    }

    /** MobileLoginEntity of m as seen by viewer (token only for the member itself). */
    private Map<String, Object> member(Member m, Member viewer) {
        Map<String, Object> u = base(m);
        boolean follows = viewer != null && viewer.following.containsKey(m.id);
        u.put("token", viewer == m ? m.token : "");
        u.put("isAttention", follows ? "1" : "0");
        u.put("bothAttention", follows && m.following.containsKey(viewer.id) ? "1" : "0");
        u.put("isCheck", false);
        u.put("love_member_info", null);
        u.put("member_visit_num", String.valueOf(visits.stream().filter(v -> v.to.equals(m.id)).count()));
        List<Object> th = new ArrayList<>();
        for (Third t : thirds.values())
            if (m.id.equals(t.memberId)) th.add(map("third_login_id", t.id, "login_type", t.type, "openid", t.openid));
        u.put("third_login", th);
        Double d = viewer == null ? null : dist(viewer.get("latitude"), viewer.get("longitude"), m.get("latitude"), m.get("longitude"));
        u.put("distanceNum", d == null ? 0.0 : d);
        if (d == null) { u.put("latitude", null); u.put("longitude", null); } // distance unknown to the viewer
        u.put("is_push", "1");
        u.put("current_attribute", m.get("attribute"));
        u.put("emote_share", m.emoteShare);
        u.put("user_bg_share", m.userBgShare);
        u.put("comfrom_share", m.comfromShare);
        return u;
    }

    private Object memberPage(List<String> ids, Req r) {
        List<Object> list = new ArrayList<>();
        for (String id : page(ids, r, 20)) if (members.containsKey(id)) list.add(member(members.get(id), r.me));
        return map("list", list);
    }

    private Object near(Req r, boolean online) {
        Member v = r.viewer("member_id");
        long now = System.currentTimeMillis();
        Double lat = num(r.s("latitude")), lng = num(r.s("longitude"));
        if ((lat == null || lng == null) && v != null) { lat = num(v.get("latitude")); lng = num(v.get("longitude")); }
        if (!online && (lat == null || lng == null)) throw new Fail("未获取到您的位置，请开启定位");
        String la = lat == null ? "" : String.valueOf(lat), lo = lng == null ? "" : String.valueOf(lng);
        Set<String> hobby = new HashSet<>(split(r.s("hobby")));
        String attr = r.s("attribute"), city = r.s("city");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Member m : members.values()) {
            if (m == v) continue;
            Double d = dist(la, lo, m.get("latitude"), m.get("longitude"));
            if (online ? now - m.active > ONLINE_MS : d == null) continue;
            if (!range(r, m, "age") || !range(r, m, "height") || !range(r, m, "weight")) continue;
            if (!attr.isEmpty() && !attr.equals("-1") && !attr.equals("不限") && !attr.equals(m.get("attribute"))) continue;
            if (!hobby.isEmpty() && split(m.get("hobby")).stream().noneMatch(hobby::contains)) continue;
            if (!city.isEmpty() && !city.equals(m.get("city"))) continue;
            Map<String, Object> u = base(m);
            u.put("distance", d == null ? 0.0 : d);
            if (d == null) { u.put("latitude", null); u.put("longitude", null); } // distance unknown to the viewer
            u.put("is_online", now - m.active <= ONLINE_MS ? 1 : 0);
            u.put("isHaveChat", v != null && flashes.stream().anyMatch(f -> v.id.equals(f.get("from_id"))
                    && m.id.equals(f.get("to_id"))) ? 1 : 0);
            u.put("active_time", m.active / 1000);
            rows.add(u);
        }
        rows.sort(online ? Comparator.comparingLong((Map<String, Object> u) -> -(Long) u.get("active_time"))
                : Comparator.comparingDouble((Map<String, Object> u) -> (Double) u.get("distance")));
        return new ArrayList<>(page(rows, r, 20));
    }

    /** A range filter (<key>_s / <key>_e); bounds ≤ 0 or empty mean no bound. */
    private static boolean range(Req r, Member m, String key) {
        Double lo = num(r.s(key + "_s")), hi = num(r.s(key + "_e")), v = num(m.get(key));
        if (lo != null && lo > 0 && (v == null || v < lo)) return false;
        return hi == null || hi <= 0 || (v != null && v <= hi);
    }

    // ---------------------------------------------------------------- posts

    private String upload(Req r) {
        if (!r.contentType.startsWith("multipart/")) throw new Fail("请使用 multipart 上传文件");
        String ct = r.contentType;
        int bi = ct.indexOf("boundary=");
        if (bi < 0) throw new Fail("上传格式不正确");
        String b = ct.substring(bi + 9).split(";")[0].replace("\"", "").trim();
        byte[] body = r.body, delim = ("--" + b).getBytes(StandardCharsets.ISO_8859_1);
        byte[] sep = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int hEnd = indexOf(body, sep, start);
            if (hEnd < 0) break;
            int next = indexOf(body, delim, hEnd + 4);
            if (next < 0) break;
            String headers = new String(body, start, hEnd - start, StandardCharsets.UTF_8);
            if (headers.matches("(?is).*[;\\s]name=\"file\".*")) {
                String fn = headers.replaceAll("(?is).*filename=\"([^\"]*)\".*", "$1");
                if (fn.equals(headers)) fn = "file";
                fn = fn.substring(fn.lastIndexOf('/') + 1).replaceAll("[^A-Za-z0-9._-]", "_");
                if (fn.isEmpty()) fn = "file";
                Upload u = new Upload();
                u.bytes = Arrays.copyOfRange(body, hEnd + 4, Math.max(hEnd + 4, next - 2));
                String type = headers.replaceAll("(?is).*content-type:\\s*([^\\r\\n]+).*", "$1").trim();
                u.type = !type.equals(headers.trim()) ? type
                        : Objects.toString(URLConnection.guessContentTypeFromName(fn), "application/octet-stream");
                String key = nextId() + "-" + fn;
                uploads.put(key, u);
                return "http://127.0.0.1:" + port + "/files/" + key;
            }
            pos = next;
        }
        throw new Fail("缺少上传文件");
    }

    private Object publish(Req r) {
        Member m = r.subject("member_id");
        String type = r.s("type").isEmpty() ? "0" : r.s("type");
        if (!type.equals("0") && !type.equals("1")) throw new Fail("动态类型不正确");
        if (r.s("video").isEmpty() && r.s("pic").isEmpty())
            throw new Fail(type.equals("1") ? "请上传视频" : "请上传图片");
        Post p = new Post();
        p.id = nextId();
        p.memberId = m.id;
        p.type = Integer.parseInt(type);
        p.title = r.s("title"); p.info = r.s("info"); p.video = r.s("video");
        p.pic = r.s("pic").isEmpty() ? split(p.video).get(0) : r.s("pic");
        p.lng = r.s("longitude"); p.lat = r.s("latitude"); p.province = r.s("province"); p.city = r.s("city");
        p.tags = r.s("tags"); p.notice = r.s("notice_user");
        p.created = System.currentTimeMillis();
        posts.put(p.id, p);
        for (String id : split(p.notice))
            if (members.containsKey(id)) notices.add(map("member_id", id, "video_id", p.id, "from_id", m.id));
        return p.id;
    }

    private Post post(String id) {
        Post p = posts.get(id);
        if (p == null) throw new Fail("动态不存在");
        return p;
    }

    private void owner(Req r, Post p) {
        Member m = r.login("member_id", "user_id");
        if (!m.id.equals(p.memberId)) throw new Fail("只能操作自己的动态");
    }

    private List<Post> newest(Predicate<Post> keep) {
        List<Post> out = new ArrayList<>();
        for (Post p : posts.values()) if (members.containsKey(p.memberId) && keep.test(p)) out.add(0, p);
        return out;
    }

    private Object videos(Req r, Predicate<Post> keep) {
        Member v = r.viewer("user_id");
        return listOf(page(newest(keep), r, 20), p -> video(p, v));
    }

    /** VideoEntity of p for viewer v. */
    private Map<String, Object> video(Post p, Member v) {
        Member a = members.get(p.memberId);
        String vid = v == null ? "" : v.id;
        Double d = v == null ? null : dist(v.get("latitude"), v.get("longitude"), p.lat, p.lng);
        return map("pic", p.pic, "title", p.title, "attribute", p.attribute, "video", p.video, "video_id", p.id,
                "info", p.info, "member_id", p.memberId, "create_time", String.valueOf(p.created / 1000),
                "userInfo", base(a), "isAttention", v != null && v.following.containsKey(a.id) ? "1" : "0",
                "isLike", p.likes.contains(vid) ? "1" : "0", "isCollect", p.collects.contains(vid) ? "1" : "0",
                "likeSum", String.valueOf(p.likes.size()), "collectSum", String.valueOf(p.collects.size()),
                "commentNum", String.valueOf(comments.values().stream().filter(c -> c.videoId.equals(p.id)).count()),
                "forwardNum", "0", "video_type", p.type, "video_ad_field1", "", "video_ad_field2", "", "type", p.type,
                "distance", d, "tags", p.tags, "province", p.province, "city", p.city, "longitude", p.lng,
                "latitude", p.lat, "notice_user", p.notice);
    }

    // ---------------------------------------------------------------- comments, reports, orders

    private Object commentAdd(Req r) {
        Member m = r.login("user_id");
        Post p = post(r.need("video_id"));
        String content = r.s("content"), pid = r.s("pid").isEmpty() ? "0" : r.s("pid");
        if (content.isEmpty()) throw new Fail("评论内容不能为空");
        if (!pid.equals("0")) {
            Comment parent = comments.get(pid);
            if (parent == null || !parent.videoId.equals(p.id)) throw new Fail("回复的评论不存在");
            if (!parent.pid.equals("0")) pid = parent.pid; // replies hang under the top-level comment
        }
        Comment c = new Comment();
        c.id = nextId(); c.videoId = p.id; c.memberId = m.id; c.authorId = p.memberId; c.content = content;
        c.pid = pid; c.created = System.currentTimeMillis();
        comments.put(c.id, c);
        return comment(c, m);
    }

    /** CommentList item (replies are fetched with getCommentChildList, so list is empty). */
    private Map<String, Object> comment(Comment c, Member v) {
        Member w = members.get(c.memberId);
        return map("id", c.id, "video_id", c.videoId, "member_id", c.memberId, "pid", c.pid, "content", c.content,
                "create_time", String.valueOf(c.created / 1000), "likeSum", String.valueOf(c.likes.size()),
                "isLike", v != null && c.likes.contains(v.id) ? "1" : "0",
                "childNum", String.valueOf(comments.values().stream().filter(x -> x.pid.equals(c.id)).count()),
                "list", new ArrayList<>(), "userInfo", w == null ? null : base(w));
    }

    private Object reportAdd(Req r) {
        String rel = r.need("relation_id"), item = r.need("report_item_id"), type = r.need("relation_type_id");
        Map<String, Object> it = reportItems.stream().filter(i -> i.get("report_item_id").equals(item)).findFirst()
                .orElseThrow(() -> new Fail("举报类型不存在"));
        boolean exists = type.equals("2") ? members.containsKey(rel) : type.equals("3") ? posts.containsKey(rel)
                : type.equals("4") && comments.containsKey(rel);
        if (!exists) throw new Fail("举报对象不存在");
        Member me = r.viewer("user_id");
        Map<String, Object> rep = map("report_id", nextId(), "member_id", me == null ? "0" : me.id, "relation_id", rel,
                "relation_type_id", type, "report_item_id", item, "title", it.get("title"), "content", r.s("content"),
                "create_time", String.valueOf(System.currentTimeMillis() / 1000));
        reports.add(rep);
        return rep.get("report_id");
    }

    private Object createOrder(Req r) {
        if (r.me == null) throw new Fail("用户不存在或登录已失效");
        String amount = r.need("amount"), pay = r.need("pay_type"), type = r.need("order_type"),
                from = r.need("order_comfrom"), check = r.need("checkStr");
        Double a = num(amount);
        if (a == null || a <= 0) throw new Fail("金额不正确");
        if (!pay.matches("[012]")) throw new Fail("支付方式不正确");
        String id = nextId(), nonce = hex(8), ts = String.valueOf(System.currentTimeMillis() / 1000);
        // The WeChat Pay parameters carry "stub" as appid and partnerid, and both variants are
        // signed with MD5 over this process's own secret. WeChat Pay and Alipay will not accept
        // either one, so the app's payment step cannot complete against this server. Pay type "0"
        // gets an empty param.
        String param = pay.equals("1")
                ? gson.toJson(map("appid", "stub", "partnerid", "stub", "prepayid", "wx" + id, "package", "Sign=WXPay",
                "noncestr", nonce, "timestamp", ts, "sign", md5(secret + id + nonce + ts)))
                : pay.equals("2") ? "app_id=stub&method=alipay.trade.app.pay&out_trade_no=" + id + "&total_amount="
                + amount + "&subject=" + type + "&timestamp=" + ts + "&sign=" + md5(secret + id + amount + ts) : "";
        orders.put(id, map("order_id", id, "member_id", r.me.id, "amount", amount, "pay_type", pay, "order_type", type,
                "order_comfrom", from, "checkStr", check, "status", "0", "create_time", ts));
        return map("order_id", id, "returnUrl", "http://127.0.0.1:" + port + "/pay/" + id, "param", param);
    }

    // ---------------------------------------------------------------- helpers

    private String nextId() { return String.valueOf(++seq); }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        rnd.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)))
                sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static Map<String, Object> attr(String v) { return map("checked", false, "attr_val", v, "value", v); }

    private static <T> Map<String, Object> listOf(List<T> items, java.util.function.Function<T, Object> f) {
        List<Object> list = new ArrayList<>();
        for (T t : items) list.add(f.apply(t));
        return map("list", list);
    }

    private static <T> List<T> page(List<T> all, Req r, int defLimit) {
        Double p = num(r.s("page")), l = num(r.s("limit"));
        int page = p == null || p < 1 ? 1 : p.intValue(), limit = l == null || l < 1 ? defLimit : l.intValue();
        int from = Math.min(all.size(), (page - 1) * limit);
        return all.subList(from, Math.min(all.size(), from + limit));
    }

    private static List<String> split(String s) {
        List<String> out = new ArrayList<>();
        for (String x : (s == null ? "" : s).split("[,，]")) if (!x.trim().isEmpty()) out.add(x.trim());
        return out;
    }

    private static Double num(String s) {
        try {
            return s == null || s.isEmpty() ? null : Double.valueOf(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Great-circle distance in metres, null when a coordinate is missing. */
    private static Double dist(String lat1, String lng1, String lat2, String lng2) {
        Double a = num(lat1), b = num(lng1), c = num(lat2), d = num(lng2);
        if (a == null || b == null || c == null || d == null) return null;
        double p1 = Math.toRadians(a), p2 = Math.toRadians(c), dp = p2 - p1, dl = Math.toRadians(d - b);
        double h = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return (double) Math.round(2 * 6371000 * Math.asin(Math.sqrt(Math.min(1, h))));
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }
}
