/*
 * Holds a bitmap and a rotation in degrees, and works out the size of the box that encloses the
 * bitmap once rotated.
 */
package com.mivorio.dev666270.app669453;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

public final class RotatableBitmap  {

	int rotation;

	int originalWidth;
	int originalHeight;

	Bitmap bitmap;

	int rotatedWidth;
	int rotatedHeight;

	public RotatableBitmap(final Bitmap bitmap, final int rotation) {
		// Java % keeps the sign: 450 becomes 90, and -90 stays -90.
		this.rotation = rotation % 360;
		setBitmap(bitmap);
	}

	public final int getRotation() {
		return rotation % 360;
	}

	public final void setBitmap(final Bitmap bitmap) {
		this.bitmap = bitmap;
		if (this.bitmap != null) {
			originalWidth = bitmap.getWidth();
			originalHeight = bitmap.getHeight();
			computeRotatedBounds();
		}
	}

	/**
	 * Only the size of the mapped rectangle is kept: a 400x300 bitmap at 90 degrees gives 300x400,
	 * and at 45 degrees about 494x494.
	 */
	final void computeRotatedBounds() {
		final Matrix matrix = new Matrix();
		final int midX = originalWidth / 2;
		final int midY = originalHeight / 2;
		matrix.preTranslate(-midX, -midY);
		matrix.postRotate(this.rotation);
		matrix.postTranslate(midX, midX);
		final RectF dst = new RectF(0, 0, originalWidth, originalHeight);
		matrix.mapRect(dst);
		rotatedWidth = (int) dst.width();
		rotatedHeight = (int) dst.height();
	}
}
