/*
 * Backend stand-in: a small local replacement for the app's backend REST service (the /v1/... API
 * its screens call under many host names) and for the store-receipt check (POST /google/verify),
 * used by tests and the start command, since the real services cannot be reached here.
 *
 * It listens with TLS on 127.0.0.1:443 and plain on 127.0.0.1:80 and answers by path, whatever
 * host name was used. The build (pom.xml, make-tls.sh) points every host the app names at
 * 127.0.0.1 and trusts this server's certificate, so the app's code is unchanged. State is in
 * memory, seeded from seed.json by start(); every answer is computed from that state and the
 * request. Endpoints so far: the account jobs (sign-in, users, family, equipment, plans, receipts),
 * product activation, which is always refused (no purchase can be verified here), and Home's class
 * catalogue (live classes of a day, configuration buttons, featured sections, programs and their
 * progress, favourites, notifications, scheduling a live class).
 */
package backendstandin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class BackendStandIn {
    /** Seed file, relative to the project folder (surefire's working directory). */
    private static final String SEED = System.getProperty("backendstandin.seed", "stubs/backendstandin/seed.json");
    /** A stop hook in the system properties, so a server started in another Robolectric sandbox can be stopped. */
    private static final String STOP_HOOK = "backendstandin.stop";
    private static final String[] PROFILE = {"firstName", "lastName", "nickName", "address", "city", "state", "zip",
            "acode", "birthday", "country", "gender", "platform"};

    private static HttpServer https;
    private static HttpServer http;
    private static JsonObject seed;
    private static Map<String, JsonObject> users;      // _id -> user JSON as served (no password, no token)
    private static Map<String, String> passwords;      // _id -> password
    private static Map<String, String> tokens;         // issued token -> _id
    private static List<JsonObject> equipment;         // {entry, uid, prodid}
    private static Map<String, List<String>> receipts; // _id -> receipt bodies received
    private static List<String> devicePosts;           // appversion/add bodies received
    private static int nextEntry;
    private static int nextSqlId;
    private static List<JsonObject> notifications;     // {user, name, description, image, createdAt}
    private static int nextSchedule;

    private BackendStandIn() {
    }

    /** Starts both listeners once (later calls only reseed the state) and (re)seeds the state. */
    public static synchronized void start() {
        reseed();
        if (https != null) return;
        Object other = System.getProperties().get(STOP_HOOK);
        if (other instanceof Runnable) ((Runnable) other).run();
        try {
            https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
            ((HttpsServer) https).setHttpsConfigurator(new HttpsConfigurator(tls()));
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        } catch (Exception e) {
            stop();
            throw new IllegalStateException("backend stand-in cannot listen on 127.0.0.1:443 and :80"
                    + " (is another build's stand-in running?)", e);
        }
        for (HttpServer server : new HttpServer[]{https, http}) {
            server.createContext("/", BackendStandIn::handle);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "backend-standin");
                t.setDaemon(true);
                return t;
            }));
            server.start();
        }
        System.getProperties().put(STOP_HOOK, (Runnable) BackendStandIn::stop);
    }

    private static synchronized void stop() {
        if (https != null) https.stop(0);
        if (http != null) http.stop(0);
        https = http = null;
    }

    /** Receipt bodies POSTed to /google/verify for the user with this _id, oldest first. */
    public static synchronized List<String> receipts(String userId) {
        return new ArrayList<>(receipts.getOrDefault(userId, new ArrayList<>()));
    }

    /** Bodies POSTed to /v1/appversion/add with an issued token, oldest first. */
    public static synchronized List<String> devicePosts() {
        return new ArrayList<>(devicePosts);
    }

    /** The _ids of the classes the user with this _id has marked as favourites, in order. */
    public static synchronized List<String> favorites(String userId) {
        List<String> ids = new ArrayList<>();
        for (JsonElement id : users.get(userId).getAsJsonArray("favorites")) ids.add(id.getAsString());
        return ids;
    }

    /** The _ids of the live classes the user with this _id is scheduled for, in order. */
    public static synchronized List<String> scheduled(String userId) {
        List<String> ids = new ArrayList<>();
        for (JsonElement w : users.get(userId).getAsJsonArray("workouts")) ids.add(str(w.getAsJsonObject(), "id"));
        return ids;
    }

    /** The key made by make-tls.sh, next to the trust store the build names. */
    private static SSLContext tls() throws Exception {
        File trust = new File(System.getProperty("javax.net.ssl.trustStore", "target/backend-standin/trust.p12"));
        char[] pass = System.getProperty("javax.net.ssl.trustStorePassword", "changeit").toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(new File(trust.getParentFile(), "standin.p12"))) {
            keys.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, pass);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    private static void reseed() {
        try {
            seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(SEED)), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in: cannot read " + SEED, e);
        }
        users = new LinkedHashMap<>();
        passwords = new HashMap<>();
        tokens = new HashMap<>();
        equipment = new ArrayList<>();
        receipts = new HashMap<>();
        devicePosts = new ArrayList<>();
        nextEntry = 1;
        nextSqlId = 1;
        nextSchedule = 0x100;
        notifications = new ArrayList<>();
        for (JsonElement n : seed.getAsJsonArray("notifications")) notifications.add(n.getAsJsonObject().deepCopy());
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject s = e.getAsJsonObject();
            JsonObject u = addUser(s.get("email").getAsString(), s.get("password").getAsString(), s.getAsJsonObject("user"));
            nextSqlId = Math.max(nextSqlId, u.get("id").getAsInt() + 1);
            for (JsonElement p : s.getAsJsonArray("equipment")) addEquipment(u.get("_id").getAsString(), p.getAsString());
        }
    }

    /** A user from the defaults and the given fields; a new _id and sql id when none is given. */
    private static JsonObject addUser(String email, String password, JsonObject fields) {
        JsonObject u = seed.getAsJsonObject("defaults").deepCopy();
        for (Map.Entry<String, JsonElement> f : fields.entrySet()) u.add(f.getKey(), f.getValue().deepCopy());
        if (!u.has("_id")) u.addProperty("_id", String.format("5f1a%020x", 0x100 + users.size()));
        if (!u.has("id")) u.addProperty("id", nextSqlId++);
        if (!u.has("parent")) u.addProperty("parent", u.get("_id").getAsString());
        JsonObject local = new JsonObject();
        local.addProperty("email", email);
        u.add("local", local);
        String now = java.time.Instant.now().toString();
        u.addProperty("createdAt", now);
        u.addProperty("updatedAt", now);
        users.put(u.get("_id").getAsString(), u);
        passwords.put(u.get("_id").getAsString(), password);
        return u;
    }

    private static void addEquipment(String userId, String productId) {
        JsonObject e = new JsonObject();
        e.addProperty("entry", nextEntry++);
        e.addProperty("uid", userId);
        e.addProperty("prodid", productId);
        equipment.add(e);
    }

    private static JsonObject userByEmail(String email) {
        for (JsonObject u : users.values()) {
            if (u.getAsJsonObject("local").get("email").getAsString().equalsIgnoreCase(email)) return u;
        }
        return null;
    }

    private static JsonObject product(String id) {
        for (JsonElement p : seed.getAsJsonArray("products")) {
            if (p.getAsJsonObject().get("_id").getAsString().equals(id)) return p.getAsJsonObject();
        }
        return null;
    }

    /** The family a user belongs to: its head's _id. */
    private static String family(JsonObject u) {
        String parent = str(u, "parent");
        return parent.isEmpty() ? u.get("_id").getAsString() : parent;
    }

    private static JsonObject withToken(JsonObject u, String token) {
        JsonObject copy = u.deepCopy();
        copy.addProperty("token", token);
        return copy;
    }

    private static String issueToken(JsonObject u) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, u.get("_id").getAsString());
        return token;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    // ---- HTTP ----

    private static final class Reply {
        final int code;
        final String body;

        Reply(int code, JsonElement body) {
            this.code = code;
            this.body = body.toString();
        }
    }

    private static Reply status(int code, String status) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        return new Reply(code, o);
    }

    private static Reply error(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error", message);
        return new Reply(code, o);
    }

    private static void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            synchronized (BackendStandIn.class) {
                reply = answer(ex, body);
            }
        } catch (RuntimeException e) {
            reply = error(400, "bad request: " + e.getMessage());
        }
        byte[] bytes = reply.body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(reply.code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Reply answer(HttpExchange ex, byte[] body) {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath().replaceAll("/+$", "");
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String text = new String(body, StandardCharsets.UTF_8);

        // open endpoints
        if (method.equals("GET") && path.equals("/v1/user/authorize")) return authorize(auth);
        if (method.equals("POST") && path.equals("/v1/api/user/create")) return create(multipart(ex, body));
        if (method.equals("POST") && path.equals("/v1/api/get/products")) return new Reply(200, seed.getAsJsonArray("products"));
        if (method.equals("POST") && path.equals("/google/verify")) return receipt(text);

        // the class catalogue: the same for every caller with a token this server issued
        if (method.equals("GET") && (path.startsWith("/v1/live/day/") || path.startsWith("/v1/featured/")
                || path.equals("/v1/configuration/buttons")) || method.equals("POST") && path.equals("/v1/programs/get")) {
            if (auth == null || !auth.startsWith("Bearer ") || !tokens.containsKey(auth.substring(7).trim())) return error(401, "unauthorized");
            return catalogue(method, path, query(ex), text);
        }

        // user-scoped endpoints: only for a token this server issued, only within the caller's family
        String[] seg = path.split("/");
        String route = method + " " + (seg.length == 4 && path.startsWith("/v1/user/") ? "/v1/user/{id}"
                : seg.length == 4 && path.startsWith("/v1/family/") ? "/v1/family/{id}"
                : seg.length == 6 && path.startsWith("/v1/api/update/user/") ? "/v1/api/update/user/{id}" : path);
        String target;
        switch (route) {
            case "GET /v1/user/{id}":
            case "GET /v1/family/{id}":
                target = seg[3];
                break;
            case "POST /v1/api/update/user/{id}":
                target = seg[5];
                break;
            case "POST /v1/appversion/add":
            case "POST /v1/api/addplan":
                target = str(json(text), "uid");
                break;
            case "POST /v1/programs/progress/get":
            case "POST /v1/api/favorites/toggle":
                target = str(json(text), "uid");
                break;
            case "POST /v1/api/workout/add":
            case "POST /v1/api/workout/remove":
                target = str(json(text), "user");
                break;
            case "POST /v1/api/favorites/list":
            case "POST /v1/api/notifications/list":
            case "POST /v1/api/notifications/clear":
            case "POST /v1/api/family/add":
            case "POST /v1/api/user/product/list":
            case "POST /v1/api/user/product/add":
            case "POST /v1/api/user/purchase":
                target = str(json(text), "id");
                break;
            case "DELETE /v1/equipment":
                target = null;
                int entry = json(text).get("id").getAsInt();
                for (JsonObject e : equipment) if (e.get("entry").getAsInt() == entry) target = e.get("uid").getAsString();
                if (target == null) return status(404, "F");
                break;
            default:
                return error(404, "no such endpoint: " + method + " " + path);
        }
        String caller = auth != null && auth.startsWith("Bearer ") ? tokens.get(auth.substring(7).trim()) : null;
        if (caller == null) return error(401, "unauthorized");
        JsonObject user = users.get(target);
        boolean familyView = route.equals("GET /v1/family/{id}");
        if (familyView ? !target.equals(family(users.get(caller))) : user == null || !family(user).equals(family(users.get(caller)))) {
            return error(user == null && !familyView ? 404 : 403, "not allowed for this user");
        }

        switch (route) {
            case "GET /v1/user/{id}":
                return new Reply(200, user);
            case "GET /v1/family/{id}": {
                JsonArray members = new JsonArray();
                for (JsonObject u : users.values()) if (family(u).equals(target)) members.add(u);
                return new Reply(200, members);
            }
            case "POST /v1/api/update/user/{id}":
                return update(user, multipart(ex, body));
            case "POST /v1/appversion/add": {
                JsonObject o = json(text);
                user.addProperty("appVersion", str(o, "version"));
                user.addProperty("lastOS", str(o, "os"));
                user.addProperty("lastDevice", str(o, "device"));
                devicePosts.add(text);
                return status(200, "S");
            }
            case "POST /v1/api/addplan": {
                JsonElement flags = seed.getAsJsonObject("plans").get(str(json(text), "plan"));
                if (flags == null) return status(400, "F");
                for (JsonElement flag : flags.getAsJsonArray()) user.addProperty(flag.getAsString(), true);
                return status(200, "S");
            }
            case "POST /v1/api/family/add":
                return familyAdd(user, json(text));
            case "POST /v1/api/user/product/list": {
                JsonArray list = new JsonArray();
                for (JsonObject e : equipment) {
                    if (!e.get("uid").getAsString().equals(target)) continue;
                    JsonObject item = product(e.get("prodid").getAsString()).deepCopy();
                    item.add("entry", e.get("entry"));
                    list.add(item);
                }
                return new Reply(200, list);
            }
            case "POST /v1/api/user/product/add": {
                String prodid = str(json(text), "prodid");
                if (product(prodid) == null) return status(404, "F");
                addEquipment(target, prodid);
                return status(200, "S");
            }
            case "POST /v1/programs/progress/get": {
                // no program class is ever submitted here (that is the workout screen's), so none is complete
                String pid = str(json(text), "pid");
                JsonObject stats = new JsonObject();
                stats.addProperty("_id", pid + ":" + target);
                stats.addProperty("program", pid);
                stats.addProperty("user", target);
                stats.add("classes", new JsonArray());
                stats.addProperty("complete", false);
                return new Reply(200, stats);
            }
            case "POST /v1/api/favorites/list": {
                JsonArray list = new JsonArray();
                for (JsonElement id : user.getAsJsonArray("favorites")) {
                    JsonObject c = classById(id.getAsString());
                    if (c != null) list.add(c);
                }
                return new Reply(200, list);
            }
            case "POST /v1/api/favorites/toggle": {
                JsonObject o = json(text);
                JsonArray favorites = user.getAsJsonArray("favorites");
                JsonElement oid = o.get("oid");
                if (classById(str(o, "oid")) == null) return status(404, "F");
                // "fav" is whether the class was a favourite before the tap
                favorites.remove(oid);
                if (!str(o, "fav").equals("true")) favorites.add(oid);
                return status(200, "S");
            }
            case "POST /v1/api/notifications/list": {
                JsonArray list = new JsonArray();
                for (JsonObject n : notifications) {
                    if (!str(n, "user").equals(target)) continue;
                    JsonObject item = n.deepCopy();
                    item.remove("user");
                    list.add(item);
                }
                return new Reply(200, list);
            }
            case "POST /v1/api/notifications/clear": {
                String owner = target;
                notifications.removeIf(n -> str(n, "user").equals(owner));
                return status(200, "S");
            }
            case "POST /v1/api/workout/add": {
                // the user's schedule is its workouts list, each naming the class by "id"
                String classId = str(json(text), "class");
                JsonObject c = classById(classId);
                if (c == null) return status(200, "N");
                JsonArray workouts = user.getAsJsonArray("workouts");
                for (JsonElement w : workouts) if (str(w.getAsJsonObject(), "id").equals(classId)) return status(200, "A");
                JsonObject w = new JsonObject();
                w.addProperty("_id", String.format("5f5e%020x", nextSchedule++));
                w.addProperty("id", classId);
                for (String key : new String[]{"iid", "date", "pUrl", "name", "desc", "product", "encore"}) if (c.has(key)) w.add(key, c.get(key));
                w.addProperty("scheduled", true);
                workouts.add(w);
                return status(200, "S");
            }
            case "POST /v1/api/workout/remove": {
                String classId = str(json(text), "class");
                JsonArray workouts = user.getAsJsonArray("workouts");
                for (int i = workouts.size() - 1; i >= 0; i--) {
                    if (str(workouts.get(i).getAsJsonObject(), "id").equals(classId)) workouts.remove(i);
                }
                return status(200, "S");
            }
            case "POST /v1/api/user/purchase":
                // Activation checks the purchase with the seller, which cannot be reached from
                // here: every purchase is refused and none is recorded.
                return status(403, "F");
            default: // DELETE /v1/equipment
                int entry = json(text).get("id").getAsInt();
                equipment.removeIf(e -> e.get("entry").getAsInt() == entry);
                return status(200, "S");
        }
    }

    private static JsonObject classById(String id) {
        for (JsonElement c : seed.getAsJsonArray("classes")) {
            if (str(c.getAsJsonObject(), "_id").equals(id)) return c.getAsJsonObject();
        }
        return null;
    }

    /** The classes named by _id in the list, in its order; unknown ids are left out. */
    private static JsonArray classes(JsonArray ids) {
        JsonArray list = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject c = classById(id.getAsString());
            if (c != null) list.add(c);
        }
        return list;
    }

    /** The decoded query parameters of the request. */
    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> params = new HashMap<>();
        String q = ex.getRequestURI().getQuery();
        if (q == null) return params;
        for (String pair : q.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) params.put(pair.substring(0, eq), pair.substring(eq + 1));
        }
        return params;
    }

    /**
     * Home's catalogue. live/day/{category}[?prod=]: the classes of that category (of that product
     * when named) that have not ended yet, earliest first; configuration/buttons[?non_connected=true]:
     * the buttons shown for connected (or non-connected) products; featured/{product}: the product's
     * sections with their classes; programs/get {product}: the product's programs with their classes.
     */
    private static Reply catalogue(String method, String path, Map<String, String> query, String text) {
        if (path.startsWith("/v1/live/day/")) {
            String category = path.substring("/v1/live/day/".length());
            String prod = query.get("prod");
            long now = System.currentTimeMillis();
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray("classes")) {
                JsonObject c = e.getAsJsonObject();
                if (!str(c, "cat").equalsIgnoreCase(category) || prod != null && !str(c, "product").equalsIgnoreCase(prod)) continue;
                String[] len = str(c, "len").split(":");
                long end = java.time.Instant.parse(str(c, "date")).toEpochMilli()
                        + (Long.parseLong(len[0]) * 60 + Long.parseLong(len[1])) * 60000;
                if (end > now) list.add(c);
            }
            list.sort((a, b) -> str(a, "date").compareTo(str(b, "date")));
            JsonArray out = new JsonArray();
            list.forEach(out::add);
            return new Reply(200, out);
        }
        if (path.equals("/v1/configuration/buttons")) {
            String flag = "true".equals(query.get("non_connected")) ? "connectProductShowNonConnected" : "connectProductShowConnected";
            JsonArray data = new JsonArray();
            for (JsonElement b : seed.getAsJsonArray("buttons")) if (b.getAsJsonObject().get(flag).getAsInt() == 1) data.add(b);
            JsonObject o = new JsonObject();
            o.add("data", data);
            return new Reply(200, o);
        }
        if (path.startsWith("/v1/featured/")) {
            String product = path.substring("/v1/featured/".length());
            JsonArray sections = new JsonArray();
            for (JsonElement e : seed.getAsJsonArray("featured")) {
                JsonObject f = e.getAsJsonObject();
                if (!str(f, "product").equalsIgnoreCase(product)) continue;
                JsonObject section = new JsonObject();
                section.addProperty("category", str(f, "category"));
                section.add("videos", classes(f.getAsJsonArray("videos")));
                sections.add(section);
            }
            return new Reply(200, sections);
        }
        // POST /v1/programs/get
        String product = str(json(text), "product");
        JsonArray programs = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("programs")) {
            JsonObject p = e.getAsJsonObject();
            if (!str(p, "product").equalsIgnoreCase(product)) continue;
            JsonObject program = p.deepCopy();
            program.add("classes", classes(p.getAsJsonArray("classes")));
            programs.add(program);
        }
        return new Reply(200, programs);
    }

    private static JsonObject json(String text) {
        return JsonParser.parseString(text).getAsJsonObject();
    }

    private static Reply authorize(String auth) {
        if (auth == null || !auth.startsWith("Basic ")) return error(400, "missing Basic authorization");
        String pair = new String(Base64.getDecoder().decode(auth.substring(6).trim()), StandardCharsets.UTF_8);
        int colon = pair.indexOf(':');
        JsonObject u = colon < 0 ? null : userByEmail(pair.substring(0, colon));
        if (u == null || !passwords.get(u.get("_id").getAsString()).equals(pair.substring(colon + 1))) {
            return error(200, "Invalid email or password");
        }
        return new Reply(200, withToken(u, issueToken(u)));
    }

    private static Reply create(Map<String, String> parts) {
        String email = parts.getOrDefault("email", "").trim();
        String password = parts.getOrDefault("password", "");
        if (email.isEmpty() || password.isEmpty()) return status(400, "F");
        if (userByEmail(email) != null) return status(200, "exists");
        JsonObject u = addUser(email, password, profile(parts));
        JsonObject o = new JsonObject();
        o.addProperty("status", "S");
        o.add("user", withToken(u, issueToken(u)));
        return new Reply(200, o);
    }

    private static Reply update(JsonObject user, Map<String, String> parts) {
        String email = parts.getOrDefault("email", "").trim();
        if (!email.isEmpty()) {
            JsonObject owner = userByEmail(email);
            if (owner != null && owner != user) return status(200, "exists");
            user.getAsJsonObject("local").addProperty("email", email);
        }
        for (Map.Entry<String, JsonElement> f : profile(parts).entrySet()) user.add(f.getKey(), f.getValue());
        user.addProperty("updatedAt", java.time.Instant.now().toString());
        JsonObject o = new JsonObject();
        o.addProperty("status", "S");
        o.add("user", user);
        return new Reply(200, o);
    }

    private static Reply familyAdd(JsonObject head, JsonObject body) {
        String email = str(body, "email").trim();
        String password = str(body, "password");
        if (email.isEmpty() || password.isEmpty()) return status(400, "F");
        if (userByEmail(email) != null) return status(200, "exists");
        Map<String, String> parts = new HashMap<>();
        parts.put("firstName", str(body, "fName"));
        parts.put("lastName", str(body, "lName"));
        parts.put("nickName", str(body, "nickName"));
        parts.put("birthday", str(body, "bday"));
        parts.put("gender", str(body, "gender"));
        JsonObject fields = profile(parts);
        fields.addProperty("parent", family(head));
        addUser(email, password, fields);
        return status(200, "S");
    }

    /** The profile fields among the form parts; weight as a number. */
    private static JsonObject profile(Map<String, String> parts) {
        JsonObject o = new JsonObject();
        for (String key : PROFILE) if (parts.containsKey(key)) o.addProperty(key, parts.get(key));
        try {
            if (parts.containsKey("weight")) o.addProperty("weight", Double.parseDouble(parts.get("weight")));
        } catch (NumberFormatException ignored) {
            // a weight that is no number is left unchanged
        }
        return o;
    }

    /** The store receipt body ({uid, type, receipts}), kept for the user it names. */
    private static Reply receipt(String text) {
        String uid = str(json(text), "uid");
        if (!users.containsKey(uid)) return status(400, "F");
        receipts.computeIfAbsent(uid, k -> new ArrayList<>()).add(text);
        return status(200, "S");
    }

    /** The text parts of a multipart/form-data body (file parts are skipped). */
    private static Map<String, String> multipart(HttpExchange ex, byte[] body) {
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        int b = type.indexOf("boundary=");
        if (!type.startsWith("multipart/form-data") || b < 0) throw new IllegalArgumentException("multipart/form-data expected");
        String boundary = "--" + type.substring(b + 9).replace("\"", "").split(";")[0].trim();
        String raw = new String(body, StandardCharsets.ISO_8859_1);
        Map<String, String> parts = new HashMap<>();
        for (String part : raw.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find() || head.contains("filename=")) continue;
            String value = part.substring(split + 4).replaceAll("\r\n$", "");
            parts.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
        return parts;
    }
}
