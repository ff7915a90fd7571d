/*
 * Checks the file-asset content provider and a dashboard screen under Robolectric. The provider
 * tests read an asset straight from the AssetManager and compare it with what the resolver returns
 * through query, getType, openInputStream and a typed descriptor, then check the error for an
 * absent asset. The nested Dashboard fills in DashboardActivity's hooks, and the dashboard tests
 * build it to check the action bar, the recorded index and the share, about and up menu items.
 * Dashboard reads the static hideBar flag when it is built, so every dashboard test sets that flag
 * first.
 */
package com.mivorio.dev666270.app669453;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import static com.mivorio.dev666270.app669453.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProviderAndDashboardTest {

    /**
     * JUnit makes a fresh test instance for each test, so these fields are set up again every
     * time. Both URIs name files in the ASSETS folder through the PROVIDER authority, and only
     * missing.jpg is expected to be absent.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final ContentResolver resolver = app.getContentResolver();
    private final Uri photo = Uri.parse(PROVIDER + ASSETS + "red_circle.jpg");
    private final Uri missing = Uri.parse(PROVIDER + ASSETS + "missing.jpg");

    /**
     * Drains the stream into a byte array in 4096-byte chunks until read returns -1, then closes
     * it, so callers hand over streams they do not close themselves.
     */
    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    @Test
    public void providerQueryGivesNameSizeTypeAndData() throws IOException {
        // The size column is compared with the asset's real byte count, which is read here without
        // going through the provider.
        byte[] asset = read(app.getAssets().open(ASSETS + "red_circle.jpg"));
        try (Cursor cursor = resolver.query(photo, null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("red_circle.jpg", cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)));
            assertEquals(asset.length, cursor.getLong(cursor.getColumnIndexOrThrow(OpenableColumns.SIZE)));
            assertEquals("image/jpeg", cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.MIME_TYPE)));
            // The data column holds the bare file name, not the full asset path.
            assertEquals("red_circle.jpg", cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)));
        }
        // An asset that cannot be opened as a descriptor has no size column.
        try (Cursor cursor = resolver.query(missing, null, null, null, null)) {
            // The expected list is exactly these three columns in this order, so a size column, or
            // any extra or reordered column, fails the test.
            assertEquals(Arrays.asList(OpenableColumns.DISPLAY_NAME, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATA),
                    Arrays.asList(cursor.getColumnNames()));
        }
    }

    @Test
    public void providerOpensTheAssetBytes() throws IOException {
        byte[] asset = read(app.getAssets().open(ASSETS + "red_circle.jpg"));
        assertEquals("image/jpeg", resolver.getType(photo));
        assertArrayEquals(asset, read(resolver.openInputStream(photo)));
        try (AssetFileDescriptor typed = resolver.openTypedAssetFileDescriptor(photo, "image/*", new Bundle())) {
            assertArrayEquals(asset, read(typed.createInputStream()));
        }
    }

    @Test
    public void providerFailsOnAMissingAssetWithItsMessage() {
        try {
            resolver.openAssetFileDescriptor(missing, "r");
            fail();
        } catch (FileNotFoundException e) {
            // The expected text is built the same way as the message: the unable_to_open_file
            // string formatted with the URI itself.
            assertEquals(app.getString(R.string.unable_to_open_file, missing), e.getMessage());
        }
    }

    /** A dashboard screen as the app's callers write one. */
    public static class Dashboard extends DashboardActivity {
        /**
         * It is static so the test can choose it before Robolectric constructs the activity. It
         * stays set from one test to the next, which is why each dashboard test assigns it.
         */
        static boolean hideBar;

        @Override protected boolean shouldHideActionBar() { return hideBar; }
        @Override protected boolean shouldShowAd() { return true; }
        @Override protected boolean isNavigationEnabled() { return true; }
        @Override protected boolean isAdsEnabled() { return false; }
        @Override protected void setContentLayout() { setContentView(R.layout.photo_index_main); }
        /**
         * The names carry no package, and the second one is this nested class's binary name with
         * its dollar sign.
         */
        @Override public String[] getActivityClasses() {
            return new String[]{"Gallery103773", "ProviderAndDashboardTest$Dashboard"};
        }
    }

    @Test
    public void dashboardHidesTheBarOrRecordsItsIndex() {
        // With the bar hidden, matchedIndex must stay -1. With it shown, it must equal 1, the
        // position of this class's name in getActivityClasses.
        Dashboard.hideBar = true;
        Dashboard hidden = Robolectric.buildActivity(Dashboard.class).setup().get();
        assertFalse(hidden.getSupportActionBar().isShowing());
        assertEquals(-1, hidden.matchedIndex);
        Dashboard.hideBar = false;
        Dashboard shown = Robolectric.buildActivity(Dashboard.class).setup().get();
        assertTrue(shown.getSupportActionBar().isShowing());
        assertEquals(1, shown.matchedIndex);
    }

    @Test
    public void dashboardMenuSharesTheAppShowsAboutAndGoesUp() {
        Dashboard.hideBar = false;
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        // The menu is inflated into a RoboMenu only to check that both items exist; the clicks
        // below go through the activity's shadow instead.
        RoboMenu menu = new RoboMenu(dashboard);
        dashboard.onCreateOptionsMenu(menu);
        assertNotNull(menu.findItem(R.id.about));
        assertNotNull(menu.findItem(R.id.share));

        assertTrue(shadowOf(dashboard).clickMenuItem(R.id.share));
        // The share click has to start a chooser, so the inner send intent is taken from its
        // EXTRA_INTENT before its type and text are checked.
        Intent send = chosen(shadowOf(dashboard).getNextStartedActivity());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(app.getPackageName()));

        assertTrue(shadowOf(dashboard).clickMenuItem(R.id.about));
        // The about dialog's message must contain both the app name and the text 1.0.
        AlertDialog about = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing());
        String text = ((TextView) about.findViewById(android.R.id.message)).getText().toString();
        assertTrue(text.contains(app.getString(R.string.app_name)) && text.contains("1.0"));

        // The up item, android.R.id.home, must be handled and must leave the dashboard finishing.
        assertTrue(shadowOf(dashboard).clickMenuItem(android.R.id.home));
        assertTrue(dashboard.isFinishing());
    }
}
