/*
 * Plain holder for schedule settings: a morning and an afternoon window, each stored as separate
 * start and end hour and minute ints, plus an interval in minutes and an on/off switch.
 */
package com.belnolix.fitblekit.Protocol.Common.Parameter;

public class FBKParaSitWater {

/**
 * Hours and minutes are raw ints with no range checks, so a setter accepts any value, including
 * negatives or an end that falls before the start.
 */
private int amStartHour;
private int amStartMinute;
private int amEndHour;
private int amEndMinute;
private int pmStartHour;
private int pmStartMinute;
private int pmEndHour;
private int pmEndMinute;
/**
 * The interval is a plain minute count; zero or negative values are stored unchanged.
 */
private int intervalMinute;
/**
 * switchStatus defaults to false until it is set; its getter uses the boolean is-prefix,
 * isSwitchStatus().
 */
private boolean switchStatus;

public int getAmStartHour() {
return amStartHour;
}

public void setAmStartHour(int amStartHour) {
this.amStartHour = amStartHour;
}

public int getAmStartMinute() {
return amStartMinute;
}

public void setAmStartMinute(int amStartMinute) {
this.amStartMinute = amStartMinute;
}

public int getAmEndHour() {
return amEndHour;
}

public void setAmEndHour(int amEndHour) {
this.amEndHour = amEndHour;
}

public int getAmEndMinute() {
return amEndMinute;
}

public void setAmEndMinute(int amEndMinute) {
this.amEndMinute = amEndMinute;
}

public int getPmStartHour() {
return pmStartHour;
}

public void setPmStartHour(int pmStartHour) {
this.pmStartHour = pmStartHour;
}

public int getPmStartMinute() {
return pmStartMinute;
}

public void setPmStartMinute(int pmStartMinute) {
this.pmStartMinute = pmStartMinute;
}

public int getPmEndHour() {
return pmEndHour;
}

public void setPmEndHour(int pmEndHour) {
this.pmEndHour = pmEndHour;
}

public int getPmEndMinute() {
return pmEndMinute;
}

public void setPmEndMinute(int pmEndMinute) {
this.pmEndMinute = pmEndMinute;
}

public int getIntervalMinute() {
return intervalMinute;
}

public void setIntervalMinute(int intervalMinute) {
this.intervalMinute = intervalMinute;
}

public boolean isSwitchStatus() {
return switchStatus;
}

public void setSwitchStatus(boolean switchStatus) {
this.switchStatus = switchStatus;
}
}
