/*
 * Builds a JSON error event from a Throwable and from device details taken from
 * MuxStatsEnvironment, then posts it to Sentry's store endpoint with an auth header.
 * captureException builds the headers, asks buildEvent for the body, and sends only when both the
 * event and the environment's network request exist. buildEvent relies on buildStackTrace for the
 * frame list. Any failure is logged and swallowed, so callers never see an exception.
 */
package com.mux.stats.sdk.sentry;

import com.mux.stats.sdk.muxstats.DeviceInfo;
import com.mux.stats.sdk.muxstats.MuxStatsEnvironment;

import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

public class SentryReporter {

    private static JSONObject buildEvent(Throwable exception, String envKey) {
        JSONObject event = new JSONObject();
        try {
            DeviceInfo muxPlayerData = MuxStatsEnvironment.getDeviceInfo();
            // Hyphens are stripped from the generated id, so an id like 'a1-b2' becomes 'a1b2'.
            event.put("event_id", EventIdGenerator.generate().replace("-", ""));

            // Without device info, the logger, the sdk fields and the tags are left out; the sdk
            // object is still added, empty.
            if (muxPlayerData != null) {
                event.put("logger", muxPlayerData.getPluginName());
            }

            event.put("platform", "java");
            event.put("level", "error");

            // Format and get current UTC date
            TimeZone tz = TimeZone.getTimeZone("UTC");
            // Minutes are the finest unit, so a UTC clock reading of 14:05:37 is formatted as
            // ...T14:05.
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm");
            df.setTimeZone(tz);
            event.put("timestamp", df.format(new Date()));

            // SDK metadata
            JSONObject sdkMetaData = new JSONObject();
            if (muxPlayerData != null) {
                sdkMetaData.put("name", muxPlayerData.getPluginName());
                sdkMetaData.put("version", muxPlayerData.getPluginVersion());
            }
            event.put("sdk", sdkMetaData);

            JSONObject frame = new JSONObject();
            // Class.toString() prefixes the name, as in 'class java.lang.IllegalStateException'. A
            // null message leaves 'value' out, because the JSON library drops keys put with null.
            frame.put("type", exception.getClass().toString());
            frame.put("value", exception.getMessage());
            frame.put("stacktrace", buildStackTrace(exception.getStackTrace()));

            JSONArray valuesArray = new JSONArray();
            valuesArray.put(frame);

            JSONObject values = new JSONObject();
            values.put("values", valuesArray);
            event.put("exception", values);

            if (muxPlayerData != null) {
                JSONObject tags = new JSONObject();
                tags.put("os_family", muxPlayerData.getOsFamily());
                tags.put("os_architecture", muxPlayerData.getOsArchitecture());
                tags.put("os_version", muxPlayerData.getOsVersion());
                tags.put("device_manufacturer", muxPlayerData.getDeviceManufacturer());
                tags.put("device_name", muxPlayerData.getDeviceName());
                tags.put("exoplayer_version", muxPlayerData.getPlayerVersion());
                tags.put("property_key", envKey);
                event.put("tags", tags);
            }
        } catch (Exception e) {
            // Any failure while building, including a JSONException, yields null, which
            // captureException treats as nothing to send.
            ErrorLogger.log("MuxExceptionTracker", e.getMessage());
            event = null;
        }

        return event;
    }

    private static JSONObject buildStackTrace(StackTraceElement[] trace) throws org.json.JSONException {
        JSONArray frames = new JSONArray();
        // Frames keep the getStackTrace order, innermost call first. lineno may be negative when
        // the line is unknown, and a null filename is left out.
        for (int i = 0; i < trace.length; i++) {
            StackTraceElement traceElement = trace[i];
            JSONObject serializedTraceElement = new JSONObject();
            serializedTraceElement.put("filename", traceElement.getFileName());
            serializedTraceElement.put("function", traceElement.getMethodName());
            serializedTraceElement.put("module", traceElement.getClassName());
            serializedTraceElement.put("lineno", traceElement.getLineNumber());
            frames.put(serializedTraceElement);
        }
        JSONObject trackTrace = new JSONObject();
        trackTrace.put("frames", frames);

        return trackTrace;
    }

    public static void captureException(Throwable exception, String propertyKey) {
        try {
            Hashtable<String, String> headers = new Hashtable<String, String>();
            DeviceInfo muxPlayerData = MuxStatsEnvironment.getDeviceInfo();

            // The client name is added only when device info exists; the timestamp is in epoch
            // milliseconds.
            String authHeader = "Sentry sentry_version=7,sentry_timestamp=" + (new Date()).getTime() + ",sentry_key=<SENTRY_KEY>,sentry_secret=<SENTRY_SECRET>";
            if (muxPlayerData != null) {
                authHeader = "Sentry sentry_version=7,sentry_client=" + muxPlayerData.getPluginName() + "/" + muxPlayerData.getPlayerVersion() + ",sentry_timestamp=" + (new Date()).getTime() + ",sentry_key=<SENTRY_KEY>,sentry_secret=<SENTRY_SECRET>";
            }
            headers.put("X-Sentry-Auth", authHeader);
            headers.put("Content-Encoding", "gzip");

            JSONObject event = buildEvent(exception, propertyKey);
            // Nothing is sent when the event failed to build or when no network request is
            // configured.
            if (event != null && MuxStatsEnvironment.getNetworkRequest() != null) {
                URL url = new URL("https://sentry.io/api/<SENTRY_PROJECT_ID>/store/");
                MuxStatsEnvironment.getNetworkRequest().post(url, event, headers);
            }
        } catch (Exception e) {
            // Errors here are logged instead of being thrown to the caller.
            ErrorLogger.log("MuxExceptionTracker", e.getMessage());
        }
    }
}
