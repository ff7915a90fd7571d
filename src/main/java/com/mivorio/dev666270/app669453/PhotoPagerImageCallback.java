/*
 * Runs the same tag check as ImageViewTagCallback, but hands the bitmap to a PhotoPagerImageView
 * through setImageBitmapReset instead of setting the drawable.
 */
package com.mivorio.dev666270.app669453;

import android.graphics.drawable.BitmapDrawable;

import java.lang.ref.SoftReference;

/** A simple callback class that compares the tag assigned to the imageview */
public final class PhotoPagerImageCallback implements ImageLoader.Callback {

	private final SoftReference<PhotoPagerImageView> imageViewRef;
	private final String expectedTag;

	public PhotoPagerImageCallback(PhotoPagerImageView imageView, String expectedTag) {
		this.imageViewRef = new SoftReference<>(imageView);
		this.expectedTag = expectedTag;
	}

	@Override
	public final void onImageLoaded(final BitmapDrawable drawable) {
		final PhotoPagerImageView imageView = imageViewRef.get();
		if (imageView != null) {
			final Object tag = imageView.getTag();
			if (tag != null && tag instanceof String) {
				final String stringTag = (String) tag;
				//it's a string tag so compare it
				if (stringTag != null ? stringTag.equalsIgnoreCase(expectedTag) : true) {
					// The tag is cleared after use, so only the first matching result is applied
					// and later ones see a null tag.
					imageView.setImageBitmapReset(drawable.getBitmap());
					imageView.setTag(null);
				}
			}
		}
	}
}
