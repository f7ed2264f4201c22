/*
 * Reads the gap once in pixels from a dimension resource, so it follows the device's density.
 */
package com.lordenix.zhihuikangyuancommunity.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lordenix.zhihuikangyuancommunity.R;

/**
 * Leaves a dp_10 gap between the items of a vertical list (none after the last one).
 */
public class SpaceItemDecorations extends RecyclerView.ItemDecoration {
    private int space;

    public SpaceItemDecorations(Context context) {
        this.space = context.getResources().getDimensionPixelSize(R.dimen.dp_10);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // NO_POSITION is skipped for views whose adapter position is unknown; the item count comes
        // from state, so the last item is judged against the current data.
        if (position != RecyclerView.NO_POSITION && position < state.getItemCount() - 1) {
            outRect.bottom = space;
        }
    }
}
