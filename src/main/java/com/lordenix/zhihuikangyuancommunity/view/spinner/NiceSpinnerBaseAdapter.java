/*
 * Base for the popup list adapters. It holds the styling passed in by NiceSpinner and builds one
 * TextView per row, whose text comes from the formatter and getItem. Subclasses supply getCount
 * and getItem for the rows, plus getItemInDataset for the full data set. NiceSpinner reads
 * selectedIndex to map row positions back to data-set indices.
 */
package com.lordenix.zhihuikangyuancommunity.view.spinner;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Rows of a NiceSpinner's popup list: one text each, made by the formatter, in the spinner's text
 * colour, on the given background. The selected item is left out of the rows (see
 * NiceSpinnerAdapterWrapper); getItemInDataset reads the whole data set.
 */
public abstract class NiceSpinnerBaseAdapter extends BaseAdapter {
    private final Context context;
    private final int textColor;
    private final int backgroundSelector;
    private final SpinnerTextFormatter spinnerTextFormatter;
    private final PopUpTextAlignment horizontalAlignment;

    /** Index in the whole data set of the item the spinner shows. */
    int selectedIndex;

    NiceSpinnerBaseAdapter(Context context, int textColor, int backgroundSelector,
                           SpinnerTextFormatter spinnerTextFormatter, PopUpTextAlignment horizontalAlignment) {
        this.context = context;
        this.textColor = textColor;
        this.backgroundSelector = backgroundSelector;
        this.spinnerTextFormatter = spinnerTextFormatter;
        this.horizontalAlignment = horizontalAlignment;
    }

    public abstract Object getItemInDataset(int position);

    void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the row position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reused views are assumed to be TextViews built below. Styling happens only when a view
        // is created, while the text is reset on every call.
        TextView textView = (TextView) convertView;
        if (textView == null) {
            textView = new TextView(context);
            // 12 dp of padding on every side of a row.
            int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
            textView.setPadding(padding, padding, padding, padding);
            textView.setTextColor(textColor);
            textView.setBackgroundResource(backgroundSelector);
            // The chosen horizontal gravity is combined with vertical centring.
            textView.setGravity(horizontalAlignment.gravity | Gravity.CENTER_VERTICAL);
        }
        textView.setText(spinnerTextFormatter.format(getItem(position)));
        return textView;
    }
}
