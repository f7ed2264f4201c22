/*
 * A clickable TextView that shows the selected item's text, with a drawn arrow at its end.
 * attachDataSource wraps the list in NiceSpinnerAdapterWrapper and gives it to a ListPopupWindow
 * anchored to this view. The selection is held as selectedIndex in that adapter, and the popup's
 * click handler maps row positions back to data-set indices. Until attachDataSource has run with a
 * non-empty list, taps do nothing.
 */
package com.lordenix.zhihuikangyuancommunity.view.spinner;

import android.content.Context;
import android.graphics.Path;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.List;

/**
 * Drop-down chooser: shows the selected item's text with a small arrow; a tap opens a list of the
 * other items under it. Picking one selects it and tells the listener its index in the data set.
 */
public class NiceSpinner extends AppCompatTextView {
    /**
     * The same formatter renders the spinner's own text and, through the adapter, the popup rows,
     * so both show an item the same way.
     */
    private final SpinnerTextFormatter spinnerTextFormatter = new SimpleSpinnerTextFormatter();
    private final ListPopupWindow popupWindow;
    private NiceSpinnerBaseAdapter adapter;
    private AdapterView.OnItemClickListener onItemClickListener;

    public NiceSpinner(Context context) {
        this(context, null);
    }

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        setClickable(true);
        setCompoundDrawablesWithIntrinsicBounds(null, null, arrow(), null);
        // 8 dp of space between the text and the arrow.
        setCompoundDrawablePadding((int) (8 * getResources().getDisplayMetrics().density));

        popupWindow = new ListPopupWindow(context);
        popupWindow.setAnchorView(this);
        // A modal popup takes focus while it is shown.
        popupWindow.setModal(true);
        popupWindow.setOnItemClickListener((parent, view, position, id) -> {
            // The list leaves out the selected item, so rows from it on are one index further.
            int index = position >= adapter.selectedIndex ? position + 1 : position;
            // With items [A, B, C] and B selected, the rows are A and C; tapping row 1 (C) selects
            // index 2, while row 0 stays index 0. adapter is never null here, because the popup
            // only opens once it exists.
            setSelectedIndex(index);
            popupWindow.dismiss();
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(parent, view, index, id);
            }
        });
        // With no data source, or an empty one, the tap is ignored.
        setOnClickListener(v -> {
            if (adapter != null && adapter.getCount() > 0) {
                popupWindow.show();
            }
        });
    }

    /**
     * Sets the items (shown by their toString) and selects the first one.
     */
    public <T> void attachDataSource(List<T> list) {
        // Each call replaces the adapter and its selection, but keeps the listener. The row text
        // colour is captured from the current text colour at this moment.
        adapter = new NiceSpinnerAdapterWrapper(getContext(), new ArrayAdapter<>(getContext(), 0, list),
                getCurrentTextColor(), android.R.drawable.list_selector_background,
                spinnerTextFormatter, PopUpTextAlignment.START);
        popupWindow.setAdapter(adapter);
        // For an empty list the shown text is left unchanged.
        if (!list.isEmpty()) {
            setSelectedIndex(0);
        }
    }

    /**
     * The listener gets the picked item's index in the list given to attachDataSource.
     */
    public void addOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The index is stored before notifyDataSetChanged, so the rebuilt rows already leave the new
     * selection out.
     */
    private void setSelectedIndex(int index) {
        adapter.setSelectedIndex(index);
        setText(spinnerTextFormatter.format(adapter.getItemInDataset(index)));
        adapter.notifyDataSetChanged();
    }

    /** A small downward triangle in the text colour. */
    private ShapeDrawable arrow() {
        // The triangle is 10 dp wide and half as tall. Its PathShape uses the same width and
        // height as its standard size, so it draws at 1:1. The colour is fixed here, so a later
        // change of text colour leaves the arrow as it was.
        int size = (int) (10 * getResources().getDisplayMetrics().density);
        Path path = new Path();
        path.moveTo(0, 0);
        path.lineTo(size, 0);
        path.lineTo(size / 2f, size / 2f);
        path.close();
        ShapeDrawable drawable = new ShapeDrawable(new PathShape(path, size, size / 2f));
        drawable.setIntrinsicWidth(size);
        drawable.setIntrinsicHeight(size / 2);
        drawable.getPaint().setColor(getCurrentTextColor());
        return drawable;
    }
}
