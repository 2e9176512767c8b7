package app.accessibility.overlay;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.provider.Settings;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import app.resources.StringResources;

/**
 * Shows a hint over the system's accessibility settings while the user looks for the app's
 * switch there: the action "SHOW" puts it up (only with the overlay permission), "HIDE" or
 * stopping the service takes it down.
 */
public class PermissionOverlayService extends Service {

    private TextView overlay;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent != null ? intent.getAction() : null;
        if ("SHOW".equals(action)) {
            show();
        } else {
            hide();
            stopSelf();
        }
        return START_NOT_STICKY;
    }

    private void show() {
        if (overlay != null || !Settings.canDrawOverlays(this)) {
            return;
        }
        overlay = new TextView(this);
        overlay.setText(getString(StringResources.accessibility_setup_info_two, getString(StringResources.app_name)));
        overlay.setBackgroundColor(0xE0000000);
        overlay.setTextColor(0xFFFFFFFF);
        overlay.setPadding(32, 32, 32, 32);
        overlay.setOnClickListener(view -> {
            hide();
            stopSelf();
        });
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.BOTTOM;
        ((WindowManager) getSystemService(WINDOW_SERVICE)).addView(overlay, params);
    }

    private void hide() {
        if (overlay != null) {
            ((WindowManager) getSystemService(WINDOW_SERVICE)).removeView(overlay);
            overlay = null;
        }
    }

    @Override
    public void onDestroy() {
        hide();
        super.onDestroy();
    }
}
