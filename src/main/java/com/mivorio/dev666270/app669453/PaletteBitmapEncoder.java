package com.mivorio.dev666270.app669453;

import android.support.v7.graphics.Palette;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;
import java.io.OutputStream;

/**
 * An {@link Encoder} that writes a zero marker byte followed by the palette written by the
 * wrapped encoder. See {@link PaletteBitmapDecoder} for a decoder that can read the stream.
 */
public class PaletteBitmapEncoder implements Encoder<Object> {

	private final Encoder<? super Resource<Palette>> paletteEncoder;

	public PaletteBitmapEncoder(Encoder<? super Resource<Palette>> paletteEncoder) {
		this.paletteEncoder = paletteEncoder;
	}

	/**
	 * Writes the given palette resource to the given {@link OutputStream}.
	 *
	 * @return <code>true</code> If the data was encoded, <code>false</code> if an error occurred during
	 * encoding.
	 */
	private boolean encodePalette(Resource<Palette> palette, OutputStream os) {
		try {
			//Marker byte identifying a stored palette
			os.write(0);
			return paletteEncoder.encode(palette, os);
		} catch (IOException ignored) {
			// Write failures come back as false, not as an exception.
			return false;
		}
	}

	@Override
	public boolean encode(Object data, OutputStream os) {
		return encodePalette((Resource<Palette>) data, os);
	}

	@Override
	public String getId() {
		return PaletteBitmapEncoder.class.getSimpleName();
	}
}
