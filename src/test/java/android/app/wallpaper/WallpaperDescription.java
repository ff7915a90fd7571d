package android.app.wallpaper;

/**
 * Robolectric 4.18.1's wallpaper shadow names this SDK 36 class in a method signature, and SDK 35
 * has none, so WallpaperManager cannot load under Robolectric without it. Tests only.
 */
public final class WallpaperDescription {
}
