/*
 * Click handler for a close icon that records an analytics click event and then sends the activity
 * back as if the back button were pressed.
 */
package app.nal.ui;

import android.view.View;

import com.valsaro.nalactivitysdk.NALActivity;

import app.analytics.events.ClickEvent;
import app.auth.sim.SdkUtil;

import java.util.Objects;

public final class CloseClickListener implements View.OnClickListener {
    public final NALActivity activity;

    @Override
    public final void onClick(View view) {
        NALActivity nALActivity = this.activity;
        Objects.requireNonNull(nALActivity);
        ClickEvent newIconClickEvent = SdkUtil.newIconClickEvent("Close", "page", "NAL");
        // Both fields are set to Close after the event is created, so the dispatched event carries
        // these values whatever the factory filled in.
        newIconClickEvent.iconName = "Close";
        newIconClickEvent.pageId = "Close";
        newIconClickEvent.dispatch();
        // The event is dispatched before going back.
        nALActivity.onBackPressed();
    }

    public CloseClickListener(NALActivity nALActivity) {
        this.activity = nALActivity;
    }
}
