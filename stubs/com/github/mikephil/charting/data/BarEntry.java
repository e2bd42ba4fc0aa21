/*
 * MPAndroidChart v3 stand-in (the library is served by no registry): one bar, its position (x)
 * and value (y).
 */
package com.github.mikephil.charting.data;

public class BarEntry {

    private final float x;
    private final float y;

    public BarEntry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
