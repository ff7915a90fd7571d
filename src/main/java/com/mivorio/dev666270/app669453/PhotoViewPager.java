package com.mivorio.dev666270.app669453;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * The pager of the photo screen.
 */
public class PhotoViewPager extends ViewPager {

	/**
	 * The page last shown; cleared when another page is selected.
	 */
	Fragment currentFragment = null;

	public PhotoViewPager(Context context) {
		super(context);
	}

	public PhotoViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public final void setImageShown(ImageView imageView, boolean shown) {
		imageView.setVisibility(shown ? View.VISIBLE : View.INVISIBLE);
	}
}
