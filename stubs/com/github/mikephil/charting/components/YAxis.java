/*
 * MPAndroidChart v3 stand-in (the library is served by no registry): a value axis (the chart's
 * left or right axis).
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
