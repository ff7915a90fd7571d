package com.mivorio.dev666270.app669453;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * A transition between two activities; the NoOp transitions implement it doing nothing.
 */
public abstract class ActivityTransition {

	protected abstract boolean prepareSharedElement(Activity activity, View sharedView);

	public abstract boolean runEnterTransition(Activity activity, ViewGroup contentRoot, int toolbarHeight);

	protected abstract int getTransitionDuration();

	protected abstract boolean isSupported();
}
