package com.mivorio.dev666270.app669453;

import com.bumptech.glide.load.resource.c_2;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

/**
 * A {@link com.bumptech.glide.load.e} that attempts to get a {@link com.bumptech.glide.load.b.l} from an
 * encoded {@link SerializablePalette}. Dual with {@link SerializedPaletteEncoder}.
 */
public class SerializedPaletteDecoder implements com.bumptech.glide.load.e<InputStream, android.support.v7.d.b> {

	/**
	 * Every failure, including a wrong class or bad data, comes back as an IOException.
	 */
	private static com.bumptech.glide.load.b.l<android.support.v7.d.b> deserializePalette(InputStream is) throws IOException {
		try {
			final ObjectInputStream objIn = new ObjectInputStream(is);
			final SerializablePalette sp = (SerializablePalette) objIn.readObject();
			return new c_2<>(sp.palette);
		} catch (Exception ex) {
			throw new IOException("Cannot read palette", ex);
		}
	}

	@Override
	public com.bumptech.glide.load.b.l<android.support.v7.d.b> a(InputStream source, int width, int height)
			throws IOException {
		// The width and height are not used; the stored palette is returned as it was saved.
		return deserializePalette(source);
	}

	@Override
	public String a() {
		return SerializedPaletteDecoder.class.getSimpleName();
	}
}
