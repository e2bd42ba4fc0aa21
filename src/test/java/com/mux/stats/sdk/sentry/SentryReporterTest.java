package com.mux.stats.sdk.sentry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mux.stats.sdk.core.model.CustomerPlayerData;
import com.mux.stats.sdk.core.model.CustomerVideoData;
import com.mux.stats.sdk.muxstats.MuxStatsExoPlayer;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backendstandin.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class SentryReporterTest {

    /**
     * Throws from its own method so the first stack frame has a known name, which the test checks
     * below.
     */
    private static void brakeStep() {
        throw new IllegalStateException("belt slipped");
    }

    @Test
    public void aCapturedExceptionReachesSentryWithItsTypeMessageAndFrames() throws Exception {
        // Started before the player and the reporter run, so every request they make can be
        // recorded.
        BackendStandIn.start();
        Context context = RuntimeEnvironment.getApplication();
        new MuxStatsExoPlayer(context, ExoPlayerFactory.newSimpleInstance(context), "test-player",
                new CustomerPlayerData(), new CustomerVideoData());
        IllegalStateException thrown = null;
        try {
            brakeStep();
        } catch (IllegalStateException e) {
            thrown = e;
        }

        SentryReporter.captureException(thrown, "property-key");

        List<JsonObject> events = BackendStandIn.sentryEvents();
        // Polls every 50 ms for up to 10 s, since the event may arrive after captureException
        // returns; the loop stops as soon as any event is seen.
        for (long end = System.currentTimeMillis() + 10000; events.isEmpty() && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            events = BackendStandIn.sentryEvents();
        }
        assertEquals(1, events.size());
        assertEquals("property-key", events.get(0).getAsJsonObject("tags").get("property_key").getAsString());
        JsonObject exception = events.get(0).getAsJsonObject("exception").getAsJsonArray("values").get(0).getAsJsonObject();
        // endsWith allows the reported type to carry a prefix before the class's full name.
        assertTrue(exception.get("type").getAsString().endsWith(IllegalStateException.class.getName()));
        assertEquals("belt slipped", exception.get("value").getAsString());
        JsonArray frames = exception.getAsJsonObject("stacktrace").getAsJsonArray("frames");
        StackTraceElement[] trace = thrown.getStackTrace();
        // The frames must match the Java trace one for one and in the same order, so frame 0 is
        // brakeStep.
        assertEquals(trace.length, frames.size());
        assertEquals("brakeStep", trace[0].getMethodName());
        for (int i = 0; i < trace.length; i++) {
            JsonObject frame = frames.get(i).getAsJsonObject();
            assertEquals(trace[i].getClassName(), frame.get("module").getAsString());
            assertEquals(trace[i].getMethodName(), frame.get("function").getAsString());
            assertEquals(trace[i].getLineNumber(), frame.get("lineno").getAsInt());
        }
    }
}
