package com.mivorio.dev666270.app669453;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** Serializable wrapper around a palette. */
final class SerializablePalette implements Serializable {
	/**
	 * Not transient, so the palette object is written by default serialization.
	 */
	android.support.v7.d.b palette;

	public SerializablePalette(android.support.v7.d.b palette) {
		this.palette = palette;
	}

	/**
	 * Joins the swatch fields with "_" into one text key; equal fields give equal keys.
	 */
	private static String swatchKey(android.support.v7.d.c swatch) {
		StringBuilder ret = new StringBuilder();
		ret.append(swatch.j);
		ret.append("_").append(swatch.i[2]);
		ret.append("_").append(swatch.i[1]);
		ret.append("_").append(swatch.h[0]);
		ret.append("_").append(swatch.h[1]);
		ret.append("_").append(swatch.h[2]);
		ret.append("_").append(swatch.i[0]);
		ret.append("_").append(swatch.g[0]);
		ret.append("_").append(swatch.g[1]);
		ret.append("_").append(swatch.g[2]);
		return ret.toString();
	}

	/**
	 * Maps each key to its built-in or custom target; targets with equal fields share one entry,
	 * the later one kept.
	 */
	private static final Map<String, android.support.v7.d.c> swatchKeys = new HashMap<String, android.support.v7.d.c>();
	static {
		swatchKeys.put(swatchKey(android.support.v7.d.c.b), android.support.v7.d.c.b);
		swatchKeys.put(swatchKey(android.support.v7.d.c.a), android.support.v7.d.c.a);
		swatchKeys.put(swatchKey(android.support.v7.d.c.c), android.support.v7.d.c.c);
		swatchKeys.put(swatchKey(android.support.v7.d.c.e), android.support.v7.d.c.e);
		swatchKeys.put(swatchKey(android.support.v7.d.c.f), android.support.v7.d.c.f);
		swatchKeys.put(swatchKey(android.support.v7.d.c.d), android.support.v7.d.c.d);
		swatchKeys.put(swatchKey(PaletteTargets.TARGET_1), PaletteTargets.TARGET_1);
		swatchKeys.put(swatchKey(PaletteTargets.TARGET_2), PaletteTargets.TARGET_2);
		swatchKeys.put(swatchKey(PaletteTargets.TARGET_3), PaletteTargets.TARGET_3);
		swatchKeys.put(swatchKey(PaletteTargets.TARGET_4), PaletteTargets.TARGET_4);
		swatchKeys.put(swatchKey(PaletteTargets.TARGET_5), PaletteTargets.TARGET_5);
		swatchKeys.put(swatchKey(PaletteTargets.TARGET_6), PaletteTargets.TARGET_6);
		swatchKeys.put(swatchKey(PaletteTargets.TARGET_7), PaletteTargets.TARGET_7);
		swatchKeys.put(swatchKey(PaletteTargets.TARGET_8), PaletteTargets.TARGET_8);
	}
}
