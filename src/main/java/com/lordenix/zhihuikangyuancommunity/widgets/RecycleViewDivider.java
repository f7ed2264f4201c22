/*
 * getItemOffsets reserves one pixel after every item, including the last one. onDraw then fills
 * that strip for each child currently laid out, spanning the list's width or height inside its
 * padding.
 */
package com.lordenix.zhihuikangyuancommunity.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * One-pixel line of the given colour between the items of a list: under each item of a vertical
 * list, right of each item of a horizontal one.
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {
    private final int orientation;
    /**
     * This is in raw pixels, not dp, so the line is one device pixel on every screen.
     */
    private final int dividerHeight = 1;
    private final Paint paint = new Paint();

    /**
     * @param orientation LinearLayoutManager.VERTICAL or HORIZONTAL, as the list's
     * @param colorResId  colour resource of the line
     */
    public RecycleViewDivider(Context context, int orientation, int colorResId) {
        this.orientation = orientation;
        paint.setColor(context.getResources().getColor(colorResId));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Any value other than VERTICAL is treated as horizontal.
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, dividerHeight);
        } else {
            outRect.set(0, 0, dividerHeight, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.VERTICAL) {
                // The line starts below the child's bottom margin, at the pixel reserved by
                // getItemOffsets.
                int top = child.getBottom() + params.bottomMargin;
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(),
                        top + dividerHeight, paint);
            } else {
                // The line starts right of the child's right margin and runs from the top padding
                // to the bottom padding.
                int left = child.getRight() + params.rightMargin;
                c.drawRect(left, parent.getPaddingTop(), left + dividerHeight,
                        parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
