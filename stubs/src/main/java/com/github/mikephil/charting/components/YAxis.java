/* Stand-in for MPAndroidChart 3.0.x's YAxis: a vertical axis (left or right) of a bar or line chart. */
package com.github.mikephil.charting.components;

/**
 * Empty here, whereas MPAndroidChart's YAxis adds its side and range spacing.
 */
public class YAxis extends AxisBase {
}
