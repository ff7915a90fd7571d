package com.mivorio.dev666270.app669453;

import android.graphics.Bitmap;
import android.support.v7.graphics.Palette;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * An {@link ResourceDecoder} that gets a palette {@link Resource} from an
 * {@link InputStream}. A stream starting with a zero byte holds a cached palette, which is decoded with the
 * palette decoder. Otherwise the image is decoded with the bitmap decoder and a palette is generated from it.
 */
public class PaletteBitmapDecoder implements ResourceDecoder<Object, Palette> {
	private final ResourceDecoder<InputStream, Palette> paletteDecoder;
	private final ResourceDecoder<InputStream, Bitmap> bitmapDecoder;

	public PaletteBitmapDecoder(ResourceDecoder<InputStream, Palette> paletteDecoder,
	                            ResourceDecoder<InputStream, Bitmap> bitmapDecoder) {
		this.paletteDecoder = paletteDecoder;
		this.bitmapDecoder = bitmapDecoder;
	}

	private Resource<Palette> decodePalette(InputStream is, int width, int height)
			throws IOException {
		Resource<Palette> result;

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
			Resource<Bitmap> bitmapResult = bitmapDecoder.decode(is, width, height);
			try {
				Palette palette =
						new Palette.Builder(bitmapResult.get())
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
					Palette.Builder paletteGenerator =
							new Palette.Builder(bitmapResult.get())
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
	public Resource<Palette> decode(Object source, int width, int height) throws IOException {
		// The source must be an InputStream, or the cast fails.
		return decodePalette((InputStream) source, width, height);
	}

	@Override
	public String getId() {
		return PaletteBitmapDecoder.class.getSimpleName();
	}
}
