package com.mivorio.dev666270.app669453;

import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.SimpleResource;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * An {@link com.bumptech.glide.load.ResourceDecoder} that gets a palette {@link com.bumptech.glide.load.engine.Resource} from an
 * {@link InputStream}. A stream starting with a zero byte holds a cached palette, which is decoded with the
 * palette decoder. Otherwise the image is decoded with the bitmap decoder and a palette is generated from it.
 */
public class PaletteBitmapDecoder implements com.bumptech.glide.load.ResourceDecoder<Object, android.support.v7.graphics.Palette> {
	private final com.bumptech.glide.load.ResourceDecoder<InputStream, android.support.v7.graphics.Palette> paletteDecoder;
	private final com.bumptech.glide.load.ResourceDecoder<InputStream, Bitmap> bitmapDecoder;

	public PaletteBitmapDecoder(com.bumptech.glide.load.ResourceDecoder<InputStream, android.support.v7.graphics.Palette> paletteDecoder,
	                            com.bumptech.glide.load.ResourceDecoder<InputStream, Bitmap> bitmapDecoder) {
		this.paletteDecoder = paletteDecoder;
		this.bitmapDecoder = bitmapDecoder;
	}

	private com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette> decodePalette(InputStream is, int width, int height)
			throws IOException {
		com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette> result;

		// A buffered wrapper is used so the first byte can be read and the stream reset.
		if (!is.markSupported()) {
			is = new BufferedInputStream(is);
		}
		// Only the first byte is peeked, so mark(1) is enough.
		if (!is.markSupported()) {
			throw new IllegalArgumentException("Cannot peek");
		}
		is.mark(1);
		// The zero marker written by PaletteBitmapEncoder means a stored palette follows.
		boolean hasPalette = is.read() == 0;

		is.reset();

		if (hasPalette) {
			// Reads the marker again after the reset so the palette decoder starts after it.
			if (is.read() != 0) {
				throw new IOException("Cannot read palette magic.");
			}
			result = paletteDecoder.decode(is, width, height);
		} else {
			com.bumptech.glide.load.engine.Resource<Bitmap> bitmapResult = bitmapDecoder.decode(is, width, height);
			try {
				android.support.v7.graphics.Palette palette =
						new android.support.v7.graphics.Palette.Builder(bitmapResult.get())
								.clearTargets()
								.addTarget(PaletteTargets.TARGET_1)     // add custom targets
								.addTarget(PaletteTargets.TARGET_2)
								.addTarget(PaletteTargets.TARGET_3)
								.addTarget(PaletteTargets.TARGET_4)
								.addTarget(PaletteTargets.TARGET_5)
								.addTarget(PaletteTargets.TARGET_6)
								.addTarget(PaletteTargets.TARGET_7)
								.addTarget(PaletteTargets.TARGET_8)
								.generate();

				//Try again with the builder's list cleared if no swatches were generated
				if (palette.getSwatches().isEmpty()) {
					android.support.v7.graphics.Palette.Builder paletteGenerator =
							new android.support.v7.graphics.Palette.Builder(bitmapResult.get())
									.clearTargets()
									.addTarget(PaletteTargets.TARGET_1)
									.addTarget(PaletteTargets.TARGET_2)
									.addTarget(PaletteTargets.TARGET_3)
									.addTarget(PaletteTargets.TARGET_4)
									.addTarget(PaletteTargets.TARGET_5)
									.addTarget(PaletteTargets.TARGET_6)
									.addTarget(PaletteTargets.TARGET_7)
									.addTarget(PaletteTargets.TARGET_8);
					// Clearing the builder's list changes what the second pass produces.
					paletteGenerator.clearFilters();
					palette = paletteGenerator.generate();
				}

				result = new SimpleResource<>(palette);
			} finally {
				// The decoded bitmap is released whether or not building the palette throws.
				bitmapResult.recycle();
			}
		}
		return result;
	}

	@Override
	public com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette> decode(Object source, int width, int height) throws IOException {
		// The source must be an InputStream, or the cast fails.
		return decodePalette((InputStream) source, width, height);
	}

	@Override
	public String getId() {
		return PaletteBitmapDecoder.class.getSimpleName();
	}
}
