/*
 * Plain holder for two daily time windows, one normal and one weekend, each kept as start and end
 * hour and minute ints; accessors only store and return values.
 */
package com.belnolix.fitblekit.Protocol.Common.Parameter;

public class FBKParaSleep {

    /**
     * All eight fields default to 0, so an unset window reads as 0:00 to 0:00. No setter checks
     * ranges or that the end follows the start, so a window crossing midnight, such as 22:30 to
     * 7:00, is stored as given and left to the reader.
     */
    private int normalStartHour;
    private int normalStartMinute;
    private int normalEndHour;
    private int normalEndMinute;
    /**
     * Weekend fields are separate from the normal ones, so each window must be set on its own;
     * nothing copies one into the other.
     */
    private int weekendStartHour;
    private int weekendStartMinute;
    private int weekendEndHour;
    private int weekendEndMinute;

    public int getNormalStartHour() {
        return normalStartHour;
    }

    public void setNormalStartHour(int normalStartHour) {
        this.normalStartHour = normalStartHour;
    }

    public int getNormalStartMinute() {
        return normalStartMinute;
    }

    public void setNormalStartMinute(int normalStartMinute) {
        this.normalStartMinute = normalStartMinute;
    }

    public int getNormalEndHour() {
        return normalEndHour;
    }

    public void setNormalEndHour(int normalEndHour) {
        this.normalEndHour = normalEndHour;
    }

    public int getNormalEndMinute() {
        return normalEndMinute;
    }

    public void setNormalEndMinute(int normalEndMinute) {
        this.normalEndMinute = normalEndMinute;
    }

    public int getWeekendStartHour() {
        return weekendStartHour;
    }

    public void setWeekendStartHour(int weekendStartHour) {
        this.weekendStartHour = weekendStartHour;
    }

    public int getWeekendStartMinute() {
        return weekendStartMinute;
    }

    public void setWeekendStartMinute(int weekendStartMinute) {
        this.weekendStartMinute = weekendStartMinute;
    }

    public int getWeekendEndHour() {
        return weekendEndHour;
    }

    public void setWeekendEndHour(int weekendEndHour) {
        this.weekendEndHour = weekendEndHour;
    }

    public int getWeekendEndMinute() {
        return weekendEndMinute;
    }

    public void setWeekendEndMinute(int weekendEndMinute) {
        this.weekendEndMinute = weekendEndMinute;
    }
}
