package com.lordenix.zhihuikangyuancommunity.view.spinner;

import android.text.Spannable;
import android.text.SpannableString;

/**
 * A spinner formatter which does nothing but just return
 * the toString result
 */
public class SimpleSpinnerTextFormatter implements SpinnerTextFormatter {

    @Override
    public final Spannable format(String string) {
        return new SpannableString(string);
    }

    @Override
    public Spannable format(Object item) {
        // The list shows item.toString(). A null item throws NullPointerException here.
        return new SpannableString(item.toString());
    }
}
