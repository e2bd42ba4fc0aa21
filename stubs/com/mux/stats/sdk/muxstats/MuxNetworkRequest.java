/*
 * Mux stats stand-in (the Mux SDK is not served): the network request the SDK holds once its
 * player is made (MuxStatsExoPlayer). It posts the JSON it is given with the given headers on
 * OkHttp's own threads, the body gzipped when the headers say Content-Encoding gzip; a failure or
 * refusal is only logged.
 */
package com.mux.stats.sdk.muxstats;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;
import java.util.zip.GZIPOutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

class MuxNetworkRequest implements INetworkRequest {

    private static final String TAG = "MuxNetworkRequest";
    private final OkHttpClient client = new OkHttpClient();

    @Override
    public void post(URL url, JSONObject body, Hashtable<String, String> headers) {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        if ("gzip".equals(headers.get("Content-Encoding"))) {
            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            try (GZIPOutputStream out = new GZIPOutputStream(zipped)) {
                out.write(bytes);
            } catch (IOException e) {
                Log.w(TAG, "cannot gzip the body: " + e);
                return;
            }
            bytes = zipped.toByteArray();
        }
        Request request = new Request.Builder().url(url).headers(Headers.of(headers))
                .post(RequestBody.create(bytes, MediaType.get("application/json; charset=utf-8"))).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.w(TAG, "not posted to " + url + ": " + e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (!response.isSuccessful()) {
                    Log.w(TAG, url + " answered " + response.code());
                }
                response.close();
            }
        });
    }
}
