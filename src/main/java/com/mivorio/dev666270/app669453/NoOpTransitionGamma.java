package com.mivorio.dev666270.app669453;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * This class will do absolutely nothing at all. It does not eat/consume any calls to the transition methods.
 */
public final class NoOpTransitionGamma extends ActivityTransition {
	/**
	 * Every method returns false or 0, so this transition never prepares or runs anything.
	 */
	@Override
	protected final boolean prepareSharedElement(Activity activity, View sharedView) {
		return false;
	}

	@Override
	public final boolean runEnterTransition(Activity activity, ViewGroup contentRoot, int toolbarHeight) {
		return false;
	}

	@Override
	protected final int getTransitionDuration() {
		return 0;
	}

	@Override
	protected final boolean isSupported() {
		return false;
	}
}
