/*
 * Mux stats stand-in (the Mux SDK is not served): the video data the app gives the analytics
 * service, recorded as given; nothing is sent.
 */
package com.mux.stats.sdk.core.model;

public class CustomerVideoData {

    private String videoTitle;

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }
}
