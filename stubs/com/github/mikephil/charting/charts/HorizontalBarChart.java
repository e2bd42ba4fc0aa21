/*
 * MPAndroidChart v3 stand-in (the library is served by no registry): a horizontal bar chart View
 * that keeps its data and settings (legend, description, axes, touch, value placement) and draws
 * plain bars: one row per entry, the first entry at the bottom, each bar's length its value on a
 * scale from the right axis's minimum (0 unless set) to the largest value, with the x-axis labels
 * at the left when that axis is on. Legend, description and animation are not drawn.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.ArrayList;
import java.util.List;

public class HorizontalBarChart extends View {

    private final Legend mLegend = new Legend();
    private final Description mDescription = new Description();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final XAxis mXAxis = new XAxis();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BarData mData;
    private boolean mTouchEnabled = true;
    /**
     * Both flags are only stored: nothing handles touch, and no value labels are ever drawn, while
     * the library draws each bar's value and lets touch highlight or zoom.
     */
    private boolean mDrawValueAboveBar = true;

    public HorizontalBarChart(Context context) {
        super(context);
    }

    public HorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalBarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public Description getDescription() {
        return mDescription;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public void setData(BarData data) {
        mData = data;
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            return;
        }
        List<BarEntry> entries = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        float max = 0f;
        for (BarDataSet set : mData.getDataSets()) {
            for (BarEntry entry : set.getEntries()) {
                entries.add(entry);
                colors.add(set.getColor());
                max = Math.max(max, entry.getY());
            }
        }
        if (entries.isEmpty()) {
            return;
        }
        // Only the right axis's minimum sets the scale, and the left axis's is ignored, whereas
        // the library scales a data set by the axis it depends on, which is the left one unless
        // set.
        float min = mAxisRight.getAxisMinimum() != null ? mAxisRight.getAxisMinimum() : 0f;
        float textSize = mXAxis.getTextSize() * getResources().getDisplayMetrics().scaledDensity;
        mPaint.setTextSize(textSize);
        float labelWidth = 0f;
        boolean drawLabels = mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled();
        if (drawLabels) {
            for (BarEntry entry : entries) {
                labelWidth = Math.max(labelWidth,
                        mPaint.measureText(mXAxis.getFormattedLabel(entry.getX())) + textSize / 2);
            }
        }
        float left = getPaddingLeft() + labelWidth;
        float width = getWidth() - getPaddingRight() - left;
        float rowHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) entries.size();
        float range = max - min;
        for (int i = 0; i < entries.size(); i++) {
            BarEntry entry = entries.get(i);
            float rowTop = getPaddingTop() + (entries.size() - 1 - i) * rowHeight;
            float barTop = rowTop + rowHeight * (1 - mData.getBarWidth()) / 2;
            float barBottom = barTop + rowHeight * mData.getBarWidth();
            float length = range > 0 ? width * (entry.getY() - min) / range : 0f;
            mPaint.setColor(colors.get(i));
            canvas.drawRect(left, barTop, left + Math.max(0f, length), barBottom, mPaint);
            if (drawLabels) {
                mPaint.setColor(mXAxis.getTextColor());
                canvas.drawText(mXAxis.getFormattedLabel(entry.getX()), getPaddingLeft(),
                        rowTop + rowHeight / 2 + textSize / 3, mPaint);
            }
        }
    }
}
