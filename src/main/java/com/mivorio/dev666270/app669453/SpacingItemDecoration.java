/*
 * Spaces RecyclerView items evenly by giving each item the same offset on every side and the list
 * the same padding.
 */
package com.mivorio.dev666270.app669453;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {

	private int spacingPx;

	public SpacingItemDecoration(final Context context) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// 2 dp rounded to pixels: density 3.0 gives 6, and density 1.5 gives 3.
		spacingPx = (int) (2 * scale + 0.5);
	}

	//Applies the same spacing around each item and as padding of the list
	@Override
	public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		// Checks only the left padding, so the padding is set once rather than for every item;
		// with clipToPadding off, items still scroll through the padding.
		if (parent.getPaddingLeft() != spacingPx) {
			parent.setPadding(spacingPx, spacingPx, spacingPx, spacingPx);
			parent.setClipToPadding(false);
		}
		outRect.top = spacingPx;
		outRect.bottom = spacingPx;
		outRect.left = spacingPx;
		outRect.right = spacingPx;
	}
}
