// Stand-in: Robolectric's wallpaper shadow names this class, which Android 15's jar lacks.
package android.app.wallpaper;

public final class WallpaperDescription {
}
