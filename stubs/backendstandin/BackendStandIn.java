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
 * progress, favourites, notifications, scheduling a live class), and the workout screen's (a live
 * class's stream address, joining, updating and leaving a ride, the class leaderboard, ratings),
 * and the On-demand and Schedule tabs' (the on-demand library and its search, the class schedule),
 * the friends screens' (finding people, friend requests and the friends list), the class
 * preview's (a class by id, its average rating, its playlist), the HLS media playlists of class
 * videos, live streams and tracks the players load, and the Sentry store endpoint the Mux SDK's
 * SentryReporter posts error events to.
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

import java.io.ByteArrayInputStream;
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
import java.util.zip.GZIPInputStream;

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
    private static List<JsonObject> rides;             // {_id, uid, lid, oid, finished, output, heartRate}
    private static Map<String, String> ratings;        // user:class -> rating
    private static List<JsonObject> sentryEvents;      // Sentry store-API events received
    private static Map<String, List<String>> programClasses; // progress record _id (program:user) -> class ids credited
    private static List<String> streamed;              // track ids whose streams were asked for
    private static boolean joinsDown;                  // the join service answers empty
    private static boolean streamsDown;                // the media playlists cannot be had
    private static Map<String, Integer> downPaths;     // path -> 0 (connection dropped) or the status it answers
    private static List<String> playlistsServed;       // paths of the media playlists served
    private static Map<String, List<Map<String, String>>> partnerActivities; // _id -> partner activity forms received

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

    /** The names of the in-app notifications the server holds for the user with this _id. */
    public static synchronized List<String> notifications(String userId) {
        List<String> names = new ArrayList<>();
        for (JsonObject n : notifications) if (str(n, "user").equals(userId)) names.add(str(n, "name"));
        return names;
    }

    /** The _ids of the live classes the user with this _id is scheduled for, in order. */
    public static synchronized List<String> scheduled(String userId) {
        List<String> ids = new ArrayList<>();
        for (JsonElement w : users.get(userId).getAsJsonArray("workouts")) ids.add(str(w.getAsJsonObject(), "id"));
        return ids;
    }

    /** Moves the live class with this _id to have started that many minutes ago (a test's clock). */
    public static synchronized void startClass(String classId, long minutesAgo) {
        classById(classId).addProperty("date", apiNow(minutesAgo));
    }

    /** Takes the ride join service down (its answers are empty) until the next start. */
    public static synchronized void takeJoinsDown() {
        joinsDown = true;
    }

    /** Takes the media playlists down (a network drop for the players) until brought back up. */
    public static synchronized void takeStreamsDown(boolean down) {
        streamsDown = down;
    }

    /** Drops the connection of every request to this path (a network drop) until the next start. */
    public static synchronized void cutOff(String path) {
        downPaths.put(path, 0);
    }

    /** Answers every request to this path with 503 (a server error) until the next start. */
    public static synchronized void refuse(String path) {
        downPaths.put(path, 503);
    }

    /** The paths of the media playlists (videos, live streams, tracks) the players loaded, in order. */
    public static synchronized List<String> playlistsServed() {
        return new ArrayList<>(playlistsServed);
    }

    /** The track ids whose streams the app asked for, in order. */
    public static synchronized List<String> streamed() {
        return new ArrayList<>(streamed);
    }

    /** The rating the user with this _id gave the class, null when none. */
    public static synchronized String rating(String userId, String classId) {
        return ratings.get(userId + ":" + classId);
    }

    /** The classes of the program credited to the user with this _id, in order. */
    public static synchronized List<String> programClasses(String userId, String programId) {
        return new ArrayList<>(programClasses.getOrDefault(programId + ":" + userId, new ArrayList<>()));
    }

    /** Another rider (by _id) in the live class with this _id, at that output so far (a test's state). */
    public static synchronized void startRide(String userId, String liveClassId, double output) {
        newRide(userId, liveClassId, "").addProperty("output", output);
    }

    /** The same at that heart rate. */
    public static synchronized void startRide(String userId, String liveClassId, double output, double heartRate) {
        JsonObject ride = newRide(userId, liveClassId, "");
        ride.addProperty("output", output);
        ride.addProperty("heartRate", heartRate);
    }

    /** Makes the user with this _id a customer of the points partner, whose posts carry that key. */
    public static synchronized void partnerCustomer(String userId, String key) {
        users.get(userId).addProperty("customerIsHumana", true);
        users.get(userId).addProperty("customerHumanaToken", key);
    }

    /** The activity forms the points partner received for the user with this _id, oldest first. */
    public static synchronized List<Map<String, String>> partnerActivities(String userId) {
        return new ArrayList<>(partnerActivities.getOrDefault(userId, new ArrayList<>()));
    }

    /** The rides the user with this _id has joined (copies, oldest first). */
    /** The user as the server holds it now. */
    public static synchronized JsonObject user(String userId) {
        return users.get(userId).deepCopy();
    }

    /** The rides the user with this _id has joined (copies, oldest first). */
    public static synchronized List<JsonObject> rides(String userId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : rides) if (str(r, "uid").equals(userId)) list.add(r.deepCopy());
        return list;
    }

    /** The Sentry events received, oldest first. */
    public static synchronized List<JsonObject> sentryEvents() {
        return new ArrayList<>(sentryEvents);
    }

    /** The ids in the "friends", "requests" or "pending" list of the user with this _id. */
    public static synchronized List<String> friends(String userId, String list) {
        List<String> ids = new ArrayList<>();
        for (JsonElement id : users.get(userId).getAsJsonArray(list)) ids.add(id.getAsString());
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
        rides = new ArrayList<>();
        ratings = new HashMap<>();
        sentryEvents = new ArrayList<>();
        ProviderStandIn.reset(seed.getAsJsonArray("spotifyCatalogue"));
        programClasses = new HashMap<>();
        streamed = new ArrayList<>();
        joinsDown = false;
        streamsDown = false;
        downPaths = new HashMap<>();
        playlistsServed = new ArrayList<>();
        partnerActivities = new HashMap<>();
        for (JsonElement n : seed.getAsJsonArray("notifications")) notifications.add(n.getAsJsonObject().deepCopy());
        for (JsonElement e : seed.getAsJsonArray("ratings")) {
            JsonObject r = e.getAsJsonObject();
            ratings.put(str(r, "user") + ":" + str(r, "class"), str(r, "rating"));
        }
        // past rides: a ride seeded with minutesAgo/minutes started that long before this start
        for (JsonElement e : seed.getAsJsonArray("rides")) {
            JsonObject r = e.getAsJsonObject().deepCopy();
            if (r.has("minutesAgo")) {
                long ago = r.remove("minutesAgo").getAsLong();
                r.addProperty("createdAt", apiNow(ago));
                r.addProperty("updatedAt", apiNow(ago - r.remove("minutes").getAsLong()));
            }
            rides.add(r);
        }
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
            this(code, body.toString());
        }

        Reply(int code, String body) {
            this.code = code;
            this.body = body;
        }
    }

    private static Reply status(int code, String status) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        return new Reply(code, o);
    }

    /** The _id of the user a bearer token this server issued belongs to; null for any other header. */
    private static String caller(String auth) {
        return auth != null && auth.startsWith("Bearer ") ? tokens.get(auth.substring(7).trim()) : null;
    }

    private static Reply error(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error", message);
        return new Reply(code, o);
    }

    private static void handle(HttpExchange ex) throws IOException {
        if (ProviderStandIn.handle(ex)) return;
        Integer down;
        synchronized (BackendStandIn.class) {
            down = downPaths.get(ex.getRequestURI().getPath().replaceAll("/+$", ""));
        }
        if (down != null && down == 0) {
            ex.close();
            return;
        }
        Reply reply;
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            synchronized (BackendStandIn.class) {
                reply = down != null ? error(down, "service unavailable") : answer(ex, body);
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
        if (method.equals("POST") && path.matches("/api/[^/]+/store")) return sentryEvent(ex, body);
        if (method.equals("GET") && path.endsWith(".m3u8")) return mediaPlaylist(path);
        if (method.equals("POST") && path.equals("/api/activityByEmailHash")) return partnerActivity(ex.getRequestHeaders().getFirst("x-api-key"), text);

        if (method.equals("POST") && path.startsWith("/v1/api/friends/")) return friends(auth, path.substring(16), json(text));

        // the class catalogue: the same for every caller with a token this server issued
        if (method.equals("GET") && (path.startsWith("/v1/live/day/") || path.startsWith("/v1/featured/")
                || path.startsWith("/v1/live/url/") || path.equals("/v1/configuration/buttons") || path.equals("/v1/ondemand")
                || path.equals("/v1/ondemand/search") || path.equals("/v1/filters/new/list"))
                || method.equals("POST") && (path.equals("/v1/programs/get") || path.equals("/v1/api/ondemand/get")
                || path.equals("/v1/api/rating/get") || path.equals("/v1/videoinfo/get"))) {
            if (caller(auth) == null) return error(401, "unauthorized");
            return catalogue(method, path, query(ex), text);
        }

        // the instructor playlists and their tracks' streams (MediaNet), for any caller with a token
        if (method.equals("GET") && path.startsWith("/api/playlists/get/") || method.equals("POST") && path.equals("/api/stream/getsong")) {
            if (caller(auth) == null) return error(401, "unauthorized");
            return medianet(path, text);
        }

        // user-scoped endpoints: only for a token this server issued, only within the caller's family
        String[] seg = path.split("/");
        String route = method + " " + (method.equals("GET") && seg.length == 4 && path.startsWith("/v1/user/") ? "/v1/user/{id}"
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
            case "POST /v1/programs/progress/add":
                // the workout screen names no rider: any signed-in caller
                target = caller(auth) == null ? "" : caller(auth);
                break;
            case "POST /v1/api/workout/add":
            case "POST /v1/api/workout/remove":
            case "POST /leaderboard":
            case "POST /v1/api/rating/exists":
            case "POST /v1/api/rating/add":
                target = str(json(text), "user");
                break;
            case "POST /join":
            case "POST /v1/newclasses/sorted/get":
            case "POST /v1/newclasses/get":
            case "POST /v1/delete/workouts":
            case "POST /v1/prevride/get":
            case "POST /v1/statboard/get":
                target = str(json(text), "uid");
                break;
            case "POST /v1/user/nickname":
            case "POST /v1/user/leaderboard/preferences/old/city":
                target = str(json(text), "customerMongoId");
                break;
            case "POST /v1/user/metrics":
                target = "";
                for (JsonObject u : users.values()) if (u.get("id").getAsInt() == json(text).get("customerId").getAsInt()) target = str(u, "_id");
                break;
            case "POST /api/progress/badges/get": {
                // the leaderboard service knows riders by their sql id
                target = "";
                for (JsonObject u : users.values()) if (u.get("id").getAsInt() == json(text).get("userId").getAsInt()) target = str(u, "_id");
                break;
            }
            case "POST /update":
            case "POST /leave": {
                JsonObject ride = ride(str(json(text), "ride"));
                if (ride == null) return status(404, "F");
                target = str(ride, "uid");
                break;
            }
            case "POST /v1/api/favorites/list":
            case "POST /v1/api/notifications/list":
            case "POST /v1/api/notifications/clear":
            case "POST /v1/api/family/add":
            case "POST /v1/api/user/product/list":
            case "POST /v1/api/user/product/add":
            case "POST /v1/api/user/purchase":
            case "POST /v1/api/schedule/get":
            case "POST /v1/api/workout/list":
            case "POST /v1/preferences/aremail":
            case "POST /v1/preferences/community":
            case "POST /v1/preferences/sales":
            case "POST /v1/preferences/notification":
            case "POST /v1/preferences/promo":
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
        String caller = caller(auth);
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
                // the classes the workout screen credited (progress/add)
                String pid = str(json(text), "pid");
                // the record's _id is the key its credits are filed under
                String record = pid + ":" + target;
                JsonObject stats = new JsonObject();
                stats.addProperty("_id", record);
                stats.addProperty("program", pid);
                stats.addProperty("user", target);
                JsonArray credited = new JsonArray();
                programClasses.getOrDefault(record, new ArrayList<>()).forEach(credited::add);
                stats.add("classes", credited);
                stats.addProperty("complete", false);
                return new Reply(200, stats);
            }
            case "POST /v1/programs/progress/add": {
                // a program class the rider rode past halfway, credited once to the progress record
                // that pid names (the _id progress/get gave it, as the program screen passes it on)
                JsonObject o = json(text);
                List<String> credited = programClasses.computeIfAbsent(str(o, "pid"), k -> new ArrayList<>());
                if (!credited.contains(str(o, "cid"))) credited.add(str(o, "cid"));
                return status(200, "S");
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
            case "POST /join": {
                // lid names a live class, oid an on-demand one; both are empty for a freestyle ride
                // while the join service is down (a test's state) it answers with an empty body
                if (joinsDown) return new Reply(200, "");
                JsonObject o = json(text);
                JsonObject ride = newRide(target, str(o, "lid"), str(o, "oid"));
                JsonObject reply = new JsonObject();
                reply.add("_id", ride.get("_id"));
                return new Reply(200, reply);
            }
            case "POST /update":
            case "POST /leave": {
                JsonObject o = json(text);
                JsonObject ride = ride(str(o, "ride"));
                if (o.has("lastOp")) ride.addProperty("output", o.get("lastOp").getAsDouble());
                if (o.has("heartRate")) ride.addProperty("heartRate", o.get("heartRate").getAsDouble());
                // where the class was (ts: its seconds left) and the ride's output and heart rate then
                if (o.has("ts") && route.equals("POST /update")) {
                    if (!ride.has("points")) ride.add("points", new JsonArray());
                    JsonObject point = new JsonObject();
                    point.add("ts", o.get("ts"));
                    point.add("output", ride.get("output"));
                    point.add("heartRate", ride.get("heartRate"));
                    ride.getAsJsonArray("points").add(point);
                }
                if (route.equals("POST /leave")) ride.addProperty("finished", o.has("finished") && o.get("finished").getAsBoolean());
                if (o.has("cals")) ride.addProperty("calories", o.get("cals").getAsDouble());
                ride.addProperty("updatedAt", apiNow());
                return status(200, "S");
            }
            case "POST /leaderboard":
                return leaderboard(json(text));
            case "POST /v1/newclasses/sorted/get":
            case "POST /v1/newclasses/get":
                return history(target);
            case "POST /v1/user/nickname": {
                user.addProperty("nickName", str(json(text), "customerNickName"));
                return status(200, "success");
            }
            case "POST /v1/user/leaderboard/preferences/old/city": {
                user.addProperty("city", str(json(text), "customerCity"));
                return status(200, "success");
            }
            case "POST /v1/user/metrics": {
                // the weight comes in pounds
                JsonObject o = json(text);
                user.addProperty("birthday", str(o, "customerBirthday"));
                user.addProperty("weight", o.get("customerWeight").getAsDouble());
                return status(200, "success");
            }
            case "POST /v1/preferences/aremail":
            case "POST /v1/preferences/community":
            case "POST /v1/preferences/sales":
            case "POST /v1/preferences/notification":
            case "POST /v1/preferences/promo": {
                // each preference names its own flag next to the id
                String flag = seed.getAsJsonObject("mailPreferences").get(seg[3]).getAsString();
                JsonObject o = json(text);
                if (!o.has(flag)) return status(400, "F");
                user.addProperty(flag, o.get(flag).getAsBoolean());
                return status(200, "S");
            }
            case "POST /v1/api/workout/list":
                // the classes on the user's schedule
                return new Reply(200, user.getAsJsonArray("workouts"));
            case "POST /v1/prevride/get": {
                // the rider's ride before this one: its heart rate, output and calories
                JsonObject ride = ride(str(json(text), "ride"));
                if (ride == null || !str(ride, "uid").equals(target)) return status(404, "F");
                JsonObject previous = null;
                for (JsonObject r : rides) {
                    if (str(r, "uid").equals(target) && str(r, "createdAt").compareTo(str(ride, "createdAt")) < 0
                            && (previous == null || str(r, "createdAt").compareTo(str(previous, "createdAt")) > 0)) previous = r;
                }
                JsonObject reply = new JsonObject();
                if (previous != null) {
                    reply.add("lastHr", previous.get("heartRate"));
                    reply.addProperty("lastOp", previous.get("output").getAsInt());
                    reply.addProperty("calories", previous.has("calories") ? previous.get("calories").getAsInt() : 0);
                    reply.addProperty("distance", previous.has("distance") ? previous.get("distance").getAsDouble() : 0);
                }
                return new Reply(200, reply);
            }
            case "POST /v1/statboard/get": {
                // everyone who rode the ride's class, highest output first; a freestyle ride stands alone
                JsonObject ride = ride(str(json(text), "ride"));
                if (ride == null || !str(ride, "uid").equals(target)) return status(404, "F");
                List<JsonObject> riders = new ArrayList<>();
                for (JsonObject r : rides) {
                    boolean sameClass = !str(ride, "lid").isEmpty() ? str(r, "lid").equals(str(ride, "lid"))
                            : !str(ride, "oid").isEmpty() ? str(r, "oid").equals(str(ride, "oid")) : r == ride;
                    if (sameClass) riders.add(r);
                }
                riders.sort((a, b) -> Double.compare(b.get("output").getAsDouble(), a.get("output").getAsDouble()));
                JsonArray board = new JsonArray();
                for (JsonObject r : riders) {
                    JsonObject entry = new JsonObject();
                    entry.add("user", users.get(str(r, "uid")).get("id"));
                    entry.addProperty("output", r.get("output").getAsInt());
                    board.add(entry);
                }
                return new Reply(200, board);
            }
            case "POST /v1/delete/workouts": {
                String rideId = str(json(text), "rideid");
                String owner = target;
                if (!rides.removeIf(r -> str(r, "_id").equals(rideId) && str(r, "uid").equals(owner))) return status(404, "F");
                return status(200, "S");
            }
            case "POST /api/progress/badges/get": {
                // a badge for the first finished ride, then for every fifth
                int finished = 0;
                for (JsonObject r : rides) if (str(r, "uid").equals(target) && r.get("finished").getAsBoolean()) finished++;
                JsonArray badges = new JsonArray();
                if (finished >= 1) badges.add("First Ride");
                for (int n = 5; n <= finished; n += 5) badges.add(n + " Rides");
                return new Reply(200, badges);
            }
            case "POST /v1/api/rating/exists": {
                JsonObject reply = new JsonObject();
                reply.addProperty("hasRated", ratings.containsKey(target + ":" + str(json(text), "class")));
                return new Reply(200, reply);
            }
            case "POST /v1/api/rating/add": {
                JsonObject o = json(text);
                if (classById(str(o, "class")) == null) return status(404, "F");
                if (ratings.containsKey(target + ":" + str(o, "class"))) return status(200, "E");
                ratings.put(target + ":" + str(o, "class"), str(o, "rating"));
                return status(200, "S");
            }
            case "POST /v1/api/schedule/get":
                return schedule(user, json(text));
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

    /**
     * The friends endpoints: find people by name, and each user's friends, the requests it received
     * and the ones it sent (user ids in its "friends", "requests" and "pending" lists), kept on both
     * sides as requests are sent, confirmed, denied and removed.
     */
    private static Reply friends(String auth, String action, JsonObject o) {
        String caller = caller(auth);
        if (caller == null) return error(401, "unauthorized");
        if (action.equals("find")) {
            String term = str(o, "search").trim().toLowerCase(java.util.Locale.ROOT);
            JsonArray found = new JsonArray();
            for (JsonObject u : users.values()) {
                String name = (str(u, "firstName") + " " + str(u, "lastName") + " " + str(u, "nickName")).toLowerCase(java.util.Locale.ROOT);
                if (!term.isEmpty() && !str(u, "_id").equals(caller) && name.contains(term)) found.add(u);
            }
            return new Reply(200, found);
        }
        // the lists are asked by "id", the changes name the user by "uid" and the other one by "rid"
        JsonObject me = users.get(o.has("uid") ? str(o, "uid") : str(o, "id"));
        if (me == null || !family(me).equals(family(users.get(caller)))) return error(403, "not allowed for this user");
        JsonObject other = users.get(str(o, "rid"));
        switch (action) {
            case "list":
                return new Reply(200, people(me, "friends"));
            case "get/requests":
                return new Reply(200, people(me, "requests"));
            case "get/pending":
                return new Reply(200, people(me, "pending"));
            case "request":
                if (other == null || other == me) return status(200, "error creating friend requests");
                if (has(me, "friends", other)) return status(200, "already connected");
                link(me, "pending", other, true);
                link(other, "requests", me, true);
                return status(200, "OK");
            case "confirm":
                if (other != null && has(me, "friends", other)) return status(200, "already connected");
                if (other == null || !has(me, "requests", other)) return status(200, "error confirming friend requests");
                link(me, "requests", other, false);
                link(other, "pending", me, false);
                link(me, "friends", other, true);
                link(other, "friends", me, true);
                return status(200, "OK");
            case "deny":
                if (other == null || !has(me, "requests", other)) return status(200, "error denying friend request");
                link(me, "requests", other, false);
                link(other, "pending", me, false);
                return status(200, "OK");
            case "remove":
                // withdraws my request to the other user, or ends our friendship
                if (other == null || !has(me, "pending", other) && !has(me, "friends", other)) return status(200, "error removing");
                link(me, "pending", other, false);
                link(other, "requests", me, false);
                link(me, "friends", other, false);
                link(other, "friends", me, false);
                return status(200, "OK");
            default:
                return error(404, "no such endpoint: POST /v1/api/friends/" + action);
        }
    }

    private static boolean has(JsonObject user, String list, JsonObject other) {
        return user.getAsJsonArray(list).contains(other.get("_id"));
    }

    /** Adds the other user's id to the user's list (once), or takes it out. */
    private static void link(JsonObject user, String list, JsonObject other, boolean add) {
        JsonArray ids = user.getAsJsonArray(list);
        ids.remove(other.get("_id"));
        if (add) ids.add(other.get("_id"));
    }

    /** The users named in the user's list. */
    private static JsonArray people(JsonObject user, String list) {
        JsonArray found = new JsonArray();
        for (JsonElement id : user.getAsJsonArray(list)) {
            JsonObject u = users.get(id.getAsString());
            if (u != null) found.add(u);
        }
        return found;
    }

    /**
     * playlists/get/{id}: the playlist's tracks (none for an unknown one); stream/getsong {trackId}:
     * the track's stream location, or status "error" for a track that cannot be streamed.
     */
    private static Reply medianet(String path, String text) {
        JsonObject playlists = seed.getAsJsonObject("playlists");
        JsonObject reply = new JsonObject();
        if (path.startsWith("/api/playlists/get/")) {
            String id = path.substring("/api/playlists/get/".length());
            reply.addProperty("status", "success");
            reply.add("data", playlists.has(id) ? playlists.getAsJsonArray(id) : new JsonArray());
            return new Reply(200, reply);
        }
        String trackId = str(json(text), "trackId");
        streamed.add(trackId);
        if (streamableTrack(trackId) != null) {
            JsonObject out = new JsonObject();
            out.addProperty("location", "https://media.workout.example/tracks/" + trackId + ".m3u8");
            reply.addProperty("status", "success");
            reply.add("out", out);
            return new Reply(200, reply);
        }
        reply.addProperty("status", "error");
        return new Reply(200, reply);
    }

    /** The track of any playlist with this trackid that has a stream, null when there is none. */
    private static JsonObject streamableTrack(String trackId) {
        for (Map.Entry<String, JsonElement> list : seed.getAsJsonObject("playlists").entrySet()) {
            for (JsonElement t : list.getValue().getAsJsonArray()) {
                JsonObject track = t.getAsJsonObject();
                if (str(track, "trackid").equals(trackId) && !track.has("unavailable")) return track;
            }
        }
        return null;
    }

    /**
     * The HLS media playlists the players load: a class's video (its vUrl) ended after the class's
     * length, a live class's stream (live/{id}) still growing, a track's stream (tracks/{id}) ended
     * after the track's duration; 10 s segments. 404 for anything else, 503 while streams are down.
     */
    private static Reply mediaPlaylist(String path) {
        if (streamsDown) return error(503, "stream unavailable");
        int seconds = -1;
        boolean ended = true;
        if (path.startsWith("/live/")) {
            seconds = classById(path.substring(6, path.length() - 5)) == null ? -1 : 30;
            ended = false;
        } else if (path.startsWith("/tracks/")) {
            JsonObject track = streamableTrack(path.substring(8, path.length() - 5));
            if (track != null) {
                String[] ms = str(track, "Duration").split(":");
                seconds = Integer.parseInt(ms[0]) * 60 + Integer.parseInt(ms[1]);
            }
        } else {
            for (JsonElement e : seed.getAsJsonArray("classes")) {
                JsonObject c = e.getAsJsonObject();
                if (!str(c, "vUrl").endsWith(path)) continue;
                String[] hm = str(c, "len").split(":");
                seconds = Integer.parseInt(hm[0]) * 3600 + Integer.parseInt(hm[1]) * 60;
            }
        }
        if (seconds < 0) return error(404, "no such stream");
        playlistsServed.add(path);
        StringBuilder m3u8 = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n");
        for (int s = 0; s < seconds; s += 10) {
            m3u8.append("#EXTINF:").append(Math.min(10, seconds - s)).append(".0,\nsegment").append(s / 10).append(".ts\n");
        }
        if (ended) m3u8.append("#EXT-X-ENDLIST\n");
        return new Reply(200, m3u8.toString());
    }

    /** A ride the user with this _id joins now, of the live (lid) or on-demand (oid) class or none. */
    private static JsonObject newRide(String userId, String lid, String oid) {
        JsonObject ride = new JsonObject();
        ride.addProperty("_id", String.format("5f7a%020x", rides.size() + 1));
        ride.addProperty("uid", userId);
        ride.addProperty("lid", lid);
        ride.addProperty("oid", oid);
        ride.addProperty("finished", false);
        ride.addProperty("output", 0);
        ride.addProperty("heartRate", 0);
        ride.addProperty("createdAt", apiNow());
        ride.addProperty("updatedAt", apiNow());
        rides.add(ride);
        return ride;
    }

    private static JsonObject ride(String id) {
        for (JsonObject r : rides) if (str(r, "_id").equals(id)) return r;
        return null;
    }

    /** An API date (UTC, milliseconds) the given minutes before now. */
    private static String apiNow(long minutesAgo) {
        return java.time.Instant.now().truncatedTo(java.time.temporal.ChronoUnit.MILLIS).minusSeconds(minutesAgo * 60).toString();
    }

    private static String apiNow() {
        return apiNow(0);
    }

    /** The user's rides, newest first, each with its on-demand (odId) or live (liveId) class. */
    private static Reply history(String userId) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject r : rides) if (str(r, "uid").equals(userId)) mine.add(r);
        mine.sort((a, b) -> str(b, "createdAt").compareTo(str(a, "createdAt")));
        JsonArray list = new JsonArray();
        for (JsonObject r : mine) {
            JsonObject w = new JsonObject();
            for (String key : new String[]{"_id", "finished", "calories", "createdAt", "updatedAt"}) if (r.has(key)) w.add(key, r.get(key));
            w.addProperty("user", userId);
            w.add("output", r.get("output"));
            w.add("lastOp", r.get("output"));
            w.add("lastHr", r.get("heartRate"));
            JsonObject od = classById(str(r, "oid"));
            JsonObject live = classById(str(r, "lid"));
            if (od != null) {
                JsonObject o = new JsonObject();
                for (String key : new String[]{"_id", "len", "pUrl", "inst", "name"}) if (od.has(key)) o.add(key, od.get(key));
                w.add("odId", o);
            }
            if (live != null) {
                JsonObject l = new JsonObject();
                for (String key : new String[]{"_id", "len", "iid", "name", "pUrl"}) if (live.has(key)) l.add(key, live.get(key));
                w.add("liveId", l);
                w.add("date", live.get("date"));
            }
            list.add(w);
        }
        return new Reply(200, list);
    }

    /**
     * The riders of one class ("live" or "ondemand" names it) who joined it, highest output first
     * (heart rate with "heartrate"), only the asker's friends and the asker with "friends", ten a
     * page ("page", from 1; without one the asker's page), ranks from 0, with the asker's rank and output.
     * On demand the riders are ranked, and each one's tsOp and tsHr given, by their output and heart
     * rate at the asker's point of the class ("ts", its seconds left).
     */
    private static Reply leaderboard(JsonObject o) {
        boolean live = o.has("live");
        String classId = str(o, live ? "live" : "ondemand");
        List<JsonObject> riders = new ArrayList<>();
        boolean friends = o.has("friends") && o.get("friends").getAsBoolean();
        for (JsonObject r : rides) {
            if (!str(r, live ? "lid" : "oid").equals(classId) || classId.isEmpty()) continue;
            if (!friends || str(r, "uid").equals(str(o, "user")) || has(users.get(str(o, "user")), "friends", users.get(str(r, "uid")))) riders.add(r);
        }
        String by = o.has("heartrate") && o.get("heartrate").getAsBoolean() ? "heartRate" : "output";
        int ts = o.has("ts") ? o.get("ts").getAsInt() : 0;
        riders.sort((a, b) -> live ? Double.compare(b.get(by).getAsDouble(), a.get(by).getAsDouble())
                : Double.compare(atPoint(b, ts, by), atPoint(a, ts, by)));
        JsonArray list = new JsonArray();
        int userRank = 0;
        double userOutput = 0;
        for (int i = 0; i < riders.size(); i++) {
            JsonObject r = riders.get(i);
            if (str(r, "_id").equals(str(o, "ride"))) {
                userRank = i;
                userOutput = r.get("output").getAsDouble();
            }
        }
        int page = o.has("page") ? o.get("page").getAsInt() : userRank / 10 + 1;
        for (int i = 0; i < riders.size(); i++) {
            JsonObject r = riders.get(i);
            if (i < (page - 1) * 10 || i >= page * 10) continue;
            JsonObject u = users.get(str(r, "uid"));
            JsonObject rider = new JsonObject();
            JsonObject who = new JsonObject();
            for (String key : new String[]{"_id", "firstName", "lastName", "nickName", "city", "gender", "pUrl"}) if (u.has(key)) who.add(key, u.get(key));
            rider.add("_id", r.get("_id"));
            rider.add("ride", r.get("_id"));
            rider.addProperty("rank", i);
            rider.add("output", r.get("output"));
            rider.add("heartRate", r.get("heartRate"));
            if (!live) {
                rider.addProperty("tsOp", atPoint(r, ts, "output"));
                rider.addProperty("tsHr", atPoint(r, ts, "heartRate"));
            }
            rider.add("user", who);
            list.add(rider);
        }
        JsonObject reply = new JsonObject();
        reply.add("riders", list);
        reply.addProperty("count", riders.size());
        reply.addProperty("user_rank", userRank);
        reply.addProperty("user_output", userOutput);
        reply.addProperty("page", page);
        return new Reply(200, reply);
    }

    /**
     * The ride's output or heart rate (key) when its class had ts seconds left: as its last update at
     * or before that point sent it (0 before its first); a ride with no updates (a past one seeded
     * whole) counts its totals.
     */
    private static double atPoint(JsonObject ride, int ts, String key) {
        if (!ride.has("points")) return ride.get(key).getAsDouble();
        double value = 0;
        for (JsonElement p : ride.getAsJsonArray("points")) {
            if (p.getAsJsonObject().get("ts").getAsInt() >= ts) value = p.getAsJsonObject().get(key).getAsDouble();
        }
        return value;
    }

    /**
     * A copy of the live class with its date as the app's class list sorts it (MultiWorkoutObject
     * reads yyyy-MM-dd'T'HH:mm:ssZ, e.g. 2030-01-01T08:00:00+0000).
     */
    private static JsonObject withAppDate(JsonObject c) {
        JsonObject out = c.deepCopy();
        out.addProperty("date", java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxx")
                .format(java.time.Instant.parse(str(c, "date")).atOffset(java.time.ZoneOffset.UTC)));
        return out;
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

    /**
     * The points partner: an activity form of the customer whose key (x-api-key) it carries, named
     * by the MD5 of the customer's e-mail ("token"), is kept.
     */
    private static Reply partnerActivity(String key, String text) {
        Map<String, String> form = new HashMap<>();
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) form.put(pair.substring(0, eq), java.net.URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        for (JsonObject u : users.values()) {
            if (!u.has("customerHumanaToken") || !str(u, "customerHumanaToken").equals(key)) continue;
            try {
                byte[] hash = java.security.MessageDigest.getInstance("MD5").digest(u.getAsJsonObject("local").get("email").getAsString().getBytes(StandardCharsets.UTF_8));
                if (!String.format("%032x", new java.math.BigInteger(1, hash)).equals(form.get("token"))) return error(404, "no such customer");
            } catch (java.security.NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
            partnerActivities.computeIfAbsent(str(u, "_id"), k -> new ArrayList<>()).add(form);
            return status(200, "ok");
        }
        return error(401, "unknown key");
    }

    /** The decoded query parameters of the request. */
    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> params = new HashMap<>();
        String q = ex.getRequestURI().getQuery();
        if (q == null) return params;
        for (String pair : q.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) params.put(pair.substring(0, eq), java.net.URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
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
        if (path.startsWith("/v1/live/url/")) {
            // the class with its stream address
            JsonObject c = classById(path.substring("/v1/live/url/".length()));
            if (c == null) return error(404, "no such class");
            JsonObject out = withAppDate(c);
            JsonObject stream = new JsonObject();
            stream.addProperty("url", "https://media.workout.example/live/" + str(c, "_id") + ".m3u8");
            out.add("livestream", stream);
            return new Reply(200, out);
        }
        if (path.equals("/v1/videoinfo/get")) {
            // one class by its _id ("oid")
            JsonObject c = classById(str(json(text), "oid"));
            return c == null ? error(404, "no such class") : new Reply(200, c);
        }
        if (path.equals("/v1/api/rating/get")) {
            // the average of the ratings given to the class ("class"), null while it has none
            String suffix = ":" + str(json(text), "class");
            double sum = 0;
            int count = 0;
            for (Map.Entry<String, String> r : ratings.entrySet()) {
                if (!r.getKey().endsWith(suffix)) continue;
                sum += Double.parseDouble(r.getValue());
                count++;
            }
            JsonObject rating = new JsonObject(), reply = new JsonObject();
            rating.add("avg", count == 0 ? com.google.gson.JsonNull.INSTANCE : new com.google.gson.JsonPrimitive(sum / count));
            reply.add("rating", rating);
            return new Reply(200, reply);
        }
        if (path.equals("/v1/api/ondemand/get")) {
            // the videos of one category ("cat"), e.g. the tutorials
            String cat = str(json(text), "cat");
            JsonArray list = new JsonArray();
            for (JsonElement c : seed.getAsJsonArray("classes")) if (str(c.getAsJsonObject(), "cat").equals(cat)) list.add(c);
            return new Reply(200, list);
        }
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
            list.forEach(c -> out.add(withAppDate(c)));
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
        if (path.startsWith("/v1/ondemand")) return onDemand(path.endsWith("/search"), query);
        if (path.equals("/v1/filters/new/list")) return filters();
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

    /**
     * The on-demand library ("ondemand" in the seed names its classes), 25 a page ("page", from 1):
     * with emile=true the FitPass classes, with scenic=true the product's scenic rides, else the
     * product's other classes; level, tag, inst, genre and len narrow it when not empty, and a
     * search's str must be in the class's name or instructor.
     */
    private static Reply onDemand(boolean search, Map<String, String> q) {
        boolean emile = "true".equals(q.get("emile"));
        boolean scenic = "true".equals(q.get("scenic"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement id : seed.getAsJsonArray("ondemand")) {
            JsonObject c = classById(id.getAsString());
            boolean cEmile = c.has("emile") && c.get("emile").getAsBoolean();
            boolean cScenic = c.has("scenic") && c.get("scenic").getAsBoolean();
            if (emile ? !cEmile : cEmile || cScenic != scenic || !str(c, "product").equalsIgnoreCase(q.getOrDefault("product", ""))) continue;
            if (search) {
                String s = q.getOrDefault("str", "").toLowerCase();
                if (!str(c, "name").toLowerCase().contains(s) && !str(c, "inst").toLowerCase().contains(s)) continue;
            } else if (!matches(q.get("level"), str(c, "level")) || !matches(q.get("inst"), str(c, "inst"))
                    || !lasts(q.get("len"), str(c, "len")) || !listed(q.get("tag"), c.getAsJsonArray("tags"))
                    || !listed(q.get("genre"), c.getAsJsonArray("genres"))) {
                continue;
            }
            found.add(c);
        }
        int page = Integer.parseInt(q.getOrDefault("page", "1"));
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * 25; i < Math.min(page * 25, found.size()); i++) items.add(found.get(i));
        JsonObject o = new JsonObject();
        o.addProperty("total", found.size());
        o.add("items", items);
        return new Reply(200, o);
    }

    /** Whether the class's length ("H:MM") is the wanted one ("M:SS", as the length filter gives it). */
    private static boolean lasts(String wanted, String len) {
        if (wanted == null || wanted.isEmpty()) return true;
        String[] w = wanted.split(":");
        String[] l = len.split(":");
        return Integer.parseInt(w[0]) * 60 + Integer.parseInt(w[1]) == (Integer.parseInt(l[0]) * 60 + Integer.parseInt(l[1])) * 60;
    }

    /**
     * The on-demand filters: Level, Type (tags), Length ("M:SS"), Genre and Instructor sections,
     * each with the values the library's classes have.
     */
    private static Reply filters() {
        String[][] sections = {{"level", "Level"}, {"tags", "Type"}, {"len", "Length"}, {"genres", "Genre"}, {"inst", "Instructor"}};
        JsonArray out = new JsonArray();
        for (String[] section : sections) {
            List<String> values = new ArrayList<>();
            for (JsonElement id : seed.getAsJsonArray("ondemand")) {
                JsonElement v = classById(id.getAsString()).get(section[0]);
                if (v == null) continue;
                for (JsonElement e : v.isJsonArray() ? v.getAsJsonArray() : JsonParser.parseString("[" + v + "]").getAsJsonArray()) {
                    if (!values.contains(e.getAsString())) values.add(e.getAsString());
                }
            }
            JsonArray criteria = new JsonArray();
            for (String value : values) {
                JsonObject criterium = new JsonObject();
                if (section[0].equals("len")) {
                    String[] l = value.split(":");
                    criterium.addProperty("name", value);
                    criterium.addProperty("val", (Integer.parseInt(l[0]) * 60 + Integer.parseInt(l[1])) + ":00");
                } else {
                    criterium.addProperty("name", value);
                    criterium.addProperty("val", value);
                }
                criteria.add(criterium);
            }
            JsonObject o = new JsonObject();
            o.addProperty("key", section[0]);
            o.addProperty("title", section[1]);
            o.add("criteria", criteria);
            out.add(o);
        }
        return new Reply(200, out);
    }

    private static boolean matches(String wanted, String value) {
        return wanted == null || wanted.isEmpty() || wanted.equalsIgnoreCase(value);
    }

    private static boolean listed(String wanted, JsonArray values) {
        if (wanted == null || wanted.isEmpty()) return true;
        if (values != null) for (JsonElement v : values) if (v.getAsString().equalsIgnoreCase(wanted)) return true;
        return false;
    }

    /**
     * The schedule {id, product, cat}: the live classes of the category when one is named, else the
     * product's cycling classes, that have not ended, earliest first, as schedule rows (dura in seconds) marked
     * scheduled when the user's workouts name them.
     */
    private static Reply schedule(JsonObject user, JsonObject o) {
        long now = System.currentTimeMillis();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("classes")) {
            JsonObject c = e.getAsJsonObject();
            if (str(o, "cat").isEmpty() ? !str(c, "cat").equalsIgnoreCase("cycling") || !str(c, "product").equalsIgnoreCase(str(o, "product"))
                    : !str(c, "cat").equalsIgnoreCase(str(o, "cat"))) continue;
            String[] len = str(c, "len").split(":");
            long dura = (Long.parseLong(len[0]) * 60 + Long.parseLong(len[1])) * 60;
            if (java.time.Instant.parse(str(c, "date")).toEpochMilli() + dura * 1000 <= now) continue;
            JsonObject row = new JsonObject();
            for (String key : new String[]{"_id", "id", "iid", "date", "pUrl", "name", "desc", "encore", "product"}) if (c.has(key)) row.add(key, c.get(key));
            row.add("jsDate", c.get("date"));
            row.addProperty("dura", dura);
            row.addProperty("instructor", str(c, "inst"));
            boolean scheduled = false;
            for (JsonElement w : user.getAsJsonArray("workouts")) scheduled |= str(w.getAsJsonObject(), "id").equals(str(c, "_id"));
            row.addProperty("scheduled", scheduled);
            rows.add(row);
        }
        rows.sort((a, b) -> str(a, "date").compareTo(str(b, "date")));
        JsonArray out = new JsonArray();
        rows.forEach(out::add);
        return new Reply(200, out);
    }

    private static JsonObject json(String text) {
        return JsonParser.parseString(text).getAsJsonObject();
    }

    /** A Sentry store-API event (gzipped if its Content-Encoding says so), kept; answered with its id. */
    private static Reply sentryEvent(HttpExchange ex, byte[] body) {
        if (ex.getRequestHeaders().getFirst("X-Sentry-Auth") == null) return error(401, "missing X-Sentry-Auth");
        try {
            if ("gzip".equals(ex.getRequestHeaders().getFirst("Content-Encoding"))) {
                body = new GZIPInputStream(new ByteArrayInputStream(body)).readAllBytes();
            }
        } catch (IOException e) {
            return error(400, "body is not gzip");
        }
        JsonObject event = json(new String(body, StandardCharsets.UTF_8));
        sentryEvents.add(event);
        JsonObject o = new JsonObject();
        o.addProperty("id", str(event, "event_id"));
        return new Reply(200, o);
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
