/*
 * Turns every touch on the view it is attached to into a PhoneScreenTap carrying the current time,
 * display rotation and an in-app flag, then posts a PhoneTapTask with it through
 * BackgroundHandler, which stores and broadcasts the tap.
 */
package app.drive.callback;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import app.upload.BackgroundHandler;

import com.gallevo.sdk.data.PhoneScreenTap;
import com.gallevo.sdk.utilities.Clock;

public class PhoneTouchListener implements View.OnTouchListener {

    public Context context;
    public View touchedView;

    public PhoneTouchListener(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        WindowManager windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        // Rotation stays 0 when no WindowManager is available.
        int displayRotation = 0;

        if (windowManager != null) {
            displayRotation = windowManager.getDefaultDisplay().getRotation();
        }

        // Taps reported at (0, 0) are treated as outside the app, all others as inside.
        boolean inAppTap = !((event.getX() == 0) && (event.getY() == 0));

        PhoneScreenTap touchData = new PhoneScreenTap.Builder()
                .setTimestamp(Clock.now())
                .setAngle(displayRotation)
                .setInApp(inAppTap)
                .build();
        BackgroundHandler.post(context, new PhoneTapTask(this, touchData));
        // Returning false leaves the touch unconsumed, so the view still handles it.
        return false;
    }
}
