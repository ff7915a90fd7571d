/*
 * Robolectric tests of the photo pager screen, opened with index_position 2 as a tap on the third
 * grid cell would. Each test builds the activity through a controller kept for recreation and
 * calls settle before checking. page reaches a page's view through the pager adapter, and the
 * tests cover page content, the options menu, caption toggling across recreation, the context
 * menu, the wallpaper flows and up navigation.
 */
package com.mivorio.dev666270.app669453;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.view.ContextMenu;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

import static com.mivorio.dev666270.app669453.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoPagerTest {

    private Application app;
    private ActivityController<Gallery103773_Content> controller;
    private Gallery103773_Content activity;

    @Before
    public void start() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, Gallery103773_Content.class).putExtra("index_position", 2);
        // The controller is kept so a test can recreate the activity and check what survives.
        controller = Robolectric.buildActivity(Gallery103773_Content.class, intent).setup();
        activity = controller.get();
        settle();
    }

    private View page(int position) {
        // getView gives null for a fragment whose view is not made, so findViewById on it would
        // throw.
        return ((PhotoViewerFragment) activity.pagerAdapter.instantiateItem(activity.pager, position)).getView();
    }

    private int captionVisibility(int position) {
        return page(position).findViewById(R.id.caption_panel).getVisibility();
    }

    @Test
    public void pagerOpensOnTheTappedPhotoWithItsTitleAndCaption() {
        // The pager opens on the position from the intent.
        assertEquals(2, activity.pager.getCurrentItem());
        assertEquals(app.getResources().getStringArray(R.array.Gallery103773_photo_files).length, activity.pagerAdapter.getCount());
        assertEquals(20, activity.pager.getPageMargin());
        View page = page(2);
        assertEquals("Blue triangle", ((TextView) page.findViewById(R.id.photo_title)).getText().toString());
        assertEquals(app.getResources().getStringArray(R.array.Gallery103773_photo_captions)[2],
                ((TextView) page.findViewById(R.id.photo_caption)).getText().toString());
        // Captions start visible.
        assertEquals(View.VISIBLE, captionVisibility(2));
        assertNotNull(((PhotoPagerImageView) page.findViewById(R.id.photo)).getDrawable());
    }

    @Test
    public void optionsMenuSharesTheCurrentPhoto() {
        // A RoboMenu lets the options menu be inflated and inspected without a real action bar.
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        assertNotNull(menu.findItem(R.id.captions));
        assertNotNull(menu.findItem(R.id.set_as_wallpaper));
        assertNotNull(menu.findItem(R.id.share).getIcon());
        shadowOf(activity).clickMenuItem(R.id.share);
        Intent send = chosen(shadowOf(activity).getNextStartedActivity());
        assertEquals("image/jpeg", send.getType());
        // Share sends the current photo, position 2, blue_triangle.jpg, as a content URI.
        assertEquals(Uri.parse(PROVIDER + ASSETS + "blue_triangle.jpg"), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void captionsToggleOnLivePagesAndSurviveRecreation() throws Exception {
        shadowOf(activity).clickMenuItem(R.id.captions);
        // Page 1 hides its caption at once, while the current page 2 is still visible until settle
        // runs: only the current page's panel slides.
        assertEquals(View.GONE, captionVisibility(1));
        assertEquals(View.VISIBLE, captionVisibility(2));
        settle();
        assertEquals(View.GONE, captionVisibility(2));

        // After recreation the hidden choice holds both on the restored page 2 and on page 3, made
        // afresh after the swipe.
        activity = controller.recreate().get();
        settle();
        assertEquals(View.GONE, captionVisibility(2));
        activity.pager.setCurrentItem(3);
        settle();
        assertEquals(View.GONE, captionVisibility(3));

        // Toggling again shows captions on the current page 3 and on its neighbour 2.
        shadowOf(activity).clickMenuItem(R.id.captions);
        settle();
        assertEquals(View.VISIBLE, captionVisibility(3));
        assertEquals(View.VISIBLE, captionVisibility(2));
    }

    @Test
    public void longPressOnThePhotoGivesTheContextMenu() {
        // The photo view is registered for the context menu, so a long press on it gives the same
        // two items as the grid.
        ContextMenu menu = longPress(page(2).findViewById(R.id.photo));
        assertEquals(2, menu.size());
        activity.onContextItemSelected(menu.getItem(1));
        Intent send = chosen(shadowOf(activity).getNextStartedActivity());
        assertEquals(Uri.parse(PROVIDER + ASSETS + "blue_triangle.jpg"), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void wallpaperAfterGrantOffersTheExportedPhoto() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(activity).clickMenuItem(R.id.set_as_wallpaper);
        // With the grant, the wallpaper item offers the exported photo as ATTACH_DATA inside a
        // chooser.
        Intent attach = chosen(shadowOf(activity).getNextStartedActivity());
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
    }

    @Test
    public void wallpaperWithNoAppToTakeItOpensThePicker() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent pick = new Intent(Intent.ACTION_SET_WALLPAPER);
        ResolveInfo picker = new ResolveInfo();
        picker.activityInfo = new ActivityInfo();
        picker.activityInfo.packageName = "wallpaper.picker";
        picker.activityInfo.name = "wallpaper.picker.Pick";
        // A resolvable SET_WALLPAPER activity is registered so a picker exists; with
        // checkActivities on, the unresolved ATTACH_DATA cannot start and the picker is started
        // instead.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(pick, picker);
        shadowOf(app).checkActivities(true);
        shadowOf(activity).clickMenuItem(R.id.set_as_wallpaper);
        assertEquals(Intent.ACTION_SET_WALLPAPER, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void rationaleDialogAsksForStorageOnOk() {
        // With a rationale due, the wallpaper item first shows a dialog explaining the storage
        // request.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        shadowOf(activity).clickMenuItem(R.id.set_as_wallpaper);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.file_save_permission_request),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the OK click posted, which makes the permission
        // request.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestCode);
    }

    @Test
    public void homeGoesUpToTheGrid() {
        ActionBar actionBar = activity.getSupportActionBar();
        // Home-as-up is on because this screen navigates up.
        assertTrue((actionBar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        shadowOf(activity).clickMenuItem(android.R.id.home);
        // Home finishes this screen rather than starting the grid again.
        assertTrue(activity.isFinishing());
    }
}
