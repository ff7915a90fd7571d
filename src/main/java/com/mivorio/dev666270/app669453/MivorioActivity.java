/*
 * Abstract base of the app's screens. initLayout sets the content layout chosen by the subclass
 * and turns on home-as-up where the screen navigates up. Options items go to ActivityHelper
 * first, then to the superclass.
 */
package com.mivorio.dev666270.app669453;

import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

public abstract class MivorioActivity extends AppCompatActivity {

    protected abstract boolean isNavigationEnabled();

    public abstract String[] getActivityClasses();

    protected abstract boolean isAdsEnabled();

    protected abstract void setContentLayout();

    protected void initLayout() {
        setContentLayout();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null && isNavigationEnabled()) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return ActivityHelper.handleOptionsItem(this, item) || super.onOptionsItemSelected(item);
    }
}
