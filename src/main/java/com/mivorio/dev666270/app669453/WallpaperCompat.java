/*
 * Wallpaper checks and the system wallpaper picker, on the application context that
 * MivorioApplication keeps.
 */
package com.mivorio.dev666270.app669453;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

final class WallpaperCompat {

    /**
     * Setting the wallpaper directly needs SET_WALLPAPER; without it another app has to do it.
     */
    static boolean isChooserRequired() {
        Context context = MivorioApplication.getAppContext();
        return context.checkCallingOrSelfPermission(Manifest.permission.SET_WALLPAPER)
                != PackageManager.PERMISSION_GRANTED;
    }

    static boolean hasWallpaperPicker() {
        Context context = MivorioApplication.getAppContext();
        return new Intent(Intent.ACTION_SET_WALLPAPER).resolveActivity(context.getPackageManager()) != null;
    }

    static void showWallpaperPicker(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
    }
}
