/*
 * Writes a palette to the stream as a serialized SerializablePalette and returns false instead of
 * throwing when writing fails.
 */
package com.mivorio.dev666270.app669453;

import android.support.v7.graphics.Palette;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

/**
 * An {@link Encoder} that encodes a palette as an encoded {@link SerializablePalette}.
 * Dual with {@link SerializedPaletteDecoder}.
 */
public class SerializedPaletteEncoder implements Encoder<Object> {

	private static boolean serializePalette(Resource<Palette> palette, OutputStream os) {
		SerializablePalette sp = new SerializablePalette(palette.get());
		try {
			ObjectOutputStream objOut = new ObjectOutputStream(os);
			objOut.writeObject(sp);
			// Flushes so the buffered object data reaches os before true is returned; the stream
			// is left open for the caller.
			objOut.flush();
			return true;
		} catch (IOException ignored) {
			return false;
		}
	}

	@Override
	public boolean encode(Object data, OutputStream os) {
		// data must be a Resource; anything else throws ClassCastException here.
		return serializePalette((Resource<Palette>) data, os);
	}

	@Override
	public String getId() {
		return SerializedPaletteEncoder.class.getSimpleName();
	}
}
