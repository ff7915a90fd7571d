/*
 * Stand-in for the ad network's banner loader. No ad network is bundled here, so no banner is
 * loaded and the ad slot it is given stays hidden.
 */
package com.mivorio.dev666270.app669453;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

final class AdBannerLoader {

    static void initialize() {
    }

    static void load(Activity activity, LinearLayout adLayout) {
        if (adLayout != null) {
            adLayout.setVisibility(View.GONE);
        }
    }

    static void refresh() {
    }
}
