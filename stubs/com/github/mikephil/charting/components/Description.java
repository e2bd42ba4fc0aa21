/*
 * MPAndroidChart v3 stand-in (the library is served by no registry): the chart's description, of
 * which the app only turns it off; the stand-in chart draws none.
 */
package com.github.mikephil.charting.components;

/**
 * Keeps only the shared component settings, while the library's Description also holds its label
 * text and position.
 */
public class Description extends ComponentBase {
}
