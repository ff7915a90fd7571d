/*
 * Reads screen facts from a context's resources: whether the size class is large or above, and the
 * display width in pixels.
 */
package com.mivorio.dev666270.app669453;

import android.content.Context;
import android.content.res.Configuration;

final class ScreenUtils {

    /**
     * Large and extra-large screens count as tablets.
     */
    static boolean isTablet(Context context) {
        // The mask keeps only the size bits of screenLayout; sizes ascend, so large and
        // extra-large both pass.
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
