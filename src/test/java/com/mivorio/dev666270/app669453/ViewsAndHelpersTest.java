/*
 * Tests the app's custom views and small helpers under Robolectric with native graphics, so
 * bitmaps, drawing and pixel reads are real. Each test builds its object directly on a plain
 * activity, drives it (measuring, a state change, visibility, decoding or parcelling) and asserts
 * a numeric or pixel result. Both AspectRatioImageView tests use aspectView, which sets both
 * ratios to 0.5 and names the recycler id as the ratio view. Because of that, the capping test
 * only has to give a FrameLayout that id.
 */
package com.mivorio.dev666270.app669453;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import static com.mivorio.dev666270.app669453.TestSupport.settle;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewsAndHelpersTest {

    /**
     * Built again for every test, since JUnit makes a new instance per test, so content set on one
     * activity does not carry over to the next test.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private static int spec(int size, int mode) {
        return View.MeasureSpec.makeMeasureSpec(size, mode);
    }

    /**
     * The adjust value picks which side is derived from the other, and the drawable's pixel size
     * sets the ratio that is kept. The 0.5 ratios only matter when an ancestor with the recycler
     * id is found.
     */
    private AspectRatioImageView aspectView(String adjust, int width, int height) {
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.adjust, adjust)
                .addAttribute(R.attr.ratioView, "@id/recycler").addAttribute(R.attr.widthRatio, "0.5")
                .addAttribute(R.attr.heightRatio, "0.5").build();
        AspectRatioImageView view = new AspectRatioImageView(activity, attrs);
        view.setImageDrawable(new BitmapDrawable(activity.getResources(), Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)));
        return view;
    }

    @Test
    public void aspectRatioImageViewKeepsTheDrawableRatio() {
        // The 200x100 drawable is 2:1. An exact width of 500 gives a height of 250, and an exact
        // height of 300 gives a width of 600. With both sides adjustable, the 3:1 drawable of
        // 300x100 inside at-most 600x400 takes the full 600 width and a height of 200, since 200
        // fits under 400.
        AspectRatioImageView view = aspectView("width", 200, 100);
        view.measure(spec(500, View.MeasureSpec.EXACTLY), spec(1000, View.MeasureSpec.AT_MOST));
        assertEquals(250, view.getMeasuredHeight());
        view = aspectView("height", 200, 100);
        view.measure(spec(1000, View.MeasureSpec.AT_MOST), spec(300, View.MeasureSpec.EXACTLY));
        assertEquals(600, view.getMeasuredWidth());
        view = aspectView("width|height", 300, 100);
        view.measure(spec(600, View.MeasureSpec.AT_MOST), spec(400, View.MeasureSpec.AT_MOST));
        assertEquals(600, view.getMeasuredWidth());
        assertEquals(200, view.getMeasuredHeight());
    }

    @Test
    public void aspectRatioImageViewIsCappedByItsAncestor() {
        // The 800x800 ancestor, times the 0.5 ratios, limits the view to 400 in each direction.
        // The 2:1 drawable then measures 400x200 even though the specs allow 1000.
        FrameLayout ancestor = new FrameLayout(activity);
        ancestor.setId(R.id.recycler);
        ancestor.setLayoutParams(new ViewGroup.LayoutParams(800, 800));
        FrameLayout parent = new FrameLayout(activity);
        ancestor.addView(parent);
        AspectRatioImageView view = aspectView("width|height", 200, 100);
        parent.addView(view);
        view.measure(spec(1000, View.MeasureSpec.AT_MOST), spec(1000, View.MeasureSpec.AT_MOST));
        assertEquals(400, view.getMeasuredWidth());
        assertEquals(200, view.getMeasuredHeight());
        // No ancestor has the id: the walk ends at the window's root and the spec limits stay.
        ancestor.removeView(parent);
        activity.setContentView(parent);
        // With only the 1000 limit left, the 2:1 drawable measures 1000x500.
        view.measure(spec(1000, View.MeasureSpec.AT_MOST), spec(1000, View.MeasureSpec.AT_MOST));
        assertEquals(1000, view.getMeasuredWidth());
        assertEquals(500, view.getMeasuredHeight());
    }

    @Test
    public void tintableImageViewTintsForItsState() {
        int tintId = R.color.abc_tint_default;
        TintableImageView view = new TintableImageView(activity,
                Robolectric.buildAttributeSet().addAttribute(R.attr.tint, "@color/abc_tint_default").build());
        view.setImageDrawable(new ColorDrawable(Color.WHITE));
        // Both colours come from the list the view was given, and the assertNotEquals makes sure
        // the two filter checks below really tell the states apart.
        int enabled = AppCompatResources.getColorStateList(activity, tintId).getColorForState(new int[]{android.R.attr.state_enabled}, 0);
        int disabled = AppCompatResources.getColorStateList(activity, tintId).getColorForState(new int[0], 0);
        assertNotEquals(enabled, disabled);
        // Refreshing applies the enabled colour as an SRC_IN filter, and setEnabled(false) alone
        // is enough to switch it to the default-state colour.
        view.refreshDrawableState();
        assertEquals(new PorterDuffColorFilter(enabled, PorterDuff.Mode.SRC_IN), view.getColorFilter());
        view.setEnabled(false);
        assertEquals(new PorterDuffColorFilter(disabled, PorterDuff.Mode.SRC_IN), view.getColorFilter());
    }

    @Test
    public void slidingPanelShowsAtTheBottomAndSlidesOut() throws Exception {
        // The panel starts GONE inside a RelativeLayout, because showing it must add the
        // ALIGN_PARENT_BOTTOM rule to its RelativeLayout params.
        RelativeLayout parent = new RelativeLayout(activity);
        SlidingPanel panel = new SlidingPanel(activity, Robolectric.buildAttributeSet().addAttribute(R.attr.duration, "100").build());
        panel.addView(new View(activity), new ViewGroup.LayoutParams(100, 50));
        panel.setVisibility(View.GONE);
        parent.addView(panel);
        activity.setContentView(parent);
        // Called with false, the panel is VISIBLE at once. The later call with true leaves it
        // VISIBLE until settle has run the main looper past the 100 ms duration, and only then is
        // it GONE.
        panel.setPanelVisible(true, false);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) panel.getLayoutParams()).getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        settle();
        panel.setPanelVisible(false, true);
        assertEquals(View.VISIBLE, panel.getVisibility());
        settle();
        assertEquals(View.GONE, panel.getVisibility());
    }

    private int spanCountOnAWideGrid() {
        RecyclerView recycler = new RecyclerView(activity);
        // The recycler is laid out twice the screen width wide, yet the span count must rise only
        // once the xlarge qualifier is set.
        recycler.layout(0, 0, 2 * ScreenUtils.getScreenWidth(activity), 100);
        ColumnGridLayoutManager manager = new ColumnGridLayoutManager(activity, 3);
        manager.onAttachedToWindow(recycler);
        return manager.getSpanCount();
    }

    @Test
    public void columnGridRaisesTheSpanCountOnTabletsOnly() {
        // The count is 3 on the default configuration and 6, double the requested 3, once xlarge
        // is set.
        assertEquals(3, spanCountOnAWideGrid());
        RuntimeEnvironment.setQualifiers("xlarge");
        assertEquals(6, spanCountOnAWideGrid());
    }

    @Test
    public void spacingDecorationPadsEveryItem() {
        RecyclerView recycler = new RecyclerView(activity);
        Rect offsets = new Rect();
        // Every side gets 2 px, and the same call sets the recycler's top padding to 2 and turns
        // clipToPadding off.
        new SpacingItemDecoration(activity).getItemOffsets(offsets, new View(activity), recycler, new RecyclerView.State());
        assertEquals(new Rect(2, 2, 2, 2), offsets);
        assertEquals(2, recycler.getPaddingTop());
        assertFalse(recycler.getClipToPadding());
    }

    @Test
    public void bitmapSamplerFitsLargeImagesIn1024() {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // The 3000x1500 PNG decodes at a quarter of its size, 750x375. Halving alone would leave a
        // width of 1500, which is above 1024.
        Bitmap.createBitmap(3000, 1500, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Bitmap sampled = BitmapSampler.decodeSampledBitmap(new ByteArrayInputStream(png.toByteArray()));
        assertEquals(750, sampled.getWidth());
        assertEquals(375, sampled.getHeight());
    }

    /**
     * Draws the drawable into a 10x10 bitmap and reads the pixel at (5,5), giving a single colour
     * to compare.
     */
    private static int centrePixel(Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, 10, 10);
        drawable.draw(new Canvas(bitmap));
        return bitmap.getPixel(5, 5);
    }

    @Test
    public void menuItemTinterTintsTheIcon() {
        RoboMenuItem item = new RoboMenuItem(R.id.share);
        // The anonymous subclass paints its bitmap white when it is built, so the red tint must
        // show unchanged in the centre pixel.
        item.setIcon(new BitmapDrawable(activity.getResources(), Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)) {
            { getBitmap().eraseColor(Color.WHITE); }
        });
        MenuItemTinter.setMenuItemTint(item, Color.RED);
        assertEquals(Color.RED, centrePixel(item.getIcon()));
    }

    @Test
    public void placeholderIsOneCachedTopToBottomGradient() {
        // Two calls must return the same instance. Drawn at 10x100, the top row must be fully
        // transparent and the bottom row nearly opaque, with alpha above 0xD0.
        Drawable placeholder = PlaceholderDrawables.getPlaceholderDrawable();
        assertSame(placeholder, PlaceholderDrawables.getPlaceholderDrawable());
        Bitmap bitmap = Bitmap.createBitmap(10, 100, Bitmap.Config.ARGB_8888);
        placeholder.setBounds(0, 0, 10, 100);
        placeholder.draw(new Canvas(bitmap));
        assertEquals(0, Color.alpha(bitmap.getPixel(5, 0)));
        assertTrue(Color.alpha(bitmap.getPixel(5, 99)) > 0xD0);
    }

    @Test
    public void rotatedBitmapSwapsItsBoundsAt90Degrees() {
        // An angle of 450 is reduced to 90, so the 200x100 bitmap reports a rotated size of
        // 100x200.
        RotatableBitmap rotated = new RotatableBitmap(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888), 450);
        assertEquals(90, rotated.getRotation());
        assertEquals(100, rotated.rotatedWidth);
        assertEquals(200, rotated.rotatedHeight);
    }

    @Test
    public void audioItemSurvivesAParcel() {
        Parcel parcel = Parcel.obtain();
        // An item is created from the still-empty parcel, written into it, rewound with
        // setDataPosition(0) and read back. Only the type of the result is checked.
        parcel.writeParcelable(AudioItem.CREATOR.createFromParcel(parcel), 0);
        parcel.setDataPosition(0);
        assertTrue(parcel.readParcelable(AudioItem.class.getClassLoader()) instanceof AudioItem);
        parcel.recycle();
    }

    @Test
    public void pagerControllerHidesAndShowsTheCurrentImage() {
        // The controller acts on the ImageView it was given: hideCurrent makes it INVISIBLE rather
        // than GONE, and showCurrent makes it VISIBLE again.
        PhotoViewPagerController controller = new PhotoViewPagerController(new PhotoViewPager(activity));
        ImageView image = new ImageView(activity);
        controller.setImageView(image);
        controller.hideCurrent();
        assertEquals(View.INVISIBLE, image.getVisibility());
        controller.showCurrent();
        assertEquals(View.VISIBLE, image.getVisibility());
    }
}
