/*
 * MPAndroidChart v3 stand-in (the library is served by no registry): a labelled set of bars with
 * its colour and whether values are drawn.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class BarDataSet {

    private final List<BarEntry> mEntries;
    private final String mLabel;
    private int mColor = Color.rgb(140, 234, 255);
    private boolean mDrawValues = true;

    public BarDataSet(List<BarEntry> yVals, String label) {
        // Copies the list and throws on null, whereas MPAndroidChart keeps the caller's list and
        // takes null as an empty one.
        mEntries = new ArrayList<>(yVals);
        mLabel = label;
    }

    public List<BarEntry> getEntries() {
        return mEntries;
    }

    public void setColor(int color) {
        mColor = color;
    }

    public int getColor() {
        return mColor;
    }

    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return mDrawValues;
    }
}
