/*
 * Builds and sends HTTP requests for the app's own backend, a receipt check, a form-encoded
 * endpoint and several third-party fitness and music APIs. Most methods wrap one blocking call in
 * an RxJava Single that does nothing until subscribed and then returns the response body or a
 * parsed object. The two Spotify request methods enqueue the call and report through an OkHttp
 * Callback instead. One lazily created instance holds the shared state: a static OkHttpClient
 * built by the constructor, a join client with longer timeouts, and a CompositeDisposable that
 * callers fetch with getDisposable and clear with dispose.
 */
package selrevo.fitnation.viatek.com.selrevo_new.managers;

import android.content.Context;
import android.net.Uri;
import android.util.Base64;
import android.util.Log;

import selrevo.fitnation.viatek.com.selrevo_new.models.constants.ApiConstants;
import selrevo.fitnation.viatek.com.selrevo_new.models.echelonUser.EchelonUserInteractor;
import selrevo.fitnation.viatek.com.selrevo_new.models.stravaFitbit.AccessToken;
import selrevo.fitnation.viatek.com.selrevo_new.models.stravaFitbit.FitbitClient;
import selrevo.fitnation.viatek.com.selrevo_new.models.stravaFitbit.FitbitWorkout;
import selrevo.fitnation.viatek.com.selrevo_new.models.stravaFitbit.StravaClient;
import selrevo.fitnation.viatek.com.selrevo_new.models.stravaFitbit.StravaWorkout;
import selrevo.fitnation.viatek.com.selrevo_new.models.stravaFitbit.UnderArmourClient;
import selrevo.fitnation.viatek.com.selrevo_new.models.stravaFitbit.UnderArmourWorkout;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class APICall {

    /**
     * Volatile for the double-checked locking in getInstance, so a thread that sees a non-null
     * reference also sees the fully built object.
     */
    private static volatile APICall APIINSTANCE = null;
    /**
     * Static but first set by the constructor; dispose sets it to null, and getDisposable then
     * builds a new one.
     */
    private static volatile CompositeDisposable DISPOSABLEINSTANCE = null;
    /**
     * Media type for every JSON body: the receipt POST, the backend POST and DELETE, and the
     * Spotify POST.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType IMAGE = MediaType.parse("image/jpg");
    /**
     * Static and only assigned by createClient, which runs from the constructor, so it stays null
     * until getInstance has run once. Every call except the backend "join" POST and the Retrofit
     * token and workout calls goes through it.
     */
    private static OkHttpClient client;

    //this is a second instance of the OkHttpClient that is used on specific join calls that requires
    //a different timeout length than the other calls.
    private OkHttpClient joinClient = new OkHttpClient.Builder()
            .retryOnConnectionFailure(false)
            .connectTimeout(2, TimeUnit.MINUTES)
            .readTimeout(2, TimeUnit.MINUTES)
            .writeTimeout(2, TimeUnit.MINUTES)
            .build();

    /**
     * The outer check skips the lock once the instance exists. The inner check stops two threads
     * that both saw null from each building an instance and replacing the shared client.
     */
    public static APICall getInstance(){
        if (APIINSTANCE == null) {
            synchronized (APICall.class) {
                if (APIINSTANCE == null) {
                    APIINSTANCE = new APICall();
                }
            }
        }

        return  APIINSTANCE;
    }

    /**
     * Sent as the x-echelon-source header on the receipt and backend calls; the form-encoded POST,
     * the Spotify calls and the Retrofit calls do not send it.
     */
    private String sourceHeader;

    /**
     * Runs once per process through getInstance. It replaces any existing CompositeDisposable and
     * builds the static client that the request methods depend on.
     */
    private APICall() {
        this.DISPOSABLEINSTANCE = new CompositeDisposable();
        sourceHeader = "Connect Android 2.0.81";

        createClient();
    }

    /**
     * Locks on CompositeDisposable.class, a different lock from getInstance. After dispose() has
     * run, the next call hands out a fresh container.
     */
    public CompositeDisposable getDisposable(){
        if (DISPOSABLEINSTANCE == null){
            synchronized (CompositeDisposable.class){
                if (DISPOSABLEINSTANCE == null){
                    DISPOSABLEINSTANCE = new CompositeDisposable();
                }
            }
        }

        return DISPOSABLEINSTANCE;
    }

    /**
     * Disposes every subscription callers added, then drops the container. A disposed
     * CompositeDisposable would at once dispose anything added to it later, so clearing the field
     * lets getDisposable start clean. A second call does nothing.
     */
    public void dispose() {
        if (DISPOSABLEINSTANCE != null && !DISPOSABLEINSTANCE.isDisposed()) {
            DISPOSABLEINSTANCE.dispose();
            DISPOSABLEINSTANCE = null;
        }
    }

    private static void createClient() {
        // The logger drops every message, so level BODY still makes the interceptor format headers
        // and bodies, but nothing is written.
        HttpLoggingInterceptor http = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                // logging output is discarded
            }
        });
        http.level(HttpLoggingInterceptor.Level.BODY);

        // Only the logging interceptor is added, so OkHttp's default timeouts apply here, unlike
        // joinClient's two minutes.
        client = new OkHttpClient.Builder()
                .addInterceptor(http)
                .build();
    }

    /**
     * Posts a JSON receipt string to a fixed verify endpoint with no Authorization header. The
     * same built Request is reused each time the returned Single is subscribed.
     */
    public Single<String> doPostSubscriptionReceipt(String bodyString) {
        final RequestBody body = RequestBody.create(JSON, bodyString);
        final Request request = new Request.Builder()
                .url("https://receipt.fitapp.example/google/verify")
                .tag("")
                .addHeader("x-echelon-source", sourceHeader)
                .post(body)
                .build();

        // Single.fromCallable runs execute() on the subscribing thread and blocks it. Callers must
        // subscribe on a background scheduler, because Android rejects network calls on the main
        // thread.
        return Single.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                Response response = client.newCall(request).execute();
                String rawResponse = "";

                // isSuccessful means a 2xx code. Any other status yields "", so callers see an
                // error status the same as an empty body. IO failures from execute() reach the
                // subscriber as onError instead.
                if (response.isSuccessful() && response.body() != null) {
                    rawResponse = response.body().string();
                    response.body().close();
                }

                return rawResponse;
            }
        });
    }

    /**
     * The caller supplies the whole URL and an already built body. The token goes in x-api-key
     * rather than Authorization, and the form-encoded Content-Type is set as an explicit header.
     */
    public Single<String> doPostHumana(String url, RequestBody body, String token) {
        final Request request = new Request.Builder()
                .url(url)
                .tag("")
                .addHeader("x-api-key", token)
                .addHeader("Content-Type", "application/x-www-form-urlencoded")
                .post(body)
                .build();

        return Single.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                Response response = client.newCall(request).execute();
                String rawResponse = "";

                if (response.isSuccessful() && response.body() != null) {
                    rawResponse = response.body().string();
                    response.body().close();
                }

                return rawResponse;
            }
        });
    }

    /**
     * Main backend POST. The URL is plain concatenation, so exactly one of baseUrl and path must
     * carry the joining slash: a base ending in "/" plus "join" works, but a base without one
     * gives a run-together URL.
     */
    public Single<String> doPostRequest(String baseUrl, String path, String bodyString, String token) {
        String url = baseUrl + path;
        Log.i("HGHG", "POST URL: " + url);
        Log.i("HGHG", "POST BODY: " + bodyString);
        Log.i("HGHG", "POST HEADERS: Authorization, <redacted>");
        Log.i("HGHG", "POST HEADERS: x-echelon-source, " + sourceHeader);

        final RequestBody body = RequestBody.create(bodyString, JSON);
        final Request request = new Request.Builder()
                .url(url)
                .tag("")
                .addHeader("Authorization", token)
                .addHeader("x-echelon-source", sourceHeader)
                .post(body)
                .build();


        // Writes the body into a Buffer only for logging. A body built from a String can be
        // written again, so the real call still sends the full payload.
        try {
            final Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            Log.i("HGHG", "REQUEST: " + buffer.readUtf8());
        } catch (IOException e) {
            Log.i("HGHG", "request logging didn't work");
        }

        //get the client set up properly with the special one or not
        final OkHttpClient callClient;
        // The two-minute client is chosen only when baseUrl equals the join/leave constant and
        // path is exactly "join". Path "leave" on the same base, or "join/", goes through the
        // default client.
        if (baseUrl.equals(ApiConstants.API_PATHS.JOIN_LEAVE_API_BASE) && path.equals("join")) {
            callClient = joinClient;
        } else {
            callClient = client;
        }

        // callClient is final so the anonymous Callable can capture it; the choice is fixed when
        // the Single is built, not when it is subscribed.
        return Single.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                Response response = callClient.newCall(request).execute();
                String rawResponse = "";

                if (response.isSuccessful() && response.body() != null) {
                    rawResponse = response.body().string();
                    Log.i("HGHG", "raw api result: " + rawResponse);
                    Log.i("HGHG", "other response stuff: " + response.request() + ", " + response.message() + ", " + response.headers() + ", " + response.code() + ", " + rawResponse);

                    response.body().close();
                } else {
                    Log.i("HGHG", "api call was not successful: " + response.code() + ", " + response.message() + ", " + response.headers() + ", " + response.request());
                }

                return rawResponse;
            }
        });
    }

    /**
     * No method is set on the builder, so OkHttp sends a GET. The URL is joined as in
     * doPostRequest.
     */
    public Single<String> doGetRequest(String baseUrl, String path, final String token) {
        String url = baseUrl + path;
        final Request request = new Request.Builder()
                .url(url)
                .tag("")
                .addHeader("Authorization", token)
                .addHeader("x-echelon-source", sourceHeader)
                .build();

        return Single.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                Response response = client.newCall(request).execute();
                String rawResponse = "";

                if (response.isSuccessful() && response.body() != null) {
                    Log.i("HGHG", "other response stuff: " + response.request() + ", " + response.message() + ", " + response.headers() + ", " + response.code());

                    rawResponse = response.body().string();
                    response.body().close();
                }

                return rawResponse;
            }
        });
    }

    /**
     * Sends a DELETE that carries a JSON body, with the same headers and empty-string result rules
     * as the POST.
     */
    public Single<String> doDeleteRequest(String baseUrl, String path,
                                            String bodyString, String token) {
        String url = baseUrl + path;
        final RequestBody body = RequestBody.create(bodyString, JSON);
        final Request request = new Request.Builder()
                .url(url)
                .tag("")
                .addHeader("Authorization", token)
                .addHeader("x-echelon-source", sourceHeader)
                .delete(body)
                .build();


        return Single.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                Response response = client.newCall(request).execute();
                String rawResponse = "";

                if (response.isSuccessful() && response.body() != null) {
                    rawResponse = response.body().string();
                    response.body().close();
                }

                return rawResponse;
            }
        });
    }

    /**
     * The second argument is appended to the URL as a path, and the map becomes the query string.
     * clearQuery drops any query already in the URL: base + "items?x=1" with map {a: "b"} becomes
     * items?a=b. appendQueryParameter encodes each value, and HashMap order decides the order of
     * the parameters.
     */
    public Single<String> doGetWithParams(String baseUrl, String params, HashMap<String, String> body, String token) {
        String url = baseUrl + params;
        final Uri.Builder builder = Uri.parse(url).buildUpon().clearQuery();
        for (String key : body.keySet()) {
            builder.appendQueryParameter(key, body.get(key));
        }
        Uri uri = builder.build();
        // Building a java.net.URL is what detects a malformed address here. On failure the method
        // returns a Single that emits "" without any network call.
        URL e = null;
        try {
            e = new URL(uri.toString());
        } catch (MalformedURLException e1) {
            e1.printStackTrace();
        }

        if (e == null){
            return Single.fromCallable(new Callable<String>() {
                @Override
                public String call() throws Exception {
                    return "";
                }
            });
        }

        final Request request = new Request.Builder()
                .url(e)
                .tag("")
                .addHeader("Authorization", token)
                .addHeader("x-echelon-source", sourceHeader)
                .get()
                .build();

        return Single.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                Response response = client.newCall(request).execute();
                String rawResponse = "";

                if (response.isSuccessful() && response.body() != null) {
                    rawResponse = response.body().string();
                    response.body().close();
                }

                return rawResponse;
            }
        });
    }

    /**
     * No method or body is set, so OkHttp sends this as a GET. The third argument is appended to
     * baseUrl as path or query text, not sent as a body.
     */
    public Single<String> doPostRequestAuth(String baseUrl, String token, String bodyString) {
        String url = baseUrl + bodyString;
        final Request request = new Request.Builder()
                .url(url)
                .addHeader("Authorization", token)
                .addHeader("x-echelon-source", sourceHeader)
                .build();

        return Single.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                Response response = client.newCall(request).execute();
                String rawResponse = "";

                if (response.isSuccessful() && response.body() != null) {
                    rawResponse = response.body().string();
                    response.body().close();
                }

                return rawResponse;
            }
        });
    }

    /**
     * Sends a multipart form: each map entry becomes a text field, and an optional image file
     * becomes one more part.
     */
    public Single<String> doPostRequestMP(String baseUrl, String path, HashMap<String, String> body, Uri fileUri, String token) {
        String url = baseUrl + path;
        File file = null;
        String fileName = null;
        if(fileUri != null) {
            // The file comes from the Uri's path and the part's filename from its last path
            // segment, so fileUri must hold a local file path.
            file = new File(fileUri.getPath());
            fileName = new String(fileUri.getLastPathSegment());
        }

        final MultipartBody.Builder b = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> data : body.entrySet()) {
            b.addFormDataPart(data.getKey(), data.getValue());
        }

        // The image part is named "pimg" unless path is exactly "user/image", in which case the
        // server gets it as "customerProfileImage".
        String partName = "pimg";

        if (path.equals("user/image")){
            partName = "customerProfileImage";
        }


        final MultipartBody postBody;
        // A File-backed RequestBody reads the file only when the request is written. A missing or
        // unreadable file therefore fails at subscribe time as onError, not here.
        if(fileUri != null) {
            b.setType(MultipartBody.FORM).addFormDataPart(partName, fileName, RequestBody.create(IMAGE, file));
            postBody = b.build();
        } else {
            // With no file and an empty map, OkHttp's build() throws IllegalStateException because
            // a multipart body needs at least one part. That exception is thrown by this method
            // itself, not through the Single.
            postBody = b.setType(MultipartBody.FORM).build();
        }

        final Request request = new Request.Builder()
                .url(url)
                .tag("")
                .addHeader("Authorization", token)
                .addHeader("x-echelon-source", sourceHeader)
                .post(postBody)
                .build();

        return Single.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                Response response = client.newCall(request).execute();
                String rawResponse = "";

                if (response.isSuccessful() && response.body() != null) {
                    rawResponse = response.body().string();
                    response.body().close();
                }

                return rawResponse;
            }
        });
    }

    /**
     * Exchanges an authorization code for tokens through a Retrofit instance built fresh on each
     * call, with Gson converting the JSON reply into AccessToken.
     */
    public Single<AccessToken> getFitbitToken(String code, String clientId, String clientSecret, String redirectUri) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.fitbit.com/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        FitbitClient client = retrofit.create(FitbitClient.class);

        String creds = String.format("%s:%s",clientId,clientSecret);
        // NO_WRAP matters because encodeToString otherwise appends a line break, and OkHttp
        // rejects header values that contain one.
        String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);

        // The Call is created now but runs only on subscribe. A Retrofit Call can execute once, so
        // subscribing a second time fails with IllegalStateException.
        final Call<AccessToken> at = client.getAccessToken(auth, "authorization_code", redirectUri, code);

        return Single.fromCallable(new Callable<AccessToken>() {
            @Override
            public AccessToken call() throws Exception {
                // body() is null for a non-2xx reply. In RxJava 2 a null from fromCallable becomes
                // a NullPointerException delivered as onError, so a rejected exchange reaches the
                // subscriber as an error.
                return at.execute().body();
            }
        });
    }

    /**
     * Same Basic-auth scheme as getFitbitToken, but with the refresh_token grant.
     */
    public Single<AccessToken> refreshFitbitToken(String clientId, String clientSecret, String refreshToken) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.fitbit.com/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        FitbitClient client = retrofit.create(FitbitClient.class);

        String creds = String.format("%s:%s",clientId,clientSecret);
        String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);

        final Call<AccessToken> at = client.refreshToken(auth, "refresh_token", refreshToken);

        return Single.fromCallable(new Callable<AccessToken>() {
            @Override
            public AccessToken call() throws Exception {
                return at.execute().body();
            }
        });
    }

    /**
     * Logs a workout at the device's current date and time, formatted in the default locale and
     * time zone.
     */
    public Single<FitbitWorkout> addActivityToFitbit(String activityId, int calories, int durationInSeconds, double meters, String accessToken, String description) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.fitbit.com/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        FitbitClient client = retrofit.create(FitbitClient.class);

        String token = "Bearer " + accessToken;

        Date today = new Date();

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

        String date = dateFormat.format(today);
        String time = timeFormat.format(today);

        // A zero distance is sent as 0.01 so the request never carries 0.
        if (meters == 0){
            meters = 0.01;
        }

        // Seconds are turned into milliseconds in int arithmetic: 1800 s becomes 1,800,000.
        // Results stay in range up to 2,147,483 seconds.
        final Call<FitbitWorkout> fw = client.addWorkout(token, activityId, calories, time, durationInSeconds*1000, date, meters, description);

        return Single.fromCallable(new Callable<FitbitWorkout>() {
            @Override
            public FitbitWorkout call() throws Exception {
                return fw.execute().body();
            }
        });
    }

    /**
     * Here the client id and secret go as request parameters rather than a Basic Authorization
     * header.
     */
    public Single<AccessToken> getStravaToken(String code, String clientId, String clientSecret) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://www.strava.com/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        StravaClient client = retrofit.create(StravaClient.class);

        final Call<AccessToken> at = client.getAccessToken(clientId, clientSecret, code, "authorization_code");

        return Single.fromCallable(new Callable<AccessToken>() {
            @Override
            public AccessToken call() throws Exception {
                return at.execute().body();
            }
        });
    }

    public Single<AccessToken> refreshStravaToken(String clientId, String clientSecret, String refreshToken) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://www.strava.com/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        StravaClient client = retrofit.create(StravaClient.class);

        final Call<AccessToken> at = client.refreshToken(clientId, clientSecret, "refresh_token", refreshToken);

        return Single.fromCallable(new Callable<AccessToken>() {
            @Override
            public AccessToken call() throws Exception {
                return at.execute().body();
            }
        });
    }

    /**
     * The distance cast binds to km before the multiply, so the float product converts kilometres
     * to metres: 5.2 becomes 5200.0.
     */
    public Single<StravaWorkout> addActivityToStrava(String name, int calories, int durationInSeconds, double km, String accessToken, String description) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://www.strava.com/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        StravaClient client = retrofit.create(StravaClient.class);

        String token = "Bearer " + accessToken;

        Date today = new Date();

        // The start time is "now" from the device clock, formatted with this fixed pattern.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault());
        String date = dateFormat.format(today);

        final Call<StravaWorkout> fw = client.createActivity(token, name, description, date, durationInSeconds, calories, (float)km*1000);

        return Single.fromCallable(new Callable<StravaWorkout>() {
            @Override
            public StravaWorkout call() throws Exception {
                return fw.execute().body();
            }
        });
    }

    /**
     * Uses the authorization_code grant with a fixed redirect URI written into the call, unlike
     * the refresh method, which takes one as a parameter.
     */
    public Single<AccessToken> getUnderArmourToken(String code, String clientId, String clientSecret) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.myfitnesspal.com")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        UnderArmourClient client = retrofit.create(UnderArmourClient.class);

        final Call<AccessToken> at = client.getAccessToken("authorization_code", code, "app-oauth://oauth.fitapp.example/oauth/underarmour", clientId, clientSecret);

        return Single.fromCallable(new Callable<AccessToken>() {
            @Override
            public AccessToken call() throws Exception {
                return at.execute().body();
            }
        });
    }

    public Single<AccessToken> refreshUnderArmourToken(String clientId, String clientSecret, String refreshToken, String redirectUri) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.myfitnesspal.com")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        UnderArmourClient client = retrofit.create(UnderArmourClient.class);

        final Call<AccessToken> at = client.refreshToken("refresh_token", refreshToken, clientId, clientSecret, redirectUri);

        return Single.fromCallable(new Callable<AccessToken>() {
            @Override
            public AccessToken call() throws Exception {
                return at.execute().body();
            }
        });
    }

    /**
     * The parameter accessToken is reassigned with the Bearer prefix before it is used, and the
     * activities array is handed to the Retrofit interface unchanged.
     */
    public Single<UnderArmourWorkout> addActivityToUnderArmour(JSONArray activities, String clientId, String clientKey, String accessToken) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.myfitnesspal.com")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        UnderArmourClient client = retrofit.create(UnderArmourClient.class);

        accessToken = "Bearer " + accessToken;

        final Call<UnderArmourWorkout> fw = client.createDiaryEntry(accessToken, clientId, clientKey, activities);

        return Single.fromCallable(new Callable<UnderArmourWorkout>() {
            @Override
            public UnderArmourWorkout call() throws Exception {
                return fw.execute().body();
            }
        });
    }

    /**
     * Parses a JSON array into a list of its objects. "[]" gives an empty list. Malformed JSON, or
     * an element that is not an object, is caught and logged, and the objects read before the
     * failure are returned: "[{}, 3]" yields a list of one.
     */
    public ArrayList<JSONObject> getJSONObjectList(String json) {
        ArrayList<JSONObject> jsonObjects = new ArrayList<JSONObject>();
        try {
            JSONArray jsonArray = new JSONArray(json);
            for (int i = 0; i < jsonArray.length(); i++) {
                jsonObjects.add(jsonArray.getJSONObject(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObjects;
    }

    /**
     * Exchanges a Spotify authorization code using a Basic header and a fixed redirect URI. It
     * follows the same single-execution and null-body rules as the Fitbit token calls.
     */
    public Single<AccessToken> getSpotifyToken(Context context, String code, String clientId, String clientSecret, String redirectUri) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://accounts.spotify.com/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        SpotifyClient client = retrofit.create(SpotifyClient.class);
        String creds = String.format("%s:%s","SPOTIFY_CLIENT_ID","SPOTIFY_CLIENT_SECRET");
        String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);

        final Call<AccessToken> at = client.getAccessToken(auth,"authorization_code", "app-oauth://oauth.fitapp.example/oauth/spotify", code);

        return Single.fromCallable(new Callable<AccessToken>() {
            @Override
            public AccessToken call() throws Exception {

                return at.execute().body();
            }
        });
    }

    /**
     * Refreshes the token with Basic credentials built from the given id and secret.
     */
    public Single<AccessToken> getSpotifyRefreshToken(String clientId, String clientSecret, String refreshToken) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://accounts.spotify.com/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        SpotifyClient client = retrofit.create(SpotifyClient.class);

        String creds = String.format("%s:%s",clientId,clientSecret);
        String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);

        final Call<AccessToken> at = client.getRefreshToken(auth, "refresh_token", refreshToken);

        return Single.fromCallable(new Callable<AccessToken>() {
            @Override
            public AccessToken call() throws Exception {
                return at.execute().body();
            }
        });
    }

    /**
     * Unlike the Single-based methods, this enqueues the call on OkHttp's own threads and returns
     * at once. The callback runs on a background thread, so UI work needs a hop to the main
     * thread. The bearer token comes from preferences keyed by the current user's id, so a user
     * must be loaded first.
     */
    public void doSpotifyGetRequest(Context context, final String url, HashMap<String, String> params, Callback callback) {
        String accessToken = "Bearer " + PrefsInteractor.getSpotifyAccessToken(context, EchelonUserInteractor.getInstance().getUser().getId());
        Log.i("SPSP", "token header: <redacted>");

        // Query building works as in doGetWithParams: any existing query is cleared and each map
        // entry is appended, encoded.
        final Uri.Builder builder = Uri.parse(url).buildUpon().clearQuery();
        for (String key : params.keySet()) {
            builder.appendQueryParameter(key, params.get(key));
        }
        Uri uri = builder.build();
        Log.i("SPSP", "spotify search url: " + uri);
        URL e = null;
        try {
            e = new URL(uri.toString());
            final Request request = new Request.Builder()
                    .url(e)
                    .addHeader("Authorization", accessToken)
                    .get()
                    .build();

            client.newCall(request).enqueue(callback);
        } catch (MalformedURLException e1) {
            e1.printStackTrace();
            Log.i("HGHG", "malformed url");
        }
    }

    /**
     * Posts a JSON string to a full Spotify URL with the stored bearer token, asynchronously
     * through the given callback. Like the GET, it needs a current user.
     */
    public void doSpotifyPostRequest(Context context, String url, String bodyString, Callback callback) {
        String accessToken = "Bearer " + PrefsInteractor.getSpotifyAccessToken(context, EchelonUserInteractor.getInstance().getUser().getId());

        final RequestBody body = RequestBody.create(bodyString, JSON);
        final Request request = new Request.Builder()
                .url(url)
                .addHeader("Authorization", accessToken)
                .addHeader("Content-Type", "application/json")
                .post(body)
                .build();

        client.newCall(request).enqueue(callback);
    }
}
