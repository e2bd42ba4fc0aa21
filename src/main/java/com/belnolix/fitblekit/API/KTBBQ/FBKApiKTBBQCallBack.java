package com.belnolix.fitblekit.API.KTBBQ;

import com.belnolix.fitblekit.API.Base.FBKApiBsaeCallBack;

/**
 @protocol FBKApiKTBBQCallBack
 */

public interface FBKApiKTBBQCallBack extends FBKApiBsaeCallBack{

    /**
     callback device real-time data

     @param data real-time data object
     @param apiKTBBQ apiKTBBQ object
     */
    void realTimeData(Object data, FBKApiKTBBQ apiKTBBQ);

    /**
     callback control setting temperature execution result

     @param result result flag
     @param channelId channel ID
     @param isMax temperature type
     @param apiKTBBQ apiKTBBQ object
     */
    void setTemperatureResult(boolean result, int channelId,  boolean isMax, FBKApiKTBBQ apiKTBBQ);

    /**
     callback control setting channel time execution result

     @param result result flag
     @param channelId channel ID
     @param apiKTBBQ apiKTBBQ object
     */
    void setTimeResult(boolean result, int channelId, FBKApiKTBBQ apiKTBBQ);

    /**
     callback control setting temperature unit execution result

     @param result result flag
     @param channelId channel ID
     @param apiKTBBQ apiKTBBQ object
     */
    void setUnitResult(boolean result, int channelId, FBKApiKTBBQ apiKTBBQ);

    /**
     other control commands correspond to type callbacks

     @param flag temperature unit type
     @param channelId channel ID
     @param apiKTBBQ apiKTBBQ object
     */
    void getUnitResult(FBKKTBBQUnits flag, int channelId, FBKApiKTBBQ apiKTBBQ);

    /**
     other control commands correspond to type callbacks

     @param value result value
     @param channelId channel ID
     @param isMax temperature type
     @param apiKTBBQ apiKTBBQ object
     */
    void getTemperatureResult(int value, int channelId, boolean isMax, FBKApiKTBBQ apiKTBBQ);

    /**
     other control commands correspond to type callbacks

     @param result result flag
     @param channelId channel ID
     @param isMax temperature type
     @param apiKTBBQ apiKTBBQ object
     */
    void deleteTemperatureResult(boolean result, int channelId, boolean isMax, FBKApiKTBBQ apiKTBBQ);

    /**
     other control commands correspond to type callbacks

     @param result result flag
     @param apiKTBBQ apiKTBBQ object
     */
    void readyAlarmResult(boolean result, FBKApiKTBBQ apiKTBBQ);

    /**
     other control commands correspond to type callbacks

     @param result result flag
     @param apiKTBBQ apiKTBBQ object
     */
    void setAlarmResult(boolean result, FBKApiKTBBQ apiKTBBQ);

    /**
     other control commands correspond to type callbacks

     @param result result flag
     @param apiKTBBQ apiKTBBQ object
     */
    void deleteAlarmResult(boolean result, FBKApiKTBBQ apiKTBBQ);

    /**
     other control commands correspond to type callbacks

     @param result result flag
     @param alarmValue true when the alarm number is 0
     @param value result value
     @param apiKTBBQ apiKTBBQ object
     */
    void getAlarmResult(boolean result, boolean alarmValue, int value, FBKApiKTBBQ apiKTBBQ);

    /**
     other control commands correspond to type callbacks

     @param mac MAC address
     @param apiKTBBQ apiKTBBQ object
     */
    void deviceMacAddress(Object mac, FBKApiKTBBQ apiKTBBQ);

    /**
     other control commands correspond to type callbacks

     @param data version info
     @param apiKTBBQ apiKTBBQ object
     */
    void deviceVersion(Object data, FBKApiKTBBQ apiKTBBQ);
}
