/*
 * Grid layout manager that, on tablets, raises the span count until each column's width comes
 * closest to the screen width divided by the requested count. The count is recalculated when the
 * manager is attached to a RecyclerView. If the view has no width yet, a one-shot global layout
 * listener waits for layout and recalculates then.
 */
package com.mivorio.dev666270.app669453;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

public class ColumnGridLayoutManager extends GridLayoutManager {

    /**
     * Mirrors the last value given to setSpanCount and seeds each recalculation, so a changed
     * count becomes the starting point next time.
     */
    protected int spanCount;
    /**
     * Weak so the manager does not keep a detached RecyclerView alive. It is emptied on detach,
     * which makes calculateSpanCount return its input unchanged.
     */
    protected WeakReference<RecyclerView> recyclerRef = new WeakReference<>(null);

    public ColumnGridLayoutManager(Context context, int columnCount) {
        super(context, columnCount);
    }

    protected final int calculateSpanCount(int columnCount) {

        int count = columnCount;

        RecyclerView recycler = recyclerRef.get();
        if (recycler != null) {
            // A width of 0 means the view is not laid out yet: the input is returned for now and
            // the listener recalculates after layout.
            if (recycler.getWidth() == 0) {
                ViewTreeObserver vto = recycler.getViewTreeObserver();
                vto.addOnGlobalLayoutListener(new SpanLayoutListener(recycler));
            } else {
                Context context = recycler.getContext();
                if (ScreenUtils.isTablet(context)) {
                    final int collectionWidth = recycler.getWidth();
                    final int optimalColumnWidth = ScreenUtils.getScreenWidth(context) / columnCount;

                    int newSpanCount = columnCount;
                    int lowestDiff = Integer.MAX_VALUE;
                    int lastDiff = lowestDiff;
                    // Tries up to nine counts upward and stops once the gap grows. Example: screen
                    // 1200, count 3, view 2000 wide: 3 gives 666 (gap 266), 4 gives 500 (100), 5
                    // gives 400 (0), 6 gives 333 (67, worse), so 5 is chosen.
                    for (int testSpanCount = columnCount; testSpanCount < (columnCount + 9); ++testSpanCount) {
                        final int newSpanWidth = collectionWidth / testSpanCount;
                        final int diff = Math.abs(newSpanWidth - optimalColumnWidth);
                        if (diff < lowestDiff) {
                            // Found a closer match
                            newSpanCount = testSpanCount;
                            lowestDiff = diff;
                        } else if (diff > lastDiff) {
                            // Difference is getting worse, break
                            break;
                        }
                        lastDiff = diff;
                    }
                    count = newSpanCount;
                } else {
                    recycler.getWidth();
                }
            }
        }

        return count;
    }

    @Override
    public void onAttachedToWindow(RecyclerView recyclerView) {
        super.onAttachedToWindow(recyclerView);
        recyclerRef = new WeakReference<>(recyclerView);
        setSpanCount(calculateSpanCount(spanCount));
    }

    @Override
    public void onDetachedFromWindow(RecyclerView recyclerView, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(recyclerView, recycler);
        recyclerRef = new WeakReference<>(null);
    }

    @Override
    public void setSpanCount(int spanCount) {
        super.setSpanCount(spanCount);
        this.spanCount = spanCount;
    }

    protected final class SpanLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        private RecyclerView recyclerView;

        public SpanLayoutListener(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        @SuppressWarnings("deprecation")
        @Override
        public final void onGlobalLayout() {
            // The listener is removed before recalculating so it runs once per registration; below
            // API 16 only the older method name exists.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                recyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            } else {
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }

            // Assumes the RecyclerView still uses a GridLayoutManager, since the cast would fail
            // otherwise.
            ((GridLayoutManager) recyclerView.getLayoutManager()).setSpanCount(calculateSpanCount(ColumnGridLayoutManager.this.spanCount));
        }
    }
}
