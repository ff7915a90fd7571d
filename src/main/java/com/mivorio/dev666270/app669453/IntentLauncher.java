/*
 * Starts the screens and dialogs that menu items and taps lead to.
 */
package com.mivorio.dev666270.app669453;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.app.AlertDialog;

final class IntentLauncher {

    /**
     * Shows a dialog with the app's name and version.
     */
    static boolean openAbout(Activity activity) {
        String version = "";
        try {
            version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always installed.
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.about)
                .setMessage(activity.getString(R.string.about_text, activity.getString(R.string.app_name), version))
                .setPositiveButton(android.R.string.ok, null)
                .create().show();
        return true;
    }

    /**
     * Up leads back to the screen that started this one, so this screen is finished.
     */
    static boolean navigateUp(Activity activity) {
        activity.finish();
        return true;
    }

    static void launch(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }
}
