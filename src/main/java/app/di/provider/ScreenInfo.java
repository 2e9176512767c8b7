package app.di.provider;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The device screen's size and density, as AppComponent.getScreenInfo hands it out.
 */
public class ScreenInfo {

    public final int widthPixels;
    public final int heightPixels;
    public final float density;

    public ScreenInfo(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        this.widthPixels = metrics.widthPixels;
        this.heightPixels = metrics.heightPixels;
        this.density = metrics.density;
    }
}
