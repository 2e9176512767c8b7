/*
 * Reads the default display's pixel size into width and height when constructed; both stay 0 for a
 * null context.
 */
package app.storage2;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class DisplaySize {

    public double width = 0;

    public double height = 0;
    
    public DisplaySize(Context context) {
        if (context != null) {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            
            // If no window manager is returned, the sizes are copied from the metrics object
            // without filling it first.
            if (windowManager != null) {
                windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            }

            height = displayMetrics.heightPixels;
            width = displayMetrics.widthPixels;
        }
    }
}
