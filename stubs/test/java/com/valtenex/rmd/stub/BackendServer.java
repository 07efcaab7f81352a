// Stand-in for the app's backend: a small in-memory HTTP server for /ConsultAndroidAPI/V8/<action>,
// run by the tests and the start in the same JVM, or alone through main(port). JDK only.
package com.valtenex.rmd.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.valtenex.rmd.stub.Json.Obj;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

public final class BackendServer {
    private static final String API = "/ConsultAndroidAPI/V8/";
    private static final String[] PROFILE = {"name", "birthday", "sex", "isonjob", "location", "user_mode",
        "IDCard", "education", "occupation", "home_income", "care_cost", "treat_status", "patient_diagnosis_time"};

    private final HttpServer http;
    private final Obj data;
    private final List<Obj> users = new ArrayList<>();
    private final Map<String, List<Obj>> store = new HashMap<>();
    private final Map<String, String[]> codes = new HashMap<>();
    private final Map<String, byte[]> files = new java.util.concurrent.ConcurrentHashMap<>();
    private final Set<String> marks = new HashSet<>();
    private final SecureRandom random = new SecureRandom();
    private int seq = 100;
    private boolean log;

    /** An answer with a non-zero code; the app shows the message. */
    private static final class Fail extends RuntimeException {
        final String code;

        Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::exchange);
        byte[] raw;
        try (InputStream in = BackendServer.class.getResourceAsStream("/rmd-backend-data.json")) {
            raw = in != null ? in.readAllBytes()
                : Files.readAllBytes(Paths.get(System.getProperty("rmd.data", "stubs/test/resources/rmd-backend-data.json")));
        }
        data = (Obj) Json.parse(new String(raw, StandardCharsets.UTF_8).replace("${server}", url()));
    }

    /** Starts on 127.0.0.1; port 0 takes any free port. */
    public static BackendServer start(int port) throws IOException {
        BackendServer s = new BackendServer(port);
        s.http.start();
        return s;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The last verify code made for this phone number, or null. */
    public synchronized String verifyCode(String mpno) {
        String[] c = codes.get(mpno);
        return c == null ? null : c[0];
    }

    /** A doctor answers a consult (what the doctors' side would send). */
    public synchronized void answerConsult(int consultId, String answer) {
        Obj c = find(rows("con"), "consult_id", consultId, "咨询不存在");
        c.a("dranswer", answer).a("answer_date", now()).a("answer_status", 1).a("user_read_status", 0).a("_mod", now());
    }

    /** Publishes a new app version. */
    public synchronized void setVersion(String lastVersion, String minVersion) {
        data.a("version", new Obj().a("last_version", lastVersion).a("min_version", minVersion)
            .a("update_url", url() + "/static/rmd-" + lastVersion + ".apk"));
    }

    /** The rows kept for a kind (e.g. "feedback"), as JSON text. */
    public synchronized String stored(String kind) {
        return Json.write(rows(kind));
    }

    /** A message for a user from the service; returns its id. */
    public synchronized int addMessage(int userId, String fromName, String content) {
        return message(userId, 0, fromName, content, "", "", "").i("id");
    }

    /** Marks an order paid, as the payment provider's notice would. */
    public synchronized void markPaid(String orderNo) {
        paid(find(rows("ord"), "order_no", orderNo, "订单不存在"));
    }

    /** A doctor offers a user a service code (needed to buy that doctor's packages by code), sent as a message. */
    public synchronized String offerBookcode(int userId, int drId) {
        Obj d = doctor(drId);
        String code = String.format("%06d", random.nextInt(1000000));
        Obj b = add("book", userId, "bookcode_id").a("bookcode", code).a("bookcode_type", "1").a("_dr", drId);
        message(userId, drId, d.s("name"), "医生为您提供了服务邀请码：" + code, b.s("bookcode_id"), "1", code);
        return code;
    }

    public static void main(String[] args) throws IOException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        s.log = true;
        System.out.println("rmd backend at " + s.url() + " (set -Drmd.server=" + s.url() + ")");
    }

    // ---- HTTP ----

    private void exchange(HttpExchange x) throws IOException {
        String path = x.getRequestURI().getRawPath();
        int status = 200;
        byte[] body;
        String type = "application/json; charset=utf-8";
        try {
            int k = path.indexOf(API);
            if (path.startsWith("/files/") && files.containsKey(path.substring(7))) {
                body = files.get(path.substring(7));
                type = path.endsWith(".jpg") ? "image/jpeg" : "application/octet-stream";
            } else if (path.startsWith("/static/") || path.startsWith("/AppItems/")) {
                String name = path.substring(path.lastIndexOf('/') + 1);
                Object page = ((Obj) data.get("pages")).get(name);
                if (page != null) {
                    body = page.toString().getBytes(StandardCharsets.UTF_8);
                    type = "text/html; charset=utf-8";
                } else if (name.endsWith(".png")) {
                    body = png(name.hashCode());
                    type = "image/png";
                } else {
                    throw new Fail("404", "没有这个文件");
                }
            } else if (k >= 0) {
                Req r = new Req(x);
                String action = path.substring(k + API.length()).replace("/", "");
                if (log) System.out.println(action + " " + r.p);
                synchronized (this) {
                    Obj out = new Obj().a("code", "0").a("message", "成功");
                    try {
                        call(action, r, out);
                    } catch (Fail f) {
                        if (f.code.equals("404")) throw f;
                        out = new Obj().a("code", f.code).a("message", f.getMessage());
                    }
                    body = Json.write(out).getBytes(StandardCharsets.UTF_8);
                }
            } else {
                throw new Fail("404", "没有这个接口");
            }
        } catch (Fail f) {
            status = 404;
            body = Json.write(new Obj().a("code", f.code).a("message", f.getMessage())).getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            body = Json.write(new Obj().a("code", "500").a("message", "服务器错误")).getBytes(StandardCharsets.UTF_8);
        }
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(status, body.length);
        x.getResponseBody().write(body);
        x.close();
    }

    /** Parameters merged from the query and a form or multipart body; files from multipart. */
    static final class Req {
        final Map<String, List<String>> p = new LinkedHashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();
        final Map<String, String> fileNames = new HashMap<>();

        Req(HttpExchange x) throws IOException {
            form(x.getRequestURI().getRawQuery());
            byte[] body = x.getRequestBody().readAllBytes();
            String ct = String.valueOf(x.getRequestHeaders().getFirst("Content-Type"));
            Matcher m = Pattern.compile("(?i)boundary=\"?([^\";]+)").matcher(ct);
            if (ct.toLowerCase().startsWith("multipart/") && m.find()) multipart(body, m.group(1));
            else form(new String(body, StandardCharsets.UTF_8));
        }

        private void add(String k, String v) {
            p.computeIfAbsent(k, z -> new ArrayList<>()).add(v);
        }

        private void form(String q) {
            if (q == null) return;
            for (String kv : q.split("&")) {
                int e = kv.indexOf('=');
                if (!kv.isEmpty()) add(dec(e < 0 ? kv : kv.substring(0, e)), e < 0 ? "" : dec(kv.substring(e + 1)));
            }
        }

        /** Percent escapes only: the app's ApiClient sends values raw, so a "+" is kept. */
        static String dec(String s) {
            try {
                return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                return s;
            }
        }

        private void multipart(byte[] b, String boundary) {
            byte[] d = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            for (int at = find(b, d, 0); at >= 0; ) {
                int start = at + d.length + 2, next = find(b, d, start);
                int head = find(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (next < 0 || head < 0 || head > next) break;
                String h = new String(b, start, head - start, StandardCharsets.UTF_8);
                String name = attr(h, "name"), file = attr(h, "filename");
                byte[] v = Arrays.copyOfRange(b, head + 4, Math.max(head + 4, next - 2));
                if (file != null) {
                    files.put(name, v);
                    fileNames.put(name, file.substring(file.lastIndexOf('/') + 1));
                } else if (name != null) {
                    String t = new String(v, StandardCharsets.UTF_8);
                    add(name, t.matches("(?s).*%[0-9A-Fa-f]{2}.*") ? dec(t) : t);
                }
                at = next;
            }
        }

        private static String attr(String head, String a) {
            Matcher m = Pattern.compile("(?i)[; ]" + a + "=\"([^\"]*)\"").matcher(head);
            return m.find() ? m.group(1) : null;
        }

        private static int find(byte[] b, byte[] d, int from) {
            outer:
            for (int i = Math.max(0, from); i <= b.length - d.length; i++) {
                for (int j = 0; j < d.length; j++) if (b[i + j] != d[j]) continue outer;
                return i;
            }
            return -1;
        }

        boolean has(String k) {
            return p.containsKey(k);
        }

        String s(String k) {
            List<String> l = p.get(k);
            return l == null ? "" : l.get(0);
        }

        int i(String k) {
            return Json.num(s(k));
        }
    }

    // ---- helpers ----

    private static String now() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
    }

    private static String md5(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                b.append(String.format("%02x", x));
            }
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The app's AppUtils.md5Sign(ts). */
    static String sign(String ts) {
        return md5(md5(("EXAMPLEAPP" + ts).toUpperCase()).toUpperCase() + "SIGN_SALT_PLACEHOLDER").toUpperCase();
    }

    /** Either actid, a version, and a vkey that matches a ts (duplicates come from query and body). */
    private static void checkSign(Req r) {
        List<String> act = r.p.getOrDefault("actid", List.of());
        boolean ok = (act.contains("EXAMPLE_ACTID") || act.contains("ACT_ID_PLACEHOLDER")) && r.has("version");
        boolean signed = false;
        for (String ts : r.p.getOrDefault("ts", List.of())) {
            for (String v : r.p.getOrDefault("vkey", List.of())) signed |= ts.matches("\\d{14}") && sign(ts).equalsIgnoreCase(v);
        }
        if (!ok || !signed) throw new Fail("1001", "签名校验失败");
    }

    /** A phone number or password: URL-encoded (maybe twice) Base64 of AES/ECB/PKCS5 keyed by MD5(key). */
    private static String plain(Req r, String k, String key) {
        String v = r.s(k);
        if (v.isEmpty()) throw new Fail("1002", "缺少参数" + k);
        for (int n = 0; n < 3 && v.contains("%"); n++) v = Req.dec(v);
        try {
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(MessageDigest.getInstance("MD5")
                .digest(key.getBytes(StandardCharsets.UTF_8)), "AES"));
            return new String(c.doFinal(Base64.getMimeDecoder().decode(v.replace(' ', '+'))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new Fail("1003", "手机号或密码无法解密");
        }
    }

    /** Copies fields: "out=in:t" with t i (int), d (double) or none (string). */
    private static Obj pick(Function<String, String> src, String... spec) {
        Obj o = new Obj();
        for (String f : spec) {
            String[] t = f.split(":"), n = t[0].split("=");
            String v = src.apply(n[n.length - 1]);
            o.a(n[0], t.length < 2 ? v : t[1].equals("i") ? (Object) Json.num(v) : (Object) parseDouble(v));
        }
        return o;
    }

    private static double parseDouble(String v) {
        try {
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A JSON array parameter, each element picked by spec. */
    private static List<Obj> jsonList(Req r, String k, String... spec) {
        if (r.s(k).trim().isEmpty()) return new ArrayList<>();
        try {
            List<Obj> out = new ArrayList<>();
            for (Object o : (List<?>) Json.parse(r.s(k))) out.add(pick(((Obj) o)::s, spec));
            return out;
        } catch (RuntimeException e) {
            throw new Fail("1004", "参数格式错误：" + k);
        }
    }

    private List<Obj> rows(String kind) {
        return store.computeIfAbsent(kind, z -> new ArrayList<>());
    }

    private List<Obj> mine(String kind, int uid) {
        return rows(kind).stream().filter(o -> o.i("_uid") == uid).collect(Collectors.toList());
    }

    private static Obj find(List<Obj> l, String key, Object v, String missing) {
        for (Obj o : l) if (o.s(key).equals(String.valueOf(v))) return o;
        throw new Fail("3001", missing);
    }

    private Obj add(String kind, int uid, String idKey) {
        Obj o = new Obj().a(idKey, ++seq).a("_uid", uid).a("_mod", now());
        rows(kind).add(o);
        return o;
    }

    /** id 0 makes a record, any other id must be the user's own. */
    private Obj save(String kind, int uid, int id, String idKey) {
        if (id == 0) return add(kind, uid, idKey);
        return find(mine(kind, uid), idKey, id, "记录不存在").a("_mod", now());
    }

    /** Deleting leaves a tombstone for the getdel*list endpoints; deleting twice is fine. */
    private void del(String kind, int uid, int id) {
        for (Obj o : mine(kind, uid)) {
            if (o.i("id") == id) {
                rows(kind).remove(o);
                rows("del" + kind).add(new Obj().a("id", id).a("_uid", uid).a("_mod", now()));
            }
        }
    }

    private Obj user(Req r) {
        for (Obj u : users) if (u.i("id") == r.i("user_id")) return u;
        throw new Fail("2001", "用户不存在");
    }

    private Obj byMpno(String mpno) {
        for (Obj u : users) if (u.s("mpno").equals(mpno)) return u;
        return null;
    }

    private void checkCode(String mpno, String type, String code) {
        String[] c = codes.get(mpno);
        if (c == null || !c[0].equals(code.trim()) || !c[1].equals(type)) throw new Fail("2003", "验证码错误");
        codes.remove(mpno);
    }

    private List<Obj> ref(String k) {
        return data.list(k);
    }

    private Obj doctor(int drId) {
        return find(ref("doctors"), "dr_id", drId, "医生不存在");
    }

    private Obj doctorView(Obj d, int uid) {
        Obj o = new Obj();
        o.putAll(d);
        return o.a("attention_status", marks.contains(uid + ":attn:" + d.i("dr_id")) ? "1" : "0");
    }

    private Obj message(int uid, int fromId, String fromName, String content, String thirdId, String thirdType, String value) {
        return add("msg", uid, "id").a("from_id", fromId).a("from_name", fromName).a("to_id", uid).a("send_content", content)
            .a("send_time", now()).a("read_status", 1).a("third_id", thirdId).a("third_type", thirdType).a("third_value", value);
    }

    private String storeFile(byte[] b, String ext) {
        String name = "f" + (++seq) + (ext.isEmpty() || ext.startsWith(".") ? ext : "." + ext);
        files.put(name, b);
        return url() + "/files/" + name;
    }

    /** Pictures pic1..pic4 with picN_key (and picNtype) into list; returns the pic_list answer. */
    private List<Obj> addPics(Req r, List<Obj> into, boolean typed) {
        List<Obj> out = new ArrayList<>();
        for (int n = 1; n <= 4; n++) {
            byte[] f = r.files.get("pic" + n);
            if (f == null) continue;
            Obj p = new Obj().a("id", ++seq).a("pic", storeFile(f, ".jpg"));
            into.add(typed ? p.a("type", r.i("pic" + n + "type")) : p);
            out.add(new Obj().a("pic_id", p.get("id")).a("pic_key", r.s("pic" + n + "_key")).a("pic_url", p.get("pic")));
        }
        return out;
    }

    private static void dropPics(List<Obj> pics, String ids) {
        List<String> gone = Arrays.asList(ids.split(","));
        pics.removeIf(p -> gone.contains(p.s("id")));
    }

    /** page-paging: pageindex/pagesize over rows changed since pre_date up to the rec_create_date snapshot. */
    private static void page(Req r, Obj out, List<Obj> rows, String key) {
        String pre = r.s("pre_date"), snap = r.s("rec_create_date");
        String at = snap.matches("\\d{14}") ? snap : now();
        List<Obj> m = rows.stream().filter(o -> o.s("_mod").isEmpty()
            || o.s("_mod").compareTo(at) <= 0 && o.s("_mod").compareTo(pre) >= 0).collect(Collectors.toList());
        int size = r.i("pagesize") > 0 ? r.i("pagesize") : 20, from = Math.max(0, r.i("pageindex") - 1) * size;
        out.a("count", m.size()).a("rec_create_date", snap.isEmpty() ? at : snap)
            .a(key, m.subList(Math.min(from, m.size()), Math.min(from + size, m.size())));
    }

    /** lastid-paging: newest first, items older than lastid; count is the total. */
    private static void lastid(Req r, Obj out, List<Obj> rows, String key, String idKey) {
        int last = r.i("lastid"), size = r.i("pagesize") > 0 ? r.i("pagesize") : 20;
        out.a("count", rows.size()).a(key, rows.stream().sorted(Comparator.comparingInt((Obj o) -> -o.i(idKey)))
            .filter(o -> last <= 0 || o.i(idKey) < last).limit(size).collect(Collectors.toList()));
    }

    private static Predicate<Obj> within(String key, String from, String to) {
        return o -> (from.isEmpty() || o.s(key).compareTo(from) >= 0) && (to.isEmpty() || o.s(key).compareTo(to) <= 0);
    }

    private String locationName(String code) {
        for (Obj d : ref("districtlist")) if (d.s("code").equals(code)) return d.s("full_name");
        return "";
    }

    private String payInfo(Obj o) {
        return String.format("out_trade_no=\"%s\"&subject=\"%s\"&total_fee=\"%.2f\"", o.s("order_no"), o.s("order_title"),
            o.i("order_total_price") / 100.0);
    }

    private Obj summary(Obj o) {
        Obj d = doctor(o.i("_dr"));
        return pick(o::s, "order_title", "order_no", "order_status:i", "pay_status:i")
            .a("dr_id", d.i("dr_id")).a("dr_name", d.s("name")).a("dr_headpath", d.s("headpath"));
    }

    /** Payment confirmed: the order completes and its goods are granted. */
    private void paid(Obj o) {
        if (o.i("pay_status") == 2) return;
        o.a("pay_status", 2).a("order_status", 2).a("pay_time", now()).a("_mod", now());
        Obj d = doctor(o.i("_dr")), p = o.get("_pkg") instanceof Obj ? (Obj) o.get("_pkg") : new Obj();
        Calendar c = Calendar.getInstance();
        if (o.i("package_effect_type") == 2) {
            c.add(Calendar.MONTH, 1);
            c.set(Calendar.DAY_OF_MONTH, 1);
        }
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd000000");
        String start = f.format(c.getTime());
        c.add(Calendar.MONTH, p.has("_months") ? p.i("_months") : 12);
        add("goods", o.i("_uid"), "log_id").a("dr_name", d.s("name")).a("goods_type", p.i("type"))
            .a("handle_type", 1).a("goods_count", p.has("_goods_count") ? p.i("_goods_count") : 1)
            .a("can_use_time_start", start).a("can_use_time_end", f.format(c.getTime())).a("create_time", now())
            .a("_dr", d.i("dr_id")).a("_pkg", p.i("id"));
    }

    private static byte[] png(int seed) {
        BufferedImage im = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        int[] px = new int[96 * 96];
        Arrays.fill(px, 0x406080 | (seed & 0x3f3f3f));
        im.setRGB(0, 0, 96, 96, px, 0, 96);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(im, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    // ---- endpoints (api-inventory.md) ----

    private static final Map<String, String> RESOURCES = Map.of("getmedicineresource", "medicinecommonlist",
            "getuntowardeffectresource", "untowardeffectlist", "getcheckcategoryresource", "checkcategorylist",
            "getchecknormresource", "checknormlist", "getdistrictlist", "districtlist", "getdiseaseresource", "diseaselist",
            "getdictionaryresource", "dictionarylist", "getresourcelasttime", "resourceverlist", "getuseractivity", "useractivitylist");

    private static final Set<String> ACTIONS = Set.of(("sendverifycode register userlogin setpassword userloginout setuserinfo userheadimgupload "
        + "getusermedicinelist getdelusermedicinelist setusermedicine delusermedicine getuseruntowardeffectlist "
        + "getdeluseruntowardeffectlist setuseruntowardeffect deluseruntowardeffect getusercheckreportlist "
        + "getdelusercheckreportlist getusercheckreport setusercheckreport setusercheckreportpic "
        + "delusercheckreport usernormtrend userevaluate userevaluateoffline uploadfile getevaluateresultlist "
        + "getevaluateresult userdiagnosisoffline userevaluateremind userconsult getuserconsultlist getuserconsult "
        + "getuserdoctorlist setdoctorattention setuserauthorizestatus getdoctorserverlist getdoctorserverbyid "
        + "getdoctorcitylist applydoctorcode validatecode createorder getmyorderlist getpayinforesultbyorderno "
        + "getdoctorinfobyorderno getorderinfobyorderno getusercancelorderlist getusergoodslist getdoctorinfo "
        + "gethospital getuserknowledgelist modifycardreadstatus getconsultwikilist getusermessagelist "
        + "messagedetail getusercarelist getusercaredetail useranswercare getuserremindcount getversion getappinfo "
        + "feedback setuseraction deluseraction").split(" "));

    /** Signed requests only; an unknown action answers HTTP 404. */
    private void call(String action, Req r, Obj o) {
        if (!RESOURCES.containsKey(action) && !ACTIONS.contains(action)) throw new Fail("404", "没有这个接口：" + action);
        checkSign(r);
        if (RESOURCES.containsKey(action)) {
            if (action.equals("getuseractivity")) user(r);
            o.a(RESOURCES.get(action), ref(RESOURCES.get(action)));
            return;
        }
        if (!Set.of("sendverifycode", "register", "userlogin", "setpassword", "getconsultwikilist", "getorderinfobyorderno",
            "getversion", "getappinfo", "getdoctorcitylist", "getdoctorinfo", "gethospital", "uploadfile").contains(action)) {
            user(r);
        }
        int uid = r.i("user_id");
        switch (action) {
            // login, register, password, session
            case "sendverifycode": {
                String m = plain(r, "mpno", "CHANGEME"), t = r.s("type");
                if (!m.matches("1\\d{10}")) throw new Fail("2005", "手机号格式不正确");
                if (t.equals("1") && byMpno(m) != null) throw new Fail("2004", "该手机号已注册");
                if (t.equals("2") && byMpno(m) == null) throw new Fail("2001", "该手机号未注册");
                codes.put(m, new String[] {String.format("%06d", random.nextInt(1000000)), t});
                if (log) System.out.println("verify code for " + m + ": " + codes.get(m)[0]);
                break;
            }
            case "register": {
                String m = plain(r, "mpno", "changeme"), pw = plain(r, "password", "changeme");
                if (byMpno(m) != null) throw new Fail("2004", "该手机号已注册");
                checkCode(m, "1", r.s("verifycode"));
                Obj u = new Obj().a("id", ++seq).a("mpno", m).a("_pw", pw);
                for (String k : PROFILE) u.a(k, r.s(k));
                users.add(u.a("location_name", locationName(u.s("location"))).a("user_headimg", "")
                    .a("disease_simple_list", new ArrayList<>()).a("treat_record", new ArrayList<>()));
                o.a("user", u);
                break;
            }
            case "userlogin": {
                String m = plain(r, "mpno", "YOUR_ENCRYPTION_KEY"), pw = plain(r, "password", "YOUR_ENCRYPTION_KEY");
                Obj u = byMpno(m);
                if (u == null) throw new Fail("2001", "用户不存在");
                if (!u.s("_pw").equals(pw)) throw new Fail("2002", "密码错误");
                o.a("user", u).a("useractionlist", mine("act", u.i("id")));
                break;
            }
            case "setpassword": {
                String m = plain(r, "mpno", "changeme"), pw = plain(r, "password", "changeme");
                Obj u = byMpno(m);
                if (u == null) throw new Fail("2001", "用户不存在");
                checkCode(m, "2", r.s("verifycode"));
                u.a("_pw", pw);
                break;
            }
            case "userloginout":
                break;
            // profile
            case "setuserinfo": {
                Obj u = user(r);
                for (String k : PROFILE) if (r.has(k)) u.a(k, r.s(k));
                u.a("location_name", locationName(u.s("location")));
                if (r.has("user_disease")) {
                    u.a("disease_simple_list", jsonList(r, "user_disease", "disease_id:i", "disease_name", "disease_type", "other_disease_name"));
                }
                if (r.has("treat_record")) {
                    u.a("treat_record", jsonList(r, "treat_record", "hosp_id:i", "other_hosp_name", "dr_id:i", "other_dr_name"));
                }
                break;
            }
            case "userheadimgupload": {
                byte[] f = r.files.get("headimg");
                if (f == null) throw new Fail("1002", "缺少头像图片");
                o.a("user_headimg", user(r).a("user_headimg", storeFile(f, ".jpg")).s("user_headimg"));
                break;
            }
            // medicines
            case "getusermedicinelist": {
                String name = r.s("name");
                page(r, o, mine("med", uid).stream().filter(m -> m.s("name").contains(name) || m.s("commonname").contains(name))
                    .filter(m -> r.s("begindate").isEmpty() || m.s("enddate").isEmpty() || m.s("enddate").compareTo(r.s("begindate")) >= 0)
                    .filter(m -> r.s("enddate").isEmpty() || m.s("begindate").compareTo(r.s("enddate")) <= 0)
                    .collect(Collectors.toList()), "usermedicinelist");
                break;
            }
            case "getdelusermedicinelist":
                page(r, o, mine("delmed", uid), "usermedicinelist");
                break;
            case "setusermedicine": {
                Obj m = save("med", uid, r.i("usermedicine_id"), "id");
                m.putAll(pick(r::s, "medicine_id:i", "begindate", "enddate", "specifications_id:i", "drug_batches",
                    "userate_id=rate_id:i", "userate_others=rate_others", "userateonce_id=rateonce_id:i",
                    "userateonce_others=rateonce_others", "takeway:i", "takewayname"));
                m.a("name", "").a("commonname", "").a("specificationsname", "").a("useratename", "").a("userateoncename", "");
                for (Obj g : ref("medicinecommonlist")) {
                    for (Obj med : g.list("medicinelist")) {
                        if (med.i("id") != m.i("medicine_id")) continue;
                        m.a("name", med.s("name")).a("commonname", med.has("_commonname") ? med.s("_commonname") : med.s("name"));
                        for (Obj sp : med.list("specificationslist")) {
                            if (sp.i("id") != m.i("specifications_id")) continue;
                            m.a("specificationsname", sp.s("specname"));
                            for (Obj rate : sp.list("useratelist")) {
                                if (rate.i("id") == m.i("userate_id")) m.a("useratename", rate.s("rate"));
                                if (rate.i("id") == m.i("userateonce_id")) m.a("userateoncename", rate.s("rate"));
                            }
                            for (Obj w : sp.list("takewaylist")) {
                                if (w.i("medicine_takeway_id") == m.i("takeway") && m.s("takewayname").isEmpty()) {
                                    m.a("takewayname", w.s("medicine_takeway_name"));
                                }
                            }
                        }
                    }
                }
                o.a("usermedicine_id", m.s("id"));
                break;
            }
            case "delusermedicine":
                del("med", uid, r.i("usermedicine_id"));
                break;
            // untoward effects
            case "getuseruntowardeffectlist":
                page(r, o, mine("eff", uid), "useruntowardeffectlist");
                break;
            case "getdeluseruntowardeffectlist":
                page(r, o, mine("deleff", uid), "useruntowardeffectlist");
                break;
            case "setuseruntowardeffect": {
                Obj e = save("eff", uid, r.i("useruntowardeffect_id"), "id");
                e.putAll(pick(r::s, "untowardeffect_id:i", "effect_content", "begindate", "durationtype:i", "usermedicine_id_list"));
                e.a("untowardeffect_name", "");
                for (Obj t : ref("untowardeffectlist")) if (t.i("id") == e.i("untowardeffect_id")) e.a("untowardeffect_name", t.s("name"));
                List<Obj> links = new ArrayList<>();
                for (String id : e.s("usermedicine_id_list").split(",")) {
                    if (!id.trim().isEmpty()) {
                        links.add(new Obj().a("id", ++seq).a("user_medicine_id", Json.num(id)).a("user_untowardeffect_id", e.i("id")));
                    }
                }
                e.a("usermedicine_list", links);
                List<Obj> pics = e.list("useruntowardeffectpiclist");
                dropPics(pics, r.s("delpicidlist"));
                o.a("useruntowardeffect_id", e.s("id")).a("pic_list", addPics(r, pics, false));
                break;
            }
            case "deluseruntowardeffect":
                del("eff", uid, r.i("useruntowardeffect_id"));
                break;
            // check reports
            case "getusercheckreportlist":
                page(r, o, mine("rep", uid).stream().filter(within("checkdate", r.s("begindate"), r.s("enddate")))
                    .collect(Collectors.toList()), "usercheckreportlist");
                break;
            case "getdelusercheckreportlist":
                page(r, o, mine("delrep", uid), "usercheckreportlist");
                break;
            case "getusercheckreport":
                o.a("usercheckreport", find(mine("rep", uid), "id", r.i("usercheckreport_id"), "检查报告不存在"));
                break;
            case "setusercheckreport": {
                Obj c = save("rep", uid, r.i("usercheckreport_id"), "id").a("checkdate", r.s("checkdate"));
                if (r.has("usercheckreportdetaillist") || !c.containsKey("usercheckreportdetaillist")) {
                    c.a("usercheckreportdetaillist", jsonList(r, "usercheckreportdetaillist", "norm_id:i", "value", "maxvalue",
                        "minvalue", "sex:i", "mode:i", "category_id"));
                }
                List<Obj> pics = c.list("usercheckreportpiclist");
                dropPics(pics, r.s("delpicidlist"));
                c.a("hasdetail", c.list("usercheckreportdetaillist").isEmpty() ? 0 : 1).a("piccount", pics.size())
                    .a("modify_datetime", c.s("_mod"));
                o.a("usercheckreport_id", c.s("id"));
                break;
            }
            case "setusercheckreportpic": {
                Obj c = save("rep", uid, r.i("usercheckreport_id"), "id");
                List<Obj> pics = c.list("usercheckreportpiclist");
                o.a("pic_list", addPics(r, pics, true));
                c.a("piccount", pics.size()).a("modify_datetime", c.s("_mod"));
                break;
            }
            case "delusercheckreport":
                del("rep", uid, r.i("usercheckreport_id"));
                break;
            case "usernormtrend": {
                List<Obj> l = new ArrayList<>();
                for (Obj c : mine("rep", uid)) {
                    if (!within("checkdate", r.s("begindate"), r.s("enddate")).test(c)) continue;
                    for (Obj d : c.list("usercheckreportdetaillist")) {
                        if (d.i("norm_id") == r.i("norm_id")) l.add(pick(d::s, "norm_id:i", "value").a("checkdate", c.s("checkdate")));
                    }
                }
                l.sort(Comparator.comparing(x -> x.s("checkdate")));
                o.a("normdetaillist", l);
                break;
            }
            // evaluations and diagnoses
            case "userevaluate":
            case "userevaluateoffline": {
                Obj e = add("eva", uid, "evaluateresult_id");
                int type = r.i("evaluate_type");
                e.a("evaluate_type", type).a("createdate", r.s("createdate").isEmpty() ? e.s("_mod") : r.s("createdate"))
                    .a("modify_datetime", e.s("_mod"))
                    .a("answerscore", jsonList(r, "answerscore", "type:i", "score:d"))
                    .a("useradvicelist", ref("advicelist").stream().filter(a -> a.i("_evaluate_type") == type).collect(Collectors.toList()))
                    .a("answerlist", jsonList(r, "answerlist", "question_id:i", "answer", "type:i"))
                    .a("answerpic", jsonList(r, "answer_pic_list", "file_no", "file_url"));
                if (action.equals("userevaluate")) o.a("evaluateresult", e);
                else o.a("evaluateresult_id", e.s("evaluateresult_id"));
                break;
            }
            case "uploadfile": {
                byte[] f = r.files.get("file_content");
                if (f == null) throw new Fail("1002", "缺少文件");
                String url = storeFile(f, r.s("file_suffix").isEmpty() ? ".jpg" : r.s("file_suffix"));
                o.a("file_no", url.substring(url.lastIndexOf('/') + 1)).a("file_url", url);
                break;
            }
            case "getevaluateresultlist":
                page(r, o, mine("eva", uid), "evaluateresultlist");
                break;
            case "getevaluateresult":
                o.a("evaluateresult", find(mine("eva", uid), "evaluateresult_id", r.i("evaluateresult_id"), "评估结果不存在"));
                break;
            case "userdiagnosisoffline": {
                Obj d = add("dia", uid, "diagnosis_id").a("diagnosis_type", r.i("diagnosis_type")).a("score", r.s("score"))
                    .a("createdate", r.s("createdate")).a("answerlist", jsonList(r, "answerlist", "question_id:i", "answer", "type:i"));
                o.a("diagnosis_id", d.s("diagnosis_id"));
                break;
            }
            case "userevaluateremind": {
                Calendar c = Calendar.getInstance();
                c.add(Calendar.DAY_OF_MONTH, -30);
                String since = new SimpleDateFormat("yyyyMMddHHmmss").format(c.getTime());
                o.a("remind_status", mine("eva", uid).stream().anyMatch(e -> e.s("createdate").compareTo(since) >= 0) ? 0 : 1);
                break;
            }
            // consults
            case "userconsult": {
                Obj d = doctor(r.i("doctor_id"));
                if (r.s("content").trim().isEmpty() && r.files.isEmpty()) throw new Fail("1002", "请输入咨询内容");
                if (left(uid, d.i("dr_id")).getOrDefault(1, 0) <= 0) throw new Fail("4005", "图文咨询次数不足");
                add("goods", uid, "log_id").a("dr_name", d.s("name")).a("goods_type", 1).a("handle_type", 2).a("goods_count", 1)
                    .a("can_use_time_start", "").a("can_use_time_end", "").a("create_time", now()).a("_dr", d.i("dr_id"));
                Obj c = add("con", uid, "consult_id").a("content", r.s("content")).a("dranswer", "").a("answer_date", "")
                    .a("answer_status", 0).a("createdate", now()).a("user_read_status", 1).a("doctorname", d.s("name"))
                    .a("doctor_headpath", d.s("headpath")).a("voicename", "").a("useradvicelist", new ArrayList<>())
                    .a("_dr", d.i("dr_id"));
                if (r.files.containsKey("voice")) {
                    c.a("voicename", r.fileNames.get("voice")).a("_voice", storeFile(r.files.get("voice"), ""));
                }
                List<Obj> pics = new ArrayList<>();
                for (Obj p : addPics(r, new ArrayList<>(), false)) pics.add(new Obj().a("pic", p.get("pic_url")));
                c.a("piclist", pics);
                break;
            }
            case "getuserconsultlist": {
                String dr = r.s("doctor_id"), st = r.s("answer_status");
                List<Obj> l = mine("con", uid).stream().filter(c -> dr.isEmpty() || dr.equals("0") || c.s("_dr").equals(dr))
                    .collect(Collectors.toList());
                o.a("newcount", l.stream().filter(c -> c.i("answer_status") == 1 && c.i("user_read_status") == 0).count());
                lastid(r, o, l.stream().filter(c -> st.isEmpty() || c.s("answer_status").equals(st)).collect(Collectors.toList()),
                    "consultlist", "consult_id");
                break;
            }
            case "getuserconsult":
                o.a("consult", find(mine("con", uid), "consult_id", r.i("consult_id"), "咨询不存在").a("user_read_status", 1));
                break;
            // doctors, packages, orders
            case "getuserdoctorlist": {
                List<Obj> l = new ArrayList<>();
                for (Obj d : ref("doctors")) {
                    int dr = d.i("dr_id");
                    Map<Integer, Integer> left = left(uid, dr);
                    if (left.isEmpty() && (r.s("on_server").equals("1") || !marks.contains(uid + ":attn:" + dr))) continue;
                    List<Obj> stats = new ArrayList<>();
                    left.forEach((type, n) -> stats.add(new Obj().a("user_id", uid).a("dr_id", dr).a("goods_id", type)
                        .a("goods_type", type).a("use_status", 1).a("goods_count", n)));
                    l.add(new Obj().a("id", dr).a("dr_id", dr).a("dr_name", d.s("name")).a("dr_title", d.s("title"))
                        .a("dr_hospital", d.s("hospital")).a("dr_department", d.s("department")).a("dr_headpath", d.s("headpath"))
                        .a("authorize_status", marks.contains(uid + ":auth:" + dr) ? 1 : 0)
                        .a("unreadcount", mine("con", uid).stream().filter(c -> c.i("_dr") == dr && c.i("answer_status") == 1
                            && c.i("user_read_status") == 0).count())
                        .a("statisticslist", stats));
                }
                lastid(r, o, l, "doctorlist", "id");
                break;
            }
            case "setdoctorattention":
                marks.add(uid + ":attn:" + doctor(r.i("doctor_id")).i("dr_id"));
                break;
            case "setuserauthorizestatus": {
                String k = uid + ":auth:" + doctor(r.i("doctor_id")).i("dr_id");
                if (r.s("authorize_status").equals("1")) marks.add(k);
                else marks.remove(k);
                break;
            }
            case "getdoctorserverlist": {
                String q = r.s("search_name");
                page(r, o, ref("doctors").stream()
                    .filter(d -> (d.s("name") + d.s("hospital") + d.s("department") + d.s("skill")).contains(q))
                    .filter(d -> r.s("province_code").isEmpty() || d.s("_province_code").equals(r.s("province_code")))
                    .filter(d -> r.s("city_code").isEmpty() || d.s("_city_code").equals(r.s("city_code")))
                    .filter(d -> r.s("ordinary_status").isEmpty() || d.s("_ordinary_status").equals(r.s("ordinary_status")))
                    .map(d -> doctorView(d, uid)).collect(Collectors.toList()), "doctorlist");
                break;
            }
            case "getdoctorserverbyid":
                o.a("doctorserver", doctorView(doctor(r.i("doctor_id")), uid));
                break;
            case "getdoctorcitylist": {
                Map<String, Long> n = ref("doctors").stream().collect(Collectors.groupingBy(d -> d.s("_province_code"),
                    LinkedHashMap::new, Collectors.counting()));
                List<Obj> l = new ArrayList<>();
                for (Obj d : ref("districtlist")) {
                    if (d.i("level") == 1 && n.containsKey(d.s("province_code"))) {
                        l.add(new Obj().a("province_code", d.s("province_code")).a("city_code", "").a("name", d.s("name"))
                            .a("count", n.get(d.s("province_code"))));
                    }
                }
                o.a("doctorcitylist", l);
                break;
            }
            case "applydoctorcode":
                offerBookcode(uid, doctor(r.i("doctor_id")).i("dr_id"));
                break;
            case "validatecode": {
                Obj b = find(rows("book"), "bookcode", r.s("bookcode").trim(), "邀请码无效");
                if (b.containsKey("_used")) throw new Fail("4003", "邀请码已使用");
                o.a("bookcode_id", b.s("bookcode_id")).a("bookcode_type", b.s("bookcode_type"))
                    .a("doctorserver", doctorView(doctor(b.i("_dr")), uid));
                break;
            }
            case "createorder": {
                Obj pkg = null, dr = null;
                for (Obj d : ref("doctors")) for (Obj p : d.list("packagelist")) if (p.i("id") == r.i("package_id")) {
                    pkg = p;
                    dr = d;
                }
                if (pkg == null) throw new Fail("4001", "服务包不存在");
                if (!r.s("bookcode").isEmpty()) {
                    Obj book = find(rows("book"), "bookcode", r.s("bookcode"), "邀请码无效");
                    if (book.containsKey("_used") || book.i("_dr") != dr.i("dr_id")) throw new Fail("4003", "邀请码不可用");
                    book.a("_used", uid);
                }
                Obj ord = add("ord", uid, "order_id");
                ord.a("order_title", dr.s("name") + "医生 " + pkg.s("name"))
                    .a("order_no", "RMD" + ord.s("_mod") + ord.s("order_id")).a("order_create_time", ord.s("_mod"))
                    .a("order_status", 1).a("pay_status", 1).a("package_effect_type", r.i("package_effect_type"))
                    .a("order_total_price", pkg.i("unitprice") * Math.max(1, r.i("count")))
                    .a("pay_time", "").a("bookcode", r.s("bookcode")).a("_dr", dr.i("dr_id")).a("_pkg", pkg);
                o.a("result", payInfo(ord)).a("orderinfo", summary(ord));
                break;
            }
            case "getmyorderlist":
                lastid(r, o, mine("ord", uid), "orderlist", "order_id");
                break;
            case "getpayinforesultbyorderno": {
                Obj ord = find(mine("ord", uid), "order_no", r.s("order_no"), "订单不存在");
                if (ord.i("order_status") != 1) throw new Fail("4004", "订单不需要支付");
                o.a("result", payInfo(ord));
                break;
            }
            case "getdoctorinfobyorderno":
                o.a("orderinfo", summary(find(mine("ord", uid), "order_no", r.s("order_no"), "订单不存在")));
                break;
            case "getorderinfobyorderno":
                o.a("orderdetail", find(rows("ord"), "order_no", r.s("order_no"), "订单不存在"));
                break;
            case "getusercancelorderlist":
                o.a("orderlist", mine("ord", uid).stream().filter(x -> x.i("order_status") >= 4
                    && (r.s("order_no").isEmpty() || x.s("order_no").equals(r.s("order_no")))).collect(Collectors.toList()));
                break;
            case "getusergoodslist":
                lastid(r, o, mine("goods", uid).stream().filter(g -> r.s("dr_id").isEmpty() || g.s("_dr").equals(r.s("dr_id")))
                    .collect(Collectors.toList()), "usergoodslist", "log_id");
                break;
            case "getdoctorinfo":
                o.a("doctorlist", ref("doctors").stream().filter(d -> r.s("hosp_id").isEmpty() || d.s("_hosp_id").equals(r.s("hosp_id")))
                    .filter(d -> d.s("name").contains(r.s("dr_name"))).map(d -> new Obj().a("dr_id", d.i("dr_id"))
                        .a("dr_name", d.s("name")).a("place_id", d.i("_hosp_id")).a("place_name", d.s("hospital")))
                    .collect(Collectors.toList()));
                break;
            case "gethospital": {
                String area = r.s("district_code").replaceAll("(00)+$", "");
                page(r, o, ref("hospitallist").stream().filter(h -> h.s("_district_code").startsWith(area)
                    && h.s("place_name").contains(r.s("hosp_name"))).collect(Collectors.toList()), "hospitallist");
                break;
            }
            // knowledge, articles, messages, cares
            case "getuserknowledgelist": {
                List<Obj> l = knowledge(uid);
                o.a("newcount", l.stream().filter(k -> k.i("readstatus") == 0).count());
                lastid(r, o, l, "userknowledgelist", "userknowledge_id");
                break;
            }
            case "modifycardreadstatus":
                marks.add(uid + ":" + r.s("type") + ":" + r.s("usercard_id"));
                break;
            case "getconsultwikilist":
                page(r, o, ref("consultwikilist"), "consultwikilist");
                break;
            case "getusermessagelist":
                lastid(r, o, mine("msg", uid), "messagelist", "id");
                break;
            case "messagedetail":
                o.a("messagedetail", find(mine("msg", uid), "id", r.i("message_id"), "消息不存在").a("read_status", 2));
                break;
            case "getusercarelist": {
                List<Obj> l = cares(uid);
                o.a("newcount", l.stream().filter(k -> k.i("readstatus") == 0).count());
                lastid(r, o, l, "usercarelist", "id");
                break;
            }
            case "getusercaredetail":
                o.a("usercare", find(cares(uid), "id", r.i("usercare_id"), "关怀不存在"));
                break;
            case "useranswercare": {
                Obj care = find(ref("usercarelist"), "id", r.i("care_id"), "关怀不存在");
                Obj opt = find(care.list("optionlist"), "id", r.i("option_id"), "选项不存在");
                marks.add(uid + ":care:" + care.i("id"));
                add("answer", uid, "id").a("care_id", care.i("id")).a("option_id", opt.i("id")).a("answertext", r.s("answertext"));
                Object advice = ref("advicelist").stream().filter(a -> opt.has("_advice") && a.i("id") == opt.i("_advice")).findFirst().orElse(null);
                Object know = knowledge(uid).stream().filter(k -> opt.has("_knowledge") && k.i("userknowledge_id") == opt.i("_knowledge"))
                    .findFirst().orElse(null);
                o.a("alertmessage", opt.s("_alert")).a("advice", advice == null ? "" : advice).a("knowledge", know == null ? "" : know);
                break;
            }
            case "getuserremindcount":
                o.a("carecount", cares(uid).stream().filter(k -> k.i("readstatus") == 0).count())
                    .a("knowledgecount", knowledge(uid).stream().filter(k -> k.i("readstatus") == 0).count())
                    .a("messagecount", mine("msg", uid).stream().filter(k -> k.i("read_status") == 1).count());
                break;
            // version, app info, feedback, user actions
            case "getversion":
                o.a("version", data.get("version"));
                break;
            case "getappinfo": {
                Obj info = (Obj) data.get("appinfo");
                if (!info.has(r.s("type"))) throw new Fail("3001", "没有这项信息");
                o.a("appinfo", info.s(r.s("type")));
                break;
            }
            case "feedback":
                if (r.s("content").trim().isEmpty()) throw new Fail("1002", "请输入反馈内容");
                add("feedback", uid, "id").a("content", r.s("content")).a("contactway", r.s("contactway"));
                break;
            case "setuseraction": {
                Obj a = save("act", uid, r.i("useraction_id"), "useraction_id");
                a.putAll(pick(r::s, "enable:i", "action_id:i", "action_title", "action_content", "action_path", "action_cycle:i",
                    "begindate", "enddate"));
                o.a("useraction_id", a.s("useraction_id"));
                break;
            }
            case "deluseraction":
                mine("act", uid).stream().filter(a -> a.i("useraction_id") == r.i("useraction_id")).forEach(rows("act")::remove);
                break;
            default:
                throw new Fail("404", "没有这个接口：" + action);
        }
    }

    /** Goods left per goods_type with a doctor: bought (handle 1, 4) less used (2, 3). */
    private Map<Integer, Integer> left(int uid, int dr) {
        Map<Integer, Integer> m = new java.util.TreeMap<>();
        for (Obj g : mine("goods", uid)) {
            if (g.i("_dr") == dr) m.merge(g.i("goods_type"), g.i("goods_count") * (g.i("handle_type") % 3 == 1 ? 1 : -1), Integer::sum);
        }
        return m;
    }

    /** The data file's knowledge items with this user's read marks (modifycardreadstatus type 3). */
    private List<Obj> knowledge(int uid) {
        List<Obj> l = new ArrayList<>();
        for (Obj k : ref("userknowledgelist")) {
            Obj c = new Obj();
            c.putAll(k);
            l.add(c.a("readstatus", marks.contains(uid + ":3:" + k.i("userknowledge_id")) ? 1 : 0));
        }
        return l;
    }

    /** The data file's care questionnaires; answered ones are read. */
    private List<Obj> cares(int uid) {
        List<Obj> l = new ArrayList<>();
        for (Obj k : ref("usercarelist")) {
            Obj c = new Obj();
            c.putAll(k);
            l.add(c.a("readstatus", marks.contains(uid + ":care:" + k.i("id")) ? 1 : 0));
        }
        return l;
    }
}
