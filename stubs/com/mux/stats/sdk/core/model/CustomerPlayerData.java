/*
 * Mux stats stand-in (the Mux SDK is not served): the player data the app gives the analytics
 * service, recorded as given; nothing is sent.
 */
package com.mux.stats.sdk.core.model;

public class CustomerPlayerData {

    private String environmentKey;
    private String subPropertyId;
    private String viewerUserId;

    public void setEnvironmentKey(String environmentKey) {
        this.environmentKey = environmentKey;
    }

    public void setSubPropertyId(String subPropertyId) {
        this.subPropertyId = subPropertyId;
    }

    public void setViewerUserId(String viewerUserId) {
        this.viewerUserId = viewerUserId;
    }
}
