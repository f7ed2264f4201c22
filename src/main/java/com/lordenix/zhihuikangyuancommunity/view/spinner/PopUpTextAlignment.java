/*
 * Maps each alignment to the Gravity flag that NiceSpinnerBaseAdapter combines with vertical
 * centring for row texts.
 */
package com.lordenix.zhihuikangyuancommunity.view.spinner;

import android.view.Gravity;

/**
 * Where the texts of a spinner's popup list sit in their rows.
 */
public enum PopUpTextAlignment {
    START(Gravity.START),
    END(Gravity.END),
    CENTER(Gravity.CENTER_HORIZONTAL);

    final int gravity;

    PopUpTextAlignment(int gravity) {
        this.gravity = gravity;
    }
}
