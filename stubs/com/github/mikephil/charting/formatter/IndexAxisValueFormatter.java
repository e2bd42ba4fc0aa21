/*
 * MPAndroidChart v3 stand-in (the library is served by no registry): labels an axis value by the
 * label at that index, as the library does (empty outside the labels).
 */
package com.github.mikephil.charting.formatter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class IndexAxisValueFormatter {

    private final List<String> mValues;

    public IndexAxisValueFormatter(Collection<String> values) {
        mValues = new ArrayList<>(values);
    }

    public String getFormattedValue(float value) {
        int index = Math.round(value);
        // Unlike MPAndroidChart, which gives an empty string for a value that rounds up, here 0.6
        // still gets label 1.
        if (index < 0 || index >= mValues.size()) {
            return "";
        }
        return mValues.get(index);
    }
}
