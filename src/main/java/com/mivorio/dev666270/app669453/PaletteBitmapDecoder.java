package com.mivorio.dev666270.app669453;

import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.c_2;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;

/**
 * An {@link com.bumptech.glide.load.e} that gets a palette {@link com.bumptech.glide.load.b.l} from an
 * {@link InputStream}. A stream starting with a zero byte holds a cached palette, which is decoded with the
 * palette decoder. Otherwise the image is decoded with the bitmap decoder and a palette is generated from it.
 */
public class PaletteBitmapDecoder implements com.bumptech.glide.load.e<Object, android.support.v7.d.b> {
	private final com.bumptech.glide.load.e<InputStream, android.support.v7.d.b> paletteDecoder;
	private final com.bumptech.glide.load.e<InputStream, Bitmap> bitmapDecoder;

	public PaletteBitmapDecoder(com.bumptech.glide.load.e<InputStream, android.support.v7.d.b> paletteDecoder,
	                            com.bumptech.glide.load.e<InputStream, Bitmap> bitmapDecoder) {
		this.paletteDecoder = paletteDecoder;
		this.bitmapDecoder = bitmapDecoder;
	}

	private com.bumptech.glide.load.b.l<android.support.v7.d.b> decodePalette(InputStream is, int width, int height)
			throws IOException {
		com.bumptech.glide.load.b.l<android.support.v7.d.b> result;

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
			result = paletteDecoder.a(is, width, height);
		} else {
			com.bumptech.glide.load.b.l<Bitmap> bitmapResult = bitmapDecoder.a(is, width, height);
			try {
				android.support.v7.d.b palette =
						new android.support.v7.d.b.a(bitmapResult.a())
								.a()
								.a(PaletteTargets.TARGET_1)     // add custom targets
								.a(PaletteTargets.TARGET_2)
								.a(PaletteTargets.TARGET_3)
								.a(PaletteTargets.TARGET_4)
								.a(PaletteTargets.TARGET_5)
								.a(PaletteTargets.TARGET_6)
								.a(PaletteTargets.TARGET_7)
								.a(PaletteTargets.TARGET_8)
								.b();

				//Try again with the builder's list cleared if no swatches were generated
				if (Collections.unmodifiableList(palette.a).isEmpty()) {
					android.support.v7.d.b.a paletteGenerator =
							new android.support.v7.d.b.a(bitmapResult.a())
									.a()
									.a(PaletteTargets.TARGET_1)
									.a(PaletteTargets.TARGET_2)
									.a(PaletteTargets.TARGET_3)
									.a(PaletteTargets.TARGET_4)
									.a(PaletteTargets.TARGET_5)
									.a(PaletteTargets.TARGET_6)
									.a(PaletteTargets.TARGET_7)
									.a(PaletteTargets.TARGET_8);
					// Clearing the builder's list changes what the second pass produces.
					paletteGenerator.a.clear();
					palette = paletteGenerator.b();
				}

				result = new c_2<>(palette);
			} finally {
				// The decoded bitmap is released whether or not building the palette throws.
				bitmapResult.c();
			}
		}
		return result;
	}

	@Override
	public com.bumptech.glide.load.b.l<android.support.v7.d.b> a(Object source, int width, int height) throws IOException {
		// The source must be an InputStream, or the cast fails.
		return decodePalette((InputStream) source, width, height);
	}

	@Override
	public String a() {
		return PaletteBitmapDecoder.class.getSimpleName();
	}
}
