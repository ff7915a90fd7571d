package com.mivorio.dev666270.app669453;

import android.content.Intent;
import android.os.Looper;
import android.view.ContextMenu;
import android.view.View;

import com.android.internal.view.menu.ContextMenuBuilder;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** Small helpers shared by the tests. */
final class TestSupport {

    static final String ASSETS = "Gallery103773/gallery_669453_666270_103773/";
    static final String PROVIDER = "content://com.mivorio.dev666270.app669453.provider.FileAssetProvider/";

    /** Lets background loads finish and runs what they posted, plus a second of animations. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** The context menu a long-press on the view builds. */
    static ContextMenu longPress(View view) {
        ContextMenuBuilder menu = new ContextMenuBuilder(view.getContext());
        view.createContextMenu(menu);
        return menu;
    }

    /** The intent a chooser offers. */
    static Intent chosen(Intent chooser) {
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }
}
