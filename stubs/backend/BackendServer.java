/*
 * Stand-in for the hospital's own REST server (the "/app-rest/..." and "/h5-rest/..." endpoints that
 * net/ApiService, net/launcher/HealthApi, ApiLaunchService, remote/api/* and data/service/* call),
 * which can't be had here. A plain HTTP/1.1 server on 127.0.0.1, on a port chosen at start, written
 * for this project. Every answer is the app's envelope net/BaseResponseBody {code, st, msg, data,
 * language}, with the codes that net/CodeContants and the app's interceptors read (0 success,
 * 9 token expired, 10 token invalid, 11 not logged in, 403 parameter error).
 *
 * What it answers comes from a seed that the run loads (stubs/backend/seed.json with each part's
 * seed-*.json over it) and from what
 * earlier requests stored:
 *   users     phone -> profile fields a sign-in with that phone starts with (e.g. a VIP member);
 *   routes    path -> op: sendCode, login, tourist, logout, user, updateUser (a user's profile; the
 *             route's "set" fields join it and its "answer" is answered),
 *             userValue (one field of it, named by the route's "field", else its "default"),
 *             add, list, page, get, remove (records of a named list, each kept for the user who
 *             stored it, an added one with the route's "fill" fields (from the record of another list
 *             that the request names by key) and "set" fields it lacks, its "epochTimes" kept as epoch
 *             millis, and stamped with the time under "createTime" or the route's "stamp"; seed records are
 *             seen by everyone; get looks in the route's "orList" where its list has no record with the
 *             key, answers the route's "default" when none has it, and the epoch times its "textTimes" name as text,
 *             or only the record's "field" (a member's flag; "default" where the record lacks it); a "{key}" in
 *             the text of an add's "set" values is the new record's key (an order's code), and an add route
 *             with "answerRecord" answers the stored record);
 *             update writes request parameters into such a record, as the route's "fields" name,
 *             its "set" values and "epochTimes", and the time under its "stamp" (and keeps them under the path, as below); langPack (the newest language pack's
 *             version, its MD5 and its address; the pack, a zip of the route's strings, is served
 *             at the route's "file"); pdf (a one-page PDF of the route's "lines" fields of its list's
 *             record named by the request's "key" parameter); code (a PNG of the request's "key"
 *             parameter as a QR or bar code of the route's "format");
 *             mark (the request's "key" parameter joins the user's set named by the route's "marks"
 *             when its "action" is 1 and leaves it when 0, a favourite or a follow; answers true);
 *             a get, list or page route's "marked" (field -> [set, field of the record holding the
 *             key]; a dotted field lies inside an object) answers each record with that field read
 *             from the signed-in user's set: true/false where the record has a boolean there, else
 *             1/0; its "only" ([set, field]) lists only the records whose key is in the user's set;
 *   values    path -> data answered as it is (a dictionary, a version, a clinic list ...);
 *   any other path: a POST stores its parameters under the path and a later request to that path
 *             gets them back; a GET of a path nothing stored answers code 0 with no data.
 *   loginRequired: path prefixes that answer code 11 without a signed-in user's token.
 * A sign-in with a code sent earlier (the "SMS" is printed and kept, see lastCode) issues a token
 * that later calls carry in one of the seed's tokenHeaders; an unknown token answers 10, an expired
 * one (older than tokenSeconds) 9.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.math.BigInteger;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.imageio.ImageIO;

public class BackendServer {

    /** The port of the last start in this JVM: a restart takes it again, so a saved setting stays true. */
    private static int lastPort;
    private static BackendServer shared;

    private final HttpServer http;
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();

    private String seedJson;
    private JsonObject seed = new JsonObject();
    private final Map<String, JsonObject> routes = new HashMap<>();
    private final Map<String, JsonElement> values = new HashMap<>();
    private final Map<String, List<Rec>> lists = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    /** Each user's marks (op "mark"), as "phone set key". */
    private final java.util.Set<String> marks = new java.util.HashSet<>();
    private long nextId = 1;

    private static final class Rec {
        final String owner;
        final JsonObject body;

        Rec(String owner, JsonObject body) {
            this.owner = owner;
            this.body = body;
        }
    }

    private static final class Session {
        final String phone; // null for a tourist
        final long expiresAt;

        Session(String phone, long expiresAt) {
            this.phone = phone;
            this.expiresAt = expiresAt;
        }
    }

    /** Thrown inside a request to answer with a failing envelope. */
    private static final class Refusal extends Exception {
        final int code;

        Refusal(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private BackendServer(HttpServer http) {
        this.http = http;
        http.createContext("/", this::handle);
    }

    /** Starts on 127.0.0.1 with the seed file loaded. */
    public static synchronized BackendServer start(File seedFile) throws IOException {
        return start(new String(Files.readAllBytes(seedFile.toPath()), StandardCharsets.UTF_8));
    }

    public static synchronized BackendServer start(String seedJson) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), lastPort), 0);
        lastPort = http.getAddress().getPort();
        BackendServer server = new BackendServer(http);
        server.load(seedJson);
        http.start();
        return server;
    }

    /**
     * The one stand-in of this JVM, started on the first call with stubs/backend/seed.json (runs and
     * tests start in the project folder); the app reads its setting once, so all share this one.
     */
    public static synchronized BackendServer shared() throws IOException {
        if (shared == null) {
            shared = start(mergedSeed(new File("stubs/backend")));
        }
        return shared;
    }

    /**
     * seed.json with each part's seed-*.json laid over it, in name order: their routes and
     * loginRequired entries are added, their values and lists join the ones of the same name.
     */
    static String mergedSeed(File dir) throws IOException {
        JsonObject all = JsonParser.parseString(read(new File(dir, "seed.json"))).getAsJsonObject();
        File[] parts = dir.listFiles((d, name) -> name.startsWith("seed-") && name.endsWith(".json"));
        if (parts != null) {
            java.util.Arrays.sort(parts);
            for (File part : parts) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(read(part)).getAsJsonObject().entrySet()) {
                    JsonElement mine = all.get(e.getKey());
                    if (mine != null && mine.isJsonArray()) {
                        mine.getAsJsonArray().addAll(e.getValue().getAsJsonArray());
                    } else if (mine != null && mine.isJsonObject()) {
                        for (Map.Entry<String, JsonElement> v : e.getValue().getAsJsonObject().entrySet()) {
                            JsonElement old = mine.getAsJsonObject().get(v.getKey());
                            if (old != null && old.isJsonArray() && v.getValue().isJsonArray()) {
                                old.getAsJsonArray().addAll(v.getValue().getAsJsonArray());
                            } else {
                                mine.getAsJsonObject().add(v.getKey(), v.getValue());
                            }
                        }
                    } else {
                        all.add(e.getKey(), e.getValue());
                    }
                }
            }
        }
        return all.toString();
    }

    private static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    public void stop() {
        http.stop(0);
        synchronized (BackendServer.class) {
            if (shared == this) {
                shared = null;
            }
        }
    }

    /** The base URL the app's saved setting points at, ending with "/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Forgets all that requests stored and loads the seed afresh. */
    public synchronized void load(String seedJson) {
        this.seedJson = seedJson;
        seed = JsonParser.parseString(seedJson).getAsJsonObject();
        routes.clear();
        values.clear();
        lists.clear();
        codes.clear();
        sessions.clear();
        users.clear();
        marks.clear();
        for (JsonElement r : array(seed, "routes")) {
            routes.put(r.getAsJsonObject().get("path").getAsString(), r.getAsJsonObject());
        }
        if (seed.has("values")) {
            for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("values").entrySet()) {
                values.put(e.getKey(), e.getValue());
            }
        }
        if (seed.has("lists")) {
            for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("lists").entrySet()) {
                for (JsonElement item : e.getValue().getAsJsonArray()) {
                    // A seed record with an "owner" (a phone) is that user's alone, as one the user stored.
                    JsonObject body = item.getAsJsonObject();
                    records(e.getKey()).add(new Rec(body.has("owner") ? body.get("owner").getAsString() : null, body));
                }
            }
        }
    }

    /** Back to the seed it was started with. */
    public synchronized void reset() {
        load(seedJson);
    }

    /** The last code "sent by SMS" to this phone, as the user would read it. */
    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    /** Lets every token issued so far run out, as time would. */
    public synchronized void expireTokens() {
        for (Map.Entry<String, Session> e : sessions.entrySet()) {
            e.setValue(new Session(e.getValue().phone, 0));
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] pack = langPack(exchange.getRequestURI().getPath());
        if (pack != null) {
            send(exchange, "application/zip", pack);
            return;
        }
        byte[] pdf = pdf(exchange);
        if (pdf != null) {
            send(exchange, "application/pdf", pdf);
            return;
        }
        byte[] png = code(exchange);
        if (png != null) {
            send(exchange, "image/png", png);
            return;
        }
        JsonObject envelope = new JsonObject();
        try {
            JsonElement data = answer(exchange);
            envelope.addProperty("code", 0);
            envelope.addProperty("msg", "success");
            envelope.add("data", data == null ? JsonNull.INSTANCE : data);
        } catch (Refusal refusal) {
            envelope.addProperty("code", refusal.code);
            envelope.addProperty("msg", refusal.getMessage());
        } catch (RuntimeException e) {
            envelope.addProperty("code", 1);
            envelope.addProperty("msg", String.valueOf(e));
        }
        envelope.addProperty("st", System.currentTimeMillis());
        String lang = exchange.getRequestHeaders().getFirst("lang");
        if (lang != null) {
            envelope.addProperty("language", lang);
        }
        byte[] out = gson.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** Answers a file (a language pack, a PDF, a code image) instead of the envelope. */
    private static void send(HttpExchange exchange, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }

    private synchronized JsonElement answer(HttpExchange exchange) throws IOException, Refusal {
        String path = exchange.getRequestURI().getPath();
        JsonObject params = params(exchange);
        String token = token(exchange);
        Session session = null;
        if (token != null) {
            session = sessions.get(token);
            if (session == null) {
                throw new Refusal(10, "token invalid");
            }
            if (session.expiresAt < System.currentTimeMillis()) {
                throw new Refusal(9, "token expired");
            }
        }
        String phone = session == null ? null : session.phone;
        for (JsonElement prefix : array(seed, "loginRequired")) {
            if (path.startsWith(prefix.getAsString()) && phone == null) {
                throw new Refusal(11, "not logged in");
            }
        }

        JsonObject route = routes.get(path);
        if (route == null) {
            if (values.containsKey(path)) {
                return values.get(path);
            }
            if ("POST".equals(exchange.getRequestMethod())) {
                values.put(path, params);
            }
            return null;
        }
        String list = route.has("list") ? route.get("list").getAsString() : null;
        String key = route.has("key") ? route.get("key").getAsString() : "id";
        switch (route.get("op").getAsString()) {
            case "sendCode": {
                String to = required(params, "phone", "mobile");
                String code = String.format("%04d", random.nextInt(10000)); // the app's code input takes four digits
                codes.put(to, code);
                System.out.println("[backend] SMS to " + to + ": " + code);
                return null;
            }
            case "login": {
                String to = required(params, "phone", "mobile");
                String code = required(params, "code", "validationCode");
                if (!code.equals(codes.remove(to))) {
                    throw new Refusal(403, "wrong validation code");
                }
                JsonObject user = users.get(to);
                if (user == null) {
                    user = new JsonObject();
                    user.addProperty("id", nextId++);
                    user.addProperty("userId", UUID.randomUUID().toString());
                    user.addProperty("phone", to);
                    if (params.has("areaCode")) {
                        user.add("areaCode", params.get("areaCode"));
                    }
                    // A seeded profile for this phone (the seed's "users"), e.g. a VIP member.
                    if (seed.has("users") && seed.getAsJsonObject("users").has(to)) {
                        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("users").getAsJsonObject(to).entrySet()) {
                            user.add(e.getKey(), e.getValue());
                        }
                    }
                    users.put(to, user);
                }
                JsonObject signedIn = user.deepCopy();
                signedIn.addProperty("token", issue(to));
                signedIn.addProperty("loginType", 1);
                return signedIn;
            }
            case "tourist": {
                JsonObject tourist = new JsonObject();
                tourist.addProperty("token", issue(null));
                tourist.addProperty("loginType", 0);
                return tourist;
            }
            case "logout":
                sessions.remove(token);
                return null;
            case "user":
                return phone == null ? null : users.get(phone);
            case "userValue": {
                // One field of the signed-in user's profile (route "field"), else the route's "default".
                JsonObject user = phone == null ? null : users.get(phone);
                String field = route.get("field").getAsString();
                return user != null && user.has(field) ? user.get(field) : route.get("default");
            }
            case "updateUser":
                if (phone != null) {
                    for (Map.Entry<String, JsonElement> e : params.entrySet()) {
                        if (!"id".equals(e.getKey()) && !"phone".equals(e.getKey())) {
                            users.get(phone).add(e.getKey(), e.getValue());
                        }
                    }
                    // Fields the route's "set" adds to the profile with each update (a flag the server keeps).
                    if (route.has("set")) {
                        for (Map.Entry<String, JsonElement> e : route.getAsJsonObject("set").entrySet()) {
                            users.get(phone).add(e.getKey(), e.getValue());
                        }
                    }
                }
                return route.get("answer");
            case "add": {
                JsonObject body = params.deepCopy();
                if (!body.has(key)) {
                    body.addProperty(key, String.valueOf(nextId++));
                }
                // The time the server stamps the record with, under the route's "stamp" name.
                body.addProperty(route.has("stamp") ? route.get("stamp").getAsString() : "createTime", System.currentTimeMillis());
                // Fields taken from the record of another list that the request names by key (route's
                // "fill": field -> {list, key, field}; without "field", the whole record), as a server joins them.
                if (route.has("fill")) {
                    for (Map.Entry<String, JsonElement> e : route.getAsJsonObject("fill").entrySet()) {
                        JsonObject f = e.getValue().getAsJsonObject();
                        String by = f.get("key").getAsString();
                        Rec from = body.has(by) ? find(f.get("list").getAsString(), by, body.get(by).getAsString(), phone) : null;
                        JsonElement v = from == null ? null : f.has("field") ? from.body.get(f.get("field").getAsString()) : from.body;
                        if (v != null && !body.has(e.getKey())) {
                            body.add(e.getKey(), v.deepCopy());
                        }
                    }
                }
                // Fields the server fills in where the request sends none (route's "set": names, a status).
                if (route.has("set")) {
                    for (Map.Entry<String, JsonElement> e : route.getAsJsonObject("set").entrySet()) {
                        if (!body.has(e.getKey())) {
                            body.add(e.getKey(), withKey(e.getValue(), body.get(key).getAsString()));
                        }
                    }
                }
                epochTimes(route, body);
                records(list).add(new Rec(phone, body));
                // The stored record where the route says so (an order the app reads back), else the key.
                return route.has("answerRecord") ? body : body.get(key);
            }
            case "list":
                return visible(list, phone, params, route);
            case "page": {
                JsonArray all = visible(list, phone, params, route);
                int current = Math.max(1, intParam(params, "current", 1));
                int size = Math.max(1, intParam(params, "size", 10));
                JsonArray records = new JsonArray();
                for (int i = (current - 1) * size; i < Math.min(all.size(), current * size); i++) {
                    records.add(all.get(i));
                }
                JsonObject page = new JsonObject();
                page.addProperty("current", current);
                page.addProperty("size", size);
                page.addProperty("total", all.size());
                page.addProperty("pages", (all.size() + size - 1) / size);
                page.add("records", records);
                return page;
            }
            case "get": {
                Rec rec = find(list, key, required(params, key), phone);
                // A record of the route's "orList" where its list has none with the key.
                if (rec == null && route.has("orList")) {
                    rec = find(route.get("orList").getAsString(), key, required(params, key), phone);
                }
                if (route.has("field")) {
                    return field(route, rec);
                }
                if (rec == null || !route.has("textTimes")) {
                    return rec == null ? route.get("default") : marked(route, phone, rec.body);
                }
                // Times this page reads as text that the list keeps as epoch millis (route's
                // "textTimes": answered field -> stored field).
                JsonObject body = marked(route, phone, rec.body).deepCopy();
                for (Map.Entry<String, JsonElement> t : route.getAsJsonObject("textTimes").entrySet()) {
                    JsonElement v = rec.body.get(t.getValue().getAsString());
                    if (v != null && v.isJsonPrimitive() && v.getAsJsonPrimitive().isNumber()) {
                        body.addProperty(t.getKey(), java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
                                .format(java.time.Instant.ofEpochMilli(v.getAsLong()).atZone(java.time.ZoneId.systemDefault())));
                    }
                }
                return body;
            }
            case "remove": {
                Rec rec = find(list, key, required(params, key), phone);
                if (rec == null) {
                    throw new Refusal(403, "no such " + key);
                }
                records(list).remove(rec);
                return null;
            }
            case "update": {
                // Kept under the path as for a path without a route (other records post here too);
                // a record of the list gets the parameters the route's "fields" name, renamed.
                if ("GET".equals(exchange.getRequestMethod())) {
                    return values.get(path);
                }
                values.put(path, params);
                Rec rec = params.has(key) ? find(list, key, params.get(key).getAsString(), phone) : null;
                if (rec != null) {
                    for (Map.Entry<String, JsonElement> f : route.getAsJsonObject("fields").entrySet()) {
                        if (params.has(f.getKey())) {
                            rec.body.add(f.getValue().getAsString(), params.get(f.getKey()));
                        }
                    }
                    // Fields the route's "set" gives the record with each update (a flag the server keeps).
                    if (route.has("set")) {
                        for (Map.Entry<String, JsonElement> e : route.getAsJsonObject("set").entrySet()) {
                            rec.body.add(e.getKey(), e.getValue());
                        }
                    }
                    epochTimes(route, rec.body);
                    // The time of the update under the route's "stamp" name (when a booking was cancelled).
                    if (route.has("stamp")) {
                        rec.body.addProperty(route.get("stamp").getAsString(), System.currentTimeMillis());
                    }
                }
                return null;
            }
            case "mark": {
                String mark = phone + " " + route.get("marks").getAsString() + " " + required(params, key);
                if (intParam(params, "action", 0) == 1) {
                    marks.add(mark);
                } else {
                    marks.remove(mark);
                }
                return new JsonPrimitive(true);
            }
            case "langPack": {
                int version = route.get("version").getAsInt();
                if (intParam(params, "currentVersion", 0) >= version) {
                    return null;
                }
                JsonObject newest = new JsonObject();
                newest.addProperty("resourceVersion", version);
                newest.addProperty("resourceMd5", md5(langPack(route.get("file").getAsString())));
                newest.addProperty("resourceDownloadUrl",
                        "http://" + exchange.getRequestHeaders().getFirst("Host") + route.get("file").getAsString());
                return newest;
            }
            case "pdf":
                throw new Refusal(403, "no such " + key);
            case "code":
                throw new Refusal(403, "missing parameter " + key);
            default:
                throw new IllegalStateException("unknown op in seed: " + route);
        }
    }

    /**
     * The zip a langPack route serves at this path, built from its strings as the app unpacks it:
     * dalriro/<lang>/strings.xml; null for any other path.
     */
    private synchronized byte[] langPack(String path) throws IOException {
        for (JsonObject route : routes.values()) {
            if (!"langPack".equals(route.get("op").getAsString()) || !path.equals(route.get("file").getAsString())) {
                continue;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                for (Map.Entry<String, JsonElement> lang : route.getAsJsonObject("strings").entrySet()) {
                    StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
                    for (Map.Entry<String, JsonElement> text : lang.getValue().getAsJsonObject().entrySet()) {
                        xml.append("    <string name=\"").append(text.getKey()).append("\">")
                                .append(text.getValue().getAsString().replace("&", "&amp;").replace("<", "&lt;"))
                                .append("</string>\n");
                    }
                    ZipEntry entry = new ZipEntry("dalriro/" + lang.getKey() + "/strings.xml");
                    entry.setTime(0); // the same bytes, and so the same MD5, on every request
                    zip.putNextEntry(entry);
                    zip.write(xml.append("</resources>\n").toString().getBytes(StandardCharsets.UTF_8));
                    zip.closeEntry();
                }
            }
            return out.toByteArray();
        }
        return null;
    }

    /**
     * The file a pdf route serves at this path: a one-page PDF whose lines are the route's "lines"
     * fields of the record of its list named by the request's key parameter; null for any other path.
     */
    private synchronized byte[] pdf(HttpExchange exchange) throws IOException {
        JsonObject route = routes.get(exchange.getRequestURI().getPath());
        if (route == null || !"pdf".equals(route.get("op").getAsString())) {
            return null;
        }
        String key = route.get("key").getAsString();
        JsonElement value = params(exchange).get(key);
        Rec rec = value == null ? null : find(route.get("list").getAsString(), key, value.getAsString(), null);
        if (rec == null) {
            return null;
        }
        StringBuilder text = new StringBuilder("BT /F1 14 Tf 50 790 Td 20 TL");
        for (JsonElement field : array(route, "lines")) {
            JsonElement line = rec.body.get(field.getAsString());
            if (line != null && !line.isJsonNull()) {
                text.append(" (").append(line.getAsString().replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") ' ");
            }
        }
        String content = text.append(" ET").toString();
        String[] objects = {
                "<</Type/Catalog/Pages 2 0 R>>",
                "<</Type/Pages/Kids[3 0 R]/Count 1>>",
                "<</Type/Page/Parent 2 0 R/MediaBox[0 0 595 842]/Resources<</Font<</F1 4 0 R>>>>/Contents 5 0 R>>",
                "<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>",
                "<</Length " + content.length() + ">>\nstream\n" + content + "\nendstream"};
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", out.length()));
            out.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = out.length();
        out.append(xref).append("trailer\n<</Size 6/Root 1 0 R>>\nstartxref\n").append(start).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /**
     * The image a code route serves at this path: the request's key parameter drawn as the route's
     * "format" (a zxing BarcodeFormat: QR_CODE, CODE_128), "width" by "height", in a PNG; null for any
     * other path, or a content that the format can't hold.
     */
    private synchronized byte[] code(HttpExchange exchange) throws IOException {
        JsonObject route = routes.get(exchange.getRequestURI().getPath());
        if (route == null || !"code".equals(route.get("op").getAsString())) {
            return null;
        }
        JsonElement content = params(exchange).get(route.get("key").getAsString());
        BitMatrix matrix;
        try {
            matrix = new MultiFormatWriter().encode(content == null ? "" : content.getAsString(),
                    BarcodeFormat.valueOf(route.get("format").getAsString()), route.get("width").getAsInt(), route.get("height").getAsInt());
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_BYTE_BINARY);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static String md5(byte[] bytes) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private String issue(String phone) {
        String token = UUID.randomUUID().toString().replace("-", "");
        long seconds = seed.has("tokenSeconds") ? seed.get("tokenSeconds").getAsLong() : 7200;
        sessions.put(token, new Session(phone, System.currentTimeMillis() + seconds * 1000));
        return token;
    }

    /** Times sent as text that the server keeps and answers as epoch millis (route's "epochTimes"). */
    private static void epochTimes(JsonObject route, JsonObject body) {
        for (JsonElement f : array(route, "epochTimes")) {
            JsonElement v = body.get(f.getAsString());
            if (v != null && v.isJsonPrimitive() && v.getAsString().matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}")) {
                body.addProperty(f.getAsString(), java.time.LocalDateTime.parse(v.getAsString().replace(' ', 'T'))
                        .atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli());
            }
        }
    }

    /** A "set" value with each "{key}" in its texts replaced by the new record's key. */
    private static JsonElement withKey(JsonElement value, String key) {
        String text = new JsonPrimitive(key).toString();
        return JsonParser.parseString(value.toString().replace("{key}", text.substring(1, text.length() - 1)));
    }

    /** The route's "field" of the record a get found (a member's flag), else the route's "default". */
    private static JsonElement field(JsonObject route, Rec rec) {
        JsonElement value = rec == null ? null : rec.body.get(route.get("field").getAsString());
        return value == null ? route.get("default") : value;
    }

    /** Whether the record's key (mark: [set, field of the key]) is in this user's set. */
    private boolean isMarked(String phone, JsonArray mark, JsonObject body) {
        JsonElement key = body.get(mark.get(1).getAsString());
        return key != null && marks.contains(phone + " " + mark.get(0).getAsString() + " " + key.getAsString());
    }

    /** The record with each field of the route's "marked" read from this user's set (a copy), else the record. */
    private JsonObject marked(JsonObject route, String phone, JsonObject body) {
        if (!route.has("marked")) {
            return body;
        }
        JsonObject copy = body.deepCopy();
        for (Map.Entry<String, JsonElement> m : route.getAsJsonObject("marked").entrySet()) {
            boolean on = isMarked(phone, m.getValue().getAsJsonArray(), body);
            String[] names = m.getKey().split("\\.");
            JsonObject at = copy;
            for (int i = 0; i < names.length - 1; i++) {
                at = at.getAsJsonObject(names[i]);
            }
            JsonElement old = at.get(names[names.length - 1]);
            boolean flag = old != null && old.isJsonPrimitive() && old.getAsJsonPrimitive().isBoolean();
            at.add(names[names.length - 1], flag ? new JsonPrimitive(on) : new JsonPrimitive(on ? 1 : 0));
        }
        return copy;
    }

    private List<Rec> records(String list) {
        return lists.computeIfAbsent(list, k -> new ArrayList<>());
    }

    /**
     * The records this user may see, filtered by each parameter that the records carry as a field
     * (paging parameters, empty values and the route's "ignore" names aside), and only those the
     * route's "only" keeps, each with its "marked" fields.
     */
    private JsonArray visible(String list, String phone, JsonObject params, JsonObject route) {
        JsonArray ignore = array(route, "ignore");
        JsonArray out = new JsonArray();
        for (Rec rec : records(list)) {
            if (rec.owner != null && !rec.owner.equals(phone) || route.has("only") && !isMarked(phone, route.getAsJsonArray("only"), rec.body)) {
                continue;
            }
            boolean match = true;
            for (Map.Entry<String, JsonElement> p : params.entrySet()) {
                String name = p.getKey();
                if (name.equals("current") || name.equals("size") || ignore.contains(new JsonPrimitive(name))) {
                    continue;
                }
                JsonElement field = rec.body.get(name);
                if (field != null && field.isJsonPrimitive() && p.getValue().isJsonPrimitive()
                        && !p.getValue().getAsString().isEmpty()
                        && !field.getAsString().equals(p.getValue().getAsString())) {
                    match = false;
                }
            }
            if (match) {
                out.add(marked(route, phone, rec.body));
            }
        }
        return out;
    }

    private Rec find(String list, String key, String value, String phone) {
        for (Rec rec : records(list)) {
            JsonElement field = rec.body.get(key);
            if ((rec.owner == null || rec.owner.equals(phone)) && field != null && value.equals(field.getAsString())) {
                return rec;
            }
        }
        return null;
    }

    private String token(HttpExchange exchange) {
        for (JsonElement name : array(seed, "tokenHeaders")) {
            String value = exchange.getRequestHeaders().getFirst(name.getAsString());
            if (value != null && !value.isEmpty()) {
                return value.startsWith("Bearer ") ? value.substring(7) : value;
            }
        }
        return null;
    }

    /** Query parameters, then a form or JSON body, in one object. */
    private JsonObject params(HttpExchange exchange) throws IOException {
        JsonObject params = new JsonObject();
        decodeForm(exchange.getRequestURI().getRawQuery(), params);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String body = read(exchange.getRequestBody());
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            decodeForm(body, params);
        } else if (type != null && type.startsWith("application/json") && !body.trim().isEmpty()) {
            JsonElement json = JsonParser.parseString(body);
            if (json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                    params.add(e.getKey(), e.getValue());
                }
            }
        }
        return params;
    }

    private static void decodeForm(String raw, JsonObject into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.addProperty(name, value);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    private static String required(JsonObject params, String... names) throws Refusal {
        for (String name : names) {
            if (params.has(name) && !params.get(name).isJsonNull() && !params.get(name).getAsString().isEmpty()) {
                return params.get(name).getAsString();
            }
        }
        throw new Refusal(403, "missing parameter " + names[0]);
    }

    private static int intParam(JsonObject params, String name, int fallback) {
        try {
            return params.has(name) ? Integer.parseInt(params.get(name).getAsString()) : fallback;
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static JsonArray array(JsonObject object, String name) {
        return object.has(name) ? object.getAsJsonArray(name) : new JsonArray();
    }

    /** Runs the stand-in alone: java backend.BackendServer stubs/backend/seed.json */
    public static void main(String[] args) throws IOException {
        BackendServer server = args.length > 0 ? start(new File(args[0])) : start(mergedSeed(new File("stubs/backend")));
        System.out.println("[backend] serving " + server.baseUrl());
    }
}
