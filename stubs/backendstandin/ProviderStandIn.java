/*
 * Provider stand-in: the sign-in pages, token endpoints and activity uploads of the partner
 * services the app links accounts with (Fitbit, Strava, Under Armour's MyFitnessPal and Spotify),
 * served by the backend stand-in's listeners and told apart by the request's host name.
 *
 * A sign-in page (GET .../authorize) signs the provider's one account in and redirects to the
 * redirect_uri it was given with a new code. The token endpoint trades a code it issued (once) or
 * the current refresh token for a new token pair and refuses anything else. An upload with an
 * access token it issued (tokens do not run out here) is kept with that token (uploads()); any
 * other token is refused. Spotify's web API answers the signed-in account (/v1/me), searches its
 * catalogue (the seed's "spotifyCatalogue") for a track by name and artist, and keeps the
 * playlists the account makes (name, description and the tracks added) by Spotify user id.
 */
package backendstandin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ProviderStandIn {
    /** host -> provider */
    private static final Map<String, String> HOSTS = new HashMap<>();
    /** provider -> token lifetime in seconds */
    private static final Map<String, Integer> LIFETIME = new HashMap<>();

    static {
        HOSTS.put("www.fitbit.com", "fitbit");
        HOSTS.put("api.fitbit.com", "fitbit");
        HOSTS.put("www.strava.com", "strava");
        HOSTS.put("www.myfitnesspal.com", "underarmour");
        HOSTS.put("api.myfitnesspal.com", "underarmour");
        HOSTS.put("accounts.spotify.com", "spotify");
        HOSTS.put("api.spotify.com", "spotify");
        LIFETIME.put("fitbit", 28800);
        LIFETIME.put("strava", 21600);
        LIFETIME.put("underarmour", 3600);
        LIFETIME.put("spotify", 3600);
    }

    private static Set<String> codes = new HashSet<>();          // provider:code issued, not yet traded
    private static Map<String, String> access = new HashMap<>(); // provider -> latest access token
    private static Set<String> issued = new HashSet<>();          // provider:access token, every one issued
    private static Map<String, String> refresh = new HashMap<>(); // provider -> current refresh token
    private static List<JsonObject> uploads = new ArrayList<>();
    private static int exchanges;
    private static JsonArray catalogue = new JsonArray();       // Spotify's tracks {name, artist, uri}
    private static Map<String, JsonObject> playlists = new LinkedHashMap<>(); // playlist id -> {owner, name, description, tracks}

    private ProviderStandIn() {
    }

    static synchronized void reset(JsonArray spotifyCatalogue) {
        catalogue = spotifyCatalogue;
        playlists = new LinkedHashMap<>();
        codes = new HashSet<>();
        access = new HashMap<>();
        issued = new HashSet<>();
        refresh = new HashMap<>();
        uploads = new ArrayList<>();
        exchanges = 0;
    }

    /** The uploads received, oldest first: {provider, path, token, and the form fields sent}. */
    public static synchronized List<JsonObject> uploads() {
        return new ArrayList<>(uploads);
    }

    /** How many token requests (code or refresh) were answered, granted or refused. */
    public static synchronized int exchanges() {
        return exchanges;
    }

    /** The Spotify user's playlists, oldest first: {owner, name, description, tracks: [uri]}. */
    public static synchronized List<JsonObject> playlists(String user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : playlists.values()) if (p.get("owner").getAsString().equals(user)) list.add(p.deepCopy());
        return list;
    }

    /** The provider's latest access token, null before a sign-in. */
    public static synchronized String accessToken(String provider) {
        return access.get(provider);
    }

    /** Answers the request when its host is a provider's; false leaves it to the backend. */
    static boolean handle(HttpExchange ex) throws IOException {
        String host = ex.getRequestHeaders().getFirst("Host");
        String provider = host == null ? null : HOSTS.get(host.replaceAll(":\\d+$", ""));
        if (provider == null) return false;
        String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        int code;
        String body;
        String location = null;
        synchronized (ProviderStandIn.class) {
            String path = ex.getRequestURI().getPath().replaceAll("/+$", "");
            String method = ex.getRequestMethod();
            Map<String, String> form = form(method.equals("GET") ? ex.getRequestURI().getRawQuery() : text);
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            boolean bearer = auth != null && auth.startsWith("Bearer ") && issued.contains(provider + ":" + auth.substring(7));
            JsonObject reply = new JsonObject();
            // Unlike the real providers' sign-in pages, this answers a GET at once with the
            // redirect, showing no sign-in or consent page and checking neither client_id nor
            // response_type.
            if (method.equals("GET") && path.endsWith("/authorize")) {
                if (!form.containsKey("redirect_uri")) {
                    code = 400;
                    reply.addProperty("error", "invalid_request");
                } else {
                    String issued = UUID.randomUUID().toString();
                    codes.add(provider + ":" + issued);
                    location = form.get("redirect_uri") + "?code=" + issued
                            + (form.containsKey("state") ? "&state=" + form.get("state") : "");
                    code = 302;
                }
            } else if (method.equals("POST") && (path.equals("/oauth2/token") || path.equals("/api/v3/oauth/token") || path.equals("/api/token"))) {
                exchanges++;
                // The grant checks only the code or the refresh token and ignores client
                // credentials and redirect_uri, whereas an OAuth 2.0 token endpoint authenticates
                // the client and requires the redirect_uri sent with the authorization request to
                // match.
                boolean granted = "authorization_code".equals(form.get("grant_type")) ? codes.remove(provider + ":" + form.get("code"))
                        : "refresh_token".equals(form.get("grant_type")) && form.get("refresh_token") != null
                        && form.get("refresh_token").equals(refresh.get(provider));
                if (granted) {
                    access.put(provider, UUID.randomUUID().toString());
                    issued.add(provider + ":" + access.get(provider));
                    refresh.put(provider, UUID.randomUUID().toString());
                    reply.addProperty("access_token", access.get(provider));
                    reply.addProperty("refresh_token", refresh.get(provider));
                    // expires_in reports the provider's lifetime, but this stub never expires a
                    // token: every access token it ever issued passes the bearer check, unlike the
                    // real services, whose access tokens stop working after that many seconds.
                    reply.addProperty("expires_in", LIFETIME.get(provider));
                    reply.addProperty("token_type", "Bearer");
                    reply.addProperty("user_id", provider + "-user");
                    code = 200;
                } else {
                    reply.addProperty("error", "invalid_grant");
                    code = 400;
                }
            } else if (method.equals("POST") && (path.matches("/1/user/[^/]+/activities\\.json") || path.equals("/api/v3/activities") || path.equals("/diary"))) {
                if (bearer) {
                    JsonObject upload = new JsonObject();
                    upload.addProperty("provider", provider);
                    upload.addProperty("path", path);
                    upload.addProperty("token", auth.substring(7));
                    for (Map.Entry<String, String> f : form.entrySet()) upload.addProperty(f.getKey(), f.getValue());
                    uploads.add(upload);
                    reply.addProperty("id", uploads.size());
                    code = 201;
                } else {
                    reply.addProperty("error", "invalid_token");
                    code = 401;
                }
            } else if (method.equals("GET") && path.equals("/v1/me") && bearer) {
                // Spotify's /v1/me returns a full profile (display name, country, images and
                // more), while this gives only the id.
                reply.addProperty("id", provider + "-user");
                code = 200;
            } else if (method.equals("GET") && path.equals("/v1/search") && bearer) {
                code = search(form, reply);
            } else if (method.equals("POST") && path.matches("/v1/users/[^/]+/playlists") && bearer) {
                String owner = path.split("/")[3];
                JsonObject asked = JsonParser.parseString(text).getAsJsonObject();
                if (!owner.equals(provider + "-user") || !asked.has("name")) {
                    reply.addProperty("error", owner.equals(provider + "-user") ? "missing_name" : "forbidden");
                    code = owner.equals(provider + "-user") ? 400 : 403;
                } else {
                    String id = UUID.randomUUID().toString().replace("-", "");
                    JsonObject playlist = new JsonObject();
                    playlist.addProperty("owner", owner);
                    playlist.add("name", asked.get("name"));
                    playlist.add("description", asked.get("description"));
                    playlist.add("tracks", new JsonArray());
                    playlists.put(id, playlist);
                    reply.addProperty("id", id);
                    reply.add("name", asked.get("name"));
                    reply.addProperty("uri", "spotify:playlist:" + id);
                    code = 201;
                }
            } else if (method.equals("POST") && path.matches("/v1/playlists/[^/]+/tracks") && bearer
                    && playlists.containsKey(path.split("/")[3])) {
                JsonArray tracks = playlists.get(path.split("/")[3]).getAsJsonArray("tracks");
                JsonArray uris = JsonParser.parseString(text).getAsJsonObject().getAsJsonArray("uris");
                Set<String> known = new HashSet<>();
                for (JsonElement t : catalogue) known.add(t.getAsJsonObject().get("uri").getAsString());
                boolean valid = uris != null;
                for (int i = 0; valid && i < uris.size(); i++) valid = known.contains(uris.get(i).getAsString());
                if (valid) {
                    tracks.addAll(uris);
                    reply.addProperty("snapshot_id", path.split("/")[3] + ":" + tracks.size());
                    code = 201;
                } else {
                    reply.addProperty("error", "invalid_uri");
                    code = 400;
                }
            } else {
                reply.addProperty("error", bearer ? "not_found" : "invalid_token");
                code = bearer ? 404 : 401;
            }
            body = reply.toString();
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        if (location != null) ex.getResponseHeaders().set("Location", location);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
        return true;
    }

    /**
     * Spotify's search: q "track:NAME artist:ARTIST" (either part may be left out) finds the
     * catalogue's tracks whose name and artist match, ignoring case, up to "limit" (20 unless told).
     */
    private static int search(Map<String, String> form, JsonObject reply) {
        // Unlike Spotify's search, this matches names exactly apart from case, refuses free text
        // that has no track: or artist: field, takes only the single type track, does not cap
        // limit at 50, and reports as total the number of items returned rather than all the
        // matches.
        Matcher q = Pattern.compile("^(?:track:(.*?))?\\s*(?:artist:(.*))?$").matcher(form.getOrDefault("q", "").trim());
        if (!"track".equals(form.get("type")) || !q.matches()) {
            reply.addProperty("error", "invalid_query");
            return 400;
        }
        int limit = form.containsKey("limit") ? Integer.parseInt(form.get("limit")) : 20;
        JsonArray items = new JsonArray();
        for (JsonElement e : catalogue) {
            JsonObject track = e.getAsJsonObject();
            if (items.size() < limit && (q.group(1) == null || q.group(1).trim().equalsIgnoreCase(track.get("name").getAsString()))
                    && (q.group(2) == null || q.group(2).trim().equalsIgnoreCase(track.get("artist").getAsString()))) {
                JsonObject item = new JsonObject();
                item.add("name", track.get("name"));
                JsonObject artist = new JsonObject();
                artist.add("name", track.get("artist"));
                JsonArray artists = new JsonArray();
                artists.add(artist);
                item.add("artists", artists);
                item.add("uri", track.get("uri"));
                items.add(item);
            }
        }
        JsonObject tracks = new JsonObject();
        tracks.add("items", items);
        tracks.addProperty("total", items.size());
        reply.add("tracks", tracks);
        return 200;
    }

    /** A query string or url-encoded form as a map. */
    private static Map<String, String> form(String text) {
        Map<String, String> map = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) return map;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }
}
