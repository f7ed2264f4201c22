/*
 * Stand-in for DiscreteScrollView: a horizontal RecyclerView that keeps one item centred. Side padding lets the first
 * and last items reach the centre, a LinearSnapHelper brings scrolls to rest on an item, the item transformer is
 * applied to each visible child by its distance from the centre, and ScrollStateChangeListeners hear when a scroll
 * starts, moves and settles on an item.
 */
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer;

import java.util.ArrayList;
import java.util.List;

public class DiscreteScrollView extends RecyclerView {
    private final LinearLayoutManager layoutManager;
    /**
     * LinearSnapHelper lets one fling pass several items, while the library by default moves one
     * item per fling unless slide on fling is turned on.
     */
    private final LinearSnapHelper snapHelper = new LinearSnapHelper();
    private final List<ScrollStateChangeListener> listeners = new ArrayList<>();
    private DiscreteScrollItemTransformer transformer;
    private int currentPosition = 0;

    public DiscreteScrollView(@NonNull Context context) {
        this(context, null);
    }

    public DiscreteScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The orientation is always horizontal here, while the library's view can be switched to
        // vertical with setOrientation.
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);
        setClipToPadding(false);
        snapHelper.attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            @SuppressWarnings("unchecked")
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_DRAGGING) {
                    for (ScrollStateChangeListener listener : new ArrayList<>(listeners)) {
                        listener.onScrollStart(findViewHolderForAdapterPosition(currentPosition), currentPosition);
                    }
                } else if (newState == SCROLL_STATE_IDLE) {
                    View snap = snapHelper.findSnapView(layoutManager);
                    int[] distance = snap == null ? null : snapHelper.calculateDistanceToFinalSnap(layoutManager, snap);
                    // An idle state before the snap helper has centred the item is not the end of the scroll.
                    if (distance != null && distance[0] == 0 && getChildAdapterPosition(snap) != NO_POSITION) {
                        currentPosition = getChildAdapterPosition(snap);
                        for (ScrollStateChangeListener listener : new ArrayList<>(listeners)) {
                            listener.onScrollEnd(getChildViewHolder(snap), currentPosition);
                        }
                    }
                }
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                applyTransformer();
                View current = layoutManager.findViewByPosition(currentPosition);
                if (current == null || listeners.isEmpty()) {
                    return;
                }
                float offset = -centreOffset(current);
                int newPosition = Math.max(0, Math.min(currentPosition + (offset > 0 ? 1 : -1), getAdapter().getItemCount() - 1));
                for (ScrollStateChangeListener listener : new ArrayList<>(listeners)) {
                    listener.onScroll(Math.max(-1f, Math.min(1f, offset)), currentPosition, newPosition,
                            findViewHolderForAdapterPosition(currentPosition), findViewHolderForAdapterPosition(newPosition));
                }
            }
        });
    }

    /** The child's distance from the centre in child widths (negative left of the centre). */
    private float centreOffset(View child) {
        float childCentre = (child.getLeft() + child.getRight()) / 2f;
        return child.getWidth() == 0 ? 0 : (childCentre - getWidth() / 2f) / child.getWidth();
    }

    private void applyTransformer() {
        if (transformer != null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                transformer.transformItem(child, Math.max(-1f, Math.min(1f, centreOffset(child))));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (getChildCount() > 0) {
            int padding = Math.max(0, (getWidth() - getChildAt(0).getWidth()) / 2);
            if (padding != getPaddingLeft() || padding != getPaddingRight()) {
                setPadding(padding, getPaddingTop(), padding, getPaddingBottom());
                // A layout asked for inside onLayout is dropped, so the item is centred again on the next frame.
                post(new Runnable() {
                    @Override
                    public void run() {
                        layoutManager.scrollToPositionWithOffset(currentPosition, 0);
                    }
                });
            }
        }
        applyTransformer();
    }

    /** Jumps to the item and centres it, without telling the scroll listeners. */
    @Override
    public void scrollToPosition(int position) {
        stopScroll();
        currentPosition = position;
        layoutManager.scrollToPositionWithOffset(position, 0);
    }

    public void setItemTransformer(DiscreteScrollItemTransformer transformer) {
        this.transformer = transformer;
        applyTransformer();
    }

    public void addScrollStateChangeListener(@NonNull ScrollStateChangeListener<?> listener) {
        listeners.add(listener);
    }

    public interface ScrollStateChangeListener<T extends ViewHolder> {
        void onScrollStart(@Nullable T currentItemHolder, int adapterPosition);

        void onScrollEnd(@NonNull T currentItemHolder, int adapterPosition);

        void onScroll(float scrollPosition, int currentPosition, int newPosition,
                      @Nullable T currentHolder, @Nullable T newCurrent);
    }
}
