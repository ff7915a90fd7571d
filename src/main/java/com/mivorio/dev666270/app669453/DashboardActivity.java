/*
 * Abstract base for dashboard screens. It either hides the action bar or records this activity's
 * position among the configured class names, loads a banner ad into the content layout when the
 * subclass asks, and adds an always-shown share action. Subclasses decide hiding and ads through
 * the two abstract checks. Menu clicks other than share go to ActivityHelper and then to the
 * superclass.
 */
package com.mivorio.dev666270.app669453;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;

public abstract class DashboardActivity extends MivorioActivity {

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        int idx;
        super.onCreate(savedInstanceState);
        // When the bar is hidden the index lookup is skipped, so matchedIndex stays -1.
        if (shouldHideActionBar()) {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
        } else if (matchedIndex == -1) {
            // Find this activity's class among the configured activity class names
            String[] classes = getActivityClasses();
            String myClass = getClass().getName();
            // Entries are names relative to the package: in package p, entry Foo matches class
            // p.Foo. The first match wins, and a miss leaves -1.
            String baseClass = getPackageName() + ".";
            int length = classes.length;
            idx = 0;
            while (true) {
                if (idx >= length) {
                    idx = -1;
                    break;
                } else if (myClass.equals(baseClass + classes[idx])) {
                    break;
                } else {
                    idx++;
                }
            }
            matchedIndex = idx;
        }
        // The ad is placed only when requested, but refresh runs on every creation.
        if (shouldShowAd()) {
            LinearLayout ad = findViewById(R.id.contentAdLayout);
            AdBannerLoader.load(this, ad);
        }
        AdBannerLoader.refresh();
    }

    protected abstract boolean shouldHideActionBar();

    protected abstract boolean shouldShowAd();

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        if (inflater != null) {
            // Dashboard menu items are inflated first, then share is appended after them.
            inflater.inflate(R.menu.dashboard_options_menu, menu);
        }
        MenuItem share = menu.add(0, R.id.share, 0, R.string.options_menu_share);
        if (share != null) {
            // Share stays on the bar rather than in the overflow menu.
            share.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            if (share != null) {
                share.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                share.setIcon(R.drawable.ic_share_black_24dp);
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the drawables and the reference so the destroyed activity no longer holds image
        // memory.
        if (headerImage != null) {
            headerImage.setImageDrawable(null);
            headerImage.setBackgroundDrawable(null);
            headerImage = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean success = false;
        switch (item.getItemId()) {
            case R.id.share:
                startActivity(AdConfig.createShareIntent(this));
                success = true;
                break;
            default:
                // Returns true if ActivityHelper or the superclass handled the item;
                // ActivityHelper is asked first.
                if (!ActivityHelper.handleOptionsItem(this, item) && !super.onOptionsItemSelected(item)) {
                    success = false;
                } else {
                    success = true;
                }
                break;
        }
        return success;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Image view released when the activity is destroyed.
     */
    private ImageView headerImage;

    /**
     * Index of this activity among the configured activity class names, only populated when
     * shouldHideActionBar() is false; -1 if not found.
     */
    int matchedIndex = -1;
}
