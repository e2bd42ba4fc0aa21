/*
 * MPAndroidChart v3 stand-in (the library is served by no registry): the settings an axis keeps
 * (minimum, labels, axis line, label count, value formatter).
 */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

public abstract class AxisBase extends ComponentBase {

    protected Float mAxisMinimum;
    protected boolean mDrawLabels = true;
    protected boolean mDrawAxisLine = true;
    protected int mLabelCount = 6;
    protected IndexAxisValueFormatter mValueFormatter;

    public void setAxisMinimum(float min) {
        mAxisMinimum = min;
    }

    public Float getAxisMinimum() {
        return mAxisMinimum;
    }

    public void setDrawLabels(boolean enabled) {
        mDrawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return mDrawLabels;
    }

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return mDrawAxisLine;
    }

    public void setLabelCount(int count) {
        mLabelCount = count;
    }

    public void setValueFormatter(IndexAxisValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    public String getFormattedLabel(float value) {
        // With no formatter this gives String.valueOf, so 2 is shown as "2.0", while the library
        // falls back to a default formatter that rounds to the axis's decimal digits.
        return mValueFormatter != null ? mValueFormatter.getFormattedValue(value)
                : String.valueOf(value);
    }
}
