/*
 * Routes options-menu picks to IntentLauncher, checks an ad network name against "none", and finds
 * the context's class in the activity_000_classes array.
 */
package com.mivorio.dev666270.app669453;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

final class ActivityHelper {

	/**
	 * Item ids other than about and home return false, so the caller can apply its default
	 * handling.
	 */
	static boolean handleOptionsItem(final AppCompatActivity activity, MenuItem item) {
		boolean handled = false;
		switch (item.getItemId()) {
			case R.id.about:
				handled = IntentLauncher.openAbout(activity);
				break;
			case android.R.id.home:
				handled = IntentLauncher.navigateUp(activity);
				break;
		}
		return handled;
	}

	/**
	 * Whether the named ad network is switched on; "none" names no network.
	 */
	boolean isEnabled(Context context, String adNetwork) {
		return adNetwork != null && !"none".equals(adNetwork);
	}

	static int getActivityIndex(Context context) {
		String[] classes = context.getResources().getStringArray(R.array.activity_000_classes);
		String ourClass = context.getClass().getName();
		String packagePrefix = context.getPackageName() + ".";
		
		// Entries are class names relative to the package: for package a.b, entry "Main" matches
		// a.b.Main. The first match wins, and -1 means no entry matched.
		for(int i=0, max=classes.length; i<max; ++i) {
			if(ourClass.equals(packagePrefix + classes[i])) {
				return i;				
			}
		}
		return -1;
	}
}
