/*
 * An ImageView that reads its tint attribute and applies the tint as a color filter, SRC_IN by
 * default. When the tint depends on state, it applies the tint again on drawable state changes.
 */
package com.mivorio.dev666270.app669453;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.TintTypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

public class TintableImageView extends ImageView {

	private ColorStateList tintList;
	private PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;

	public TintableImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		loadTintAttributes(context, attrs, defStyle);
	}

	public TintableImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		loadTintAttributes(context, attrs, 0);
	}

	private void applyTint() {
		if (tintList != null) {
			// A state the list does not cover falls back to transparent, which SRC_IN turns into
			// an invisible image.
			int color = tintList.getColorForState(getDrawableState(), Color.TRANSPARENT);
			setColorFilter(color, tintMode);
		}
	}

	private void loadTintAttributes(Context context, AttributeSet attrs, int defStyle) {
		try {
			if (context != null) {
				TintTypedArray a = TintTypedArray.obtainStyledAttributes(context, attrs, R.styleable.TintableImageView, defStyle, 0);
				int tintId = a.getResourceId(R.styleable.TintableImageView_tint, 0);
				// A referenced resource is resolved through AppCompatResources; an inline color is
				// read directly from the attribute.
				if (tintId != 0) {
					tintList = AppCompatResources.getColorStateList(context, tintId);
				} else {
					tintList = a.getColorStateList(R.styleable.TintableImageView_tint);
				}
				a.recycle();
				applyTint();
			}
		} catch (Resources.NotFoundException e) {
			// Intentionally suppressed exception
		}
	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();

		// A tint that is not stateful never changes with state, so it is applied only once, at
		// construction.
		boolean stateful = tintList != null && tintList.isStateful();
		if (stateful) {
			applyTint();
		}
	}
}
