/*
 * Turns a spinner item, given as text or any object, into styled text.
 */
package com.lordenix.zhihuikangyuancommunity.view.spinner;

import android.text.Spannable;

public interface SpinnerTextFormatter {
    Spannable format(String s);
    Spannable format(Object s);
}
