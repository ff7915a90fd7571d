package com.mivorio.dev666270.app669453;

import android.graphics.drawable.Drawable;
import android.support.v7.graphics.Palette;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BaseTarget;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.util.Util;

/**
 * An {@link BaseTarget} that passes the loaded palette to a {@link PaletteCallback} object.
 * The resource is requested at its original size.
 */
public final class PaletteBitmapTarget extends BaseTarget<Object> {

	/**
	 * May be null; the loaded palette is then dropped.
	 */
	PaletteCallback callback;
	private final int width;
	private final int height;

	public PaletteBitmapTarget(PaletteCallback callback) {
		this.callback = callback;
		// Original size, which the size check accepts.
		width = Target.SIZE_ORIGINAL;
		height = Target.SIZE_ORIGINAL;
	}

	@Override
	public void onResourceReady(final Object palette, final GlideAnimation glideAnimation) {
		final Palette loadedPalette = (Palette) palette;
		if (callback != null) {
			callback.onPaletteLoaded(loadedPalette);
		}
	}

	@Override
	public void onLoadStarted(Drawable errorDrawable) {
		super.onLoadStarted(errorDrawable);
	}

	@Override
	public final void getSize(SizeReadyCallback cb) {
		// Throws unless both sizes are positive or original size.
		if (!Util.isValidDimensions(width, height)) {
			throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given"
					+ " width: " + width + " and height: " + height + ", either provide dimensions in the constructor"
					+ " or call override()");
		}
		cb.onSizeReady(width, height);
	}

	/**
	 * Callback for when the load fails.
	 *
	 * @param e     Any exception that may have occurred during the load.
	 * @param errorDrawable The error drawable to set on the view.
	 */
	@Override
	public void onLoadFailed(Exception e, Drawable errorDrawable) {
		super.onLoadFailed(e, errorDrawable);
	}
}
