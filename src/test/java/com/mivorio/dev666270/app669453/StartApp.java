/*
 * Starts the app the way the launcher would and records the result. It asks the package manager
 * which activity answers MAIN/LAUNCHER for this package, builds that activity, and waits until the
 * recycler grid's cells show thumbnails. It then draws the decor view into a PNG and prints a
 * short summary. allThumbnailsShown is the wait condition, checked between main-looper idles.
 */
package com.mivorio.dev666270.app669453;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric: the MAIN/LAUNCHER activity of the manifest, through the
 * application class, prints what the screen shows and saves it as target/launcher-screen.png.
 * Run with the README's start command; the test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // get(0) takes the first match; if no launcher activity is declared, this throws before
        // anything starts.
        ResolveInfo launcher = app.getPackageManager().queryIntentActivities(main, 0).get(0);
        // The class is loaded by the name from the manifest, and asSubclass fails at once if that
        // name is not an Activity.
        Class<? extends Activity> activityClass = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(activityClass, main).setup().get();
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.recycler);
        // Polls at most 100 times, each time sleeping 20 ms and then running what background loads
        // posted to the main looper, so the sleeps add up to about two seconds at most. The
        // screenshot is taken even if the thumbnails never all appear.
        for (int i = 0; i < 100 && !allThumbnailsShown(grid); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's current size, and ARGB_8888 keeps the alpha channel in
        // the saved PNG.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new android.graphics.Canvas(bitmap));
        File png = new File("target/launcher-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Application: " + app.getClass().getName());
        System.out.println("Launcher activity: " + activityClass.getName());
        System.out.println("Title: " + activity.getTitle());
        System.out.println("Grid cells: " + grid.getAdapter().getItemCount() + " (" + grid.getChildCount() + " on screen)");
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    /**
     * True only when the grid has at least one child and each on-screen child's thumbnail
     * ImageView holds a drawable. An empty grid counts as not ready, so the loop keeps waiting for
     * the first cells. Adapter items that are off screen are not checked.
     */
    private static boolean allThumbnailsShown(RecyclerView grid) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (((android.widget.ImageView) grid.getChildAt(i).findViewById(R.id.thumbnail)).getDrawable() == null) {
                return false;
            }
        }
        return grid.getChildCount() > 0;
    }
}
