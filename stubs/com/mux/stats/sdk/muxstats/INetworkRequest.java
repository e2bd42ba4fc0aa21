/*
 * Mux stats stand-in (the Mux SDK is not served): the SDK's way of posting to a server, as the
 * in-source SentryReporter calls it (MuxNetworkRequest, set once a MuxStatsExoPlayer is made).
 */
package com.mux.stats.sdk.muxstats;

import java.net.URL;
import java.util.Hashtable;

import org.json.JSONObject;

public interface INetworkRequest {

    void post(URL url, JSONObject body, Hashtable<String, String> headers);
}
