/*
 * Measures and places every adapter item in a single pass of onLayoutChildren, moving to a new row
 * when the next item would cross the right padding edge. Auto-measure lets RecyclerView size
 * itself from these positions. No scrolling methods are overridden, so all items are bound at
 * once, whatever the list's length.
 */
package com.lordenix.zhihuikangyuancommunity.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays items out left to right in rows, starting a new row when the next item does not fit the
 * width (like words in a paragraph). It does not scroll; with a wrap_content height the list grows
 * to hold every row.
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // All current views are scrapped first, so a relayout reuses them instead of adding them a
        // second time.
        detachAndScrapAttachedViews(recycler);
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int x = left;
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < state.getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            // Measuring with margins includes item decorations, which getDecoratedMeasured* then
            // report.
            measureChildWithMargins(view, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            int width = getDecoratedMeasuredWidth(view) + lp.leftMargin + lp.rightMargin;
            int height = getDecoratedMeasuredHeight(view) + lp.topMargin + lp.bottomMargin;
            // With a row 300 wide, items 120 wide go at x 0 and 120, and the third wraps because
            // 240 + 120 > 300. The x > left check keeps an item wider than the row at the start of
            // a row instead of leaving an empty row before it.
            if (x + width > right && x > left) {
                x = left;
                // The next row starts below the tallest item of the row that just ended.
                y += rowHeight;
                rowHeight = 0;
            }
            layoutDecoratedWithMargins(view, x, y, x + width, y + height);
            x += width;
            rowHeight = Math.max(rowHeight, height);
        }
    }
}
