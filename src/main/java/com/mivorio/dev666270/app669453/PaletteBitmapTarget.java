package com.mivorio.dev666270.app669453;

import android.graphics.drawable.Drawable;

/**
 * An {@link com.bumptech.glide.f.b.a} that passes the loaded palette to a {@link PaletteCallback} object.
 * The resource is requested at its original size.
 */
public final class PaletteBitmapTarget extends com.bumptech.glide.f.b.a<Object> {

	/**
	 * May be null; the loaded palette is then dropped.
	 */
	PaletteCallback callback;
	private final int width;
	private final int height;

	public PaletteBitmapTarget(PaletteCallback callback) {
		this.callback = callback;
		// Integer.MIN_VALUE means original size, which the size check accepts.
		width = Integer.MIN_VALUE;
		height = Integer.MIN_VALUE;
	}

	@Override
	public void a(final Object palette, final com.bumptech.glide.f.a.c glideAnimation) {
		final android.support.v7.d.b loadedPalette = (android.support.v7.d.b) palette;
		if (callback != null) {
			callback.onPaletteLoaded(loadedPalette);
		}
	}

	@Override
	public void a(Drawable errorDrawable) {
		super.a(errorDrawable);
	}

	@Override
	public final void a(com.bumptech.glide.f.b.g cb) {
		// Throws unless both sizes are positive or original size.
		if (!com.bumptech.glide.h.h.a(width, height)) {
			throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given"
					+ " width: " + width + " and height: " + height + ", either provide dimensions in the constructor"
					+ " or call override()");
		}
		cb.a(width, height);
	}

	/**
	 * Callback for when the load fails.
	 *
	 * @param e     Any exception that may have occurred during the load.
	 * @param errorDrawable The error drawable to set on the view.
	 */
	@Override
	public void a(Exception e, Drawable errorDrawable) {
		super.a(e, errorDrawable);
	}
}
