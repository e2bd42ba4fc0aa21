/*
 * Mux stats stand-in (the Mux SDK is not served): the event id generator the in-source
 * SentryReporter calls, giving a random UUID in its 36-character form.
 */
package com.mux.stats.sdk.sentry;

import java.util.UUID;

public final class EventIdGenerator {

    private EventIdGenerator() {
    }

    public static String generate() {
        return UUID.randomUUID().toString();
    }
}
