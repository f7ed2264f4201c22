/*
 * Computes per-item insets from the item's column so that a grid's columns share the spacing
 * evenly.
 */
package com.lordenix.zhihuikangyuancommunity.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even spacing for a grid of spanCount columns: every column gets the same width. With
 * includeEdge the spacing is also put around the grid's outer edges.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;
    private int spacing;
    private boolean includeEdge;

    public GridItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // The column comes from the adapter position alone, so this holds only when every item
        // spans exactly one column.
        int column = position % spanCount;
        if (includeEdge) {
            // The two insets of each column always add up to the same amount. For example, with 3
            // columns and 30 px, left is 30, 20, 10 and right is 10, 20, 30, so every gap and both
            // edges are 30 px and each column gives up 40 px.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            // Only the first row gets a top inset; every item gets a bottom inset, so rows are
            // spacing apart and the grid has spacing at its top and bottom.
            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            // Example: 2 columns and 30 px give 0|15 and 15|0, so the gap between them is 30 px.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            // Without edges, every row except the first gets a top inset, which creates the gap
            // between rows and leaves no space at the top or bottom.
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }
}
