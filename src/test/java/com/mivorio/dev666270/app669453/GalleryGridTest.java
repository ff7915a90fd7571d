/*
 * Robolectric tests, with native graphics, of the gallery grid screen. Each test starts a fresh
 * grid activity, calls settle, then drives the grid through taps, long presses and context menu
 * items. The checks cover the intents it starts, the file it exports, the wallpaper it sets and
 * the toast it shows. settle, longPress, chosen, ASSETS and PROVIDER come from TestSupport.
 */
package com.mivorio.dev666270.app669453;

import android.Manifest;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static com.mivorio.dev666270.app669453.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryGridTest {

    private Application app;
    private Gallery103773 activity;
    private RecyclerView grid;

    @Before
    public void start() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // setup runs the activity through create, start and resume, so the RecyclerView is laid
        // out before it is looked up.
        activity = Robolectric.buildActivity(Gallery103773.class).setup().get();
        grid = (RecyclerView) activity.findViewById(R.id.recycler);
        settle();
    }

    private ContextMenu longPress(int position) {
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so only
        // cells on screen can be long-pressed.
        return TestSupport.longPress(grid.findViewHolderForAdapterPosition(position).itemView);
    }

    @Test
    public void appStartsThroughItsApplication() {
        assertTrue(app instanceof MivorioApplication);
        assertSame(app.getResources(), MivorioApplication.getAppResources());
        // The grid screen is the first activity, at index 0.
        assertEquals(0, activity.activityIndex);
    }

    @Test
    public void gridShowsOneSquareThumbnailPerIndexEntry() {
        int entries = app.getResources().getStringArray(R.array.Gallery103773_photo_index_files).length;
        // One cell per entry of the index file array.
        assertEquals(entries, grid.getAdapter().getItemCount());
        // 320 px wide: a third of it is 106 px, which leaves a remainder, so 4 columns of 80 px.
        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Child 1 is the second cell on screen.
        ImageView thumbnail = (ImageView) grid.getChildAt(1).findViewById(R.id.thumbnail);
        assertEquals(80, thumbnail.getLayoutParams().width);
        assertEquals(80, thumbnail.getLayoutParams().height);
        assertNotNull(thumbnail.getDrawable());
        assertEquals(2, grid.getPaddingLeft());
    }

    @Test
    public void imageLoaderServesLoadedPhotosFromItsCacheAndSkipsMissingOnes() throws Exception {
        // A one-element array lets the anonymous callback count, since it can only capture final
        // locals.
        final int[] callbacks = new int[1];
        ImageLoader.Callback counter = new ImageLoader.Callback() {
            @Override
            public void onImageLoaded(BitmapDrawable drawable) {
                callbacks[0]++;
            }
        };
        // loadBitmap returns non-null only on a cache hit, so this photo must already be in the
        // shared cache once start has run.
        assertNotNull(ImageLoader.getInstance(app).loadBitmap(ASSETS + "red_circle.jpg", counter));
        // On a cache miss the call returns null; the missing asset's IOException then ends the
        // background load with no callback.
        assertNull(ImageLoader.getInstance(app).loadBitmap(ASSETS + "missing.jpg", counter));
        settle();
        // Zero callbacks: the hit is returned directly and the missing asset never reports.
        assertEquals(0, callbacks[0]);
    }

    @Test
    public void tapOpensThePagerOnThatPhoto() {
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Gallery103773_Content.class.getName(), started.getComponent().getClassName());
        // The tapped position travels to the pager as the index_position extra.
        assertEquals(2, started.getIntExtra("index_position", -1));
    }

    @Test
    public void longPressShareSendsThePhotoThroughTheProvider() {
        ContextMenu menu = longPress(1);
        // The long-press menu has two items: set as wallpaper first, share second.
        assertEquals(2, menu.size());
        assertEquals(app.getString(R.string.photo_context_menu_wallpaper), menu.getItem(0).getTitle());
        activity.onContextItemSelected(menu.getItem(1));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chosen(chooser);
        assertEquals("image/jpeg", send.getType());
        // The photo is shared as a content URI built from PROVIDER and the asset path of cell 1,
        // green_square.jpg.
        assertEquals(Uri.parse(PROVIDER + ASSETS + "green_square.jpg"), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void setAsWallpaperExportsThePhotoAndOffersIt() throws Exception {
        // With the storage permission granted, the wallpaper item exports at once instead of
        // asking.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.onContextItemSelected(longPress(0).getItem(0));
        File exported = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Sofia Wallpaper/wallpaper.jpg");
        try (AssetFileDescriptor asset = app.getAssets().openFd(ASSETS + "red_circle.jpg")) {
            // The exported file of cell 0 must have exactly the length of its asset,
            // red_circle.jpg.
            assertEquals(asset.getLength(), exported.length());
        }
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_ATTACH_DATA, chosen(chooser).getAction());
        assertEquals("image/*", chosen(chooser).getType());
    }

    @Test
    public void withNoAppToTakeItTheWallpaperIsSetDirectly() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With checkActivities on, starting an intent that no activity resolves throws; nothing
        // resolves ATTACH_DATA here, and the test expects the wallpaper to be set directly.
        shadowOf(app).checkActivities(true);
        activity.onContextItemSelected(longPress(3).getItem(0));
        assertNotNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        // The wallpaper-changed broadcast is what should bring up the success toast.
        app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        settle();
        assertEquals(app.getString(R.string.wallpaper_set_successfully), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deniedStoragePermissionSetsNothing() {
        // Without the grant, choosing wallpaper requests the permission with request code 2.
        activity.onContextItemSelected(longPress(0).getItem(0));
        assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestCode);
        activity.onRequestPermissionsResult(2, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        // Robolectric records the permission request as a started activity; after it nothing else
        // is started, so neither export nor chooser happened.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
