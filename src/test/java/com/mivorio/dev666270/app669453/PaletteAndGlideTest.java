/*
 * Tests of the palette path used with Glide. A PaletteBitmapDecoder is built over a serialized
 * palette decoder and a stream bitmap decoder, and decode feeds it either an image stream or bytes
 * written by PaletteBitmapEncoder. The checks: the palette carries the eight PaletteTargets in
 * order, an encoded palette reads back equal, a plain black image still gives a swatch, four stray
 * bytes throw IOException, and the target asks for the original size. One more test reads Glide's
 * decode format through reflection.
 */
package com.mivorio.dev666270.app669453;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.graphics.Palette;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.bitmap.StreamBitmapDecoder;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.Arrays;

import static com.mivorio.dev666270.app669453.TestSupport.ASSETS;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaletteAndGlideTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * BitmapPoolAdapter is Glide's pool that keeps no bitmaps, so decoding reuses nothing between
     * tests.
     */
    private final PaletteBitmapDecoder decoder = new PaletteBitmapDecoder(new SerializedPaletteDecoder(),
            new StreamBitmapDecoder(new BitmapPoolAdapter(), DecodeFormat.PREFER_ARGB_8888));

    private Palette decode(InputStream stream) throws IOException {
        // 100 by 100 is the requested size; get unwraps the palette from the returned resource.
        return decoder.decode(stream, 100, 100).get();
    }

    @Test
    public void imageStreamGivesAPaletteOnTheAppTargets() throws IOException {
        Palette palette = decode(app.getAssets().open(ASSETS + "red_circle.jpg"));
        assertFalse(palette.getSwatches().isEmpty());
        // The palette must carry exactly the app's eight targets, in this order.
        assertEquals(Arrays.asList(PaletteTargets.TARGET_1, PaletteTargets.TARGET_2, PaletteTargets.TARGET_3,
                PaletteTargets.TARGET_4, PaletteTargets.TARGET_5, PaletteTargets.TARGET_6, PaletteTargets.TARGET_7,
                PaletteTargets.TARGET_8), palette.getTargets());
    }

    @Test
    public void cachedPaletteReadsBackWithTheSameSwatchesAndTargets() throws IOException {
        Palette palette = decode(app.getAssets().open(ASSETS + "blue_triangle.jpg"));
        ByteArrayOutputStream cache = new ByteArrayOutputStream();
        assertTrue(new PaletteBitmapEncoder(new SerializedPaletteEncoder()).encode(new SimpleResource<>(palette), cache));
        // The encoded cache is expected to begin with a zero byte.
        assertEquals(0, cache.toByteArray()[0]);

        // The same decode call takes the encoded bytes and must give back equal swatches, targets
        // and the swatch chosen for TARGET_2.
        Palette cached = decode(new ByteArrayInputStream(cache.toByteArray()));
        assertEquals(palette.getSwatches(), cached.getSwatches());
        assertEquals(palette.getTargets(), cached.getTargets());
        assertEquals(palette.getSwatchForTarget(PaletteTargets.TARGET_2), cached.getSwatchForTarget(PaletteTargets.TARGET_2));
    }

    @Test
    public void singleBlackImageStillGivesASwatch() throws IOException {
        // A 40 by 40 bitmap of one colour, written as PNG, checks that a palette of a single black
        // colour still yields a black swatch first.
        Bitmap black = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        black.eraseColor(Color.BLACK);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        black.compress(Bitmap.CompressFormat.PNG, 100, png);
        Palette palette = decode(new ByteArrayInputStream(png.toByteArray()));
        assertEquals(Color.BLACK, palette.getSwatches().get(0).getRgb());
    }

    @Test(expected = IOException.class)
    public void badCachedPaletteFails() throws IOException {
        // Four bytes that are neither an encoded palette nor an image must make decode throw.
        decode(new ByteArrayInputStream(new byte[]{0, 1, 2, 3}));
    }

    @Test
    public void targetHandsThePaletteOnAtItsOriginalSize() throws IOException {
        final Palette[] received = new Palette[1];
        PaletteBitmapTarget target = new PaletteBitmapTarget(new PaletteCallback() {
            @Override
            public void onPaletteLoaded(Palette palette) {
                received[0] = palette;
            }
        });
        final int[] size = new int[2];
        // getSize answers SIZE_ORIGINAL on both axes, so Glide hands over the image at its own
        // size.
        target.getSize(new SizeReadyCallback() {
            @Override
            public void onSizeReady(int width, int height) {
                size[0] = width;
                size[1] = height;
            }
        });
        assertArrayEquals(new int[]{Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL}, size);
        Palette palette = decode(app.getAssets().open(ASSETS + "green_square.jpg"));
        target.onResourceReady(palette, null);
        // The callback gets the very palette instance passed to onResourceReady.
        assertSame(palette, received[0]);
    }

    @Test
    public void glideFindsTheConfigurationInTheManifest() throws Exception {
        // getDecodeFormat is not public, so it is reached by reflection; PREFER_ARGB_8888 is
        // expected from the configuration found in the manifest.
        Method format = Glide.class.getDeclaredMethod("getDecodeFormat");
        format.setAccessible(true);
        assertEquals(DecodeFormat.PREFER_ARGB_8888, format.invoke(Glide.get(app)));
    }
}
