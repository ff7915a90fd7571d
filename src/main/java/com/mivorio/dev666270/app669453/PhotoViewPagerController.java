/*
 * Remembers the pager's current ImageView through a weak reference and asks the pager to show or
 * hide it. setImageView must be called before showCurrent or hideCurrent do anything.
 */
package com.mivorio.dev666270.app669453;

import android.widget.ImageView;

import java.lang.ref.WeakReference;

public final class PhotoViewPagerController {

	PhotoViewPager pager = null;
	/**
	 * Weak, so a view the pager drops can be collected; show and hide then do nothing.
	 */
	private WeakReference<ImageView> imageViewRef = null;

	public PhotoViewPagerController(PhotoViewPager pager) {
		this.pager = pager;
		setImageView(null);
	}

	private ImageView getImageView() {
		ImageView ret = null;
		if (imageViewRef != null) {
			ret = imageViewRef.get();
		}
		return ret;
	}

	public final void showCurrent() {
		final ImageView imageView = getImageView();
		if (imageView != null) {
			if (pager != null) {
				pager.setImageShown(imageView, true);
			}
		}
	}

	public final void setImageView(ImageView view) {
		imageViewRef = new WeakReference<>(view);
	}

	public final void hideCurrent() {
		final ImageView imageView = getImageView();
		if (imageView != null && pager != null) {
			pager.setImageShown(imageView, false);
		}
	}
}
