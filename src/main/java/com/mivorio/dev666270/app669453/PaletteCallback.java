package com.mivorio.dev666270.app669453;

import android.support.v7.graphics.Palette;

/**
 * An <code>Interface</code> to receive a palette that was loaded asynchronously.
 */
public interface PaletteCallback {
    /**
     * Receives the palette once its load has finished.
     */
    void onPaletteLoaded(Palette palette);
}
