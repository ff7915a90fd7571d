/*
 * Makes a palette serializable by writing its swatches and targets by hand and building a new
 * palette from them when read back. Targets travel as text keys, and only targets registered in
 * targetKeys can be resolved on reading.
 */
package com.mivorio.dev666270.app669453;

import android.support.v7.graphics.Palette;
import android.support.v7.graphics.Target;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.HashMap;
import java.util.Map;

/** Serializable wrapper around a palette. */
final class SerializablePalette implements Serializable {
	/**
	 * Transient, as the palette is not Serializable: writeObject and readObject store its swatches
	 * and the keys of its targets instead.
	 */
	transient Palette palette;

	public SerializablePalette(Palette palette) {
		this.palette = palette;
	}

	/**
	 * Layout: swatch count, then rgb and population for each swatch, then target count and one key
	 * per target. readObject must read in exactly this order.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {
		List<Palette.Swatch> swatches = palette.getSwatches();
		out.writeInt(swatches.size());
		for (Palette.Swatch swatch : swatches) {
			out.writeInt(swatch.getRgb());
			out.writeInt(swatch.getPopulation());
		}
		List<Target> targets = palette.getTargets();
		out.writeInt(targets.size());
		for (Target target : targets) {
			out.writeUTF(targetKey(target));
		}
	}

	private void readObject(ObjectInputStream in) throws IOException {
		List<Palette.Swatch> swatches = new ArrayList<>();
		// A count of zero or less reads no entries; rgb is read first because it was written
		// first.
		for (int i = in.readInt(); i > 0; i--) {
			int rgb = in.readInt();
			swatches.add(new Palette.Swatch(rgb, in.readInt()));
		}
		// generate() runs the target selection again over the stored swatches and the restored
		// targets.
		Palette.Builder builder = new Palette.Builder(swatches);
		for (int i = in.readInt(); i > 0; i--) {
			// A key missing from targetKeys gives null from the map lookup.
			builder.addTarget(targetKeys.get(in.readUTF()));
		}
		palette = builder.generate();
	}

	/**
	 * Joins the target fields with "_" into one text key; equal fields give equal keys.
	 */
	private static String targetKey(Target target) {
		StringBuilder ret = new StringBuilder();
		ret.append(target.isExclusive());
		ret.append("_").append(target.getPopulationWeight());
		ret.append("_").append(target.getLightnessWeight());
		ret.append("_").append(target.getMinimumLightness());
		ret.append("_").append(target.getTargetLightness());
		ret.append("_").append(target.getMaximumLightness());
		ret.append("_").append(target.getSaturationWeight());
		ret.append("_").append(target.getMinimumSaturation());
		ret.append("_").append(target.getTargetSaturation());
		ret.append("_").append(target.getMaximumSaturation());
		return ret.toString();
	}

	/**
	 * Declared above the static block because static initializers run in text order. The block
	 * maps the key of each of the six built-in targets and the eight custom targets back to that
	 * target.
	 */
	private static final Map<String, Target> targetKeys = new HashMap<String, Target>();
	static {
		// If two targets share a key, the later put replaces the earlier one.
		targetKeys.put(targetKey(Target.VIBRANT), Target.VIBRANT);
		targetKeys.put(targetKey(Target.LIGHT_VIBRANT), Target.LIGHT_VIBRANT);
		targetKeys.put(targetKey(Target.DARK_VIBRANT), Target.DARK_VIBRANT);
		targetKeys.put(targetKey(Target.MUTED), Target.MUTED);
		targetKeys.put(targetKey(Target.DARK_MUTED), Target.DARK_MUTED);
		targetKeys.put(targetKey(Target.LIGHT_MUTED), Target.LIGHT_MUTED);
		targetKeys.put(targetKey(PaletteTargets.TARGET_1), PaletteTargets.TARGET_1);
		targetKeys.put(targetKey(PaletteTargets.TARGET_2), PaletteTargets.TARGET_2);
		targetKeys.put(targetKey(PaletteTargets.TARGET_3), PaletteTargets.TARGET_3);
		targetKeys.put(targetKey(PaletteTargets.TARGET_4), PaletteTargets.TARGET_4);
		targetKeys.put(targetKey(PaletteTargets.TARGET_5), PaletteTargets.TARGET_5);
		targetKeys.put(targetKey(PaletteTargets.TARGET_6), PaletteTargets.TARGET_6);
		targetKeys.put(targetKey(PaletteTargets.TARGET_7), PaletteTargets.TARGET_7);
		targetKeys.put(targetKey(PaletteTargets.TARGET_8), PaletteTargets.TARGET_8);
	}
}
