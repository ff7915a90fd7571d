package com.mivorio.dev666270.app669453;

import android.support.v7.graphics.Target;

/**
 * The app's own palette targets, each unlike the six built-in ones and unlike each other. The
 * weights of each sum to one, so generating a palette leaves them as they are.
 */
final class PaletteTargets {

	static final Target TARGET_1 = target(0.6f, 0.8f, 1f, 0.85f, 0.9f, 1f);
	static final Target TARGET_2 = target(0.6f, 0.8f, 1f, 0.05f, 0.15f, 0.25f);
	static final Target TARGET_3 = target(0f, 0.15f, 0.3f, 0.85f, 0.9f, 1f);
	static final Target TARGET_4 = target(0f, 0.15f, 0.3f, 0.05f, 0.15f, 0.25f);
	static final Target TARGET_5 = target(0.3f, 0.5f, 0.7f, 0.4f, 0.5f, 0.6f);
	static final Target TARGET_6 = target(0f, 0.05f, 0.1f, 0.4f, 0.5f, 0.6f);
	static final Target TARGET_7 = target(0.9f, 1f, 1f, 0.4f, 0.5f, 0.6f);
	static final Target TARGET_8 = target(0.3f, 0.5f, 0.7f, 0f, 0.02f, 0.05f);

	private static Target target(float minSaturation, float saturation, float maxSaturation,
	                             float minLightness, float lightness, float maxLightness) {
		return new Target.Builder()
				.setMinimumSaturation(minSaturation)
				.setTargetSaturation(saturation)
				.setMaximumSaturation(maxSaturation)
				.setMinimumLightness(minLightness)
				.setTargetLightness(lightness)
				.setMaximumLightness(maxLightness)
				.setSaturationWeight(0.25f)
				.setLightnessWeight(0.5f)
				.setPopulationWeight(0.25f)
				.setExclusive(false)
				.build();
	}
}
