package android.app.wallpaper;

/** Named by Robolectric 4.18.1's ShadowWallpaperManager but missing on SDK 35, where WallpaperManager then fails. */
public final class WallpaperDescription {
}
