/*
 * Handles both Spotify flows. Linking runs getSpotifyToken, then keepToken, which saves the tokens
 * per app user through PrefsInteractor and then fetches the Spotify profile to store its id.
 * Copying runs createPostPlaylist, which issues one search per track without waiting for the
 * previous one, then postPlaylist, which creates the playlist and adds the found URIs in a second
 * request. Every Spotify reply passes through JsonCallback, which merges HTTP errors, missing
 * bodies and bad JSON into a single failure path.
 */
package selrevo.fitnation.viatek.com.selrevo_new.managers;

import android.content.Context;

import androidx.annotation.NonNull;

import selrevo.fitnation.viatek.com.selrevo_new.dialogFragments.ThirdPartyWebDialog;
import selrevo.fitnation.viatek.com.selrevo_new.models.MediaNetTrack;
import selrevo.fitnation.viatek.com.selrevo_new.models.echelonUser.EchelonUserInteractor;
import selrevo.fitnation.viatek.com.selrevo_new.models.stravaFitbit.AccessToken;

import io.reactivex.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Links the user's Spotify account and copies a class playlist into it: each track is searched by
 * name and artist, the ones found are remembered in foundTracks, and a new playlist holding them
 * is created under the user's Spotify id.
 */
public class SpotifyManager {

    private static final String WEB_API = "https://api.spotify.com/v1/";
    /**
     * Created lazily by getInstance; the static token methods do not need it.
     */
    private static SpotifyManager instance;

    /** The tracks of the last copied playlist that Spotify found; null before any copy. */
    public List<MediaNetTrack> foundTracks;

    /**
     * Outcome of a playlist copy: onSuccess(true) when the playlist was created and filled,
     * onSuccess(false) when nothing could be added, and onFailure when a request or JSON step
     * failed.
     */
    public interface ResultHandler<T> {
        void onSuccess(T data);

        void onFailure(Exception exception);
    }

    /**
     * synchronized so that two threads calling at the same time cannot create two instances.
     */
    public static synchronized SpotifyManager getInstance() {
        if (instance == null) {
            instance = new SpotifyManager();
        }
        return instance;
    }

    /**
     * Trades the authorization code for tokens, stores them for the current user and reads the
     * user's Spotify id; the callback hears whether all of it worked.
     */
    public static void getSpotifyToken(Context context, String code, ThirdPartyWebDialog.LoginCallback callback) {
        // The exchange runs on the io scheduler, and its subscription is kept in APICall's shared
        // disposable. A token goes on to keepToken, and any error reports false to the callback.
        APICall.getInstance().getDisposable().add(APICall.getInstance().getSpotifyToken(context, code, null, null, null)
                .subscribeOn(Schedulers.io())
                .subscribe(token -> keepToken(context, token, callback), error -> callback.onDialogLogin(false)));
    }

    /**
     * Stores a new token for the current user and reads the user's Spotify id (the More tab's
     * link keeps its token this way too); the callback hears whether it worked.
     */
    public static void keepToken(Context context, AccessToken token, ThirdPartyWebDialog.LoginCallback callback) {
        // Tokens are stored under the signed-in app user's id, so each app user keeps a separate
        // Spotify link; a user must be signed in here.
        String user = EchelonUserInteractor.getInstance().getUser().getId();
        PrefsInteractor.setSpotifyAccessToken(context, token.getAccessToken(), user);
        PrefsInteractor.setSpotifyRefreshToken(context, token.getRefreshToken(), user);
        PrefsInteractor.setSpotifyExpiresIn(context, token.getExpiresIn(), user);
        // The login counts as successful only after the Spotify id is saved, because postPlaylist
        // builds its playlist URL from that id.
        APICall.getInstance().doSpotifyGetRequest(context, WEB_API + "me", new HashMap<>(), new JsonCallback() {
            @Override
            void onJson(JSONObject json) throws JSONException {
                // A reply without "id" throws JSONException, which JsonCallback routes to onFail,
                // so the callback reports false.
                PrefsInteractor.setSpotifyUserId(context, json.getString("id"), user);
                callback.onDialogLogin(true);
            }

            @Override
            void onFail(Exception e) {
                callback.onDialogLogin(false);
            }
        });
    }

    public void createPostPlaylist(Context context, String name, String description, ArrayList<MediaNetTrack> tracks,
                                   ResultHandler<Boolean> handler) {
        // found and uris are shared by all the search callbacks. uris is indexed by track
        // position, so the playlist keeps the class order whatever order the replies arrive in.
        List<MediaNetTrack> found = new ArrayList<>();
        String[] uris = new String[tracks.size()];
        // Counts the searches still outstanding; only the callback that brings it to zero builds
        // the playlist, so postPlaylist runs once.
        AtomicInteger pending = new AtomicInteger(tracks.size());
        // With no tracks, no search would ever bring the count to zero, so the handler is told
        // false right away.
        if (tracks.isEmpty()) {
            handler.onSuccess(false);
            return;
        }
        for (int i = 0; i < tracks.size(); i++) {
            final int index = i;
            MediaNetTrack track = tracks.get(i);
            HashMap<String, String> params = new HashMap<>();
            // Spotify field-filter query: a track "Run" by "Band X" becomes "track:Run artist:Band
            // X", and limit 1 keeps only the top match.
            params.put("q", "track:" + track.getTrackName() + " artist:" + track.getArtistName());
            params.put("type", "track");
            params.put("limit", "1");
            APICall.getInstance().doSpotifyGetRequest(context, WEB_API + "search", params, new JsonCallback() {
                @Override
                void onJson(JSONObject json) throws JSONException {
                    JSONArray items = json.getJSONObject("tracks").getJSONArray("items");
                    if (items.length() > 0) {
                        // A search with no hit leaves its slot null, so that track is dropped
                        // instead of failing the copy.
                        uris[index] = items.getJSONObject(0).getString("uri");
                    }
                    done();
                }

                @Override
                void onFail(Exception e) {
                    // A failed search still counts down; otherwise one lost reply would stall the
                    // whole copy.
                    done();
                }

                private void done() {
                    // decrementAndGet is atomic, so exactly one callback sees zero even when
                    // replies finish on different threads.
                    if (pending.decrementAndGet() == 0) {
                        List<String> foundUris = new ArrayList<>();
                        // Walks the slots in track order and pairs each URI with its track: for 3
                        // tracks where only the second was found, foundUris is [uri2] and found is
                        // [track 2].
                        for (int t = 0; t < uris.length; t++) {
                            if (uris[t] != null) {
                                foundUris.add(uris[t]);
                                found.add(tracks.get(t));
                            }
                        }
                        // Replaced even when nothing matched, in which case it becomes an empty
                        // list.
                        foundTracks = found;
                        postPlaylist(context, name, description, foundUris, handler);
                    }
                }
            });
        }
    }

    private void postPlaylist(Context context, String name, String description, List<String> uris, ResultHandler<Boolean> handler) {
        // No matches means no playlist is created; this reports false, like the empty-input case.
        if (uris.isEmpty()) {
            handler.onSuccess(false);
            return;
        }
        // The Spotify id saved by keepToken; the playlist is created under that user.
        String spotifyUser = PrefsInteractor.getSpotifyUserId(context, EchelonUserInteractor.getInstance().getUser().getId());
        try {
            // The new playlist is private. A JSONException from building the body goes to the
            // handler instead of escaping.
            String body = new JSONObject().put("name", name).put("description", description).put("public", false).toString();
            APICall.getInstance().doSpotifyPostRequest(context, WEB_API + "users/" + spotifyUser + "/playlists", body, new JsonCallback() {
                @Override
                void onJson(JSONObject json) throws JSONException {
                    // Second step: the id from the create reply addresses the add-tracks request,
                    // which carries all the URIs in one body.
                    String tracksBody = new JSONObject().put("uris", new JSONArray(uris)).toString();
                    APICall.getInstance().doSpotifyPostRequest(context, WEB_API + "playlists/" + json.getString("id") + "/tracks", tracksBody, new JsonCallback() {
                        @Override
                        void onJson(JSONObject added) {
                            // The add reply is not read; any successful HTTP reply counts.
                            handler.onSuccess(true);
                        }

                        @Override
                        void onFail(Exception e) {
                            handler.onFailure(e);
                        }
                    });
                }

                @Override
                void onFail(Exception e) {
                    handler.onFailure(e);
                }
            });
        } catch (JSONException e) {
            handler.onFailure(e);
        }
    }

    /**
     * An OkHttp callback that hands a successful reply on as JSON and anything else as a failure.
     */
    private abstract static class JsonCallback implements Callback {
        abstract void onJson(JSONObject json) throws JSONException;

        abstract void onFail(Exception e);

        @Override
        public void onFailure(@NonNull Call call, @NonNull IOException e) {
            onFail(e);
        }

        @Override
        public void onResponse(@NonNull Call call, @NonNull Response response) {
            try {
                // A non-2xx status or a missing body becomes an IOException naming the code, such
                // as "HTTP 401".
                if (!response.isSuccessful() || response.body() == null) {
                    onFail(new IOException("HTTP " + response.code()));
                    return;
                }
                // The body is read once and must be a JSON object; an array or plain text throws
                // JSONException and goes to onFail.
                onJson(new JSONObject(response.body().string()));
            } catch (IOException | JSONException e) {
                // Exceptions thrown by onJson land here too, so subclasses may throw JSONException
                // freely.
                onFail(e);
            }
        }
    }
}
