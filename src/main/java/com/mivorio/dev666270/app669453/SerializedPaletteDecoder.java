package com.mivorio.dev666270.app669453;

import com.bumptech.glide.load.resource.SimpleResource;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

/**
 * A {@link com.bumptech.glide.load.ResourceDecoder} that attempts to get a {@link com.bumptech.glide.load.engine.Resource} from an
 * encoded {@link SerializablePalette}. Dual with {@link SerializedPaletteEncoder}.
 */
public class SerializedPaletteDecoder implements com.bumptech.glide.load.ResourceDecoder<InputStream, android.support.v7.graphics.Palette> {

	/**
	 * Every failure, including a wrong class or bad data, comes back as an IOException.
	 */
	private static com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette> deserializePalette(InputStream is) throws IOException {
		try {
			final ObjectInputStream objIn = new ObjectInputStream(is);
			final SerializablePalette sp = (SerializablePalette) objIn.readObject();
			return new SimpleResource<>(sp.palette);
		} catch (Exception ex) {
			throw new IOException("Cannot read palette", ex);
		}
	}

	@Override
	public com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette> decode(InputStream source, int width, int height)
			throws IOException {
		// The width and height are not used; the stored palette is returned as it was saved.
		return deserializePalette(source);
	}

	@Override
	public String getId() {
		return SerializedPaletteDecoder.class.getSimpleName();
	}
}
