/*
 * Switches of the app's build and the share text that tells of the app.
 */
package com.mivorio.dev666270.app669453;

import android.app.Activity;
import android.content.Intent;

/**
 * isWallpaperDisabled returns a constant false, so any check on it leaves the wallpaper features
 * on.
 */
final class AdConfig {

    static boolean isWallpaperDisabled() {
        return false;
    }

    static Intent createShareIntent(Activity activity) {
        String name = activity.getString(R.string.app_name);
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, name);
        // The share text's format gets two arguments, the app's name and its package name, in that
        // order.
        sendIntent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.app_share_text, name, activity.getPackageName()));
        // The send intent is wrapped in a system chooser titled with share_using, so the user
        // picks the app that sends it.
        return Intent.createChooser(sendIntent, activity.getString(R.string.share_using));
    }
}
