package com.mivorio.dev666270.app669453;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The photo of a pager page.
 */
public class PhotoPagerImageView extends ImageView {

	public PhotoPagerImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Shows the bitmap whole and centred in the view.
	 */
	public final void setImageBitmapReset(Bitmap bitmap) {
		setScaleType(ScaleType.FIT_CENTER);
		setImageBitmap(bitmap);
	}
}
