/* Stand-in for MPAndroidChart 3.0.x's Easing: only the option enum that the app passes to animateY. */
package com.github.mikephil.charting.animation;

public class Easing {

    /** Easing curves an animation may follow; the stand-in charts redraw at once. */
    public enum EasingOption {
        /**
         * Only this constant; the library's enum lists many more curves.
         */
        EaseInOutQuad
    }
}
