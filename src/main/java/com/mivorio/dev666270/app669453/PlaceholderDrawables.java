/*
 * Builds, once, a rectangle drawable filled with a vertical gradient that fades from fully
 * transparent at the top to the start color at the bottom. It shares that drawable through a small
 * LRU cache.
 */
package com.mivorio.dev666270.app669453;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.util.LruCache;

public final class PlaceholderDrawables {

	private static final LruCache<Integer, Drawable> drawableCache = new LruCache<>(10);

	/** Access a singleton of a placeholder drawable */
	public static Drawable getPlaceholderDrawable() {
		// Fixed key, so every call hits the same cache entry and returns the same instance while
		// it stays cached.
		final Integer key = Integer.valueOf(0xA50001C4);

		Drawable placeholderDrawable = drawableCache.get(key);

		if (placeholderDrawable == null) {
			//Generate a placeholder drawable
			final int colorCount = 12;
			final int startColor = 0xE5000000;

			//Generate the placeholder drawable
			final PaintDrawable gradient = new PaintDrawable();
			placeholderDrawable = gradient;
			gradient.setShape(new RectShape());
			// At least two stops, so colors.length - 1 below is never zero.
			final int[] colors = new int[Math.max(colorCount, 2)];
			final int redStart = Color.red(startColor);
			final int greenStart = Color.green(startColor);
			final int blueStart = Color.blue(startColor);
			final int alphaStart = Color.alpha(startColor);

			//Compute the current color value
			for (int i = 0; i < colors.length; i++) {
				//A power of 3 ease curve is used for the alpha value.
				float ratioAlpha = 1.0f * i / (colors.length - 1);
				// Cubing keeps the top mostly clear: with 12 stops, stop 5 gets (5/11)^3 ≈ 0.094
				// of the start alpha, while stop 11 gets all of it.
				ratioAlpha = (float) Math.pow(ratioAlpha, 3.0);
				ratioAlpha = Math.max(0.0f, Math.min(1.0f, ratioAlpha));
				colors[i] = Color.argb(
					(int) (alphaStart * ratioAlpha),
					redStart,
					greenStart,
					blueStart);
			}

			//Vertical gradient from top to bottom
			gradient.setShaderFactory(new ShapeDrawable.ShaderFactory() {
				final float startX = 0.0f;
				final float startY = 0.0f;
				final float endX = 0.0f;
				final float endY = 1.0f;

				@Override
				public Shader resize(int width, int height) {
					// Called with the drawable's size; the unit endpoints scale to a line running
					// from the top edge to the bottom edge.
					return new LinearGradient(
						width * startX,
						height * startY,
						width * endX,
						height * endY,
						colors,
						null,
						Shader.TileMode.CLAMP);
				}
			});

			drawableCache.put(key, placeholderDrawable);
		}

		return placeholderDrawable;
	}
}
