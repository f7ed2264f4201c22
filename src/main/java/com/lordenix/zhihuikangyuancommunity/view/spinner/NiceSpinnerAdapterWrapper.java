package com.lordenix.zhihuikangyuancommunity.view.spinner;

import android.content.Context;
import android.widget.ListAdapter;

/**
 * This class is a wrapper around an existing ListAdapter.
 * It shrinks the base adapter by one element (the selected one)
 * It is used to decouple the selected item from the dropdown list.
 */
public class NiceSpinnerAdapterWrapper extends NiceSpinnerBaseAdapter {

    private final ListAdapter baseAdapter;

    NiceSpinnerAdapterWrapper(Context context, ListAdapter baseAdapter, int textColor,
                              int backgroundSelector, SpinnerTextFormatter spinnerTextFormatter,PopUpTextAlignment align) {

        super(context, textColor, backgroundSelector, spinnerTextFormatter,align);

        this.baseAdapter = baseAdapter;

    }

    @Override
    public int getCount() {
        // One row fewer than the base adapter, because the selected item is left out of the
        // dropdown.
        return baseAdapter.getCount() - 1;
    }

    @Override
    public Object getItem(int i) {

        // The idea behind this is that the underlying adapter is unaware of the selected item.
        // We always display a list of all elements without the one selected
        int indexInBaseAdapter = i >= selectedIndex ? (i + 1) : i;
        // With selectedIndex 2, rows 0 and 1 map to base 0 and 1, and row 2 maps to base 3. Base
        // item 2 is never returned.
        return baseAdapter.getItem(indexInBaseAdapter);
    }

    @Override
    public Object getItemInDataset(int i) {
        // Takes a raw base-adapter index with no skip, so the selected item itself can be looked
        // up.
        return baseAdapter.getItem(i);
    }
}
