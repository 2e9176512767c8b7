/*
 * Opens the drive provider info screen when its view is clicked. It uses the debug options
 * module's context both to build the explicit intent and to start it.
 */
package app.debug.drawer;

import android.content.Intent;
import android.view.View;

import com.dallenia.safepath.family.core.debug.drive.DriveProviderInfoActivity;

public class DriveInfoClickListener implements View.OnClickListener {
    public final DebugOptionsModule host;

    public DriveInfoClickListener(DebugOptionsModule host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.host.context, DriveProviderInfoActivity.class);
        this.host.context.startActivity(intent);
    }
}
