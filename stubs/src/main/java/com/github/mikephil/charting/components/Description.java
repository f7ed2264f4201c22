/* Stand-in for MPAndroidChart 3.0.x's Description: the chart's description component; the app only switches it off. */
package com.github.mikephil.charting.components;

/**
 * Has no text or position, unlike MPAndroidChart's Description.
 */
public class Description extends ComponentBase {
}
