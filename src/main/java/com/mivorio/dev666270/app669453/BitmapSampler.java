package com.mivorio.dev666270.app669453;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public final class BitmapSampler {

	/**
	 * Limits in pixels that lower the 1024 bound when above zero; 0 means no limit.
	 */
	static int maxWidth = 0;
	static int maxHeight = 0;

	private static int calculateInSampleSize(final BitmapFactory.Options options, int reqWidth, int reqHeight) {
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		if ((maxWidth > 0) || (maxHeight > 0)) {
			int mWidth = width;
			int mHeight = height;
			if (maxWidth > 0) {
				mWidth = maxWidth;
			}
			if (maxHeight > 0) {
				mHeight = maxHeight;
			}
			reqWidth = Math.min(reqWidth, mWidth);
			reqHeight = Math.min(reqHeight, mHeight);
		}

		//Compute a power-of-two sample size that fits within the requested bounds
		while ((height / inSampleSize) > reqHeight || (width / inSampleSize) > reqWidth) {
			inSampleSize *= 2;
		}
		return inSampleSize;
	}

	/**
	 * Decode a bitmap from the stream, downsampled to fit the maximum size.
	 *
	 * @return Bitmap Image data.
	 */
	public static Bitmap decodeSampledBitmap(InputStream stream) {
		//Load the image bounds first to choose a sample size
		final BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass only reads the size and returns no bitmap.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(stream, null, options);

		//Decode bitmap with sample size
		options.inSampleSize = calculateInSampleSize(options, 1024, 1024);
		options.inJustDecodeBounds = false;

		try {
			stream.reset();
		} catch (IOException ignored) {
			//Reset may not be supported, continue anyway.
		}
		return BitmapFactory.decodeStream(stream, null, options);
	}
}
