/*
 * Reads a SerializablePalette from the stream by Java serialization and returns its palette; width
 * and height are ignored.
 */
package com.mivorio.dev666270.app669453;

import android.support.v7.graphics.Palette;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

/**
 * A {@link ResourceDecoder} that attempts to get a {@link Resource} from an
 * encoded {@link SerializablePalette}. Dual with {@link SerializedPaletteEncoder}.
 */
public class SerializedPaletteDecoder implements ResourceDecoder<InputStream, Palette> {

	private static Resource<Palette> deserializePalette(InputStream is) throws IOException {
		try {
			final ObjectInputStream objIn = new ObjectInputStream(is);
			final SerializablePalette sp = (SerializablePalette) objIn.readObject();
			return new SimpleResource<>(sp.palette);
		} catch (Exception ex) {
			// Any failure, including a missing class or an object of another type, surfaces as an
			// IOException that carries the cause.
			throw new IOException("Cannot read palette", ex);
		}
	}

	@Override
	public Resource<Palette> decode(InputStream source, int width, int height)
			throws IOException {
		return deserializePalette(source);
	}

	@Override
	public String getId() {
		// The id is the class's simple name, so it is the same for every instance.
		return SerializedPaletteDecoder.class.getSimpleName();
	}
}
